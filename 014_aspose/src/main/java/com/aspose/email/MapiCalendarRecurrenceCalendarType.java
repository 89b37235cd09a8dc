/*
 * Defines the integer codes for the calendar type of a recurrence pattern as public int constants.
 * A static initializer registers each code with the Enum base class under a name string. The
 * public constants and the registration list hold the same twenty-one codes, in the same order.
 */
package com.aspose.email;

/**
 * Specifies the calendar type for a recurrence pattern.
 */
public final class MapiCalendarRecurrenceCalendarType extends com.aspose.email.system.Enum {
    /**
     * Default value.
     */
    public static final int Default = 0;

    /**
     * Gregorian calendar.
     */
    public static final int CAL_GREGORIAN = 1;

    /**
     * Gregorian (U.S.) calendar.
     */
    public static final int CAL_GREGORIAN_US = 2;

    /**
     * Japanese Emperor Era calendar.
     */
    public static final int CAL_JAPAN = 3;

    /**
     * Code 4, between CAL_JAPAN and CAL_KOREA; the codes run without a gap from 0 to 12.
     */
    public static final int CAL_TAIWAN = 4;

    /**
     * Not calendar, Korean year designations.
     */
    public static final int CAL_KOREA = 5;

    /**
     * Hijri (Arabic Lunar) calendar.
     */
    public static final int CAL_HIJRI = 6;

    /**
     * Thai counting calendar.
     */
    public static final int CAL_THAI = 7;

    /**
     * Hebrew Lunar calendar.
     */
    public static final int CAL_HEBREW = 8;

    /**
     * Gregorian Middle East French calendar.
     */
    public static final int CAL_GREGORIAN_ME_FRENCH = 9;

    /**
     * Gregorian Arabic calendar.
     */
    public static final int CAL_GREGORIAN_ARABIC = 10;

    /**
     * Codes 11 and 12 close the first run. No constant uses 13, so the next one,
     * CAL_LUNAR_JAPANESE, is 14.
     */
    public static final int CAL_GREGORIAN_XLIT_ENGLISH = 11;

    public static final int CAL_GREGORIAN_XLIT_FRENCH = 12;

    public static final int CAL_LUNAR_JAPANESE = 14;

    public static final int CAL_CHINESE_LUNAR = 15;

    public static final int CAL_SAKA = 16;

    public static final int CAL_LUNAR_ETO_CHN = 17;

    public static final int CAL_LUNAR_ETO_KOR = 18;

    public static final int CAL_LUNAR_ROKUYOU = 19;

    public static final int CAL_LUNAR_KOREAN = 20;

    /**
     * Code 23 comes straight after 20, so 21 and 22 have neither a constant nor a registration.
     */
    public static final int CAL_UMALQURA = 23;

    /**
     * The private constructor stops instances from being made, so callers use only the static int
     * values.
     */
    private MapiCalendarRecurrenceCalendarType() { }
    static {
        // Registered through SimpleEnum, unlike the FlaggedEnum used for the override flags,
        // because these values are consecutive codes rather than single bits; 3, for example, is
        // 0b11.
        register(new SimpleEnum(MapiCalendarRecurrenceCalendarType.class, Integer.class) {
            {
                // Each addConstant pairs a name string with the same integer as the matching
                // public field. Adding a field means adding its registration here as well.
                addConstant(StringDecoder.decodeString(new byte[] {}), 0);
                addConstant(StringDecoder.decodeString(new byte[] {}), 1);
                addConstant(StringDecoder.decodeString(new byte[] {}), 2);
                addConstant(StringDecoder.decodeString(new byte[] {}), 3);
                addConstant(StringDecoder.decodeString(new byte[] {}), 4);
                addConstant(StringDecoder.decodeString(new byte[] {}), 5);
                addConstant(StringDecoder.decodeString(new byte[] {}), 6);
                addConstant(StringDecoder.decodeString(new byte[] {}), 7);
                addConstant(StringDecoder.decodeString(new byte[] {}), 8);
                addConstant(StringDecoder.decodeString(new byte[] {}), 9);
                addConstant(StringDecoder.decodeString(new byte[] {}), 10);
                addConstant(StringDecoder.decodeString(new byte[] {}), 11);
                addConstant(StringDecoder.decodeString(new byte[] {}), 12);
                // The registration jumps from 12 to 14, matching the constant list, which has no
                // entry for 13.
                addConstant(StringDecoder.decodeString(new byte[] {}), 14);
                addConstant(StringDecoder.decodeString(new byte[] {}), 15);
                addConstant(StringDecoder.decodeString(new byte[] {}), 16);
                addConstant(StringDecoder.decodeString(new byte[] {}), 17);
                addConstant(StringDecoder.decodeString(new byte[] {}), 18);
                addConstant(StringDecoder.decodeString(new byte[] {}), 19);
                addConstant(StringDecoder.decodeString(new byte[] {}), 20);
                addConstant(StringDecoder.decodeString(new byte[] {}), 23);

            }
        });

    }
}
