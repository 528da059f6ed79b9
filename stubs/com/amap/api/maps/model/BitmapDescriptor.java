// Stand-in for AMap's BitmapDescriptor: a marker icon (there is no map here).
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
