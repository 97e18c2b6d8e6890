package app.session;

import c.c.c.n;
import c.c.c.o;

public class CountFinishListener implements o.a<Object> {
    public CountFinishListener(UserSessionManager sessionManager) {
    }

    @Override
    public void a(n<Object> request) {
    }
}
