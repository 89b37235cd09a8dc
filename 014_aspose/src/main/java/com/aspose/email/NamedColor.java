/*
 * Holds a color as three byte components plus a name that can be changed, and keeps one static
 * list of 140 predefined entries, which is built once when the class loads. Each palette entry
 * takes its name from ResourceStringReader.decodeString and its components from byte casts, so
 * channel values above 127 are stored as negative bytes. Callers reach the shared list through
 * getPalette and compare colors with compareColor or compareTo. Two colors count as equal when all
 * three components match, or when both have non-empty names that match after normalization. Apart
 * from the name, an instance never changes after construction.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/** 
 This class represents a named color in the RGB format
 */
class NamedColor implements Comparable
{

	/**
	 The list of predefined colors in the RGB format
	*/
	private static final List<NamedColor> palette = new List<NamedColor>();

	/**
	 * Returns the static list itself, not a copy, so every caller works on the same instance and
	 * any item added through it is seen by all later callers of getPalette.
	 */
	public static List<NamedColor> getPalette()
	{
		// The list is filled before any caller can reach this method, because the static block
		// runs as part of class initialization.
		return palette;
	}

	/**
	 * Fills the palette once, during class initialization. It relies on palette already holding
	 * its list, which Java guarantees here because static initializers run in textual order and
	 * the field is declared above this block. Entries are appended in the order written, so an
	 * entry's position in the list matches the position of its line in this block.
	 */
	static 
	{
		// Each byte cast keeps only the low eight bits of the value: 240 becomes -16, 248 becomes
		// -8 and 255 becomes -1. The getters return these signed values, so a caller who needs the
		// 0 to 255 range must mask them, for example -16 & 0xFF gives 240.
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)240, (byte)248, (byte)255));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)250, (byte)235, (byte)215));
		// The components (0, 255, 255) occur again later in this list, so compareColor returns 0
		// between the two entries whatever their names are.
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)255, (byte)255));
		// 127 is the largest value that survives the byte cast unchanged; here only the 255 wraps,
		// to -1.
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)127, (byte)255, (byte)212));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)240, (byte)255, (byte)255));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)245, (byte)245, (byte)220));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)228, (byte)196));
		// Zero stays zero through the cast, so this entry stores 0 in all three fields.
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)0, (byte)0));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)235, (byte)205));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)0, (byte)255));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)138, (byte)43, (byte)226));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)165, (byte)42, (byte)42));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)222, (byte)184, (byte)135));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)95, (byte)158, (byte)160));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)127, (byte)255, (byte)0));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)210, (byte)105, (byte)30));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)127, (byte)80));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)100, (byte)149, (byte)237));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)248, (byte)220));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)220, (byte)20, (byte)60));
		// This entry repeats the (0, 255, 255) components of the earlier entry, so comparing by
		// components cannot tell the two apart; only their names differ.
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)255, (byte)255));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)0, (byte)139));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)139, (byte)139));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)184, (byte)134, (byte)11));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)169, (byte)169, (byte)169));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)100, (byte)0));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)189, (byte)183, (byte)107));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)139, (byte)0, (byte)139));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)85, (byte)107, (byte)47));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)140, (byte)0));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)153, (byte)50, (byte)204));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)139, (byte)0, (byte)0));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)233, (byte)150, (byte)122));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)143, (byte)188, (byte)139));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)72, (byte)61, (byte)139));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)47, (byte)79, (byte)79));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)206, (byte)209));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)148, (byte)0, (byte)211));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)20, (byte)147));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)191, (byte)255));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)105, (byte)105, (byte)105));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)30, (byte)144, (byte)255));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)178, (byte)34, (byte)34));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)250, (byte)240));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)34, (byte)139, (byte)34));
		// The components (255, 0, 255) occur again later in the list, and compareColor treats the
		// two entries as equal.
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)0, (byte)255));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)220, (byte)220, (byte)220));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)248, (byte)248, (byte)255));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)215, (byte)0));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)218, (byte)165, (byte)32));
		// 128 is the first value that wraps, since (byte)128 is -128; this entry therefore stores
		// -128 in every channel.
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)128, (byte)128, (byte)128));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)128, (byte)0));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)173, (byte)255, (byte)47));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)240, (byte)255, (byte)240));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)105, (byte)180));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)205, (byte)92, (byte)92));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)75, (byte)0, (byte)130));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)255, (byte)240));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)240, (byte)230, (byte)140));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)230, (byte)230, (byte)250));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)240, (byte)245));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)124, (byte)252, (byte)0));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)250, (byte)205));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)173, (byte)216, (byte)230));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)240, (byte)128, (byte)128));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)224, (byte)255, (byte)255));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)250, (byte)250, (byte)210));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)211, (byte)211, (byte)211));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)144, (byte)238, (byte)144));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)182, (byte)193));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)160, (byte)122));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)32, (byte)178, (byte)170));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)135, (byte)206, (byte)250));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)119, (byte)136, (byte)153));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)176, (byte)196, (byte)222));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)255, (byte)224));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)255, (byte)0));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)50, (byte)205, (byte)50));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)250, (byte)240, (byte)230));
		// Repeats the (255, 0, 255) components of the earlier entry, so the two compare as equal
		// through their components alone.
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)0, (byte)255));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)128, (byte)0, (byte)0));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)102, (byte)205, (byte)170));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)0, (byte)205));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)186, (byte)85, (byte)211));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)147, (byte)112, (byte)219));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)60, (byte)179, (byte)113));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)123, (byte)104, (byte)238));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)250, (byte)154));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)72, (byte)209, (byte)204));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)199, (byte)21, (byte)133));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)25, (byte)25, (byte)112));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)245, (byte)255, (byte)250));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)228, (byte)225));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)228, (byte)181));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)222, (byte)173));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)0, (byte)128));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)253, (byte)245, (byte)230));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)128, (byte)128, (byte)0));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)107, (byte)142, (byte)35));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)165, (byte)0));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)69, (byte)0));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)218, (byte)112, (byte)214));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)238, (byte)232, (byte)170));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)152, (byte)251, (byte)152));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)175, (byte)238, (byte)238));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)219, (byte)112, (byte)147));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)239, (byte)213));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)218, (byte)185));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)205, (byte)133, (byte)63));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)192, (byte)203));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)221, (byte)160, (byte)221));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)176, (byte)224, (byte)230));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)128, (byte)0, (byte)128));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)0, (byte)0));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)188, (byte)143, (byte)143));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)65, (byte)105, (byte)225));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)139, (byte)69, (byte)19));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)250, (byte)128, (byte)114));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)244, (byte)164, (byte)96));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)46, (byte)139, (byte)87));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)245, (byte)238));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)160, (byte)82, (byte)45));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)192, (byte)192, (byte)192));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)135, (byte)206, (byte)235));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)106, (byte)90, (byte)205));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)112, (byte)128, (byte)144));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)250, (byte)250));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)255, (byte)127));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)70, (byte)130, (byte)180));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)210, (byte)180, (byte)140));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)0, (byte)128, (byte)128));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)216, (byte)191, (byte)216));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)99, (byte)71));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)64, (byte)224, (byte)208));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)238, (byte)130, (byte)238));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)245, (byte)222, (byte)179));
		// 255 in every channel is stored as -1 in each of the three byte fields.
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)255, (byte)255));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)245, (byte)245, (byte)245));
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)255, (byte)255, (byte)0));
		// Final entry. The block makes one addItem call per line, which gives 140 palette entries
		// in all.
		palette.addItem(new NamedColor(ResourceStringReader.decodeString(new byte[]{}), (byte)154, (byte)205, (byte)50));
	}

	/**
	 Creates an instance of NamedColor class.
	 
	 @param name The name of the color
	 @param red The red component value
	 @param green The green component value
	 @param blue The blue component value
	*/
	public NamedColor(String name, byte red, byte green, byte blue)
	{
	    // Stores the name through setName exactly as passed, null included. Name matching in
	    // compareColor is skipped later when either name is null or empty, as checked by
	    // StringHelper.isNullOrEmpty.
	    setName(name);
		// The components are copied as signed bytes; no range check is needed, since any byte is a
		// valid channel value here.
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/**
	 * The three component fields are final, so each constructor must assign all of them exactly
	 * once. Only the name can change after construction.
	 */
	private final byte red;
	/**
	 * Leaves name unassigned, so getName returns null for a color made this way. compareColor can
	 * then match it only by its three components.
	 */
	public NamedColor(byte red, byte green, byte blue)
	{
		// The same three assignments as in the named constructor; the final fields require them in
		// this constructor too.
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/**
	 * The only mutable field. Palette entries are shared through getPalette, so calling setName on
	 * one of them renames it for every holder of that list.
	 */
	private String name;

	/**
	 Gets the name of this color.
	 
	 Value:
	 
	 The name of this color.
	*/
	public final String getName()
	{
		// May return null for colors built without a name.
		return name;
	}
	
	/**
	 * Takes any value, null included, and stores it without change; normalization happens only
	 * when compareColor compares names.
	 */
	public final void setName(String value)
	{
	    // No validation or trimming takes place here, so two names that differ only in a way
	    // StringHelper.normalize removes are still stored differently.
	    name = value;
	}

	/**
	 Gets the red component value of this color.
	 
	 Value:
	 
	 The red component value of this color.
	*/
	public final byte getRed()
	{
		// Returns the stored signed byte, so channel values from 128 to 255 come back negative,
		// for example 200 as -56.
		return red;
	}

	/**
	 * Set once in a constructor, like red and green.
	 */
	private final byte blue;

	/**
	 Gets the blue component value of this color.
	 
	 Value:
	 
	 The blue component value of this color.
	*/
	public final byte getBlue()
	{
		// Same signed range as getRed: for example a stored 255 reads back as -1.
		return blue;
	}

	/**
	 * Final like the other two components; together with red and blue it forms the first equality
	 * test in compareColor.
	 */
	private final byte green;

	/**
	 Gets the green component value of this color.
	 
	 Value:
	 
	 The green component value of this color.
	*/
	public final byte getGreen()
	{
		// Signed like the other getters; compare the raw bytes directly, or mask both with 0xFF
		// before doing any arithmetic.
		return green;
	}
	
	/**
	 * Tests equality rather than order. For a non-null argument the result is only 0 or -1, never
	 * 1, so the method does not rank colors. It only reports whether two colors match by
	 * components or by name.
	 */
	public final int compareColor(NamedColor obj)
	{
	    // A null argument returns 1 before any field of obj is read, so it cannot throw
	    // NullPointerException.
	    if (obj == null)
	    {
	        return 1;
	    }
	    
	    // Equal when all components match, or when both have names that match after normalization
	    if (getRed() == obj.getRed() && getBlue() == obj.getBlue() && getGreen() == obj.getGreen() || !StringHelper.isNullOrEmpty(getName()) && !StringHelper.isNullOrEmpty(obj.getName()) && StringHelper.areEqual(StringHelper.normalize(getName()), StringHelper.normalize(obj.getName())))
	    {
	        // && binds tighter than ||, so the test reads as "all components equal" or "both names
	        // non-empty and the normalized names equal". Example: an unnamed (0, 0, 128) against a
	        // named (0, 0, 128) gives 0 through the first clause. Two named colors with different
	        // components give 0 only if their names normalize to the same string.
	        return 0;
	    }
	    
	    // Reached when at least one channel differs and the name clause fails, either because a
	    // name is null or empty or because the normalized names differ.
	    return -1;
	}

	/**
	 * Links the raw Comparable interface to compareColor, so code that uses Comparable gets the
	 * same equal-or-not result described above.
	 */
	@Override
	public int compareTo(Object o) 
	{
		// The cast throws ClassCastException for any argument that is not a NamedColor. A null
		// argument passes the cast and makes compareColor return 1.
		return compareColor((NamedColor)o);
	}
}
