package app.splash;

import c.c.c.p;
import c.c.c.v.h_2;
import com.app.core.net.api.ApiConfig;

import com.swing2app.webapp.activity.Splash;

import java.util.HashMap;
import java.util.Map;

/**
 * Overrides only the header map, with the same three keys as the other requests. No body map is
 * defined here.
 */
public class SplashRequest extends h_2 {
    public final Splash splash;
    public SplashRequest(Splash splash, int method, String url, p.b listener, p.a errorListener) {
        super(method, url, listener, errorListener);
        this.splash = splash;
    }
    @Override
    public Map<String, String> q() {
        HashMap<String, String> headerParams = new HashMap();
        headerParams.put("app-id", "YOUR_APP_ID");
        headerParams.put("uuid", ApiConfig.uuid);
        headerParams.put("package_name", ApiConfig.packageName);
        return headerParams;
    }
}
