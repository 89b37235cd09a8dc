package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;

/**  
 * Represents base class for managing date values.
 */
abstract class DateTimeValue {

	/**
	 * Stores the value of a date.
	 */
	private DateTime value = new DateTime();

	/**
	 * Returns the date.
	 * 
	 * @return the date.
	 */
	public final DateTime getDate() {
		return value;
	}

	/** The key. */
	private final String key;

	/**
	 * Initializes a new instance of the class.
	 * 
	 * @param date
	 *            the date.
	 * @param key
	 *            the key.
	 */
	protected DateTimeValue(DateTime date, String key) {
		date.CloneTo(value);
		this.key = key;
	}

	/**
	 * Should override the method to calculate the correct hash code.
	 * 
	 * @return the hash code.
	 */
	@Override
	public int hashCode() {
		return this.key.hashCode();
	}

	/**
	 * Should override the method to make a correct equals comparison.
	 * 
	 * @param obj
	 *            the obj.
	 * @return true, if the values are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		DateTimeValue otherValue = (DateTimeValue) ResponseCodeFormatter
				.tryCast(obj, DateTimeValue.class);
		return this.isSameAs(otherValue);
	}

	/**
	 * Determines whether the specified date time value is same date.
	 * 
	 * @param otherValue
	 *            the other date time value.
	 * @return the true, if dates are same.
	 */
	public boolean isSameAs(DateTimeValue otherValue) {
		if (otherValue == null) {
			return false;
		}

		return DateTime.op_Equality(otherValue.value, this.value);
	}

	/**
	 * Converts the date part to the human readable string
	 * 
	 * @return the string representation of the date value
	 */
	@Override
	public String toString() {
		return this.value.toString(this.key);
	}
}
