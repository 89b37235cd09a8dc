package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;

/**
 * Represents the category of the email address
 */
public class EmailAddressCategory {
    public static final String HOME_VALUE = ResourceStringDecoder.decode(new byte[]{});
    public static final String WORK_VALUE = ResourceStringDecoder.decode(new byte[]{});
    public static final String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte[]{});
    public static final String EMAIL_1_VALUE = ResourceStringDecoder.decode(new byte[]{});
    public static final String EMAIL_2_VALUE = ResourceStringDecoder.decode(new byte[]{});
    public static final String EMAIL_3_VALUE = ResourceStringDecoder.decode(new byte[]{});
    
    private static final EmailAddressCategory home = new EmailAddressCategory(HOME_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory work = new EmailAddressCategory(WORK_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory custom = new EmailAddressCategory(CUSTOM_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory email1 = new EmailAddressCategory(EMAIL_1_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory email2 = new EmailAddressCategory(EMAIL_2_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory email3 = new EmailAddressCategory(EMAIL_3_VALUE, StringHelper.EMPTY);

    /**
     * Category for home email addresses
     */
    public static EmailAddressCategory getHome() {
        return home;
    }

    /**
     * Category for work email addresses
     */
    public static EmailAddressCategory getWork() {
        return work;
    }

    /**
     * Custom category
     */
    public static EmailAddressCategory getCustom() {
        return custom;
    }

    /**
     * Represents the first e-mail address for the contact
     */
    public static EmailAddressCategory getEmail1() {
        return email1;
    }

    /**
     * Represents the second e-mail address for the contact
     */
    public static EmailAddressCategory getEmail2() {
        return email2;
    }

    /**
     * Represents the third e-mail address for the contact
     */
    public static EmailAddressCategory getEmail3() {
        return email3;
    }

    private final String value;
    private final String description;
    private final int hash;
    private final String displayValue;

    /**
     * Creates custom category
     */
    public EmailAddressCategory(String description) {
        this(CUSTOM_VALUE, description);
    }

    /**
     * Creates a category with the given value and description
     */
    EmailAddressCategory(String value, String description) {
        this.value = value;
        this.description = description;

        if (!CUSTOM_VALUE.equals(value)) {
            displayValue = value;
        } else {
            displayValue = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
        }
        
        hash = displayValue.hashCode();
    }

    public final String getValue() {
        return value;
    }

    public final String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return displayValue;
    }

    /**
     * Returns a hash code for this object.
     */
    @Override
    public int hashCode() {
        return hash;
    }

    /**
     * Returns true if objects are same; otherwise returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        return TypeCast.is(obj, EmailAddressCategory.class) 
                && StringHelper.areEqual(toString(), obj.toString());
    }

    /**
     * Returns true if objects are same; otherwise returns false.
     */
    public boolean equals(EmailAddressCategory other) {
        if (other == null)
            return false;

        return StringHelper.areEqual(toString(), other.toString());
    }

    /**
     * Overloads == operator.
     */
    public static boolean op_Equality(EmailAddressCategory val1,
            EmailAddressCategory val2) {
        if (val1 == null && val2 == null)
            return true;

        if (val1 != null && val2 != null)
            return val1.equals(val2);

        return false;
    }

    /**
     * Overloads != operator.
     */
    public static boolean op_Inequality(EmailAddressCategory val1,
            EmailAddressCategory val2) {
        return !op_Equality(val1, val2);
    }

}
