/*
 * Immutable holder for one number of one contact; a contact with several numbers gives several
 * items with the same person URI.
 */
package com.ralrefen.openlauncher.model;

import android.net.Uri;

/**
 * One phone number of a contact, as Home's search reads it from the contacts provider. The
 * thumbnail URI is null when the contact has no photo.
 */
public class ContactItem {
    private final String name;
    private final String phoneNumber;
    private final String uriThumbnail;
    private final Uri uriPerson;

    public ContactItem(String name, String phoneNumber, String uriThumbnail, Uri uriPerson) {
        // A null name is stored as empty, so getName never returns null. The other fields are kept
        // as given, null included.
        this.name = name == null ? "" : name;
        this.phoneNumber = phoneNumber;
        this.uriThumbnail = uriThumbnail;
        this.uriPerson = uriPerson;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Kept as a string, not a Uri.
     */
    public String getUriThumbnail() {
        return uriThumbnail;
    }

    /**
     * The contact itself (ContactsContract.Contacts), which ACTION_VIEW opens.
     */
    public Uri getUriPerson() {
        return uriPerson;
    }
}
