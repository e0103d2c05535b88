/*
 * Has no setters and no constructor arguments. Gson fills the four fields by their names, and
 * fields missing from the response stay null or 0.
 */
package com.ralrefen.openlauncher.model;

/**
 * A place the place-search service found (read with Gson).
 */
public class SearchLocation {
    private String name;
    private String address;
    private double lat;
    private double lon;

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
