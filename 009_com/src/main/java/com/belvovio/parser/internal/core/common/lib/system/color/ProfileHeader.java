/*
 * Holds the fields of a color profile header and provides text, copy, clone and equality behavior
 * for them. copyFrom writes this header's values into its argument, and cloneHeader, clone, Clone
 * and CloneTo all build on it. The date and illuminant are copied through their own copyTo, while
 * the two byte arrays end up shared. equals compares every field, using ObjectHelper.objectsEqual
 * for the object-valued ones.
 */
package com.belvovio.parser.internal.core.common.lib.system.color;

import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public class ProfileHeader extends ValueHolder {
    public long size;
    public long cmmId;
    public long version;
    public int deviceClass;
    public int colorSpace;
    public int pcs;
    public DateTimeValue creationDate;
    public long magic;
    public long platform;
    public long flags;
    public long manufacturer;
    public long model;
    public long attributes;
    public int renderingIntent;
    public XyzValue illuminant;
    public long creator;
    public byte[] profileId;
    public byte[] reserved;

    /**
     * The date and illuminant objects exist from construction because copyFrom copies into the
     * target's instances instead of replacing them. profileId and reserved stay null until they
     * are assigned.
     */
    public ProfileHeader() {
        creationDate = new DateTimeValue();
        illuminant = new XyzValue();
    }

    @Override
    public String toString() {
        TextBuffer result = new TextBuffer();
        result.appendFormat("[Size={0};", size);
        result.appendFormat(" CmmId={0};", cmmId);
        byte[] versionBytes = ByteConverter.getBytesUInt32(version);
        // The four bytes of version are printed in hex from index 3 down to 0, and magic below is
        // printed in the same order as characters.
        result.appendFormat(" Version={0:x}.{1:x}.{2:x}.{3:x};", versionBytes[3], versionBytes[2], versionBytes[1], versionBytes[0]);
        result.appendFormat(" DeviceClass={0};", ColorMath.deviceClassName(deviceClass));
        result.appendFormat(" ColorSpace={0};", colorSpace);
        result.appendFormat(" Pcs={0};", pcs);
        result.appendFormat(" Date={0};", creationDate);
        byte[] magicBytes = ByteConverter.getBytesUInt32(magic);
        result.appendFormat(" Magic={0}{1}{2}{3};", (char) magicBytes[3], (char) magicBytes[2], (char) magicBytes[1], (char) magicBytes[0]);
        result.appendFormat(" Platform={0};", platform);
        result.appendFormat(" Flags={0};", flags);
        result.appendFormat(" Manufacturer={0};", manufacturer);
        result.appendFormat(" Model={0};", model);
        result.appendFormat(" Attributes={0};", attributes);
        result.appendFormat(" RenderingIntent={0};", renderingIntent);
        result.appendFormat(" Illuminant={0};", illuminant);
        result.appendFormat(" Creator={0};", creator);

        TextBuffer idStr = new TextBuffer();
        // profileId and reserved must be set before toString is called, and reserved needs at
        // least one element; only its first byte is printed. Id bytes are printed in hex with no
        // separator.
        for (byte b : profileId) {
            idStr.appendFormat("{0:x}", b);
        }
        result.appendFormat(" ProfileID={0};", idStr);
        result.appendFormat(" Reserved={0}]", reserved[0]);

        return result.toString();
    }

    /**
     * Writes this header's values into other, which must be non-null and must already hold date
     * and illuminant objects to receive the copies.
     */
    public void copyFrom(ProfileHeader other) {
        other.size = this.size;
        other.cmmId = this.cmmId;
        other.version = this.version;
        other.deviceClass = this.deviceClass;
        other.colorSpace = this.colorSpace;
        other.pcs = this.pcs;
        this.creationDate.copyTo(other.creationDate);
        other.magic = this.magic;
        other.platform = this.platform;
        other.flags = this.flags;
        other.manufacturer = this.manufacturer;
        other.model = this.model;
        other.attributes = this.attributes;
        other.renderingIntent = this.renderingIntent;
        this.illuminant.copyTo(other.illuminant);
        other.creator = this.creator;
        // These are plain assignments, so both headers then share the same profileId and reserved
        // arrays.
        other.profileId = this.profileId;
        other.reserved = this.reserved;
    }

    public ProfileHeader cloneHeader() {
        ProfileHeader clone = new ProfileHeader();
        copyFrom(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return cloneHeader();
    }

    private boolean equalsHeader(ProfileHeader other) {
        // All eighteen fields take part: primitives are compared with ==, and objects with
        // ObjectHelper.objectsEqual.
        return other.size == this.size
                && other.cmmId == this.cmmId
                && other.version == this.version
                && other.deviceClass == this.deviceClass
                && other.colorSpace == this.colorSpace
                && other.pcs == this.pcs
                && ObjectHelper.objectsEqual(other.creationDate, this.creationDate)
                && other.magic == this.magic
                && other.platform == this.platform
                && other.flags == this.flags
                && other.manufacturer == this.manufacturer
                && other.model == this.model
                && other.attributes == this.attributes
                && other.renderingIntent == this.renderingIntent
                && ObjectHelper.objectsEqual(other.illuminant, this.illuminant)
                && other.creator == this.creator
                && ObjectHelper.objectsEqual(other.profileId, this.profileId)
                && ObjectHelper.objectsEqual(other.reserved, this.reserved);
    }

    @Override
    public boolean equals(Object obj) {
        // Null and non-ProfileHeader arguments give false, and the same instance gives true,
        // before any field is compared.
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof ProfileHeader)) {
            return false;
        }
        return equalsHeader((ProfileHeader) obj);
    }

    @Override
    public Object Clone() {
        return cloneHeader();
    }

    @Override
    public void CloneTo(Object mbr) {
        // Writes this header into mbr; any other type fails the cast with ClassCastException.
        copyFrom((ProfileHeader) mbr);
    }
}
