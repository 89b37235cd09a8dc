package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;

/**
 * Represents the category of an e-mail address
 */
public class EmailAddressCategory
{
    public static final String HOME_VALUE = XorStringDecoder.decode(new byte[] {});
    public static final String WORK_VALUE = XorStringDecoder.decode(new byte[] {});
    public static final String CUSTOM_VALUE = XorStringDecoder.decode(new byte[] {});
    public static final String EMAIL_1_VALUE = XorStringDecoder.decode(new byte[] {});
    public static final String EMAIL_2_VALUE = XorStringDecoder.decode(new byte[] {});
    public static final String EMAIL_3_VALUE = XorStringDecoder.decode(new byte[] {});

    private static final EmailAddressCategory home = new EmailAddressCategory(HOME_VALUE, StringUtils.EMPTY);

    /**
     * Gets the work category.
     */
    private static final EmailAddressCategory work = new EmailAddressCategory(WORK_VALUE, StringUtils.EMPTY);

    /**
     * Gets the custom category.
     */
    private static final EmailAddressCategory custom = new EmailAddressCategory(CUSTOM_VALUE, StringUtils.EMPTY);

    /**
     * Gets the EMaill1 category.
     */
    private static final EmailAddressCategory email1 = new EmailAddressCategory(EMAIL_1_VALUE, StringUtils.EMPTY);

    /**
     * Gets the EMaill2 category.
     */
    private static final EmailAddressCategory email2 = new EmailAddressCategory(EMAIL_2_VALUE, StringUtils.EMPTY);

    /**
     * Gets the EMaill3 category.
     */
    private static final EmailAddressCategory email3 = new EmailAddressCategory(EMAIL_3_VALUE, StringUtils.EMPTY);

    private final String value;

    private final String description;

    private final int hash;

    private final String text;

    /**
     * Gets the home category.
     */
    public static EmailAddressCategory getHome() { return home; }

    /**
     * Gets the work category.
     */
    public static EmailAddressCategory getWork() { return work; }

    /**
     * Gets the custom category.
     */
    public static EmailAddressCategory getCustom() { return custom; }

    /**
     * Gets the EMaill1 category.
     */
    public static EmailAddressCategory getEmail1() { return email1; }

    /**
     * Gets the EMaill2 category.
     */
    public static EmailAddressCategory getEmail2() { return email2; }

    /**
     * Gets the EMaill3 category.
     */
    public static EmailAddressCategory getEmail3() { return email3; }

    /**
     * Gets the value of the category.
     * For custom categories the category name can be retrieved using the {@code Description} property.
     */
    public final String getValue()
    {
        return value;
    }

    /**
     * Gets a description of the category.
     * For custom categories this is the custom category name.
     */
    public final String getDescription()
    {
        return description;
    }

    /**
     * Initializes a new instance of the {@link com.aspose.email.EmailAddressCategory} class for a custom category.
     *
     * @param category Custom category name.
     */
    public EmailAddressCategory(String category)
    {
        this(CUSTOM_VALUE, category);
    }

    EmailAddressCategory(String value, String description)
    {
        this.value = value;
        this.description = description;
        String text;
        if (CUSTOM_VALUE.equals(value))
        {
            text = StringUtils.isNullOrEmpty(description) ? value : 
            	StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {CUSTOM_VALUE, description});
        }
        else
            text = value;
        
        this.text = text;
        hash = text.hashCode();
    }
    
    /**
     * Returns a string that represents the current object.
     *
     * @return A string that represents the current object.
     */
    @Override
    public String toString()
    {
        return text;
    }

    /**
     * Returns the hash code for the current object.
     *
     * @return the hash code for the current object.
     */
    @Override
    public int hashCode()
    {
        return hash;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (TypeCast.isInstanceOf(obj, EmailAddressCategory.class)
            && StringUtils.areEqual(toString(), obj.toString()))
        {
            return true;
        }

        return false;
    }

    public boolean equals(EmailAddressCategory emailCategory)
    {
        if (emailCategory == null)
        {
            return false;
        }

        return StringUtils.areEqual(toString(), emailCategory.toString());
    }

    /**
     * Specifies whether the values of the specified {@link com.aspose.email.EmailAddressCategory} objects are equal.
     *
     * @param category1 The first {@link com.aspose.email.EmailAddressCategory} object to compare.
     * @param category2 The second {@link com.aspose.email.EmailAddressCategory} object to compare.
	 * @return  If the values of category1 and category2 are equal, the method returns true; otherwise, it returns false.
     */
    public static boolean op_Equality(EmailAddressCategory category1, EmailAddressCategory category2)
    {
        if (category1 == null && category2 == null)
        {
            return true;
        }
        else if (category1 == null || category2 == null)
        {
            return false;
        }
        return category1.equals(category2);
    }

    /**
     * Specifies whether the values of the specified {@link com.aspose.email.EmailAddressCategory} objects are not equal.
     *
     * @param category1 The first {@link com.aspose.email.EmailAddressCategory} object to compare.
     * @param category2 The second {@link com.aspose.email.EmailAddressCategory} object to compare.
     * @return If the values of category1 and category2 aren't equal, the method returns true; otherwise, it returns false.
     */
    public static boolean op_Inequality(EmailAddressCategory category1, EmailAddressCategory category2)
    {
        return !(op_Equality(category1, category2));
    }
}
