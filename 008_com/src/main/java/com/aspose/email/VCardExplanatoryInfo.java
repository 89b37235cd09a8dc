/*
 * Carries the explanatory part of a vCard contact: categories, note, product id, revision time,
 * sort string, sound, unique id, URLs and version. The parsing constructor takes each property it
 * knows out of the shared VCardPropertyList after reading it, so whatever is left over stays for
 * other readers of the same list. writeProperties goes the other way and puts a subset of these
 * values into a list. There the revision is stamped with the current UTC time and the version with
 * a fixed text, rather than taken from the stored fields.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/// <summary>
/// Represents group of vCard explanatory properties of a vCard contact
/// </summary>
public final class VCardExplanatoryInfo {
    /**
     * Leaves every string and the sound null, with an empty category list, an empty URL collection
     * and a new DateTime as the revision.
     */
    public VCardExplanatoryInfo()
    {
    }

    /// <summary>
    /// Creates an instance of the VCardExplanatoryInfo class and populates it by vCard properties.
    /// </summary>
    /// <param name="properties">VCardPropertyList object holding general vCard properties.</param>
    VCardExplanatoryInfo(VCardPropertyList properties)
    {
        // The list is required and is changed in place, because each step below both reads from it
        // and removes from it.
        if (properties == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (properties.containsName(StringDecoder.decode(new byte[]{}))) 
        {
            // The comma-separated value is split and appended to categories, which is still empty
            // at this point.
            categories.addRange(VCardProperty.splitComma(properties.getByName(StringDecoder.decode(new byte[]{})).getValue()));
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (properties.containsName(StringDecoder.decode(new byte[]{}))) 
        {
            // The note is taken from getFormattedValue, unlike the other text fields, which use
            // the raw getValue.
            note = properties.getByName(StringDecoder.decode(new byte[]{})).getFormattedValue();
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (properties.containsName(StringDecoder.decode(new byte[]{}))) 
        {
            prodId = properties.getByName(StringDecoder.decode(new byte[]{})).getValue();
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (properties.containsName(StringDecoder.decode(new byte[]{}))) 
        {
	    // tryParseDate returns its result through this one-element array, which is seeded with
	    // revisionTime.
	    DateTime[] time = new DateTime[] { revisionTime };
            properties.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(time);
	    // Whatever the array holds after the call is copied into the existing revisionTime object
	    // instead of replacing the reference, the same way setRevisionTime works.
	    time[0].CloneTo(revisionTime);
            // The property is removed whether or not the date parsed, so an unparsable revision is
            // dropped from the list.
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (properties.containsName(StringDecoder.decode(new byte[]{}))) 
        {
            sortString = properties.getByName(StringDecoder.decode(new byte[]{})).getValue();
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (properties.containsName(StringDecoder.decode(new byte[]{}))) 
        {
            // The whole property, not just its value, is handed to VCardSound.
            sound = new VCardSound(properties.getByName(StringDecoder.decode(new byte[]{})));
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (properties.containsName(StringDecoder.decode(new byte[]{}))) 
        {
            uid = properties.getByName(StringDecoder.decode(new byte[]{})).getValue();
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }

        // URL properties may repeat, so all properties of this name are fetched at once. A null
        // result means there are none, and nothing is added or removed.
        VCardProperty[] urlProperties = properties.getAllByName(StringDecoder.decode(new byte[]{}));

        if (urlProperties != null) {
            // Each URL property becomes a VCardUrl appended to urls, in the order the array lists
            // them.
            for (int i = 0; i < urlProperties.length; i++)
                urls.addItem(new VCardUrl(urlProperties[i]));
            // All of them are removed in one call, after every entry has been read.
            properties.removeAllByName(StringDecoder.decode(new byte[]{}));
        }

        if (properties.containsName(StringDecoder.decode(new byte[]{}))) 
        {
            // version has no setter, so this constructor is the only place in the class where it
            // gets a value.
            version = properties.getByName(StringDecoder.decode(new byte[]{})).getValue();
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }
    }


    /// <summary>
    /// List of vCard contact's categories
    /// </summary>
    private StringCollection categories = new StringCollection();
    public final StringCollection getCategories() {
        return categories;
    }

    /**
     * The reference is stored as given; after a null, getCategories returns null.
     */
    public final void setCategories(StringCollection value) {
        categories = value;
    }


    /// <summary>
    /// Note
    /// </summary>
    private String note;
    public final String getNote() {
        return note;
    }

    public final void setNote(String value) {
        note = value;
    }




    /// <summary>
    ///  Identifier for the product that created the vCard object
    /// </summary>
    private String prodId;
    public final String getProdId() {
        return prodId;
    }
    
    /// <summary>
    /// Last Revision DateTime
    /// </summary>
    private DateTime revisionTime = new DateTime();

    /**
     * Converts the stored DateTime to a java.util.Date on every call.
     */
    public final java.util.Date getRevision() {
        return DateTime.toJava(getRevisionTime());
    }

    DateTime getRevisionTime() {
        return revisionTime;
    }

    /**
     * Goes through setRevisionTime, so the converted value is written into the existing field
     * object.
     */
    public final void setRevision(java.util.Date value) {
        setRevisionTime(DateTime.fromJava(value));
    }

    /**
     * Writes value into the existing revisionTime object through CloneTo instead of storing the
     * reference; a null value throws NullPointerException.
     */
    void setRevisionTime(DateTime value) {
        (value).CloneTo(revisionTime);
    }

    /// <summary>
    /// Sort string for the name for that should be used to sort the vCard
    /// </summary>
    private String sortString;
    public final String getSortString() {
        return sortString;
    }

    public final void setSortString(String value) {
        sortString = value;
    }

    /// <summary>
    /// Audio/Sound settings for the contact
    /// </summary>
    private VCardSound sound;
    public final VCardSound getSound() {
        return sound;
    }

    public final void setSound(VCardSound value) {
        sound = value;
    }

    /// <summary>
    /// Unique id for the vCard contact
    /// </summary>
    private String uid;
    public final String getUid() {
        return uid;
    }

    public final void setUid(String value) {
        uid = value;
    }

    /// <summary>
    /// Collection of vCard contact's URLs
    /// </summary>
    private VCardUrlCollection urls = new VCardUrlCollection();
    /**
     * Returns the live collection, so items added to it are written by writeProperties.
     */
    public final VCardUrlCollection getUrls() {
        return urls;
    }

    /**
     * A null collection is accepted here; writeProperties then writes no URL.
     */
    public final void setUrls(VCardUrlCollection value) {
        urls = value;
    }

    /// <summary>
    /// vCard version number
    /// </summary>
    private String version;
    public final String getVersion() {
        return version;
    }

    /**
     * Adds this object's values to properties; a null list is rejected.
     */
    final void writeProperties(VCardPropertyList properties) {
        if (properties == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Note, uid and sound are written only when present, and an empty note or uid is treated
        // the same as null.
        if (!StringHelper.isNullOrEmpty(note)) {
            VCardProperty noteProperty = new VCardProperty();
            noteProperty.setName(StringDecoder.decode(new byte[]{}));
            noteProperty.setValue(note);
            properties.setByName(StringDecoder.decode(new byte[]{}), noteProperty);
        }
        VCardProperty revisionProperty = new VCardProperty();
        revisionProperty.setName(StringDecoder.decode(new byte[]{}));
        // The value is the current UTC time formatted with a fixed pattern. revisionTime is not
        // consulted, so every write stamps a new time.
        revisionProperty.setValue((DateTime.getUtcNow().toUniversalTime()).toString(StringDecoder.decode(new byte[]{})));
        properties.setByName(StringDecoder.decode(new byte[]{}), revisionProperty);
        if (!StringHelper.isNullOrEmpty(uid)) {
            VCardProperty uidProperty = new VCardProperty();
            uidProperty.setName(StringDecoder.decode(new byte[]{}));
            uidProperty.setValue(uid);
            properties.setByName(StringDecoder.decode(new byte[]{}), uidProperty);
        }
        VCardProperty versionProperty = new VCardProperty();
        versionProperty.setName(StringDecoder.decode(new byte[]{}));
        // The value is a fixed text, not the version field read by the constructor.
        versionProperty.setValue(StringDecoder.decode(new byte[]{}));
        properties.setByName(StringDecoder.decode(new byte[]{}), versionProperty);
        if (sound != null) {
            // The sound builds its own property, which is stored under a fixed name.
            properties.setByName(StringDecoder.decode(new byte[]{}), sound.toProperty());
        }
        if (urls != null)
        {
            Iterator iterator = urls.iterator();
            while (iterator.hasNext())
            {
                // URLs are added with addItem rather than setByName, so each VCardUrl becomes its
                // own entry.
                properties.addItem(((VCardUrl) iterator.next()).toProperty());
            }
        }
    }
}
