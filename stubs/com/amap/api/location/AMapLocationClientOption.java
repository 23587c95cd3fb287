/*
 * Stand-in for the AMap location SDK's client options (com.amap.api.location), which no registry serves here.
 * The project only declares a field of this type, so the stand-in is a plain type that lets that code compile.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
}
