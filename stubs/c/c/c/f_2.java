// Stand-in for Volley's DefaultRetryPolicy as the app's shrunk build names it.
package c.c.c;

import com.android.volley.DefaultRetryPolicy;

public class f_2 extends DefaultRetryPolicy {
    public f_2(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
