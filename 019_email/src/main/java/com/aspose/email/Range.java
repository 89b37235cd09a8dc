package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.DateTime;

/**
 * This class specifies a date range.
 */
public class Range {
	/**
	 * Start date of the range.
	 */
	private DateTime startTime = new DateTime();
	/**
	 * End date of the range.
	 */
	private DateTime endTime = new DateTime();

	/**
	 * Initializes a new instance of the Range class.
	 */
	public Range() {
	}

	/**
	 * Initializes a new instance of the Range class with preset values.
	 * 
	 * @param start Start date of the range.
	 * @param end End date of the range.
	 */
	public Range(java.util.Date start, java.util.Date end) {
		this(DateTime.fromJava(start), DateTime.fromJava(end));
	}

	Range(DateTime start, DateTime end) {
		start.CloneTo(startTime);
		end.CloneTo(endTime);
	}

	/**
	 * Gets start date value.
	 */
	public final java.util.Date getStart() {
		return DateTime.toJava(this.getStartTime());
	}

	DateTime getStartTime() {
		return this.startTime;
	}
	/**
	 * Sets start date value.
	 */
	public final void setStart(java.util.Date value) {
		this.setStartTime(DateTime.fromJava(value));
	}

	void setStartTime(DateTime value) {
		value.CloneTo(this.startTime);
	}

	/**
	 * Gets end date value.
	 */
	public final java.util.Date getEnd() {
		return DateTime.toJava(this.getEndTime());
	}

	DateTime getEndTime() {
		return this.endTime;
	}
	/**
	 * Sets end date value.
	 */
	public final void setEnd(java.util.Date value) {
		this.setEndTime(DateTime.fromJava(value));
	}

	void setEndTime(DateTime value) {
		value.CloneTo(this.endTime);
	}

	/** 
	 Returns a string that represents the current object.
	 
	 @return System.String.
	*/
	public String toString() {
		return StringHelper.format(StringDecoder.decode(new byte[]{}),
			new Object[]{TypeHelper.toObject(this.startTime), TypeHelper.toObject(this.endTime)});
	}
}
