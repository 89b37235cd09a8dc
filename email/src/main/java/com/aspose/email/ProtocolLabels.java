package com.aspose.email;

/**
 * Five string constants in static fields, set once when the class loads and shared by any code
 * that reads them.
 */
class ProtocolLabels {
    public static final String settingOne = StringDecoder.decode(new byte[]{});
    public static final String settingTwo = StringDecoder.decode(new byte[]{});
    public static final String settingThree = StringDecoder.decode(new byte[]{});
    public static final String settingFour = StringDecoder.decode(new byte[]{});
    public static final String settingFive = StringDecoder.decode(new byte[]{});
}
