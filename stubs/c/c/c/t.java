// Stand-in for Volley's VolleyError as the app's shrunk build names it: carries the real error and its message.
package c.c.c;

import com.android.volley.VolleyError;

public class t extends Exception {
    public t(VolleyError error) {
        super(error.getMessage(), error);
    }
}
