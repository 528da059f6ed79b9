// Stand-in for AMap location's AMapLocation: a fix that never comes (no location client here).
package com.amap.api.location;

public class AMapLocation {
    /**
     * Every location fails here, while AMap returns 0 for a successful fix.
     */
    public int getErrorCode() { return 12; }
    public String getErrorInfo() { return "no location service"; }
    public int getLocationType() { return 0; }
    public double getLatitude() { return 0; }
    public double getLongitude() { return 0; }
    public float getAccuracy() { return 0; }
    public String getAddress() { return ""; }
    public String getCountry() { return ""; }
    public String getProvince() { return ""; }
    public String getCity() { return ""; }
    public String getDistrict() { return ""; }
    public String getStreet() { return ""; }
    public String getStreetNum() { return ""; }
    public long getTime() { return 0; }
}
