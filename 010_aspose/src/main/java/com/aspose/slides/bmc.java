/*
 * Declares 65 byte constants numbered 0 to 64, one for each named value that bmd supplies. The
 * class extends cd and cannot be instantiated, because its only constructor is private. Its static
 * block registers a bmd built from bmc.class and Byte.class, which pairs each number with a name.
 */
package com.aspose.slides;

final class bmc extends com.aspose.slides.p6a2feef8.pbdb106a0.cd
{
    /**
     * 0 is named "None" in bmd, and each value's name sits at the same number there: if__2 (1) is
     * "FadeFromLeft" and synchronized_ (47) is "StretchFromLeft".
     */
    public static final byte do__2 = 0;
    public static final byte if__2 = 1;
    public static final byte for_ = 2;
    public static final byte int_ = 3;
    public static final byte new_ = 4;
    public static final byte try_ = 5;
    public static final byte byte_ = 6;
    public static final byte case_ = 7;
    public static final byte char_ = 8;
    public static final byte else_ = 9;
    public static final byte goto_ = 10;
    public static final byte long_ = 11;
    public static final byte this_ = 12;
    public static final byte void_ = 13;
    public static final byte break_ = 14;
    public static final byte catch_ = 15;
    public static final byte class_ = 16;
    public static final byte const_ = 17;
    public static final byte final_ = 18;
    public static final byte float_ = 19;
    public static final byte short_ = 20;
    public static final byte super_ = 21;
    public static final byte throw_ = 22;
    public static final byte while_ = 23;
    public static final byte double_ = 24;
    public static final byte import_ = 25;
    public static final byte native_ = 26;
    public static final byte public_ = 27;
    public static final byte return_ = 28;
    public static final byte static_ = 29;
    public static final byte switch_ = 30;
    public static final byte throws_ = 31;
    public static final byte boolean_ = 32;
    public static final byte default_ = 33;
    public static final byte extends_ = 34;
    public static final byte finally_ = 35;
    public static final byte package_ = 36;
    public static final byte private_ = 37;
    public static final byte abstract_ = 38;
    public static final byte continue_ = 39;
    public static final byte strictfp_ = 40;
    public static final byte volatile_ = 41;
    public static final byte interface_ = 42;
    public static final byte protected_ = 43;
    public static final byte transient_ = 44;
    public static final byte implements_ = 45;
    public static final byte instanceof_ = 46;
    public static final byte synchronized_ = 47;
    /**
     * The one-letter names continue the count from 48 ("StretchFromTop") to q at 64 ("Melt"), the
     * last name bmd adds; for example, f is 53, "Dissolve".
     */
    public static final byte a = 48;
    public static final byte b = 49;
    public static final byte c = 50;
    public static final byte d = 51;
    public static final byte e = 52;
    public static final byte f = 53;
    public static final byte g = 54;
    public static final byte h = 55;
    public static final byte i = 56;
    public static final byte j = 57;
    public static final byte k = 58;
    public static final byte l = 59;
    public static final byte m = 60;
    public static final byte n = 61;
    public static final byte o = 62;
    public static final byte p = 63;
    public static final byte q = 64;

    /// <summary>
    /// Initializes a new instance of the <see cref="bmc"/> class.
    /// </summary>
    private bmc()
    {
    } //bmc()

    /// <summary>
    /// Class initializer.
    /// </summary>
    static

    {
        // Runs once when the class is initialized and hands cd the descriptor that names these
        // byte values. bmd receives bmc.class as the enum type and Byte.class as the underlying
        // type, matching the byte constants above.
        com.aspose.slides.p6a2feef8.pbdb106a0.cd.register(new bmd(bmc.class,
            Byte.class));
    }
}
