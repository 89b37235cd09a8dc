/*
 * Holds one instant-messenger address as a mutable pair of category and address string. Equality
 * compares the combined text from toString, while hashCode and compareTo use the address alone.
 * The static op_Equality and op_Inequality helpers add null handling around equals.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.ObjectConverter;

/**
 * Represents Instant Messenger Address
*/
public class InstantMessengerAddress implements Comparable {
	/**
	 * returns the category
	 * 
	 * @return the category that the IM address belongs to
	*/
	public InstantMessengerCategory getCategory() {
		return category;
	}

	/**
	 * sets the category
	 * 
	 * @param value is the category that the IM address belongs to
	*/
	public void setCategory(InstantMessengerCategory value) {
		category = value;
	}

	private InstantMessengerCategory category;
	/**
	 * returns the address
	 * 
	 * @return the Instant Messenger address
	*/
	public String getAddress() {
		return address;
	}

	/**
	 * sets the address
	 * 
	 * @param value is the Instant Messenger address
	*/
	public void setAddress(String value) {
		address = value;
	}

	private String address;

	public InstantMessengerAddress() {
	}

	/**
	 * Builds the text from the category's display text and the address, e.g. AIM with "bob" gives
	 * "AIM: bob"; equals compares this text.
	 */
	public String toString() {
		return StringHelper.format("{0}: {1}", new Object[]{getCategory(), getAddress()});
	}

	/**
	 * Hashes the address only, so entries with the same address but different categories share a
	 * hash; with no address it falls back to the identity hash.
	 */
	public int hashCode() {
		return getAddress() == null ? super.hashCode() : getAddress().hashCode();
	}

	/**
	 * Returns the argument's own hashCode, not this object's, after rejecting null and non-address
	 * arguments.
	 */
	public int hashCode(Object a) {
		if (a == null)
			throw new AsposeArgumentNullException("Parameter can not be null");
		if (!ObjectConverter.isInstanceOf(a, InstantMessengerAddress.class))
			throw new AsposeArgumentException("Parameter is not compatible");
		return a.hashCode();
	}

	/**
	 * A null argument gives false, but an argument of another type throws instead of returning
	 * false.
	 */
	public boolean equals(Object a) {
		if (a == null)
			return false;
		if (!ObjectConverter.isInstanceOf(a, InstantMessengerAddress.class))
			throw new AsposeArgumentException("Parameter is not compatible");
		return StringHelper.areEqual(toString(), a.toString());
	}

	public boolean equals(Object a, Object b) {
		if (a == null && b == null)
			return true;
		if (a == null || b == null)
			return false;
		if (!ObjectConverter.isInstanceOf(a, InstantMessengerAddress.class))
			throw new AsposeArgumentException("Parameter is not compatible");
		return a.equals(b);
	}

	public static boolean op_Equality(InstantMessengerAddress a, InstantMessengerAddress b) {
		if (a == null && b == null)
			return true;
		if (a == null || b == null)
			return false;
		return a.equals(b);
	}

	public static boolean op_Inequality(InstantMessengerAddress a, InstantMessengerAddress b) {
		return !op_Equality(a, b);
	}

	/**
	 * Orders by address only, ignoring category; a null argument counts as smaller.
	 */
	public int compareTo(Object a) {
		if (a == null)
			return 1;
		if (!ObjectConverter.isInstanceOf(a, InstantMessengerAddress.class))
			throw new AsposeArgumentException("Parameter is not compatible");
		InstantMessengerAddress im = (InstantMessengerAddress) a;
		return StringHelper.compare(getAddress(), im.getAddress(), (short) 3);
	}
}
