/*
 * Extends MailAddress with a category, a routing type and a preferred flag, all set through plain
 * accessors. Equality goes through the string form, which formats the category together with the
 * base class's string. Hashing and ordering look only at the address. The static op_ methods and
 * the two-argument equals add null-aware comparison, and all of them lead to equals(EmailAddress).
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;

public class EmailAddress extends MailAddress implements Comparable<EmailAddress> {
    private EmailAddressCategory category;
    private String routingType;
    /**
     * EmailAddressList clears this flag on other entries of the same category when it adds,
     * inserts or sets a preferred address.
     */
    private boolean preferred;
    
    public EmailAddress() {
        
    }
    
    public EmailAddress(String address) {
        super(address);
    }
    
    EmailAddress(String address, String displayName) {
        super(address, displayName, true);
    }

    public final boolean getPrefered() {
        return preferred;
    }

    public final void setPrefered(boolean value) {
        preferred = value;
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

    /**
     * The category is passed to the format even when it was never set and is still null.
     */
    @Override
    public String toString() {
        String s = super.toString();
        
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[] { getCategory(), s });
    }
    
    /**
     * When the address is null, the inherited hashCode is used instead of the address's hash.
     */
    @Override
    public int hashCode() {
        if (getAddress() == null)
            return super.hashCode();
        
        return getAddress().hashCode();
    }
    
    /**
     * This overload hashes its argument rather than this object, and it throws for null.
     */
    public final int hashCode(EmailAddress obj) {
        if (obj == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        
        return obj.hashCode();
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        
        if (!TypeCast.is(obj, EmailAddress.class))
            return false;
        
        return equals((EmailAddress)obj);
    }
    
    /**
     * Compares the full toString output, so the category is part of equality, not just the
     * address.
     */
    public final boolean equals(EmailAddress obj) {
        if (obj == null)
            return false;
        
        return StringHelper.areEqual(toString(), obj.toString());
    }
    
    /**
     * Two nulls count as equal, and exactly one null counts as unequal.
     */
    public final boolean equals(EmailAddress x, EmailAddress y) {
        
        if (x == null && y == null)
            return true;
        
        if (x != null && y != null)
            return x.equals(y);
        
        return false;
    }
    
    
    public static boolean op_Equality(EmailAddress val1, EmailAddress val2) {
        if (val1 == null && val2 == null)
            return true;

        if (val1 != null && val2 != null)
            return val1.equals(val2);

        return false;
    }
    
    public static boolean op_Inequality(EmailAddress val1, EmailAddress val2) {
        return !EmailAddress.op_Equality(val1, val2);
    }
    
    /**
     * A null argument returns 1, so this address sorts after null. Otherwise only the two
     * addresses are compared, with StringHelper.compare in mode 3, and the category and flags are
     * ignored.
     */
    @Override
    public int compareTo(EmailAddress obj) {
        if (obj == null)
            return 1;
        
        return StringHelper.compare(getAddress(), obj.getAddress(), (short) 3);
    }
}
