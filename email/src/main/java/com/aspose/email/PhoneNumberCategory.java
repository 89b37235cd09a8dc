package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Represents a phone number category.
 */
public class PhoneNumberCategory
{
    // / <summary>
    // / Custom Category with no predefined value.
    // / </summary>
    public final static String CUSTOM_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Home Category.
    // / </summary>
    public final static String HOME_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Work Category.
    // / </summary>
    public final static String WORK_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Office Category.
    // / </summary>
    public final static String OFFICE_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Mobile Category.
    // / </summary>
    public final static String MOBILE_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Fax Category.
    // / </summary>
    public final static String FAX_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Home Fax Category.
    // / </summary>
    public final static String HOME_FAX_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Work Fax Category.
    // / </summary>
    public final static String WORK_FAX_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Pager Category.
    // / </summary>
    public final static String PAGER_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Car Category.
    // / </summary>
    public final static String CAR_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Isdn Category.
    // / </summary>
    public final static String ISDN_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Telex Category.
    // / </summary>
    public final static String TELEX_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Callback Category.
    // / </summary>
    public final static String CALLBACK_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Radio Category.
    // / </summary>
    public final static String RADIO_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Company Category.
    // / </summary>
    public final static String COMPANY_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / TTY/TDD Phone Category.
    // / </summary>
    public final static String TTY_TDD_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Assistant Category.
    // / </summary>
    public final static String ASSISTANT_VALUE = XorStringDecoder.decode(new byte[] {});
    // / <summary>
    // / Primary Category.
    // / </summary>
    public final static String PRIMARY_VALUE = XorStringDecoder.decode(new byte[] {});
    private final static PhoneNumberCategory Custom = new PhoneNumberCategory(CUSTOM_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory Home = new PhoneNumberCategory(HOME_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory Work = new PhoneNumberCategory(WORK_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory Office = new PhoneNumberCategory(OFFICE_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory Mobile = new PhoneNumberCategory(MOBILE_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory Fax = new PhoneNumberCategory(FAX_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory WorkFax = new PhoneNumberCategory(WORK_FAX_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory HomeFax = new PhoneNumberCategory(HOME_FAX_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory Pager = new PhoneNumberCategory(PAGER_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory Car = new PhoneNumberCategory(CAR_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory Isdn = new PhoneNumberCategory(ISDN_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory Telex = new PhoneNumberCategory(TELEX_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory Callback = new PhoneNumberCategory(CALLBACK_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory Radio = new PhoneNumberCategory(RADIO_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory Company = new PhoneNumberCategory(COMPANY_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory TtyTdd = new PhoneNumberCategory(TTY_TDD_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory Assistant = new PhoneNumberCategory(ASSISTANT_VALUE, StringUtils.EMPTY);
    private final static PhoneNumberCategory Primary = new PhoneNumberCategory(PRIMARY_VALUE, StringUtils.EMPTY);
    private final String value;
    private final String description;
    private final int hash;
    private final String displayName;

    /**
     * Gets a generic contact phone number. No predefined value.
     * 
     * @return Generic contact phone number. No predefined value.
     */
    public static PhoneNumberCategory getCustom()
    {
        return Custom;
    }

    /**
     * Gets Contact phone number category that defines the phone number for the home.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getHome()
    {
        return Home;
    }

    /**
     * Gets Contact phone number category that defines the phone number for the work.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getWork()
    {
        return Work;
    }

    /**
     * Gets Contact phone number category that defines the phone number for the office.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getOffice()
    {
        return Office;
    }

    /**
     * Gets Contact phone number category that defines the phone number for the mobile.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getMobile()
    {
        return Mobile;
    }

    /**
     * Gets Contact phone number category that defines the fax number.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getFax()
    {
        return Fax;
    }

    /**
     * Gets Contact phone number category that defines the fax number for the home.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getHomeFax()
    {
        return HomeFax;
    }

    /**
     * Gets Contact phone number category that defines the fax number for the work.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getWorkFax()
    {
        return WorkFax;
    }

    /**
     * Gets Contact phone number category that defines the pager number.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getPager()
    {
        return Pager;
    }

    /**
     * Gets Contact phone number category that defines the car phone number.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getCar()
    {
        return Car;
    }

    /**
     * Gets Contact phone number category that defines the ISDN phone number.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getIsdn()
    {
        return Isdn;
    }

    /**
     * Gets Contact phone number category that defines the telex phone number.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getTelex()
    {
        return Telex;
    }

    /**
     * Gets Contact phone number category that defines the callback phone number.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getCallback()
    {
        return Callback;
    }

    /**
     * Gets Contact phone number category that defines the radio phone number.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getRadio()
    {
        return Radio;
    }

    /**
     * Gets Contact phone number category that defines the company phone number.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getCompany()
    {
        return Company;
    }

    /**
     * Gets Contact phone number category that defines the TTY/TDD phone number.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getTtyTdd()
    {
        return TtyTdd;
    }

    /**
     * Gets Contact phone number category that defines the assistant's phone number.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getAssistant()
    {
        return Assistant;
    }

    /**
     * Gets Contact phone number category that defines the primary phone number of the contact.
     * 
     * @return Type of the contact phone number.
     */
    public static PhoneNumberCategory getPrimary()
    {
        return Primary;
    }

    PhoneNumberCategory(String value, String description)
    {
        this.value = value;
        this.description = description;
        String displayName;
        if (!CUSTOM_VALUE.equals(value))
            displayName = value;
        else
            displayName = StringUtils.isNullOrEmpty(description) ? value : StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {CUSTOM_VALUE, description});
        this.displayName = displayName;
        hash = this.displayName.hashCode();
    }

    /**
     * Generic contact phone number with value.
     * 
     * @param description The category description.
     */
    public PhoneNumberCategory(String description)
    {
        this(CUSTOM_VALUE, description);
    }

    /**
     * Gets value.
     * 
     * @return The value.
     */
    public final String getValue()
    {
        return value;
    }

    /**
     * Gets description.
     * 
     * @return The description.
     */
    public final String getDescription()
    {
        return description;
    }

    @Override
    public String toString()
    {
        return displayName;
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
            return false;

        PhoneNumberCategory objToCompare;
        if ((objToCompare = (PhoneNumberCategory)((obj instanceof PhoneNumberCategory) ? obj : null)) != null && equals(objToCompare))
            return true;

        return false;
    }

    public static boolean op_Equality(PhoneNumberCategory a, PhoneNumberCategory b)
    {
        if (a == null && b == null)
            return true;
        else if (a != null && b != null)
            return a.equals(b);

        return false;
    }

    /**
     * Operator !=
     * 
     * @param a The first category.
     * @param b The second category.
     * @return True if the categories are not equal; otherwise, false.
     */
    public static boolean op_Inequality(PhoneNumberCategory a, PhoneNumberCategory b)
    {
        return !op_Equality(a, b);
    }

    public boolean equals(PhoneNumberCategory obj)
    {
        if (obj != null && StringUtils.equals(this.toString(), obj.toString()))
            return true;

        return false;
    }
}
