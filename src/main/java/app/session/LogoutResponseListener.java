/*
 * Clears the shared current user whenever a logout answer arrives, whatever its body says; the
 * response text is never read.
 */
package app.session;

import android.content.Context;

import com.android.volley.Response;
import com.app.core.net.api.AppData;

/**
 * The logout answer ends the current user's session on this device.
 */
public class LogoutResponseListener implements Response.Listener<String> {
    public LogoutResponseListener(UserSessionManager sessionManager, Context context) {
    }

    @Override
    public void onResponse(String response) {
        AppData.instance.currentUser = null;
    }
}
