/*
 * Immutable value of a saved place: id, name, address, latitude and longitude. It implements
 * Serializable, so it can be put whole into an Intent or a Bundle. Nothing can change after
 * construction, so copies passed around always agree.
 */
package com.ralrefen.openlauncher.model;

import java.io.Serializable;

/**
 * A saved weather location (a row of the app database); id 0 is the device's own location.
 */
public class LocationWeather implements Serializable {
    private final long id;
    private final String name;
    private final String address;
    private final double lat;
    private final double lon;

    public LocationWeather(long id, String name, String address, double lat, double lon) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lon = lon;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
