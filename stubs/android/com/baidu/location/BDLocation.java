// Stand-in for the Baidu location SDK's BDLocation (com.baidu.lbsyun:BaiduMapSDK_Location, not
// served here): one location fix. Only the members the app calls; the app keeps the last fix as
// JSON (AppPreferences.location), which fills these fields.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private String cityCode;
    private String city;
    private String district;
    private String addrStr;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** The full address line. */
    public String getAddrStr() {
        return addrStr;
    }
}
