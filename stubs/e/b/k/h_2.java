// Stand-in for AppCompat's AlertDialog as the app's shrunk build names it: its Builder, handing on to android.app.AlertDialog.
package e.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class h_2 {
    /** The builder's parameters; h is the message. */
    public static class AlertParams {
        public CharSequence h;
    }

    public static class a {
        public final AlertParams a = new AlertParams();
        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public a c(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog d() {
            return builder.setMessage(a.h).show();
        }
    }
}
