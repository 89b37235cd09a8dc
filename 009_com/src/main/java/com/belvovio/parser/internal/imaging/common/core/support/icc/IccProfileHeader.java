package com.belvovio.parser.internal.imaging.common.core.support.icc;

import com.belvovio.parser.internal.components.graphics.engine.imaging.conversion.NumericConverter;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;

/**
 * A class that contains ICC profile header.
 */
public class IccProfileHeader extends CloneableBase
{
	/**
	 * The size of the profile, in bytes.
	 */
	public long size;

	/**
	 * The preferred CMM type.
	 */
	public long cmmType;

	/**
	 * The profile version number.
	 */
	public long version;

	/**
	 * The profile/device class.
	 */
	public int deviceClass;

	/**
	 * The data color space.
	 */
	public int colorSpace;

	/**
	 * The profile connection space (PCS).
	 */
	public int pcs;

	/**
	 * The date and time of the profile creation.
	 */
	public DateTimeValue date = new DateTimeValue();

	/**
	 * The profile file signature.
	 */
	public long magic;

	/**
	 * The primary platform for which the profile was created.
	 */
	public long platform;

	/**
	 * The profile flags.
	 */
	public long flags;

	/**
	 * The device manufacturer of the device for which this profile is created.
	 */
	public long manufacturer;

	/**
	 * The model of the device for which this profile is created.
	 */
	public long model;

	/**
	 * Device setup attributes.
	 */
	public long attributes;

	/**
	 * The rendering intent.
	 */
	public int renderingIntent;

	/**
	 * The illuminant.
	 */
	public Vector3 illuminant = new Vector3();

	/**
	 * The creator of the profile.
	 */
	public long creator;

	/**
	 * The profile ID bytes.
	 */
	public byte[] profileId;

	/**
	 * The reserved bytes.
	 */
	public byte[] reserved;

	/**
	 * Returns string, describing this object.
	 */
	@Override
	public String toString()
	{
		// The profileId and reserved arrays must both be non-null, and reserved must hold at least
		// one byte. Otherwise the calls further down throw.
		TextBuffer sb = new TextBuffer();
		sb.appendFormat("[Size={0};", NumericConverter.toUnsignedString(this.size));
		sb.appendFormat(" CmmId={0};", NumericConverter.toUnsignedString(this.cmmType));

		// The version is split into four bytes and printed from index 3 down to index 0, so the
		// field order follows how uintToBytes lays out the value.
		byte[] bytes = BytesConverter.uintToBytes(this.version);
		sb.appendFormat(
			" Version={0:x}.{1:x}.{2:x}.{3:x};",
			NumericConverter.toHexValue(bytes[3]),
			NumericConverter.toHexValue(bytes[2]),
			NumericConverter.toHexValue(bytes[1]),
			NumericConverter.toHexValue(bytes[0]));

		sb.appendFormat(" DeviceClass={0};", ColorUtil.deviceClassName(this.deviceClass));
		sb.appendFormat(" ColorSpace={0};", NumericConverter.signatureToString(this.colorSpace));
		sb.appendFormat(" Pcs={0};", NumericConverter.signatureToString(this.pcs));
		sb.appendFormat(" Date={0};", NumericConverter.dateToString(this.date));

		// The signature is printed as four characters, from index 3 down to index 0. Each byte is
		// cast straight to char, and a byte above 0x7F sign-extends to a char near 0xFFFF.
		bytes = BytesConverter.uintToBytes(this.magic);
		sb.appendFormat(
			" Magic={0}{1}{2}{3};",
			NumericConverter.charToString((char)bytes[3]),
			NumericConverter.charToString((char)bytes[2]),
			NumericConverter.charToString((char)bytes[1]),
			NumericConverter.charToString((char)bytes[0]));

		sb.appendFormat(" Platform={0};", NumericConverter.toUnsignedString(this.platform));
		sb.appendFormat(" Flags={0};", NumericConverter.toUnsignedString(this.flags));
		sb.appendFormat(" Manufacturer={0};", NumericConverter.toUnsignedString(this.manufacturer));
		sb.appendFormat(" Model={0};", NumericConverter.toUnsignedString(this.model));
		sb.appendFormat(" Attributes={0};", NumericConverter.toUnsignedString(this.attributes));
		sb.appendFormat(" RenderingIntent={0};", NumericConverter.signatureToString(this.renderingIntent));
		sb.appendFormat(" Illuminant={0};", NumericConverter.vectorToString(this.illuminant));
		sb.appendFormat(" Creator={0};", NumericConverter.toUnsignedString(this.creator));

		// The ID bytes are joined with no separator between them.
		TextBuffer sbProfileId = new TextBuffer();
		for (byte b : this.profileId)
		{
			sbProfileId.appendFormat("{0:x}", NumericConverter.toHexValue(b));
		}
		sb.appendFormat(" ProfileID={0};", sbProfileId);

		// Only the first reserved byte is printed; the rest are left out of the text.
		sb.appendFormat(" Reserved={0}]", NumericConverter.toHexValue(this.reserved[0]));
		return sb.toString();
	}

	/**
	 * Copy this instance to another.
	 * 
	 * @param copy the instance that receives the values
	 */
	public void copyTo(IccProfileHeader copy)
	{
		copy.size = this.size;
		copy.cmmType = this.cmmType;
		copy.version = this.version;
		copy.deviceClass = this.deviceClass;
		copy.colorSpace = this.colorSpace;
		copy.pcs = this.pcs;
		// The date and illuminant are copied into the target's own objects, so copy.date and
		// copy.illuminant must already be non-null.
		this.date.copyTo(copy.date);
		copy.magic = this.magic;
		copy.platform = this.platform;
		copy.flags = this.flags;
		copy.manufacturer = this.manufacturer;
		copy.model = this.model;
		copy.attributes = this.attributes;
		copy.renderingIntent = this.renderingIntent;
		this.illuminant.copyTo(copy.illuminant);
		copy.creator = this.creator;
		// The two arrays are assigned by reference, so both headers then share the same profileId
		// and reserved arrays.
		copy.profileId = this.profileId;
		copy.reserved = this.reserved;
	}

	/**
	 * Creates copy of this instance.
	 * 
	 * @return Copy of this instance.
	 */
	public IccProfileHeader copy()
	{
		IccProfileHeader copy = new IccProfileHeader();
		this.copyTo(copy);
		return copy;
	}

	/**
	 * Creates copy of this instance.
	 * 
	 * @return Copy of this instance.
	 */
	@Override
	public Object clone()
	{
		return copy();
	}

	/**
	 * Checks if content of other object of same type is equals to this instance.
	 */
	private boolean isContentEqual(IccProfileHeader other)
	{
		// equals has already ruled out null and other types before this is called.
		return
			other.size == this.size &&
			other.cmmType == this.cmmType &&
			other.version == this.version &&
			other.deviceClass == this.deviceClass &&
			other.colorSpace == this.colorSpace &&
			other.pcs == this.pcs &&
			ObjectHelper.areEqual(other.date, this.date) &&
			other.magic == this.magic &&
			other.platform == this.platform &&
			other.flags == this.flags &&
			other.manufacturer == this.manufacturer &&
			other.model == this.model &&
			other.attributes == this.attributes &&
			other.renderingIntent == this.renderingIntent &&
			ObjectHelper.areEqual(other.illuminant, this.illuminant) &&
			other.creator == this.creator &&
			ObjectHelper.areEqual(other.profileId, this.profileId) &&
			ObjectHelper.areEqual(other.reserved, this.reserved);
	}

	/**
	 * Returns true if other object of same class has equal content. {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Null is checked first, so a null argument returns false before any cast.
		if (ObjectHelper.isSameReference(null, obj))
		{
			return false;
		}

		if (ObjectHelper.isSameReference(this, obj))
		{
			return true;
		}

		if (!(obj instanceof IccProfileHeader))
		{
			return false;
		}

		return this.isContentEqual((IccProfileHeader) obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	/**
	 * The cast throws ClassCastException when value is not an IccProfileHeader.
	 */
	@Override
	public void CloneTo(Object value)
	{
		copyTo((IccProfileHeader)value);
	}
}
