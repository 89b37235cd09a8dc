package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;

/// <summary>
/// Represents an Email Address along with its category and routing type.
/// </summary>
@ApiMarker
public class EmailAddress extends MailAddress implements Comparable<EmailAddress> {
    private EmailAddressCategory category;
    private String routingType;
    private boolean prefered;

    /// <summary>
    /// Creates a blank EmailAddress instance
    /// </summary>
    public EmailAddress() {}

    /// <summary>
    /// Creates an EmailAddress instance from an address.
    /// </summary>
    /// <param name="address">The address.</param>
    public EmailAddress(String address) {
        super(address);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="EmailAddress"/> class.
    /// </summary>
    /// <param name="address">The address.</param>
    /// <param name="displayName">The display name.</param>
    public EmailAddress(String address, String displayName) {
        super(address, displayName, true);
    }

    /// <summary>
    /// Address preference for the contact.
    /// </summary>
    public final boolean getPrefered() {
        return prefered;
    }

    public final void setPrefered(boolean value) {
        prefered = value;
    }

    /// <summary>
    /// Address category for the contact.
    /// </summary>
    public final EmailAddressCategory getCategory() {
        return category;
    }

    public final void setCategory(EmailAddressCategory value) {
        category = value;
    }

    /// <summary>
    /// Routing type of the address.
    /// </summary>
    public final String getRoutingType() {
        return routingType;
    }

    public final void setRoutingType(String value) {
        routingType = value;
    }

    /// <summary>
    /// Returns a string representation of the EmailAddress, built from its category and address.
    /// </summary>
    /// <returns>A String representation of the EmailAddress.</returns>
    @Override
    public String toString() {
        String identifier = super.toString();
        return com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { getCategory(), identifier });
    }

    /**
     * A hash function for the EmailAddress type. Checks the address field
     * only.
     *
     * @return The hash code
     */
    @Override
    public int hashCode() {
        return getAddress() == null ? super.hashCode() : getAddress().hashCode();
    }

    /// <summary>
    ///Serves a hash function for the EmailAddress type. Checks the address field
    /// only 
    /// </summary>
    /// <param name="obj">A <see cref="EmailAddress"/></param>
    /// <returns>A hash code</returns>
    public final int hashCode(EmailAddress obj) {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        return obj.hashCode();
    }

    /**
     * Checks for equality with an incoming object. Two EmailAddresses are the same if the string representations
     * of them are the same.
     *
     * @param obj an instance of an EmailAddress
     * @return true if the object is an EmailAddress equal to this one; otherwise false
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(com.aspose.email.internal.propertyaccess.TypeConverter.isOfType(obj, EmailAddress.class))) {
            return false;
        }

        return equals((EmailAddress) obj);
    }

    /// <summary>
    ///Compare two specified EmailAddress objects and return true if they are equal 
    /// </summary>
    /// <param name="obj">object</param>
    /// <returns>
    /// true if two EmailAddress objects are equal
    /// </returns>
    public final boolean equals(EmailAddress obj) {
        if (obj == null) {
            return false;
        }
        return com.aspose.ms.System.StringHelper.areEqual(toString(), obj.toString());
    }

    /// <summary>
    /// Determines whether the two specified EmailAddress objects are equal.
    /// </summary>
    /// <param name="o1">object</param>
    /// <param name="o2">object</param>
    /// <returns>
    /// true if two EmailAddress objects are equal
    /// </returns>
    public final boolean equals(EmailAddress o1, EmailAddress o2) {
        return (o1 == null && o2 == null) ? true : ((o1 != null && o2 != null) ? o1.equals(o2) : false);
    }

    /**
     * Compare two EmailAddress for equality
     *
     * @param lhs the left hand side
     * @param rhs the right hand side
     * @return true if they are equal
     */
    public static boolean op_Equality(EmailAddress lhs, EmailAddress rhs) {
        return (lhs == null && rhs == null) ? true : ((lhs != null && rhs != null) ? lhs.equals(rhs) : false);
    }

    /**
     * Compare two EmailAddress for inequality
     *
     * @param lhs the left hand side
     * @param rhs the right hand side
     * @return true if they are not equal
     */
    public static boolean op_Inequality(EmailAddress lhs, EmailAddress rhs) {
        return !op_Equality(lhs, rhs);
    }

    @Override
    public int compareTo(EmailAddress obj) {
        if (obj == null) {
            return 1;
        }
        return com.aspose.ms.System.StringHelper.compare(getAddress(), obj.getAddress(),
                (short) 3);
    }
}
