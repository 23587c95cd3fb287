package com.ralnoren.khb;

import android.content.Context;
import android.os.Looper;

import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the API stand-in (stubs/.../ApiServer) on 127.0.0.1:8089, the main_url the app calls, and
 * waits for its replies on Robolectric's main looper.
 */
public final class ApiTestSupport {

    private static final String STOPPER = "khb.apiServer.stop";
    private static ApiServer sServer;

    private ApiTestSupport() {
    }

    /**
     * Starts the stand-in once per class loader and returns it fresh (reset) on every call; call it
     * in @Before. A copy left running by another Robolectric sandbox is stopped first.
     */
    public static synchronized ApiServer startServer() throws IOException {
        if (sServer == null) {
            Object previous = System.getProperties().get(STOPPER);
            if (previous instanceof Runnable) {
                ((Runnable) previous).run();
            }
            sServer = new ApiServer(ApiServer.PORT);
            sServer.start();
            final ApiServer server = sServer;
            Runnable stopper = server::stop;
            System.getProperties().put(STOPPER, stopper);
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
