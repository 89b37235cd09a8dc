/*
 * Holds an RGB color as three signed Java bytes plus an optional, changeable name, and keeps a
 * static table of predefined colors that is built once when the class is initialized. Callers get
 * the shared table through getKnownColors and compare colors with CompareColor. Two colors count
 * as equal when their three channels match, or when both carry names that are not null or empty
 * and that match after StringUtil.normalize. compareTo forwards to CompareColor, so its result
 * only tells equal from unequal rather than giving a sort order.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.List;

/**
 * Class keeping color data represented by its values for red, green and blue, 
 * and color name (optional).
 *
 */
class NamedColor implements Comparable
{
    /**
     * Channels are stored as signed bytes, so the cast (byte)240 yields -16. A caller wanting the
     * 0 to 255 range must compute getRed() & 0xFF, which turns -16 back into 240. The fields are
     * declared as red, blue, green, but both constructors and every table entry pass red, green,
     * blue in that order.
     */
    private final byte red;
    private final byte blue;
    private final byte green;

    /**
     * The only non-final field. It is set by the four-argument constructor and by setName, and
     * left null by the three-argument constructor. CompareColor uses it only when neither color's
     * name is null or empty.
     */
    private String name;
    /**
     * Filled once by the static initializer below, in the order of its addItem calls. It is then
     * handed out by reference from getKnownColors, so changes a caller makes through that
     * reference are seen by every later caller.
     */
    private static final List<NamedColor> knownColors;

    /**
     * Runs during class initialization, before any static method of this class can be called, so
     * the table is complete before getKnownColors first returns it.
     */
    static
    {
        // The list must exist before the first addItem call below, or that call would fail on a
        // null field.
        knownColors= new List<NamedColor>();
        // Each of the 140 entries takes its name from ByteStringDecoder.charset, followed by red,
        // green and blue. Values above 127 wrap to negative bytes, so 240 and 248 here are stored
        // as -16 and -8, and 255 as -1.
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)240, (byte)248, (byte)255));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)250, (byte)235, (byte)215));
        // Channel triples can repeat in this table: this one is added again further down. A color
        // with these channels gets 0 from CompareColor against both entries.
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)0,(byte)255, (byte)255));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)127, (byte)255, (byte)212));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)240, (byte)255, (byte)255));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)245, (byte)245, (byte)220));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)228, (byte)196));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)0,(byte)0, (byte)0));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)255, (byte)235, (byte)205));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)0, (byte)0, (byte)255));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)138, (byte)43, (byte)226));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)165, (byte)42, (byte)42));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)222, (byte)184, (byte)135));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)95, (byte)158, (byte)160));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)127, (byte)255, (byte)0));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)210, (byte)105, (byte)30));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)255, (byte)127, (byte)80));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)100, (byte)149, (byte)237));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)248, (byte)220));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)220, (byte)20, (byte)60));
        // Same three channels as an earlier entry. Any search that stops at the first CompareColor
        // match on channels alone reaches the earlier entry first.
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)0,(byte)255, (byte)255));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)0, (byte)0, (byte)139));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),	(byte)0, (byte)139, (byte)139));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)184, (byte)134, (byte)11));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)169, (byte)169,(byte)169));
        // The literal 00 is an octal zero in Java, so this blue channel is simply 0.
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)0, (byte)100, (byte)00));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)189, (byte)183, (byte)107));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)139, (byte)0, (byte)139));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)85, (byte)107, (byte)47));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)255, (byte)140, (byte)0));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)153, (byte)50, (byte)204));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)139, (byte)0,(byte)0));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)233, (byte)150, (byte)122));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)143, (byte)188, (byte)139));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)72, (byte)61, (byte)139));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)47, (byte)79, (byte)79));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),  (byte)0, (byte)206, (byte)209));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}),	(byte)148, (byte)0, (byte)211));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)20, (byte)147));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)0, (byte)191,(byte)255));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)105, (byte)105, (byte)105));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)30, (byte)144, (byte)255));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)178, (byte)34, (byte)34));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)250, (byte)240));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)34,(byte)139, (byte)34));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255,(byte)0, (byte)255));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)220, (byte)220, (byte)220));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)248, (byte)248, (byte)255));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)215,(byte)0));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)218, (byte)165, (byte)32));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)128, (byte)128, (byte)128));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)0, (byte)128, (byte)0));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)173, (byte)255, (byte)47));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)240, (byte)255, (byte)240));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)105, (byte)180));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)205, (byte)92, (byte)92));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)75, (byte)0, (byte)130));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)255, (byte)240));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)240, (byte)230, (byte)140));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)230, (byte)230, (byte)250));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)240, (byte)245));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)124, (byte)252, (byte)0));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)250, (byte)205));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)173, (byte)216, (byte)230));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)240, (byte)128, (byte)128));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)224, (byte)255, (byte)255));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)250, (byte)250, (byte)210));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)211, (byte)211, (byte)211));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)144, (byte)238, (byte)144));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)182, (byte)193));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)160, (byte)122));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)32, (byte)178,(byte)170));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)135, (byte)206, (byte)250));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)119, (byte)136, (byte)153));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)176, (byte)196, (byte)222));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)255, (byte)224));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)0, (byte)255, (byte)0));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)50,(byte)205, (byte)50));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)250, (byte)240, (byte)230));
        // Another repeated triple, identical in channels to an earlier entry. Its name is the only
        // thing that can tell the two apart.
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255,(byte)0, (byte)255));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)128, (byte)0, (byte)0));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)102,(byte)205, (byte)170));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)0, (byte)0, (byte)205));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)186, (byte)85, (byte)211));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)147,(byte)112, (byte)219));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)60,(byte)179, (byte)113));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)123,(byte)104, (byte)238));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)0,(byte)250, (byte)154));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)72,(byte)209, (byte)204));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)199,(byte)21, (byte)133));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)25,(byte)25, (byte)112));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)245, (byte)255, (byte)250));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)228, (byte)225));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)228, (byte)181));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)222, (byte)173));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)0, (byte)0, (byte)128));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)253, (byte)245,(byte)230));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)128, (byte)128, (byte)0));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)107,(byte)142, (byte)35));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)165, (byte)0));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)69, (byte)0));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)218, (byte)112,(byte)214));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)238, (byte)232, (byte)170));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)152, (byte)251, (byte)152));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)175, (byte)238, (byte)238));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)219, (byte)112, (byte)147));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)239, (byte)213));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)218,(byte)185));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)205, (byte)133, (byte)63));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)192, (byte)203));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)221, (byte)160, (byte)221));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)176, (byte)224,(byte)230));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)128, (byte)0, (byte)128));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)0, (byte)0));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)188, (byte)143, (byte)143));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)65,(byte)105, (byte)225));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)139, (byte)69, (byte)19));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)250, (byte)128, (byte)114));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)244, (byte)164, (byte)96));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)46,(byte)139, (byte)87));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)245,(byte)238));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)160, (byte)82, (byte)45));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)192, (byte)192, (byte)192));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)135, (byte)206, (byte)235));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)106, (byte)90, (byte)205));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)112, (byte)128, (byte)144));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)250, (byte)250));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)0, (byte)255, (byte)127));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)70,(byte)130, (byte)180));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)210, (byte)180, (byte)140));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)0, (byte)128,(byte)128));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)216, (byte)191,(byte)216));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)99, (byte)71));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)64, (byte)224, (byte)208));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)238, (byte)130, (byte)238));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)245, (byte)222, (byte)179));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)255,(byte)255));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)245, (byte)245, (byte)245));
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)255, (byte)255, (byte)0));
        // Last entry. Anything appended after it becomes part of the shared table returned by
        // getKnownColors.
        knownColors.addItem(new NamedColor(ByteStringDecoder.charset(new byte[] {}), (byte)154, (byte)205, (byte)50));
    }

    /**
     * Gets well-known colors. 
     *
     * @return The well-known colors.
     */
    public static List<NamedColor> getKnownColors() 
	{
		// Returns the static list itself, not a copy, so every caller works on one shared
		// instance.
		return knownColors;
	}

    /**
     * Initializes a new instance of the {@link NamedColor} class.
     *
     * @param name  The name.
     * @param red   Red.
     * @param green Green.
     * @param blue  Blue.
     */
    public NamedColor(final String name, final byte red, final byte green, final byte blue) 
	{
        // setName only assigns the field, so whatever string is passed, null included, is stored
        // as is. The channels are assigned afterwards and cannot change once set, because they are
        // final.
        setName(name);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Initializes a new instance of the {@link NamedColor} class.
     *
     * @param red   Red.
     * @param green Green.
     * @param blue  Blue.
     */
    public NamedColor(final byte red, final byte green, final byte blue) 
	{
        // No name is set here, so getName returns null and CompareColor can match this color only
        // on its three channels.
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Gets the name.
     *
     * @return The name.
     */
    public final String getName() 
	{
		// Returns null for colors built with the three-argument constructor unless setName was
		// called later.
		return name;
	}

    /**
     * Sets the name.
     *
     * @param value The value.
     */
    public final void setName(String value) 
	{
        // Because the name can change, renaming an entry of the shared known-colors list changes
        // which name-based comparisons match that entry for every caller.
        this.name = value;
    }

    /**
     * Gets red.
     *
     * @return The red.
     */
    public final byte getRed() 
	{
		// Returns the raw signed byte, in the range -128 to 127; a stored (byte)255 reads back as
		// -1.
		return red;
	}

    /**
     * Gets blue.
     *
     * @return The blue.
     */
    public final byte getBlue() 
	{
		// Same signed range as getRed; mask with 0xFF for the unsigned value.
		return blue;
	}

    /**
     * Gets green.
     *
     * @return The green.
     */
    public final byte getGreen() 
	{
		// Same signed range as the other getters, so (byte)128 reads back as -128.
		return green;
	}

    /**
     * Compares color to another object using its values (red, green and blue)
     * or, when both have one, its name.
     *
     * @param that Comparable object
     * @return Returns 0 if both instances are equal, -1 or 1 otherwise.
     */
    public final int CompareColor(final NamedColor that)
    {
        // A null argument compares as greater. This is the only path on which the method returns
        // 1.
        if (that == null) return 1;
        // Because && binds tighter than ||, the test reads as: all three channels are equal, or
        // both names are not null or empty and their normalized forms are equal. For example, a
        // named (255, 0, 0) against an unnamed (255, 0, 0) returns 0 on channels alone. Two colors
        // with different channels but names that normalize alike also return 0. Comparing signed
        // bytes for equality gives the same answer as comparing unsigned values.
        if ((this.getRed() == that.getRed()) && (this.getBlue() == that.getBlue()) && (this.getGreen() == that.getGreen())
                || (!StringUtil.isNullOrEmpty(this.getName()) && !StringUtil.isNullOrEmpty(that.getName()))
                        && StringUtil.areEqual(StringUtil.normalize(this.getName()), StringUtil.normalize(that.getName())))
            return 0;
        else
        {
            // Any unequal pair gets -1, whichever side makes the call, so a.CompareColor(b) and
            // b.CompareColor(a) both return -1 and the result carries no ordering.
            return -1;
        }
    }

    /**
     * The class implements the raw Comparable type, so the argument arrives as a plain Object.
     */
    @Override
    public int compareTo(Object that) {
        // The cast throws ClassCastException for any argument that is not a NamedColor. A null
        // passes the cast and gets 1 back from CompareColor.
        return CompareColor((NamedColor)that);
    }
}
