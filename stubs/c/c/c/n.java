// Stand-in for Volley's Request as the app's shrunk build names it: q() gives the headers, s() the form body,
// n_2 the retry policy that o.a(n) hands to the queue.
package c.c.c;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;

import java.util.Collections;
import java.util.Map;

public abstract class n<T> extends Request<T> {
    public RetryPolicy n_2;

    public n(int method, String url, p.a errorListener) {
        super(method, url, errorListener);
    }

    public Map<String, String> q() {
        return Collections.emptyMap();
    }

    public Map<String, String> s() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return q();
    }

    @Override
    protected Map<String, String> getParams() {
        return s();
    }
}
