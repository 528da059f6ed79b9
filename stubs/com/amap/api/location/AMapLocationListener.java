// Stand-in for AMap location's AMapLocationListener (no location client here: never called).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
