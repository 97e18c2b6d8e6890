/*
 * Error listener for the logout request; it keeps the inherited behavior of printing the error's
 * message.
 */
package app.session;

public class LogoutErrorListener extends CountErrorListener {
    public LogoutErrorListener(UserSessionManager sessionManager) {
        super(sessionManager);
    }
}
