// Stand-in for Volley's RequestQueue as the app's shrunk build names it: a(n) adds a request with its retry policy,
// b(o.a) adds a finished-request listener.
package c.c.c;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class o extends RequestQueue {
    /** RequestQueue.RequestFinishedListener. */
    public interface a<T> extends RequestQueue.RequestFinishedListener<T> {
        void a(n<T> request);

        @Override
        default void onRequestFinished(Request<T> request) {
            a((n<T>) request);
        }
    }

    public o(Cache cache, Network network) {
        super(cache, network);
    }

    public void a(n request) {
        if (request.n_2 != null) {
            request.setRetryPolicy(request.n_2);
        }
        add(request);
    }

    public void b(a listener) {
        addRequestFinishedListener(listener);
    }
}
