/*
 * Volley form request, sent from the splash screen, that reports the device and app to the server.
 * getParams gathers manufacturer, model, SDK level, release, radio firmware, and the app's version
 * and package name into one JSON object. It sends that object as a single string field next to the
 * app ID, platform and device uuid. The Splash activity serves as the Context for the package
 * lookup.
 */
package app.splash;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.app.core.net.api.ApiConfig;

import com.swing2app.webapp.activity.Splash;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoRequest extends StringRequest {
    public final Splash splash;
    public DeviceInfoRequest(Splash splash, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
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

    @Override
    public Map<String, String> getParams() {
        //add params to body
        Map<String, String> params = new HashMap();
        params.put("appId", "YOUR_APP_ID");
        params.put("platform", "AND");
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        int sdkInt = Build.VERSION.SDK_INT;
        String versionRelease = Build.VERSION.RELEASE;
        String radioVersion = Build.getRadioVersion();
        PackageInfo packageInfo = null;
        try {
            // Looks up this app's own package with flags 0, which is enough to read versionName
            // and packageName.
            packageInfo = this.splash.getPackageManager().getPackageInfo(this.splash.getPackageName(), 0);
        }catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }
        String version = packageInfo.versionName;
        JSONObject jobject = new JSONObject();

        try {
            jobject.put("model", model);
            // The SDK level stays an int, so it appears as a JSON number, for example 33, while
            // the other values are strings.
            jobject.put("sdk_version", sdkInt);
            jobject.put("version_release", versionRelease);
            jobject.put("manufacturer", manufacturer);
            jobject.put("app_version", version);
            // Build.getRadioVersion can return null, and putting null into an Android JSONObject
            // removes the key, so radio_version may be absent.
            jobject.put("radio_version", radioVersion);
            jobject.put("package_name", packageInfo.packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The nested JSON travels as text inside one form field, not as a JSON request body.
        params.put("deviceInfor", jobject.toString());
        params.put("uuid", ApiConfig.uuid);
        params.put("metaValue", "");
        return params;
    }
}
