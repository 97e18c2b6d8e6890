// Stand-in for Volley's Volley.newRequestQueue as the app's shrunk build names it: a started queue with a disk
// cache under the context's cache folder and a network over HttpURLConnection.
package e.c0;

import android.content.Context;

import c.c.c.o;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class z {
    public static o X(Context context) {
        o queue = new o(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
