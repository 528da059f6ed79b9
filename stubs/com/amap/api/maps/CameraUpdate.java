// Stand-in for AMap's CameraUpdate (there is no map here).
package com.amap.api.maps;

public class CameraUpdate {
    CameraUpdate() {
    }
}
