/*
 * Holds a color as three signed byte components plus an optional, replaceable name, and builds one
 * shared list of 140 such colors when the class is first initialized. The static block fills that
 * list from a fixed table whose names come from ResourceStringDecoder.decode, and getEntries hands
 * the list itself to callers. The components are fixed at construction, but the name can be
 * changed at any time, including on objects already in the shared list. Colors are compared
 * through compareColor, which compareTo reaches after a cast. Equal components, or equal non-empty
 * names after StringHelper.normalize, count as a match.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// A color given by its red, green and blue components, with an optional name,
/// together with the table of known named colors.
/// </summary>
class NamedColor implements Comparable
{
    /**
     * Filled only by the static block below. Java runs this initializer before that block because
     * it comes first in the class text, so the block always finds a list to add to. The same list
     * object backs every getEntries call, so adding, removing or renaming through any reference is
     * seen by every later reader.
     */
    private static final List<NamedColor> entries = new List();

    /**
     * Returns the field's reference rather than a copy. Entries keep the order in which the static
     * block adds them: index 0 is the first row of the table and index 139 the last.
     */
    public static List<NamedColor> getEntries()
    {
        return entries;
    }

      /**
       * Runs once, at class initialization, so the table is complete before getEntries can return.
       * Every row passes the name first, then red, green and blue, matching the four-argument
       * constructor. All three components share the byte type, so swapping two arguments compiles
       * without complaint and puts a value in the wrong channel.
       */
      static
      {
          // Hex literals above 0x7f do not fit a Java byte, so each one needs the (byte) cast,
          // which keeps the low eight bits. For example, (byte)0xf0 is stored as -16, and masking
          // it with 0xff gives back 240.
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xf0, (byte)0xf8, (byte)0xff));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xfa, (byte)0xeb, (byte)0xd7));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0xff, (byte)0xff));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x7f, (byte)0xff, (byte)0xd4));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xf0, (byte)0xff, (byte)0xff));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xf5, (byte)0xf5, (byte)0xdc));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xe4, (byte)0xc4));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0x0, (byte)0x0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xeb, (byte)0xcd));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0x0, (byte)0xff));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x8a, (byte)0x2b, (byte)0xe2));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xa5, (byte)0x2a, (byte)0x2a));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xde, (byte)0xb8, (byte)0x87));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x5f, (byte)0x9e, (byte)0xa0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x7f, (byte)0xff, (byte)0x0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xd2, (byte)0x69, (byte)0x1e));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0x7f, (byte)0x50));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x64, (byte)0x95, (byte)0xed));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xf8, (byte)0xdc));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xdc, (byte)0x14, (byte)0x3c));
          // Repeats the components of the third row. compareColor therefore returns 0 for these
          // two entries whatever their names, because the component check comes first and
          // short-circuits.
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0xff, (byte)0xff));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0x0, (byte)0x8b));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0x8b, (byte)0x8b));
          // A literal below 0x80, such as 0xb, keeps its value through the cast. After the casts
          // of 0xb8, 0x86 and 0xb, this row stores red -72, green -122 and blue 11.
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xb8, (byte)0x86, (byte)0xb));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xa9, (byte)0xa9, (byte)0xa9));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0x64, (byte)0x0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xbd, (byte)0xb7, (byte)0x6b));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x8b, (byte)0x0, (byte)0x8b));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x55, (byte)0x6b, (byte)0x2f));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0x8c, (byte)0x0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x99, (byte)0x32, (byte)0xcc));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x8b, (byte)0x0, (byte)0x0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xe9, (byte)0x96, (byte)0x7a));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x8f, (byte)0xbc, (byte)0x8b));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x48, (byte)0x3d, (byte)0x8b));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x2f, (byte)0x4f, (byte)0x4f));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0xce, (byte)0xd1));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x94, (byte)0x0, (byte)0xd3));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0x14, (byte)0x93));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0xbf, (byte)0xff));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x69, (byte)0x69, (byte)0x69));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x1e, (byte)0x90, (byte)0xff));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xb2, (byte)0x22, (byte)0x22));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xfa, (byte)0xf0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x22, (byte)0x8b, (byte)0x22));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0x0, (byte)0xff));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xdc, (byte)0xdc, (byte)0xdc));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xf8, (byte)0xf8, (byte)0xff));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xd7, (byte)0x0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xda, (byte)0xa5, (byte)0x20));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x80, (byte)0x80, (byte)0x80));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0x80, (byte)0x0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xad, (byte)0xff, (byte)0x2f));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xf0, (byte)0xff, (byte)0xf0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0x69, (byte)0xb4));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xcd, (byte)0x5c, (byte)0x5c));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x4b, (byte)0x0, (byte)0x82));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xff, (byte)0xf0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xf0, (byte)0xe6, (byte)0x8c));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xe6, (byte)0xe6, (byte)0xfa));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xf0, (byte)0xf5));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x7c, (byte)0xfc, (byte)0x0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xfa, (byte)0xcd));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xad, (byte)0xd8, (byte)0xe6));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xf0, (byte)0x80, (byte)0x80));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xe0, (byte)0xff, (byte)0xff));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xfa, (byte)0xfa, (byte)0xd2));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xd3, (byte)0xd3, (byte)0xd3));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x90, (byte)0xee, (byte)0x90));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xb6, (byte)0xc1));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xa0, (byte)0x7a));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x20, (byte)0xb2, (byte)0xaa));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x87, (byte)0xce, (byte)0xfa));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x77, (byte)0x88, (byte)0x99));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xb0, (byte)0xc4, (byte)0xde));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xff, (byte)0xe0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0xff, (byte)0x0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x32, (byte)0xcd, (byte)0x32));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xfa, (byte)0xf0, (byte)0xe6));
          // Repeats the components added earlier with 0xff, 0x0, 0xff, so those two entries also
          // compare equal in compareColor regardless of their names.
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0x0, (byte)0xff));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x80, (byte)0x0, (byte)0x0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x66, (byte)0xcd, (byte)0xaa));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0x0, (byte)0xcd));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xba, (byte)0x55, (byte)0xd3));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x93, (byte)0x70, (byte)0xdb));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x3c, (byte)0xb3, (byte)0x71));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x7b, (byte)0x68, (byte)0xee));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0xfa, (byte)0x9a));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x48, (byte)0xd1, (byte)0xcc));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xc7, (byte)0x15, (byte)0x85));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x19, (byte)0x19, (byte)0x70));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xf5, (byte)0xff, (byte)0xfa));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xe4, (byte)0xe1));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xe4, (byte)0xb5));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xde, (byte)0xad));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0x0, (byte)0x80));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xfd, (byte)0xf5, (byte)0xe6));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x80, (byte)0x80, (byte)0x0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x6b, (byte)0x8e, (byte)0x23));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xa5, (byte)0x0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0x45, (byte)0x0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xda, (byte)0x70, (byte)0xd6));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xee, (byte)0xe8, (byte)0xaa));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x98, (byte)0xfb, (byte)0x98));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xaf, (byte)0xee, (byte)0xee));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xdb, (byte)0x70, (byte)0x93));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xef, (byte)0xd5));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xda, (byte)0xb9));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xcd, (byte)0x85, (byte)0x3f));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xc0, (byte)0xcb));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xdd, (byte)0xa0, (byte)0xdd));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xb0, (byte)0xe0, (byte)0xe6));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x80, (byte)0x0, (byte)0x80));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0x0, (byte)0x0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xbc, (byte)0x8f, (byte)0x8f));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x41, (byte)0x69, (byte)0xe1));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x8b, (byte)0x45, (byte)0x13));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xfa, (byte)0x80, (byte)0x72));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xf4, (byte)0xa4, (byte)0x60));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x2e, (byte)0x8b, (byte)0x57));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xf5, (byte)0xee));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xa0, (byte)0x52, (byte)0x2d));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xc0, (byte)0xc0, (byte)0xc0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x87, (byte)0xce, (byte)0xeb));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x6a, (byte)0x5a, (byte)0xcd));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x70, (byte)0x80, (byte)0x90));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xfa, (byte)0xfa));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0xff, (byte)0x7f));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x46, (byte)0x82, (byte)0xb4));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xd2, (byte)0xb4, (byte)0x8c));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x0, (byte)0x80, (byte)0x80));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xd8, (byte)0xbf, (byte)0xd8));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0x63, (byte)0x47));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x40, (byte)0xe0, (byte)0xd0));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xee, (byte)0x82, (byte)0xee));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xf5, (byte)0xde, (byte)0xb3));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xff, (byte)0xff));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xf5, (byte)0xf5, (byte)0xf5));
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0xff, (byte)0xff, (byte)0x0));
          // Last of the 140 rows, so these components end up at index 139 of the shared list when
          // initialization finishes.
          entries.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0x9a, (byte)0xcd, (byte)0x32));
      }

    /**
     * Sets the name through setName rather than writing the field directly, then assigns the three
     * final components, which cannot change afterwards. A null or empty name is accepted; it only
     * means compareColor can match this color by its components alone.
     */
    public NamedColor(String name, byte red, byte green, byte blue)
    {
        setName(name);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Leaves name at its default of null, so getName returns null until setName is called. Until
     * then, this color can only match in compareColor through its red, green and blue values.
     */
    public NamedColor(byte red, byte green, byte blue)
    {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * The only field that is not final. Changing it on an object in the shared list changes what
     * every holder of that object sees.
     */
    private String name;

    public final String getName()
    {
        return name;
    }

    /**
     * Stores any value, null included, without checks. A null or empty value disables the name
     * branch of compareColor for this object, in either argument position.
     */
    public final void setName(String value)
    {
        name = value;
    }

    /**
     * A signed Java byte, so 0x80 through 0xff are held as -128 through -1. compareColor compares
     * these signed values directly, which is still exact equality of the original bits.
     */
    private final byte red;

    /**
     * Returns the signed value as stored. A caller that needs the 0 to 255 range must mask with
     * 0xff, because widening straight to int keeps the sign: 0xff becomes -1, not 255.
     */
    public final byte getRed()
    {
        return red;
    }

    /**
     * Fields are declared red, blue, green, but the constructors assign each one by name, so this
     * order has no effect on which argument lands where.
     */
    private final byte blue;

    public final byte getBlue()
    {
        return blue;
    }

    private final byte green;

    /**
     * Same signed range as the other two getters: the table's 0x8b green, for example, comes back
     * as -117.
     */
    public final byte getGreen()
    {
        return green;
    }

    // 0 when the components match or both names are set and match, 1 for null, otherwise -1.
    public final int compareColor(NamedColor other)
    {
        // Returns before any getter is called on the argument, so a null other yields 1 instead of
        // a NullPointerException.
        if (null == other)
        {
            return 1;
        }

        // The conditional operator binds more loosely than || and &&, so the entire boolean
        // expression chooses between 0 and -1. Components are tested first, and equal components
        // give 0 even when the names differ. Otherwise, both names must be non-empty and equal
        // after StringHelper.normalize. For example, (0x00,0xff,0xff) named X against
        // (0x00,0xfe,0xff) named X gives 0 through the names, but gives -1 if either name is null.
        // The result is never 1 for a non-null argument.
        return (getRed() == other.getRed() && getBlue() == other.getBlue() && getGreen() == other.getGreen())
                ||
               (StringHelper.isNullOrEmpty(getName()) == false &&
                   StringHelper.isNullOrEmpty(other.getName()) == false &&
                   StringHelper.areEqual(StringHelper.normalize(
                       getName()), StringHelper.normalize(other.getName()))
               ) ? 0 : -1;
    }

    /**
     * Implements the raw Comparable interface, so the argument arrives typed as Object.
     */
    @Override
    public int compareTo(Object x0)
    {
        // Casts without a type check, so an argument of another class throws ClassCastException. A
        // null argument passes the cast and reaches compareColor, which returns 1.
        return compareColor((NamedColor)x0);
    }
}
