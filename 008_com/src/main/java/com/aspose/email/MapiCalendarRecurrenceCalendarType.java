/*
 * Integer codes for the calendar system a recurring appointment uses, with 0 for the default. The
 * constants are plain ints rather than enum instances, so they can be stored and compared
 * directly. The static block registers every code with the shared Enum registry as a simple,
 * non-flag enum.
 */
package com.aspose.email;

/**
 * Values that specify the calendar type used by a recurring appointment.
 */
public final class MapiCalendarRecurrenceCalendarType extends com.aspose.email.system.Enum {

    /**
     * The default calendar
     */
    public static final int Default = 0;

    /**
     * CAL_GREGORIAN
     */
    public static final int CAL_GREGORIAN = 1;

    /**
     * CAL_GREGORIAN_US
     */
    public static final int CAL_GREGORIAN_US = 2;

    /**
     * CAL_JAPAN
     */
    public static final int CAL_JAPAN = 3;

    /**
     * CAL_TAIWAN
     */
    public static final int CAL_TAIWAN = 4;

    /**
     * CAL_KOREA
     */
    public static final int CAL_KOREA = 5;

    /**
     * CAL_HIJRI
     */
    public static final int CAL_HIJRI = 6;

    /**
     * CAL_THAI
     */
    public static final int CAL_THAI = 7;

    /**
     * CAL_HEBREW
     */
    public static final int CAL_HEBREW = 8;

    /**
     * CAL_GREGORIAN_ME_FRENCH
     */
    public static final int CAL_GREGORIAN_ME_FRENCH = 9;

    /**
     * CAL_GREGORIAN_ARABIC
     */
    public static final int CAL_GREGORIAN_ARABIC = 10;

    /**
     * CAL_GREGORIAN_XLIT_ENGLISH
     */
    public static final int CAL_GREGORIAN_XLIT_ENGLISH = 11;

    /**
     * CAL_GREGORIAN_XLIT_FRENCH
     */
    public static final int CAL_GREGORIAN_XLIT_FRENCH = 12;

    /**
     * CAL_LUNAR_JAPANESE
     */
    public static final int CAL_LUNAR_JAPANESE = 14;

    /**
     * CAL_CHINESE_LUNAR
     */
    public static final int CAL_CHINESE_LUNAR = 15;

    /**
     * CAL_SAKA
     */
    public static final int CAL_SAKA = 16;

    /**
     * CAL_LUNAR_ETO_CHN
     */
    public static final int CAL_LUNAR_ETO_CHN = 17;

    /**
     * CAL_LUNAR_ETO_KOR
     */
    public static final int CAL_LUNAR_ETO_KOR = 18;

    /**
     * CAL_LUNAR_ROKUYOU
     */
    public static final int CAL_LUNAR_ROKUYOU = 19;

    /**
     * CAL_LUNAR_KOREAN
     */
    public static final int CAL_LUNAR_KOREAN = 20;

    /**
     * CAL_UMALQURA
     */
    public static final int CAL_UMALQURA = 23;

    /**
     * The private constructor keeps the class from being instantiated, so only its static members
     * are reachable.
     */
    private MapiCalendarRecurrenceCalendarType() {
    }

    static {
        // Registered as SimpleEnum rather than FlaggedEnum: each value stands alone, and OR-ing
        // codes gives no combined meaning; for example, 3 | 4 = 7 simply reads as another code.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceCalendarType.class, Integer.class) {
            {
                // One registration per declared code, in the same order and with the same values
                // as the fields above.
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                addConstant(StringDecoder.decode(new byte[]{}), 9L);
                addConstant(StringDecoder.decode(new byte[]{}), 10L);
                addConstant(StringDecoder.decode(new byte[]{}), 11L);
                addConstant(StringDecoder.decode(new byte[]{}), 12L);
                // The sequence skips 13, 21 and 22, so the codes cannot be treated as contiguous
                // indices; a range check from 0 to 23 would also accept unregistered values.
                addConstant(StringDecoder.decode(new byte[]{}), 14L);
                addConstant(StringDecoder.decode(new byte[]{}), 15L);
                addConstant(StringDecoder.decode(new byte[]{}), 16L);
                addConstant(StringDecoder.decode(new byte[]{}), 17L);
                addConstant(StringDecoder.decode(new byte[]{}), 18L);
                addConstant(StringDecoder.decode(new byte[]{}), 19L);
                addConstant(StringDecoder.decode(new byte[]{}), 20L);
                addConstant(StringDecoder.decode(new byte[]{}), 23L);
            }
        });
    }
}
