/*
 * A fixed table of named entries, each holding a name and three signed byte components, is built
 * once when the class is first initialised and handed out through getEntries. ColorEntry2 objects
 * can also be made on their own, with or without a name. compareColor, and compareTo through it,
 * answer whether two entries match: they match when all three components are equal, or when both
 * have non-empty names that agree after StringHelper.normalize. The shared table is a single
 * static list, so every caller of getEntries sees the same contents.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Comparable is implemented without a type argument, so compareTo receives a plain Object and must
 * cast it. Only the question "is the result 0" carries meaning, because every non-null mismatch
 * returns -1.
 */
class ColorEntry2 implements Comparable {
    /**
     * The only table instance, created before the static block runs, so the block can add to it
     * straight away. The field is final, but the list itself is mutable, and getEntries gives it
     * out directly.
     */
    private static final List<ColorEntry2> entries = new List<>();

    // Named colours: name, first, second, third component
    static {
        // The static block runs once per class loader, in source order, so the table order is
        // exactly the order of these calls: 140 entries in all. Each name comes from
        // ResourceStringDecoder.decode at load time. If any call throws, class initialisation
        // fails and the class cannot be used.
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -16, (byte) -8, (byte) -1));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -6, (byte) -21, (byte) -41));
        // The component triple here, (0, -1, -1), is added again further down under its own name.
        // compareColor treats any two entries with equal components as matching, so those two
        // entries match each other whatever their names are.
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) -1, (byte) -1));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 127, (byte) -1, (byte) -44));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -16, (byte) -1, (byte) -1));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -11, (byte) -11, (byte) -36));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -28, (byte) -60));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0, (byte) 0));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -21, (byte) -51));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0, (byte) -1));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -118, (byte) 43, (byte) -30));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -91, (byte) 42, (byte) 42));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -34, (byte) -72, (byte) -121));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 95, (byte) -98, (byte) -96));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 127, (byte) -1, (byte) 0));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -46, (byte) 105, (byte) 30));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) 127, (byte) 80));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 100, (byte) -107, (byte) -19));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -8, (byte) -36));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -36, (byte) 20, (byte) 60));
        // This repeats the triple of an earlier entry. A search that stops at the first entry
        // compareColor calls equal, keyed on components, will always reach the earlier one and
        // never this one.
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) -1, (byte) -1));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0, (byte) -117));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) -117, (byte) -117));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -72, (byte) -122, (byte) 11));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -87, (byte) -87, (byte) -87));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) 100, (byte) 0));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -67, (byte) -73, (byte) 107));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -117, (byte) 0, (byte) -117));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 85, (byte) 107, (byte) 47));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -116, (byte) 0));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -103, (byte) 50, (byte) -52));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -117, (byte) 0, (byte) 0));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -23, (byte) -106, (byte) 122));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -113, (byte) -68, (byte) -117));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 72, (byte) 61, (byte) -117));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 47, (byte) 79, (byte) 79));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) -50, (byte) -47));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -108, (byte) 0, (byte) -45));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) 20, (byte) -109));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) -65, (byte) -1));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 105, (byte) 105, (byte) 105));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 30, (byte) -112, (byte) -1));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -78, (byte) 34, (byte) 34));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -6, (byte) -16));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 34, (byte) -117, (byte) 34));
        // The triple (-1, 0, -1) also occurs twice in the table, here and again later, so the same
        // first-match rule applies to this pair.
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) 0, (byte) -1));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -36, (byte) -36, (byte) -36));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -8, (byte) -8, (byte) -1));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -41, (byte) 0));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -38, (byte) -91, (byte) 32));
        // Byte literals are signed in Java, so any component above 127 is written here as a
        // negative number. Masking a getter's result with 0xFF gives the 0 to 255 value, for
        // example (byte) -128 & 0xFF is 128.
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -128, (byte) -128, (byte) -128));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) -128, (byte) 0));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -83, (byte) -1, (byte) 47));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -16, (byte) -1, (byte) -16));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) 105, (byte) -76));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -51, (byte) 92, (byte) 92));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 75, (byte) 0, (byte) -126));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -1, (byte) -16));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -16, (byte) -26, (byte) -116));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -26, (byte) -26, (byte) -6));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -16, (byte) -11));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 124, (byte) -4, (byte) 0));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -6, (byte) -51));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -83, (byte) -40, (byte) -26));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -16, (byte) -128, (byte) -128));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -32, (byte) -1, (byte) -1));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -6, (byte) -6, (byte) -46));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -45, (byte) -45, (byte) -45));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -112, (byte) -18, (byte) -112));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -74, (byte) -63));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -96, (byte) 122));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 32, (byte) -78, (byte) -86));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -121, (byte) -50, (byte) -6));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 119, (byte) -120, (byte) -103));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -80, (byte) -60, (byte) -34));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -1, (byte) -32));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) -1, (byte) 0));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 50, (byte) -51, (byte) 50));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -6, (byte) -16, (byte) -26));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) 0, (byte) -1));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -128, (byte) 0, (byte) 0));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 102, (byte) -51, (byte) -86));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0, (byte) -51));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -70, (byte) 85, (byte) -45));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -109, (byte) 112, (byte) -37));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 60, (byte) -77, (byte) 113));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 123, (byte) 104, (byte) -18));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) -6, (byte) -102));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 72, (byte) -47, (byte) -52));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -57, (byte) 21, (byte) -123));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 25, (byte) 25, (byte) 112));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -11, (byte) -1, (byte) -6));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -28, (byte) -31));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -28, (byte) -75));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -34, (byte) -83));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0, (byte) -128));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -3, (byte) -11, (byte) -26));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -128, (byte) -128, (byte) 0));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 107, (byte) -114, (byte) 35));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -91, (byte) 0));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) 69, (byte) 0));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -38, (byte) 112, (byte) -42));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -18, (byte) -24, (byte) -86));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -104, (byte) -5, (byte) -104));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -81, (byte) -18, (byte) -18));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -37, (byte) 112, (byte) -109));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -17, (byte) -43));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -38, (byte) -71));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -51, (byte) -123, (byte) 63));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -64, (byte) -53));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -35, (byte) -96, (byte) -35));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -80, (byte) -32, (byte) -26));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -128, (byte) 0, (byte) -128));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) 0, (byte) 0));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -68, (byte) -113, (byte) -113));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 65, (byte) 105, (byte) -31));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -117, (byte) 69, (byte) 19));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -6, (byte) -128, (byte) 114));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -12, (byte) -92, (byte) 96));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 46, (byte) -117, (byte) 87));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -11, (byte) -18));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -96, (byte) 82, (byte) 45));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -64, (byte) -64, (byte) -64));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -121, (byte) -50, (byte) -21));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 106, (byte) 90, (byte) -51));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 112, (byte) -128, (byte) -112));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -6, (byte) -6));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) -1, (byte) 127));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 70, (byte) -126, (byte) -76));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -46, (byte) -76, (byte) -116));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 0, (byte) -128, (byte) -128));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -40, (byte) -65, (byte) -40));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) 99, (byte) 71));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) 64, (byte) -32, (byte) -48));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -18, (byte) -126, (byte) -18));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -11, (byte) -34, (byte) -77));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -1, (byte) -1));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -11, (byte) -11, (byte) -11));
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -1, (byte) -1, (byte) 0));
        // This is the last entry. Anything added to the list later, through the reference
        // getEntries returns, goes after it and is seen by every other holder of that reference.
        entries.addItem(new ColorEntry2(ResourceStringDecoder.decode(new byte[]{}), (byte) -102, (byte) -51, (byte) 50));
    }

    /**
     * This returns the static list itself, not a copy, so an addItem or removal made through the
     * result changes the table for all callers.
     */
    public static List<ColorEntry2> getEntries(){
        return entries;
    }

    /**
     * The three components are final and set only by the constructors. The name, by contrast, can
     * be changed at any time through setName. The fields are declared in the order first, third,
     * second, but both constructors take them in the order first, second, third.
     */
    private final byte first;
    private final byte third;
    private final byte second;
    /**
     * This is null when the three-argument constructor is used and setName is never called.
     * compareColor checks both names with isNullOrEmpty before comparing them, so a missing name
     * turns off only the name test.
     */
    private String name;

    public final String getName() {
        return this.name;
    }

    /**
     * This is the only way the name changes after construction. Because the table entries are
     * shared, renaming one of them changes the result of later compareColor calls that involve it,
     * for every user of the table.
     */
    public final void setName(String value) {
        name = value;
    }

    /**
     * This returns the raw signed value as it was stored, with no widening or masking.
     */
    public final byte getFirst() {
        return this.first;
    }

    /**
     * The third component is stored from the constructor's last argument, even though its field is
     * declared before the second component's field.
     */
    public final byte getThird() {
        return this.third;
    }

    public final byte getSecond() {
        return this.second;
    }

    /**
     * The arguments map in order to first, second and third. The name goes through setName rather
     * than being assigned directly, so construction and later renaming both use the same path.
     */
    public ColorEntry2(String name, byte f, byte s, byte t) {
        this.setName(name);
        this.first = f;
        this.second = s;
        this.third = t;
    }

    /**
     * This creates an entry with no name, so it can match other entries only through its three
     * components.
     */
    public ColorEntry2(byte f, byte s, byte t) {
        this.first = f;
        this.second = s;
        this.third = t;
    }

    /**
     * The result is 1 for null, 0 for a match and -1 otherwise. No non-null argument ever gives a
     * positive result, so swapping the two sides of a mismatch still gives -1.
     */
    public final int compareColor(ColorEntry2 other) {
        // A null argument is reported as 1 before any getter is called on it, so a null never
        // causes a NullPointerException here.
        if (other == null)
            return 1;
        // Because && binds tighter than ||, this reads as (all three components equal) or (both
        // names non-empty and equal after normalize). For example, two entries with the triple (0,
        // -1, -1) but different names give 0. Entries (-1, 0, 0) and (0, 0, -1) give 0 only if
        // both names are non-empty and normalise to equal strings, and -1 otherwise. This entry's
        // own name is read through getName on both sides of the test.
        if (this.getFirst() == other.getFirst() && this.getThird() == other.getThird() && this.getSecond() == other.getSecond()
                || !StringHelper.isNullOrEmpty(this.getName()) && !StringHelper.isNullOrEmpty(other.getName()) && StringHelper.areEqual(StringHelper.normalize(getName()), StringHelper.normalize(other.getName())))
            return 0;
        else
            return -1;
    }

    /**
     * This is the Comparable entry point. Its result is exactly what compareColor returns.
     */
    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException for any non-null object that is not a ColorEntry2. A
        // null passes the cast and reaches compareColor, which returns 1.
        return compareColor((ColorEntry2) o);
    }
}
