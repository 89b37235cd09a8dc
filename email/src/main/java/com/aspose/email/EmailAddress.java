/*
 * Extends MailAddress with a category, a routing type and a preferred flag, and adds equality,
 * hashing and ordering. Equality compares the formatted toString() text, which includes the
 * category. hashCode uses only the address, and ordering compares only the address.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;

public class EmailAddress extends MailAddress implements Comparable<EmailAddress> {
    private EmailAddressCategory category;
    private String routingType;
    private boolean prefered;

    public EmailAddress() {
    }

    public EmailAddress(String address) {
        super(address);
    }

    EmailAddress(String address, String displayName) {
        super(address, displayName, true);
    }

    public final boolean getPrefered() {
        return prefered;
    }

    public final void setPrefered(boolean value) {
        prefered = value;
    }

    public final EmailAddressCategory getCategory() {
        return category;
    }

    public final void setCategory(EmailAddressCategory value) {
        category = value;
    }

    public final String getRoutingType() {
        return routingType;
    }

    public final void setRoutingType(String value) {
        routingType = value;
    }

    @Override
    public String toString() {
        String s = super.toString();
        // The decoded format string gets the category as argument 0 and the base class text as
        // argument 1.
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getCategory(), s });
    }

    @Override
    public int hashCode() {
        // Falls back to the identity-based base hash when no address is set.
        return (getAddress() == null ? super.hashCode() : getAddress().hashCode());
    }

    /**
     * Instance helper that rejects null and otherwise returns the argument's own hashCode().
     */
    public final int hashCode(EmailAddress obj) {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        return obj.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Any object that fails the isInstance check against EmailAddress is unequal, without
        // being cast.
        if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(obj, EmailAddress.class) == false) {
            return false;
        }
        return equals((EmailAddress)obj);
    }

    public final boolean equals(EmailAddress obj) {
        if (obj == null) {
            return false;
        }
        // Two instances are equal only when their full toString() texts match, so the same address
        // with different categories is unequal.
        return StringHelper.equals(toString(), obj.toString());
    }

    /**
     * Two nulls are equal; a single null is unequal to anything.
     */
    public final boolean equals(EmailAddress x, EmailAddress y) {
        if (x == null && y == null) {
            return true;
        }
        if (x == null || y == null) {
            return false;
        }
        return x.equals(y);
    }

    /**
     * Operator <code>==</code> for two parts.
     * 
     * @return boolean
    */
    public static boolean op_Equality(EmailAddress a, EmailAddress b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    /**
     * Operator <code>!=</code> for two parts.
     * 
     * @return boolean
    */
    public static boolean op_Inequality(EmailAddress a, EmailAddress b) {
        return op_Equality(a, b) == false;
    }

    @Override
    public int compareTo(EmailAddress obj) {
        if (obj == null) {
            return 1;
        }
        return StringHelper.compare(getAddress(), obj.getAddress(), StringComparison.InvariantCultureIgnoreCase);
    }
}
