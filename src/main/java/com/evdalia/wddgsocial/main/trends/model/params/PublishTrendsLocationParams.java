/*
 * Groups the location attached to a published trend: country, province, city, district, street,
 * street number, a place name and latitude and longitude, all kept as strings with no parsing or
 * range checks.
 */
package com.evdalia.wddgsocial.main.trends.model.params;

/**
 * des:发布动态地址信息参数
 */
public class PublishTrendsLocationParams {
    private String City;
    private String Country;
    private String District;
    private String Lat;
    private String LocationName;
    private String Lon;
    private String Province;
    private String Street;
    private String StreetNum;

    /**
     * The no-argument constructor leaves every field null; callers fill them through the setters.
     */
    public PublishTrendsLocationParams() {

    }

    /**
     * The nine String parameters follow alphabetical field order rather than address order, so lat
     * sits fourth and lon sixth with locationName between them; because every parameter is a
     * String, passing them in address or lat-lon order compiles but stores values in the wrong
     * fields.
     */
    public PublishTrendsLocationParams(String city, String country, String district, String lat, String locationName, String lon, String province, String street, String streetNum) {
        City = city;
        Country = country;
        District = district;
        Lat = lat;
        LocationName = locationName;
        Lon = lon;
        Province = province;
        Street = street;
        StreetNum = streetNum;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getLon() {
        return Lon;
    }

    public void setLon(String lon) {
        Lon = lon;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public String getStreetNum() {
        return StreetNum;
    }

    public void setStreetNum(String streetNum) {
        StreetNum = streetNum;
    }
}
