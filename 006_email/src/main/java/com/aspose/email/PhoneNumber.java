package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;

/** 
 Represents a telephone number associated with a contact.
 
*/
public class PhoneNumber implements Comparable {
	/** 
	 the number is preferred
	*/
	private boolean prefered;
	/** 
	 the number is preferred
	*/
	public final boolean getPrefered() {
		return prefered;
	}

	public final void setPrefered(boolean value) {
		prefered = value;
	}

	private PhoneNumberCategory category;
	/** 
	 Gets or sets the category of the phone number..
	*/
	public final PhoneNumberCategory getCategory() {
		return category;
	}

	public final void setCategory(PhoneNumberCategory value) {
		category = value;
	}

	private String number;
	/** 
	 Gets or sets the phone number of the contact.
	*/
	public final String getNumber() {
		return number;
	}

	public final void setNumber(String value) {
		number = value;
	}

	/** 
	 Returns a string of this object
	 
	 @return Return string
	*/
	@Override
	public String toString() {
		return StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { getCategory(), getNumber() });
	}

	/** 
	 Returns hash code.
	 
	 @return Hash code
	*/
	@Override
	public int hashCode() {
		return (getNumber() == null) ? 0 : getNumber().hashCode();
	}

	/** 
	 Returns hash code.
	 
	 @param hash_parameter object
	 @return Hash code
	*/
	public int hashCode(PhoneNumber hash_parameter) {
		if (hash_parameter == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		if (!TypeCast.isInstanceOf(hash_parameter, PhoneNumber.class)) {
			throw new AsposeArgumentException("Parameter type is not supported");
		}
		return hash_parameter.hashCode();
	}

	/**
	 * Determines whether the specified object is equal to the current object.
	 * 
	 * @param obj Specified object is equal to the current object.
	 * @return true, if the specified object is equal to the current object, otherwise false.
	 */
	public final boolean equals(PhoneNumber obj) {
		if (obj == null) {
			return false;
		}
		return StringUtils.equals(this.toString(), obj.toString());

	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!TypeCast.isInstanceOf(obj, PhoneNumber.class)) {
			throw new AsposeArgumentException("Parameter type is not supported");
		}

		return equals((PhoneNumber) obj);
	}

	/** 
	 Determines whether the specified objects are equal.
	 
	 @param objOne First specified object.
	 @param objTwo Second specified object.
	 @return true, if the specified objects are equal, otherwise false.
	*/
	public final boolean equals(PhoneNumber objOne, PhoneNumber objTwo) {
		if ((objOne == null) && (objTwo == null)) {
			return true;
		}
		if ((objOne == null) || (objTwo == null)) {
			return false;
		}
		if (!TypeCast.isInstanceOf(objOne, PhoneNumber.class)) {
			throw new AsposeArgumentException("Parameter type is not supported");
		}

		return objOne.equals(objTwo);
	}

	/** 
	 Determines whether the two specified objects are equal.
	 
	 @param a One Object to compare.
	 @param b Another object to compare.
	 @return true, if the specified objects are equal, otherwise false.
	*/
	public static boolean op_Equality(PhoneNumber a, PhoneNumber b) {
		if ((a == null) && (b == null)) {
			return true;
		} else if ((a == null) || (b == null)) {
			return false;
		} else {
			return a.equals(b);
		}
	}

	public static boolean op_Inequality(PhoneNumber a, PhoneNumber b) {
		if (!(op_Equality(a, b))) {
			return true;
		} else {
			return false;
		}
	}

	/** 
	 Compare current object with another object.
	 
	 @param that Another object.
	 @return Integer value.
	*/
	public final int compareTo(PhoneNumber that) {
		if (that == null) {
			return 1;
		}
		return StringUtils.compare(this.getNumber(), that.getNumber(), (short) 3);
	}

	/** 
	 Compare current object with another object.
	 
	 @param that Another object.
	 @return Integer value.
	*/
	@Override
	public int compareTo(Object that) {
		return this.compareTo((PhoneNumber) that);
	}

}
