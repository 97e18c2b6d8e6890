/*
 * A plain holder for one user's two ids, filled from a server answer.
 */
package com.app.core.model;

import org.json.JSONObject;

public class UserRecord {
    public String userDbId;
    public String userStringId;

    /**
     * The user named by a server answer's user_db_id and user_string_id.
     */
    public UserRecord(JSONObject json) {
        // The fallback null means a missing key leaves the field null rather than "", so callers
        // must check it.
        this.userDbId = json.optString("user_db_id", null);
        this.userStringId = json.optString("user_string_id", null);
    }
}
