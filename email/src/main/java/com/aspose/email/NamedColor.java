/*
 * Builds one process-wide table of named RGB entries when the class is first loaded, and offers an
 * equality-style comparison between entries. The static initializer gets each name from
 * ResourceStringDecoder, builds a NamedColor from that name and three bytes, and appends it to the
 * shared list, which getColors hands out directly. Each instance holds three signed bytes that are
 * fixed at construction and a name that can be changed later. compareColors treats two instances
 * as matching when all three bytes agree, or when both carry non-empty names that agree after
 * StringHelper.normalize, and compareTo sends Comparable calls into it. Nothing in this class
 * removes entries from the table once it is filled.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Implements the raw Comparable, so compareTo receives Object and must cast it. The result is 0
 * for a match, 1 for a null argument and -1 for any other mismatch, whichever entry would be
 * "larger" by its bytes.
 */
class NamedColor implements Comparable {
	/**
	 * Must stay above the static block, because Java runs static initializers in text order and
	 * the block reads this field by its simple name. The final modifier fixes only the reference:
	 * the list itself stays open to additions and removals through getColors.
	 */
	private static final List<NamedColor> colors = new List<>();

    /**
     * Returns the shared list itself rather than a copy, so an entry added or removed through the
     * returned reference is seen by every later caller in the same process, including code that
     * runs after the table was first read.
     */
    public static List<NamedColor> getColors() { return colors; }

    static {
		// Each call passes a name and then three bytes, and the four-argument constructor takes
		// them as (name, red, blue, green). The second argument therefore becomes red, the third
		// becomes blue and the fourth becomes green. Every byte is written as 255 & an int literal
		// and then cast. For example, 255 & 0xFFFFFFF0 is 0xF0, which is 240, and the byte cast
		// stores it as -16. Likewise 0xFFFFFFF8 gives 248, stored as -8, and 0xFFFFFFFF gives 255,
		// stored as -1.
		colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFF0), (byte) (255 & 0xFFFFFFF8), (byte) (255 & 0xFFFFFFFF)));

        // Entries are appended in call order, so the list index of each entry is its position
        // among these addItem calls. Inserting, removing or reordering a call shifts the index of
        // every entry after it.
        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFA), (byte) (255 & 0xFFFFFFEB), (byte) (255 & 0xFFFFFFD7)));

        // These three bytes, 0x00, 0xFF and 0xFF, also appear in a later entry. compareColors
        // therefore returns 0 between those two entries whatever their names are, because the byte
        // test alone decides the match.
        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFFF)));

        // Literals at or below 0x7F pass through unchanged. For example, 255 & 0x7F is 127 and the
        // byte cast keeps 127, whereas any value from 0x80 upward becomes negative once cast.
        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x0000007F), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFD4)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFF0), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFFF)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFF5), (byte) (255 & 0xFFFFFFF5), (byte) (255 & 0xFFFFFFDC)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFE4), (byte) (255 & 0xFFFFFFC4)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0x00000000), (byte) (255 & 0x00000000)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFEB), (byte) (255 & 0xFFFFFFCD)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFFFF)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF8A), (byte) (255 & 0x0000002B), (byte) (255 & 0xFFFFFFE2)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFA5), (byte) (255 & 0x0000002A), (byte) (255 & 0x0000002A)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFDE), (byte) (255 & 0xFFFFFFB8), (byte) (255 & 0xFFFFFF87)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x0000005F), (byte) (255 & 0xFFFFFF9E), (byte) (255 & 0xFFFFFFA0)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x0000007F), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0x00000000)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFD2), (byte) (255 & 0x00000069), (byte) (255 & 0x0000001E)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0x0000007F), (byte) (255 & 0x00000050)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000064), (byte) (255 & 0xFFFFFF95), (byte) (255 & 0xFFFFFFED)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFF8), (byte) (255 & 0xFFFFFFDC)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFDC), (byte) (255 & 0x00000014), (byte) (255 & 0x0000003C)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFFF)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFF8B)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFF8B), (byte) (255 & 0xFFFFFF8B)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFB8), (byte) (255 & 0xFFFFFF86), (byte) (255 & 0x0000000B)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFA9), (byte) (255 & 0xFFFFFFA9), (byte) (255 & 0xFFFFFFA9)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0x00000064), (byte) (255 & 0x00000000)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFBD), (byte) (255 & 0xFFFFFFB7), (byte) (255 & 0x0000006B)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF8B), (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFF8B)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000055), (byte) (255 & 0x0000006B), (byte) (255 & 0x0000002F)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFF8C), (byte) (255 & 0x00000000)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF99), (byte) (255 & 0x00000032), (byte) (255 & 0xFFFFFFCC)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF8B), (byte) (255 & 0x00000000), (byte) (255 & 0x00000000)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFE9), (byte) (255 & 0xFFFFFF96), (byte) (255 & 0x0000007A)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF8F), (byte) (255 & 0xFFFFFFBC), (byte) (255 & 0xFFFFFF8B)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000048), (byte) (255 & 0x0000003D), (byte) (255 & 0xFFFFFF8B)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x0000002F), (byte) (255 & 0x0000004F), (byte) (255 & 0x0000004F)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFFCE), (byte) (255 & 0xFFFFFFD1)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF94), (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFFD3)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0x00000014), (byte) (255 & 0xFFFFFF93)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFFBF), (byte) (255 & 0xFFFFFFFF)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000069), (byte) (255 & 0x00000069), (byte) (255 & 0x00000069)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x0000001E), (byte) (255 & 0xFFFFFF90), (byte) (255 & 0xFFFFFFFF)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFB2), (byte) (255 & 0x00000022), (byte) (255 & 0x00000022)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFFA), (byte) (255 & 0xFFFFFFF0)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000022), (byte) (255 & 0xFFFFFF8B), (byte) (255 & 0x00000022)));

        // This entry's bytes, 0xFF, 0x00 and 0xFF, also appear in a later entry. The two therefore
        // compare as equal through the byte test, even though they are separate list items at
        // different indexes.
        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFFFF)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFDC), (byte) (255 & 0xFFFFFFDC), (byte) (255 & 0xFFFFFFDC)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFF8), (byte) (255 & 0xFFFFFFF8), (byte) (255 & 0xFFFFFFFF)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFD7), (byte) (255 & 0x00000000)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFDA), (byte) (255 & 0xFFFFFFA5), (byte) (255 & 0x00000020)));

        // 255 & 0xFFFFFF80 is 128, which the byte cast stores as -128, the smallest byte value.
        // compareColors compares the signed bytes, and that still gives equality exactly when the
        // unsigned 0 to 255 values match.
        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF80), (byte) (255 & 0xFFFFFF80), (byte) (255 & 0xFFFFFF80)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFF80), (byte) (255 & 0x00000000)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFAD), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0x0000002F)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFF0), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFF0)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0x00000069), (byte) (255 & 0xFFFFFFB4)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFCD), (byte) (255 & 0x0000005C), (byte) (255 & 0x0000005C)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x0000004B), (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFF82)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFF0)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFF0), (byte) (255 & 0xFFFFFFE6), (byte) (255 & 0xFFFFFF8C)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFE6), (byte) (255 & 0xFFFFFFE6), (byte) (255 & 0xFFFFFFFA)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFF0), (byte) (255 & 0xFFFFFFF5)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x0000007C), (byte) (255 & 0xFFFFFFFC), (byte) (255 & 0x00000000)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFFA), (byte) (255 & 0xFFFFFFCD)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFAD), (byte) (255 & 0xFFFFFFD8), (byte) (255 & 0xFFFFFFE6)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFF0), (byte) (255 & 0xFFFFFF80), (byte) (255 & 0xFFFFFF80)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFE0), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFFF)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFA), (byte) (255 & 0xFFFFFFFA), (byte) (255 & 0xFFFFFFD2)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFD3), (byte) (255 & 0xFFFFFFD3), (byte) (255 & 0xFFFFFFD3)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF90), (byte) (255 & 0xFFFFFFEE), (byte) (255 & 0xFFFFFF90)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFB6), (byte) (255 & 0xFFFFFFC1)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFA0), (byte) (255 & 0x0000007A)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000020), (byte) (255 & 0xFFFFFFB2), (byte) (255 & 0xFFFFFFAA)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF87), (byte) (255 & 0xFFFFFFCE), (byte) (255 & 0xFFFFFFFA)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000077), (byte) (255 & 0xFFFFFF88), (byte) (255 & 0xFFFFFF99)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFB0), (byte) (255 & 0xFFFFFFC4), (byte) (255 & 0xFFFFFFDE)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFE0)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0x00000000)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000032), (byte) (255 & 0xFFFFFFCD), (byte) (255 & 0x00000032)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFA), (byte) (255 & 0xFFFFFFF0), (byte) (255 & 0xFFFFFFE6)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFFFF)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF80), (byte) (255 & 0x00000000), (byte) (255 & 0x00000000)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000066), (byte) (255 & 0xFFFFFFCD), (byte) (255 & 0xFFFFFFAA)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFFCD)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFBA), (byte) (255 & 0x00000055), (byte) (255 & 0xFFFFFFD3)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF93), (byte) (255 & 0x00000070), (byte) (255 & 0xFFFFFFDB)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x0000003C), (byte) (255 & 0xFFFFFFB3), (byte) (255 & 0x00000071)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x0000007B), (byte) (255 & 0x00000068), (byte) (255 & 0xFFFFFFEE)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFFFA), (byte) (255 & 0xFFFFFF9A)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000048), (byte) (255 & 0xFFFFFFD1), (byte) (255 & 0xFFFFFFCC)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFC7), (byte) (255 & 0x00000015), (byte) (255 & 0xFFFFFF85)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000019), (byte) (255 & 0x00000019), (byte) (255 & 0x00000070)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFF5), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFFA)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFE4), (byte) (255 & 0xFFFFFFE1)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFE4), (byte) (255 & 0xFFFFFFB5)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFDE), (byte) (255 & 0xFFFFFFAD)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFF80)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFD), (byte) (255 & 0xFFFFFFF5), (byte) (255 & 0xFFFFFFE6)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF80), (byte) (255 & 0xFFFFFF80), (byte) (255 & 0x00000000)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x0000006B), (byte) (255 & 0xFFFFFF8E), (byte) (255 & 0x00000023)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFA5), (byte) (255 & 0x00000000)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0x00000045), (byte) (255 & 0x00000000)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFDA), (byte) (255 & 0x00000070), (byte) (255 & 0xFFFFFFD6)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFEE), (byte) (255 & 0xFFFFFFE8), (byte) (255 & 0xFFFFFFAA)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF98), (byte) (255 & 0xFFFFFFFB), (byte) (255 & 0xFFFFFF98)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFAF), (byte) (255 & 0xFFFFFFEE), (byte) (255 & 0xFFFFFFEE)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFDB), (byte) (255 & 0x00000070), (byte) (255 & 0xFFFFFF93)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFEF), (byte) (255 & 0xFFFFFFD5)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFDA), (byte) (255 & 0xFFFFFFB9)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFCD), (byte) (255 & 0xFFFFFF85), (byte) (255 & 0x0000003F)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFC0), (byte) (255 & 0xFFFFFFCB)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFDD), (byte) (255 & 0xFFFFFFA0), (byte) (255 & 0xFFFFFFDD)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFB0), (byte) (255 & 0xFFFFFFE0), (byte) (255 & 0xFFFFFFE6)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF80), (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFF80)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0x00000000), (byte) (255 & 0x00000000)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFBC), (byte) (255 & 0xFFFFFF8F), (byte) (255 & 0xFFFFFF8F)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000041), (byte) (255 & 0x00000069), (byte) (255 & 0xFFFFFFE1)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF8B), (byte) (255 & 0x00000045), (byte) (255 & 0x00000013)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFA), (byte) (255 & 0xFFFFFF80), (byte) (255 & 0x00000072)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFF4), (byte) (255 & 0xFFFFFFA4), (byte) (255 & 0x00000060)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x0000002E), (byte) (255 & 0xFFFFFF8B), (byte) (255 & 0x00000057)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFF5), (byte) (255 & 0xFFFFFFEE)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFA0), (byte) (255 & 0x00000052), (byte) (255 & 0x0000002D)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFC0), (byte) (255 & 0xFFFFFFC0), (byte) (255 & 0xFFFFFFC0)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF87), (byte) (255 & 0xFFFFFFCE), (byte) (255 & 0xFFFFFFEB)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x0000006A), (byte) (255 & 0x0000005A), (byte) (255 & 0xFFFFFFCD)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000070), (byte) (255 & 0xFFFFFF80), (byte) (255 & 0xFFFFFF90)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFFA), (byte) (255 & 0xFFFFFFFA)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0x0000007F)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000046), (byte) (255 & 0xFFFFFF82), (byte) (255 & 0xFFFFFFB4)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFD2), (byte) (255 & 0xFFFFFFB4), (byte) (255 & 0xFFFFFF8C)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000000), (byte) (255 & 0xFFFFFF80), (byte) (255 & 0xFFFFFF80)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFD8), (byte) (255 & 0xFFFFFFBF), (byte) (255 & 0xFFFFFFD8)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0x00000063), (byte) (255 & 0x00000047)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0x00000040), (byte) (255 & 0xFFFFFFE0), (byte) (255 & 0xFFFFFFD0)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFEE), (byte) (255 & 0xFFFFFF82), (byte) (255 & 0xFFFFFFEE)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFF5), (byte) (255 & 0xFFFFFFDE), (byte) (255 & 0xFFFFFFB3)));

        // All three literals are 0xFFFFFFFF, so each field of this entry stores -1. A caller
        // reading getRed() & 0xFF gets back 255.
        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFFF)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFF5), (byte) (255 & 0xFFFFFFF5), (byte) (255 & 0xFFFFFFF5)));

        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0xFFFFFFFF), (byte) (255 & 0x00000000)));

        // This is the last call in the block, which adds 140 entries in all. Once class
        // initialization finishes, entries can be added only through the list that getColors
        // returns.
        colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}),
                (byte) (255 & 0xFFFFFF9A), (byte) (255 & 0xFFFFFFCD), (byte) (255 & 0x00000032)));
    }

    /**
     * Stores the name through setName and stores the three bytes exactly as given, with no null or
     * range checks. Blue comes before green in the parameter list, which matches the argument
     * order used throughout the static block.
     */
    public NamedColor(String name, byte red, byte blue, byte green) {
		// setName is final, so calling it from the constructor cannot reach a subclass override
		// that runs before the byte fields below are assigned.
		setName(name);
		this.red = red;
		this.blue = blue;
		this.green = green;
	}

    /**
     * Leaves name null. Such an instance can match another only when all three bytes agree,
     * because the name test in compareColors is skipped whenever either name is null or empty.
     */
    public NamedColor(byte red, byte blue, byte green) {
        this.red = red;
        this.blue = blue;
        this.green = green;
    }

	/**
	 * This is the only field that can change after construction. Changing it through setName
	 * changes which other instances this one matches by name, and that includes entries already
	 * stored in the shared list.
	 */
	private String name;

    public final String getName() { return name; }

    /**
     * Accepts any value, including null or an empty string. Either of those turns off name
     * matching for this instance in compareColors.
     */
    public final void setName(String value) { name = value; }

    /**
     * Set once by either constructor. It holds the raw signed byte, so a channel value of 200 is
     * stored and read back as -56.
     */
    private final byte red;

    /**
     * Returns the signed byte as stored. A caller that needs the 0 to 255 range must widen it with
     * getRed() & 0xFF; the same applies to getGreen and getBlue.
     */
    public final byte getRed() { return red; }

    /**
     * Assigned from the constructor's last byte parameter, not from the parameter that follows
     * red.
     */
    private final byte green;

    public final byte getGreen() { return green; }

    /**
     * Assigned from the constructor's middle byte parameter, which sits between red and green.
     */
    private final byte blue;

    public final byte getBlue() { return blue; }

    // Equal when the components match or both non-empty names match after normalization.
    public final int compareColors(final NamedColor color) {
        // A null argument returns 1 before any field is read. This is the only path in
        // compareColors that gives a positive result.
        if (color == null) {
            return 1;
        }

        // Because && binds tighter than ||, the test groups as (red, green and blue all equal) ||
        // (this name non-empty && other name non-empty && both names equal after
        // StringHelper.normalize). The byte group is evaluated first, so names are checked only
        // when at least one byte differs. Example: two entries whose bytes are both (0, -1, -1)
        // but whose names differ return 0 through the first group. Two entries whose bytes differ
        // but whose names normalize to the same non-empty text return 0 through the second group.
        if ((getRed() == color.getRed())
            && (getGreen() == color.getGreen())
            && (getBlue() == color.getBlue()) || StringHelper.isNullOrEmpty(getName()) == false
            && StringHelper.isNullOrEmpty(color.getName()) == false
            && StringHelper.areEqual(StringHelper.normalize(getName()), StringHelper.normalize(color.getName()))) {
            // Returning 0 signals a match. It is reached either through identical bytes or through
            // matching names, even when the stored bytes differ.
            return 0;
        }

        // Any mismatch returns -1 in both directions: a.compareColors(b) and b.compareColors(a)
        // both give -1. The result therefore says only that the two do not match, not which one is
        // larger.
        return -1;
    }

    /**
     * Casts the argument before delegating. A non-NamedColor argument throws ClassCastException,
     * while a null argument casts without error, reaches the null check in compareColors and
     * returns 1.
     */
    @Override
    public int compareTo(Object color) {
        return compareColors((NamedColor)color);
    }
}
