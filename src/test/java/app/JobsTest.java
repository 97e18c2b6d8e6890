/*
 * Robolectric tests that drive the app's flows against a MockWebServer. Each test sets JSON
 * answers by path and triggers Splash, UpdateChecker, UserSessionManager or a TokenRequest. It
 * then reads the requests the server received and pumps the main looper until Volley's answers
 * reach AppData or a dialog. Static state in AppData and ApiConfig is reset in setUp, so each test
 * starts with no user and the mock server's address.
 */
package app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import app.account.TokenRequest;
import app.session.UserSessionManager;
import app.update.UpdateChecker;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.app.core.Strings;
import com.app.core.model.UserRecord;
import com.app.core.net.api.ApiConfig;
import com.app.core.net.api.AppData;
import com.swing2app.webapp.activity.Splash;

import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The jobs of JOBS.md against a server that answers each path with the JSON set in answers. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher reads this on MockWebServer's threads while the test thread writes it, hence
     * the concurrent map.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * A plain activity that serves as the context for request queues, UpdateChecker and dialogs.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // AppData.instance is static and outlives a test, so a new one keeps a user or update
        // answer from one test reaching the next.
        AppData.instance = new AppData();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The query is cut off before lookup, so "/user/logout-client-user?app_id=X"
                // matches the key "/user/logout-client-user". A path with no answer gets
                // {"result":"false"}, which changes no user.
                return new MockResponse().setBody(answers.getOrDefault(request.getPath().split("\\?")[0], "{\"result\":\"false\"}"));
            }
        });
        server.start();
        // Code must build its URLs after this line to reach the mock server, because buildUrl
        // reads this static on each call.
        ApiConfig.baseUrl = "http://localhost:" + server.getPort();
        ApiConfig.uuid = "device-1";
        ApiConfig.packageName = "com.app.core";
        // setup runs the activity through its start states, so it can show dialogs and start
        // activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RecordedRequest take() throws Exception {
        // This returns null after 5 seconds, so a missing request fails the caller with a null
        // pointer or an assertion.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    /** Splash's three requests, by path. */
    private Map<String, RecordedRequest> startSplash() throws Exception {
        // The background queue threads make the three requests arrive in no fixed order, so they
        // are keyed by path, query included.
        Robolectric.buildActivity(Splash.class).setup();
        Map<String, RecordedRequest> requests = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            RecordedRequest request = take();
            requests.put(request.getPath(), request);
        }
        return requests;
    }

    private static Map<String, String> form(RecordedRequest request) {
        Map<String, String> fields = new HashMap<>();
        // Splits on "&" and then at the first "=", URL-decoding only the value; for example
        // "user_string_id=b&password=a%3Db" gives user_string_id=b and password=a=b.
        for (String pair : request.getBody().readUtf8().split("&")) {
            fields.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), UTF_8));
        }
        return fields;
    }

    /** Runs the main looper, where Volley answers, until done holds or two seconds pass. */
    private static void idleUntil(BooleanSupplier done) throws Exception {
        // 40 rounds of 50 ms cap the wait at 2 seconds. A timeout returns quietly and leaves the
        // failure to the next assertion, and idleUntil(() -> false) always waits the full 2
        // seconds.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Volley delivers answers on the main looper, which Robolectric only runs when told
            // to.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void signedInAs(String userStringId) throws Exception {
        // The db id "1" is what pushTokenSendsTheCurrentUserOnlyWhenThereIsOne expects to see
        // sent.
        AppData.instance.currentUser = new UserRecord(new JSONObject().put("user_db_id", "1").put("user_string_id", userStringId));
    }

    @Test
    public void startKeepsOneUuidAndSendsItsRequests() throws Exception {
        // Nulls both so the assertions that follow prove Splash sets them itself.
        ApiConfig.uuid = ApiConfig.packageName = null;
        assertEquals(Set.of("/common/splash", "/common/device_info", "/common/check_hard_update"), startSplash().keySet());
        String uuid = ApiConfig.uuid;
        assertEquals("com.app.core", ApiConfig.packageName);
        // The second start must read the stored uuid rather than make a new one.
        startSplash();
        assertEquals(uuid, ApiConfig.uuid);
    }

    @Test
    public void splashAnswerBecomesTheCurrentUser() throws Exception {
        answers.put("/common/splash", "{\"result\":\"true\",\"user_db_id\":\"7\",\"user_string_id\":\"u7\"}");
        RecordedRequest request = startSplash().get("/common/splash");
        assertEquals(ApiConfig.uuid, request.getHeader("uuid"));
        idleUntil(() -> AppData.instance.currentUser != null);
        assertEquals("7", AppData.instance.currentUser.userDbId);
        assertEquals("u7", AppData.instance.currentUser.userStringId);
    }

    @Test
    public void deviceReportSendsTheDeviceAsJsonText() throws Exception {
        Map<String, String> body = form(startSplash().get("/common/device_info"));
        assertEquals(ApiConfig.uuid, body.get("uuid"));
        // The deviceInfor field carries JSON as text, so it is parsed a second time.
        assertEquals("1.0", new JSONObject(body.get("deviceInfor")).getString("app_version"));
    }

    @Test
    public void hardUpdateAnswerIsKeptAndShowsTheDialog() throws Exception {
        answers.put("/common/check_hard_update", "{\"result\":\"true\"}");
        startSplash();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("true", AppData.instance.hardUpdateResponse.getString("result"));
        assertEquals(activity.getString(Strings.come_out_new_version), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private boolean dialogShownFor(String result, String level) throws Exception {
        answers.put("/common/check_hard_update", "{\"result\":\"" + result + "\"}");
        // Clearing the answer and the shadow dialogs lets the wait below, and the final check, see
        // only this call's result.
        AppData.instance.hardUpdateResponse = null;
        ShadowAlertDialog.reset();
        new UpdateChecker(activity).checkHardUpdate(activity, level);
        // Consumes the update request, so later take() calls aren't shifted by one.
        take();
        idleUntil(() -> AppData.instance.hardUpdateResponse != null);
        return ShadowAlertDialog.getLatestAlertDialog() != null;
    }

    @Test
    public void dialogShowsOnlyForResultTrueWithLevelMOrO() throws Exception {
        // Only "true" with level "O" shows a dialog; a level of "X", or a "false" result with "M",
        // shows none.
        assertTrue(dialogShownFor("true", "O"));
        assertFalse(dialogShownFor("true", "X"));
        assertFalse(dialogShownFor("false", "M"));
    }

    private AlertDialog click(int button) {
        // This shows the dialog directly, with no request to the server.
        new UpdateChecker(activity).showUpdateDialog("M");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // The looper runs the click handler before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void updateOpensTheStorePageAndLaterOnlyCloses() {
        click(AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.app.core", intent.getDataString());
        // The earlier Update intent was already taken above, so null here proves that Later
        // started nothing.
        assertFalse(click(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Switches from user a to b with the given count answer, and gives the login request that follows. */
    private RecordedRequest loginAfterCount(int count, String currentPassword) throws Exception {
        answers.put("/user/get-count-user", "{\"result\":\"true\",\"count\":" + count + "}");
        signedInAs("a");
        // The count request and the login it triggers make two, counted from the requests seen so
        // far.
        int sent = server.getRequestCount() + 2;
        new UserSessionManager().checkUserCount(activity, "b", "Bob", currentPassword);
        // The first request is the count, and it names the target user "b".
        assertEquals("b", form(take()).get("user_string_id"));
        idleUntil(() -> server.getRequestCount() == sent);
        // Once the count reaches sent, the login is the next request left to take.
        return take();
    }

    @Test
    public void switchToAnExistingUserLogsInWithTheCurrentPassword() throws Exception {
        answers.put("/user/login-client-user", "{\"result\":\"true\",\"user_db_id\":\"2\",\"user_string_id\":\"b\"}");
        RecordedRequest login = loginAfterCount(1, "secret");
        assertEquals("/user/login-client-user", login.getPath());
        assertEquals("secret", form(login).get("password"));
        idleUntil(() -> "b".equals(AppData.instance.currentUser.userStringId));
        assertEquals("2", AppData.instance.currentUser.userDbId);
    }

    @Test
    public void loginBranches() throws Exception {
        // An empty current password sends the default one instead.
        assertEquals("YOUR_DEFAULT_PASSWORD", form(loginAfterCount(1, "")).get("password"));
        // With no login answer set, the server answers {"result":"false"}, so after the full wait
        // the user is still "a".
        idleUntil(() -> false);
        assertEquals("a", AppData.instance.currentUser.userStringId);
        // A count of 0 switches to the name login, which also sends the name "Bob".
        RecordedRequest byName = loginAfterCount(0, "secret");
        assertEquals("/user/name-login-client-user", byName.getPath());
        Map<String, String> body = form(byName);
        assertEquals("Bob", body.get("user_name"));
        assertEquals("secret", body.get("password"));
    }

    @Test
    public void noCurrentUserOrTheSameUserSendsNoCount() throws Exception {
        // With no current user, and then with "b" switching to "b", no request may reach the
        // server within 500 ms.
        new UserSessionManager().checkUserCount(activity, "b", "Bob", "secret");
        signedInAs("b");
        new UserSessionManager().checkUserCount(activity, "b", "Bob", "secret");
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void logoutClearsTheCurrentUser() throws Exception {
        signedInAs("a");
        new UserSessionManager().logout(activity);
        // Unlike the other requests, the logout path carries a query.
        assertEquals("/user/logout-client-user?app_id=YOUR_APP_ID", take().getPath());
        idleUntil(() -> AppData.instance.currentUser == null);
        assertNull(AppData.instance.currentUser);
    }

    private Map<String, String> sendToken() throws Exception {
        Volley.newRequestQueue(activity).add(new TokenRequest(Request.Method.POST, ApiConfig.buildUrl("/user/push-token"), response -> { }, error -> { }, "tok"));
        return form(take());
    }

    @Test
    public void pushTokenSendsTheCurrentUserOnlyWhenThereIsOne() throws Exception {
        Map<String, String> body = sendToken();
        assertEquals("tok", body.get("token"));
        // With no current user, no user_db_id field is sent; after signedInAs the field holds "1".
        assertNull(body.get("user_db_id"));
        signedInAs("a");
        assertEquals("1", sendToken().get("user_db_id"));
    }
}
