/*
 * Stand-in for the AMap location SDK's location fix (com.amap.api.location), which no registry serves here. The
 * map library's location glue takes it; a fix is a plain android.location.Location.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(String provider) {
        super(provider);
    }
}
