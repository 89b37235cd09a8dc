package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/**
 * Contains the categories that the email address can be listed under.
 * 
 */
public class EmailAddressCategory
{
	/**
     *  Home e-mail address for the contact.  
	 * 
     */
    public static final String HOME_VALUE = zblm.a(new byte[]{});

	/**
     *  Business e-mail address for the contact.  
	 * 
     */
    public static final String WORK_VALUE = zblm.a(new byte[]{});

	/**
     *  Other e-mail address for the contact.  
	 * 
     */
    public static final String CUSTOM_VALUE = zblm.a(new byte[]{});

	/**
     *  The contact's first e-mail address.  
	 * 
     */
    public static final String EMAIL_1_VALUE = zblm.a(new byte[]{});

	/**
     *  The contact's second e-mail address.  
	 * 
     */
    public static final String EMAIL_2_VALUE = zblm.a(new byte[]{});

	/**
     *  The contact's third e-mail address.  
	 * 
     */
    public static final String EMAIL_3_VALUE = zblm.a(new byte[]{});

	/**
     *  E-mail address for the contact.  
	 * 
     */
    public static final String EmailValue = zblm.a(new byte[]{});

    /**
     * Returns home email category
     */
    private static final EmailAddressCategory homeCategory = new EmailAddressCategory(HOME_VALUE, StringHelper.EMPTY);
    
    public static EmailAddressCategory getHome() {
		return homeCategory;
	}

    /**
     * Returns work email category
     */
    private static final EmailAddressCategory workCategory = new EmailAddressCategory(WORK_VALUE, StringHelper.EMPTY);
    
    public static EmailAddressCategory getWork() {
		return workCategory;
	}

    /**
     * Returns custom email category, for use with client-specific categories.
     */
    private static final EmailAddressCategory customCategory = new EmailAddressCategory(CUSTOM_VALUE, StringHelper.EMPTY);

    public static EmailAddressCategory getCustom() {
		return customCategory;
	}

    /**
     * Returns the first email category that contact has
     */
    private static final EmailAddressCategory email1Category = new EmailAddressCategory(EMAIL_1_VALUE, StringHelper.EMPTY);

    public static EmailAddressCategory getEmail1() {
		return email1Category;
	}

    /**
     * Returns the second email category that contact has 
     */
    private static final EmailAddressCategory email2Category = new EmailAddressCategory(EMAIL_2_VALUE, StringHelper.EMPTY);
    
    public static EmailAddressCategory getEmail2() {
		return email2Category;
	}

    
    /**
     * Returns the third email category that contact has
     */
    private static final EmailAddressCategory email3Category = new EmailAddressCategory(EMAIL_3_VALUE, StringHelper.EMPTY);
    
    public static EmailAddressCategory getEmail3() {
		return email3Category;
	}

    /**
     * Returns the main email category that contact has
     */
    private static final EmailAddressCategory emailCategory = new EmailAddressCategory(EmailValue, StringHelper.EMPTY);
    
    public static EmailAddressCategory getEmail() {
		return emailCategory;
	}

    /**
     *  Gets category value.
     */
    private final String value;
    
    public final String getValue()
    {
    	return value;
    }

    /**
     *  Gets category detailed description.
     */
    private final String description;
    
    public final String getDescription()
    {
    	return description;
    }

    /**
     *  Gets category as string.
     */
    @Override
    public String toString()
    {
        return text;
    }

    private final String text;

    /**
     *  Initializes a new instance of the <see cref="EmailAddressCategory"/> class with the default category <see cref="CUSTOM_VALUE"/>.  
     * <param name="description">Details about the category,&nbsp;which comes after
     * <see cref="CUSTOM_VALUE"/>&nbsp;in&nbsp;<see cref="ToString"/>.</param>  
	 * 
     */
    public EmailAddressCategory(String description)
    {
        this(CUSTOM_VALUE, description);
    }

    /**
     *  Initializes a new instance of the <see cref="EmailAddressCategory"/> class for the specified&nbsp;category and its detailed description.  
     * <param name="value">Category value, such as <see cref="HOME_VALUE"/>.</param>
     * <param name="description">Detailed description of the category.</param>  
	 * 
     */
    EmailAddressCategory(String value, String description)
    {
        this.value = value;
        this.description = description;
        if (!CUSTOM_VALUE.equals(value))
        {
            this.text = value;
        }
        else
        {
            this.text = StringHelper.isNullOrEmpty(description) ? value :
                StringHelper.format
                (
                    zblm.a(new byte[]{}),
                    new Object[] { CUSTOM_VALUE, description });
        }

        this.hash = text.hashCode();
    }

    private final int hash;

    /**
     *  Returns this instance hash code.  
     * <returns>hash code.</returns>  
	 * 
     */
    @Override
    public int hashCode()
    {
        return this.hash;
    }

    /**
     *  Returns a value indicating whether this instance is equal to a specified object.  
     * <param name="obj">An object to compare to this instance.</param>
     * <returns><b>true</b> if <i>obj</i> has the same value as this instance; otherwise, <b>false</b>.</returns>  
	 * 
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        return TypeHelper.isInstanceOf(obj , EmailAddressCategory.class) && StringHelper.areEqual(this.toString(), obj.toString());
    }

    /**
     *  Returns a value indicating whether this instance is equal to a specified&nbsp;<see cref="EmailAddressCategory"/>.  
     * <param name="other">An object to compare to this instance.</param>
     * <returns><b>true</b> if <i>other</i> has the same value as this instance; otherwise, <b>false</b>.</returns>  
	 * 
     */
    public boolean equals(EmailAddressCategory other)
    {
        if (other == null)
        {
            return false;
        }
        return StringHelper.areEqual(this.toString(), other.toString());
    }

    /**
     *  Indicates whether the two arguments have the same value.  
     * <param name="left"><see cref="EmailAddressCategory"/> instance.</param>
     * <param name="right"><see cref="EmailAddressCategory"/> instance.</param>
     * <returns><b>true</b> if both are null or have the same value; otherwise, <b>false</b>.</returns>  
	 * 
     */
    public static boolean op_Equality(EmailAddressCategory left, EmailAddressCategory right)
    {
        if (left == null && right == null)
        {
            return true;
        }
        else if (left != null && right != null)
        {
            return left.equals(right);
        }

        return false;
    }


    /**
     *  Indicates whether the two arguments differ in value.  
     * <param name="left"><see cref="EmailAddressCategory"/> instance.</param>
     * <param name="right"><see cref="EmailAddressCategory"/> instance.</param>
     * <returns><b>true</b> if the arguments differ; otherwise, <b>false</b>.</returns>  
	 * 
     */
    public static boolean op_Inequality(EmailAddressCategory left, EmailAddressCategory right)
    {
        return !EmailAddressCategory.op_Equality(left, right);
    }
}
