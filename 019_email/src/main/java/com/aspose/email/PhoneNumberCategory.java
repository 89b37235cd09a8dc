/*
 * Defines phone number categories as unchangeable value objects: a fixed set of shared predefined
 * instances, plus custom ones built from a description. Each instance works out its display text
 * once, in the constructor, and caches that text's hash. toString, hashCode and both equals
 * overloads all rest on that text, so equal categories hash alike. The predefined instances carry
 * an empty description, and the description reaches the text only for the custom value.
 * op_Equality and op_Inequality add null-aware comparison on top of equals.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/** 

 Describes a phone number category.
*/
public class PhoneNumberCategory
{
    /**
     * These value constants must stay declared above the static category fields. Static
     * initializers run in textual order, and the constructor calls CUSTOM_VALUE.equals. Moving a
     * category field above the constants would hand the constructor a null CUSTOM_VALUE and fail
     * with a NullPointerException while the class loads.
     */
    public static final String CUSTOM_VALUE = zblm.a(new byte[]{});
    public static final String HOME_VALUE = zblm.a(new byte[]{});
    public static final String WORK_VALUE = zblm.a(new byte[]{});
    public static final String OFFICE_VALUE = zblm.a(new byte[]{});
    public static final String MOBILE_VALUE = zblm.a(new byte[]{});
    public static final String FAX_VALUE = zblm.a(new byte[]{});
    public static final String HOME_FAX_VALUE = zblm.a(new byte[]{});
    public static final String WORK_FAX_VALUE = zblm.a(new byte[]{});
    public static final String PAGER_VALUE = zblm.a(new byte[]{});
    public static final String CAR_VALUE = zblm.a(new byte[]{});
    public static final String ISDN_VALUE = zblm.a(new byte[]{});
    public static final String TELEX_VALUE = zblm.a(new byte[]{});
    public static final String CALLBACK_VALUE = zblm.a(new byte[]{});
    public static final String RADIO_VALUE = zblm.a(new byte[]{});
    public static final String COMPANY_VALUE = zblm.a(new byte[]{});
    public static final String TTY_TDD_VALUE = zblm.a(new byte[]{});
    public static final String ASSISTANT_VALUE = zblm.a(new byte[]{});
    public static final String PRIMARY_VALUE = zblm.a(new byte[]{});

    /** 

     Custom phone category.
    */
    public static PhoneNumberCategory getCustom()
    {
        return customCategory;
    }

    /**
     * Shared instance with an empty description, so its text is just CUSTOM_VALUE. It therefore
     * equals any custom category built with a null or empty description.
     */
    private static final PhoneNumberCategory customCategory = new PhoneNumberCategory(CUSTOM_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for home phones.
    */
    public static PhoneNumberCategory getHome()
    {
        return homeCategory;
    }

    private static final PhoneNumberCategory homeCategory = new PhoneNumberCategory(HOME_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for work phones.
    */
    public static PhoneNumberCategory getWork()
    {
        return workCategory;
    }

    private static final PhoneNumberCategory workCategory = new PhoneNumberCategory(WORK_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for office phones.
    */
    public static PhoneNumberCategory getOffice()
    {
        return officeCategory;
    }

    private static final PhoneNumberCategory officeCategory = new PhoneNumberCategory(OFFICE_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for mobile phones.
    */
    public static PhoneNumberCategory getMobile()
    {
        return mobileCategory;
    }

    private static final PhoneNumberCategory mobileCategory = new PhoneNumberCategory(MOBILE_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for fax phones.
    */
    public static PhoneNumberCategory getFax()
    {
        return faxCategory;
    }

    private static final PhoneNumberCategory faxCategory = new PhoneNumberCategory(FAX_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for work fax phones.
    */
    public static PhoneNumberCategory getWorkFax()
    {
        return workFaxCategory;
    }

    private static final PhoneNumberCategory workFaxCategory = new PhoneNumberCategory(WORK_FAX_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for home fax
    */
    public static PhoneNumberCategory getHomeFax()
    {
        return homeFaxCategory;
    }

    private static final PhoneNumberCategory homeFaxCategory = new PhoneNumberCategory(HOME_FAX_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for pagers.
    */
    public static PhoneNumberCategory getPager()
    {
        return pagerCategory;
    }

    private static final PhoneNumberCategory pagerCategory = new PhoneNumberCategory(PAGER_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for car phones.
    */
    public static PhoneNumberCategory getCar()
    {
        return carCategory;
    }

    private static final PhoneNumberCategory carCategory = new PhoneNumberCategory(CAR_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for ISDN phones. Integrated Services for Digital Network
    */
    public static PhoneNumberCategory getIsdn()
    {
        return isdnCategory;
    }

    private static final PhoneNumberCategory isdnCategory = new PhoneNumberCategory(ISDN_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for telex phones.
    */
    public static PhoneNumberCategory getTelex()
    {
        return telexCategory;
    }

    private static final PhoneNumberCategory telexCategory = new PhoneNumberCategory(TELEX_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for callback.
    */
    public static PhoneNumberCategory getCallback()
    {
        return callbackCategory;
    }

    private static final PhoneNumberCategory callbackCategory = new PhoneNumberCategory(CALLBACK_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for radio.
    */
    public static PhoneNumberCategory getRadio()
    {
        return radioCategory;
    }

    private static final PhoneNumberCategory radioCategory = new PhoneNumberCategory(RADIO_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for company.
    */
    public static PhoneNumberCategory getCompany()
    {
        return companyCategory;
    }

    private static final PhoneNumberCategory companyCategory = new PhoneNumberCategory(COMPANY_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for TTY/TDD
    */
    public static PhoneNumberCategory getTtyTdd()
    {
        return ttyTddCategory;
    }

    private static final PhoneNumberCategory ttyTddCategory = new PhoneNumberCategory(TTY_TDD_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for assistant.
    */
    public static PhoneNumberCategory getAssistant()
    {
        return assistantCategory;
    }

    private static final PhoneNumberCategory assistantCategory = new PhoneNumberCategory(ASSISTANT_VALUE, StringHelper.EMPTY);

    /** 

     Phone category for primary.
    */
    public static PhoneNumberCategory getPrimary()
    {
        return primaryCategory;
    }

    private static final PhoneNumberCategory primaryCategory = new PhoneNumberCategory(PRIMARY_VALUE, StringHelper.EMPTY);
    /**
     * For any value other than CUSTOM_VALUE, this value alone becomes the text, so it alone
     * decides equality and hashing.
     */
    private final String value;

    /** 

     Gets value of the current category.
    */
    public final String getValue()
    {
        return value;
    }

    private final String description;

    /** 

     Gets description of a category.
    */
    public final String getDescription()
    {
        return description;
    }

    /**
     * Both are fixed at construction and the object never changes, so hashCode stays stable while
     * an instance sits in a hash-based collection.
     */
    private final int hash;
    private final String text;

    /**
     * Package-private, so outside code can create only custom categories, through the public
     * constructor. For a non-custom value, value must be non-null: text then equals value, and
     * text.hashCode() would throw. Example: (WORK_VALUE, "desk") gives text WORK_VALUE. The
     * description is kept for getDescription but ignored by equality, so this equals getWork().
     */
    PhoneNumberCategory(String value, String description)
    {
        this.value = value;
        this.description = description;

        // Only custom categories fold the description into the text, which lets two custom
        // categories with different descriptions compare unequal.
        if (!CUSTOM_VALUE.equals(value))
        {
            text = value;
        }
        else
        {
            // A null or empty description falls back to value, which here is CUSTOM_VALUE itself.
            // Otherwise the text is formatted from CUSTOM_VALUE and the description.
            text = StringHelper.isNullOrEmpty(description)
                ? value
                : StringHelper.format(zblm.a(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
        }

        hash = text.hashCode();
    }

    /**
     * Always builds a custom category. new PhoneNumberCategory("x") equals another built from "x"
     * but not one built from "y", and one built from an empty description equals getCustom().
     */
    public PhoneNumberCategory(String description)
    {
        this(CUSTOM_VALUE, description);
    }

    /** 

     Gets a string representation for the current Object.
     @return A string representation for the current Object.
    */
    @Override
    public String toString()
    {
        return text;
    }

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

        // The null check covers the case where asType yields null. The next call resolves to the
        // equals(PhoneNumberCategory) overload because other has that static type, so it does not
        // recurse into this method.
        PhoneNumberCategory other = TypeHelper.asType(obj, PhoneNumberCategory.class);
        return other != null && equals(other);
    }

    /**
     * Two nulls are equal and a single null is unequal; any other pair defers to equals.
     */
    public static boolean op_Equality(PhoneNumberCategory left, PhoneNumberCategory right)
    {
        if (left == null && right == null)
        {
            return true;
        }

        if (left == null || right == null)
        {
            return false;
        }

        return left.equals(right);
    }

    public static boolean op_Inequality(PhoneNumberCategory left, PhoneNumberCategory right)
    {
        return !op_Equality(left, right);
    }

    /**
     * Compares the cached texts, so the result agrees with hashCode, which hashes that same text.
     * A caller passing an argument typed PhoneNumberCategory reaches this overload directly,
     * skipping equals(Object).
     */
    public boolean equals(PhoneNumberCategory other)
    {
        return other != null && StringHelper.areEqual(toString(), other.toString());
    }
}
