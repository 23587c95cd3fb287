package com.ralnoren.khb.ui.contact;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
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

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map asks for the location permission, and once it is granted the device's fix adds the user's marker,
 * whose window shows the signed-in user's own room with a button that enters it (map tiles are a host; the test
 * gives the fix to Android's GPS provider and opens the marker's window as a tap does).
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

    /** The map's "userSelf" marker, or null while none was added. */
    private static Marker userSelf(MapActivity activity) {
        for (Marker marker : ((MapView) activity.findViewById(R.id.map)).getMap().getMapScreenMarkers()) {
            if ("userSelf".equals(marker.getTitle())) return marker;
        }
        return null;
    }

    /** The device's GPS provider, switched on. */
    private static LocationManager gps(MapActivity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return manager;
    }

    private static Location fix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @Test
    public void theLocationPermissionIsAskedForAndADenialLeavesTheMapWithoutTheMarker() {
        MapActivity activity = screens.open(MapActivity.class, null);
        assertEquals("需要获取地理位置权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        activity.onRequestPermissionsResult(123, LOCATION, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(gps(activity)).simulateLocation(fix());
        ContactScreens.idle();
        assertNull(userSelf(activity));
    }

    @Test
    public void onceGrantedAFixAddsTheMarkerWhoseWindowEntersTheOwnRoom() throws InterruptedException {
        shadowOf(screens.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KhbAgentManager.getInstance().setServer(ApiServer.CONF_SERVER, Integer.parseInt(ApiServer.CONF_PORT));
        KhbAgentManager.getInstance().login();
        ApiTestSupport.idleUntil(() -> KhbAgentManager.getInstance().isLoginServer(), 5000);

        MapActivity activity = screens.open(MapActivity.class, null);
        shadowOf(screens.app).grantPermissions(LOCATION);
        activity.onRequestPermissionsResult(123, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED});

        LocationManager manager = gps(activity);
        ApiTestSupport.idleUntil(() -> !shadowOf(manager).getLocationUpdateListeners().isEmpty(), 5000);
        // the location SDK takes fixes on its own threads: give one each second of the clock, with real time to run
        for (int second = 0; second < 60 && userSelf(activity) == null; second++) {
            shadowOf(manager).simulateLocation(fix());
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Thread.sleep(200);
        }
        // the location SDK shifts GPS coordinates to the map's datum by a few hundred metres
        LatLng at = userSelf(activity).getPosition();
        assertEquals(30.2741, at.latitude, 0.01);
        assertEquals(120.1551, at.longitude, 0.01);
        MapView map = activity.findViewById(R.id.map);
        assertEquals(at.latitude, map.getMap().getCameraPosition().target.latitude, 0.0001);
        assertEquals(at.longitude, map.getMap().getCameraPosition().target.longitude, 0.0001);
        userSelf(activity).showInfoWindow();
        ContactScreens.idle();
        assertEquals("张三", ((TextView) map.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(me.selfConf, ((TextView) map.findViewById(R.id.tv_gid)).getText().toString());
        map.findViewById(R.id.btn_join_conf).performClick();
        assertNotNull(screens.started(KhbActivity.class));
        assertEquals(Long.parseLong(me.selfConf), Holder.getInstance().getConf().getId());
    }
}
