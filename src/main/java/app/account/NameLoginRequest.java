/*
 * Volley form request for a login that carries a user name as well as the ID string and password.
 * Volley reads getHeaders and getParams when it sends the request. The three credential fields are
 * final and are set once in the constructor.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.app.core.net.api.ApiConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Like LoginRequest, but it sends user_name too.
 */
public class NameLoginRequest extends StringRequest {
    public final String userStringId;
    public final String userName;
    public final String password;
    public NameLoginRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String userStringId, String userName, String password) {
        super(method, url, listener, errorListener);
        this.userStringId = userStringId;
        this.userName = userName;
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
        // A new map is built on every call, so changes to a returned map never reach later calls.
        // id_type and app_id are fixed, and the other three fields come from the constructor.
        Map<String, String> body = new HashMap<String, String>();
        body.put("user_string_id", this.userStringId);
        body.put("user_name", this.userName);
        body.put("password", this.password);
        body.put("id_type", "I");
        body.put("app_id", "YOUR_APP_ID");
        return body;
    }
}
