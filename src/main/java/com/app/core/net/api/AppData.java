/*
 * A process-wide singleton that holds the signed-in user and the last hard-update answer; either
 * may be null.
 */
package com.app.core.net.api;

import com.app.core.model.UserRecord;

import org.json.JSONObject;

public class AppData {
    public static AppData instance = new AppData();
    public UserRecord currentUser;
    public JSONObject hardUpdateResponse;
}
