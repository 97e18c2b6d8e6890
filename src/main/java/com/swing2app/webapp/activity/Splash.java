/*
 * On launch it stores the package name and a persisted device uuid in ApiConfig before building
 * any request. It then queues the splash and device-info requests on one Volley queue and starts
 * the hard-update check at level "M". The splash answer replaces the shared current user, and the
 * device-info answer is only logged. Both requests share one error listener that only prints.
 */
package com.swing2app.webapp.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import app.splash.DeviceInfoRequest;
import app.splash.SplashRequest;
import app.update.UpdateChecker;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.app.core.model.UserRecord;
import com.app.core.net.api.ApiConfig;
import com.app.core.net.api.AppData;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher activity: it names the device, asks the server for its user, reports the device and
 * checks for a hard update.
 */
public class Splash extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before any request is created, so whatever reads ApiConfig while building or
        // sending the requests sees it.
        ApiConfig.packageName = getPackageName();
        // One uuid per device, kept across starts.
        SharedPreferences preferences = getSharedPreferences("app", MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        // Only the first start ever creates a uuid. Later starts read the stored one, and the
        // tests check that two starts end with the same value.
        if(uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes in the background. The value is used from the local variable at once,
            // so nothing waits on the write.
            preferences.edit().putString("uuid", uuid).apply();
        }
        ApiConfig.uuid = uuid;

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is only printed, so the current user stays as it was.
                System.out.println("error message : " + error.getMessage());
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(new SplashRequest(this, Request.Method.GET, ApiConfig.buildUrl("/common/splash"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Any parseable answer replaces the user even without a "result" field;
                    // missing ids become null fields. Unparseable text leaves the old user.
                    AppData.instance.currentUser = new UserRecord(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, errorListener));
        requestQueue.add(new DeviceInfoRequest(this, Request.Method.POST, ApiConfig.buildUrl("/common/device_info"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("device_info", response);
            }
        }, errorListener));

        // The tests show this sends the third request, to /common/check_hard_update.
        new UpdateChecker(this).checkHardUpdate(this, "M");
    }
}
