// Stand-in for the AMap map object: there is no map here, so camera moves and markers are ignored.
package com.amap.api.maps;

import com.amap.api.maps.model.MarkerOptions;

public class AMap {
    public void moveCamera(CameraUpdate update) {
    }

    /**
     * Returns no Marker, unlike AMap.addMarker.
     */
    public void addMarker(MarkerOptions options) {
    }
}
