/*
 * Starts two server calls for the user session: a user-count check for a user ID and a logout.
 * Each method builds its request with its own listeners, sets a 2000 ms timeout with three
 * retries, creates a fresh Volley queue on the given context, queues the request and registers a
 * finish listener. Results arrive only through those listeners.
 */
package app.session;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.core.model.UserRecord;
import com.app.core.net.api.ApiConfig;
import com.app.core.net.api.AppData;

public class UserSessionManager {
    /**
     * Does nothing when there is no current user or when userId equals the current user's ID
     * string. userId must not be null, because equals is called on it.
     */
    public void checkUserCount(Context context, String userId, String calledName, String currentPassword) {
        UserRecord userRecord = AppData.instance.currentUser;
        if(userRecord != null) {
            String currentUserStringId = userRecord.userStringId;
            if(!userId.equals(currentUserStringId)) {
                String cmd = "/user/get-count-user";
                String url = ApiConfig.buildUrl(cmd);
                Request stringRequest = new UserCountRequest(UserSessionManager.this, Request.Method.POST, url, new CountResponseListener(UserSessionManager.this, context, userId, "YOUR_DEFAULT_PASSWORD", currentPassword, calledName), new CountErrorListener(UserSessionManager.this), userId);

                //set the request timeout, retry counts and
                //request back off multiplier.
                int socketTimeout = 2000;
                // With Volley's default backoff multiplier of 1, each retry doubles the timeout:
                // 2000, 4000, 8000, then 16000 ms, for at most four attempts.
                DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                stringRequest.setRetryPolicy(policy);

                RequestQueue requestQueue = Volley.newRequestQueue(context);
                //add the request object to the queue to be executed
                requestQueue.add(stringRequest);
                requestQueue.addRequestFinishedListener(new CountFinishListener(UserSessionManager.this));

            }
        }
    }

    public void logout(Context context) {
        // Logout is sent as a GET, so app_id is placed in the URL's query string.
        String cmd = "/user/logout-client-user?app_id=YOUR_APP_ID";
        String url = ApiConfig.buildUrl(cmd);
        Request stringRequest = new LogoutRequest(UserSessionManager.this, Request.Method.GET, url, new LogoutResponseListener(UserSessionManager.this, context), new LogoutErrorListener(UserSessionManager.this));
        int socketTimeout = 2000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.addRequestFinishedListener(new LogoutFinishListener(UserSessionManager.this));
    }
}
