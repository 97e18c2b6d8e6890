/*
 * Volley form request that sends a token with fixed platform and flag values, the app ID, the
 * device uuid and, when known, the current user's database ID. The user is looked up only when
 * Volley builds the body, not when the request is constructed.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.app.core.model.UserRecord;
import com.app.core.net.api.ApiConfig;
import com.app.core.net.api.AppData;

import java.util.HashMap;
import java.util.Map;

public class TokenRequest extends StringRequest {
    public final String token;
    @Override
    public Map<String, String> getParams() {
        //add params to body
        Map<String, String> params = new HashMap();
        params.put("token", this.token);
        params.put("platform", "android");
        params.put("flag", "ONS_V1");
        // With no current user, or a user whose database ID is null, the user_db_id key is left
        // out of the body rather than sent empty.
        UserRecord user = AppData.instance.currentUser;
        if(user != null) {
            String userDbId = user.userDbId;
            if(userDbId != null){
                params.put("user_db_id", userDbId);
            }
        }
        params.put("app_id", "YOUR_APP_ID");
        params.put("uuid", ApiConfig.uuid);
        return params;
    }

    public TokenRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String token) {
        super(method, url, listener, errorListener);
        this.token = token;
    }
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headerParams = new HashMap();
        headerParams.put("app-id", "YOUR_APP_ID");
        headerParams.put("uuid", ApiConfig.uuid);
        headerParams.put("package_name", ApiConfig.packageName);
        return headerParams;
    }
}
