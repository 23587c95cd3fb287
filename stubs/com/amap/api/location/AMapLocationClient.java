/*
 * Stand-in for the AMap location SDK's client (com.amap.api.location), which no registry serves here. The
 * project only declares a field of this type, so the stand-in is a plain type that lets that code compile.
 * With no location service in the manifest, the map library locates through Android's LocationManager (GPS)
 * and hands each fix on through AMapLocationListener and AMapLocation, the other two types here.
 */
package com.amap.api.location;

public class AMapLocationClient {
}
