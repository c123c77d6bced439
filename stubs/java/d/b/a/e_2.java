/*
 * Stand-in for the file-download request of the networking library the app was written against
 * (not served by any registry here). Only what the tabs' share paths call: a request built from a
 * builder of url, folder and file name, and the listener field F. d.b.e.a_2 runs it.
 */
package d.b.a;

public class e_2<T> {

    public final String url;
    public final String dirPath;
    public final String fileName;

    /** Told when the file is saved, or why it was not. */
    public d.b.d.c_2 F;

    public e_2(c_2 builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    /** Describes a download of url into dirPath/fileName. */
    public static class c_2<T> {
        public final String url;
        public final String dirPath;
        public final String fileName;

        public c_2(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
