package com.ralnoren.khb.ui.contact;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.fenronix.khb.Holder;
import com.fenronix.khb.ui.host.KhbActivity;
import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.contact.amap.MapActivity;
import com.ralnoren.khb.utils.KhbAgentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * T8: the map asks for the location permission, and once it is granted a marker's window shows the
 * signed-in user's own room with a button that enters it (map tiles and the location fix are hosts:
 * the test adds the marker that a fix would add and opens its window as a tap does).
 */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION};
    private final ContactScreens screens = new ContactScreens();
    private ApiServer.Account me;

    @Before
    public void signIn() throws Exception {
        ApiServer server = ApiTestSupport.startServer();
        ApiTestSupport.signIn(screens.app, "13800000001", "123456", "张三");
        me = server.account("13800000001");
    }

    @After
    public void close() {
        screens.close();
    }

    /** The window of a marker at the user's place, or null when the map was never set up. */
    private static MapView windowOpened(MapActivity activity) {
        MapView map = activity.findViewById(R.id.map);
        map.getMap().addMarker(new MarkerOptions().position(new LatLng(30.27, 120.15)).title("userSelf")).showInfoWindow();
        ContactScreens.idle();
        return map;
    }

    @Test
    public void theLocationPermissionIsAskedForAndADenialLeavesTheMapWithoutTheWindow() {
        MapActivity activity = screens.open(MapActivity.class, null);
        assertEquals("需要获取地理位置权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        activity.onRequestPermissionsResult(123, LOCATION, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(windowOpened(activity).findViewById(R.id.btn_join_conf));
    }

    @Test
    public void onceGrantedTheWindowShowsTheOwnRoomAndItsButtonEntersIt() {
        shadowOf(screens.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KhbAgentManager.getInstance().setServer(ApiServer.CONF_SERVER, Integer.parseInt(ApiServer.CONF_PORT));
        KhbAgentManager.getInstance().login();
        ApiTestSupport.idleUntil(() -> KhbAgentManager.getInstance().isLoginServer(), 5000);

        MapActivity activity = screens.open(MapActivity.class, null);
        shadowOf(screens.app).grantPermissions(LOCATION);
        activity.onRequestPermissionsResult(123, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED});

        MapView map = windowOpened(activity);
        assertEquals("张三", ((TextView) map.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(me.selfConf, ((TextView) map.findViewById(R.id.tv_gid)).getText().toString());
        map.findViewById(R.id.btn_join_conf).performClick();
        assertNotNull(screens.started(KhbActivity.class));
        assertEquals(Long.parseLong(me.selfConf), Holder.getInstance().getConf().getId());
    }
}
