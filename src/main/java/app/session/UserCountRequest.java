package app.session;

import c.c.c.p;
import c.c.c.v.h_2;
import com.app.core.net.api.ApiConfig;

import java.util.HashMap;
import java.util.Map;

public class UserCountRequest extends h_2 {
    public final String userStringId;
    /**
     * The sessionManager argument is not kept. Only userStringId is stored.
     */
    public UserCountRequest(UserSessionManager sessionManager, int method, String url, p.b listener, p.a errorListener, String userStringId) {
        super(method, url, listener, errorListener);
        this.userStringId = userStringId;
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
        body.put("app_id", "YOUR_APP_ID");
        // A null userStringId is stored as a null value under user_string_id, since HashMap
        // accepts null values.
        body.put("user_string_id", userStringId);
        return body;
    }
}
