/*
 * Keeps the table styles of one presentation and resolves style ids to style nodes. Each instance
 * holds two structures: an ordered style list, which also carries the default style id, and an
 * id-keyed dictionary that addStyle fills. Both are filled only through addStyle. Class-wide
 * static tables map a fixed set of preset style ids to the indexes 1 to 73 and back.
 * getOrLoadStyle first checks the instance dictionary and then falls back to the static table,
 * handing a known index to TableStyleFactory. Iteration walks only the ordered list.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;

/**
 * Acts both as an enumerable of the styles in its list and as a component tied to a presentation
 * but to no slide.
 */
class TableStyleCollection implements IEnumerable, ISlideComponent {

    /**
     * Set only by the one-argument constructor, so it stays null when an instance is built with
     * the no-argument constructor alone.
     */
    private Presentation presentation;

    /**
     * Always reports no owning slide.
     */
    @Override
    public IBaseSlide getSlide() {
        return null;
    }

    /**
     * Returns the presentation given to the constructor, or null if none was given.
     */
    @Override
    public IPresentation getPresentation() {
        return this.presentation;
    }

    /**
     * Holds the styles in the order addStyle received them, plus the default style id that
     * getDefaultStyle resolves. This list is what iterator() walks.
     */
    private TableStyleList styleList = new TableStyleList();

    TableStyleList getStyleList() {
        return styleList;
    }

    /**
     * Per-instance lookup that only addStyle fills. Nothing in this class puts preset styles built
     * by getOrLoadStyle into it.
     */
    private Dictionary<FieldTypeId, TableStyleNode> stylesById = new Dictionary<FieldTypeId, TableStyleNode>();

    /**
     * Chains to the no-argument constructor first, so the default style id is already set on the
     * list before the presentation is stored.
     */
    TableStyleCollection(Presentation presentation) {
        this();
        this.presentation = presentation;
    }

    /**
     * Static and shared by every instance. It is declared above the static block because Java runs
     * static initializers in text order. If the block came first, register would find this field
     * still null.
     */
    static final Dictionary<FieldTypeId, Integer> indexByKey = new Dictionary<FieldTypeId, Integer>();
    /**
     * Reverse of indexByKey, filled by the same register calls, so both tables always hold the
     * same pairs.
     */
    static final Dictionary<Integer, FieldTypeId> keyByIndex = new Dictionary<Integer, FieldTypeId>();

    // Preset table styles: index, style id and display name.
    static {
        // Indexes run from 1 to 73 with no gaps or repeats. These pairs are the only contents of
        // the static tables, so getIndex returns -1, and getKeyByIndex returns FieldTypeId.EMPTY,
        // for anything outside them.
        register(1, new FieldTypeId(1545753674, (short) 32486, (short) 17218, (byte) -80, (byte) 72, (byte) -123, (byte) -67, (byte) -55, (byte) -3, (byte) 28, (byte) 58), "Medium Style 2 - Accent 1");
        register(2, new FieldTypeId(121245098, (short) 27379, (short) 17323, (byte) -123, (byte) -120, (byte) -50, (byte) -63, (byte) -48, (byte) 108, (byte) 114, (byte) -71), "Medium Style 2");
        register(3, new FieldTypeId(760920870, (short) 1415, (short) 19504, (byte) -119, (byte) -103, (byte) -110, (byte) -8, (byte) 31, (byte) -48, (byte) 48, (byte) 124), "No Style, No Grid");
        register(4, new FieldTypeId(1009777245, (short) -30796, (short) 17770, (byte) -104, (byte) 33, (byte) 29, (byte) 80, (byte) 36, (byte) 104, (byte) -49, (byte) 15), "Themed Style 1 - Accent 1");
        register(5, new FieldTypeId(676217466, (short) 15701, (short) 17155, (byte) -65, (byte) -128, (byte) 100, (byte) 85, (byte) 3, (byte) 110, (byte) 29, (byte) -25), "Themed Style 1 - Accent 2");
        register(6, new FieldTypeId(1774683452, (short) 21357, (short) 19062, (byte) -96, (byte) -82, (byte) -35, (byte) 34, (byte) 18, (byte) 77, (byte) 85, (byte) -91), "Themed Style 1 - Accent 3");
        register(7, new FieldTypeId(2002635522, (short) -25672, (short) 18429, (byte) -119, (byte) 7, (byte) -123, (byte) -57, (byte) -108, (byte) -9, (byte) -109, (byte) -70), "Themed Style 1 - Accent 4");
        register(8, new FieldTypeId(896896951, (short) -25915, (short) 17746, (byte) -118, (byte) 83, (byte) -55, (byte) 24, (byte) 5, (byte) -27, (byte) 71, (byte) -6), "Themed Style 1 - Accent 5");
        register(9, new FieldTypeId(150700925, (short) -14297, (short) 20218, (byte) -96, (byte) 87, (byte) 77, (byte) 5, (byte) -128, (byte) 126, (byte) 15, (byte) 124), "Themed Style 1 - Accent 6");
        register(10, new FieldTypeId(1497392986, (short) -19079, (short) 17934, (byte) -108, (byte) -47, (byte) 84, (byte) 34, (byte) 44, (byte) 99, (byte) -11, (byte) -38), "No Style, Table Grid");
        // Some entries use the FieldTypeId constructor that takes a long and two ints in front of
        // the shorts. The others pass an int, two shorts and eight bytes. Both forms go through
        // register the same way.
        register(11, new FieldTypeId(3507726802L, 40299, 18729, (short) -86, (short) 45, (short) -14, (short) 59, (short) 94, (short) -24, (short) -53, (short) -25), "Themed Style 2 - Accent 1");
        register(12, new FieldTypeId(408960988, (short) -7382, (short) 19125, (byte) -104, (byte) -100, (byte) 8, (byte) 100, (byte) -61, (byte) -22, (byte) -46, (byte) -72), "Themed Style 2 - Accent 2");
        register(13, new FieldTypeId(812095992, (short) 1886, (short) 19002, (byte) -89, (byte) -10, (byte) 127, (byte) -68, (byte) 101, (byte) 118, (byte) -15, (byte) -92), "Themed Style 2 - Accent 3");
        register(14, new FieldTypeId(3798585374L, 48178, 16457, (short) -76, (short) 99, (short) 92, (short) 96, (short) -41, (short) -80, (short) -52, (short) -46), "Themed Style 2 - Accent 4");
        register(15, new FieldTypeId(847222715, (short) -14285, (short) 20407, (byte) -67, (byte) -27, (byte) 63, (byte) 112, (byte) 117, (byte) 3, (byte) 70, (byte) -112), "Themed Style 2 - Accent 5");
        register(16, new FieldTypeId(1670060117, (short) 7029, (short) 20414, (byte) -109, (byte) 12, (byte) 57, (byte) -117, (byte) -88, (byte) -62, (byte) 83, (byte) -58), "Themed Style 2 - Accent 6");
        register(17, new FieldTypeId(2642093765L, 16647, 20460, (short) -82, (short) -36, (short) 23, (short) 22, (short) -78, (short) 80, (short) -95, (short) -17), "Light Style 1");
        register(18, new FieldTypeId(994810032, (short) 24748, (short) 17090, (byte) -81, (byte) -91, (byte) -75, (byte) -116, (byte) -41, (byte) 127, (byte) -95, (byte) -27), "Light Style 1 - Accent 1");
        register(19, new FieldTypeId(239066693, (short) -20617, (short) 19292, (byte) -105, (byte) 21, (byte) 73, (byte) -43, (byte) -108, (byte) -67, (byte) -16, (byte) 94), "Light Style 1 - Accent 2");
        register(20, new FieldTypeId(3229869795L, 64125, 19835, (short) -91, (short) -107, (short) -17, (short) -110, (short) 37, (short) -81, (short) -22, (short) -126), "Light Style 1 - Accent 3");
        register(21, new FieldTypeId(3530621609L, 33552, 18277, (short) -87, (short) 53, (short) -95, (short) -111, (short) 27, (short) 0, (short) -54, (short) 85), "Light Style 1 - Accent 4");
        register(22, new FieldTypeId(1511069973, (short) -16842, (short) 19969, (byte) -89, (byte) -27, (byte) 4, (byte) -79, (byte) 103, (byte) 46, (byte) -83, (byte) 50), "Light Style 2 - Accent 5");
        register(23, new FieldTypeId(1758605555, (short) -12416, (short) 18521, (byte) -116, (byte) -25, (byte) -92, (byte) 62, (byte) -24, (byte) 25, (byte) -109, (byte) -75), "Light Style 1 - Accent 6");
        register(24, new FieldTypeId(2123774420, (short) -7198, (short) 19764, (byte) -110, (byte) -124, (byte) 90, (byte) 33, (byte) -107, (byte) -77, (byte) -48, (byte) -41), "Light Style 2");
        register(25, new FieldTypeId(1761685197, (short) 20988, (short) 16881, (byte) -86, (byte) -115, (byte) 27, (byte) 36, (byte) -125, (byte) -51, (byte) 102, (byte) 62), "Light Style 2 - Accent 1");
        register(26, new FieldTypeId(1921202178, (short) -271, (short) 19577, (byte) -115, (byte) 93, (byte) 20, (byte) -49, (byte) 30, (byte) -81, (byte) -104, (byte) -39), "Light Style 2 - Accent 2");
        register(27, new FieldTypeId(4074660821L, 39290, 17990, (short) -93, (short) 119, (short) 71, (short) 2, (short) 103, (short) 58, (short) 114, (short) -115), "Light Style 2 - Accent 3");
        register(28, new FieldTypeId(4121631849L, 28379, 20468, (short) -104, (short) 63, (short) 24, (short) -67, (short) 33, (short) -98, (short) -13, (short) 34), "Medium Style 2 - Accent 3");
        register(29, new FieldTypeId(10574933, (short) -31465, (short) 17066, (byte) -74, (byte) 20, (byte) -23, (byte) -71, (byte) 73, (byte) 16, (byte) -29, (byte) -109), "Medium Style 2 - Accent 4");
        register(30, new FieldTypeId(2112980608, (short) -8108, (short) 16813, (byte) -117, (byte) -63, (byte) -47, (byte) -82, (byte) -9, (byte) 114, (byte) 68, (byte) 13), "Medium Style 2 - Accent 5");
        register(31, new FieldTypeId(2435615877L, 20976, 18718, (short) -105, (short) 116, (short) 57, (short) 0, (short) -81, (short) -17, (short) 15, (short) -41), "Light Style 2 - Accent 6");
        register(32, new FieldTypeId(388573742, (short) -3277, (short) 17403, (byte) -106, (byte) 33, (byte) 92, (byte) -69, (byte) -25, (byte) -3, (byte) -51, (byte) -53), "Light Style 2 - Accent 4");
        register(33, new FieldTypeId(1634574864, (short) -1189, (short) 16728, (byte) -75, (byte) -32, (byte) -2, (byte) -73, (byte) 51, (byte) -12, (byte) 25, (byte) -70), "Light Style 3");
        register(34, new FieldTypeId(3163156374L, 36074, 18175, (short) -122, (short) -60, (short) 76, (short) -32, (short) -25, (short) 96, (short) -104, (short) 2), "Light Style 3 - Accent 1");
        register(35, new FieldTypeId(568635044, (short) -29190, (short) 19081, (byte) -121, (byte) -21, (byte) 73, (byte) -61, (byte) 38, (byte) 98, (byte) -81, (byte) -32), "Medium Style 2 - Accent 2");
        register(36, new FieldTypeId(1570995584, (short) 25652, (short) 17616, (byte) -96, (byte) 40, (byte) 27, (byte) 34, (byte) -90, (byte) -106, (byte) 0, (byte) 111), "Light Style 3 - Accent 2");
        register(37, new FieldTypeId(2274996795L, 60547, 18054, (short) -77, (short) 10, (short) 81, (short) 36, (short) 19, (short) -75, (short) -26, (short) 122), "Light Style 3 - Accent 3");
        register(38, new FieldTypeId(3976739558L, 18170, 19033, (short) -113, (short) -80, (short) -97, (short) -105, (short) -21, (short) 16, (short) 113, (short) -97), "Light Style 3 - Accent 4");
        register(39, new FieldTypeId(3183400297L, 18327, 19953, (short) -96, (short) -12, (short) 106, (short) -85, (short) 60, (short) -39, (short) -126, (short) -40), "Light Style 3 - Accent 5");
        register(40, new FieldTypeId(3903914796L, 59960, 20229, (short) -70, (short) 13, (short) 56, (short) -81, (short) -1, (short) -57, (short) -66, (short) -45), "Light Style 3 - Accent 6");
        register(41, new FieldTypeId(2034074063, (short) -27406, (short) 16410, (byte) -70, (byte) 87, (byte) -110, (byte) -11, (byte) -89, (byte) -78, (byte) -48, (byte) -59), "Medium Style 1");
        register(42, new FieldTypeId(3003234337L, 41471, 16759, (short) -82, (short) -25, (short) 118, (short) -46, (short) 18, (short) 25, (short) 26, (short) 9), "Medium Style 1 - Accent 1");
        register(43, new FieldTypeId(2647325165L, 2012, 18961, (short) -115, (short) 127, (short) 87, (short) -77, (short) 92, (short) 37, (short) 104, (short) 46), "Medium Style 1 - Accent 2");
        register(44, new FieldTypeId(535606488, (short) -9470, (short) 19910, (byte) -96, (byte) -94, (byte) 79, (byte) 46, (byte) -70, (byte) -31, (byte) -36, (byte) -112), "Medium Style 1 - Accent 3");
        register(45, new FieldTypeId(504830259, (short) 17945, (short) 19985, (byte) -102, (byte) 63, (byte) -9, (byte) 96, (byte) -115, (byte) -9, (byte) 95, (byte) -128), "Medium Style 1 - Accent 4");
        register(46, new FieldTypeId(4206874403L, 15209, 18063, (short) -74, (short) -97, (short) -120, (short) -10, (short) -34, (short) 106, (short) 114, (short) -14), "Medium Style 1 - Accent 5");
        register(47, new FieldTypeId(279033301, (short) -25703, (short) 19509, (byte) -92, (byte) 34, (byte) 41, (byte) -110, (byte) 116, (byte) -56, (byte) 118, (byte) 99), "Medium Style 1 - Accent 6");
        register(48, new FieldTypeId(2468964368L, 43141, 19427, (short) -93, (short) -25, (short) 109, (short) 91, (short) -18, (short) -91, (short) -113, (short) 53), "Medium Style 2 - Accent 6");
        register(49, new FieldTypeId(2395082293L, 41334, 16402, (short) -68, (short) 94, (short) -109, (short) 92, (short) -1, (short) -8, (short) 112, (short) -114), "Medium Style 3");
        register(50, new FieldTypeId(1847977545, (short) 16150, (short) 19970, (byte) -89, (byte) 51, (byte) 25, (byte) -46, (byte) -51, (byte) -65, (byte) 72, (byte) -16), "Medium Style 3 - Accent 1");
        register(51, new FieldTypeId(2243831356L, 56279, 18976, (short) -69, (short) 89, (short) -86, (short) -77, (short) 10, (short) -54, (short) -90, (short) 90), "Medium Style 3 - Accent 2");
        register(52, new FieldTypeId(3946073476L, 39675, 18814, (short) -93, (short) -109, (short) -36, (short) 51, (short) 107, (short) -95, (short) -99, (short) 46), "Medium Style 3 - Accent 3");
        register(53, new FieldTypeId(3952488885L, 30962, 16841, (short) -122, (short) -101, (short) -97, (short) 57, (short) 6, (short) 111, (short) -127, (short) 4), "Medium Style 3 - Accent 4");
        register(54, new FieldTypeId(1958848675, (short) 12394, (short) 20151, (byte) -90, (byte) -79, (byte) 79, (byte) 126, (byte) 14, (byte) -71, (byte) -59, (byte) -42), "Medium Style 3 - Accent 5");
        register(55, new FieldTypeId(709395234, (short) -3398, (short) 19291, (byte) -105, (byte) 72, (byte) 13, (byte) 71, (byte) 66, (byte) 113, (byte) -128, (byte) -113), "Medium Style 3 - Accent 6");
        register(56, new FieldTypeId(3618389194L, 51095, 18577, (short) -66, (short) 2, (short) -39, (short) 78, (short) 67, (short) 66, (short) 91, (short) 120), "Medium Style 4");
        register(57, new FieldTypeId(1775180466, (short) 6518, (short) 17666, (byte) -65, (byte) 54, (byte) 63, (byte) -11, (byte) -22, (byte) 33, (byte) -120, (byte) 97), "Medium Style 4 - Accent 1");
        register(58, new FieldTypeId(2316335190L, 21844, 17147, (short) -80, (short) 62, (short) 57, (short) -11, (short) -37, (short) -61, (short) 112, (short) -70), "Medium Style 4 - Accent 2");
        register(59, new FieldTypeId(84272111, (short) 26602, (short) 17259, (byte) -105, (byte) -78, (byte) 1, (byte) 36, (byte) -64, (byte) 110, (byte) -67, (byte) 36), "Medium Style 4 - Accent 3");
        register(60, new FieldTypeId(3299939690L, 14350, 20344, (short) -67, (short) -11, (short) -90, (short) 6, (short) -88, (short) 8, (short) 59, (short) -7), "Medium Style 4 - Accent 4");
        register(61, new FieldTypeId(579046383, (short) -29774, (short) 17560, (byte) -124, (byte) -89, (byte) -59, (byte) -123, (byte) 31, (byte) 89, (byte) 61, (byte) -15), "Medium Style 4 - Accent 5");
        register(62, new FieldTypeId(383383150, (short) 24249, (short) 18562, (byte) -122, (byte) -5, (byte) -36, (byte) -65, (byte) 53, (byte) -29, (byte) -61, (byte) -28), "Medium Style 4 - Accent 6");
        register(63, new FieldTypeId(3892530808L, 32605, 19502, (short) -77, (short) 117, (short) -4, (short) 100, (short) -78, (short) 123, (short) -55, (short) 23), "Dark Style 1");
        register(64, new FieldTypeId(308170870, (short) 14352, (short) 18397, (byte) -73, (byte) -97, (byte) 103, (byte) 77, (byte) 122, (byte) -44, (byte) 12, (byte) 1), "Dark Style 1 - Accent 1");
        register(65, new FieldTypeId(936281331, (short) 10435, (short) 17470, (byte) -98, (byte) -106, (byte) -103, (byte) -49, (byte) -126, (byte) 81, (byte) 43, (byte) 120), "Dark Style 1 - Accent 2");
        register(66, new FieldTypeId(3493087163L, 23911, 18795, (short) -114, (short) -121, (short) -27, (short) 97, (short) 7, (short) 90, (short) -43, (short) 92), "Dark Style 1 - Accent 3");
        register(67, new FieldTypeId(3911842292L, 19087, 17190, (short) -95, (short) -76, (short) 34, (short) -124, (short) -105, (short) 19, (short) -35, (short) -85), "Dark Style 1 - Accent 4");
        register(68, new FieldTypeId(2413052990L, 63881, 20420, (short) -96, (short) -56, (short) -43, (short) -94, (short) -81, (short) 31, (short) 57, (short) 11), "Dark Style 1 - Accent 5");
        register(69, new FieldTypeId(2942330963L, 30321, 18794, (short) -114, (short) 79, (short) -33, (short) 113, (short) -8, (short) -20, (short) -111, (short) -117), "Dark Style 1 - Accent 6");
        register(70, new FieldTypeId(1375908042, (short) -940, (short) 17558, (byte) -117, (byte) -54, (byte) 94, (byte) -10, (byte) 106, (byte) -127, (byte) -115, (byte) 41), "Dark Style 2");
        register(71, new FieldTypeId(107000840, (short) -19505, (short) 19092, (byte) -123, (byte) -4, (byte) 43, (byte) 30, (byte) 10, (byte) 69, (byte) -12, (byte) -94), "Dark Style 2 - Accent 1/Accent 2");
        register(72, new FieldTypeId(2448145356L, 56018, 17820, (short) -66, (short) 46, (short) -10, (short) -34, (short) 53, (short) -49, (short) -102, (short) 40), "Dark Style 2 - Accent 3/Accent 4");
        // This is the highest registered index. getKeyByIndex(74) or getKeyByIndex(0) finds no
        // entry.
        register(73, new FieldTypeId(1190695081, (short) 10247, (short) 20155, (byte) -72, (byte) 29, (byte) -78, (byte) -86, (byte) 120, (byte) -20, (byte) 127, (byte) 57), "Dark Style 2 - Accent 5/Accent 6");
    }

    /**
     * Adds one pair to both static tables. Each table gets its own copy() of the key, so the two
     * tables never share an instance. The name argument is not passed on to either table.
     */
    static void register(int index, FieldTypeId key, String name) {
        indexByKey.addItem(key.copy(), index);
        keyByIndex.addItem(index, key.copy());
    }

    /**
     * Only writes the default style id onto the list. No style node is created here.
     * getDefaultStyle later resolves the id through getOrLoadStyle.
     */
    TableStyleCollection() {
        this.getStyleList().setDefaultStyleId(new FieldTypeId("5C22544A-7EE6-4342-B048-85BDC9FD1C3A"));
    }

    /**
     * Looks only in the instance dictionary and does not fall back to the preset table the way
     * getOrLoadStyle does. A preset style that was never added therefore yields null here. A null
     * styleGuid fails at copy() with a NullPointerException.
     */
    public TableStyleNode getStyle(FieldTypeId styleGuid) {
        // A one-element array serves as the out parameter for tryGetValue. If the id is absent,
        // element 0 stays null, and that null is returned.
        TableStyleNode styleToReturn[] = {null};
        this.stylesById.tryGetValue(styleGuid.copy(), styleToReturn);
        return styleToReturn[0];
    }

    // Returns a style already in the collection, or builds the matching preset style.
    TableStyleNode getOrLoadStyle(FieldTypeId styleGuid) {
        // Stays null both when the id is absent and when the dictionary maps it to null. In either
        // case control goes on to the preset fallback.
        TableStyleNode styleToReturn = null;

        // containsKey comes before get_Item so a missing id never reaches get_Item. Only the
        // presence check decides whether the dictionary is read.
        if (this.stylesById.containsKey(styleGuid.copy()))
            styleToReturn = this.stylesById.get_Item(styleGuid.copy());

        if (styleToReturn != null)
            return styleToReturn;

        // Falls back to the static preset table, which holds ids no matter what this instance
        // holds. For example, the id registered with index 10 yields 10 here.
        int styleIndex = getIndex(styleGuid.copy());

        // The id is neither in this collection nor a preset, so there is nothing to build.
        if (styleIndex == -1)
            return null;

        // Passes the collection and the preset index to the factory. This method does not add the
        // result to stylesById itself. Repeat calls for a preset id that was never added reach the
        // factory again, unless the factory adds the style.
        return TableStyleFactory.createPresetStyle(this, styleIndex);
    }

    /**
     * Reads only the static preset table, so an id added only through createStyle gives -1. A
     * registered id returns its index in the range 1 to 73.
     */
    public int getIndex(FieldTypeId styleGuid) {
        Object index = null;
        if (indexByKey.containsKey(styleGuid.copy()))
            index = indexByKey.get_Item(styleGuid.copy());
        // -1 is the not-found sentinel. Any other value is the Integer stored by register,
        // unboxed.
        return index == null ? -1 : (Integer) index;

    }

    /**
     * Reverse lookup over the same static table. A found key comes back as a copy(), so callers
     * never receive the instance held in keyByIndex.
     */
    public FieldTypeId getKeyByIndex(int index) {
        FieldTypeId key = null;
        if (keyByIndex.containsKey(index))
            key = keyByIndex.get_Item(index).copy();
        // Unknown indexes, such as 0, a negative number or anything above 73, fall back to
        // FieldTypeId.EMPTY rather than null.
        return key == null ? FieldTypeId.EMPTY : key;
    }

    /**
     * Resolves the id that the no-argument constructor put on the list. A style added under that
     * id wins over a preset. Null comes back only when the id is neither added nor registered.
     */
    TableStyleNode getDefaultStyle() {
        return this.getOrLoadStyle(this.getStyleList().getDefaultStyleId().copy());
    }

    /**
     * Keys the style by the id read from its own style properties, not by a separate argument. The
     * node therefore has to carry its id before it is added.
     */
    void addStyle(TableStyleNode node) {
        this.stylesById.addItem(node.getStyleProperties().getStyleId().copy(), node);
        // Appending to the list is what makes the node visible to iterator(). Adding it to
        // stylesById alone would only make it findable by id.
        this.getStyleList().getStyles().addItem(node);
    }

    /**
     * Creates a table style with the given id and name and adds it to this collection.
     *
     * @return instance of newly created style
     **/
    public TableStyleNode createStyle(FieldTypeId styleGuid, String styleName) {
        // The new node receives this collection as its first argument, along with a copy() of the
        // id and the given name.
        TableStyleNode newNode = new TableStyleNode(this, styleGuid.copy(), styleName);
        // Registering the node makes getStyle and getOrLoadStyle find it by id, ahead of any
        // preset with the same id, and adds it to iteration.
        this.addStyle(newNode);
        return newNode;
    }

    @Override
    public IEnumerator iterator() {
        // Enumerates only the styles in the list, in the order they were added. Presets that
        // getOrLoadStyle built but that were never passed to addStyle do not appear.
        return getStyleList().getStyles().iterator();
    }

}
