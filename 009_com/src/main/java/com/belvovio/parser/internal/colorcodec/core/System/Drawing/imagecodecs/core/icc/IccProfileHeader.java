/*
 * Holds the fields of an ICC profile header as public values and supports formatting, copying and
 * comparison. toString renders them into one bracketed line, copyTo and copy duplicate them into
 * another header, and equals compares every field; both clone methods return a copy.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.internal.compat.adapters.ms.System.BigEndianConverter;
import com.belvovio.parser.internal.compat.adapters.ms.System.Objects2;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.compat.adapters.ms.lang.ValueStruct;

public class IccProfileHeader extends ValueStruct
{
	public long size;
	public long cmmId;
	public long version;
	public int deviceClass;
	public int colorSpace;
	public int pcs;
	/**
	 * date and illuminant are created with the header, and copyTo fills them in place rather than
	 * replacing them.
	 */
	public DateTimeValue date = new DateTimeValue();
	public long magic;
	public long platform;
	public long flags;
	public long manufacturer;
	public long model;
	public long attributes;
	public int renderingIntent;
	public XyzValue illuminant = new XyzValue();
	public long creator;
	/**
	 * toString needs profileId and reserved to be non-null, with reserved holding at least one
	 * element.
	 */
	public byte[] profileId;
	public byte[] reserved;

	@Override
	public String toString()
	{
		com.belvovio.parser.internal.compat.adapters.ms.System.Text.TextBuilder res = new com.belvovio.parser.internal.compat.adapters.ms.System.Text.TextBuilder();

		res.appendFormat("[Size={0};", TypeCast.cloneIfCloneable(size));

		res.appendFormat(" CmmId={0};", TypeCast.cloneIfCloneable(cmmId));

		// The version bytes are printed in hex from index 3 down to index 0 of the converted
		// array, joined with dots.
		byte[] versionBytes = BigEndianConverter.uintToBytes(version);

		res.appendFormat(" Version={0:x}.{1:x}.{2:x}.{3:x};", TypeCast.cloneIfCloneable(versionBytes[3]), TypeCast.cloneIfCloneable(versionBytes[2]), TypeCast.cloneIfCloneable(versionBytes[1]), TypeCast.cloneIfCloneable(versionBytes[0]));

		res.appendFormat(" DeviceClass={0};", IccUtils.getProfileClassName(deviceClass));

		res.appendFormat(" ColorSpace={0};", TypeCast.cloneIfCloneable(colorSpace));

		res.appendFormat(" Pcs={0};", TypeCast.cloneIfCloneable(pcs));

		res.appendFormat(" Date={0};", TypeCast.cloneIfCloneable(date));

		// Magic is printed the same way, with each byte cast to a char, giving four characters and
		// no separator.
		byte[] magicBytes = BigEndianConverter.uintToBytes(magic);

		res.appendFormat(" Magic={0}{1}{2}{3};", TypeCast.cloneIfCloneable((char) magicBytes[3]), TypeCast.cloneIfCloneable((char) magicBytes[2]), TypeCast.cloneIfCloneable((char) magicBytes[1]), TypeCast.cloneIfCloneable((char) magicBytes[0]));

		res.appendFormat(" Platform={0};", TypeCast.cloneIfCloneable(platform));

		res.appendFormat(" Flags={0};", TypeCast.cloneIfCloneable(flags));

		res.appendFormat(" Manufacturer={0};", TypeCast.cloneIfCloneable(manufacturer));

		res.appendFormat(" Model={0};", TypeCast.cloneIfCloneable(model));

		res.appendFormat(" Attributes={0};", TypeCast.cloneIfCloneable(attributes));

		res.appendFormat(" RenderingIntent={0};", TypeCast.cloneIfCloneable(renderingIntent));

		res.appendFormat(" Illuminant={0};", TypeCast.cloneIfCloneable(illuminant));

		res.appendFormat(" Creator={0};", TypeCast.cloneIfCloneable(creator));

		com.belvovio.parser.internal.compat.adapters.ms.System.Text.TextBuilder id = new com.belvovio.parser.internal.compat.adapters.ms.System.Text.TextBuilder();

		// Each byte of profileId is appended in hex with no separator; only reserved[0] is printed
		// from the reserved array.
		for (byte b : profileId)
			id.appendFormat("{0:x}", TypeCast.cloneIfCloneable(b));

		res.appendFormat(" ProfileID={0};", id);

		res.appendFormat(" Reserved={0}]", TypeCast.cloneIfCloneable(reserved[0]));

		return res.toString();
	}

    /**
     * Scalar fields are copied by value, and date and illuminant through their own copyTo.
     * profileId and reserved are assigned by reference, so a copy and its source share those
     * arrays and a change to one shows in the other.
     */
    public void copyTo(IccProfileHeader target)
    {
        target.size = this.size;
        target.cmmId = this.cmmId;
        target.version = this.version;
        target.deviceClass = this.deviceClass;
        target.colorSpace = this.colorSpace;
        target.pcs = this.pcs;
        this.date.copyTo(target.date);
        target.magic = this.magic;
        target.platform = this.platform;
        target.flags = this.flags;
        target.manufacturer = this.manufacturer;
        target.model = this.model;
        target.attributes = this.attributes;
        target.renderingIntent = this.renderingIntent;
        this.illuminant.copyTo(target.illuminant);
        target.creator = this.creator;
        target.profileId = this.profileId;
        target.reserved = this.reserved;
    }

    public IccProfileHeader copy()
    {
		IccProfileHeader clone = new IccProfileHeader();
        this.copyTo(clone);
        return clone;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean equalsFields(IccProfileHeader other)
    {
        // Check each field for equality
        return
            other.size == this.size &&
            other.cmmId == this.cmmId &&
            other.version == this.version &&
            other.deviceClass == this.deviceClass &&
            other.colorSpace == this.colorSpace &&
            other.pcs == this.pcs &&
            Objects2.equals(other.date, this.date) &&
            other.magic == this.magic &&
            other.platform == this.platform &&
            other.flags == this.flags &&
            other.manufacturer == this.manufacturer &&
            other.model == this.model &&
            other.attributes == this.attributes &&
            other.renderingIntent == this.renderingIntent &&
            Objects2.equals(other.illuminant, this.illuminant) &&
            other.creator == this.creator &&
            Objects2.equals(other.profileId, this.profileId) &&
            Objects2.equals(other.reserved, this.reserved);
    }

    @Override
    public boolean equals(Object obj)
    {
        // A null or non-header argument gives false and the same reference gives true before any
        // field is compared; date, illuminant and the two arrays go through Objects2.equals, and
        // the rest are compared with ==.
        if (Objects2.referenceEquals(null, obj))
        {
            return false;
        }

        if (Objects2.referenceEquals(this, obj))
        {
            return true;
        }

        if (!(obj instanceof IccProfileHeader))
        {
            return false;
        }

        return this.equalsFields((IccProfileHeader)obj);
    }

	/**
	 * Both this method and clone return copy(), so either spelling yields a new header that shares
	 * profileId and reserved with this one.
	 */
	@Override
	public Object Clone()
	{
		return copy();
	}
}
