/*
 * Stand-in for the progress HUD library the app was written against (not served by any registry
 * here): a plain Dialog holding a ProgressBar. c() shows it, b() tells whether it shows, a() hides
 * it.
 */
package d.e.a;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

public class e_2 extends Dialog {

    public e_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    public void c() {
        show();
    }

    public boolean b() {
        return isShowing();
    }

    public void a() {
        dismiss();
    }
}
