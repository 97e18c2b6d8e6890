// Stand-in for Volley's Response as the app's shrunk build names it: its two callbacks, handing on to com.android.volley.
package c.c.c;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class p {
    /** Response.Listener. */
    public interface b<T> extends Response.Listener<T> {
        void a(T response);

        @Override
        default void onResponse(T response) {
            a(response);
        }
    }

    /** Response.ErrorListener. */
    public interface a extends Response.ErrorListener {
        void a(t error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(new t(error));
        }
    }
}
