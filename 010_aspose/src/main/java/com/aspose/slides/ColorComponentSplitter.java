package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.binary.PlaceholderTypeMap;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.escher.SlideSizeAtom;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.awt.Dimension;

class ColorComponentSplitter
{
    /**
     * Keys are boxed int placeholder types 0 to 25 and values are Byte codes, with -1 for type 0.
     * The mapping is many-to-one: types 2, 6, 12, 14 and 18 all give 1, and types 1, 13 and 17 all
     * give 0. For that reason the way back is split across charTable, elseTable, gotoTable and
     * longTable.
     */
    private static final PlaceholderTypeMap caseTable;
    /**
     * Byte-keyed reverse of caseTable for types 1 to 10. Byte key 1 is listed twice, once with 2
     * and once with 6, so which of the two a lookup returns follows PlaceholderTypeMap's handling
     * of repeated keys.
     */
    private static final PlaceholderTypeMap charTable;
    /**
     * Byte-keyed reverse of caseTable for types 11 and 12: code 14 gives 11 and code 1 gives 12.
     */
    private static final PlaceholderTypeMap elseTable;
    /**
     * Byte-keyed reverse of caseTable for types 13 to 16, 19 to 22 and 24. Code 12 gives 22,
     * although caseTable sends 23 to 12 as well.
     */
    private static final PlaceholderTypeMap gotoTable;
    /**
     * Byte-keyed reverse of caseTable for types 17, 18 and 25. The first two are the types for
     * which setTypeFlags raises the second flag.
     */
    private static final PlaceholderTypeMap longTable;
    /**
     * Dense array form of indexPairs with 203 slots. Once the static block has run, slots that
     * indexPairs does not name hold -1.
     */
    private static final int[] indexLookup;
    /**
     * Flat list read two at a time, index then value, and every index is below 203 so it fits
     * indexLookup. Several indexes map to 0, which getIndex returns as a real value, distinct from
     * the -1 of an unlisted index.
     */
    private static final Object[] indexPairs;
    /**
     * Int keys 0 to 15: keys 0 to 5 map to themselves, and 6 to 15 all collapse to 6.
     */
    private static final PlaceholderTypeMap breakTable;
    /**
     * Identity map over 0 to 6, the range breakTable produces, so a size type read through
     * breakTable can be written back unchanged.
     */
    private static final PlaceholderTypeMap catchTable;
    /**
     * Int-keyed, with repeated keys: 8 appears eight times, 1 four times, and 9, 10 and 11 twice
     * each. For those keys the Byte a lookup returns follows PlaceholderTypeMap's handling of
     * duplicates.
     */
    private static final PlaceholderTypeMap classTable;
    /**
     * Holds the same 24 pairs as classTable with key and value swapped. Here the byte keys are all
     * distinct, so each lookup has one answer, and many keys collapse onto the same int.
     */
    private static final PlaceholderTypeMap constTable;
    /**
     * Indexed by an arrow value clamped to 0..7. Entries 0 to 5 equal their index, 6 gives 10 and
     * 7 gives 11.
     */
    private static final int[] finalIndexes;
    /**
     * Byte-keyed table whose 11 pairs are ifTable2's pairs with key and value swapped, so
     * lookupElseInt undoes lookupCharInt for keys 0 to 10.
     */
    static final PlaceholderTypeMap doTable2;
    /**
     * Int keys 0 to 10 mapped to Byte values 0 to 10 as a permutation: for example, 1 gives 7 and
     * 6 gives 2.
     */
    static final PlaceholderTypeMap ifTable2;
    /**
     * Byte-keyed inverse of intTable: 0 gives 2, 1 gives 0 and 2 gives 1.
     */
    static final PlaceholderTypeMap forTable;
    /**
     * Int-keyed: 0 gives 1, 1 gives 2 and 2 gives 0, so lookupGotoInt(lookupLongInt(x)) returns x
     * for x in 0..2.
     */
    static final PlaceholderTypeMap intTable;
    /**
     * Byte keys 0 to 54. Keys 0 to 48 map to themselves, 49, 50, 52 and 53 map to 13, 14, 15 and
     * 16, and 51 and 54 both map to 0.
     */
    static PlaceholderTypeMap newTable;
    /**
     * Int keys 0 to 9 mapped to Byte 0, 1 or 2. Read alongside byteTable, it splits one key into
     * two small values: for example, 5 gives 2 here and 1 there.
     */
    static PlaceholderTypeMap tryTable;
    /**
     * Int keys 0 to 9 mapped to Byte 0 or 1. The pair of values it forms with tryTable is not
     * one-to-one: 0 and 6 both give 0 in each table, as do 2 and 7 with 2 and 0.
     */
    static PlaceholderTypeMap byteTable;
    /**
     * Anchor table used when the centering byte is not 1: byte keys 0, 1 and 2 map to themselves.
     */
    private static final PlaceholderTypeMap floatTable;
    /**
     * Anchor table used when the centering byte is 1: keys -1 and 0 both give 3, 1 gives 4 and 2
     * gives 5.
     */
    private static final PlaceholderTypeMap shortTable;
    /**
     * Maps a geometry type to the handler applyAdjustments uses to write adjustment values. Types
     * without an entry fall back to setDefaultAdjustments.
     */
    private static final Dictionary<Integer, AdjustmentApplier> writeHandlers;
    /**
     * Maps a geometry type to the handler computeAdjustments uses to read adjustment values back.
     * Types without an entry fall back to getDefaultAdjustments.
     */
    private static final Dictionary<Integer, AdjustmentComputer> readHandlers;
    
    /**
     * Keeps only the low 8 bits, so 200 becomes -56.
     */
    static byte toByte(final int value) {
        return (byte)value;
    }
    
    /**
     * Sign-extends, so a byte made from 200 comes back as -56, not 200. Values from -128 to 127
     * survive the round trip through toByte.
     */
    static int toInt(final byte value) {
        return (int)value;
    }
    
    /**
     * Writes two results through one-element arrays: the Byte code from caseTable into
     * placeholderTypeBox[0], and a 0/1 flag into hasResetDate[0]. Each array needs at least one
     * element.
     */
    static void setTypeFlags(final int placeholderType, final byte[] placeholderTypeBox, final byte[] hasResetDate) {
        // Storing the lookup result in a byte slot unboxes it, so a null from the lookup throws
        // NullPointerException. caseTable holds keys 0 to 25.
        placeholderTypeBox[0] = (Byte) ColorComponentSplitter.caseTable.lookup(placeholderType);
        // Only 17 and 18 set the flag. caseTable sends them to codes 0 and 1, which other types
        // also produce, and longTable is the reverse table that maps those codes back to 17 and
        // 18.
        switch (placeholderType) {
            case 17:
            case 18: {
                hasResetDate[0] = 1;
                break;
            }
            default: {
                hasResetDate[0] = 0;
                break;
            }
        }
    }
    
    /**
     * Narrows to byte to match charTable's Byte keys. 0 is not among charTable's values, so a 0
     * result means the lookup gave null. Example: code 14 gives 5, and code 11, which has no
     * entry, gives 0.
     */
    static int lookupChar(final int placeholderType) {
        final Object value = ColorComponentSplitter.charTable.lookup((byte)placeholderType);
        if (value != null) {
            return (int)value;
        }
        return 0;
    }
    
    /**
     * Same pattern over elseTable: code 14 gives 11, code 1 gives 12, and any code for which the
     * lookup gives null returns 0.
     */
    static int lookupElse(final int placeholderType) {
        final Object value = ColorComponentSplitter.elseTable.lookup((byte)placeholderType);
        if (value != null) {
            return (int)value;
        }
        return 0;
    }
    
    /**
     * A zero useFallbackTable reads gotoTable, and any other value reads longTable. Code 0 gives
     * 13 through gotoTable but 17 through longTable, matching caseTable sending both 13 and 17 to
     * 0.
     */
    static int lookupGotoOrLong(final int placeholderType, final int useFallbackTable) {
        Object value = null;
        if (useFallbackTable == 0) {
            value = ColorComponentSplitter.gotoTable.lookup((byte)placeholderType);
        }
        else {
            value = ColorComponentSplitter.longTable.lookup((byte)placeholderType);
        }
        if (value != null) {
            return (int)value;
        }
        // Neither gotoTable nor longTable has 0 among its values, so 0 here marks a null lookup.
        return 0;
    }
    
    /**
     * Bounds-checked read of indexLookup. getIndex(8) gives 0 because indexPairs lists 8 with 0,
     * while getIndex(14) gives -1 because 14 is not listed. getIndex(203), or any negative r,
     * gives -1 without touching the array.
     */
    static int getIndex(final int r) {
        if (r >= 0 && r < ColorComponentSplitter.indexLookup.length) {
            return ColorComponentSplitter.indexLookup[r];
        }
        return -1;
    }
    
    /**
     * Puts a type into class 0 for ten listed values and class 2 for everything else. No input
     * yields 1.
     */
    static byte getTypeClass(final int type) {
        switch (type) {
            case 82:
            case 92:
            case 93:
            case 95:
            case 122:
            case 123:
            case 124:
            case 125:
            case 129:
            case 130: {
                return 0;
            }
            default: {
                return 2;
            }
        }
    }
    
    /**
     * Fills two out-arrays, each needing at least one element: geometryIndex[0] and baseSize[0].
     */
    static void fillGeometry(final ImageSize imageSize, final int geometryType, final SizeF[] baseSize, final int[] geometryIndex) {
        // The value comes from breakTable keyed by the boxed geometryType, so 0 to 5 pass through
        // and 6 to 15 give 6. A null result throws NullPointerException on the (int) unboxing.
        geometryIndex[0] = (int)ColorComponentSplitter.breakTable.lookup(geometryType);
        // Each extent is converted to float and divided by 8 in float arithmetic, so a width of
        // 5760 gives 720.0 and a width of 4 gives 0.5 rather than 0.
        baseSize[0] = new SizeF(ValueConverter.toFloat(imageSize.getWidth(), 9) / 8.0f, ValueConverter.toFloat(imageSize.getHeight(), 9) / 8.0f);
    }
    
    /**
     * Reads a slide size atom into slideSize. The size type goes through breakTable, so stored
     * types 6 to 15 all read as 6. Each extent is multiplied by 12700, divided by 8 and truncated:
     * a width of 5760 gives 5760 × 12700 / 8 = 9,144,000.
     */
    static void readSlideSize(final SlideSizeAtom sldSzAtom, final SlideSize slideSize) {
        slideSize.sizeType = (int)ColorComponentSplitter.breakTable.lookup(sldSzAtom.getSizeType());
        // The extent is taken as an ImageSize so width and height can be read separately for the
        // two parallel conversions below.
        final ImageSize size = sldSzAtom.getExtent().toImageSize();
        // The long product is converted to float before the divide, so a product needing more than
        // the 24 significant bits of a float is rounded first. Truncation then drops any fraction,
        // for example 1 × 12700 / 8 = 1587.5 becomes 1587.
        final long width = ValueConverter.toLong(MathHelper.truncate(ValueConverter.toDouble(ValueConverter.toFloat(ValueConverter.toLong(size.getWidth(), 9) * ValueConverter.toLong(12700, 9), 11) / 8.0f, 13)), 14);
        final long height = ValueConverter.toLong(MathHelper.truncate(ValueConverter.toDouble(ValueConverter.toFloat(ValueConverter.toLong(size.getHeight(), 9) * ValueConverter.toLong(12700, 9), 11) / 8.0f, 13)), 14);
        // Width and height are assigned only after both are computed, so a failure in either
        // conversion leaves slideSize's dimensions unchanged, though sizeType was already set.
        slideSize.width = width;
        slideSize.height = height;
    }
    
    /**
     * Inverse of readSlideSize. The size type goes through catchTable, where 0 to 6 map to
     * themselves. Each dimension is multiplied by 8 and divided by 12700 in long arithmetic, which
     * truncates. 9,144,000 gives 5760, and 9,144,001 also gives 5760 because 73,152,008 / 12700
     * leaves a remainder.
     */
    static void writeSlideSize(final SlideSize size, final SlideSizeAtom sldSzAtom) {
        sldSzAtom.setSizeType((Integer) ColorComponentSplitter.catchTable.lookup(size.sizeType));
        // Multiplying before dividing keeps precision: dividing first would turn 9,144,000 into
        // 720 × 8 = 5760 only by chance, and would lose any value below 12700 entirely.
        sldSzAtom.setDimension(new Dimension(ValueConverter.toInt(size.width * ValueConverter.toLong(8, 9) / ValueConverter.toLong(12700, 9), 11), ValueConverter.toInt(size.height * ValueConverter.toLong(8, 9) / ValueConverter.toLong(12700, 9), 11)));
    }
    
    /**
     * Looks up classTable by boxed int and returns 11 when the lookup gives null. 11 is also the
     * real value for key 16, so an 11 result alone does not show the key was absent.
     */
    static byte lookupClassByte(final int fillType) {
        final Object value = ColorComponentSplitter.classTable.lookup(fillType);
        if (value != null) {
            return (byte)value;
        }
        // Fallback for a null lookup.
        return 11;
    }
    
    /**
     * Reverse of lookupClassByte through constTable's byte keys, returning 16 when the lookup
     * gives null, which is also what byte key 11 maps to. Byte codes 28, 13, 8, 9, 4, 5, 16 and 17
     * all give 8.
     */
    static int lookupByteInt(final int fillType) {
        final Object value = ColorComponentSplitter.constTable.lookup((byte)fillType);
        if (value != null) {
            return (int)value;
        }
        return 16;
    }
    
    /**
     * Clamps out-of-range values instead of failing. -3 reads slot 0 and gives 0, 6 gives 10, and
     * 42 is clamped to 7 and gives 11.
     */
    public static int mapArrowToStyle(int arrowType) {
        if (arrowType < 0) {
            arrowType = 0;
        }
        else if (arrowType > 7) {
            arrowType = 7;
        }
        // After clamping, the index always lies in 0..7, the eight slots of finalIndexes.
        return ColorComponentSplitter.finalIndexes[arrowType];
    }
    
    /**
     * Int-keyed lookup in ifTable2, reversed by lookupElseInt: 1 gives 7, and lookupElseInt(7)
     * gives 1. This and the lookups down to lookupClassByteValue unbox the table result directly,
     * so a null lookup throws NullPointerException instead of using a fallback.
     */
    static int lookupCharInt(final int lineArrowEndWidth) {
        return (Byte) ColorComponentSplitter.ifTable2.lookup(lineArrowEndWidth);
    }
    
    /**
     * Narrows to byte to match doTable2's Byte keys; code 2 gives 6.
     */
    static int lookupElseInt(final int lineArrowEndType) {
        return (Integer) ColorComponentSplitter.doTable2.lookup((byte)lineArrowEndType);
    }
    
    /**
     * Byte-keyed lookup in forTable: code 0 gives 2, and lookupLongInt reverses it.
     */
    static int lookupGotoInt(final int lineArrowWidth) {
        return (Integer) ColorComponentSplitter.forTable.lookup((byte)lineArrowWidth);
    }
    
    /**
     * Int-keyed lookup in intTable: 2 gives 0, and lookupGotoInt(0) gives 2 again.
     */
    static int lookupLongInt(final int fillStyleType) {
        return (Byte) ColorComponentSplitter.intTable.lookup(fillStyleType);
    }
    
    /**
     * Values up to 48 come back unchanged, while 49 gives 13 and 51 gives 0. Inputs above 127 wrap
     * when narrowed to byte.
     */
    static int lookupThisInt(final int lineEndsnap) {
        return (Integer) ColorComponentSplitter.newTable.lookup((byte)lineEndsnap);
    }
    
    /**
     * Reads newTable exactly as lookupThisInt does, so the two methods return the same result for
     * every input.
     */
    static int lookupVoidInt(final int fillStyleZeroType) {
        return (Integer) ColorComponentSplitter.newTable.lookup((byte)fillStyleZeroType);
    }
    
    static int identity(final int type) {
        return type;
    }
    
    /**
     * First of the two values tryTable and byteTable derive from one int type. For type 4, this
     * gives 1.
     */
    static int lookupCatchInt(final int lineStyleType) {
        return (Byte) ColorComponentSplitter.tryTable.lookup(lineStyleType);
    }
    
    /**
     * Second of the two values: for type 4 this also gives 1, and for type 6 it gives 0.
     */
    static byte lookupClassByteValue(final int lineStyleZeroType) {
        return (Byte) ColorComponentSplitter.byteTable.lookup(lineStyleZeroType);
    }
    
    /**
     * Chooses the anchor table by anchorCenter: 1 selects shortTable, and any other byte selects
     * floatTable. anchorType is narrowed to byte before the lookup. Type 2 gives 5 with center 1
     * and 2 with center 0. Type -1 gives 3 with center 1 but has no floatTable entry.
     */
    static int lookupAnchor(final int anchorType, final byte anchorCenter) {
        Object value = null;
        if (anchorCenter == 1) {
            value = ColorComponentSplitter.shortTable.lookup(Integer.valueOf(anchorType).byteValue());
        }
        else {
            value = ColorComponentSplitter.floatTable.lookup(Integer.valueOf(anchorType).byteValue());
        }
        final Object o = value;
        // A null lookup is treated as an invalid combination of the two inputs rather than given a
        // default.
        if (o != null) {
            return (int)o;
        }
        // The message names both inputs through EnumBase.getName, so the exception shows which
        // anchor type and centering value failed.
        throw new PptException(StringHelper.concat("Wrong TextAnchorType, AnchorCenter values: ", EnumBase.getName(TextAnchorType.class, anchorType), ", ", EnumBase.getName(NullableBool.class, anchorCenter)));
    }
    
    /**
     * Write direction: fills adjValueList from pptAdjValues for the given geometry type and size,
     * then attaches guide references.
     */
    static void applyAdjustments(final GuideValue[] adjValueList, final int geometryType, final int[] pptAdjValues, final float width, final float height) {
        AdjustmentApplier ajt = null;
        // containsKey is checked first, so get_Item is called only for a registered type.
        if (ColorComponentSplitter.writeHandlers.containsKey(geometryType)) {
            ajt = ColorComponentSplitter.writeHandlers.get_Item(geometryType);
        }
        // A registered handler replaces the default rule completely; the two branches never both
        // run.
        if (ajt != null) {
            ajt.apply(width, height, adjValueList, pptAdjValues);
        }
        else {
            // Unregistered types get the plain per-entry 1000/216 scaling.
            setDefaultAdjustments(width, height, adjValueList, pptAdjValues);
        }
        // Runs after the values are set, whichever branch ran. Each adjValueList slot receives the
        // reference of the guide at the same index in ShapeTypeCache's definition.
        final GeometryDefinition geometryDefinition = ShapeTypeCache.getByType(geometryType);
        // A missing definition, or one with no guides, leaves the references unchanged.
        if (geometryDefinition != null && geometryDefinition.getGuides() != null) {
            // adjValueList needs at least as many slots as the definition has guides, or the index
            // runs past the array and throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < geometryDefinition.getGuides().length; ++i) {
                adjValueList[i].setReference(geometryDefinition.getGuides()[i].getReference());
            }
        }
    }
    
    /**
     * Read direction, the counterpart of applyAdjustments. The readHandlers entry for geometryType
     * builds the array, otherwise getDefaultAdjustments does, which returns at most 8 values.
     */
    static int[] computeAdjustments(final GuideValue[] adjValueList, final int geometryType, final float width, final float height) {
        AdjustmentComputer ajt = null;
        if (ColorComponentSplitter.readHandlers.containsKey(geometryType)) {
            ajt = ColorComponentSplitter.readHandlers.get_Item(geometryType);
        }
        if (ajt != null) {
            return ajt.compute(width, height, adjValueList);
        }
        return getDefaultAdjustments(width, height, adjValueList);
    }
    
    /**
     * Returns 1 only when the low 32 bits are non-zero and bit 1 (value 2) is clear. 1 and 4 give
     * 1, while 2 and 3 give 0. 0x100000000 gives 0 because its only set bit lies above the low 32
     * bits.
     */
    static byte isNonZeroFlag(final long longToTest) {
        if ((longToTest & 0xFFFFFFFFl) != 0x0L && (longToTest & 0xFFFFFFFFl & 0x2L) == 0x0L) {
            return 1;
        }
        return 0;
    }
    
    /**
     * Values of 1 and above give 1, and 0 or any negative value gives 2.
     */
    static long viewConstant(final int isViewType) {
        return (isViewType >= 1) ? 1 : 2;
    }
    
    /**
     * Compares updatedFormat with thirteen FieldType date-time strings in order and returns the
     * code of the first match. The codes are not sequential: the fifth format gives 5, the tenth
     * 15 and the twelfth 13.
     */
    static byte parseDateTimeFormat(final String updatedFormat) {
        if (StringHelper.matches(FieldType.getDateTime1().getInternalString(), updatedFormat)) {
            return 0;
        }
        if (StringHelper.matches(FieldType.getDateTime2().getInternalString(), updatedFormat)) {
            return 1;
        }
        if (StringHelper.matches(FieldType.getDateTime3().getInternalString(), updatedFormat)) {
            return 2;
        }
        if (StringHelper.matches(FieldType.getDateTime4().getInternalString(), updatedFormat)) {
            return 3;
        }
        // From here the codes skip values, so callers cannot treat the result as a position in the
        // list.
        if (StringHelper.matches(FieldType.getDateTime5().getInternalString(), updatedFormat)) {
            return 5;
        }
        if (StringHelper.matches(FieldType.getDateTime6().getInternalString(), updatedFormat)) {
            return 9;
        }
        if (StringHelper.matches(FieldType.getDateTime7().getInternalString(), updatedFormat)) {
            return 10;
        }
        if (StringHelper.matches(FieldType.getDateTime8().getInternalString(), updatedFormat)) {
            return 11;
        }
        if (StringHelper.matches(FieldType.getDateTime9().getInternalString(), updatedFormat)) {
            return 12;
        }
        if (StringHelper.matches(FieldType.getDateTime10().getInternalString(), updatedFormat)) {
            return 15;
        }
        if (StringHelper.matches(FieldType.getDateTime11().getInternalString(), updatedFormat)) {
            return 16;
        }
        if (StringHelper.matches(FieldType.getDateTime12().getInternalString(), updatedFormat)) {
            return 13;
        }
        if (StringHelper.matches(FieldType.getDateTime13().getInternalString(), updatedFormat)) {
            return 14;
        }
        // No match returns 0, the same code as the first format, so a 0 result does not show that
        // anything matched.
        return 0;
    }
    
    /**
     * Maps view types 0 to 8 to zoom codes. 0 and 1 both give 1, 2 to 5 keep their value, 6 gives
     * 7, 7 gives 8 and 8 gives 15. mapFloatIndex reverses this, except that 0 comes back as 1.
     */
    static int mapViewType(final int viewType) {
        int enhMetaFileZoom = 0;
        switch (viewType) {
            case 0: {
                enhMetaFileZoom = 1;
                break;
            }
            case 1: {
                enhMetaFileZoom = 1;
                break;
            }
            case 2: {
                enhMetaFileZoom = 2;
                break;
            }
            case 3: {
                enhMetaFileZoom = 3;
                break;
            }
            case 4: {
                enhMetaFileZoom = 4;
                break;
            }
            case 5: {
                enhMetaFileZoom = 5;
                break;
            }
            case 6: {
                enhMetaFileZoom = 7;
                break;
            }
            case 7: {
                enhMetaFileZoom = 8;
                break;
            }
            case 8: {
                enhMetaFileZoom = 15;
                break;
            }
            // Any other view type throws PptEditException, with the type's name from
            // EnumBase.getName.
            default: {
                throw new PptEditException(StringHelper.concat("Unknown view type: ", EnumBase.getName(ViewType.class, viewType)));
            }
        }
        return enhMetaFileZoom;
    }
    
    /**
     * Reverse of mapViewType: 7, 8 and 15 give 6, 7 and 8, and 1 to 5 keep their value.
     */
    static int mapFloatIndex(final int viewProperties) {
        switch (viewProperties) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            case 7: {
                return 6;
            }
            case 8: {
                return 7;
            }
            case 15: {
                return 8;
            }
            // Anything else, including 0 and 6, falls to 1 rather than throwing, unlike
            // mapViewType.
            default: {
                return 1;
            }
        }
    }
    
    /**
     * Default write rule: each value is trunc(ppt × 1000 / 216), so 5400 gives 25000 and 21600
     * gives 100000.
     */
    private static void setDefaultAdjustments(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        // Handles only as many entries as both arrays hold; slots beyond that on either side are
        // left untouched.
        for (int n = MathHelper.min(adjValueList.length, pptAdjValues.length), i = 0; i < n; ++i) {
            // The long multiply happens before the double divide, so the product cannot overflow
            // int for any int input.
            adjValueList[i].setValue((long) MathHelper.truncate(pptAdjValues[i] * 1000L / 216.0));
        }
    }
    
    /**
     * Default read rule, the reverse of setDefaultAdjustments: each value is trunc(adj × 216 /
     * 1000), so 25000 gives 5400.
     */
    private static int[] getDefaultAdjustments(final float width, final float height, final GuideValue[] adjValueList) {
        // At most 8 entries are produced, fewer when adjValueList is shorter; an empty list gives
        // an empty array.
        final int[] pptAdjustments = new int[MathHelper.min(adjValueList.length, 8)];
        for (int i = 0; i < pptAdjustments.length; ++i) {
            pptAdjustments[i] = (int)MathHelper.truncate(adjValueList[i].getValue() * 216L / 1000.0f);
            // Traces each result in decimal and as eight hex digits, so 5400 appears next to
            // 00001518.
            Utilities.trace(StringHelper.concatValues("... pptAdjustmentValues[", i, "]: ", pptAdjustments[i], " (0x", IntConverter.format(pptAdjustments[i], "X8"), ")"));
        }
        return pptAdjustments;
    }
    
    /**
     * Inverted rule: value = trunc((21600 − ppt) × 1000 / 216), so 5400 gives 75000 and 21600
     * gives 0.
     */
    static void setAngleAdjustments(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        for (int n = MathHelper.min(adjValueList.length, pptAdjValues.length), i = 0; i < n; ++i) {
            adjValueList[i].setValue((long) MathHelper.truncate((21600 - pptAdjValues[i]) * 1000.0 / 216.0));
        }
    }
    
    /**
     * Undoes setAngleAdjustments with 21600 − adj × 216 / 1000, so 75000 gives 5400; at most 8
     * entries.
     */
    static int[] getAngleAdjustments(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = new int[MathHelper.min(adjValueList.length, 8)];
        for (int i = 0; i < pptAdjustments.length; ++i) {
            pptAdjustments[i] = (int)MathHelper.truncate(21600.0f - adjValueList[i].getValue() * 216.0f / 1000.0f);
        }
        return pptAdjustments;
    }
    
    /**
     * The default value multiplied by height and divided by MathHelper.ratio(height, width).
     * getScaledAdjustments divides by height and multiplies by the same ratio, so the two invert
     * each other up to truncation.
     */
    static void setScaledAdjustments(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        for (int n = MathHelper.min(adjValueList.length, pptAdjValues.length), i = 0; i < n; ++i) {
            adjValueList[i].setValue((long) MathHelper.truncate(pptAdjValues[i] * 1000L / 216.0 * height / MathHelper.ratio(height, width)));
        }
    }
    
    /**
     * At most 8 entries. Each one is scaled back to the 216 range before height is divided out and
     * the ratio factor restored.
     */
    static int[] getScaledAdjustments(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = new int[MathHelper.min(adjValueList.length, 8)];
        for (int i = 0; i < pptAdjustments.length; ++i) {
            pptAdjustments[i] = (int)MathHelper.truncate(adjValueList[i].getValue() / 1000.0f * 216.0f / height * MathHelper.ratio(height, width));
        }
        return pptAdjustments;
    }
    
    /**
     * Width counterpart of setScaledAdjustments: the default value times width, over
     * MathHelper.ratio(height, width).
     */
    static void setRatioAdjustments(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        for (int n = MathHelper.min(adjValueList.length, pptAdjValues.length), i = 0; i < n; ++i) {
            adjValueList[i].setValue((long) MathHelper.truncate(pptAdjValues[i] * 1000L / 216.0 * width / MathHelper.ratio(height, width)));
        }
    }
    
    /**
     * Inverse of setRatioAdjustments, dividing by width and multiplying by the same ratio; at most
     * 8 entries.
     */
    static int[] getRatioAdjustments(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = new int[MathHelper.min(adjValueList.length, 8)];
        for (int i = 0; i < pptAdjustments.length; ++i) {
            pptAdjustments[i] = (int)MathHelper.truncate(adjValueList[i].getValue() / 1000.0f * 216.0f / width * MathHelper.ratio(height, width));
        }
        return pptAdjustments;
    }
    
    /**
     * Combines the 21600 inversion with width scaling. ppt = 21600 gives 0 in every case.
     */
    static void setInvertedAdjustments(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        for (int n = MathHelper.min(adjValueList.length, pptAdjValues.length), i = 0; i < n; ++i) {
            adjValueList[i].setValue((long) MathHelper.truncate((21600 - pptAdjValues[i]) * 1000L / 216.0 * width / MathHelper.ratio(height, width)));
        }
    }
    
    /**
     * Undoes setInvertedAdjustments by subtracting the unscaled width term from 21600; at most 8
     * entries.
     */
    static int[] getInvertedAdjustments(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = new int[MathHelper.min(adjValueList.length, 8)];
        for (int i = 0; i < pptAdjustments.length; ++i) {
            pptAdjustments[i] = (int)MathHelper.truncate(21600.0f - adjValueList[i].getValue() / 1000.0f * 216.0f / width * MathHelper.ratio(height, width));
        }
        return pptAdjustments;
    }
    
    /**
     * Treats each input as degrees in 16.16 fixed point. ppt / 65536 is reduced modulo 360 and
     * truncated to whole degrees, so 10.5 degrees is stored as 10.
     */
    static void setRotationAdjustments(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        for (int n = MathHelper.min(adjValueList.length, pptAdjValues.length), i = 0; i < n; ++i) {
            adjValueList[i].setAngle((long) MathHelper.truncate(pptAdjValues[i] / 65536.0f % 360.0f));
            // Java's % keeps the sign of the dividend, so −90 × 65536 yields −90 here, and adding
            // 360 stores 270.
            if (adjValueList[i].getAngle() < 0.0f) {
                final GuideValue obj = adjValueList[i];
                obj.setAngle(obj.getAngle() + 360.0f);
            }
        }
    }
    
    /**
     * Converts each stored angle back to 16.16 by multiplying by 65536; at most 8 entries.
     */
    static int[] getRotationAdjustments(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = new int[MathHelper.min(adjValueList.length, 8)];
        for (int i = 0; i < pptAdjustments.length; ++i) {
            // The int cast truncates toward zero. 270 gives 17694720, so an input of −90 degrees
            // returns as its 270 equivalent.
            pptAdjustments[i] = (int)(adjValueList[i].getAngle() * 65536.0f);
        }
        return pptAdjustments;
    }
    
    /**
     * Offset rule: value = trunc((ppt − 15510) × 500 / 216). 15510 gives 0 and 15726 gives 500.
     */
    static void setOffsetAdjustments(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        for (int n = MathHelper.min(adjValueList.length, pptAdjValues.length), i = 0; i < n; ++i) {
            adjValueList[i].setValue((long) MathHelper.truncate((pptAdjValues[i] - 15510) * 500L / 216.0));
        }
    }
    
    /**
     * Reverse: adj / 500 × 216 + 15510, so 500 gives 15726; at most 8 entries.
     */
    static int[] getOffsetAdjustments(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = new int[MathHelper.min(adjValueList.length, 8)];
        for (int i = 0; i < pptAdjustments.length; ++i) {
            // Truncation on both sides can lose a unit: 21600 writes as 14097 and reads back as
            // 21599.
            pptAdjustments[i] = (int)MathHelper.truncate(adjValueList[i].getValue() / 500.0f * 216.0f + 15510.0f);
        }
        return pptAdjustments;
    }
    
    /**
     * Indexes fixed slots without bounds checks, so adjValueList needs 3 entries and pptAdjValues
     * needs 2.
     */
    static void setArcAdjustments(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        // Converts the 16.16 degree value to radians: 90 × 65536 gives π/2.
        final double startAngle = pptAdjValues[0] / 65536.0f / 180.0f * 3.141592653589793;
        // Cosine and sine are weighted by height and width before MathHelper.angleOf turns them
        // back into an angle. The result is converted to degrees and truncated to a whole number.
        adjValueList[0].setAngle((long) MathHelper.truncate(MathHelper.angleOf(MathHelper.cos(startAngle) * height, MathHelper.sin(startAngle) * width) / 3.141592653589793 * 180.0));
        if (adjValueList[0].getAngle() < 0.0f) {
            final GuideValue obj = adjValueList[0];
            obj.setAngle(obj.getAngle() + 360.0f);
        }
        // The second angle is 180 minus the first, lifted by 360 when negative. A start of 30
        // gives 150, and a start of 270 gives −90, which is stored as 270.
        adjValueList[1].setAngle(180.0f - adjValueList[0].getAngle());
        if (adjValueList[1].getAngle() < 0.0f) {
            final GuideValue obj2 = adjValueList[1];
            obj2.setAngle(obj2.getAngle() + 360.0f);
        }
        // The third slot takes ppt[1] through the default 1000/216 rule.
        adjValueList[2].setValue((long) MathHelper.truncate(pptAdjValues[1] * 1000.0 / 216.0));
    }
    
    /**
     * Returns exactly two values and reads adjValueList slots 0 and 2, which must exist.
     */
    static int[] getArcAdjustments(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        // The tangent of the stored start angle is taken in radians; at 90 or 270 degrees it
        // becomes very large.
        final double startAngle = MathHelper.tan(adjValueList[0].getAngle() / 180.0f * 3.141592653589793);
        // Rescaling the tangent by width / height reverses the weighting used on the write side.
        // atan's range is ±90 degrees, so with width equal to height a stored 135 comes back as
        // −45.
        final double startAngle2 = MathHelper.atan(startAngle / height * width);
        // Converts radians to degrees, then to 16.16 fixed point, truncating the fraction.
        pptAdjustments[0] = (int)MathHelper.truncate(startAngle2 * 65536.0 * 180.0 / 3.141592653589793);
        pptAdjustments[1] = (int)MathHelper.truncate(adjValueList[2].getValue() / 1000.0f * 216.0f);
        return pptAdjustments;
    }
    
    /**
     * Like setArcAdjustments, but both ppt[0] and ppt[1] are converted as angles with the same
     * height/width weighting. Each one is lifted into 0..360 when negative. Needs 3 slots and 2
     * inputs.
     */
    static void setDualArcAdjustments(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        final double startAngle = pptAdjValues[0] / 65536.0f / 180.0f * 3.141592653589793;
        adjValueList[0].setAngle((long) MathHelper.truncate(MathHelper.angleOf(MathHelper.cos(startAngle) * height, MathHelper.sin(startAngle) * width) / 3.141592653589793 * 180.0));
        if (adjValueList[0].getAngle() < 0.0f) {
            final GuideValue obj = adjValueList[0];
            obj.setAngle(obj.getAngle() + 360.0f);
        }
        // The second angle is built independently from ppt[1] rather than derived as 180 minus the
        // first.
        final double swingAngle = pptAdjValues[1] / 65536.0f / 180.0f * 3.141592653589793;
        adjValueList[1].setAngle((long) MathHelper.truncate(MathHelper.angleOf(MathHelper.cos(swingAngle) * height, MathHelper.sin(swingAngle) * width) / 3.141592653589793 * 180.0));
        if (adjValueList[1].getAngle() < 0.0f) {
            final GuideValue obj2 = adjValueList[1];
            obj2.setAngle(obj2.getAngle() + 360.0f);
        }
        // The third slot takes ppt[1] through the default rule.
        adjValueList[2].setValue((long) MathHelper.truncate(pptAdjValues[1] * 1000.0 / 216.0));
    }
    
    /**
     * Returns two values: the first through the same tan/atan rescaling as getArcAdjustments.
     */
    static int[] getDualArcAdjustments(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        final double startAngle = MathHelper.tan(adjValueList[0].getAngle() / 180.0f * 3.141592653589793);
        final double startAngle2 = MathHelper.atan(startAngle / height * width);
        pptAdjustments[0] = (int)MathHelper.truncate(startAngle2 * 65536.0 * 180.0 / 3.141592653589793);
        // The second value takes slot 2 through the default 216/1000 rule.
        pptAdjustments[1] = (int)MathHelper.truncate(adjValueList[2].getValue() * 216L / 1000.0f);
        return pptAdjustments;
    }
    
    /**
     * Needs two slots. Slot 0 is height-scaled like setScaledAdjustments, and slot 1 uses the
     * plain 1000/216 rule.
     */
    static void setPairAdjustments(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate(pptAdjValues[0] * 1000.0 / 216.0 * height / MathHelper.ratio(height, width)));
        adjValueList[1].setValue((long) MathHelper.truncate(pptAdjValues[1] * 1000.0 / 216.0));
    }
    
    /**
     * Reverse of setPairAdjustments, returning two values in input order.
     */
    static int[] getPairAdjustments(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        pptAdjustments[0] = (int)MathHelper.truncate(adjValueList[0].getValue() / 1000.0f * 216.0f / height * MathHelper.ratio(height, width));
        pptAdjustments[1] = (int)MathHelper.truncate(adjValueList[1].getValue() * 216L / 1000.0f);
        return pptAdjustments;
    }
    
    /**
     * Variants A to D share one shape. Slot 0 comes from ppt[1] centered on 10800 with a doubled
     * factor, (10800 − ppt[1]) × 2000 / 216, so 5400 gives 50000. Slot 1 comes from ppt[0]: in A
     * it is inverted from 21600 and scaled by width.
     */
    static void setAdjustmentsA(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((10800 - pptAdjValues[1]) * 2000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate((21600 - pptAdjValues[0]) * 1000.0 / 216.0 * width / MathHelper.ratio(height, width)));
    }
    
    /**
     * Writes ppt[0] from slot 1 and ppt[1] from slot 0, undoing the crossed order. Slot 0 = 50000
     * gives 10800 − 50000 / 2000 × 216 = 5400.
     */
    static int[] getAdjustmentsA(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        pptAdjustments[0] = (int)MathHelper.truncate(21600.0f - adjValueList[1].getValue() / 1000.0f * 216.0f / width * MathHelper.ratio(height, width));
        pptAdjustments[1] = (int)MathHelper.truncate(10800.0f - adjValueList[0].getValue() / 2000.0f * 216.0f);
        return pptAdjustments;
    }
    
    /**
     * B: slot 1 takes ppt[0] directly, width-scaled, without the 21600 inversion.
     */
    static void setAdjustmentsB(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((10800 - pptAdjValues[1]) * 2000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate(pptAdjValues[0] * 1000.0 / 216.0 * width / MathHelper.ratio(height, width)));
    }
    
    /**
     * Reverse of B, with the same crossed order as getAdjustmentsA.
     */
    static int[] getAdjustmentsB(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        pptAdjustments[0] = (int)MathHelper.truncate(adjValueList[1].getValue() / 1000.0f * 216.0f / width * MathHelper.ratio(height, width));
        pptAdjustments[1] = (int)MathHelper.truncate(10800.0f - adjValueList[0].getValue() / 2000.0f * 216.0f);
        return pptAdjustments;
    }
    
    /**
     * C: as A, but slot 1 is scaled by height.
     */
    static void setAdjustmentsC(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((10800 - pptAdjValues[1]) * 2000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate((21600 - pptAdjValues[0]) * 1000.0 / 216.0 * height / MathHelper.ratio(height, width)));
    }
    
    /**
     * Reverse of C; the height division replaces A's width division.
     */
    static int[] getAdjustmentsC(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        pptAdjustments[0] = (int)MathHelper.truncate(21600.0f - adjValueList[1].getValue() / 1000.0f * 216.0f / height * MathHelper.ratio(height, width));
        pptAdjustments[1] = (int)MathHelper.truncate(10800.0f - adjValueList[0].getValue() / 2000.0f * 216.0f);
        return pptAdjustments;
    }
    
    /**
     * D: as B, but slot 1 is scaled by height.
     */
    static void setAdjustmentsD(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((10800 - pptAdjValues[1]) * 2000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate(pptAdjValues[0] * 1000.0 / 216.0 * height / MathHelper.ratio(height, width)));
    }
    
    /**
     * Reverse of D.
     */
    static int[] getAdjustmentsD(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        pptAdjustments[0] = (int)MathHelper.truncate(adjValueList[1].getValue() / 1000.0f * 216.0f / height * MathHelper.ratio(height, width));
        pptAdjustments[1] = (int)MathHelper.truncate(10800.0f - adjValueList[0].getValue() / 2000.0f * 216.0f);
        return pptAdjustments;
    }
    
    /**
     * E: slot 0 is width-scaled from ppt[0].
     */
    static void setAdjustmentsE(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate(pptAdjValues[0] * 1000.0 / 216.0 * width / MathHelper.ratio(height, width)));
        // Slot 1 is set to a fixed value whatever the inputs.
        adjValueList[1].setValue(115470L);
    }
    
    /**
     * Returns a single value from slot 0; the fixed slot 1 has no counterpart in the output.
     */
    static int[] getAdjustmentsE(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0 };
        pptAdjustments[0] = (int)MathHelper.truncate(adjValueList[0].getValue() / 1000.0f * 216.0f / width * MathHelper.ratio(height, width));
        return pptAdjustments;
    }
    
    /**
     * F ignores its inputs and writes fixed values into slots 0 and 1, so adjValueList needs two
     * entries.
     */
    static void setAdjustmentsF(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue(105146L);
        adjValueList[1].setValue(110557L);
    }
    
    /**
     * Returns an empty array, since F's values do not depend on any input.
     */
    static int[] getAdjustmentsF(final float width, final float height, final GuideValue[] adjValueList) {
        return new int[0];
    }
    
    /**
     * G: slot 0 comes from ppt[0] by the doubled 10800-centered rule, and slot 1 from ppt[1]
     * height-scaled. Unlike A to D, the slots follow input order.
     */
    static void setAdjustmentsG(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((10800 - pptAdjValues[0]) * 2000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate(pptAdjValues[1] * 1000.0 / 216.0 * height / MathHelper.ratio(height, width)));
    }
    
    /**
     * Reverse of G, in the same order.
     */
    static int[] getAdjustmentsG(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        pptAdjustments[0] = (int)MathHelper.truncate(10800.0f - adjValueList[0].getValue() / 2000.0f * 216.0f);
        pptAdjustments[1] = (int)MathHelper.truncate(adjValueList[1].getValue() / 1000.0f * 216.0f / height * MathHelper.ratio(height, width));
        return pptAdjustments;
    }
    
    /**
     * H derives three slots from three inputs. The first two inputs fix slots 0 and 1, and all
     * three shape slot 2 through a square-root construction.
     */
    static void setAdjustmentsH(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        final double c = MathHelper.ratio(width, height);
        // Folds p0 and p1 into (2·p1 − p0 − 21600) × 1000 / 216. p0 = 0 with p1 = 10800 gives 0.
        final double k2 = (2 * pptAdjValues[1] - pptAdjValues[0] - 21600) * 1000.0 / 216.0;
        final double k4 = pptAdjValues[2];
        // H inverts p2 about 21600 before the root, while setAdjustmentsI uses p2 unchanged.
        final double k5 = 21600.0 - k4;
        // 4.6656E8 is 21600 squared, so the root's argument is non-negative only while |k5| ≤
        // 21600. With p2 = 21600, k5 = 0 and t = 2s, giving q = −1 and p = 0. With p2 = 0 the root
        // is 0 and t = s, giving q = 0 and p = 50000.
        final double t = (1.0 + MathHelper.sqrt(4.6656E8 - k5 * k5) / 21600.0) * (pptAdjValues[0] + 21600 - pptAdjValues[1]) / 2.0;
        final double s = (pptAdjValues[0] - pptAdjValues[1] + 21600.0) / 2.0;
        // s is zero when p1 = p0 + 21600. q is then 0/0 in double arithmetic, which gives NaN
        // rather than an exception.
        final double q = (s - t) / s;
        // For |q| ≤ 1, p lies between 0 and 50000.
        final double p = MathHelper.sqrt(1.0 - q * q) * 100000.0 / 2.0;
        // Slot 0 is k2 scaled by height / c, where c is MathHelper.ratio(width, height).
        adjValueList[0].setValue((long) MathHelper.truncate(k2 * height / c));
        // Slot 1 is the height-scaled 2·(p1 − p0) term minus slot 0, so slots 0 and 1 sum to that
        // term; getAdjustmentsH relies on this.
        adjValueList[1].setValue((long) MathHelper.truncate(2 * (pptAdjValues[1] - pptAdjValues[0]) * 1000.0 / 216.0 * height / c) - adjValueList[0].getValue());
        adjValueList[2].setValue((long) MathHelper.truncate(p * width / c));
    }
    
    /**
     * Reconstructs the first two inputs. k2 recovers 2·p1 − p0, with the +21600 undoing the
     * −21600, and k3 recovers p1 − p0 from the sum of slots 0 and 1. So p0 = k2 − 2·k3 and p1 = p0
     * + k3, up to truncation. With p0 = 0 and p1 = 10800, k2 = 21600 and k3 = 10800.
     */
    static int[] getAdjustmentsH(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        final double k2 = adjValueList[0].getValue() / 1000.0f * 216.0f / height * MathHelper.ratio(width, height) + 21600.0f;
        final double k3 = (adjValueList[0].getValue() + adjValueList[1].getValue()) / 2L / 1000L * 216L / height * MathHelper.ratio(width, height);
        // Truncates before p1 is built, so p1 inherits p0's rounding rather than being truncated
        // independently.
        pptAdjustments[0] = (int)MathHelper.truncate(k2 - 2.0 * k3);
        pptAdjustments[1] = (int)MathHelper.truncate(pptAdjustments[0] + k3);
        return pptAdjustments;
    }
    
    /**
     * I: identical to H, except that p2 enters the root without the 21600 inversion.
     */
    static void setAdjustmentsI(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        final double c = MathHelper.ratio(width, height);
        final double k2 = (2 * pptAdjValues[1] - pptAdjValues[0] - 21600) * 1000.0 / 216.0;
        final double k4 = pptAdjValues[2];
        // With p2 = 0 the root is 21600 and p = 0; with p2 = 21600 the root is 0 and p = 50000.
        // This is the mirror of H.
        final double t = (1.0 + MathHelper.sqrt(4.6656E8 - k4 * k4) / 21600.0) * (pptAdjValues[0] + 21600 - pptAdjValues[1]) / 2.0;
        final double s = (pptAdjValues[0] - pptAdjValues[1] + 21600.0) / 2.0;
        final double q = (s - t) / s;
        final double p = MathHelper.sqrt(1.0 - q * q) * 100000.0 / 2.0;
        adjValueList[0].setValue((long) MathHelper.truncate(k2 * height / c));
        adjValueList[1].setValue((long) MathHelper.truncate(2 * (pptAdjValues[1] - pptAdjValues[0]) * 1000.0 / 216.0 * height / c) - adjValueList[0].getValue());
        adjValueList[2].setValue((long) MathHelper.truncate(p * width / c));
    }
    
    /**
     * Matches getAdjustmentsH step for step; the two differ only on the write side.
     */
    static int[] getAdjustmentsI(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        final double k2 = adjValueList[0].getValue() / 1000.0f * 216.0f / height * MathHelper.ratio(width, height) + 21600.0f;
        final double k3 = (adjValueList[0].getValue() + adjValueList[1].getValue()) / 2L / 1000L * 216L / height * MathHelper.ratio(width, height);
        pptAdjustments[0] = (int)MathHelper.truncate(k2 - 2.0 * k3);
        pptAdjustments[1] = (int)MathHelper.truncate(pptAdjustments[0] + k3);
        return pptAdjustments;
    }
    
    /**
     * J: H with width and height swapped in every scaling step; c is still MathHelper.ratio(width,
     * height).
     */
    static void setAdjustmentsJ(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        final double c = MathHelper.ratio(width, height);
        final double k2 = (2 * pptAdjValues[1] - pptAdjValues[0] - 21600) * 1000.0 / 216.0;
        final double k4 = pptAdjValues[2];
        final double k5 = 21600.0 - k4;
        final double t = (1.0 + MathHelper.sqrt(4.6656E8 - k5 * k5) / 21600.0) * (pptAdjValues[0] + 21600 - pptAdjValues[1]) / 2.0;
        final double s = (pptAdjValues[0] - pptAdjValues[1] + 21600.0) / 2.0;
        final double q = (s - t) / s;
        final double p = MathHelper.sqrt(1.0 - q * q) * 100000.0 / 2.0;
        // Slot 0 uses width where H uses height, so a shape's aspect ratio flips which dimension
        // scales slots 0 and 1.
        adjValueList[0].setValue((long) MathHelper.truncate(k2 * width / c));
        adjValueList[1].setValue((long) MathHelper.truncate(2 * (pptAdjValues[1] - pptAdjValues[0]) * 1000.0 / 216.0 * width / c) - adjValueList[0].getValue());
        adjValueList[2].setValue((long) MathHelper.truncate(p * height / c));
    }
    
    /**
     * Mirrors getAdjustmentsH with width in place of height.
     */
    static int[] getAdjustmentsJ(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        final double k2 = adjValueList[0].getValue() / 1000.0f * 216.0f / width * MathHelper.ratio(width, height) + 21600.0f;
        final double k3 = (adjValueList[0].getValue() + adjValueList[1].getValue()) / 2L / 1000L * 216L / width * MathHelper.ratio(width, height);
        pptAdjustments[0] = (int)MathHelper.truncate(k2 - 2.0 * k3);
        pptAdjustments[1] = (int)MathHelper.truncate(pptAdjustments[0] + k3);
        return pptAdjustments;
    }
    
    static void setAdjustmentsK(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        final double c = MathHelper.ratio(width, height);
        final double k2 = (2 * pptAdjValues[1] - pptAdjValues[0] - 21600) * 1000.0 / 216.0;
        final double k4 = pptAdjValues[2];
        final double t = (1.0 + MathHelper.sqrt(4.6656E8 - k4 * k4) / 21600.0) * (pptAdjValues[0] + 21600 - pptAdjValues[1]) / 2.0;
        final double s = (pptAdjValues[0] - pptAdjValues[1] + 21600.0) / 2.0;
        final double q = (s - t) / s;
        final double p = MathHelper.sqrt(1.0 - q * q) * 100000.0 / 2.0;
        adjValueList[0].setValue((long) MathHelper.truncate(k2 * width / c));
        adjValueList[1].setValue((long) MathHelper.truncate(2 * (pptAdjValues[1] - pptAdjValues[0]) * 1000.0 / 216.0 * width / c) - adjValueList[0].getValue());
        adjValueList[2].setValue((long) MathHelper.truncate(p * height / c));
    }
    
    /**
     * Matches getAdjustmentsJ step for step.
     */
    static int[] getAdjustmentsK(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        final double k2 = adjValueList[0].getValue() / 1000.0f * 216.0f / width * MathHelper.ratio(width, height) + 21600.0f;
        final double k3 = (adjValueList[0].getValue() + adjValueList[1].getValue()) / 2L / 1000L * 216L / width * MathHelper.ratio(width, height);
        pptAdjustments[0] = (int)MathHelper.truncate(k2 - 2.0 * k3);
        pptAdjustments[1] = (int)MathHelper.truncate(pptAdjustments[0] + k3);
        return pptAdjustments;
    }
    
    /**
     * L: slot 0 comes from ppt[0] by the plain rule, and slot 1 from ppt[1] centered on 10800, so
     * 10800 gives 0 and 0 gives −50000.
     */
    static void setAdjustmentsL(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate(pptAdjValues[0] * 1000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate((pptAdjValues[1] - 10800) * 1000.0 / 216.0));
    }
    
    /**
     * The reverse adds 10800 back, so −50000 gives 0.
     */
    static int[] getAdjustmentsL(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        pptAdjustments[0] = (int)MathHelper.truncate(adjValueList[0].getValue() / 1000.0f * 216.0f);
        pptAdjustments[1] = (int)MathHelper.truncate(adjValueList[1].getValue() / 1000.0f * 216.0f + 10800.0f);
        return pptAdjustments;
    }
    
    /**
     * M fills four slots from four inputs in a fixed permutation. Slot 0 takes p3 (doubled,
     * 10800-centered, height-scaled). Slot 1 takes p1 (10800-centered, height-scaled). Slot 2
     * takes p2 (inverted from 21600, width-scaled). Slot 3 takes p0 (plain rule).
     */
    static void setAdjustmentsM(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((10800 - pptAdjValues[3]) * 2000.0 / 216.0 * height / MathHelper.ratio(height, width)));
        adjValueList[1].setValue((long) MathHelper.truncate((10800 - pptAdjValues[1]) * 1000.0 / 216.0 * height / MathHelper.ratio(height, width)));
        adjValueList[2].setValue((long) MathHelper.truncate((21600 - pptAdjValues[2]) * 1000.0 / 216.0 * width / MathHelper.ratio(height, width)));
        adjValueList[3].setValue((long) MathHelper.truncate(pptAdjValues[0] * 1000.0 / 216.0));
    }
    
    /**
     * Writes p0 from slot 3, p1 from slot 1, p2 from slot 2 and p3 from slot 0. Each centered
     * result subtracts an already truncated term from its base.
     */
    static int[] getAdjustmentsM(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0, 0, 0 };
        pptAdjustments[0] = (int)MathHelper.truncate(adjValueList[3].getValue() / 1000.0f * 216.0f);
        pptAdjustments[1] = 10800 - (int)MathHelper.truncate(adjValueList[1].getValue() / 1000.0f * 216.0f / height * MathHelper.ratio(width, height));
        pptAdjustments[2] = 21600 - (int)MathHelper.truncate(adjValueList[2].getValue() / 1000.0f * 216.0f / width * MathHelper.ratio(width, height));
        pptAdjustments[3] = 10800 - (int)MathHelper.truncate(adjValueList[0].getValue() / 2000.0f * 216.0f / height * MathHelper.ratio(width, height));
        return pptAdjustments;
    }
    
    /**
     * N: as M, except that slot 2 takes p2 without inversion and slot 3 takes 21600 − p0.
     */
    static void setAdjustmentsN(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((10800 - pptAdjValues[3]) * 2000.0 / 216.0 * height / MathHelper.ratio(height, width)));
        adjValueList[1].setValue((long) MathHelper.truncate((10800 - pptAdjValues[1]) * 1000.0 / 216.0 * height / MathHelper.ratio(height, width)));
        adjValueList[2].setValue((long) MathHelper.truncate(pptAdjValues[2] * 1000.0 / 216.0 * width / MathHelper.ratio(height, width)));
        adjValueList[3].setValue((long) MathHelper.truncate((21600 - pptAdjValues[0]) * 1000.0 / 216.0));
    }
    
    /**
     * Reverse of N; p0 is rebuilt as 21600 minus the truncated plain term.
     */
    static int[] getAdjustmentsN(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0, 0, 0 };
        pptAdjustments[0] = 21600 - (int)MathHelper.truncate(adjValueList[3].getValue() / 1000.0f * 216.0f);
        pptAdjustments[1] = 10800 - (int)MathHelper.truncate(adjValueList[1].getValue() / 1000.0f * 216.0f / height * MathHelper.ratio(width, height));
        pptAdjustments[2] = (int)MathHelper.truncate(adjValueList[2].getValue() / 1000.0f * 216.0f / width * MathHelper.ratio(width, height));
        pptAdjustments[3] = 10800 - (int)MathHelper.truncate(adjValueList[0].getValue() / 2000.0f * 216.0f / height * MathHelper.ratio(width, height));
        return pptAdjustments;
    }
    
    /**
     * O: M with width and height swapped in each scaled slot.
     */
    static void setAdjustmentsO(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((10800 - pptAdjValues[3]) * 2000.0 / 216.0 * width / MathHelper.ratio(height, width)));
        adjValueList[1].setValue((long) MathHelper.truncate((10800 - pptAdjValues[1]) * 1000.0 / 216.0 * width / MathHelper.ratio(height, width)));
        adjValueList[2].setValue((long) MathHelper.truncate((21600 - pptAdjValues[2]) * 1000.0 / 216.0 * height / MathHelper.ratio(height, width)));
        adjValueList[3].setValue((long) MathHelper.truncate(pptAdjValues[0] * 1000.0 / 216.0));
    }
    
    /**
     * Reverse of O, dividing by width where M divides by height.
     */
    static int[] getAdjustmentsO(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0, 0, 0 };
        pptAdjustments[0] = (int)MathHelper.truncate(adjValueList[3].getValue() / 1000.0f * 216.0f);
        pptAdjustments[1] = 10800 - (int)MathHelper.truncate(adjValueList[1].getValue() / 1000.0f * 216.0f / width * MathHelper.ratio(width, height));
        pptAdjustments[2] = 21600 - (int)MathHelper.truncate(adjValueList[2].getValue() / 1000.0f * 216.0f / height * MathHelper.ratio(width, height));
        pptAdjustments[3] = 10800 - (int)MathHelper.truncate(adjValueList[0].getValue() / 2000.0f * 216.0f / width * MathHelper.ratio(width, height));
        return pptAdjustments;
    }
    
    /**
     * P: N with width and height swapped in each scaled slot.
     */
    static void setAdjustmentsP(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((10800 - pptAdjValues[3]) * 2000.0 / 216.0 * width / MathHelper.ratio(height, width)));
        adjValueList[1].setValue((long) MathHelper.truncate((10800 - pptAdjValues[1]) * 1000.0 / 216.0 * width / MathHelper.ratio(height, width)));
        adjValueList[2].setValue((long) MathHelper.truncate(pptAdjValues[2] * 1000.0 / 216.0 * height / MathHelper.ratio(height, width)));
        adjValueList[3].setValue((long) MathHelper.truncate((21600 - pptAdjValues[0]) * 1000.0 / 216.0));
    }
    
    /**
     * Reverse of P.
     */
    static int[] getAdjustmentsP(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0, 0, 0 };
        pptAdjustments[0] = 21600 - (int)MathHelper.truncate(adjValueList[3].getValue() / 1000.0f * 216.0f);
        pptAdjustments[1] = 10800 - (int)MathHelper.truncate(adjValueList[1].getValue() / 1000.0f * 216.0f / width * MathHelper.ratio(width, height));
        pptAdjustments[2] = (int)MathHelper.truncate(adjValueList[2].getValue() / 1000.0f * 216.0f / height * MathHelper.ratio(width, height));
        pptAdjustments[3] = 10800 - (int)MathHelper.truncate(adjValueList[0].getValue() / 2000.0f * 216.0f / width * MathHelper.ratio(width, height));
        return pptAdjustments;
    }
    
    /**
     * Q: one slot, 10800-centered. 5400 gives 25000 and 10800 gives 0.
     */
    static void setAdjustmentsQ(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((10800 - pptAdjValues[0]) * 1000.0 / 216.0));
    }
    
    /**
     * 25000 gives 10800 − 5400 = 5400.
     */
    static int[] getAdjustmentsQ(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0 };
        pptAdjustments[0] = 10800 - (int)MathHelper.truncate(adjValueList[0].getValue() / 1000.0f * 216.0f);
        return pptAdjustments;
    }
    
    /**
     * R ignores its inputs and fixes three slots; the last two equal F's two constants.
     */
    static void setAdjustmentsR(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue(19098L);
        adjValueList[1].setValue(105146L);
        adjValueList[2].setValue(110557L);
    }
    
    /**
     * Empty, since R's slots are fixed.
     */
    static int[] getAdjustmentsR(final float width, final float height, final GuideValue[] adjValueList) {
        return new int[0];
    }
    
    /**
     * S: slot 0 uses the plain rule, slot 1 the doubled rule (5400 gives 50000), and slot 2 is
     * inverted from 21600.
     */
    static void setAdjustmentsS(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate(pptAdjValues[0] * 1000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate(pptAdjValues[1] * 2000.0 / 216.0));
        adjValueList[2].setValue((long) MathHelper.truncate((21600 - pptAdjValues[2]) * 1000.0 / 216.0));
    }
    
    /**
     * Reverse of S in input order; slot 2 is subtracted from 21600 after truncation.
     */
    static int[] getAdjustmentsS(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0, 0 };
        pptAdjustments[0] = (int)MathHelper.truncate(adjValueList[0].getValue() / 1000.0f * 216.0f);
        pptAdjustments[1] = (int)MathHelper.truncate(adjValueList[1].getValue() / 2000.0f * 216.0f);
        pptAdjustments[2] = 21600 - (int)MathHelper.truncate(adjValueList[2].getValue() / 1000.0f * 216.0f);
        return pptAdjustments;
    }
    
    /**
     * T: like S, but slot 1 is inverted from 21600 before doubling and slot 2 uses the plain rule.
     */
    static void setAdjustmentsT(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate(pptAdjValues[0] * 1000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate((21600 - pptAdjValues[1]) * 2000.0 / 216.0));
        adjValueList[2].setValue((long) MathHelper.truncate(pptAdjValues[2] * 1000.0 / 216.0));
    }
    
    /**
     * Reverse of T.
     */
    static int[] getAdjustmentsT(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0, 0 };
        pptAdjustments[0] = (int)MathHelper.truncate(adjValueList[0].getValue() / 1000.0f * 216.0f);
        pptAdjustments[1] = 21600 - (int)MathHelper.truncate(adjValueList[1].getValue() / 2000.0f * 216.0f);
        pptAdjustments[2] = (int)MathHelper.truncate(adjValueList[2].getValue() / 1000.0f * 216.0f);
        return pptAdjustments;
    }
    
    /**
     * U crosses its inputs: slot 0 takes p1 by the plain rule, and slot 1 takes p0 by the doubled
     * 10800-centered rule.
     */
    static void setAdjustmentsU(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate(pptAdjValues[1] * 1000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate((10800 - pptAdjValues[0]) * 2000.0 / 216.0));
    }
    
    /**
     * Reverse of U, restoring p0 from slot 1 and p1 from slot 0.
     */
    static int[] getAdjustmentsU(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        pptAdjustments[0] = 10800 - (int)MathHelper.truncate(adjValueList[1].getValue() / 2000.0f * 216.0f);
        pptAdjustments[1] = (int)MathHelper.truncate(adjValueList[0].getValue() / 1000.0f * 216.0f);
        return pptAdjustments;
    }
    
    /**
     * V: as U, but slot 0 inverts p1 from 21600.
     */
    static void setAdjustmentsV(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((21600 - pptAdjValues[1]) * 1000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate((10800 - pptAdjValues[0]) * 2000.0 / 216.0));
    }
    
    /**
     * Reverse of V; both results are subtracted from their bases after truncation.
     */
    static int[] getAdjustmentsV(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        pptAdjustments[0] = 10800 - (int)MathHelper.truncate(adjValueList[1].getValue() / 2000.0f * 216.0f);
        pptAdjustments[1] = 21600 - (int)MathHelper.truncate(adjValueList[0].getValue() / 1000.0f * 216.0f);
        return pptAdjustments;
    }
    
    /**
     * W: both slots are centered on 10800, so 0 gives −50000, 10800 gives 0 and 21600 gives 50000.
     */
    static void setAdjustmentsW(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((pptAdjValues[0] - 10800) * 1000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate((pptAdjValues[1] - 10800) * 1000.0 / 216.0));
    }
    
    /**
     * Adds 10800 back after truncation, so −50000 gives 0.
     */
    static int[] getAdjustmentsW(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        pptAdjustments[0] = 10800 + (int)MathHelper.truncate(adjValueList[0].getValue() / 1000.0f * 216.0f);
        pptAdjustments[1] = 10800 + (int)MathHelper.truncate(adjValueList[1].getValue() / 1000.0f * 216.0f);
        return pptAdjustments;
    }
    
    /**
     * X: W plus a fixed third slot, so adjValueList needs three entries.
     */
    static void setAdjustmentsX(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((pptAdjValues[0] - 10800) * 1000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate((pptAdjValues[1] - 10800) * 1000.0 / 216.0));
        adjValueList[2].setValue(16667L);
    }
    
    /**
     * Same as getAdjustmentsW; the fixed third slot has no counterpart in the output.
     */
    static int[] getAdjustmentsX(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0 };
        pptAdjustments[0] = 10800 + (int)MathHelper.truncate(adjValueList[0].getValue() / 1000.0f * 216.0f);
        pptAdjustments[1] = 10800 + (int)MathHelper.truncate(adjValueList[1].getValue() / 1000.0f * 216.0f);
        return pptAdjustments;
    }
    
    /**
     * Y: reverses the order of four inputs, each by the plain rule, so ppt[3] goes to slot 0 and
     * ppt[0] to slot 3. Both arrays need four entries.
     */
    static void setAdjustmentsY(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate(pptAdjValues[3] * 1000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate(pptAdjValues[2] * 1000.0 / 216.0));
        adjValueList[2].setValue((long) MathHelper.truncate(pptAdjValues[1] * 1000.0 / 216.0));
        adjValueList[3].setValue((long) MathHelper.truncate(pptAdjValues[0] * 1000.0 / 216.0));
    }
    
    /**
     * Undoes the reversal by reading index 3 − i.
     */
    static int[] getAdjustmentsY(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0, 0, 0 };
        for (int i = 0; i < 4; ++i) {
            pptAdjustments[i] = (int)MathHelper.truncate(adjValueList[3 - i].getValue() / 1000.0f * 216.0f);
        }
        return pptAdjustments;
    }
    
    /**
     * Z: reverses six inputs by the plain rule; both arrays need six entries.
     */
    static void setAdjustmentsZ(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate(pptAdjValues[5] * 1000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate(pptAdjValues[4] * 1000.0 / 216.0));
        adjValueList[2].setValue((long) MathHelper.truncate(pptAdjValues[3] * 1000.0 / 216.0));
        adjValueList[3].setValue((long) MathHelper.truncate(pptAdjValues[2] * 1000.0 / 216.0));
        adjValueList[4].setValue((long) MathHelper.truncate(pptAdjValues[1] * 1000.0 / 216.0));
        adjValueList[5].setValue((long) MathHelper.truncate(pptAdjValues[0] * 1000.0 / 216.0));
    }
    
    /**
     * Undoes the reversal by reading index 5 − i.
     */
    static int[] getAdjustmentsZ(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0, 0, 0, 0, 0 };
        for (int i = 0; i < 6; ++i) {
            pptAdjustments[i] = (int)MathHelper.truncate(adjValueList[5 - i].getValue() / 1000.0f * 216.0f);
        }
        return pptAdjustments;
    }
    
    /**
     * Reverses eight inputs by the plain rule; both arrays need eight entries.
     */
    static void setAdjustmentsAUpper(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate(pptAdjValues[7] * 1000.0 / 216.0));
        adjValueList[1].setValue((long) MathHelper.truncate(pptAdjValues[6] * 1000.0 / 216.0));
        adjValueList[2].setValue((long) MathHelper.truncate(pptAdjValues[5] * 1000.0 / 216.0));
        adjValueList[3].setValue((long) MathHelper.truncate(pptAdjValues[4] * 1000.0 / 216.0));
        adjValueList[4].setValue((long) MathHelper.truncate(pptAdjValues[3] * 1000.0 / 216.0));
        adjValueList[5].setValue((long) MathHelper.truncate(pptAdjValues[2] * 1000.0 / 216.0));
        adjValueList[6].setValue((long) MathHelper.truncate(pptAdjValues[1] * 1000.0 / 216.0));
        adjValueList[7].setValue((long) MathHelper.truncate(pptAdjValues[0] * 1000.0 / 216.0));
    }
    
    /**
     * Undoes the reversal by reading index 7 − i.
     */
    static int[] getAdjustmentsAUpper(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0, 0, 0, 0, 0, 0, 0 };
        for (int i = 0; i < 8; ++i) {
            pptAdjustments[i] = (int)MathHelper.truncate(adjValueList[7 - i].getValue() / 1000.0f * 216.0f);
        }
        return pptAdjustments;
    }
    
    /**
     * B2: like N for the first three slots, but slot 3 takes p0 by the doubled 10800-centered
     * rule, without scaling.
     */
    static void setAdjustmentsB2(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((10800 - pptAdjValues[3]) * 2000.0 / 216.0 * height / MathHelper.ratio(height, width)));
        adjValueList[1].setValue((long) MathHelper.truncate((10800 - pptAdjValues[1]) * 1000.0 / 216.0 * height / MathHelper.ratio(height, width)));
        adjValueList[2].setValue((long) MathHelper.truncate(pptAdjValues[2] * 1000.0 / 216.0 * width / MathHelper.ratio(height, width)));
        adjValueList[3].setValue((long) MathHelper.truncate((10800 - pptAdjValues[0]) * 2000.0 / 216.0));
    }
    
    /**
     * Reverse of B2; p0 comes from slot 3 without any dimension factor.
     */
    static int[] getAdjustmentsB2(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0, 0, 0 };
        pptAdjustments[0] = 10800 - (int)MathHelper.truncate(adjValueList[3].getValue() / 2000.0f * 216.0f);
        pptAdjustments[1] = 10800 - (int)MathHelper.truncate(adjValueList[1].getValue() / 1000.0f * 216.0f / height * MathHelper.ratio(width, height));
        pptAdjustments[2] = (int)MathHelper.truncate(adjValueList[2].getValue() / 1000.0f * 216.0f / width * MathHelper.ratio(width, height));
        pptAdjustments[3] = 10800 - (int)MathHelper.truncate(adjValueList[0].getValue() / 2000.0f * 216.0f / height * MathHelper.ratio(height, width));
        return pptAdjustments;
    }
    
    /**
     * C2: B2 with width and height swapped in the scaled slots.
     */
    static void setAdjustmentsC2(final float width, final float height, final GuideValue[] adjValueList, final int[] pptAdjValues) {
        adjValueList[0].setValue((long) MathHelper.truncate((10800 - pptAdjValues[3]) * 2000.0 / 216.0 * width / MathHelper.ratio(height, width)));
        adjValueList[1].setValue((long) MathHelper.truncate((10800 - pptAdjValues[1]) * 1000.0 / 216.0 * width / MathHelper.ratio(height, width)));
        adjValueList[2].setValue((long) MathHelper.truncate(pptAdjValues[2] * 1000.0 / 216.0 * height / MathHelper.ratio(height, width)));
        adjValueList[3].setValue((long) MathHelper.truncate((10800 - pptAdjValues[0]) * 2000.0 / 216.0));
    }
    
    /**
     * Reverse of C2.
     */
    static int[] getAdjustmentsC2(final float width, final float height, final GuideValue[] adjValueList) {
        final int[] pptAdjustments = { 0, 0, 0, 0 };
        pptAdjustments[0] = 10800 - (int)MathHelper.truncate(adjValueList[3].getValue() / 2000.0f * 216.0f);
        pptAdjustments[1] = 10800 - (int)MathHelper.truncate(adjValueList[1].getValue() / 1000.0f * 216.0f / width * MathHelper.ratio(width, height));
        pptAdjustments[2] = (int)MathHelper.truncate(adjValueList[2].getValue() / 1000.0f * 216.0f / height * MathHelper.ratio(width, height));
        pptAdjustments[3] = 10800 - (int)MathHelper.truncate(adjValueList[0].getValue() / 2000.0f * 216.0f / width * MathHelper.ratio(width, height));
        return pptAdjustments;
    }
    
    static {
        // The static initializer runs once, before any method of the class is called, so every
        // method sees finished tables and handler maps.
        caseTable = new PlaceholderTypeMap(new Object[] { 0, (byte) -1, 1, (byte) 0, 2, (byte) 1, 3, (byte) 2, 4, (byte) 3, 5, (byte) 14, 6, (byte) 1, 7, (byte) 4, 8, (byte) 5, 9, (byte) 6, 10, (byte) 7, 11, (byte) 14, 12, (byte) 1, 13, (byte) 0, 14, (byte) 1, 15, (byte) 2, 16, (byte) 3, 17, (byte) 0, 18, (byte) 1, 19, (byte) 8, 20, (byte) 9, 21, (byte) 10, 22, (byte) 12, 23, (byte) 12, 24, (byte) 13, 25, (byte) 8 });
        charTable = new PlaceholderTypeMap(new Object[] { (byte) 0, 1, (byte) 1, 2, (byte) 2, 3, (byte) 3, 4, (byte) 14, 5, (byte) 1, 6, (byte) 4, 7, (byte) 5, 8, (byte) 6, 9, (byte) 7, 10 });
        elseTable = new PlaceholderTypeMap(new Object[] { (byte) 14, 11, (byte) 1, 12 });
        gotoTable = new PlaceholderTypeMap(new Object[] { (byte) 0, 13, (byte) 1, 14, (byte) 2, 15, (byte) 3, 16, (byte) 8, 19, (byte) 9, 20, (byte) 10, 21, (byte) 12, 22, (byte) 13, 24 });
        longTable = new PlaceholderTypeMap(new Object[] { (byte) 0, 17, (byte) 1, 18, (byte) 8, 25 });
        // Sized 203 so that index 202, the largest in indexPairs, fits.
        indexLookup = new int[203];
        indexPairs = new Object[] { 0, 0, 1, 5, 2, 26, 3, 35, 4, 6, 5, 3, 6, 4, 7, 7, 8, 0, 9, 11, 10, 13, 11, 131, 12, 17, 13, 44, 15, 37, 16, 73, 19, 89, 20, 1, 21, 34, 22, 74, 23, 42, 32, 1, 33, 97, 34, 98, 35, 99, 36, 100, 37, 101, 38, 102, 39, 103, 40, 104, 41, 105, 42, 106, 43, 107, 44, 108, 45, 109, 46, 110, 47, 111, 48, 112, 49, 113, 50, 114, 51, 115, 52, 116, 53, 122, 54, 123, 55, 38, 56, 10, 57, 43, 58, 20, 59, 23, 60, 25, 61, 117, 62, 118, 63, 119, 64, 129, 65, 82, 66, 45, 67, 47, 68, 46, 69, 51, 70, 52, 71, 80, 72, 81, 73, 75, 74, 0, 76, 0, 77, 56, 78, 57, 79, 58, 80, 59, 81, 60, 82, 61, 83, 0, 84, 83, 85, 90, 86, 91, 87, 92, 88, 93, 89, 0, 90, 0, 91, 0, 92, 24, 93, 0, 94, 49, 95, 41, 96, 79, 97, 127, 98, 128, 99, 0, 100, 0, 101, 0, 102, 68, 103, 69, 104, 70, 105, 71, 106, 120, 107, 124, 108, 125, 109, 132, 110, 133, 111, 134, 112, 135, 113, 136, 114, 137, 115, 138, 116, 139, 117, 140, 118, 141, 119, 142, 120, 143, 121, 144, 122, 145, 123, 146, 124, 147, 125, 148, 126, 149, 127, 150, 128, 151, 130, 153, 131, 154, 132, 155, 133, 156, 134, 157, 135, 158, 176, 159, 177, 160, 178, 105, 179, 105, 180, 111, 181, 111, 182, 0, 183, 77, 184, 78, 185, 94, 186, 95, 187, 16, 188, 130, 189, 0, 190, 162, 191, 163, 192, 164, 193, 165, 194, 166, 195, 167, 196, 168, 197, 169, 198, 170, 199, 171, 200, 172, 202, 5 };
        breakTable = new PlaceholderTypeMap(new Object[] { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 6, 8, 6, 9, 6, 10, 6, 11, 6, 12, 6, 13, 6, 14, 6, 15, 6 });
        catchTable = new PlaceholderTypeMap(new Object[] { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6 });
        classTable = new PlaceholderTypeMap(new Object[] { 0, (byte) 0, 7, (byte) 10, 1, (byte) 15, 8, (byte) 28, 16, (byte) 11, 15, (byte) 14, 10, (byte) 29, 11, (byte) 30, 14, (byte) 23, 8, (byte) 13, 10, (byte) 20, 11, (byte) 21, 9, (byte) 19, 9, (byte) 18, 13, (byte) 22, 8, (byte) 8, 8, (byte) 9, 8, (byte) 4, 8, (byte) 5, 8, (byte) 16, 8, (byte) 17, 1, (byte) 3, 1, (byte) 6, 1, (byte) 7 });
        constTable = new PlaceholderTypeMap(new Object[] { (byte) 0, 0, (byte) 10, 7, (byte) 15, 1, (byte) 28, 8, (byte) 11, 16, (byte) 14, 15, (byte) 29, 10, (byte) 30, 11, (byte) 23, 14, (byte) 13, 8, (byte) 20, 10, (byte) 21, 11, (byte) 19, 9, (byte) 18, 9, (byte) 22, 13, (byte) 8, 8, (byte) 9, 8, (byte) 4, 8, (byte) 5, 8, (byte) 16, 8, (byte) 17, 8, (byte) 3, 1, (byte) 6, 1, (byte) 7, 1 });
        finalIndexes = new int[] { 0, 1, 2, 3, 4, 5, 10, 11 };
        doTable2 = new PlaceholderTypeMap(new Object[] { (byte) 2, 6, (byte) 4, 8, (byte) 1, 5, (byte) 3, 7, (byte) 5, 9, (byte) 6, 10, (byte) 0, 0, (byte) 8, 2, (byte) 7, 1, (byte) 9, 3, (byte) 10, 4 });
        ifTable2 = new PlaceholderTypeMap(new Object[] { 6, (byte) 2, 8, (byte) 4, 5, (byte) 1, 7, (byte) 3, 9, (byte) 5, 10, (byte) 6, 0, (byte) 0, 2, (byte) 8, 1, (byte) 7, 3, (byte) 9, 4, (byte) 10 });
        forTable = new PlaceholderTypeMap(new Object[] { (byte) 1, 0, (byte) 2, 1, (byte) 0, 2 });
        intTable = new PlaceholderTypeMap(new Object[] { 0, (byte) 1, 1, (byte) 2, 2, (byte) 0 });
        ColorComponentSplitter.newTable = new PlaceholderTypeMap(new Object[] { (byte) 0, 0, (byte) 1, 1, (byte) 2, 2, (byte) 3, 3, (byte) 4, 4, (byte) 5, 5, (byte) 6, 6, (byte) 7, 7, (byte) 8, 8, (byte) 9, 9, (byte) 10, 10, (byte) 11, 11, (byte) 12, 12, (byte) 13, 13, (byte) 14, 14, (byte) 15, 15, (byte) 16, 16, (byte) 17, 17, (byte) 18, 18, (byte) 19, 19, (byte) 20, 20, (byte) 21, 21, (byte) 22, 22, (byte) 23, 23, (byte) 24, 24, (byte) 25, 25, (byte) 26, 26, (byte) 27, 27, (byte) 28, 28, (byte) 29, 29, (byte) 30, 30, (byte) 31, 31, (byte) 32, 32, (byte) 33, 33, (byte) 34, 34, (byte) 35, 35, (byte) 36, 36, (byte) 37, 37, (byte) 38, 38, (byte) 39, 39, (byte) 40, 40, (byte) 41, 41, (byte) 42, 42, (byte) 43, 43, (byte) 44, 44, (byte) 45, 45, (byte) 46, 46, (byte) 47, 47, (byte) 48, 48, (byte) 49, 13, (byte) 50, 14, (byte) 51, 0, (byte) 52, 15, (byte) 53, 16, (byte) 54, 0 });
        ColorComponentSplitter.tryTable = new PlaceholderTypeMap(new Object[] { 0, (byte) 0, 1, (byte) 1, 2, (byte) 2, 3, (byte) 0, 8, (byte) 0, 6, (byte) 0, 4, (byte) 1, 5, (byte) 2, 7, (byte) 2, 9, (byte) 2 });
        ColorComponentSplitter.byteTable = new PlaceholderTypeMap(new Object[] { 0, (byte) 0, 3, (byte) 1, 1, (byte) 0, 2, (byte) 0, 8, (byte) 1, 6, (byte) 0, 4, (byte) 1, 5, (byte) 1, 7, (byte) 0, 9, (byte) 1 });
        floatTable = new PlaceholderTypeMap(new Object[] { (byte) 0, 0, (byte) 1, 1, (byte) 2, 2 });
        shortTable = new PlaceholderTypeMap(new Object[] { (byte) -1, 3, (byte) 0, 3, (byte) 1, 4, (byte) 2, 5 });
        // indexes missing from indexPairs stay unmapped (-1)
        for (int i = 0; i < indexLookup.length; ++i) {
            indexLookup[i] = -1;
        }
        // Copies the pairs into indexLookup. A repeated index would keep its last value, and an
        // index of 203 or more would make class initialization fail with
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < indexPairs.length; i += 2) {
            final int index = (Integer) indexPairs[i];
            final int value = (Integer) indexPairs[i + 1];
            indexLookup[index] = value;
        }
        // Registers an applier and a computer under each of 62 geometry types, always in matching
        // pairs. A type present in writeHandlers is therefore also present in readHandlers, so
        // write and read use the same kind of rule.
        writeHandlers = new Dictionary<Integer, AdjustmentApplier>();
        readHandlers = new Dictionary<Integer, AdjustmentComputer>();
        ColorComponentSplitter.writeHandlers.addItem(89, new Geometry89AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(89, new Geometry89AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(82, new Geometry82AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(82, new Geometry82AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(74, new Geometry74AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(74, new Geometry74AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(7, new Geometry7AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(7, new Geometry7AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(90, new Geometry90AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(90, new Geometry90AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(91, new Geometry91AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(91, new Geometry91AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(79, new Geometry79AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(79, new Geometry79AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(41, new Geometry41AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(41, new Geometry41AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(65, new Geometry65AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(65, new Geometry65AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(92, new Geometry92AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(92, new Geometry92AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(93, new Geometry93AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(93, new Geometry93AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(44, new Geometry44AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(44, new Geometry44AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(49, new Geometry49AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(49, new Geometry49AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(45, new Geometry45AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(45, new Geometry45AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(47, new Geometry47AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(47, new Geometry47AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(46, new Geometry46AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(46, new Geometry46AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(11, new Geometry11AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(11, new Geometry11AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(10, new Geometry10AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(10, new Geometry10AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(51, new Geometry51AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(51, new Geometry51AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(52, new Geometry52AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(52, new Geometry52AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(37, new Geometry37AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(37, new Geometry37AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(38, new Geometry38AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(38, new Geometry38AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(69, new Geometry69AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(69, new Geometry69AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(68, new Geometry68AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(68, new Geometry68AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(70, new Geometry70AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(70, new Geometry70AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(71, new Geometry71AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(71, new Geometry71AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(129, new Geometry129AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(129, new Geometry129AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(130, new Geometry130AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(130, new Geometry130AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(57, new Geometry57AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(57, new Geometry57AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(56, new Geometry56AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(56, new Geometry56AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(59, new Geometry59AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(59, new Geometry59AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(58, new Geometry58AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(58, new Geometry58AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(60, new Geometry60AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(60, new Geometry60AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(61, new Geometry61AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(61, new Geometry61AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(16, new Geometry16AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(16, new Geometry16AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(17, new Geometry17AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(17, new Geometry17AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(18, new Geometry18AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(18, new Geometry18AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(20, new Geometry20AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(20, new Geometry20AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(22, new Geometry22AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(22, new Geometry22AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(23, new Geometry23AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(23, new Geometry23AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(24, new Geometry24AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(24, new Geometry24AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(25, new Geometry25AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(25, new Geometry25AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(124, new Geometry124AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(124, new Geometry124AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(125, new Geometry125AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(125, new Geometry125AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(122, new Geometry122AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(122, new Geometry122AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(123, new Geometry123AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(123, new Geometry123AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(119, new Geometry119AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(119, new Geometry119AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(118, new Geometry118AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(118, new Geometry118AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(117, new Geometry117AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(117, new Geometry117AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(120, new Geometry120AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(120, new Geometry120AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(105, new Geometry105AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(105, new Geometry105AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(111, new Geometry111AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(111, new Geometry111AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(108, new Geometry108AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(108, new Geometry108AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(114, new Geometry114AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(114, new Geometry114AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(106, new Geometry106AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(106, new Geometry106AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(112, new Geometry112AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(112, new Geometry112AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(109, new Geometry109AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(109, new Geometry109AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(115, new Geometry115AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(115, new Geometry115AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(107, new Geometry107AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(107, new Geometry107AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(113, new Geometry113AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(113, new Geometry113AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(110, new Geometry110AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(110, new Geometry110AdjustmentComputer());
        ColorComponentSplitter.writeHandlers.addItem(116, new Geometry116AdjustmentApplier());
        ColorComponentSplitter.readHandlers.addItem(116, new Geometry116AdjustmentComputer());
    }
}
