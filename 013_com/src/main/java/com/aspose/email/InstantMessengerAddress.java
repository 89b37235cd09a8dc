/*
 * Holds one instant messenger account as a mutable category, address and preferred flag. Equality
 * goes through toString, which formats category and address together; this covers both instance
 * overloads and the static op_Equality and op_Inequality helpers. hashCode and compareTo look only
 * at the address.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

/// <summary>
/// Represents an instant messenger address which consists of category and
/// address.
/// </summary>
@ApiMarker
public class InstantMessengerAddress implements Comparable<InstantMessengerAddress>{
	private InstantMessengerCategory category;
	private String address;
	private boolean prefered;
	public final boolean getPrefered() {
		return prefered;
	}

	public final void setPrefered(boolean value) {
		prefered = value;
	}

	/**
	 * Gets and sets <seealso cref="InstantMessengerCategory"/> of the
	 * instant messenger account.
	 */
	public final InstantMessengerCategory getCategory() {
		return this.category;
	}
	
	public final void setCategory(InstantMessengerCategory value) {
		this.category = value;
	}

	/**
	 * Gets and sets address of the instant messenger account.
	 */
	public final String getAddress() {
		return this.address;
	}
	
	public final void setAddress(String value) {
		this.address = value;
	}

	@Override
	public String toString() {
		// This string is also the key for equality, so any change to this format changes which
		// addresses compare equal.
		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { getCategory(), getAddress() });
	}

	@Override
	public int hashCode() {
		// Only the address feeds the hash, and a null address hashes to 0.
		return (getAddress() == null) ? 0 : getAddress().hashCode();
	}

	/**
	 * Rejects null with an argument exception; otherwise it returns the argument's own hashCode,
	 * not this instance's.
	 */
	public final int hashCode(InstantMessengerAddress obj) {
		if (obj == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		} else {
			if (TypeConverter.isInstance(obj, InstantMessengerAddress.class)) {
				return obj.hashCode();

			} else {
				throw new AsposeArgumentException("Parameter type is not supported");
			}
		}

	}

	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else {
			if (!TypeConverter.isInstance(obj, InstantMessengerAddress.class)) {
				return false;
			}
		}
		return this.equals((InstantMessengerAddress) obj);
		
	}

	public final boolean equals(InstantMessengerAddress obj) {
		if (obj == null)
			return false;

		// Compares the formatted strings from toString, so both category and address take part
		// here, unlike compareTo, which uses the address alone.
		return StringHelper.areEqual(this.toString(), obj.toString());
	}

	/**
	 * Comparer-style overload: two nulls are equal, a single null is unequal, and otherwise
	 * x.equals(y) decides.
	 */
	public final boolean equals(InstantMessengerAddress x, InstantMessengerAddress y) {
		if ((x == null) && (y == null))
			return true;

		if ((x == null) || (y == null))
			return false;

		return x.equals(y);
	}

	public static boolean op_Equality(InstantMessengerAddress x, InstantMessengerAddress y) {
		if ((x == null) && (y == null))
			return true;
		else if ((x == null) || (y == null))
			return false;
		else
			return x.equals(y);
	}

	public static boolean op_Inequality(InstantMessengerAddress x, InstantMessengerAddress y) {
		return !InstantMessengerAddress.op_Equality(x, y);
	}

	/**
	 * A null argument sorts before this instance, so the method returns 1. Otherwise only the two
	 * addresses are compared, with the option passed as 3.
	 */
	public final int compareTo(InstantMessengerAddress obj) {
		if (obj == null)
			return 1;
		return StringHelper.compare(this.getAddress(), obj.getAddress(), (short) 3);
	}
}
