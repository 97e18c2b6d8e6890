/*
 * Receives Volley's notice that a queued request has finished and does nothing with it, so
 * completion touches no state.
 */
package app.session;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class CountFinishListener implements RequestQueue.RequestFinishedListener<Object> {
    public CountFinishListener(UserSessionManager sessionManager) {
    }

    @Override
    public void onRequestFinished(Request<Object> request) {
    }
}
