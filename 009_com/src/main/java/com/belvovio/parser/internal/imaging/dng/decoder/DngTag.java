package com.belvovio.parser.internal.imaging.dng.decoder;

public class DngTag {

	private long tagId;
	private String description;
	private String format;
	private String unit;
	private String version;
	private long count;
	private long valueOffset;
	private int type;
	private String prefix;
	private String[] values;
	private long length;

	/**
	 * Package-private, so tags are created only by code in the decoder package, such as
	 * DecoderContext.
	 */
	DngTag() {
	}

	/**
	 * Gets ID of tag
	 */
	public long getTagId() {
		return tagId;
	}

	/**
	 * Sets ID of tag
	 */
	public void setTagId(long value) {
		// Masking keeps only the low 32 bits, so the ID is held as an unsigned 32-bit value. For
		// example, -1 is stored as 4294967295.
		tagId = value & 0xFFFFFFFFL;
	}

	/**
	 * Gets description of tag
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets description of tag
	 */
	public void setDescription(String value) {
		description = value;
	}

	/**
	 * Gets format of tag
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * Sets format of tag
	 */
	public void setFormat(String value) {
		format = value;
	}

	/**
	 * Gets unit of tag
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * Sets unit of tag
	 */
	public void setUnit(String value) {
		unit = value;
	}

	/**
	 * Gets version of tag
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets version of tag
	 */
	public void setVersion(String value) {
		version = value;
	}

	/**
	 * Gets count of tag
	 */
	public long getCount() {
		return count;
	}

	/**
	 * Sets count of tag
	 */
	public void setCount(long value) {
		count = value;
	}

	/**
	 * Gets value offset of tag
	 */
	public long getValueOffset() {
		return valueOffset;
	}

	/**
	 * Sets value offset of tag
	 */
	public void setValueOffset(long value) {
		// Uses the same unsigned 32-bit masking as the tag ID. Any bits above 0xFFFFFFFF are
		// dropped.
		valueOffset = value & 0xFFFFFFFFL;
	}

	/**
	 * Gets Type of tag
	 */
	public int getType() {
		return type;
	}

	/**
	 * Sets Type of tag
	 */
	public void setType(int value) {
		type = value;
	}

	/**
	 * Sets prefix of tag
	 */
	public void setPrefix(String value) {
		prefix = value;
	}

	/**
	 * Gets array of values of tag
	 */
	public String[] getValues() {
		return values;
	}

	/**
	 * Sets length of tag
	 */
	public void setLength(long value) {
		length = value;
	}
}
