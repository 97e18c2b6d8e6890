package app.session;

import c.c.c.p;
import c.c.c.t;

public class CountErrorListener implements p.a {
    public CountErrorListener(UserSessionManager sessionManager) {
    }

    @Override
    public void a(t error) {
        System.out.println("error message : " + error.getMessage());
    }
}
