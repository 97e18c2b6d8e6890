// Stand-in for a JSON helper of the app's shrunk build: a JSON object's keys and values as a HashMap.
package c.f.e.n.g0;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class j2 {
    public static HashMap<String, Object> I(JSONObject json) {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }
}
