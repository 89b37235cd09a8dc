package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;

/** Represents the category of the associated (non-contact) person for the contact. */
public class AssociatedPersonCategory
{
    /** Spouse. */
    public static final String SPOUSE_VALUE = StringDecoder.decode(new byte[] {});
    /** Child. */
    public static final String CHILD_VALUE = StringDecoder.decode(new byte[] {});
    /** Mother. */
    public static final String MOTHER_VALUE = StringDecoder.decode(new byte[] {});
    /** Father. */
    public static final String FATHER_VALUE = StringDecoder.decode(new byte[] {});
    /** Parent. */
    public static final String PARENT_VALUE = StringDecoder.decode(new byte[] {});
    /** Brother. */
    public static final String BROTHER_VALUE = StringDecoder.decode(new byte[] {});
    /** Sister. */
    public static final String SISTER_VALUE = StringDecoder.decode(new byte[] {});
    /** Friend. */
    public static final String FRIEND_VALUE = StringDecoder.decode(new byte[] {});
    /** Relative. */
    public static final String RELATIVE_VALUE = StringDecoder.decode(new byte[] {});
    /** Manager. */
    public static final String MANAGER_VALUE = StringDecoder.decode(new byte[] {});
    /** Assistant. */
    public static final String ASSISTANT_VALUE = StringDecoder.decode(new byte[] {});
    /** Referred By. */
    public static final String REFERRED_BY_VALUE = StringDecoder.decode(new byte[] {});
    /** Partner. */
    public static final String PARTNER_VALUE = StringDecoder.decode(new byte[] {});
    /** Domestic Partner. */
    public static final String DOMESTIC_PARTNER_VALUE = StringDecoder.decode(new byte[] {});
    /** Custom. */
    public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[] {});
    private static final AssociatedPersonCategory spouseCategory = new
            AssociatedPersonCategory(SPOUSE_VALUE,
                    StringHelper.EMPTY);
    private static final AssociatedPersonCategory childCategory = new
            AssociatedPersonCategory(CHILD_VALUE,
                    StringHelper.EMPTY);
    private static final AssociatedPersonCategory motherCategory = new
            AssociatedPersonCategory(MOTHER_VALUE,
                    StringHelper.EMPTY);
    private static final AssociatedPersonCategory fatherCategory = new
            AssociatedPersonCategory(FATHER_VALUE,
                    StringHelper.EMPTY);
    private static final AssociatedPersonCategory parentCategory = new
            AssociatedPersonCategory(PARENT_VALUE,
                    StringHelper.EMPTY);
    private static final AssociatedPersonCategory brotherCategory = new
            AssociatedPersonCategory(BROTHER_VALUE,
                    StringHelper.EMPTY);
    private static final AssociatedPersonCategory sisterCategory = new
            AssociatedPersonCategory(SISTER_VALUE,
                    StringHelper.EMPTY);
    private static final AssociatedPersonCategory friendCategory = new
            AssociatedPersonCategory(FRIEND_VALUE,
                    StringHelper.EMPTY);
    private static final AssociatedPersonCategory relativeCategory = new
            AssociatedPersonCategory(RELATIVE_VALUE,
                    StringHelper.EMPTY);
    private static final AssociatedPersonCategory managerCategory = new
            AssociatedPersonCategory(MANAGER_VALUE,
                    StringHelper.EMPTY);
    private static final AssociatedPersonCategory assistantCategory = new
            AssociatedPersonCategory(ASSISTANT_VALUE,
                    StringHelper.EMPTY);
    private static final AssociatedPersonCategory referredByCategory = new
            AssociatedPersonCategory(REFERRED_BY_VALUE,
                    StringHelper.EMPTY);
    private static final AssociatedPersonCategory partnerCategory = new
            AssociatedPersonCategory(PARTNER_VALUE,
                    StringHelper.EMPTY);
    private static final AssociatedPersonCategory domesticPartnerCategory = new
            AssociatedPersonCategory(DOMESTIC_PARTNER_VALUE,
                    StringHelper.EMPTY);
    private static final AssociatedPersonCategory customCategory = new
            AssociatedPersonCategory(CUSTOM_VALUE,
                    StringHelper.EMPTY);
    /** Type of the associated person. */
    private final String value;
    /** Human readable string that represents description. */
    private final String description;
    private final int hash;
    private final String displayText;

    /** Spouse.
     @return */
    public static AssociatedPersonCategory getSpouse()
    {
        return spouseCategory;
    }

    /** Child.
     @return */
    public static AssociatedPersonCategory getChild()
    {
        return childCategory;
    }

    /** Mother.
     @return */
    public static AssociatedPersonCategory getMother()
    {
        return motherCategory;
    }

    /** Father.
     @return */
    public static AssociatedPersonCategory getFather()
    {
        return fatherCategory;
    }

    /** Parent.
     @return */
    public static AssociatedPersonCategory getParent()
    {
        return parentCategory;
    }

    /** Brother.
     @return */
    public static AssociatedPersonCategory getBrother()
    {
        return brotherCategory;
    }

    /** Sister.
     @return */
    public static AssociatedPersonCategory getSister()
    {
        return sisterCategory;
    }

    /** Friend.
     @return */
    public static AssociatedPersonCategory getFriend()
    {
        return friendCategory;
    }

    /** Relative.
     @return */
    public static AssociatedPersonCategory getRelative()
    {
        return relativeCategory;
    }

    /** Manager.
     @return */
    public static AssociatedPersonCategory getManager()
    {
        return managerCategory;
    }

    /** Assistant.
     @return */
    public static AssociatedPersonCategory getAssistant()
    {
        return assistantCategory;
    }

    /** Referred By.
     @return */
    public static AssociatedPersonCategory getReferredBy()
    {
        return referredByCategory;
    }

    /** Partner.
     @return */
    public static AssociatedPersonCategory getPartner()
    {
        return partnerCategory;
    }

    /** Domestic Partner.
     @return */
    public static AssociatedPersonCategory getDomesticPartner()
    {
        return domesticPartnerCategory;
    }

    /** Custom.
     @return */
    public static AssociatedPersonCategory getCustom()
    {
        return customCategory;
    }

    /**
     This constructor create AssociatedPersonCategory instance.
     @param value Type of the associated person.
     @param description Human readable string that represents description.
     */
    AssociatedPersonCategory(String value, String description)
    {
        this.value = value;
        this.description = description;
        String displayText;
        if (!CUSTOM_VALUE.equals(value))
        {
            displayText = value;
        }
        else
        {
            // A custom category with a description shows both in its text
            displayText = StringHelper.isNullOrEmpty(description) ? value :
                    StringHelper.format(StringDecoder.decode(new byte[] {}),
                            new Object[] { CUSTOM_VALUE, description });
        }

        this.displayText = displayText;
        hash = this.displayText.hashCode();
    }

    /** Custom category with specified description.
     @param description Human readable string that represents description.
     */
    public AssociatedPersonCategory(String description)
    {
        this(CUSTOM_VALUE, description);
    }

    /** Type of the associated person.
     @return */
    public String getValue()
    {
        return this.value;
    }

    /** Human readable string that represents description.
     @return */
    public String getDescription()
    {
        return this.description;
    }

    /**
     Returns the display text of this category.
     @return */
    @Override
    public String toString()
    {
        return this.displayText;
    }

    /**
     Returns the hash code for this instance.
     @return A 32-bit signed integer hash code. */
    @Override
    public int hashCode()
    {
        return this.hash;
    }

    /**
     Returns a value indicating whether this instance is equal to a specified object.
     @param obj An object to compare with this instance.
     @return true if obj has the same value as this instance; otherwise, false.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        AssociatedPersonCategory instance;
        if ((instance = (AssociatedPersonCategory)
                ResponseCodeFormatter.safeCast(obj,
                        AssociatedPersonCategory.class)) != null && equals(instance))
        {
            return true;
        }

        return false;
    }

    /**
     Determines whether two specified AssociatedPersonCategory have the same values.
     @param that The first AssociatedPersonCategory to compare, or null.
     @param other The second AssociatedPersonCategory to compare, or null.
     @return true if that is equal to other; otherwise, false.
     */
    public static boolean op_Equality(AssociatedPersonCategory that, AssociatedPersonCategory other)
    {
        if (that == null && other == null)
        {
            return true;
        }

        if (that != null && other != null)
        {
            return that.equals(other);
        }

        return false;
    }

    /**
     Determines whether two specified AssociatedPersonCategory have different values.
     @param that The first AssociatedPersonCategory to compare, or null.
     @param other The second AssociatedPersonCategory to compare, or null.
     @return true if that is not equal to other; otherwise, false.
     */
    public static boolean op_Inequality(AssociatedPersonCategory that, AssociatedPersonCategory other)
    {
        if (!AssociatedPersonCategory.op_Equality(that, other))
        {
            return true;
        }

        return false;
    }

    /**
     Determines whether the specified AssociatedPersonCategory has the same value as this instance.
     @param that The AssociatedPersonCategory to compare, or null.
     @return true if that is equal to this instance; otherwise, false.
     */
    public boolean equals(AssociatedPersonCategory that)
    {
        if (that != null && StringHelper.areEqual(this.toString(),
                that.toString()))
        {
            return true;
        }

        return false;
    }
}
