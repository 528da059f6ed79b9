/*
 * Receives location updates from the AMap location SDK and mirrors each successful fix onto a map.
 * On error code 0 it copies the coordinates and address parts into the public mapBean, then
 * showMap centers the camera there at zoom 15 and adds a marker with the dizhi icon. Failed fixes
 * are only logged under the tag AmapError, and null results are ignored. mapBean is overwritten on
 * each success, so readers always see the latest fix. Earlier markers are never removed here, so
 * every successful callback adds one more.
 */
package com.dravevio.buyer.mvp.views.listener;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.MapBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MapLocationListener implements AMapLocationListener {
    private AMap aMap;
    private Activity activity;

    /**
     * Shared, mutable holder of the last successful fix; created once and reused, so fields keep
     * their previous values until the next success overwrites them.
     */
    public MapBean mapBean = new MapBean();

    public MapLocationListener(AMap aMap, Activity activity) {
        this.aMap = aMap;
        this.activity = activity;
    }



    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // A zero error code is the SDK's success case; any other code skips the bean and the
            // map and goes to the log branch.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                mapBean.latitude = aMapLocation.getLatitude();//获取纬度
                mapBean.longitude = aMapLocation.getLongitude();//获取经度
                mapBean.accuracy = aMapLocation.getAccuracy();//获取精度信息
                mapBean.address = aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果
                mapBean.country = aMapLocation.getCountry();//国家信息
                mapBean.province = aMapLocation.getProvince();//省信息
                mapBean.city = aMapLocation.getCity();//城市信息
                mapBean.district = aMapLocation.getDistrict();//城区信息
                mapBean.street = aMapLocation.getStreet();//街道信息
                mapBean.streetNum = aMapLocation.getStreetNum();//街道门牌号信息

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                String dateStr = df.format(date);//定位时间
                // Reads back the values just stored in mapBean, so the camera and marker always
                // match the fix that was saved.
                showMap(mapBean.latitude,mapBean.longitude);

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
    private void showMap(double latitude, double longitude) {

        // Moves the camera without animation and fixes the zoom at 15 on every update, replacing
        // any zoom the user chose.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
        MarkerOptions markerOptions = new MarkerOptions(); // 设置标注的点
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.title("当前位置");
        markerOptions.visible(true);
        // Decodes the marker bitmap from the activity's resources on every call; this is why the
        // constructor keeps the Activity.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(activity.getResources(),R.mipmap.dizhi));

        markerOptions.icon(bitmapDescriptor);// 设置标注的图
        aMap.addMarker(markerOptions);// 在地图上添加标注
    }


}
