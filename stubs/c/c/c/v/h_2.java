// Stand-in for Volley's StringRequest as the app's shrunk build names it: the answer as text, parsed by Volley's HttpHeaderParser.
package c.c.c.v;

import c.c.c.n;
import c.c.c.p;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;

public class h_2 extends n<String> {
    private final p.b<String> listener;

    public h_2(int method, String url, p.b listener, p.a errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)));
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.a(response);
    }
}
