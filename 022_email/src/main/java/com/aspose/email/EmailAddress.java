package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;

/** Represents Email Address */
@ClassMarker
public class EmailAddress 
	extends MailAddress 
	implements Comparable<EmailAddress> {

	public EmailAddress() {
		super();
	}
	
	/** Initializes a new instance of &quot;EmailAddress&quot; class with the specified email address
	 * @param address A String that contains an email address. */
	public EmailAddress(String address) {
		super(address);
	}
	
	/**
	 * Initializes a new instance of &quot;EmailAddress&quot; class with the specified email address and display name.
	 * @param address A String that contains an email address.
	 * @param displayName A String that contains the display name associated with the address.
	 */
	public EmailAddress(String address, String displayName) {
		super(address, displayName, true);
	}
	
    private EmailAddressCategory category;
    private String routingType; 
    private boolean prefered;  

    /**	Returns the value indicating whether the address is preferred or not */
    public final boolean getPrefered() { return prefered; }
    /** If set to true, indicates that the address is the preferred one in its category. */
    public final void setPrefered(boolean value) { prefered = value; }


    /** Gets the category of the email address. <see cref="EmailAddressCategory"/> */
    public final EmailAddressCategory getCategory() { return category; }
    /** Sets the category of the email address. <see cref="EmailAddressCategory"/> */
    public final void setCategory(EmailAddressCategory value) { category = value; }
	
    /** Returns routing type for address */
    public final String getRoutingType() { return routingType; }
    /** Sets routing type for address */
    public final void setRoutingType(String value) { routingType = value; }

    /** Returns a string representation of this EmailAddress 
     * built from its category and the base string representation. */
    @Override
    public String toString() {
    	String result = super.toString();
		final String formatStr = StringDecoder
				.decode(new byte[]{});
    	return StringUtil.format(formatStr, new Object[] { getCategory(), result} );	
    }
    
    /**
     * Hash of Email Address
     */
    @Override
    public int hashCode() {
		return (getAddress() == null) ? super.hashCode() : getAddress()
				.hashCode();
    }
    
	/**
	 * Hash of Email Address
	 */
	public final int hashCode(EmailAddress obj) {
		if (obj == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		return obj.hashCode();
	}
    
	/** Overrides the Equals method 
	 * @param obj Represents the object to compare with the current instance*/
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		
		if (!TypeCaster.isInstanceOf(obj, EmailAddress.class)) {
			return false;
		}

		return this.equals((EmailAddress) obj);
	}

	/**
	 * Returns a value indicating whether this instance is equal to a specified object.
     * @param obj An EmailAddress object to compare to this instance.
	 * @return true if obj is not null and its string representation equals the one of this instance. false otherwise
	 */
	public final boolean equals(EmailAddress obj) {
		if (obj == null) {
			return false;
		}
		
		return StringUtil.areEqual(this.toString(), obj.toString());
	}
	
	/**
	 * Returns a value indicating whether the specified EmailAddress objects are equal
	 * @param x The first object to compare
	 * @param y The second object to compare
	 * @return true if the value of the x are equal y. false otherwise
	 */
	public final boolean equals(EmailAddress x, EmailAddress y) {
		if (x == null && y == null) return true;
		if (x == null || y == null) return false;
	
		return x.equals(y);
	}
	
	/**
	 * Returns a value indicating whether the specified EmailAddress objects are equal
	 * @param x The first object to compare
	 * @param y The second object to compare
	 * @return true if the value of the x are equal y. false otherwise
	 */
	public static boolean op_Equality(EmailAddress x, EmailAddress y) {
		if (x == null && y == null) return true;
		if (x == null || y == null) return false;
	
		return x.equals(y);
	}

	/**
	 * Returns a value indicating whether two instances of EmailAddress are not equals
	 * @param x The first object to compare
	 * @param y The second object to compare
	 * @return true if the value of the x are not equal y. false otherwise
	 */
	public static boolean op_Inequality(EmailAddress x, EmailAddress y) {
		return !op_Equality(x, y);
	}

	/**
	 * Compares two EmailAddress objects by their addresses
	 * @param obj An object to compare with this instance 
	 * @return a 32-bit signed integer that indicates whether this instance precedes, follows, or appears in the same position in the sort order as the value parameter. 
	 * If value is null, the return value is 1 
	 */
	@Override
	public int compareTo(EmailAddress obj) {
		if (obj == null) {
			return 1;
		}
		
		return StringUtil.compare(this.getAddress(), obj.getAddress(),
				(short) 3);
	}

}
