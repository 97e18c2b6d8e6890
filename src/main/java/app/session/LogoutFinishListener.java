/*
 * Finish listener for the logout request; it inherits the empty callback, so a finished request
 * does nothing.
 */
package app.session;

public class LogoutFinishListener extends CountFinishListener {
    public LogoutFinishListener(UserSessionManager sessionManager) {
        super(sessionManager);
    }
}
