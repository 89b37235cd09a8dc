package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

public class PhoneNumber implements Comparable<PhoneNumber> {
	private boolean prefered;

	/**
	 * Gets or sets value indicates whether by default use this phone to contact the user
	 * 
	 * @return true if this phone is prefered to use; otherwise false.
	 */
	public final boolean getPrefered() {
		return prefered;
	}

	public final void setPrefered(boolean value) {
		prefered = value;
	}

	/**
	 * Gets or sets phone category
	 * 
	 * @return Phone number category.
	 */
	private PhoneNumberCategory category;

	public final PhoneNumberCategory getCategory() {
		return category;
	}

	public final void setCategory(PhoneNumberCategory value) {
		category = value;
	}

	/**
	 * Gets or sets the actual phone number
	 * 
	 * @return Phone number
	 */

	private String number;

	public final String getNumber() {
		return number;
	}

	public final void setNumber(String value) {
		number = value;
	}

	/**
	 * Returns the category and the number as a string.
	 */
	@Override
	public String toString() {
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getCategory(), getNumber() });
	}

	/**
	 * Default implementation return number hash code.
	 * 
	 * @return The hash code of number if not null, otherwise zero.
	 */
	@Override
	public int hashCode() {
		return getNumber() == null ? 0 : getNumber().hashCode();
	}

	public int hashCode(PhoneNumber obj) {
		if (obj == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		if (!ResponseCodeFormatter.isInstanceOf(obj, PhoneNumber.class)) {
			throw new AsposeArgumentException("Parameter type is not supported");
		}
		return obj.hashCode();
	}

	public final boolean equals(PhoneNumber obj) {
		if (obj == null) {
			return false;
		}

		return StringHelper.areEqual(this.toString(), obj.toString());
	}

	@Override
	public  boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!ResponseCodeFormatter.isInstanceOf(obj, PhoneNumber.class)) {
			throw new AsposeArgumentException("Parameter type is not supported");
		}

		return equals((PhoneNumber) obj);
	}

	public final boolean equals(PhoneNumber x, PhoneNumber y) {
		if (x == null && y == null) {
			return true;
		} 
		if (x == null || y == null) {
			return false;
		} 
		if (!ResponseCodeFormatter.isInstanceOf(x, PhoneNumber.class)) {
			throw new AsposeArgumentException("Parameter type is not supported");
		}
		return x.equals(y);
		
	}

	public static boolean op_Equality(PhoneNumber left, PhoneNumber right) {
		if (left == null && right == null) {
			return true;
		} 
		if (left == null || right == null) {
			return false;
		} 
		return left.equals(right);
	
	}

	public static boolean op_Inequality(PhoneNumber left, PhoneNumber right) {
		return !op_Equality(left, right);
	}

	/**
	 * Compares phone numbers by their number field
	 * 
	 * @param obj A {@link PhoneNumber} object to compare to the current instance.
	 * @return 1 if obj is null, otherwise the result of comparing the numbers.
	 */
	@Override
	public final int compareTo(PhoneNumber obj) {
		if (obj == null) {
			return 1;
		}

		return StringHelper.compare(this.getNumber(), obj.getNumber(), (short) 3);
	}
}
