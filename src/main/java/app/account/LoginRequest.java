/*
 * Builds a Volley form request for a login with an ID string and password. The caller supplies
 * method, URL and both listeners, and Volley calls getHeaders and getParams when it sends the
 * request. The headers therefore carry ApiConfig's uuid and package name as they are at send time,
 * and the body carries the stored credentials.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.app.core.net.api.ApiConfig;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends StringRequest {
    public final String userStringId;
    public final String password;

    public LoginRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String userStringId, String password) {
        super(method, url, listener, errorListener);
        this.userStringId = userStringId;
        this.password = password;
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
        body.put("user_string_id", this.userStringId);
        body.put("password", this.password);
        // id_type is always the fixed value I; callers cannot change it.
        body.put("id_type", "I");
        body.put("app_id", "YOUR_APP_ID");
        return body;
    }
}
