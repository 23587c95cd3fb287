/*
 * Stand-in for the AMap location SDK's client (com.amap.api.location), which no registry serves here. The
 * location device is a host these machines lack; the project only declares a field of this type, so the
 * stand-in is a plain type that lets that code compile.
 */
package com.amap.api.location;

public class AMapLocationClient {
}
