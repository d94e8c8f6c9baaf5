/*
 * Holds a location's longitude, latitude, name, address and city. Both coordinates are rounded to
 * seven decimal places whenever a constructor or setter sets them. Formatting uses Locale.US
 * symbols so that the decimal separator is always a dot, which Double.valueOf can parse.
 */
package com.evdalia.wddgsocial.map.model;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MyLocationBean  {
    private double longitude,latitude;
    private String name,addr,city;

    /**
     * Leaves both coordinates at 0.0 and all three strings null.
     */
    public MyLocationBean() {
    }

    /**
     * Takes latitude first, unlike the three- and five-argument constructors, which take longitude
     * first. Mixing up the order silently swaps the coordinates.
     */
    public MyLocationBean(double latitude, double longitude) {
        // Example: 120.96688812345 formats as 120.9668881, and 0.5 formats as .5000000, which
        // Double.valueOf still reads as 0.5.
        DecimalFormat df = new DecimalFormat("#.0000000", new DecimalFormatSymbols(Locale.US));
        this.longitude=Double.valueOf(df.format(longitude));
        this.latitude=Double.valueOf(df.format(latitude));
    }

    public MyLocationBean(double longitude, double latitude, String name) {
        DecimalFormat df = new DecimalFormat("#.0000000", new DecimalFormatSymbols(Locale.US));
        this.longitude=Double.valueOf(df.format(longitude));
        this.latitude=Double.valueOf(df.format(latitude));
        this.name=name;
    }

    public MyLocationBean(double longitude, double latitude, String name, String addr, String city) {
        DecimalFormat df = new DecimalFormat("#.0000000", new DecimalFormatSymbols(Locale.US));
        this.longitude=Double.valueOf(df.format(longitude));
        this.latitude=Double.valueOf(df.format(latitude));
        this.name=name;
        this.addr=addr;
        this.city=city;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        DecimalFormat df = new DecimalFormat("#.0000000", new DecimalFormatSymbols(Locale.US));
        this.longitude=Double.valueOf(df.format(longitude));
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        DecimalFormat df = new DecimalFormat("#.0000000", new DecimalFormatSymbols(Locale.US));
        this.latitude=Double.valueOf(df.format(latitude));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
