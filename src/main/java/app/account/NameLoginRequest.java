package app.account;

import c.c.c.p;
import c.c.c.v.h_2;
import com.app.core.net.api.ApiConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Like LoginRequest, but it sends user_name too.
 */
public class NameLoginRequest extends h_2 {
    public final String userStringId;
    public final String userName;
    public final String password;
    public NameLoginRequest(int method, String url, p.b listener, p.a errorListener, String userStringId, String userName, String password) {
        super(method, url, listener, errorListener);
        this.userStringId = userStringId;
        this.userName = userName;
        this.password = password;
    }
    @Override
    public Map<String, String> q() {
        HashMap<String, String> headerParams = new HashMap();
        headerParams.put("app-id", "YOUR_APP_ID");
        headerParams.put("uuid", ApiConfig.uuid);
        headerParams.put("package_name", ApiConfig.packageName);
        return headerParams;
    }
    @Override
    public Map<String, String> s() {
        Map<String, String> body = new HashMap<String, String>();
        body.put("user_string_id", this.userStringId);
        body.put("user_name", this.userName);
        body.put("password", this.password);
        body.put("id_type", "I");
        body.put("app_id", "YOUR_APP_ID");
        return body;
    }
}
