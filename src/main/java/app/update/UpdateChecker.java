/*
 * Asks the server whether the installed version needs an update and, if so, shows a dialog with
 * update and later buttons. checkHardUpdate posts platform, version name, package name and app ID
 * on a fresh Volley queue. The response is parsed and saved in AppData, and when its result is
 * true it becomes message 0 for level M or 1 for level O on the handler. The handler maps the
 * message back to the level and calls showUpdateDialog, which uses the constructor's context
 * rather than the one passed to checkHardUpdate.
 */
package app.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import c.f.e.n.g0.j2;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.core.Strings;
import com.app.core.net.api.ApiConfig;
import com.app.core.net.api.AppData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {
    public Context context;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs UpdateChecker; constructing it on a thread without a Looper throws. Messages
     * other than 0 and 1 are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String updateLevel;
            switch (msg.what) {
                case 0:
                    updateLevel = "M";
                    break;
                case 1:
                    updateLevel = "O";
                    break;
                default:
                    return;
            }
            showUpdateDialog(updateLevel);
        }
    };

    public UpdateChecker(Context context) {
        this.context = context;
    }

    public void showUpdateDialog(String state) {
        // Any exception while building or showing the dialog is caught and dropped, so a failure
        // simply leaves no dialog.
        try {
            AlertDialog.Builder ad = new AlertDialog.Builder(this.context);
            // dialog message
            ad.setMessage(this.context.getResources().getString(Strings.come_out_new_version));
            ad.setPositiveButton(this.context.getResources().getString(Strings.update), new UpdateConfirmListener(UpdateChecker.this));
            ad.setNegativeButton(this.context.getResources().getString(Strings.later), new UpdateCancelListener(UpdateChecker.this));
            ad.show();
        } catch (Exception e) {
        }
    }

    /**
     * Queues the check and always returns false right away. A dialog appears only later, and only
     * when result is "true" and updateLevel is M or O.
     */
    public boolean checkHardUpdate(Context context, String updateLevel) {
        String packageName = context.getPackageName();

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        }catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }

        String versionName = packageInfo.versionName;
        String cmd = "/common/check_hard_update";
        String url = ApiConfig.buildUrl(cmd);

        // 1000 ms with Volley's default retries and backoff, shorter than the 2000 ms and 3 retries
        // used by the session requests.
        int socketTimeout = 1000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);


        // Anonymous StringRequest whose getParams captures versionName and packageName from this
        // call, so each check sends the values read when it started.
        Request hardUpdateRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("Ret:", response);
                try {
                    JSONObject json = new JSONObject(response);
                    // The parsed response is stored before result is checked, so AppData keeps it
                    // even when no update is due. Text that fails to parse stores nothing.
                    AppData.instance.hardUpdateResponse = json;
                    HashMap<String, Object> parameters = j2.I(json);
                    // result is compared through its string form, so both a Boolean true and the
                    // text "true" count.
                    if("true".equals(parameters.get("result").toString())) {
                        // Codes 0 and 1 must match the cases in handler. A level other than M or O
                        // sends no message, so no dialog appears.
                        if("M".equals(updateLevel)) {
                            handler.sendEmptyMessage(0);
                        } else if("O".equals(updateLevel)) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only printed; no dialog is shown and nothing is
                // stored.
                System.out.println("error message : " + error.getMessage());
            }
        }) {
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
                Map<String, String> body = new HashMap<String, String>();
                body.put("platform", "AND");
                body.put("current_version", versionName);
                body.put("app_unique_id", packageName);
                body.put("app_id", "YOUR_APP_ID");
                return body;
            }
        };
        hardUpdateRequest.setRetryPolicy(policy);

        // A new queue is created for each check rather than shared between checks.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(hardUpdateRequest);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
            }
        });
        return false;
    }
}
