/*
 * Stand-in for the networking library's download listener (not served by any registry here).
 */
package d.b.d;

public interface c_2 {

    /** The file is saved. */
    void a();

    /** The download failed; no file was left behind. */
    void a(d.b.c.a_2 error);
}
