package com.aspose.email;

import com.aspose.email.internal.casting.SafeCast;
import com.aspose.email.internal.b.StringExtensions;

/** Represents well known Instant Messenger type, or custom type such as record key.
 *  It's intend to identify instant messenger contact category. 
 */
public class InstantMessengerCategory {
    /** Identifies the Google Talk instant messenger contact category.
    */
    public final static String GOOGLE_TALK_VALUE = zbfa.a(new byte[]{});

    /** Identifies the AIM instant messenger contact category.
    */
    public final static String AIM_VALUE = zbfa.a(new byte[]{});

    /** Identifies the Yahoo instant messenger contact category.
    */
    public final static String YAHOO_VALUE = zbfa.a(new byte[]{});

    /** Identifies the Skype instant messenger contact category.
    */
    public final static String SKYPE_VALUE = zbfa.a(new byte[]{});

    /** Identifies instant messenger contact category as "QQ"*/
    public final static String QQ_VALUE = "QQ";
    
    /** Identifies the MSN instant messenger contact category.
    */
    public final static String MSN_VALUE = zbfa.a(new byte[]{});

    /** Identifies the ICQ instant messenger contact category.
    */
    public final static String ICQ_VALUE = zbfa.a(new byte[]{});

    /** Identifies the Jabber instant messenger contact category.
    */
    public final static String JABBER_VALUE = zbfa.a(new byte[]{});

    /** Identifies the custom instant messenger contact category.
    */
    public final static String CUSTOM_VALUE = zbfa.a(new byte[]{});

    /** Identifies the first IM address contact category.
    */
    public final static String IM_ADDRESS_1_VALUE = zbfa.a(new byte[]{});

    /** Identifies the second IM address contact category.
    */
    public final static String IM_ADDRESS_2_VALUE = zbfa.a(new byte[]{});

    /** Identifies the third IM address contact category.
    */
    public final static String IM_ADDRESS_3_VALUE = zbfa.a(new byte[]{});

    private static final InstantMessengerCategory googleTalk = new InstantMessengerCategory(GOOGLE_TALK_VALUE, StringExtensions.EMPTY);
    private static final InstantMessengerCategory aim = new InstantMessengerCategory(AIM_VALUE, StringExtensions.EMPTY);
    private static final InstantMessengerCategory yahoo = new InstantMessengerCategory(YAHOO_VALUE, StringExtensions.EMPTY);
    private static final InstantMessengerCategory skype = new InstantMessengerCategory(SKYPE_VALUE, StringExtensions.EMPTY);
    private static final InstantMessengerCategory qq = new InstantMessengerCategory(QQ_VALUE, StringExtensions.EMPTY);
    private static final InstantMessengerCategory msn = new InstantMessengerCategory(MSN_VALUE, StringExtensions.EMPTY);
    private static final InstantMessengerCategory icq = new InstantMessengerCategory(ICQ_VALUE, StringExtensions.EMPTY);
    private static final InstantMessengerCategory jabber = new InstantMessengerCategory(JABBER_VALUE, StringExtensions.EMPTY);
    private static final InstantMessengerCategory custom = new InstantMessengerCategory(CUSTOM_VALUE, StringExtensions.EMPTY);
    private static final InstantMessengerCategory imAddress1 = new InstantMessengerCategory(IM_ADDRESS_1_VALUE, StringExtensions.EMPTY);
    private static final InstantMessengerCategory imAddress2 = new InstantMessengerCategory(IM_ADDRESS_2_VALUE, StringExtensions.EMPTY);
    private static final InstantMessengerCategory imAddress3 = new InstantMessengerCategory(IM_ADDRESS_3_VALUE, StringExtensions.EMPTY);

    /** Identifies the Google Talk instant messenger contact category.
    */
    public static InstantMessengerCategory getGoogleTalk()
    {
        return googleTalk;
    }

    /** Identifies the AIM instant messenger contact category.
    */
    public static InstantMessengerCategory getAIM()
    {
        return aim;
    }

    /** Identifies the Yahoo instant messenger contact category.
    */
    public static InstantMessengerCategory getYahoo()
    {
        return yahoo;
    }

    /** Identifies the Skype instant messenger contact category.
    */
    public static InstantMessengerCategory getSkype()
    {
        return skype;
    }

    /** Identifies instant messenger contact category as "QQ"
    */
    public static InstantMessengerCategory getQQ()
    {
        return qq;
    }

    /** Identifies the MSN instant messenger contact category.
    */
    public static InstantMessengerCategory getMSN()
    {
        return msn;
    }

    /** Identifies the ICQ instant messenger contact category.
    */
    public static InstantMessengerCategory getICQ()
    {
        return icq;
    }

    /** Identifies the Jabber instant messenger contact category.
    */
    public static InstantMessengerCategory getJabber()
    {
        return jabber;
    }

    /** Identifies the custom instant messenger contact category.
    */
    public static InstantMessengerCategory getCustom()
    {
        return custom;
    }

    /** Identifies the first IM address contact category.
    */
    public static InstantMessengerCategory getImAddress1()
    {
        return imAddress1;
    }

    /** Identifies the second IM address contact category.
    */
    public static InstantMessengerCategory getImAddress2()
    {
        return imAddress2;
    }

    /** Identifies the third IM address contact category.
    */
    public static InstantMessengerCategory getImAddress3()
    {
        return imAddress3;
    }


    private final String value;
    private final String description;
    private final int hash;
    private final String displayValue;


    InstantMessengerCategory(String value, String description)
    {
        this.value = value;
        this.description = description;

        String imCategory;
        if (!CUSTOM_VALUE.equals(value))
        {
            imCategory = value;
        }
        else if (StringExtensions.isNullOrEmpty(description))
        {
            imCategory = value;
        }
        else
        {
            imCategory = StringExtensions.format(zbfa.a(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
        }

        this.displayValue = imCategory;
        this.hash = displayValue.hashCode();
    }

    /** Initializes new InstantMessengerCategory instance identifies contact category as custom and sets descrtiption to method argument.
     *  @param category Contact category name.
     */
    public InstantMessengerCategory(String category)
    {
        this(CUSTOM_VALUE, category);
    }

    /**  Gets the value by which a contact category is identified.
     *  @return The value by which a contact category is identified.
     */
    public final String getValue()
    {
        return this.value;
    }

    /**  Gets the contact category custom description.
     *  @return The contact category custom description.
     */
    public final String getDescription()
    {
        return this.description;
    }


    /**  Returns string that represents current InstantMessengerCategory instance.
     *  @return String that represents current InstantMessengerCategory instance.
     */
    @Override
    public String toString()
    {
        return this.displayValue;
    }

    /**  Calculates hash of string that represents current InstantMessengerCategory instance.
     *  @return Integer that represents hash of current InstantMessengerCategory instance.
     */
    @Override
    public int hashCode()
    {
        return this.hash;
    }

    /**  Compares two objects.
     *  @param obj Another object to compare.
     *  @return True if specified object is equal to current InstantMessengerCategory.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        InstantMessengerCategory imCategory;
        if ((imCategory = SafeCast.as(obj, InstantMessengerCategory.class)) != null)
        {
            if (equals(imCategory))
                return true;
        }

        return false;
    }

    /**  Compares two InstantMessengerCategory objects.
     *  @param category1 InstantMessengerCategory object.
     *  @param category2 InstantMessengerCategory object.
     *  @return True if specified objects are equal.
     */
    public static boolean op_Equality(InstantMessengerCategory category1, InstantMessengerCategory category2)
    {
        if ((category1 == null) && (category2 == null))
        {
            return true;
        }
        else if ((category1 != null) && (category2 != null))
        {
            return category1.equals(category2);
        }
        else
        {
            return false;
        }
    }

    /**  Compares two InstantMessengerCategory objects.
     *  @param category1 InstantMessengerCategory object.
     *  @param category2 InstantMessengerCategory object.
     *  @return True if specified objects are not equal.
     */
    public static boolean op_Inequality(InstantMessengerCategory category1, InstantMessengerCategory category2)
    {
        if (!InstantMessengerCategory.op_Equality(category1, category2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean equals(InstantMessengerCategory other)
    {
        return (other != null) && StringExtensions.areEqual(this.toString(), other.toString());
    }
}
