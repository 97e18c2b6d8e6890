/*
 * Volley request for a logout that keeps no state of its own. Its headers come from ApiConfig when
 * Volley sends it, and the body it offers holds only the app ID.
 */
package app.session;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.app.core.net.api.ApiConfig;

import java.util.HashMap;
import java.util.Map;

public class LogoutRequest extends StringRequest {
    public LogoutRequest(UserSessionManager userSessionManager, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // The header map is rebuilt on each call, so the ApiConfig values are the ones current at
        // send time.
        HashMap<String, String> headerParams = new HashMap();
        headerParams.put("app-id", "YOUR_APP_ID");
        headerParams.put("uuid", ApiConfig.uuid);
        headerParams.put("package_name", ApiConfig.packageName);
        return headerParams;
    }
    @Override
    public Map<String, String> getParams() {
        Map<String, String> body = new HashMap<String, String>();
        body.put("app_id", "YOUR_APP_ID");
        return body;
    }
}
