/*
 * Builds four table style presets as SlideEffects objects, each with a fixed Guid and display
 * name, fills in their text slots (getShapeAnimationN) and cell slots (getEffectN), then adds each
 * one to the StyleCollection passed in and returns it. Every builder takes the same path:
 * construct the style, configure text slot 1 and cell slot 1 through short local aliases,
 * configure the other numbered slots through chained getters, then add and return. The three
 * accent builders repeat the base builder step for step, with two differences: they set an
 * explicit zero RGB on text slot 1, and they use scheme index 4, 5 or 6 where the base uses 13 for
 * the fills of cell slots 6, 7 and 11. The builders share no state apart from the collection
 * argument, so they can run in any order.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.drawing.tables.ms.System.Guid;

class TableStylePresets {
    /**
     * Builds the base preset. Text slots 1, 6 to 11 and cell slots 1, 2, 4, 6, 7, 8 and 11 are
     * configured. Text slots 2 to 5 and cell slots 3, 5, 9 and 10 are never touched, so they keep
     * whatever state the SlideEffects constructor gives them. The returned object is the same
     * instance that was added to styles.
     */
    private static SlideEffects createMediumStyle3(StyleCollection styles) {
        // The collection goes to the constructor and is also added to explicitly at the end, so
        // the style is linked to styles before any slot is configured but is only added once every
        // setter has run.
        SlideEffects style = new SlideEffects(styles,
                new Guid("8EC20E35-A176-4012-BC5E-935CFFF8708E"), "Medium Style 3"); //$NON-NLS-1$ //$NON-NLS-2$
        // The alias only shortens the getter chain. Every setter below acts on the object that
        // getShapeAnimation1 returns.
        TextStyle textStyle = style.getShapeAnimation1();
        // Bold and italic take byte codes rather than booleans. Every text slot in this file that
        // sets them uses the same pair, bold 2 and italic 1.
        textStyle.setBold((byte) 2);
        textStyle.setItalic((byte) 1);
        // Unlike the accent builders, the base preset sets only a scheme colour on text slot 1 and
        // no RGB values. Slot 1 also never receives setApplied, in any builder.
        textStyle.getColor().setSchemeIndex(13);
        // Cell slot 1 is the only slot where all six borders and the fill are configured. The
        // left, right and both inside borders only get fill type 0, while the top and bottom
        // borders get fill type 1 with a colour, width and line style.
        CellStyle cellStyle = style.getEffect1();
        cellStyle.getLeftBorder().setApplied((byte) 1);
        cellStyle.getLeftBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getRightBorder().setApplied((byte) 1);
        cellStyle.getRightBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getTopBorder().setApplied((byte) 1);
        // The top border uses fill type 1, scheme colour 13, width 2.0 and line style 0. The
        // bottom border below repeats exactly these four values.
        cellStyle.getTopBorder().getLine().getFill().setFillType((byte) 1);
        cellStyle.getTopBorder().getLine().getFill().getColor().setSchemeIndex(13);
        cellStyle.getTopBorder().getLine().setWidth(2.0);
        cellStyle.getTopBorder().getLine().setLineStyle((byte) 0);
        cellStyle.getBottomBorder().setApplied((byte) 1);
        cellStyle.getBottomBorder().getLine().getFill().setFillType((byte) 1);
        cellStyle.getBottomBorder().getLine().getFill().getColor().setSchemeIndex(13);
        cellStyle.getBottomBorder().getLine().setWidth(2.0);
        cellStyle.getBottomBorder().getLine().setLineStyle((byte) 0);
        // The inside horizontal and vertical borders are marked applied with fill type 0, the same
        // as the left and right edges.
        cellStyle.getInsideHorizontalBorder().setApplied((byte) 1);
        cellStyle.getInsideHorizontalBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getInsideVerticalBorder().setApplied((byte) 1);
        cellStyle.getInsideVerticalBorder().getLine().getFill().setFillType((byte) 0);
        // The slot 1 fill uses scheme index 14, while its top and bottom borders use 13.
        cellStyle.getFillStyle().setApplied((byte) 1);
        cellStyle.getFillStyle().getFill().setFillType((byte) 1);
        cellStyle.getFillStyle().getFill().getColor().setSchemeIndex(14);
        // Cell slots 2 and 4 get identical fills: type 1, scheme 13, plus one transform entry
        // added as (0, 0.2f). The entry is added after the scheme index is set, and that same
        // order is kept in every builder.
        style.getEffect2().getFillStyle().setApplied((byte) 1);
        style.getEffect2().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect2().getFillStyle().getFill().getColor().setSchemeIndex(13);
        style.getEffect2().getFillStyle().getFill().getColor().getTransforms().add(0, 0.2f);
        style.getEffect4().getFillStyle().setApplied((byte) 1);
        style.getEffect4().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect4().getFillStyle().getFill().getColor().setSchemeIndex(13);
        style.getEffect4().getFillStyle().getFill().getColor().getTransforms().add(0, 0.2f);
        // Text slot 6 sets both an RGB of 0,0,0 and scheme index 14 on the same style, then is
        // marked applied. Text slots 7, 9, 10 and 11 repeat this sequence, differing only in the
        // scheme index.
        style.getShapeAnimation6().setBold((byte) 2);
        style.getShapeAnimation6().getRgbColor().setRed(0f);
        style.getShapeAnimation6().getRgbColor().setGreen(0f);
        style.getShapeAnimation6().getRgbColor().setBlue(0f);
        style.getShapeAnimation6().setItalic((byte) 1);
        style.getShapeAnimation6().getColor().setSchemeIndex(14);
        style.getShapeAnimation6().setApplied((byte) 1);
        // In the base preset the cell slot 6 fill uses scheme index 13. This index, together with
        // those of cell slots 7 and 11, is what each accent builder replaces.
        style.getEffect6().getFillStyle().setApplied((byte) 1);
        style.getEffect6().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect6().getFillStyle().getFill().getColor().setSchemeIndex(13);
        // Text slot 7 matches text slot 6 value for value: bold 2, RGB zero, italic 1, scheme 14,
        // applied.
        style.getShapeAnimation7().setBold((byte) 2);
        style.getShapeAnimation7().getRgbColor().setRed(0f);
        style.getShapeAnimation7().getRgbColor().setGreen(0f);
        style.getShapeAnimation7().getRgbColor().setBlue(0f);
        style.getShapeAnimation7().setItalic((byte) 1);
        style.getShapeAnimation7().getColor().setSchemeIndex(14);
        style.getShapeAnimation7().setApplied((byte) 1);
        // The cell slot 7 fill mirrors cell slot 6, so both take the same scheme index in every
        // builder.
        style.getEffect7().getFillStyle().setApplied((byte) 1);
        style.getEffect7().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect7().getFillStyle().getFill().getColor().setSchemeIndex(13);
        // Text slot 8 is only marked applied. No bold, italic or colour is set on it, so those
        // fields keep their constructed values.
        style.getShapeAnimation8().setApplied((byte) 1);
        // Only the top border of cell slot 8 is configured, and it is the only border in the file
        // with width 4.0 and line style 1. Every other coloured border uses 2.0 and 0.
        style.getEffect8().getTopBorder().setApplied((byte) 1);
        style.getEffect8().getTopBorder().getLine().getFill().setFillType((byte) 1);
        style.getEffect8().getTopBorder().getLine().getFill().getColor().setSchemeIndex(13);
        style.getEffect8().getTopBorder().getLine().setWidth(4.0);
        style.getEffect8().getTopBorder().getLine().setLineStyle((byte) 1);
        // The cell slot 8 fill uses scheme index 14 in all four builders. It is unaffected by the
        // accent colour.
        style.getEffect8().getFillStyle().setApplied((byte) 1);
        style.getEffect8().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect8().getFillStyle().getFill().getColor().setSchemeIndex(14);
        // Text slots 9 and 10 take scheme index 13 for their text colour, while text slots 6, 7
        // and 11 take 14. This split is the same in every builder.
        style.getShapeAnimation9().setBold((byte) 2);
        style.getShapeAnimation9().getRgbColor().setRed(0f);
        style.getShapeAnimation9().getRgbColor().setGreen(0f);
        style.getShapeAnimation9().getRgbColor().setBlue(0f);
        style.getShapeAnimation9().setItalic((byte) 1);
        style.getShapeAnimation9().getColor().setSchemeIndex(13);
        style.getShapeAnimation9().setApplied((byte) 1);
        style.getShapeAnimation10().setBold((byte) 2);
        style.getShapeAnimation10().getRgbColor().setRed(0f);
        style.getShapeAnimation10().getRgbColor().setGreen(0f);
        style.getShapeAnimation10().getRgbColor().setBlue(0f);
        style.getShapeAnimation10().setItalic((byte) 1);
        style.getShapeAnimation10().getColor().setSchemeIndex(13);
        style.getShapeAnimation10().setApplied((byte) 1);
        // Text slot 11 repeats the slot 6 sequence, including scheme index 14.
        style.getShapeAnimation11().setBold((byte) 2);
        style.getShapeAnimation11().getRgbColor().setRed(0f);
        style.getShapeAnimation11().getRgbColor().setGreen(0f);
        style.getShapeAnimation11().getRgbColor().setBlue(0f);
        style.getShapeAnimation11().setItalic((byte) 1);
        style.getShapeAnimation11().getColor().setSchemeIndex(14);
        style.getShapeAnimation11().setApplied((byte) 1);
        // Only the bottom border of cell slot 11 is configured, with the same values as the slot 1
        // top and bottom borders (scheme 13, width 2.0, style 0).
        style.getEffect11().getBottomBorder().setApplied((byte) 1);
        style.getEffect11().getBottomBorder().getLine().getFill().setFillType((byte) 1);
        style.getEffect11().getBottomBorder().getLine().getFill().getColor().setSchemeIndex(13);
        style.getEffect11().getBottomBorder().getLine().setWidth(2.0);
        style.getEffect11().getBottomBorder().getLine().setLineStyle((byte) 0);
        // In the base preset the cell slot 11 fill uses scheme 13, the same as its bottom border.
        // The accent builders change only the fill index.
        style.getEffect11().getFillStyle().setApplied((byte) 1);
        style.getEffect11().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect11().getFillStyle().getFill().getColor().setSchemeIndex(13);
        // No check is made for an existing entry with the same Guid, so each call builds and adds
        // a new instance. If styles is null, a NullPointerException is thrown no later than this
        // call.
        styles.add(style);
        return style;
    }

    /**
     * Accent 1 variant. It matches the base builder except for two things: text slot 1 gets an
     * explicit RGB of 0,0,0, and the fills of cell slots 6, 7 and 11 use scheme index 4 instead of
     * 13. Because each builder spells out its full sequence, a change to a shared value, such as
     * the cell slot 8 border width, has to be repeated in all four methods.
     */
    private static SlideEffects createMediumStyle3Accent1(StyleCollection styles) {
        SlideEffects style = new SlideEffects(styles,
                new Guid("6E25E649-3F16-4E02-A733-19D2CDBF48F0"), "Medium Style 3 - Accent 1"); //$NON-NLS-1$ //$NON-NLS-2$
        TextStyle textStyle = style.getShapeAnimation1();
        textStyle.setBold((byte) 2);
        // Here text slot 1 gets an RGB of 0,0,0 as well as scheme index 13. The base builder sets
        // only the scheme index on this slot.
        textStyle.getRgbColor().setRed(0f);
        textStyle.getRgbColor().setGreen(0f);
        textStyle.getRgbColor().setBlue(0f);
        textStyle.setItalic((byte) 1);
        textStyle.getColor().setSchemeIndex(13);
        // The cell slot 1 borders and fill are the same as in the base preset: left, right and
        // inside borders with fill type 0, top and bottom borders with scheme 13, width 2.0 and
        // style 0, and a fill with scheme 14.
        CellStyle cellStyle = style.getEffect1();
        cellStyle.getLeftBorder().setApplied((byte) 1);
        cellStyle.getLeftBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getRightBorder().setApplied((byte) 1);
        cellStyle.getRightBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getTopBorder().setApplied((byte) 1);
        cellStyle.getTopBorder().getLine().getFill().setFillType((byte) 1);
        cellStyle.getTopBorder().getLine().getFill().getColor().setSchemeIndex(13);
        cellStyle.getTopBorder().getLine().setWidth(2.0);
        cellStyle.getTopBorder().getLine().setLineStyle((byte) 0);
        cellStyle.getBottomBorder().setApplied((byte) 1);
        cellStyle.getBottomBorder().getLine().getFill().setFillType((byte) 1);
        cellStyle.getBottomBorder().getLine().getFill().getColor().setSchemeIndex(13);
        cellStyle.getBottomBorder().getLine().setWidth(2.0);
        cellStyle.getBottomBorder().getLine().setLineStyle((byte) 0);
        cellStyle.getInsideHorizontalBorder().setApplied((byte) 1);
        cellStyle.getInsideHorizontalBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getInsideVerticalBorder().setApplied((byte) 1);
        cellStyle.getInsideVerticalBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getFillStyle().setApplied((byte) 1);
        cellStyle.getFillStyle().getFill().setFillType((byte) 1);
        cellStyle.getFillStyle().getFill().getColor().setSchemeIndex(14);
        // Cell slots 2 and 4 keep the base values here, scheme 13 with the (0, 0.2f) transform
        // entry, and do not follow the accent index.
        style.getEffect2().getFillStyle().setApplied((byte) 1);
        style.getEffect2().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect2().getFillStyle().getFill().getColor().setSchemeIndex(13);
        style.getEffect2().getFillStyle().getFill().getColor().getTransforms().add(0, 0.2f);
        style.getEffect4().getFillStyle().setApplied((byte) 1);
        style.getEffect4().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect4().getFillStyle().getFill().getColor().setSchemeIndex(13);
        style.getEffect4().getFillStyle().getFill().getColor().getTransforms().add(0, 0.2f);
        style.getShapeAnimation6().setBold((byte) 2);
        style.getShapeAnimation6().getRgbColor().setRed(0f);
        style.getShapeAnimation6().getRgbColor().setGreen(0f);
        style.getShapeAnimation6().getRgbColor().setBlue(0f);
        style.getShapeAnimation6().setItalic((byte) 1);
        style.getShapeAnimation6().getColor().setSchemeIndex(14);
        style.getShapeAnimation6().setApplied((byte) 1);
        style.getEffect6().getFillStyle().setApplied((byte) 1);
        style.getEffect6().getFillStyle().getFill().setFillType((byte) 1);
        // Scheme index 4 replaces the base value 13. This is the first of the three fills that
        // carry this variant's accent.
        style.getEffect6().getFillStyle().getFill().getColor().setSchemeIndex(4);
        style.getShapeAnimation7().setBold((byte) 2);
        style.getShapeAnimation7().getRgbColor().setRed(0f);
        style.getShapeAnimation7().getRgbColor().setGreen(0f);
        style.getShapeAnimation7().getRgbColor().setBlue(0f);
        style.getShapeAnimation7().setItalic((byte) 1);
        style.getShapeAnimation7().getColor().setSchemeIndex(14);
        style.getShapeAnimation7().setApplied((byte) 1);
        style.getEffect7().getFillStyle().setApplied((byte) 1);
        style.getEffect7().getFillStyle().getFill().setFillType((byte) 1);
        // Cell slot 7 uses the same accent index 4 as cell slot 6, so the two stay paired as in
        // the base.
        style.getEffect7().getFillStyle().getFill().getColor().setSchemeIndex(4);
        style.getShapeAnimation8().setApplied((byte) 1);
        style.getEffect8().getTopBorder().setApplied((byte) 1);
        style.getEffect8().getTopBorder().getLine().getFill().setFillType((byte) 1);
        style.getEffect8().getTopBorder().getLine().getFill().getColor().setSchemeIndex(13);
        // The cell slot 8 top border keeps width 4.0, line style 1 and scheme 13, unchanged from
        // the base.
        style.getEffect8().getTopBorder().getLine().setWidth(4.0);
        style.getEffect8().getTopBorder().getLine().setLineStyle((byte) 1);
        style.getEffect8().getFillStyle().setApplied((byte) 1);
        style.getEffect8().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect8().getFillStyle().getFill().getColor().setSchemeIndex(14);
        // Text slots 9 to 11 are the same as in the base: 13 for slots 9 and 10, 14 for slot 11,
        // all with RGB zero and marked applied.
        style.getShapeAnimation9().setBold((byte) 2);
        style.getShapeAnimation9().getRgbColor().setRed(0f);
        style.getShapeAnimation9().getRgbColor().setGreen(0f);
        style.getShapeAnimation9().getRgbColor().setBlue(0f);
        style.getShapeAnimation9().setItalic((byte) 1);
        style.getShapeAnimation9().getColor().setSchemeIndex(13);
        style.getShapeAnimation9().setApplied((byte) 1);
        style.getShapeAnimation10().setBold((byte) 2);
        style.getShapeAnimation10().getRgbColor().setRed(0f);
        style.getShapeAnimation10().getRgbColor().setGreen(0f);
        style.getShapeAnimation10().getRgbColor().setBlue(0f);
        style.getShapeAnimation10().setItalic((byte) 1);
        style.getShapeAnimation10().getColor().setSchemeIndex(13);
        style.getShapeAnimation10().setApplied((byte) 1);
        style.getShapeAnimation11().setBold((byte) 2);
        style.getShapeAnimation11().getRgbColor().setRed(0f);
        style.getShapeAnimation11().getRgbColor().setGreen(0f);
        style.getShapeAnimation11().getRgbColor().setBlue(0f);
        style.getShapeAnimation11().setItalic((byte) 1);
        style.getShapeAnimation11().getColor().setSchemeIndex(14);
        style.getShapeAnimation11().setApplied((byte) 1);
        style.getEffect11().getBottomBorder().setApplied((byte) 1);
        style.getEffect11().getBottomBorder().getLine().getFill().setFillType((byte) 1);
        style.getEffect11().getBottomBorder().getLine().getFill().getColor().setSchemeIndex(13);
        style.getEffect11().getBottomBorder().getLine().setWidth(2.0);
        style.getEffect11().getBottomBorder().getLine().setLineStyle((byte) 0);
        style.getEffect11().getFillStyle().setApplied((byte) 1);
        style.getEffect11().getFillStyle().getFill().setFillType((byte) 1);
        // Scheme index 4 is the third accent fill. The cell slot 11 bottom border above still uses
        // 13.
        style.getEffect11().getFillStyle().getFill().getColor().setSchemeIndex(4);
        // Added only after every slot is configured, with no check for a duplicate Guid, so
        // repeated calls add separate instances.
        styles.add(style);
        return style;
    }

    /**
     * Accent 2 variant. It matches the Accent 1 builder line for line, except that the fills of
     * cell slots 6, 7 and 11 use scheme index 5. For example, cell slot 6 gets 5 here, 4 in Accent
     * 1 and 13 in the base.
     */
    private static SlideEffects createMediumStyle3Accent2(StyleCollection styles) {
        SlideEffects style = new SlideEffects(styles,
                new Guid("85BE263C-DBD7-4A20-BB59-AAB30ACAA65A"), "Medium Style 3 - Accent 2"); //$NON-NLS-1$ //$NON-NLS-2$
        TextStyle textStyle = style.getShapeAnimation1();
        textStyle.setBold((byte) 2);
        // As in the other accent builders, text slot 1 gets an explicit RGB of 0,0,0 before its
        // scheme index 13.
        textStyle.getRgbColor().setRed(0f);
        textStyle.getRgbColor().setGreen(0f);
        textStyle.getRgbColor().setBlue(0f);
        textStyle.setItalic((byte) 1);
        textStyle.getColor().setSchemeIndex(13);
        // The cell slot 1 configuration is the same as in the base and Accent 1. None of its
        // values depend on the accent.
        CellStyle cellStyle = style.getEffect1();
        cellStyle.getLeftBorder().setApplied((byte) 1);
        cellStyle.getLeftBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getRightBorder().setApplied((byte) 1);
        cellStyle.getRightBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getTopBorder().setApplied((byte) 1);
        cellStyle.getTopBorder().getLine().getFill().setFillType((byte) 1);
        cellStyle.getTopBorder().getLine().getFill().getColor().setSchemeIndex(13);
        cellStyle.getTopBorder().getLine().setWidth(2.0);
        cellStyle.getTopBorder().getLine().setLineStyle((byte) 0);
        cellStyle.getBottomBorder().setApplied((byte) 1);
        cellStyle.getBottomBorder().getLine().getFill().setFillType((byte) 1);
        cellStyle.getBottomBorder().getLine().getFill().getColor().setSchemeIndex(13);
        cellStyle.getBottomBorder().getLine().setWidth(2.0);
        cellStyle.getBottomBorder().getLine().setLineStyle((byte) 0);
        cellStyle.getInsideHorizontalBorder().setApplied((byte) 1);
        cellStyle.getInsideHorizontalBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getInsideVerticalBorder().setApplied((byte) 1);
        cellStyle.getInsideVerticalBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getFillStyle().setApplied((byte) 1);
        cellStyle.getFillStyle().getFill().setFillType((byte) 1);
        cellStyle.getFillStyle().getFill().getColor().setSchemeIndex(14);
        // The cell slot 2 and 4 fills stay at scheme 13 with the (0, 0.2f) transform entry, the
        // same as in every other builder.
        style.getEffect2().getFillStyle().setApplied((byte) 1);
        style.getEffect2().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect2().getFillStyle().getFill().getColor().setSchemeIndex(13);
        style.getEffect2().getFillStyle().getFill().getColor().getTransforms().add(0, 0.2f);
        style.getEffect4().getFillStyle().setApplied((byte) 1);
        style.getEffect4().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect4().getFillStyle().getFill().getColor().setSchemeIndex(13);
        style.getEffect4().getFillStyle().getFill().getColor().getTransforms().add(0, 0.2f);
        style.getShapeAnimation6().setBold((byte) 2);
        style.getShapeAnimation6().getRgbColor().setRed(0f);
        style.getShapeAnimation6().getRgbColor().setGreen(0f);
        style.getShapeAnimation6().getRgbColor().setBlue(0f);
        style.getShapeAnimation6().setItalic((byte) 1);
        style.getShapeAnimation6().getColor().setSchemeIndex(14);
        style.getShapeAnimation6().setApplied((byte) 1);
        style.getEffect6().getFillStyle().setApplied((byte) 1);
        style.getEffect6().getFillStyle().getFill().setFillType((byte) 1);
        // Scheme index 5 replaces 13 for the cell slot 6 fill. It is the first of this variant's
        // three accent fills.
        style.getEffect6().getFillStyle().getFill().getColor().setSchemeIndex(5);
        style.getShapeAnimation7().setBold((byte) 2);
        style.getShapeAnimation7().getRgbColor().setRed(0f);
        style.getShapeAnimation7().getRgbColor().setGreen(0f);
        style.getShapeAnimation7().getRgbColor().setBlue(0f);
        style.getShapeAnimation7().setItalic((byte) 1);
        style.getShapeAnimation7().getColor().setSchemeIndex(14);
        style.getShapeAnimation7().setApplied((byte) 1);
        style.getEffect7().getFillStyle().setApplied((byte) 1);
        style.getEffect7().getFillStyle().getFill().setFillType((byte) 1);
        // Cell slot 7 carries the same index 5, keeping it paired with cell slot 6.
        style.getEffect7().getFillStyle().getFill().getColor().setSchemeIndex(5);
        style.getShapeAnimation8().setApplied((byte) 1);
        // The cell slot 8 top border and fill (4.0, style 1, scheme 13, fill 14) are the same as
        // in the base.
        style.getEffect8().getTopBorder().setApplied((byte) 1);
        style.getEffect8().getTopBorder().getLine().getFill().setFillType((byte) 1);
        style.getEffect8().getTopBorder().getLine().getFill().getColor().setSchemeIndex(13);
        style.getEffect8().getTopBorder().getLine().setWidth(4.0);
        style.getEffect8().getTopBorder().getLine().setLineStyle((byte) 1);
        style.getEffect8().getFillStyle().setApplied((byte) 1);
        style.getEffect8().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect8().getFillStyle().getFill().getColor().setSchemeIndex(14);
        style.getShapeAnimation9().setBold((byte) 2);
        style.getShapeAnimation9().getRgbColor().setRed(0f);
        style.getShapeAnimation9().getRgbColor().setGreen(0f);
        style.getShapeAnimation9().getRgbColor().setBlue(0f);
        style.getShapeAnimation9().setItalic((byte) 1);
        style.getShapeAnimation9().getColor().setSchemeIndex(13);
        style.getShapeAnimation9().setApplied((byte) 1);
        style.getShapeAnimation10().setBold((byte) 2);
        style.getShapeAnimation10().getRgbColor().setRed(0f);
        style.getShapeAnimation10().getRgbColor().setGreen(0f);
        style.getShapeAnimation10().getRgbColor().setBlue(0f);
        style.getShapeAnimation10().setItalic((byte) 1);
        style.getShapeAnimation10().getColor().setSchemeIndex(13);
        style.getShapeAnimation10().setApplied((byte) 1);
        style.getShapeAnimation11().setBold((byte) 2);
        style.getShapeAnimation11().getRgbColor().setRed(0f);
        style.getShapeAnimation11().getRgbColor().setGreen(0f);
        style.getShapeAnimation11().getRgbColor().setBlue(0f);
        style.getShapeAnimation11().setItalic((byte) 1);
        style.getShapeAnimation11().getColor().setSchemeIndex(14);
        style.getShapeAnimation11().setApplied((byte) 1);
        // The cell slot 11 bottom border keeps scheme 13 and width 2.0. Only the fill below takes
        // the accent.
        style.getEffect11().getBottomBorder().setApplied((byte) 1);
        style.getEffect11().getBottomBorder().getLine().getFill().setFillType((byte) 1);
        style.getEffect11().getBottomBorder().getLine().getFill().getColor().setSchemeIndex(13);
        style.getEffect11().getBottomBorder().getLine().setWidth(2.0);
        style.getEffect11().getBottomBorder().getLine().setLineStyle((byte) 0);
        style.getEffect11().getFillStyle().setApplied((byte) 1);
        style.getEffect11().getFillStyle().getFill().setFillType((byte) 1);
        // Scheme index 5 is the third accent fill, matching cell slots 6 and 7.
        style.getEffect11().getFillStyle().getFill().getColor().setSchemeIndex(5);
        // Added only after configuration. There is no duplicate check, and a null collection
        // throws no later than this call.
        styles.add(style);
        return style;
    }

    /**
     * Accent 3 variant. It matches the Accent 1 and Accent 2 builders except that the fills of
     * cell slots 6, 7 and 11 use scheme index 6. Across the four builders those three fills
     * therefore take 13, 4, 5 and 6, and every other value is the same.
     */
    private static SlideEffects createMediumStyle3Accent3(StyleCollection styles) {
        SlideEffects style = new SlideEffects(styles,
                new Guid("EB344D84-9AFB-497E-A393-DC336BA19D2E"), "Medium Style 3 - Accent 3"); //$NON-NLS-1$ //$NON-NLS-2$
        TextStyle textStyle = style.getShapeAnimation1();
        textStyle.setBold((byte) 2);
        // Text slot 1 gets RGB 0,0,0 and scheme 13, as in the other two accent builders.
        textStyle.getRgbColor().setRed(0f);
        textStyle.getRgbColor().setGreen(0f);
        textStyle.getRgbColor().setBlue(0f);
        textStyle.setItalic((byte) 1);
        textStyle.getColor().setSchemeIndex(13);
        // The cell slot 1 borders and fill are the same as in every other builder.
        CellStyle cellStyle = style.getEffect1();
        cellStyle.getLeftBorder().setApplied((byte) 1);
        cellStyle.getLeftBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getRightBorder().setApplied((byte) 1);
        cellStyle.getRightBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getTopBorder().setApplied((byte) 1);
        cellStyle.getTopBorder().getLine().getFill().setFillType((byte) 1);
        cellStyle.getTopBorder().getLine().getFill().getColor().setSchemeIndex(13);
        cellStyle.getTopBorder().getLine().setWidth(2.0);
        cellStyle.getTopBorder().getLine().setLineStyle((byte) 0);
        cellStyle.getBottomBorder().setApplied((byte) 1);
        cellStyle.getBottomBorder().getLine().getFill().setFillType((byte) 1);
        cellStyle.getBottomBorder().getLine().getFill().getColor().setSchemeIndex(13);
        cellStyle.getBottomBorder().getLine().setWidth(2.0);
        cellStyle.getBottomBorder().getLine().setLineStyle((byte) 0);
        cellStyle.getInsideHorizontalBorder().setApplied((byte) 1);
        cellStyle.getInsideHorizontalBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getInsideVerticalBorder().setApplied((byte) 1);
        cellStyle.getInsideVerticalBorder().getLine().getFill().setFillType((byte) 0);
        cellStyle.getFillStyle().setApplied((byte) 1);
        cellStyle.getFillStyle().getFill().setFillType((byte) 1);
        cellStyle.getFillStyle().getFill().getColor().setSchemeIndex(14);
        // The cell slot 2 and 4 fills keep scheme 13 and the (0, 0.2f) transform entry here as
        // well.
        style.getEffect2().getFillStyle().setApplied((byte) 1);
        style.getEffect2().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect2().getFillStyle().getFill().getColor().setSchemeIndex(13);
        style.getEffect2().getFillStyle().getFill().getColor().getTransforms().add(0, 0.2f);
        style.getEffect4().getFillStyle().setApplied((byte) 1);
        style.getEffect4().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect4().getFillStyle().getFill().getColor().setSchemeIndex(13);
        style.getEffect4().getFillStyle().getFill().getColor().getTransforms().add(0, 0.2f);
        style.getShapeAnimation6().setBold((byte) 2);
        style.getShapeAnimation6().getRgbColor().setRed(0f);
        style.getShapeAnimation6().getRgbColor().setGreen(0f);
        style.getShapeAnimation6().getRgbColor().setBlue(0f);
        style.getShapeAnimation6().setItalic((byte) 1);
        style.getShapeAnimation6().getColor().setSchemeIndex(14);
        style.getShapeAnimation6().setApplied((byte) 1);
        style.getEffect6().getFillStyle().setApplied((byte) 1);
        style.getEffect6().getFillStyle().getFill().setFillType((byte) 1);
        // Scheme index 6 replaces 13 for the cell slot 6 fill.
        style.getEffect6().getFillStyle().getFill().getColor().setSchemeIndex(6);
        style.getShapeAnimation7().setBold((byte) 2);
        style.getShapeAnimation7().getRgbColor().setRed(0f);
        style.getShapeAnimation7().getRgbColor().setGreen(0f);
        style.getShapeAnimation7().getRgbColor().setBlue(0f);
        style.getShapeAnimation7().setItalic((byte) 1);
        style.getShapeAnimation7().getColor().setSchemeIndex(14);
        style.getShapeAnimation7().setApplied((byte) 1);
        style.getEffect7().getFillStyle().setApplied((byte) 1);
        style.getEffect7().getFillStyle().getFill().setFillType((byte) 1);
        // Cell slot 7 carries the same index 6 as cell slot 6.
        style.getEffect7().getFillStyle().getFill().getColor().setSchemeIndex(6);
        style.getShapeAnimation8().setApplied((byte) 1);
        // The cell slot 8 top border and fill are the same as in the base: width 4.0, style 1,
        // scheme 13, fill 14.
        style.getEffect8().getTopBorder().setApplied((byte) 1);
        style.getEffect8().getTopBorder().getLine().getFill().setFillType((byte) 1);
        style.getEffect8().getTopBorder().getLine().getFill().getColor().setSchemeIndex(13);
        style.getEffect8().getTopBorder().getLine().setWidth(4.0);
        style.getEffect8().getTopBorder().getLine().setLineStyle((byte) 1);
        style.getEffect8().getFillStyle().setApplied((byte) 1);
        style.getEffect8().getFillStyle().getFill().setFillType((byte) 1);
        style.getEffect8().getFillStyle().getFill().getColor().setSchemeIndex(14);
        style.getShapeAnimation9().setBold((byte) 2);
        style.getShapeAnimation9().getRgbColor().setRed(0f);
        style.getShapeAnimation9().getRgbColor().setGreen(0f);
        style.getShapeAnimation9().getRgbColor().setBlue(0f);
        style.getShapeAnimation9().setItalic((byte) 1);
        style.getShapeAnimation9().getColor().setSchemeIndex(13);
        style.getShapeAnimation9().setApplied((byte) 1);
        style.getShapeAnimation10().setBold((byte) 2);
        style.getShapeAnimation10().getRgbColor().setRed(0f);
        style.getShapeAnimation10().getRgbColor().setGreen(0f);
        style.getShapeAnimation10().getRgbColor().setBlue(0f);
        style.getShapeAnimation10().setItalic((byte) 1);
        style.getShapeAnimation10().getColor().setSchemeIndex(13);
        style.getShapeAnimation10().setApplied((byte) 1);
        // Text slot 11 keeps scheme 14, the same as text slots 6 and 7.
        style.getShapeAnimation11().setBold((byte) 2);
        style.getShapeAnimation11().getRgbColor().setRed(0f);
        style.getShapeAnimation11().getRgbColor().setGreen(0f);
        style.getShapeAnimation11().getRgbColor().setBlue(0f);
        style.getShapeAnimation11().setItalic((byte) 1);
        style.getShapeAnimation11().getColor().setSchemeIndex(14);
        style.getShapeAnimation11().setApplied((byte) 1);
        style.getEffect11().getBottomBorder().setApplied((byte) 1);
        style.getEffect11().getBottomBorder().getLine().getFill().setFillType((byte) 1);
        style.getEffect11().getBottomBorder().getLine().getFill().getColor().setSchemeIndex(13);
        style.getEffect11().getBottomBorder().getLine().setWidth(2.0);
        style.getEffect11().getBottomBorder().getLine().setLineStyle((byte) 0);
        style.getEffect11().getFillStyle().setApplied((byte) 1);
        style.getEffect11().getFillStyle().getFill().setFillType((byte) 1);
        // Scheme index 6 is the third accent fill. The bottom border above stays at 13.
        style.getEffect11().getFillStyle().getFill().getColor().setSchemeIndex(6);
        // Added only after every slot is set, with no duplicate-Guid check. Each call adds a new
        // instance.
        styles.add(style);
        return style;
    }

}
