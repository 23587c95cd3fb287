/*
 * Shows an AMap 2D map centred on the device's location, with a marker that opens a card for the
 * logged-in user. onCreate binds views and creates the MapView. On Android 6.0 and later it then
 * checks, or requests, coarse location permission before setting up the map; earlier versions set
 * up the map directly. Map setup turns on location updates, each of which moves the self marker
 * and the camera. It also installs a custom info window whose button enters the user's own
 * conference. The lifecycle overrides forward each activity callback to the MapView.
 */
package com.ralnoren.khb.ui.contact.amap;

import android.Manifest;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.PictrueUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MapActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Set only in initAmapView, so it stays null if permission is denied.
     */
    private AMap mAmap;
    /**
     * The single marker for the current position, replaced on each location change.
     */
    private Marker mSelfMarker;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Ties the permission request to its result and to the method annotated with this code.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        //必须：地图在取用和设置之前创建
        mMapView.onCreate(savedInstanceState);

        // Runtime permission checks apply only from API 23. Below that, the manifest grant
        // suffices and the map is set up at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPermissions();
        } else {
            initAmapView();
        }
    }

    /**
     * The annotation makes EasyPermissions call this method again once the request with this code
     * is granted.
     */
    @AfterPermissionGranted(LOCATION_PERMISSION_REQUEST)
    private void initPermissions() {
        // Only coarse location is checked and requested.
        String[] methodsRequires = {Manifest.permission.ACCESS_COARSE_LOCATION,};
        if (EasyPermissions.hasPermissions(MapActivity.this, methodsRequires)) {

            LogUtils.e("已经获取权限");
            initAmapView();

        } else {

            ToastUtils.showShort(mContext, "需要获取地理位置权限");

            LogUtils.e("未获取权限");
            // EasyPermissions may show the rationale text from resources before the system dialog.
            EasyPermissions.requestPermissions(this, getString(R.string.some_permissions),
                    LOCATION_PERMISSION_REQUEST, methodsRequires);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handing the results to EasyPermissions lets it dispatch to onPermissionsGranted,
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MapActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        initAmapView();
    }

    /**
     * On denial nothing is set up, so the map shows without location updates, marker or custom
     * info window.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    private void initAmapView() {
        // getMap works only after mMapView.onCreate, which onCreate always calls before any path
        // that reaches here.
        mAmap = mMapView.getMap();
        initLocal(mAmap);
        mAmap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LogUtils.e(marker.getTitle() + "--" + marker.getId());
                marker.showInfoWindow();
                // Returning true consumes the click, so the map's default marker handling is
                // skipped and the window is shown explicitly above.
                return true;
            }
        });

        mAmap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                LogUtils.e(marker.getId());
                View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_map_click, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvGid = (TextView) view.findViewById(R.id.tv_gid);
                CircleImageView cvHeader = (CircleImageView) view.findViewById(R.id.cv_header);
                Button btnJoinConf = (Button) view.findViewById(R.id.btn_join_conf);

                // The card always shows the stored logged-in user, whichever marker was tapped;
                // the self marker is the only one this code adds.
                UserInfoBean userInfo = SpUtils.getUserInfo(mContext);
                Glide.with(mContext).load(PictrueUtils.getImageUrl(userInfo.getFace())).apply(RequestOptions.placeholderOf(R.mipmap.icon_header)).into(cvHeader);
                tvName.setText(userInfo.getNickname());
                tvGid.setText(userInfo.getSelf_conf());
                btnJoinConf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        marker.hideInfoWindow();
                        // parseLong throws NumberFormatException if self_conf is not a whole
                        // number.
                        KhbAgentManager.getInstance().enterConf(mContext, Long.parseLong(userInfo.getSelf_conf()), userInfo.getNormal_password());
                    }
                });
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }


    private void initLocal(AMap mAmap) {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // Hiding the built-in location dot leaves the custom marker as the only position
        // indicator.
        myLocationStyle.showMyLocation(false);
        mAmap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        mAmap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        mAmap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();


                LatLng latLng = new LatLng(latitude, longitude);
                // Each update puts the one self marker at the new fix; the earlier one is removed.
                if (mSelfMarker != null) mSelfMarker.remove();
                mSelfMarker = mAmap.addMarker(new MarkerOptions().position(latLng).title("userSelf"));


                // The arguments are the target, zoom 15, tilt 30 and bearing 0. moveCamera jumps
                // without animation, so every fix recentres the view and undoes any pan the user
                // made.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 30, 0));//这个是定位成功  自动加载地图时的一些位置信息。缩放比例、角度
                mAmap.moveCamera(cameraUpdate);


            }
        });
        final UiSettings settings = mAmap.getUiSettings();

        // The UI controls are configured once, when setup runs, not on each location update.
        initAmapUI(settings);

    }

    private void initAmapUI(UiSettings settings) {
        settings.setMyLocationButtonEnabled(true);
        settings.setZoomControlsEnabled(true);
        settings.setScaleControlsEnabled(true);
        // Zoom gestures keep the screen centre fixed rather than the touch point.
        settings.setZoomInByScreenCenter(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

}
