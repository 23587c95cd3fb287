/*
 * Stand-in for the AMap location SDK's listener (com.amap.api.location), which no registry serves here. The map
 * library's own location glue implements it; the stand-in holds the one method that the glue implements.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
