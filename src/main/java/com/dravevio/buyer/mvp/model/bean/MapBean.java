/*
 * Holds one location fix as public mutable fields: coordinates, accuracy and address parts; not
 * Serializable.
 */
package com.dravevio.buyer.mvp.model.bean;

public class MapBean {

    public double latitude;
    public double longitude;
    public float accuracy;
    public String address;
    public String country;
    public String province;
    public String city;
    public String district;
    public String street;
    public String streetNum;
}
