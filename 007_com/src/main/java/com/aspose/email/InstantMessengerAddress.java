/*
 * Holds one instant-messenger entry: a category, an address string and a preferred flag. Equality
 * compares the formatted toString text, which combines category and address, while hashing and
 * ordering use only the address.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.AsposeCastHelper;

public class InstantMessengerAddress implements Comparable {

	public boolean getPrefered() {
		return prefered;
	}

	public void setPrefered(boolean value) {
		prefered = value;
	}

	public InstantMessengerCategory getCategory() {
		return category;
	}

	public void setCategory(InstantMessengerCategory value) {
		category = value;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String value) {
		address = value;
	}

	@Override
	public String toString() {
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getCategory(), getAddress() });
	}

	@Override
	public int hashCode() {
		// A null address hashes to 0 instead of throwing.
		if ((getAddress() == null)) {
			return 0;
		}
		return getAddress().hashCode();
	}

	/**
	 * Returns the hash of other, not of this instance; a null argument throws.
	 */
	public int hashCode(InstantMessengerAddress other) {
		if (other == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		if (!AsposeCastHelper.isInstanceOf(other, InstantMessengerAddress.class)) {
			throw new AsposeArgumentException("Parameter is not compatible");
		}
		return other.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if ((obj == null)) {
			return false;
		}
		// A non-null object of another type throws rather than returning false.
		if (!AsposeCastHelper.isInstanceOf(obj, InstantMessengerAddress.class)) {
			throw new AsposeArgumentException("Parameter is not compatible");
		}
		return equals((InstantMessengerAddress) obj);
	}

	public boolean equals(InstantMessengerAddress other) {
		if (((other == null))) {
			return false;
		}
		// Two entries are equal when their toString texts match, so the category counts as well as
		// the address.
		return StringHelper.areEqual(toString(), other.toString() );
	}

	/**
	 * This instance method ignores this and compares left with right; two nulls count as equal and
	 * one null as unequal.
	 */
	public boolean equals(InstantMessengerAddress left, InstantMessengerAddress right) {

		if (((left == null)) && ((right == null))) {
			return true;
		}

		if (((left == null)) || ((right == null))) {
			return false;
		}

		return left.equals(right);
	}

	public static boolean op_Equality(InstantMessengerAddress left, InstantMessengerAddress right) {

		if (((left == null)) && ((right == null))) {
			return true;
		}

		if (((left == null)) || ((right == null))) {
			return false;
		}

		return left.equals(right);
	}

	public static boolean op_Inequality(InstantMessengerAddress left, InstantMessengerAddress right) {

		// Negates op_Equality and keeps the same null rules.
		boolean op_Equality = op_Equality(left, right);

		if (!op_Equality) {
			return true;
		}

		return false;
	}

	public int compareTo(InstantMessengerAddress other) {
		if (other == null) {
			// A null other sorts before this instance.
			return 1;
		}

		// Ordering looks only at the address; the category and the preferred flag do not affect
		// it.
		return StringHelper.compare(getAddress(), other.getAddress(),(short) 3);
	}
	
	@Override
	public int compareTo(Object obj) {
		// The cast makes any argument that is not an InstantMessengerAddress raise
		// ClassCastException.
		return compareTo((InstantMessengerAddress)obj);		
	}

	private InstantMessengerCategory category;

	private String address;

	private boolean prefered;
}
