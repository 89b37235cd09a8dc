package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Defines a range sequence set.
 */
public class RangeSeqSet extends SequenceSetBaseValue {
	/**
	 * Defines the starting value of the range.
	 */
	private SimpleSeqSet startRange;
	/**
	 * Defines the ending value of the range.
	 */
	private SimpleSeqSet endRange;

	/**
	 * Constructor.
	 */
	public RangeSeqSet() {
	}

	/**
	 * Constructor.
	 * 
	 * @param startRange Defines the starting value of the range.
	 */
	public RangeSeqSet(SimpleSeqSet startRange) {
		this.setStartRange(startRange);
	}

	/**
	 * Constructor.
	 * 
	 * @param startRange Defines the starting value of the range.
	 * @param endRange Defines the ending value of the range.
	 */
	public RangeSeqSet(SimpleSeqSet startRange, SimpleSeqSet endRange) {
		this.setStartRange(startRange);
		this.setEndRange(endRange);
	}

	/**
	 * Constructor.
	 * 
	 * @param startRange Defines the starting value of the range.
	 */
	public RangeSeqSet(String startRange) {
		this.setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
	}

	/**
	 * Constructor.
	 * 
	 * @param startRange Defines the starting value of the range.
	 * @param endRange Defines the ending value of the range.
	 */
	public RangeSeqSet(String startRange, String endRange) {
		this.setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
		this.setEndRange(SimpleSeqSet.to_SimpleSeqSet(endRange));
	}

	/**
	 * Returns a string based on the value of the specified object.
	 * 
	 * @param range The object to convert.
	 * @return System.String.
	 */
	public static String to_String(RangeSeqSet range) {
		return ((range == null) ? null : range.toString());
	}

	/**
	 * Defines the starting value of the range.
	 * 
	 * @return com.aspose.email.SimpleSeqSet.
	 */
	public final SimpleSeqSet getStartRange() {
		return this.startRange;
	}

	/**
	 * Defines the starting value of the range.
	 * 
	 * @param value com.aspose.email.SimpleSeqSet.
	 */
	public final void setStartRange(SimpleSeqSet value) {
		this.startRange = value;
	}

	/**
	 * Defines the ending value of the range.
	 * 
	 * @return com.aspose.email.SimpleSeqSet.
	 */
	public final SimpleSeqSet getEndRange() {
		return this.endRange;
	}

	/**
	 * Defines the ending value of the range.
	 * 
	 * @param value com.aspose.email.SimpleSeqSet.
	 */
	public final void setEndRange(SimpleSeqSet value) {
		this.endRange = value;
	}

	/**
	 * Returns a string that represents the current object.
	 * 
	 * @return A string.
	 */
	@Override
	public String toString() {
		return (((this.getStartRange() != null) && (this.getStartRange().getValue() != null)) ||
			((this.getEndRange() != null) && (this.getEndRange().getValue() != null)))
			? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{
				((this.getStartRange() != null) && (this.getStartRange().getValue() != null)) ? this.getStartRange().getValue() : "*",
				((this.getEndRange() != null) && (this.getEndRange().getValue() != null)) ? this.getEndRange().getValue() : "*"})
			: "";
	}
}
