/*
 * Volley request for the splash screen that customizes only its headers: app-id, plus the device
 * uuid and package name from ApiConfig. It overrides no params, so it keeps the default body
 * behaviour that StringRequest inherits from Request.
 */
package app.splash;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.app.core.net.api.ApiConfig;

import com.swing2app.webapp.activity.Splash;

import java.util.HashMap;
import java.util.Map;

public class SplashRequest extends StringRequest {
    public final Splash splash;
    public SplashRequest(Splash splash, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.splash = splash;
    }
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headerParams = new HashMap();
        headerParams.put("app-id", "YOUR_APP_ID");
        headerParams.put("uuid", ApiConfig.uuid);
        headerParams.put("package_name", ApiConfig.packageName);
        return headerParams;
    }
}
