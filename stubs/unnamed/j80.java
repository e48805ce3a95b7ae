/*
 * Stand-in for unnamed.j80, a loading-dialog library that no registry here serves. It keeps the
 * name and the members BaseActivity calls: a Dialog showing a message beside a progress
 * indicator, built through new j80.a(context).
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class j80 extends Dialog {

    public j80(Context context) {
        super(context);
    }

    public static class a {
        private final Context context;
        private String message;
        private boolean cancelable = true;
        private boolean cancelOutside = true;

        public a(Context context) {
            this.context = context;
        }

        public a d(String message) {
            this.message = message;
            return this;
        }

        public a c(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public a b(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public j80 a() {
            j80 dialog = new j80(context);
            LinearLayout layout = new LinearLayout(context);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(message);
            layout.addView(text);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
