/*
 * Handles the count answer in three steps: it parses the count, picks an endpoint and a password,
 * then sends the login on a new Volley queue built from the stored context. Only the inner login
 * listener reads the login answer. It replaces the shared AppData current user only on a "true"
 * result; any other answer keeps the old user. A JSON error in either answer is printed and ends
 * the flow, with no login sent or user changed.
 */
package app.session;

import android.content.Context;
import android.text.TextUtils;

import app.account.LoginRequest;
import app.account.NameLoginRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.app.core.model.UserRecord;
import com.app.core.net.api.ApiConfig;
import com.app.core.net.api.AppData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the user count: a user that exists logs in with the current password, or the default one
 * when it is empty; else the user logs in by name with that password. A login answer of "true"
 * becomes the current user.
 */
public class CountResponseListener implements Response.Listener<String> {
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
    public void onResponse(String response) {
        Response.Listener<String> loginListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String loginResponse) {
                try {
                    JSONObject json = new JSONObject(loginResponse);
                    // optString gives "" for a missing key, so an answer without "result" leaves
                    // the current user unchanged.
                    if("true".equals(json.optString("result"))) {
                        AppData.instance.currentUser = new UserRecord(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // getInt throws when "count" is missing or not a number, which skips to the catch
            // below, so no login request is sent.
            int count = new JSONObject(response).getInt("count");
            Request loginRequest;
            // TextUtils.isEmpty treats null and "" alike, so both fall back to defaultPassword;
            // for example, currentPassword "" sends defaultPassword and "secret" sends "secret".
            String password = TextUtils.isEmpty(currentPassword) ? defaultPassword : currentPassword;
            // A count of 1 or more logs in by id; 0 or a negative count takes the name login,
            // which also sends calledName.
            if(count > 0) {
                loginRequest = new LoginRequest(Request.Method.POST, ApiConfig.buildUrl("/user/login-client-user"), loginListener, new CountErrorListener(sessionManager), userStringId, password);
            } else {
                loginRequest = new NameLoginRequest(Request.Method.POST, ApiConfig.buildUrl("/user/name-login-client-user"), loginListener, new CountErrorListener(sessionManager), userStringId, calledName, password);
            }
            // Each count answer builds its own request queue rather than sharing one.
            Volley.newRequestQueue(context).add(loginRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
