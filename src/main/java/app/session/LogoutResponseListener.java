package app.session;

import android.content.Context;

import c.c.c.p;
import com.app.core.net.api.AppData;

/**
 * The logout answer ends the current user's session on this device.
 */
public class LogoutResponseListener implements p.b {
    public LogoutResponseListener(UserSessionManager sessionManager, Context context) {
    }

    @Override
    public void a(Object response) {
        AppData.instance.currentUser = null;
    }
}
