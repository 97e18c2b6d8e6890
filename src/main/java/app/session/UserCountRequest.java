/*
 * Volley form request that sends a user ID string together with the app ID, built by
 * UserSessionManager for its count check. Headers and body are assembled when Volley sends the
 * request, from ApiConfig and the ID stored at construction.
 */
package app.session;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.app.core.net.api.ApiConfig;

import java.util.HashMap;
import java.util.Map;

public class UserCountRequest extends StringRequest {
    public final String userStringId;
    public UserCountRequest(UserSessionManager sessionManager, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String userStringId) {
        super(method, url, listener, errorListener);
        this.userStringId = userStringId;
    }

    @Override
    public Map<String, String> getHeaders() {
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
        // userStringId comes straight from the caller; checkUserCount only builds this request for
        // an ID that differs from the current user's.
        body.put("user_string_id", userStringId);
        return body;
    }
}
