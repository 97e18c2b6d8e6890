package com.swing2app.webapp.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import app.splash.DeviceInfoRequest;
import app.splash.SplashRequest;
import app.update.UpdateChecker;
import c.c.c.o;
import c.c.c.p;
import c.c.c.t;
import com.app.core.model.UserRecord;
import com.app.core.net.api.ApiConfig;
import com.app.core.net.api.AppData;

import e.c0.z;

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
        ApiConfig.packageName = getPackageName();
        // One uuid per device, kept across starts.
        SharedPreferences preferences = getSharedPreferences("app", MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if(uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        ApiConfig.uuid = uuid;

        p.a errorListener = new p.a() {
            @Override
            public void a(t error) {
                System.out.println("error message : " + error.getMessage());
            }
        };
        o requestQueue = z.X(this);
        // method 0 = GET
        requestQueue.a(new SplashRequest(this, 0, ApiConfig.buildUrl("/common/splash"), new p.b() {
            @Override
            public void a(Object response) {
                try {
                    AppData.instance.currentUser = new UserRecord(new JSONObject((String)response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, errorListener));
        // method 1 = POST
        requestQueue.a(new DeviceInfoRequest(this, 1, ApiConfig.buildUrl("/common/device_info"), new p.b() {
            @Override
            public void a(Object response) {
                Log.i("device_info", (String)response);
            }
        }, errorListener));

        new UpdateChecker(this).checkHardUpdate(this, "M");
    }
}
