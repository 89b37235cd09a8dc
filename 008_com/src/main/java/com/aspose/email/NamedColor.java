/*
 * Keeps a fixed table of colors, each made of a name and red, green and blue bytes, which the
 * static initializer builds once and getEntries hands out. Each entry takes its name from
 * StringDecoder.decode when the class loads, and its three components come from literal numbers
 * cast to byte. compareColor treats two colors as matching when their three components are equal,
 * or when both have non-empty names that agree after StringHelper.normalize. compareTo passes its
 * argument to compareColor, so the class can act as a Comparable. The components are final, but
 * the name can be replaced later through setName.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Class contains the constant values of the colors.
/// </summary>
class NamedColor implements Comparable {
    /**
     * Every caller shares this one list. The static block fills it once, when the class
     * initializes, and adds each entry at the end, so an entry's index follows the order of the
     * addItem calls below.
     */
    private static final List<NamedColor> entries = new List<NamedColor>();

    /**
     * Returns the same list object that the static block filled, not a copy, so any change a
     * caller makes through it shows up for every later caller of getEntries.
     */
    public static List<NamedColor> getEntries() {
        return entries;
    }

    static {
        // Java bytes are signed, so any component above 127 is stored as a negative value:
        // (byte)240 holds -16 and (byte)255 holds -1. compareColor compares components only for
        // equality, so the sign does not affect it. A caller that needs the 0 to 255 range must
        // widen the value with & 0xFF, which turns -16 back into 240. The numbers are passed to
        // the four-argument constructor in red, green, blue order.
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)240, (byte)248, (byte)255));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)250, (byte)235, (byte)215));
        // The triple (0, 255, 255) is added again further down. The table therefore holds two
        // entries with the same components, and compareColor returns 0 between them whatever their
        // names are.
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)255, (byte)255));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)127, (byte)255, (byte)212));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)240, (byte)255, (byte)255));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)245, (byte)245, (byte)220));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)228, (byte)196));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)0, (byte)0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)235, (byte)205));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)0, (byte)255));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)138, (byte)43, (byte)226));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)165, (byte)42, (byte)42));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)222, (byte)184, (byte)135));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)95, (byte)158, (byte)160));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)127, (byte)255, (byte)0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)210, (byte)105, (byte)30));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)127, (byte)80));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)100, (byte)149, (byte)237));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)248, (byte)220));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)220, (byte)20, (byte)60));
        // Has the same components as the earlier (0, 255, 255) entry, so matching on components
        // alone cannot tell the two apart; only their positions in the list differ.
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)255, (byte)255));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)0, (byte)139));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)139, (byte)139));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)184, (byte)134, (byte)11));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)169, (byte)169, (byte)169));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)100, (byte)0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)189, (byte)183, (byte)107));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)139, (byte)0, (byte)139));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)85, (byte)107, (byte)47));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)140, (byte)0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)153, (byte)50, (byte)204));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)139, (byte)0, (byte)0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)233, (byte)150, (byte)122));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)143, (byte)188, (byte)139));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)72, (byte)61, (byte)139));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)47, (byte)79, (byte)79));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)206, (byte)209));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)148, (byte)0, (byte)211));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)20, (byte)147));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)191, (byte)255));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)105, (byte)105, (byte)105));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)30, (byte)144, (byte)255));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)178, (byte)34, (byte)34));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)250, (byte)240));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)34, (byte)139, (byte)34));
        // The triple (255, 0, 255) also appears twice in the table, and the later copy is added
        // after the lime-range entries below.
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)0, (byte)255));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)220, (byte)220, (byte)220));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)248, (byte)248, (byte)255));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)215, (byte)0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)218, (byte)165, (byte)32));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)128, (byte)128, (byte)128));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)128, (byte)0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)173, (byte)255, (byte)47));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)240, (byte)255, (byte)240));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)105, (byte)180));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)205, (byte)92, (byte)92));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)75, (byte)0, (byte)130));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)255, (byte)240));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)240, (byte)230, (byte)140));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)230, (byte)230, (byte)250));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)240, (byte)245));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)124, (byte)252, (byte)0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)250, (byte)205));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)173, (byte)216, (byte)230));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)240, (byte)128, (byte)128));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)224, (byte)255, (byte)255));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)250, (byte)250, (byte)210));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)211, (byte)211, (byte)211));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)144, (byte)238, (byte)144));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)182, (byte)193));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)160, (byte)122));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)32, (byte)178, (byte)170));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)135, (byte)206, (byte)250));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)119, (byte)136, (byte)153));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)176, (byte)196, (byte)222));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)255, (byte)224));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)255, (byte)0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)50, (byte)205, (byte)50));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)250, (byte)240, (byte)230));
        // Repeats the components of the earlier (255, 0, 255) entry, so compareColor returns 0
        // between the two even if their names differ.
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)0, (byte)255));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)128, (byte)0, (byte)0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)102, (byte)205, (byte)170));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)0, (byte)205));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)186, (byte)85, (byte)211));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)147, (byte)112, (byte)219));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)60, (byte)179, (byte)113));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)123, (byte)104, (byte)238));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)250, (byte)154));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)72, (byte)209, (byte)204));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)199, (byte)21, (byte)133));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)25, (byte)25, (byte)112));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)245, (byte)255, (byte)250));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)228, (byte)225));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)228, (byte)181));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)222, (byte)173));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)0, (byte)128));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)253, (byte)245, (byte)230));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)128, (byte)128, (byte)0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)107, (byte)142, (byte)35));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)165, (byte)0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)69, (byte)0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)218, (byte)112, (byte)214));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)238, (byte)232, (byte)170));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)152, (byte)251, (byte)152));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)175, (byte)238, (byte)238));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)219, (byte)112, (byte)147));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)239, (byte)213));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)218, (byte)185));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)205, (byte)133, (byte)63));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)192, (byte)203));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)221, (byte)160, (byte)221));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)176, (byte)224, (byte)230));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)128, (byte)0, (byte)128));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)0, (byte)0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)188, (byte)143, (byte)143));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)65, (byte)105, (byte)225));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)139, (byte)69, (byte)19));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)250, (byte)128, (byte)114));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)244, (byte)164, (byte)96));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)46, (byte)139, (byte)87));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)245, (byte)238));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)160, (byte)82, (byte)45));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)192, (byte)192, (byte)192));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)135, (byte)206, (byte)235));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)106, (byte)90, (byte)205));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)112, (byte)128, (byte)144));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)250, (byte)250));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)255, (byte)127));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)70, (byte)130, (byte)180));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)210, (byte)180, (byte)140));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)0, (byte)128, (byte)128));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)216, (byte)191, (byte)216));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)99, (byte)71));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)64, (byte)224, (byte)208));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)238, (byte)130, (byte)238));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)245, (byte)222, (byte)179));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)255, (byte)255));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)245, (byte)245, (byte)245));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)255, (byte)255, (byte)0));
        // This is the last of the 140 entries. A new row added here is appended to the list and
        // gets the next index, so the indexes of existing entries stay the same.
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[] { }), (byte)154, (byte)205, (byte)50));
    }


    /**
     * Unlike the three components, this field is not final. The three-byte constructor leaves it
     * null, and setName can replace it at any time, which changes how compareColor matches this
     * instance by name.
     */
    private String name;

    public final String getName() {
        return name;

    }

    /**
     * The entries in the shared list are the same objects every caller sees, so renaming one of
     * them changes it for all callers of getEntries and for any later name-based matches against
     * it.
     */
    public final void setName(String value) {
        name = value;

    }

    /**
     * Held as a signed byte; a value written as (byte)200 in the table reads back as -56 here.
     */
    private final byte red;

    public final byte getRed() {
        return red;
    }

    /**
     * Declared before green, but both constructors take blue as the third component and green as
     * the second.
     */
    private final byte blue;

    public final byte getBlue() {
        return blue;
    }

    /**
     * Declared after blue, yet it is the second constructor argument; a swapped argument in a new
     * table row would go unnoticed because all three are plain bytes.
     */
    private final byte green;

    public final byte getGreen() {
        return green;
    }


    /**
     * Stores the name through setName rather than writing the field directly. New rows in the
     * table must keep the parameter order red, green, blue.
     */
    public NamedColor(String name, byte red, byte green, byte blue) {
        setName(name);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Leaves the name null, so compareColor can match a color built here with another color only
     * through its three components.
     */
    public NamedColor(byte red, byte green, byte blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Compares this color with another one.
     *
     * @param color 2nd color instance to compare with.
     * @return 1 if color is null, 0 if both have the same components or matching names, otherwise -1.
     */
    public final int compareColor(NamedColor color) {
        // A null argument ranks this color above it with 1; a non-null argument can only give 0 or
        // -1.
        if (color == null) {
            return 1;
        }

        // Either rule alone is enough for 0: all three components are equal, or both names are
        // non-empty and equal after normalization. Example: (0,0,255) against (0,0,255) gives 0
        // whatever the names are, while (0,0,255) against (0,0,139) gives 0 only if both names are
        // non-empty and normalize to equal strings, and -1 otherwise. A null or empty name on
        // either side turns the name rule off, so two unnamed colors with different components
        // give -1.
        return ((getRed() == color.getRed()) && (getBlue() == color.getBlue()) && (getGreen() == color.getGreen()))
                || (!StringHelper.isNullOrEmpty(getName()) && !StringHelper.isNullOrEmpty(color.getName()) && StringHelper
                   .areEqual(StringHelper.normalize(getName()),
                           StringHelper.normalize(color.getName())))
                ? 0
                : -1;
    }

    /**
     * The cast throws ClassCastException when obj is not a NamedColor, while a null obj passes the
     * cast and gets 1 from compareColor. Two colors that do not match give -1 in both directions,
     * so the result tells only whether they match, not which comes first.
     */
    @Override
    public int compareTo(Object obj) {
        {
            return compareColor((NamedColor) obj);
        }
    }
}
