/*
 * Each of the four private static factories constructs a TableStyle from the StyleCollection it is
 * given, a fixed StyleGuid and a fixed display name, then writes font settings through the style's
 * numbered getShapeAnimation getters and border and fill settings through its numbered getEffect
 * getters, and finally passes the finished style to the collection's add method and returns it.
 * The methods share no fields and do not call one another, so they can be called in any order. The
 * three Medium Style 3 factories write the same properties with the same values, apart from the
 * GUID, the name and a single scheme color index used in three fills. Medium Style 4 uses a
 * different border and fill layout.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.office.presentation.model.ms.System.StyleGuid;

// Builds the medium table style presets (Medium Style 3 with accents 4 to 6, and Medium Style 4)
// and registers each one in a style collection.
class TableStylePresets {
    /**
     * Builds the preset by writing a fixed set of values. Nothing is read back from the style or
     * the collection, so the result does not depend on what the collection already holds. Every
     * call constructs a new TableStyle object and passes it to add, so two calls hand two distinct
     * objects with the same GUID and name to the collection. What add does with such a repeat is
     * decided by StyleCollection, not here.
     */
    private static TableStyle createMediumStyle3Accent4(StyleCollection collection) {
        // The collection is given to the constructor here and is also passed to add at the end.
        // Both steps appear in every factory in this class.
        TableStyle style = new TableStyle(collection, new StyleGuid("EB9631B5-78F2-41C9-869B-9F39066F8104"), "Medium Style 3 - Accent 4");
        // The WholeTableFormat from getShapeAnimation1 gets font reference index 2 and a font
        // reference color whose red, green and blue are each set to 0.0F. It then gets font color
        // type 1 with scheme color 13. The same block, with only the font color changed, is
        // repeated for getShapeAnimation6, 7, 9, 10 and 11 further down.
        WholeTableFormat textStyle = style.getShapeAnimation1();
        textStyle.setFontReferenceIndex((byte) 2);
        textStyle.getFontReferenceColor().setRed(0.0F);
        textStyle.getFontReferenceColor().setGreen(0.0F);
        textStyle.getFontReferenceColor().setBlue(0.0F);
        textStyle.setFontColorType((byte) 1);
        textStyle.getFontColor().setSchemeColor(13);
        // In the TableStyleParts from getEffect1, each border is marked with setSpecified((byte)
        // 1) before its line values are written. Left, right and both inside borders get only fill
        // type 0, with no color, width or compound type. Top and bottom get fill type 1, scheme
        // color 13, width 2.0 and compound type 0.
        TableStyleParts cellStyle = style.getEffect1();
        cellStyle.getLeftBorder().setSpecified((byte) 1);
        cellStyle.getLeftBorder().getLine().getLineFill().setFillType((byte) 0);
        cellStyle.getRightBorder().setSpecified((byte) 1);
        cellStyle.getRightBorder().getLine().getLineFill().setFillType((byte) 0);
        cellStyle.getTopBorder().setSpecified((byte) 1);
        // The top and bottom borders set fill type 1 and then a scheme color on the same line
        // fill. The 0-type borders above set no color at all.
        cellStyle.getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        cellStyle.getTopBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        cellStyle.getTopBorder().getLine().setWidth(2.0);
        cellStyle.getTopBorder().getLine().setCompoundType((byte) 0);
        cellStyle.getBottomBorder().setSpecified((byte) 1);
        cellStyle.getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        cellStyle.getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        cellStyle.getBottomBorder().getLine().setWidth(2.0);
        cellStyle.getBottomBorder().getLine().setCompoundType((byte) 0);
        // The two inside borders follow the left and right pattern, not the top and bottom one.
        // This gives getEffect1 two kinds of border: bare fill type 0, or fill type 1 with color
        // 13, width 2.0 and compound type 0.
        cellStyle.getInsideHorizontalBorder().setSpecified((byte) 1);
        cellStyle.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte) 0);
        cellStyle.getInsideVerticalBorder().setSpecified((byte) 1);
        cellStyle.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte) 0);
        // The getEffect1 cell fill is fill type 1 with scheme color 14. Scheme color 14 appears
        // again in the getEffect8 fill and as the font color of getShapeAnimation6, 7 and 11.
        cellStyle.getFill().setSpecified((byte) 1);
        cellStyle.getFill().getFillFormat().setFillType((byte) 1);
        cellStyle.getFill().getFillFormat().getColor().setSchemeColor(14);
        // getEffect2 and getEffect4 receive identical fills: fill type 1, scheme color 13, plus
        // one getTransforms().add(0, 0.2F) entry. These are the only fills in the three Medium
        // Style 3 factories that carry a transform.
        style.getEffect2().getFill().setSpecified((byte) 1);
        style.getEffect2().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect2().getFill().getFillFormat().getColor().setSchemeColor(13);
        // The transform is added through the color's own list, so it applies only to this fill
        // color and not to the getEffect4 color set next.
        style.getEffect2().getFill().getFillFormat().getColor().getTransforms().add(0, 0.2F);
        style.getEffect4().getFill().setSpecified((byte) 1);
        style.getEffect4().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect4().getFill().getFillFormat().getColor().setSchemeColor(13);
        style.getEffect4().getFill().getFillFormat().getColor().getTransforms().add(0, 0.2F);
        // getShapeAnimation6 repeats the getShapeAnimation1 font block, but with font color 14,
        // and also sets bold to 1.
        style.getShapeAnimation6().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation6().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation6().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation6().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation6().setFontColorType((byte) 1);
        style.getShapeAnimation6().getFontColor().setSchemeColor(14);
        style.getShapeAnimation6().setBold((byte) 1);
        // The getEffect6 fill is where the accent factories differ. Scheme color 7 here, in
        // getEffect7 and in getEffect11 is replaced by 8 in the Accent 5 factory and by 9 in the
        // Accent 6 factory. Every other value matches across the three.
        style.getEffect6().getFill().setSpecified((byte) 1);
        style.getEffect6().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect6().getFill().getFillFormat().getColor().setSchemeColor(7);
        // getShapeAnimation7 copies getShapeAnimation6 exactly: font reference index 2, zero
        // reference color, font color 14 and bold.
        style.getShapeAnimation7().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation7().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation7().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation7().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation7().setFontColorType((byte) 1);
        style.getShapeAnimation7().getFontColor().setSchemeColor(14);
        style.getShapeAnimation7().setBold((byte) 1);
        // Same accent index 7 as the getEffect6 fill.
        style.getEffect7().getFill().setSpecified((byte) 1);
        style.getEffect7().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect7().getFill().getFillFormat().getColor().setSchemeColor(7);
        // getShapeAnimation8 gets only bold. Unlike its neighbors, it has no font reference index,
        // reference color or font color, so those stay at whatever TableStyle sets on
        // construction.
        style.getShapeAnimation8().setBold((byte) 1);
        // The getEffect8 top border is the only border in this preset with width 4.0 and compound
        // type 1. All other colored borders here use width 2.0 and compound type 0.
        style.getEffect8().getTopBorder().setSpecified((byte) 1);
        style.getEffect8().getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        style.getEffect8().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        style.getEffect8().getTopBorder().getLine().setWidth(4.0);
        style.getEffect8().getTopBorder().getLine().setCompoundType((byte) 1);
        // The getEffect8 fill uses scheme color 14 with no transform, the same as the getEffect1
        // fill.
        style.getEffect8().getFill().setSpecified((byte) 1);
        style.getEffect8().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect8().getFill().getFillFormat().getColor().setSchemeColor(14);
        // getShapeAnimation9 and getShapeAnimation10 both get the full font block with font color
        // 13 and bold. getShapeAnimation11 then uses font color 14 instead.
        style.getShapeAnimation9().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation9().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation9().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation9().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation9().setFontColorType((byte) 1);
        style.getShapeAnimation9().getFontColor().setSchemeColor(13);
        style.getShapeAnimation9().setBold((byte) 1);
        style.getShapeAnimation10().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation10().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation10().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation10().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation10().setFontColorType((byte) 1);
        style.getShapeAnimation10().getFontColor().setSchemeColor(13);
        style.getShapeAnimation10().setBold((byte) 1);
        // This is the font color 14 variant of the block, matching getShapeAnimation6 and 7.
        style.getShapeAnimation11().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation11().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation11().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation11().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation11().setFontColorType((byte) 1);
        style.getShapeAnimation11().getFontColor().setSchemeColor(14);
        style.getShapeAnimation11().setBold((byte) 1);
        // getEffect11 gets only a bottom border, using the same values as the getEffect1 top and
        // bottom borders: fill type 1, color 13, width 2.0 and compound type 0.
        style.getEffect11().getBottomBorder().setSpecified((byte) 1);
        style.getEffect11().getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        style.getEffect11().getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        style.getEffect11().getBottomBorder().getLine().setWidth(2.0);
        style.getEffect11().getBottomBorder().getLine().setCompoundType((byte) 0);
        // This is the third and last place where the accent index (7 here) is written.
        style.getEffect11().getFill().setSpecified((byte) 1);
        style.getEffect11().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect11().getFill().getFillFormat().getColor().setSchemeColor(7);
        // add is called only after every property has been written. The method then returns the
        // same reference it registered, so changes made through the returned object also affect
        // the style that the collection holds.
        collection.add(style);
        return style;
    }

    /**
     * Writes exactly the same sequence of property values as the Accent 4 factory. The GUID and
     * name differ, and scheme color 8 is used in the getEffect6, getEffect7 and getEffect11 fills.
     * For example, the getEffect6 fill reads 7 there and 8 here. Each call again constructs a new
     * object and passes it to add.
     */
    private static TableStyle createMediumStyle3Accent5(StyleCollection collection) {
        // The GUID and name literals are the only other values that set this preset apart from its
        // two sibling factories.
        TableStyle style = new TableStyle(collection, new StyleGuid("74C1A8A3-306A-4EB7-A6B1-4F7E0EB9C5D6"), "Medium Style 3 - Accent 5");
        WholeTableFormat textStyle = style.getShapeAnimation1();
        textStyle.setFontReferenceIndex((byte) 2);
        textStyle.getFontReferenceColor().setRed(0.0F);
        textStyle.getFontReferenceColor().setGreen(0.0F);
        textStyle.getFontReferenceColor().setBlue(0.0F);
        textStyle.setFontColorType((byte) 1);
        textStyle.getFontColor().setSchemeColor(13);
        // Same getEffect1 border layout as Accent 4: bare fill type 0 left, right and inside
        // borders, and color 13 top and bottom borders with width 2.0.
        TableStyleParts cellStyle = style.getEffect1();
        cellStyle.getLeftBorder().setSpecified((byte) 1);
        cellStyle.getLeftBorder().getLine().getLineFill().setFillType((byte) 0);
        cellStyle.getRightBorder().setSpecified((byte) 1);
        cellStyle.getRightBorder().getLine().getLineFill().setFillType((byte) 0);
        cellStyle.getTopBorder().setSpecified((byte) 1);
        cellStyle.getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        cellStyle.getTopBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        cellStyle.getTopBorder().getLine().setWidth(2.0);
        cellStyle.getTopBorder().getLine().setCompoundType((byte) 0);
        cellStyle.getBottomBorder().setSpecified((byte) 1);
        cellStyle.getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        cellStyle.getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        cellStyle.getBottomBorder().getLine().setWidth(2.0);
        cellStyle.getBottomBorder().getLine().setCompoundType((byte) 0);
        cellStyle.getInsideHorizontalBorder().setSpecified((byte) 1);
        cellStyle.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte) 0);
        cellStyle.getInsideVerticalBorder().setSpecified((byte) 1);
        cellStyle.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte) 0);
        cellStyle.getFill().setSpecified((byte) 1);
        cellStyle.getFill().getFillFormat().setFillType((byte) 1);
        cellStyle.getFill().getFillFormat().getColor().setSchemeColor(14);
        // The transform value 0.2F and scheme color 13 match the other accent factories. Only the
        // three accent fills change between them.
        style.getEffect2().getFill().setSpecified((byte) 1);
        style.getEffect2().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect2().getFill().getFillFormat().getColor().setSchemeColor(13);
        style.getEffect2().getFill().getFillFormat().getColor().getTransforms().add(0, 0.2F);
        style.getEffect4().getFill().setSpecified((byte) 1);
        style.getEffect4().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect4().getFill().getFillFormat().getColor().setSchemeColor(13);
        style.getEffect4().getFill().getFillFormat().getColor().getTransforms().add(0, 0.2F);
        style.getShapeAnimation6().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation6().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation6().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation6().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation6().setFontColorType((byte) 1);
        style.getShapeAnimation6().getFontColor().setSchemeColor(14);
        style.getShapeAnimation6().setBold((byte) 1);
        style.getEffect6().getFill().setSpecified((byte) 1);
        style.getEffect6().getFill().getFillFormat().setFillType((byte) 1);
        // Accent index 8. The same value is written at the getEffect7 and getEffect11 fills below.
        style.getEffect6().getFill().getFillFormat().getColor().setSchemeColor(8);
        style.getShapeAnimation7().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation7().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation7().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation7().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation7().setFontColorType((byte) 1);
        style.getShapeAnimation7().getFontColor().setSchemeColor(14);
        style.getShapeAnimation7().setBold((byte) 1);
        style.getEffect7().getFill().setSpecified((byte) 1);
        style.getEffect7().getFill().getFillFormat().setFillType((byte) 1);
        // Second use of accent index 8, matching the getEffect6 fill.
        style.getEffect7().getFill().getFillFormat().getColor().setSchemeColor(8);
        style.getShapeAnimation8().setBold((byte) 1);
        // As in the other accent presets, this top border alone uses width 4.0 and compound type
        // 1.
        style.getEffect8().getTopBorder().setSpecified((byte) 1);
        style.getEffect8().getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        style.getEffect8().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        style.getEffect8().getTopBorder().getLine().setWidth(4.0);
        style.getEffect8().getTopBorder().getLine().setCompoundType((byte) 1);
        style.getEffect8().getFill().setSpecified((byte) 1);
        style.getEffect8().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect8().getFill().getFillFormat().getColor().setSchemeColor(14);
        style.getShapeAnimation9().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation9().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation9().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation9().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation9().setFontColorType((byte) 1);
        style.getShapeAnimation9().getFontColor().setSchemeColor(13);
        style.getShapeAnimation9().setBold((byte) 1);
        style.getShapeAnimation10().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation10().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation10().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation10().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation10().setFontColorType((byte) 1);
        style.getShapeAnimation10().getFontColor().setSchemeColor(13);
        style.getShapeAnimation10().setBold((byte) 1);
        style.getShapeAnimation11().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation11().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation11().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation11().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation11().setFontColorType((byte) 1);
        style.getShapeAnimation11().getFontColor().setSchemeColor(14);
        style.getShapeAnimation11().setBold((byte) 1);
        style.getEffect11().getBottomBorder().setSpecified((byte) 1);
        style.getEffect11().getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        style.getEffect11().getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        style.getEffect11().getBottomBorder().getLine().setWidth(2.0);
        style.getEffect11().getBottomBorder().getLine().setCompoundType((byte) 0);
        style.getEffect11().getFill().setSpecified((byte) 1);
        style.getEffect11().getFill().getFillFormat().setFillType((byte) 1);
        // Third and last use of accent index 8.
        style.getEffect11().getFill().getFillFormat().getColor().setSchemeColor(8);
        // Registered only once fully set, then returned by reference, as in the other factories.
        collection.add(style);
        return style;
    }

    /**
     * Same property sequence and values as the Accent 4 and Accent 5 factories, except the GUID,
     * the name and scheme color 9 in the getEffect6, getEffect7 and getEffect11 fills. Tracing the
     * getEffect11 fill across the three factories gives 7, 8 and 9.
     */
    private static TableStyle createMediumStyle3Accent6(StyleCollection collection) {
        TableStyle style = new TableStyle(collection, new StyleGuid("2A488322-F2BA-4B5B-9748-0D474271808F"), "Medium Style 3 - Accent 6");
        WholeTableFormat textStyle = style.getShapeAnimation1();
        textStyle.setFontReferenceIndex((byte) 2);
        textStyle.getFontReferenceColor().setRed(0.0F);
        textStyle.getFontReferenceColor().setGreen(0.0F);
        textStyle.getFontReferenceColor().setBlue(0.0F);
        textStyle.setFontColorType((byte) 1);
        textStyle.getFontColor().setSchemeColor(13);
        // The getEffect1 borders and fill repeat the shared Medium Style 3 layout unchanged.
        TableStyleParts cellStyle = style.getEffect1();
        cellStyle.getLeftBorder().setSpecified((byte) 1);
        cellStyle.getLeftBorder().getLine().getLineFill().setFillType((byte) 0);
        cellStyle.getRightBorder().setSpecified((byte) 1);
        cellStyle.getRightBorder().getLine().getLineFill().setFillType((byte) 0);
        cellStyle.getTopBorder().setSpecified((byte) 1);
        cellStyle.getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        cellStyle.getTopBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        cellStyle.getTopBorder().getLine().setWidth(2.0);
        cellStyle.getTopBorder().getLine().setCompoundType((byte) 0);
        cellStyle.getBottomBorder().setSpecified((byte) 1);
        cellStyle.getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        cellStyle.getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        cellStyle.getBottomBorder().getLine().setWidth(2.0);
        cellStyle.getBottomBorder().getLine().setCompoundType((byte) 0);
        cellStyle.getInsideHorizontalBorder().setSpecified((byte) 1);
        cellStyle.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte) 0);
        cellStyle.getInsideVerticalBorder().setSpecified((byte) 1);
        cellStyle.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte) 0);
        cellStyle.getFill().setSpecified((byte) 1);
        cellStyle.getFill().getFillFormat().setFillType((byte) 1);
        cellStyle.getFill().getFillFormat().getColor().setSchemeColor(14);
        style.getEffect2().getFill().setSpecified((byte) 1);
        style.getEffect2().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect2().getFill().getFillFormat().getColor().setSchemeColor(13);
        style.getEffect2().getFill().getFillFormat().getColor().getTransforms().add(0, 0.2F);
        style.getEffect4().getFill().setSpecified((byte) 1);
        style.getEffect4().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect4().getFill().getFillFormat().getColor().setSchemeColor(13);
        style.getEffect4().getFill().getFillFormat().getColor().getTransforms().add(0, 0.2F);
        style.getShapeAnimation6().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation6().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation6().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation6().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation6().setFontColorType((byte) 1);
        style.getShapeAnimation6().getFontColor().setSchemeColor(14);
        style.getShapeAnimation6().setBold((byte) 1);
        style.getEffect6().getFill().setSpecified((byte) 1);
        style.getEffect6().getFill().getFillFormat().setFillType((byte) 1);
        // Accent index 9, repeated at the getEffect7 and getEffect11 fills.
        style.getEffect6().getFill().getFillFormat().getColor().setSchemeColor(9);
        style.getShapeAnimation7().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation7().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation7().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation7().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation7().setFontColorType((byte) 1);
        style.getShapeAnimation7().getFontColor().setSchemeColor(14);
        style.getShapeAnimation7().setBold((byte) 1);
        style.getEffect7().getFill().setSpecified((byte) 1);
        style.getEffect7().getFill().getFillFormat().setFillType((byte) 1);
        // Second use of accent index 9.
        style.getEffect7().getFill().getFillFormat().getColor().setSchemeColor(9);
        style.getShapeAnimation8().setBold((byte) 1);
        style.getEffect8().getTopBorder().setSpecified((byte) 1);
        style.getEffect8().getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        style.getEffect8().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        style.getEffect8().getTopBorder().getLine().setWidth(4.0);
        style.getEffect8().getTopBorder().getLine().setCompoundType((byte) 1);
        style.getEffect8().getFill().setSpecified((byte) 1);
        style.getEffect8().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect8().getFill().getFillFormat().getColor().setSchemeColor(14);
        style.getShapeAnimation9().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation9().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation9().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation9().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation9().setFontColorType((byte) 1);
        style.getShapeAnimation9().getFontColor().setSchemeColor(13);
        style.getShapeAnimation9().setBold((byte) 1);
        style.getShapeAnimation10().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation10().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation10().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation10().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation10().setFontColorType((byte) 1);
        style.getShapeAnimation10().getFontColor().setSchemeColor(13);
        style.getShapeAnimation10().setBold((byte) 1);
        style.getShapeAnimation11().setFontReferenceIndex((byte) 2);
        style.getShapeAnimation11().getFontReferenceColor().setRed(0.0F);
        style.getShapeAnimation11().getFontReferenceColor().setGreen(0.0F);
        style.getShapeAnimation11().getFontReferenceColor().setBlue(0.0F);
        style.getShapeAnimation11().setFontColorType((byte) 1);
        style.getShapeAnimation11().getFontColor().setSchemeColor(14);
        style.getShapeAnimation11().setBold((byte) 1);
        style.getEffect11().getBottomBorder().setSpecified((byte) 1);
        style.getEffect11().getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        style.getEffect11().getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        style.getEffect11().getBottomBorder().getLine().setWidth(2.0);
        style.getEffect11().getBottomBorder().getLine().setCompoundType((byte) 0);
        style.getEffect11().getFill().setSpecified((byte) 1);
        style.getEffect11().getFill().getFillFormat().setFillType((byte) 1);
        // Third use of accent index 9. Changing the accent means editing all three of these lines
        // together.
        style.getEffect11().getFill().getFillFormat().getColor().setSchemeColor(9);
        collection.add(style);
        return style;
    }

    /**
     * Uses the same font block on getShapeAnimation1, but otherwise lays out borders and fills
     * differently from the Medium Style 3 factories. It writes no accent-specific index: every
     * scheme color set in this method is 13. Tints are varied through transform values of 0.2F and
     * 0.4F instead.
     */
    private static TableStyle createMediumStyle4(StyleCollection collection) {
        TableStyle style = new TableStyle(collection, new StyleGuid("D7AC3CCA-C797-4891-BE02-D94E43425B78"), "Medium Style 4");
        WholeTableFormat textStyle = style.getShapeAnimation1();
        textStyle.setFontReferenceIndex((byte) 2);
        textStyle.getFontReferenceColor().setRed(0.0F);
        textStyle.getFontReferenceColor().setGreen(0.0F);
        textStyle.getFontReferenceColor().setBlue(0.0F);
        textStyle.setFontColorType((byte) 1);
        textStyle.getFontColor().setSchemeColor(13);
        // Here all six getEffect1 borders are set identically: fill type 1, scheme color 13, width
        // 1.0 and compound type 0. None of them is left at the bare fill type 0 used by the Medium
        // Style 3 factories.
        TableStyleParts cellStyle = style.getEffect1();
        cellStyle.getLeftBorder().setSpecified((byte) 1);
        cellStyle.getLeftBorder().getLine().getLineFill().setFillType((byte) 1);
        cellStyle.getLeftBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        cellStyle.getLeftBorder().getLine().setWidth(1.0);
        cellStyle.getLeftBorder().getLine().setCompoundType((byte) 0);
        cellStyle.getRightBorder().setSpecified((byte) 1);
        cellStyle.getRightBorder().getLine().getLineFill().setFillType((byte) 1);
        cellStyle.getRightBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        cellStyle.getRightBorder().getLine().setWidth(1.0);
        cellStyle.getRightBorder().getLine().setCompoundType((byte) 0);
        cellStyle.getTopBorder().setSpecified((byte) 1);
        cellStyle.getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        cellStyle.getTopBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        cellStyle.getTopBorder().getLine().setWidth(1.0);
        cellStyle.getTopBorder().getLine().setCompoundType((byte) 0);
        cellStyle.getBottomBorder().setSpecified((byte) 1);
        cellStyle.getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        cellStyle.getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        cellStyle.getBottomBorder().getLine().setWidth(1.0);
        cellStyle.getBottomBorder().getLine().setCompoundType((byte) 0);
        // The inside borders are colored too, so cell dividers are drawn with the same 1.0-width,
        // color 13 line as the outer edges.
        cellStyle.getInsideHorizontalBorder().setSpecified((byte) 1);
        cellStyle.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte) 1);
        cellStyle.getInsideHorizontalBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        cellStyle.getInsideHorizontalBorder().getLine().setWidth(1.0);
        cellStyle.getInsideHorizontalBorder().getLine().setCompoundType((byte) 0);
        cellStyle.getInsideVerticalBorder().setSpecified((byte) 1);
        cellStyle.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte) 1);
        cellStyle.getInsideVerticalBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        cellStyle.getInsideVerticalBorder().getLine().setWidth(1.0);
        cellStyle.getInsideVerticalBorder().getLine().setCompoundType((byte) 0);
        // Unlike the Medium Style 3 presets, the getEffect1 fill carries a transform. It uses
        // scheme color 13 plus add(0, 0.2F) rather than a plain color 14.
        cellStyle.getFill().setSpecified((byte) 1);
        cellStyle.getFill().getFillFormat().setFillType((byte) 1);
        cellStyle.getFill().getFillFormat().getColor().setSchemeColor(13);
        cellStyle.getFill().getFillFormat().getColor().getTransforms().add(0, 0.2F);
        // getEffect2 and getEffect4 use the same color 13 as the getEffect1 fill, but with
        // transform value 0.4F instead of 0.2F. This makes them the only 0.4F entries in this
        // class.
        style.getEffect2().getFill().setSpecified((byte) 1);
        style.getEffect2().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect2().getFill().getFillFormat().getColor().setSchemeColor(13);
        style.getEffect2().getFill().getFillFormat().getColor().getTransforms().add(0, 0.4F);
        style.getEffect4().getFill().setSpecified((byte) 1);
        style.getEffect4().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect4().getFill().getFillFormat().getColor().setSchemeColor(13);
        style.getEffect4().getFill().getFillFormat().getColor().getTransforms().add(0, 0.4F);
        // getShapeAnimation6, 7 and 8 get only bold. No font reference index or font color is
        // written for them, unlike in the Medium Style 3 factories.
        style.getShapeAnimation6().setBold((byte) 1);
        style.getShapeAnimation7().setBold((byte) 1);
        style.getShapeAnimation8().setBold((byte) 1);
        // The getEffect8 top border here uses width 2.0 and compound type 0, not the 4.0 and 1
        // used by the Medium Style 3 presets.
        style.getEffect8().getTopBorder().setSpecified((byte) 1);
        style.getEffect8().getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        style.getEffect8().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(13);
        style.getEffect8().getTopBorder().getLine().setWidth(2.0);
        style.getEffect8().getTopBorder().getLine().setCompoundType((byte) 0);
        // The getEffect8 fill is color 13 with a 0.2F transform, the same as the getEffect1 fill.
        style.getEffect8().getFill().setSpecified((byte) 1);
        style.getEffect8().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect8().getFill().getFillFormat().getColor().setSchemeColor(13);
        style.getEffect8().getFill().getFillFormat().getColor().getTransforms().add(0, 0.2F);
        // getShapeAnimation11 gets only bold. getShapeAnimation9 and 10 are not touched at all in
        // this preset.
        style.getShapeAnimation11().setBold((byte) 1);
        // getEffect11 gets a fill of color 13 with a 0.2F transform and no bottom border.
        // getEffect6 and getEffect7 receive no fill in this preset.
        style.getEffect11().getFill().setSpecified((byte) 1);
        style.getEffect11().getFill().getFillFormat().setFillType((byte) 1);
        style.getEffect11().getFill().getFillFormat().getColor().setSchemeColor(13);
        style.getEffect11().getFill().getFillFormat().getColor().getTransforms().add(0, 0.2F);
        // The style is registered after its last property is written and returned by reference,
        // the same ending as the other three factories.
        collection.add(style);
        return style;
    }

}
