package com.ralnoren.khb;

import android.content.Context;
import android.os.Looper;

import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.utils.SpUtils;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the API stand-in (stubs/.../ApiServer) on 127.0.0.1:8089, the main_url the app calls, and
 * waits for its replies on Robolectric's main looper.
 */
public final class ApiTestSupport {

    private static final String STOPPER = "khb.apiServer.stop";
    private static ApiServer sServer;
    private static Runnable sStopper;

    private ApiTestSupport() {
    }

    /**
     * Starts the stand-in once per class loader and returns it fresh (reset) on every call; call it
     * in @Before. A copy left running by another Robolectric sandbox is stopped first (and this one
     * started again when another sandbox has stopped it).
     */
    public static synchronized ApiServer startServer() throws IOException {
        allowBoundClicks();
        if (sServer == null || System.getProperties().get(STOPPER) != sStopper) {
            Object previous = System.getProperties().get(STOPPER);
            if (previous instanceof Runnable) {
                ((Runnable) previous).run();
            }
            sServer = new ApiServer(ApiServer.PORT);
            sServer.start();
            final ApiServer server = sServer;
            sStopper = server::stop;
            System.getProperties().put(STOPPER, sStopper);
        } else {
            sServer.reset();
        }
        return sServer;
    }

    /**
     * An account on the stand-in and the app's store logged in as it, with the keys that the login
     * screens save (token, uid, nickname, selfConf, …). Returns the token.
     */
    public static String signIn(Context context, String mobile, String password, String nickname) {
        ApiServer.Account account = sServer.account(mobile);
        if (account == null) {
            account = sServer.addAccount(mobile, password, nickname);
        }
        String token = sServer.newToken(mobile);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", account.uid);
        map.put("mobile", account.mobile);
        map.put("nickname", account.nickname);
        map.put("email", account.email);
        map.put("face", account.face);
        map.put("selfConf", account.selfConf);
        map.put("confName", account.confName);
        map.put("normal_password", account.normalPassword);
        map.put("company_name", account.company.name);
        map.put("premium", account.premium);
        map.put("role", account.role);
        SpUtils.saveUserInfo(context, map);
        SpUtils.saveUserInfo(context, "is_owner", account.isOwner);
        return token;
    }

    /**
     * Calls the stand-in's REST API directly, as another user's app would (fields as name, value
     * pairs), to set up state; returns the reply's JSON.
     */
    public static String api(String call, String... keyValues) throws IOException {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        URL url = new URL("http://127.0.0.1:" + ApiServer.PORT + "/api/" + call + q);
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * ButterKnife takes one bound tap a frame: a static flag that the next frame clears. A test that
     * ended right after a tap would leave it set, and the next test's first tap would be dropped.
     */
    public static void allowBoundClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (replies come on Schedulers.io() and are
     * handed to the main thread); fails after timeoutMs.
     */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
        for (long waited = 0; ; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (waited >= timeoutMs) {
                throw new AssertionError("condition not met after " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
