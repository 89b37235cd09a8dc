/*
 * Carries the explanatory part of a vCard: categories, note, product id, revision time, sort
 * string, sound, uid, URLs and version. The list constructor reads each known property from a
 * VCardPropertyList and then removes it. The caller's list is therefore consumed, and whatever
 * remains is left for other readers. writeProperties works in the reverse direction: it adds note,
 * uid, sound and URL entries when they are set, and adds a revision stamp and a version entry on
 * every call.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;
import java.util.Iterator;

public final class VCardExplanatoryInfo {
    private StringCollection categories = new StringCollection();
    private String note;
    private String prodId;
    /**
     * Starts as a default DateTime; the parsing constructor and setRevisionDateTime pass this
     * instance to CloneTo as the target instead of reassigning the field.
     */
    private DateTime revision = new DateTime();
    private String sortString;
    private VCardSound sound;
    private String uid;
    private VCardUrlCollection urls = new VCardUrlCollection();
    private String version;

    public VCardExplanatoryInfo() {
    }

    /**
     * Each branch below checks for one property name, reads it, then removes it; an absent name
     * leaves its field at the default. Removal mutates the list passed in.
     */
    VCardExplanatoryInfo(VCardPropertyList data) {
        if (data == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            // The decoded value is split into pieces, and every piece is appended to the existing
            // categories collection.
            categories.addRange(VCardProperty.splitCommaValues(data.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue()));
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            note = data.getByName(StringDecoder.decode(new byte[]{})).getValueList();
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            prodId = data.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            
            // A one-element array seeded with the current revision serves as the out parameter for
            // tryParseDate. The element it holds afterwards is cloned back into revision, and the
            // parse result itself is not checked.
            DateTime __dateTime[] = { revision };
            data.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(__dateTime);
            __dateTime[0].CloneTo(revision);
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }
        
        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            sortString = data.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            sound = new VCardSound(data.getByName(StringDecoder.decode(new byte[]{})));
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            uid = data.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }

        // All entries with this name are fetched, one VCardUrl is made per entry, and then every
        // such entry is removed at once; a null result skips both steps.
        VCardProperty[] properties = data.getAllByName(StringDecoder.decode(new byte[]{}));
        if (properties != null)
        {
            for (int i=0; i<properties.length; i++)
            {
                urls.addItem(new VCardUrl(properties[i]));
            }
            data.removeAllByName(StringDecoder.decode(new byte[]{}));
        }
        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            version = data.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }
    }

    public final StringCollection getCategories() {
        return this.categories;
    }
    
    public final void setCategories(StringCollection value) {
        categories = value;
    }
    
    public final String getNote() {
        return this.note;
    }
    
    public final void setNote(String value) {
        note = value;
    }
    
    public final String getProdId() {
        return this.prodId;
    }
    
    
    public final Date getRevision() {
        return DateTime.toJava(getRevisionDateTime());
    }

    final DateTime getRevisionDateTime() {
        return revision;
    }
    
    public final void setRevision(Date value) {
        setRevisionDateTime(DateTime.fromJava(value));
    }

    final void setRevisionDateTime(DateTime value) {
        // The revision field is never reassigned: value is passed to CloneTo with revision as the
        // target, so getRevisionDateTime keeps returning the same object.
        value.CloneTo(revision);
    }
    
    public final String getSortString() {
        return this.sortString;
    }
    
    public final void setSortString(String value) {
        sortString = value;
    }
    
    public final VCardSound getSound() {
        return this.sound;
    }
    
    public final void setSound(VCardSound value) {
        sound = value;
    }
    
    public final String getUid() {
        return this.uid;
    }
    
    public final void setUid(String value) {
        uid = value;
    }
    
    public final VCardUrlCollection getUrls() {
        return this.urls;
    }
    
    public final void setUrls(VCardUrlCollection value) {
        urls = value;
    }
    
    public final String getVersion() {
        return this.version;
    }
    
    final void writeProperties(VCardPropertyList data) {
        if (data == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        // A null or empty note produces no property.
        if (!StringUtils.isNullOrEmpty(note))
        {
            VCardProperty property;
            property = new VCardProperty();
            property.setName(StringDecoder.decode(new byte[]{}));
            property.setDecodedValue(note);
            data.setByName(StringDecoder.decode(new byte[]{}), property);
        }

        VCardProperty revisionProperty;
        revisionProperty = new VCardProperty();
        revisionProperty.setName(StringDecoder.decode(new byte[]{}));
        // The value is the current UTC time formatted with a fixed pattern, not the revision
        // field, so each call stamps the moment of writing.
        revisionProperty.setDecodedValue(DateTime.getUtcNow().toUniversalTime().toString(StringDecoder.decode(new byte[]{})));
        data.setByName(StringDecoder.decode(new byte[]{}), revisionProperty);
        if (!StringUtils.isNullOrEmpty(uid))
        {
            VCardProperty uidProperty;
            uidProperty = new VCardProperty();
            uidProperty.setName(StringDecoder.decode(new byte[]{}));
            uidProperty.setDecodedValue(uid);
            data.setByName(StringDecoder.decode(new byte[]{}), uidProperty);
        }

        VCardProperty versionProperty;
        versionProperty = new VCardProperty();
        versionProperty.setName(StringDecoder.decode(new byte[]{}));
        // The version value is a fixed string, independent of the version field.
        versionProperty.setDecodedValue(StringDecoder.decode(new byte[]{}));
        data.setByName(StringDecoder.decode(new byte[]{}), versionProperty);
        if (sound != null)
        {
            data.setByName(StringDecoder.decode(new byte[]{}), sound.createEntry());
        }
        if (urls != null)
        {
            Iterator iter = urls.iterator();
            while (iter.hasNext()) {
                 // Each URL is added with addItem, one entry per URL, whereas the single-valued
                 // properties above go through setByName keyed by name.
                 data.addItem(((VCardUrl) iter.next()).createEntry());
            }
        }
    }
}
