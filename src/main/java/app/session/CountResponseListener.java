package app.session;

import android.content.Context;
import android.text.TextUtils;

import app.account.LoginRequest;
import app.account.NameLoginRequest;
import c.c.c.n;
import c.c.c.p;
import com.app.core.model.UserRecord;
import com.app.core.net.api.ApiConfig;
import com.app.core.net.api.AppData;

import e.c0.z;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the user count: a user that exists logs in with the current password, or the default one
 * when it is empty; else the user logs in by name with that password. A login answer of "true"
 * becomes the current user.
 */
public class CountResponseListener implements p.b {
    public final UserSessionManager sessionManager;
    public final Context context;
    public final String userStringId;
    public final String defaultPassword;
    public final String currentPassword;
    public final String calledName;

    public CountResponseListener(UserSessionManager sessionManager, Context context, String userStringId, String defaultPassword, String currentPassword, String calledName) {
        this.sessionManager = sessionManager;
        this.context = context;
        this.userStringId = userStringId;
        this.defaultPassword = defaultPassword;
        this.currentPassword = currentPassword;
        this.calledName = calledName;
    }

    @Override
    public void a(Object response) {
        p.b loginListener = new p.b() {
            @Override
            public void a(Object loginResponse) {
                try {
                    JSONObject json = new JSONObject((String)loginResponse);
                    if("true".equals(json.optString("result"))) {
                        AppData.instance.currentUser = new UserRecord(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            int count = new JSONObject((String)response).getInt("count");
            n loginRequest;
            String password = TextUtils.isEmpty(currentPassword) ? defaultPassword : currentPassword;
            // method 1 = POST
            if(count > 0) {
                loginRequest = new LoginRequest(1, ApiConfig.buildUrl("/user/login-client-user"), loginListener, new CountErrorListener(sessionManager), userStringId, password);
            } else {
                loginRequest = new NameLoginRequest(1, ApiConfig.buildUrl("/user/name-login-client-user"), loginListener, new CountErrorListener(sessionManager), userStringId, calledName, password);
            }
            z.X(context).a(loginRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
