package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

/**
 * Specifies the type of instant message address.
 */
public class InstantMessengerCategory {

    /**
     * Instant message address for Google Talk service.
     */
    public static final String GOOGLE_TALK_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Instant message address for AOL Instant Messenger service.
     */
    public static final String AIM_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Instant message address for Yahoo Messenger service.
     */
    public static final String YAHOO_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Instant message address for Skype service.
     */
    public static final String SKYPE_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Instant message address for QQ messaging service.
     */
    public static final String QQ_VALUE = "QQ";

    /**
     * Instant message address for .NET Messenger service.
     */
    public static final String MSN_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Instant message address for I Seek You messaging service.
     */
    public static final String ICQ_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Specifies instant message address for Jabber messaging service.
     */
    public static final String JABBER_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Specifies other instant message address.
     */
    public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Specifies instant message address 1.
     */
    public static final String IM_ADDRESS_1_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Specifies instant message address 2.
     */
    public static final String IM_ADDRESS_2_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Specifies instant message address 3.
     */
    public static final String IM_ADDRESS_3_VALUE = StringDecoder.decode(new byte[]{});

    private static final InstantMessengerCategory googleTalk = new InstantMessengerCategory(GOOGLE_TALK_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory aim = new InstantMessengerCategory(AIM_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory yahoo = new InstantMessengerCategory(YAHOO_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory skype = new InstantMessengerCategory(SKYPE_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory qq = new InstantMessengerCategory(QQ_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory msn = new InstantMessengerCategory(MSN_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory icq = new InstantMessengerCategory(ICQ_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory jabber = new InstantMessengerCategory(JABBER_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory custom = new InstantMessengerCategory(CUSTOM_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory imAddress1 = new InstantMessengerCategory(IM_ADDRESS_1_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory imAddress2 = new InstantMessengerCategory(IM_ADDRESS_2_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory imAddress3 = new InstantMessengerCategory(IM_ADDRESS_3_VALUE, StringHelper.EMPTY);

    /**
     * Gets instant message address category for Google Talk.
     */
    public static InstantMessengerCategory getGoogleTalk() {
        return googleTalk;
    }

    /**
     * Gets instant message address category for AOL Instant Messenger.
     */
    public static InstantMessengerCategory getAIM() {
        return aim;
    }

    /**
     * Gets instant message address category for Yahoo Messenger.
     */
    public static InstantMessengerCategory getYahoo() {
        return yahoo;
    }

    /**
     * Gets instant message address category for Skype.
     */
    public static InstantMessengerCategory getSkype() {
        return skype;
    }

    /**
     * Gets instant message address category for QQ messaging service.
     */
    public static InstantMessengerCategory getQQ() {
        return qq;
    }

    /**
     * Gets instant message address category for .NET Messenger.
     */
    public static InstantMessengerCategory getMSN() {
        return msn;
    }

    /**
     * Gets instant message address category for I Seek You.
     */
    public static InstantMessengerCategory getICQ() {
        return icq;
    }

    /**
     * Gets instant message address category for Jabber messaging service.
     */
    public static InstantMessengerCategory getJabber() {
        return jabber;
    }

    /**
     * Gets other instant message address category.
     */
    public static InstantMessengerCategory getCustom() {
        return custom;
    }

    /**
     * Gets instant message address category.
     */
    public static InstantMessengerCategory getImAddress1() {
        return imAddress1;
    }

    /**
     * Gets instant message address category.
     */
    public static InstantMessengerCategory getImAddress2() {
        return imAddress2;
    }

    /**
     * Gets instant message address category.
     */
    public static InstantMessengerCategory getImAddress3() {
        return imAddress3;
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param value       IM category value.
     * @param description IM category description in case of type "Custom".
     */
    InstantMessengerCategory(String value, String description) {
        this.value = value;//constant
        this.description = description;//constant

        if (!CUSTOM_VALUE.equals(value)) {
            displayName = value;
        } else {
            displayName = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
        }

        hash = displayName.hashCode();
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param description IM category description in case of type "Custom".
     */
    public InstantMessengerCategory(String description) {
        this(CUSTOM_VALUE, description);
    }

    private final String value; //constant
    private final String description; //constant
    private final int hash; //constant
    private final String displayName; //constant

    /**
     * Gets IM category value.
     */
    public final String getValue() {
        return value;
    }

    /**
     * Gets IM category description in case of type "Custom".
     */
    public final String getDescription() {
        return description;
    }

    public String toString() {
        return displayName;
    }

    public int hashCode() {
        return hash;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        InstantMessengerCategory cat = ResponseCodeFormatter.as(obj, InstantMessengerCategory.class);
        return cat != null && equals(cat);
    }

    public static boolean op_Equality(InstantMessengerCategory obj1, InstantMessengerCategory obj2) {
        if (obj1 == null && obj2 == null) {
            return true;
        }

        if (obj1 != null && obj2 != null) {
            return obj1.equals(obj2);
        }

        return false;
    }

    public static boolean op_Inequality(InstantMessengerCategory obj1, InstantMessengerCategory obj2) {
        return !InstantMessengerCategory.op_Equality(obj1, obj2);
    }

    public boolean equals(InstantMessengerCategory other) {
        if (other == null) {
            return false;
        }

        return StringHelper.areEqual(toString(), other.toString());
    }
}
