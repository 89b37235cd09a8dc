package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;

/// <summary>
/// The items of this class represents email categories of an EmailAddress.
/// Besides the predefined categories, custom categories with a description can be created.
/// </summary>
@ApiMarker
public class EmailAddressCategory {
    /// <summary>
    /// The value for the "Home" Category (designed for home Addresses)
    /// </summary>
    public static final String HOME_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /// <summary>
    /// The value for the "Work" Category (designed for work Addresses)
    /// </summary>
    public static final String WORK_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /// <summary>
    /// The value for the "Custom" Category. This just means that the category
    /// should now be set by the user.
    /// </summary>
    public static final String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /// <summary>
    /// The value for the "Email1" Category (designed for Email Addresses)
    /// </summary>
    public static final String EMAIL_1_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /// <summary>
    /// The value for the "Email2" Category (designed for Email Addresses)
    /// </summary>
    public static final String EMAIL_2_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /// <summary>
    /// The value for the "Email3" Category (designed for Email Addresses)
    /// </summary>
    public static final String EMAIL_3_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /// <summary>
    /// The value for the "Email" Category (designed for Email Addresses)
    /// </summary>
    public static final String EmailValue = ResourceStringDecoder.decode(new byte[]{});

    /// <summary>
    /// The "Home" Category (designed for home Addresses)
    /// </summary>
    private static final EmailAddressCategory homeCategory = new EmailAddressCategory(HOME_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    /// <summary>
    /// The "Work" Category (designed for work Addresses)
    /// </summary>
    private static final EmailAddressCategory workCategory = new EmailAddressCategory(WORK_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    /// <summary>
    /// The "Custom" Category. 
    /// </summary>
    private static final EmailAddressCategory customCategory = new EmailAddressCategory(CUSTOM_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    /// <summary>
    /// The "Email1" Category (designed for Email Addresses)
    /// </summary>
    private static final EmailAddressCategory email1Category = new EmailAddressCategory(EMAIL_1_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    /// <summary>
    /// The "Email2" Category (designed for Email Addresses)
    /// </summary>
    private static final EmailAddressCategory email2Category = new EmailAddressCategory(EMAIL_2_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    /// <summary>
    /// The "Email3" Category (designed for Email Addresses)
    /// </summary>
    private static final EmailAddressCategory email3Category = new EmailAddressCategory(EMAIL_3_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    /// <summary>
    /// The "Email" Category (designed for Email Addresses)
    /// </summary>
    private static final EmailAddressCategory emailCategory = new EmailAddressCategory(EmailValue, com.aspose.ms.System.StringHelper.EMPTY);

    /// <summary>
    /// The "Home" Category (designed for home Addresses)
    /// </summary>
    public static EmailAddressCategory getHome() {
        return homeCategory;
    }

    /// <summary>
    /// The "Work" Category (designed for work Addresses)
    /// </summary>
    public static EmailAddressCategory getWork() {
        return workCategory;
    }

    /// <summary>
    /// The "Custom" Category. 
    /// </summary>
    public static EmailAddressCategory getCustom() {
        return customCategory;
    }

    /// <summary>
    /// The "Email1" Category (designed for Email Addresses)
    /// </summary>
    public static EmailAddressCategory getEmail1() {
        return email1Category;
    }

    /// <summary>
    /// The "Email2" Category (designed for Email Addresses)
    /// </summary>
    public static EmailAddressCategory getEmail2() {
        return email2Category;
    }

    /// <summary>
    /// The "Email3" Category (designed for Email Addresses)
    /// </summary>
    public static EmailAddressCategory getEmail3() {
        return email3Category;
    }

    public static EmailAddressCategory getEmail() {
        return emailCategory;
    }

    /// <summary>
    /// Creates a new custom EmailAddressCategory with the specified description.
    /// </summary>
    /// <param name="name">The description for the new EmailAddressCategory</param>
    public EmailAddressCategory(String name) {
        this(CUSTOM_VALUE, name);
    }

    /// <summary>
    /// Creates a new EmailAddressCategory with the specified value and description.
    /// </summary>
    /// <param name="value">The value for the new EmailAddressCategory.</param>
    /// <param name="description">The description for the new EmailAddressCategory.</param>
    EmailAddressCategory(String value, String description) {
        this.value = value;
        this.description = description;

        if (!CUSTOM_VALUE.equals(value)) {
            this.displayValue = value;
        } else {
            this.displayValue = com.aspose.ms.System.StringHelper.isNullOrEmpty(description) ? value
                    : com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { CUSTOM_VALUE, description });
        }
        this.hash = displayValue.hashCode();
    }

    private final String value;
    private final String description;
    private final String displayValue;
    private final int hash;

    /// <summary>
    /// A string representing the category
    /// </summary>
    public final String getValue() {
        return value;
    }

    /// <summary>
    /// A string with some extra info to be used only when the Value is Custom (Other).
    /// The content should be just a brief description of the category.
    /// </summary>
    public final String getDescription() {
        return description;
    }

    /// <summary>
    /// Returns a string representation of the EmailAddressCategory.
    /// </summary>
    /// <returns>If the object is of type "custom" and contains a description, 
    /// then a text combining the value and the description is returned, 
    /// otherwise the Value property of the object is returned.</returns>
    @Override
    public String toString() {
        return displayValue;
    }

    /// <summary>
    /// Hash function for EmailAddressCategory
    /// </summary>
    /// <returns>The hash code</returns>
    @Override
    public int hashCode() {
        return hash;
    }

    /// <summary>
    /// Determines whether the specified <see cref="T:System.Object"></see> is equal to the current <see cref="T:System.Object"></see>.
    /// </summary>
    /// <param name="obj">object</param>
    /// <returns>
    /// true if two EmailAddressCategory objects are equal
    /// </returns>
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(com.aspose.email.internal.propertyaccess.TypeConverter.isOfType(obj, EmailAddressCategory.class))) {
            return false;
        }

        return com.aspose.ms.System.StringHelper.areEqual(toString(), obj.toString());
    }

    /// <summary>
    /// Determines whether the specified <see cref="T:System.Object"></see> is equal to the current <see cref="T:System.Object"></see>.
    /// </summary>
    /// <param name="other">another category for compare</param>
    /// <returns>
    /// true if two EmailAddressCategory objects are equal
    /// </returns>
    public boolean equals(EmailAddressCategory other) {
        if (other == null) {
            return false;
        }

        return com.aspose.ms.System.StringHelper.areEqual(toString(), other.toString());
    }

    /// <summary>
    /// Compare two EmailAddressCategory for equality
    /// </summary>
    /// <param name="lhs">the left hand side</param>
    /// <param name="rhs">the right hand side</param>
    /// <returns>true if they are equal</returns>
    public static boolean op_Equality(EmailAddressCategory lhs, EmailAddressCategory rhs) {
        return ((lhs == null) && (rhs == null)) ? true : (((lhs != null) && (rhs != null)) ? lhs.equals(rhs) : false);
    }

    /// <summary>
    /// Compare two EmailAddressCategory for not equality
    /// </summary>
    /// <param name="lhs">the left hand side</param>
    /// <param name="rhs">the right hand side</param>
    /// <returns>true if they are not equal</returns>
    public static boolean op_Inequality(EmailAddressCategory lhs, EmailAddressCategory rhs) {
        return !op_Equality(lhs, rhs);
    }
}
