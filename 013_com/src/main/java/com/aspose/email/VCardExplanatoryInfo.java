/*
 * Holds the explanatory part of a contact card: categories, note, product id, revision, sort
 * string, sound, uid, fbUrl, URLs and version. The package-private constructor pulls each of these
 * out of a ContactPropertyList and removes what it read, so the caller's list is changed.
 * appendProperties writes the values back into a list. Revision is a DateTime that is copied into
 * rather than reassigned, and the public accessors convert it to java.util.Date.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;
import java.util.Iterator;

/**
 * Explanatory properties component.
 *
*/
public final class VCardExplanatoryInfo {
    private StringCollection categories;
    private String note;
    private String prodId;
    private DateTime revision;
    private String sortString;
    private VCardSound sound;
    private String uid;
    private String fbUrl;
    private VCardUrlCollection urls;
    private String version;

    /**
     * Starts with an empty category list, an empty URL collection, a DateTime for revision and a
     * noteAltId of -1. If setNote later supplies a note that was never read from an entry,
     * appendProperties writes that -1 as the note's encoding type.
     */
    public VCardExplanatoryInfo() {
        this.categories = new StringCollection();
        this.revision = new DateTime();
        this.urls = new VCardUrlCollection();
        this.noteAltId = -1;
    }

    /**
     * Each block checks for a name, reads the entry found by that name, then removes it. Because
     * of this removal, another object built from the same list afterwards would not see the
     * entries already taken here.
     */
    VCardExplanatoryInfo(ContactPropertyList properties) {
        this();
        if (properties == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        if (properties.containsName(ByteStringHelper.decode(new byte[]{}))) {
            // The split parts are added to the existing collection, so categories grow from the
            // empty list made by this().
            this.categories.addRange(ContactPropertyEntry.splitCommas(properties.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue()));
            properties.removeByName(ByteStringHelper.decode(new byte[]{}));
        }

        if (properties.containsName(ByteStringHelper.decode(new byte[]{}))) {
            this.note = properties.getItemByName(ByteStringHelper.decode(new byte[]{})).getJoinedValue();
            // The note's encoding type is kept in noteAltId so that appendProperties can write the
            // note back with the same one.
            this.noteAltId = properties.getItemByName(ByteStringHelper.decode(new byte[]{})).getEncodingType();
            properties.removeByName(ByteStringHelper.decode(new byte[]{}));
        }

        if (properties.containsName(ByteStringHelper.decode(new byte[]{}))) {
            this.prodId = properties.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
            properties.removeByName(ByteStringHelper.decode(new byte[]{}));
        }

        if (properties.containsName(ByteStringHelper.decode(new byte[]{}))) {
            // The one-element array lets tryParseDate hand back a DateTime. Its content then goes
            // through CloneTo with revision as the target, so revision keeps referring to the
            // object created in the constructor.
            DateTime[] nominal = new DateTime[] {this.revision};
            properties.getItemByName(ByteStringHelper.decode(new byte[]{})).tryParseDate(nominal);
            nominal[0].CloneTo(this.revision);
            properties.removeByName(ByteStringHelper.decode(new byte[]{}));
        }

        if (properties.containsName(ByteStringHelper.decode(new byte[]{}))) {
            this.sortString = properties.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
            properties.removeByName(ByteStringHelper.decode(new byte[]{}));
        }

        if (properties.containsName(ByteStringHelper.decode(new byte[]{}))) {
            // The whole sound entry is handed to VCardSound, which does its own reading of it.
            this.sound = new VCardSound(properties.getItemByName(ByteStringHelper.decode(new byte[]{})));
            properties.removeByName(ByteStringHelper.decode(new byte[]{}));
        }

        if (properties.containsName(ByteStringHelper.decode(new byte[]{}))) {
            this.uid = properties.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
            properties.removeByName(ByteStringHelper.decode(new byte[]{}));
        }

        if (properties.containsName(ByteStringHelper.decode(new byte[]{}))) {
            this.fbUrl = properties.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
            properties.removeByName(ByteStringHelper.decode(new byte[]{}));
        }

        // Unlike the single-value fields, every entry with this name becomes a VCardUrl, and all
        // of them are removed afterwards. A null result skips both steps.
        ContactPropertyEntry[] allEntries = properties.findAllByName(ByteStringHelper.decode(new byte[]{}));
        if (allEntries != null) {
            for (int i = 0; i < allEntries.length; i++) {
                this.urls.addItem(new VCardUrl(allEntries[i]));
            }

            properties.removeAllByName(ByteStringHelper.decode(new byte[]{}));
        }

        if (properties.containsName(ByteStringHelper.decode(new byte[]{}))) {
            this.version = properties.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
            properties.removeByName(ByteStringHelper.decode(new byte[]{}));
        }
    }

    /**
     * Gets categories.
     *
     * @return
     */
    public final StringCollection getCategories() {
        return categories;
    }

    /**
     * Sets categories.
     *
     * @param value
     */
    public final void setCategories(StringCollection value) {
        this.categories = value;
    }

    /**
     * Gets notes.
     *
     * @return
     */
    public final String getNote() {
        return note;
    }

    /**
     * Sets notes.
     *
     * @param value
     */
    public final void setNote(String value) {
        this.note = value;
    }

    /**
     * Encoding type of the note; it stays -1 until a note entry is read.
     */
    private int noteAltId;
    /**
     * Gets product id.
     *
     * @return
     */
    public final String getProdId() {
        return prodId;
    }

    /**
     * Sets product id.
     *
     * @param value
     */
    public final void setProdId(String value) {
        this.prodId = value;
    }

    /**
     * Gets revision date.
     *
     * @return
     */
    public final Date getRevision() {
        // Converts the stored DateTime to a Date on each call.
        return DateTime.toJava(getRevisionDateTime());
    }

    DateTime getRevisionDateTime() {
        return revision;
    }

    /**
     * Sets revision date.
     *
     * @param value
     */
    public final void setRevision(Date value) {
        setRevisionDateTime(DateTime.fromJava(value));
    }

    void setRevisionDateTime(DateTime value) {
        // Uses CloneTo with revision as the target instead of assigning the field, so revision
        // keeps referring to the same object.
        value.CloneTo(this.revision);
    }

    /**
     * Gets a sort string property.
     *
     * @return
     */
    public final String getSortString() {
        return sortString;
    }

    /**
     * Sets a sort string value.
     *
     * @param value
     */
    public final void setSortString(String value) {
        this.sortString = value;
    }

    /**
     * Gets sound property.
     *
     * @return
     */
    public final VCardSound getSound() {
        return sound;
    }

    /**
     * Sets sound property.
     *
     * @param value
     */
    public final void setSound(VCardSound value) {
        this.sound = value;
    }

    /**
     * Gets uid property.
     *
     * @return
     */
    public final String getUid() {
        return uid;
    }

    /**
     * Sets uid property.
     *
     * @param value
     */
    public final void setUid(String value) {
        this.uid = value;
    }

    /**
     * Gets fbUrl property.
     *
     * @return
     */
    public final String getFbUrl() {
        return fbUrl;
    }

    /**
     * Sets fbUrl property.
     *
     * @param value
     */
    public final void setFbUrl(String value) {
        this.fbUrl = value;
    }

    /**
     * Gets a collection of UrLs.
     *
     * @return
     */
    public final VCardUrlCollection getUrls() {
        return urls;
    }

    /**
     * Sets a collection of UrLs.
     *
     * @param value
     */
    public final void setUrls(VCardUrlCollection value) {
        this.urls = value;
    }

    /**
     * Gets a version string.
     *
     * @return
     */
    public final String getVersion() {
        return version;
    }

    /**
     * Writes the note, uid, product id and fbUrl only when they are non-empty, the sound only when
     * set, and the URLs and categories when present. A revision entry and a version entry are
     * always written. Most entries go through put with a name, while URLs go through addItem, one
     * per VCardUrl in iteration order.
     */
    final void appendProperties(ContactPropertyList properties) {
        if (properties == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        if (!StringHelper.isNullOrEmpty(this.note)) {
            ContactPropertyEntry entry = new ContactPropertyEntry();
            entry.setName(ByteStringHelper.decode(new byte[]{}));
            entry.setEncodingType(this.noteAltId);

            entry.setDecodedValue(this.note);
            properties.put(ByteStringHelper.decode(new byte[]{}), entry);
        }

        ContactPropertyEntry entryRv = new ContactPropertyEntry();
        entryRv.setName(ByteStringHelper.decode(new byte[]{}));
        // The revision written is the current UTC time at the moment of writing, formatted with a
        // fixed pattern. The revision field is not read here.
        entryRv.setDecodedValue(DateTime.getUtcNow().toUniversalTime().toString(ByteStringHelper.decode(new byte[]{})));
        properties.put(ByteStringHelper.decode(new byte[]{}), entryRv);

        if (!StringHelper.isNullOrEmpty(this.uid)) {
            ContactPropertyEntry entryUid = new ContactPropertyEntry();
            entryUid.setName(ByteStringHelper.decode(new byte[]{}));
            entryUid.setDecodedValue(this.uid);
            properties.put(ByteStringHelper.decode(new byte[]{}), entryUid);
        }

        if (!StringHelper.isNullOrEmpty(this.prodId)) {
            ContactPropertyEntry entryProdid = new ContactPropertyEntry();
            entryProdid.setName(ByteStringHelper.decode(new byte[]{}));
            entryProdid.setDecodedValue(this.prodId);
            properties.put(ByteStringHelper.decode(new byte[]{}), entryProdid);
        }

        ContactPropertyEntry entryVer = new ContactPropertyEntry();
        entryVer.setName(ByteStringHelper.decode(new byte[]{}));
        // The version value is a fixed string. The version field filled by the constructor is not
        // used here.
        entryVer.setDecodedValue(ByteStringHelper.decode(new byte[]{}));
        properties.put(ByteStringHelper.decode(new byte[]{}), entryVer);

        if (sound != null) {
            properties.put(ByteStringHelper.decode(new byte[]{}), sound.toProperty());
        }

        if (urls != null) {
            Iterator iterator = urls.iterator();
            while (iterator.hasNext()) {
                properties.addItem(((VCardUrl) iterator.next()).toProperty());
            }
        }

        // The size check keeps the buffer non-empty, so cutting one character below cannot make
        // the length negative.
        if (categories != null && categories.size() > 0) {
            TextBuffer sb = new TextBuffer(1024);

            Iterator iterator = categories.iterator();
            while (iterator.hasNext()) {
                String category = (String) iterator.next();
                // Every category is formatted with the same pattern. With three categories the
                // buffer holds three formatted pieces, and only the final character of the last
                // piece is removed.
                sb.appendFormat(ByteStringHelper.decode(new byte[]{}), new Object[] {category});
            }

            // drop the trailing separator
            sb.setLength(sb.getLength() - 1);

            ContactPropertyEntry entryCats = new ContactPropertyEntry();
            entryCats.setName(ByteStringHelper.decode(new byte[]{}));
            entryCats.setDecodedValue(sb.toString());
            properties.put(ByteStringHelper.decode(new byte[]{}), entryCats);
        }

        if (!StringHelper.isNullOrEmpty(fbUrl)) {
            ContactPropertyEntry entryFburl = new ContactPropertyEntry();
            entryFburl.setName(ByteStringHelper.decode(new byte[]{}));
            entryFburl.setDecodedValue(fbUrl);
            properties.put(ByteStringHelper.decode(new byte[]{}), entryFburl);
        }
    }
}
