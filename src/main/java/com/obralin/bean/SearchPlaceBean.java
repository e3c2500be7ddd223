/*
 * Holds one searched place, with the owning user's phone, its address and its coordinates, as a
 * row that greenDAO fills through the full constructor and the setters. equals and hashCode use
 * phone, address and both coordinates but not _id. Lists and sets can therefore spot the same
 * place for the same user whether or not the bean has been stored.
 */
package com.obralin.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One place from the search history, kept per user (phone) in table SEARCH_PLACE_BEAN.
 */
@Entity
public class SearchPlaceBean {

    /**
     * Null until the row is inserted. autoincrement makes the column AUTOINCREMENT, so SQLite does
     * not reuse the ids of deleted rows.
     */
    @Id(autoincrement = true)
    private Long _id;
    private String phone;
    private String address;
    private double latitude;
    private double longitude;

    /**
     * The argument order matches the column order that SearchPlaceBeanDao.readEntity reads.
     */
    public SearchPlaceBean(Long _id, String phone, String address, double latitude, double longitude) {
        this._id = _id;
        this.phone = phone;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public SearchPlaceBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * The same place for the same user; the row id is not compared, so a new bean equals its
     * stored copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchPlaceBean that = (SearchPlaceBean) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, the same way
        // hashCode's doubleToLongBits does, so equal beans always hash alike.
        return Double.compare(that.latitude, latitude) == 0
                && Double.compare(that.longitude, longitude) == 0
                && (phone != null ? phone.equals(that.phone) : that.phone == null)
                && (address != null ? address.equals(that.address) : that.address == null);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, each folded in with a multiplier of 31. A null
        // phone or address contributes 0, and each double is cut from 64 to 32 bits by XOR of its
        // two halves.
        int result = phone != null ? phone.hashCode() : 0;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        long temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
