/*
 * Holds the descriptive parts of a vCard contact and moves them between a VCardPropertyCollection
 * and typed fields. These include the note, categories, revision, sound, uid, product id,
 * free-busy URL, URLs and version. The package constructor reads each recognized property and
 * removes it from the passed collection, so the caller sees only what this class did not consume.
 * writeTo goes the other way: it puts the non-empty fields back as properties and always adds
 * revision and version entries.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;
import java.util.Iterator;

/**
* Contains the Explanatory information about the contact.
*/
public final class VCardExplanatoryInfo
{
	/**
	 * String Note.
	 */
    private String note;
    
    /**
	 * String ProdId.
	 */
    private String prodId;
    
    /**
	 * DateTime Revision.
	 */
    private DateTime revision = new DateTime();
    
    /**
	 * String SortString.
	 */
    private String sortString;
    
    /**
	 * Sound.
	 */
    private VCardSound sound;
    
    /**
	 * String Uid.
	 */
    private String uid;
    
    /**
	 * String FbUrl.
	 */
    private String fbUrl;

    /**
     * VCardUrlCollection Urls.
     */
    private VCardUrlCollection urls = new VCardUrlCollection();
    
    /**
     * String Version.
     */
    private String version;

    /**
	 * int NoteType.
	 */
    private int noteType = -1;

    /**
     * Starts empty rather than null so the parsing constructor can add to it. A caller may later
     * replace it with null through setCategories, and writeTo tolerates that.
     */
    private StringCollection categories = new StringCollection();

    public VCardExplanatoryInfo()
    {        
    }
    
    /**
     * Consumes properties: each block checks for a name, reads the first property under it, then
     * removes it, so the collection shrinks as fields are filled. Names that are absent leave
     * their fields at the defaults.
     */
    VCardExplanatoryInfo(VCardPropertyCollection properties) {
        if (properties == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        if (properties.containsName(XorStringDecoder.decode(new byte[] {}))) {
            // The decoded value is split on commas, so one property can yield several categories.
            // They are added to the list already present.
            this.categories.addRange(VCardProperty.splitCommas(properties.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue()));
            properties.removeByName(XorStringDecoder.decode(new byte[] {}));
        }
        if (properties.containsName(XorStringDecoder.decode(new byte[] {}))) {
            note = properties.getByName(XorStringDecoder.decode(new byte[] {})).getJoinedValues();
            // The property type is kept alongside the text so writeTo can restore it on the note
            // it writes. Without a note property it stays at -1.
            noteType = properties.getByName(XorStringDecoder.decode(new byte[] {})).getType();
            properties.removeByName(XorStringDecoder.decode(new byte[] {}));
        }
        if (properties.containsName(XorStringDecoder.decode(new byte[] {}))) {
            prodId = properties.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
            properties.removeByName(XorStringDecoder.decode(new byte[] {}));
        }
        if (properties.containsName(XorStringDecoder.decode(new byte[] {}))) {
            // The one-element array lets tryParseDate hand back a date. It starts with the current
            // revision, and whatever slot 0 holds afterwards is copied into the existing revision
            // object.
            DateTime[] times = { revision };
            properties.getByName(XorStringDecoder.decode(new byte[] {})).tryParseDate(times);
            times[0].CloneTo(revision);
            properties.removeByName(XorStringDecoder.decode(new byte[] {}));
        }
        if (properties.containsName(XorStringDecoder.decode(new byte[] {}))) {
            sortString = properties.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
            properties.removeByName(XorStringDecoder.decode(new byte[] {}));
        }
        if (properties.containsName(XorStringDecoder.decode(new byte[] {}))) {
            sound = new VCardSound(properties.getByName(XorStringDecoder.decode(new byte[] {})));
            properties.removeByName(XorStringDecoder.decode(new byte[] {}));
        }
        if (properties.containsName(XorStringDecoder.decode(new byte[] {}))) {
            uid = properties.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
            properties.removeByName(XorStringDecoder.decode(new byte[] {}));
        }
        if (properties.containsName(XorStringDecoder.decode(new byte[] {}))) {
            fbUrl = properties.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
            properties.removeByName(XorStringDecoder.decode(new byte[] {}));
        }
        // Unlike the single-valued fields, every property with this name becomes a VCardUrl, in
        // the order returned. All of them are then removed together.
        VCardProperty[] urlProperties = properties.getAllByName(XorStringDecoder.decode(new byte[] {}));
        if (urlProperties != null) {
            for (int index = 0; index < urlProperties.length; index++) {
                VCardProperty p = urlProperties[index];
                {
                    urls.addItem(new VCardUrl(p));
                }
            }
            properties.removeAllByName(XorStringDecoder.decode(new byte[] {}));
        }
        // The version read here is exposed only through getVersion; writeTo does not use this
        // field.
        if (properties.containsName(XorStringDecoder.decode(new byte[] {}))) {
            version = properties.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
            properties.removeByName(XorStringDecoder.decode(new byte[] {}));
        }
    }

    /**
	 * Gets the  Categories.
     */
    public final StringCollection getCategories()
    {
        return categories;
    }

    /**
	 * Sets the  Categories.
     */
    public final void setCategories(StringCollection value)
    {
        categories = value;
    }

    /**
	 * Gets the  Note.
     */
    public final String getNote()
    {
        return note;
    }

    /**
	 * Sets the  Note.
     */
    public final void setNote(String value)
    {
        note = value;
    }

    /**
	 * Gets the  Product ID.
     */
    public final String getProdId()
    {
        return prodId;
    }

    /**
	 * Sets the  Product ID.
     */
    public final void setProdId(String value)
    {
        prodId = value;
    }

    /**
	 * Gets the  Time stamp of the last update to the vCard.
     */
    public final Date getRevision()
    {
            // The public accessors use java.util.Date, while the parsing and writing code works on
            // the internal DateTime through getRevisionTime and setRevisionTime.
            return DateTime.toJava(getRevisionTime());
    }

    DateTime getRevisionTime() {
        return revision;
    }

    /**
	 * Sets the  Time stamp of the last update to the vCard.
     */
    public final void setRevision(Date value)
    {
            setRevisionTime(DateTime.fromJava(value));
    }
   
    void setRevisionTime(DateTime value) {
        // Copies into the existing revision object through CloneTo rather than reassigning the
        // field, the same way the parsing constructor updates it.
        value.CloneTo(revision);
    }

    /**
	 * Gets the  Sorting string of the contact.
     */
    public final String getSortString()
    {
        return sortString;
    }

    /**
	 * Sets the  Sorting string of the contact.
     */
    public final void setSortString(String value)
    {
        sortString = value;
    }

    /**
	 * Gets the  Sound reference of the contact.
     */
    public final VCardSound getSound()
    {
        return sound;
    }

    /**
	 * Sets the  Sound reference of the contact.
     */
    public final void setSound(VCardSound value)
    {
        sound = value;
    }

    /**
	 * Gets the  Unique identifier.
     */
    public final String getUid()
    {
        return uid;
    }

    /**
	 * Sets the  Unique identifier.
     */
    public final void setUid(String value)
    {
        uid = value;
    }

    /**
	 * Gets the  FreeBusy Url value.
     */
    public final String getFbUrl()
    {
        return fbUrl;
    }

    /**
	 * Sets the  FreeBusy Url value.
     */
    public final void setFbUrl(String value)
    {
        fbUrl = value;
    }

    /**
	 * Gets the  Collection of urls.
     */
    public final VCardUrlCollection getUrls()
    {
        return urls;
    }

    /**
	 * Sets the  Collection of urls.
     */
    public final void setUrls(VCardUrlCollection value)
    {
        urls = value;
    }

    public final String getVersion()
    {
        return version;
    }

    /**
     * Adds this object's data to the collection. Single-valued entries go through setByName, while
     * URLs are appended one by one with addItem.
     */
    final void writeTo(VCardPropertyCollection properties) {
        if (properties == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        // Null or empty notes are not written. When a note is written, the saved noteType is put
        // back on the property.
        if (!StringHelper.isNullOrEmpty(note)) {
            VCardProperty noteProperty = new VCardProperty();
            noteProperty.setValue(XorStringDecoder.decode(new byte[] {}));
            noteProperty.setType(noteType);
            noteProperty.setEncodedValue(note);
            properties.setByName(XorStringDecoder.decode(new byte[] {}), noteProperty);
        }
        VCardProperty revisionProperty = new VCardProperty();
        revisionProperty.setValue(XorStringDecoder.decode(new byte[] {}));
        // The revision entry always carries the current UTC time at the moment of writing, not the
        // revision field, so every write stamps a new time.
        revisionProperty.setEncodedValue(DateTime.getUtcNow().toUniversalTime().toString(XorStringDecoder.decode(new byte[] {})));
        properties.setByName(XorStringDecoder.decode(new byte[] {}), revisionProperty);
        if (!StringHelper.isNullOrEmpty(uid)) {
            VCardProperty uidProperty = new VCardProperty();
            uidProperty.setValue(XorStringDecoder.decode(new byte[] {}));
            uidProperty.setEncodedValue(uid);
            properties.setByName(XorStringDecoder.decode(new byte[] {}), uidProperty);
        }
        if (!StringHelper.isNullOrEmpty(prodId)) {
            VCardProperty uidProperty = new VCardProperty();
            uidProperty.setValue(XorStringDecoder.decode(new byte[] {}));
            uidProperty.setEncodedValue(prodId);
            properties.setByName(XorStringDecoder.decode(new byte[] {}), 
                            uidProperty);
        }
        // The version entry is always written with a fixed value rather than the version field
        // read during parsing.
        VCardProperty versionProperty = new VCardProperty();
        versionProperty.setValue(XorStringDecoder.decode(new byte[] {}));
        versionProperty.setEncodedValue(XorStringDecoder.decode(new byte[] {}));
        properties.setByName(XorStringDecoder.decode(new byte[] {}), versionProperty);
        if (sound != null) {
            properties.setByName(XorStringDecoder.decode(new byte[] {}), sound.toProperty());
        }
        // A null URL collection, possible after setUrls(null), writes nothing. Each element is
        // cast to VCardUrl and turned into a property by toHeader.
        if (urls != null) {
            for (Iterator i = urls.iterator(); i.hasNext();) {
                Object obj = i.next();
                {
                    properties.addItem(((VCardUrl) obj).toHeader());
                }
            }
        }
        // The size check keeps the trim below from running on an empty builder. Each category is
        // formatted into the builder before the combined text becomes one property.
        if (categories != null && categories.size() > 0) {
            TextBuilder sb = new TextBuilder(1024);
            for (Object item : categories) {
                String s = (String) item;
                {
                    sb.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { s });
                }
            }
            // drop the trailing separator
            sb.setLength(sb.getLength() - 1);
            VCardProperty categProperty = new VCardProperty();
            categProperty.setValue(XorStringDecoder.decode(new byte[] {}));
            categProperty.setEncodedValue(sb.toString());
            properties.setByName(XorStringDecoder.decode(new byte[] {}), categProperty);
        }
        // Like the uid and product id, the free-busy URL is skipped when null or empty.
        if (!StringHelper.isNullOrEmpty(fbUrl)) {
            VCardProperty categProperty = new VCardProperty();
            categProperty.setValue(XorStringDecoder.decode(new byte[] {}));
            categProperty.setEncodedValue(fbUrl);
            properties.setByName(XorStringDecoder.decode(new byte[] {}), categProperty);
        }
    }
}
