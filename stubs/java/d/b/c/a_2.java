/*
 * Stand-in for the networking library's download error (not served by any registry here).
 */
package d.b.c;

public class a_2 extends Exception {

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
