/*
 * Builds a set of preset table styles that differ only in their Guid, display name and one accent
 * colour index. Each builder creates a TableStyle tied to the passed StyleCollection, then writes
 * a fixed sequence of settings into the sub-objects its getters return. It calls collection.add
 * last and returns the same object. The builders share no state, so everything they write lives in
 * the new TableStyle or the collection. The accent index is the accent number plus three, from 5
 * for accent 2 up to 9 for accent 6, while index 14 appears unchanged in every builder.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.table.ms.System.Guid;

// Builders for the "Themed Style 2" table styles with accents 2 to 6; each registers its style in the given collection.
class TableStylePresets {

    /**
     * Builds the accent 2 preset, whose accent colour index is 5 (2 plus 3). That index is used in
     * the whole-table fill and text entries and in the four Effect1 row and column fills; every
     * other colour index here is 14. Each call makes a new TableStyle, so two calls yield two
     * objects with the same Guid and name, and how a repeat is treated is up to
     * StyleCollection.add.
     */
    private static TableStyle createThemedStyle2Accent2(StyleCollection collection) {
        // Together with the colour index, the Guid string and the display name are the only values
        // that differ between the five builders; all other calls match line for line.
        TableStyle style = new TableStyle(collection, new Guid("18603FDC-E32A-4AB5-989C-0864C3EAD2B8"), "Themed Style 2 - Accent 2");
        // The fill and text entries of the whole-table part both get type 2, the accent index and
        // priority 3. Elsewhere the Effect1 fills use priority 1, the Effect6 to Effect8 fills use
        // 2, and Effect11's last column uses 3.
        style.getTimeline().getWholeTableFill().setType((byte) 2);
        style.getTimeline().getWholeTableFill().getFill().setColorIndex(5);
        style.getTimeline().getWholeTableFill().setPriority(3);
        style.getTimeline().getWholeTableText().setType((byte) 2);
        style.getTimeline().getWholeTableText().getFill().setColorIndex(5);
        style.getTimeline().getWholeTableText().setPriority(3);
        // format caches the object returned by getShapeAnimation1, so the calls below write
        // through it without repeating the getter.
        WholeTableFormat format = style.getShapeAnimation1();
        format.setShape((byte) 2);
        // Only the left, top and right margins are set to zero; this method never writes the
        // bottom margin.
        format.getMargins().setLeft(0.0f);
        format.getMargins().setTop(0.0f);
        format.getMargins().setRight(0.0f);
        // Weight 1 and spacing colour index 14 finish the first shape-animation entry, and neither
        // value changes with the accent.
        format.setWeight((byte) 1);
        format.getSpacing().setColorIndex(14);
        // parts caches Effect1, the only effect whose first row, last row, first column and last
        // column all take the accent colour. Each of these four entries gets type 2, index 5, one
        // addStop call with arguments 0 and 0.5, and priority 1.
        TableStyleParts parts = style.getEffect1();
        parts.getFirstRow().setType((byte) 2);
        parts.getFirstRow().getFill().setColorIndex(5);
        parts.getFirstRow().getFill().getStops().addStop(0, 0.5f);
        parts.getFirstRow().setPriority(1);
        parts.getLastRow().setType((byte) 2);
        parts.getLastRow().getFill().setColorIndex(5);
        parts.getLastRow().getFill().getStops().addStop(0, 0.5f);
        parts.getLastRow().setPriority(1);
        parts.getFirstColumn().setType((byte) 2);
        parts.getFirstColumn().getFill().setColorIndex(5);
        parts.getFirstColumn().getFill().getStops().addStop(0, 0.5f);
        parts.getFirstColumn().setPriority(1);
        parts.getLastColumn().setType((byte) 2);
        parts.getLastColumn().getFill().setColorIndex(5);
        parts.getLastColumn().getFill().getStops().addStop(0, 0.5f);
        parts.getLastColumn().setPriority(1);
        // The two corner cells and the horizontal border are set to type 1 with a style of 0.
        // Throughout these builders, entries set to type 2 are followed by fill settings, and
        // entries set to type 1 are followed by line or border settings, where anything follows at
        // all.
        parts.getTopRightCell().setType((byte) 1);
        parts.getTopRightCell().getLine().getLineStyle().setStyle((byte) 0);
        parts.getBottomLeftCell().setType((byte) 1);
        parts.getBottomLeftCell().getLine().getLineStyle().setStyle((byte) 0);
        parts.getHorizontalBorder().setType((byte) 1);
        parts.getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        // Effect2 and Effect4 receive identical horizontal-border settings: type 1, vertical
        // border style 1 instead of the 0 used by Effect1, Effect8 and Effect11, inner border
        // colour 14, and one addStop call with arguments 5 and 0.2.
        style.getEffect2().getHorizontalBorder().setType((byte) 1);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().setStyle((byte) 1);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().getInnerBorder().setColorIndex(14);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().getInnerBorder().getStops().addStop(5, 0.2f);
        style.getEffect4().getHorizontalBorder().setType((byte) 1);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().setStyle((byte) 1);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().getInnerBorder().setColorIndex(14);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().getInnerBorder().getStops().addStop(5, 0.2f);
        // Each ShapeAnimation number that appears from here on (6, 7, 8 and 11) is set to type 1
        // just before the Effect with the same number gets a fill in index 14. Effect9, Effect10
        // and Effect12 have no matching ShapeAnimation call.
        style.getShapeAnimation6().setType((byte) 1);
        // Effect6 fills only its first row, Effect7 only its last row, and Effect8 only its first
        // column, each in index 14 at priority 2.
        style.getEffect6().getFirstRow().setType((byte) 2);
        style.getEffect6().getFirstRow().getFill().setColorIndex(14);
        style.getEffect6().getFirstRow().setPriority(2);
        style.getShapeAnimation7().setType((byte) 1);
        style.getEffect7().getLastRow().setType((byte) 2);
        style.getEffect7().getLastRow().getFill().setColorIndex(14);
        style.getEffect7().getLastRow().setPriority(2);
        style.getShapeAnimation8().setType((byte) 1);
        style.getEffect8().getFirstColumn().setType((byte) 2);
        style.getEffect8().getFirstColumn().getFill().setColorIndex(14);
        style.getEffect8().getFirstColumn().setPriority(2);
        // Effect8 also sets its horizontal border to type 1 with vertical border style 0, the same
        // pair used by Effect1 and Effect11.
        style.getEffect8().getHorizontalBorder().setType((byte) 1);
        style.getEffect8().getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        // Effect9 and Effect10 each set one row and the first column to type 1 with line style 0:
        // Effect9 uses the first row and Effect10 the last row. Neither gets any fill.
        style.getEffect9().getFirstRow().setType((byte) 1);
        style.getEffect9().getFirstRow().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect9().getFirstColumn().setType((byte) 1);
        style.getEffect9().getFirstColumn().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect10().getLastRow().setType((byte) 1);
        style.getEffect10().getLastRow().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect10().getFirstColumn().setType((byte) 1);
        style.getEffect10().getFirstColumn().getLine().getLineStyle().setStyle((byte) 0);
        style.getShapeAnimation11().setType((byte) 1);
        // Effect11 is the only effect fill given priority 3 rather than 2, matching the priority
        // of the whole-table entries.
        style.getEffect11().getLastColumn().setType((byte) 2);
        style.getEffect11().getLastColumn().getFill().setColorIndex(14);
        style.getEffect11().getLastColumn().setPriority(3);
        style.getEffect11().getHorizontalBorder().setType((byte) 1);
        style.getEffect11().getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        // Effect12 touches only its last column, setting type 1 and line style 0.
        style.getEffect12().getLastColumn().setType((byte) 1);
        style.getEffect12().getLastColumn().getLine().getLineStyle().setStyle((byte) 0);
        // The explicit add comes after every setting above. The same object is then returned, so
        // the caller holds a reference without having to look it up in the collection.
        collection.add(style);
        return style;
    }

    /**
     * Builds the accent 3 preset with the same sequence of calls as the accent 2 builder; the
     * accent index becomes 6 (3 plus 3).
     */
    private static TableStyle createThemedStyle2Accent3(StyleCollection collection) {
        TableStyle style = new TableStyle(collection, new Guid("306799F8-075E-4A3A-A7F6-7FBC6576F1A4"), "Themed Style 2 - Accent 3");
        style.getTimeline().getWholeTableFill().setType((byte) 2);
        // Index 6 replaces accent 2's index 5 in these two whole-table entries and in the four
        // Effect1 fills, and in no other place.
        style.getTimeline().getWholeTableFill().getFill().setColorIndex(6);
        style.getTimeline().getWholeTableFill().setPriority(3);
        style.getTimeline().getWholeTableText().setType((byte) 2);
        style.getTimeline().getWholeTableText().getFill().setColorIndex(6);
        style.getTimeline().getWholeTableText().setPriority(3);
        // format again caches the first shape-animation entry, whose zero margins, weight 1 and
        // spacing colour 14 do not depend on the accent.
        WholeTableFormat format = style.getShapeAnimation1();
        format.setShape((byte) 2);
        format.getMargins().setLeft(0.0f);
        format.getMargins().setTop(0.0f);
        format.getMargins().setRight(0.0f);
        format.setWeight((byte) 1);
        format.getSpacing().setColorIndex(14);
        // Changing this builder's accent colour means editing six places: these four Effect1 fills
        // and the two whole-table entries above.
        TableStyleParts parts = style.getEffect1();
        parts.getFirstRow().setType((byte) 2);
        parts.getFirstRow().getFill().setColorIndex(6);
        parts.getFirstRow().getFill().getStops().addStop(0, 0.5f);
        parts.getFirstRow().setPriority(1);
        parts.getLastRow().setType((byte) 2);
        parts.getLastRow().getFill().setColorIndex(6);
        parts.getLastRow().getFill().getStops().addStop(0, 0.5f);
        parts.getLastRow().setPriority(1);
        parts.getFirstColumn().setType((byte) 2);
        parts.getFirstColumn().getFill().setColorIndex(6);
        parts.getFirstColumn().getFill().getStops().addStop(0, 0.5f);
        parts.getFirstColumn().setPriority(1);
        parts.getLastColumn().setType((byte) 2);
        parts.getLastColumn().getFill().setColorIndex(6);
        parts.getLastColumn().getFill().getStops().addStop(0, 0.5f);
        parts.getLastColumn().setPriority(1);
        parts.getTopRightCell().setType((byte) 1);
        parts.getTopRightCell().getLine().getLineStyle().setStyle((byte) 0);
        parts.getBottomLeftCell().setType((byte) 1);
        parts.getBottomLeftCell().getLine().getLineStyle().setStyle((byte) 0);
        parts.getHorizontalBorder().setType((byte) 1);
        parts.getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        // The Effect2 and Effect4 border settings, with stop arguments 5 and 0.2, carry no accent
        // value and match every other builder.
        style.getEffect2().getHorizontalBorder().setType((byte) 1);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().setStyle((byte) 1);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().getInnerBorder().setColorIndex(14);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().getInnerBorder().getStops().addStop(5, 0.2f);
        style.getEffect4().getHorizontalBorder().setType((byte) 1);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().setStyle((byte) 1);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().getInnerBorder().setColorIndex(14);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().getInnerBorder().getStops().addStop(5, 0.2f);
        style.getShapeAnimation6().setType((byte) 1);
        style.getEffect6().getFirstRow().setType((byte) 2);
        style.getEffect6().getFirstRow().getFill().setColorIndex(14);
        style.getEffect6().getFirstRow().setPriority(2);
        style.getShapeAnimation7().setType((byte) 1);
        style.getEffect7().getLastRow().setType((byte) 2);
        style.getEffect7().getLastRow().getFill().setColorIndex(14);
        style.getEffect7().getLastRow().setPriority(2);
        style.getShapeAnimation8().setType((byte) 1);
        style.getEffect8().getFirstColumn().setType((byte) 2);
        style.getEffect8().getFirstColumn().getFill().setColorIndex(14);
        style.getEffect8().getFirstColumn().setPriority(2);
        style.getEffect8().getHorizontalBorder().setType((byte) 1);
        style.getEffect8().getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        style.getEffect9().getFirstRow().setType((byte) 1);
        style.getEffect9().getFirstRow().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect9().getFirstColumn().setType((byte) 1);
        style.getEffect9().getFirstColumn().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect10().getLastRow().setType((byte) 1);
        style.getEffect10().getLastRow().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect10().getFirstColumn().setType((byte) 1);
        style.getEffect10().getFirstColumn().getLine().getLineStyle().setStyle((byte) 0);
        style.getShapeAnimation11().setType((byte) 1);
        style.getEffect11().getLastColumn().setType((byte) 2);
        style.getEffect11().getLastColumn().getFill().setColorIndex(14);
        style.getEffect11().getLastColumn().setPriority(3);
        style.getEffect11().getHorizontalBorder().setType((byte) 1);
        style.getEffect11().getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        style.getEffect12().getLastColumn().setType((byte) 1);
        style.getEffect12().getLastColumn().getLine().getLineStyle().setStyle((byte) 0);
        // As in every builder, all settings come first and the add call comes last, followed by
        // returning the same object.
        collection.add(style);
        return style;
    }

    /**
     * Builds the accent 4 preset, whose accent index is 7 by the accent-plus-three rule; six calls
     * use 7 and every other call matches the sibling builders.
     */
    private static TableStyle createThemedStyle2Accent4(StyleCollection collection) {
        TableStyle style = new TableStyle(collection, new Guid("E269D01E-BC32-4049-B463-5C60D7B0CCD2"), "Themed Style 2 - Accent 4");
        style.getTimeline().getWholeTableFill().setType((byte) 2);
        // Index 7 goes to both the fill and the text entry of the whole-table part, each with type
        // 2 and priority 3.
        style.getTimeline().getWholeTableFill().getFill().setColorIndex(7);
        style.getTimeline().getWholeTableFill().setPriority(3);
        style.getTimeline().getWholeTableText().setType((byte) 2);
        style.getTimeline().getWholeTableText().getFill().setColorIndex(7);
        style.getTimeline().getWholeTableText().setPriority(3);
        WholeTableFormat format = style.getShapeAnimation1();
        format.setShape((byte) 2);
        format.getMargins().setLeft(0.0f);
        format.getMargins().setTop(0.0f);
        format.getMargins().setRight(0.0f);
        format.setWeight((byte) 1);
        format.getSpacing().setColorIndex(14);
        // Each Effect1 entry here pairs index 7 with one addStop call using arguments 0 and 0.5
        // and with priority 1.
        TableStyleParts parts = style.getEffect1();
        parts.getFirstRow().setType((byte) 2);
        parts.getFirstRow().getFill().setColorIndex(7);
        parts.getFirstRow().getFill().getStops().addStop(0, 0.5f);
        parts.getFirstRow().setPriority(1);
        parts.getLastRow().setType((byte) 2);
        parts.getLastRow().getFill().setColorIndex(7);
        parts.getLastRow().getFill().getStops().addStop(0, 0.5f);
        parts.getLastRow().setPriority(1);
        parts.getFirstColumn().setType((byte) 2);
        parts.getFirstColumn().getFill().setColorIndex(7);
        parts.getFirstColumn().getFill().getStops().addStop(0, 0.5f);
        parts.getFirstColumn().setPriority(1);
        parts.getLastColumn().setType((byte) 2);
        parts.getLastColumn().getFill().setColorIndex(7);
        parts.getLastColumn().getFill().getStops().addStop(0, 0.5f);
        parts.getLastColumn().setPriority(1);
        parts.getTopRightCell().setType((byte) 1);
        parts.getTopRightCell().getLine().getLineStyle().setStyle((byte) 0);
        parts.getBottomLeftCell().setType((byte) 1);
        parts.getBottomLeftCell().getLine().getLineStyle().setStyle((byte) 0);
        parts.getHorizontalBorder().setType((byte) 1);
        parts.getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        style.getEffect2().getHorizontalBorder().setType((byte) 1);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().setStyle((byte) 1);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().getInnerBorder().setColorIndex(14);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().getInnerBorder().getStops().addStop(5, 0.2f);
        style.getEffect4().getHorizontalBorder().setType((byte) 1);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().setStyle((byte) 1);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().getInnerBorder().setColorIndex(14);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().getInnerBorder().getStops().addStop(5, 0.2f);
        // The ShapeAnimation and Effect pairs numbered 6, 7 and 8 use index 14 whatever the
        // accent, so the accent colour shows up only in the whole-table and Effect1 fills.
        style.getShapeAnimation6().setType((byte) 1);
        style.getEffect6().getFirstRow().setType((byte) 2);
        style.getEffect6().getFirstRow().getFill().setColorIndex(14);
        style.getEffect6().getFirstRow().setPriority(2);
        style.getShapeAnimation7().setType((byte) 1);
        style.getEffect7().getLastRow().setType((byte) 2);
        style.getEffect7().getLastRow().getFill().setColorIndex(14);
        style.getEffect7().getLastRow().setPriority(2);
        style.getShapeAnimation8().setType((byte) 1);
        style.getEffect8().getFirstColumn().setType((byte) 2);
        style.getEffect8().getFirstColumn().getFill().setColorIndex(14);
        style.getEffect8().getFirstColumn().setPriority(2);
        style.getEffect8().getHorizontalBorder().setType((byte) 1);
        style.getEffect8().getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        style.getEffect9().getFirstRow().setType((byte) 1);
        style.getEffect9().getFirstRow().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect9().getFirstColumn().setType((byte) 1);
        style.getEffect9().getFirstColumn().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect10().getLastRow().setType((byte) 1);
        style.getEffect10().getLastRow().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect10().getFirstColumn().setType((byte) 1);
        style.getEffect10().getFirstColumn().getLine().getLineStyle().setStyle((byte) 0);
        style.getShapeAnimation11().setType((byte) 1);
        style.getEffect11().getLastColumn().setType((byte) 2);
        style.getEffect11().getLastColumn().getFill().setColorIndex(14);
        style.getEffect11().getLastColumn().setPriority(3);
        style.getEffect11().getHorizontalBorder().setType((byte) 1);
        style.getEffect11().getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        style.getEffect12().getLastColumn().setType((byte) 1);
        style.getEffect12().getLastColumn().getLine().getLineStyle().setStyle((byte) 0);
        // The finished accent 4 style is added to the collection and returned.
        collection.add(style);
        return style;
    }

    /**
     * Builds the accent 5 preset with accent index 8 (5 plus 3); apart from the Guid and name,
     * nothing else differs from the other builders.
     */
    private static TableStyle createThemedStyle2Accent5(StyleCollection collection) {
        TableStyle style = new TableStyle(collection, new Guid("327F97BB-C833-4FB7-BDE5-3F7075034690"), "Themed Style 2 - Accent 5");
        style.getTimeline().getWholeTableFill().setType((byte) 2);
        // Index 8 is written to the whole-table fill here and to the text entry two calls below.
        style.getTimeline().getWholeTableFill().getFill().setColorIndex(8);
        style.getTimeline().getWholeTableFill().setPriority(3);
        style.getTimeline().getWholeTableText().setType((byte) 2);
        style.getTimeline().getWholeTableText().getFill().setColorIndex(8);
        style.getTimeline().getWholeTableText().setPriority(3);
        WholeTableFormat format = style.getShapeAnimation1();
        format.setShape((byte) 2);
        format.getMargins().setLeft(0.0f);
        format.getMargins().setTop(0.0f);
        format.getMargins().setRight(0.0f);
        format.setWeight((byte) 1);
        format.getSpacing().setColorIndex(14);
        // Effect1's four row and column fills take index 8, each with one addStop call using
        // arguments 0 and 0.5 and priority 1.
        TableStyleParts parts = style.getEffect1();
        parts.getFirstRow().setType((byte) 2);
        parts.getFirstRow().getFill().setColorIndex(8);
        parts.getFirstRow().getFill().getStops().addStop(0, 0.5f);
        parts.getFirstRow().setPriority(1);
        parts.getLastRow().setType((byte) 2);
        parts.getLastRow().getFill().setColorIndex(8);
        parts.getLastRow().getFill().getStops().addStop(0, 0.5f);
        parts.getLastRow().setPriority(1);
        parts.getFirstColumn().setType((byte) 2);
        parts.getFirstColumn().getFill().setColorIndex(8);
        parts.getFirstColumn().getFill().getStops().addStop(0, 0.5f);
        parts.getFirstColumn().setPriority(1);
        parts.getLastColumn().setType((byte) 2);
        parts.getLastColumn().getFill().setColorIndex(8);
        parts.getLastColumn().getFill().getStops().addStop(0, 0.5f);
        parts.getLastColumn().setPriority(1);
        parts.getTopRightCell().setType((byte) 1);
        parts.getTopRightCell().getLine().getLineStyle().setStyle((byte) 0);
        parts.getBottomLeftCell().setType((byte) 1);
        parts.getBottomLeftCell().getLine().getLineStyle().setStyle((byte) 0);
        parts.getHorizontalBorder().setType((byte) 1);
        parts.getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        style.getEffect2().getHorizontalBorder().setType((byte) 1);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().setStyle((byte) 1);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().getInnerBorder().setColorIndex(14);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().getInnerBorder().getStops().addStop(5, 0.2f);
        style.getEffect4().getHorizontalBorder().setType((byte) 1);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().setStyle((byte) 1);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().getInnerBorder().setColorIndex(14);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().getInnerBorder().getStops().addStop(5, 0.2f);
        style.getShapeAnimation6().setType((byte) 1);
        style.getEffect6().getFirstRow().setType((byte) 2);
        style.getEffect6().getFirstRow().getFill().setColorIndex(14);
        style.getEffect6().getFirstRow().setPriority(2);
        style.getShapeAnimation7().setType((byte) 1);
        style.getEffect7().getLastRow().setType((byte) 2);
        style.getEffect7().getLastRow().getFill().setColorIndex(14);
        style.getEffect7().getLastRow().setPriority(2);
        style.getShapeAnimation8().setType((byte) 1);
        style.getEffect8().getFirstColumn().setType((byte) 2);
        style.getEffect8().getFirstColumn().getFill().setColorIndex(14);
        style.getEffect8().getFirstColumn().setPriority(2);
        style.getEffect8().getHorizontalBorder().setType((byte) 1);
        style.getEffect8().getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        style.getEffect9().getFirstRow().setType((byte) 1);
        style.getEffect9().getFirstRow().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect9().getFirstColumn().setType((byte) 1);
        style.getEffect9().getFirstColumn().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect10().getLastRow().setType((byte) 1);
        style.getEffect10().getLastRow().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect10().getFirstColumn().setType((byte) 1);
        style.getEffect10().getFirstColumn().getLine().getLineStyle().setStyle((byte) 0);
        // Effect11 and Effect12 close the settings the same way in every builder. Effect11 fills
        // its last column in index 14 at priority 3 and sets its horizontal border to type 1 with
        // style 0. Effect12 sets its last column to type 1 with line style 0.
        style.getShapeAnimation11().setType((byte) 1);
        style.getEffect11().getLastColumn().setType((byte) 2);
        style.getEffect11().getLastColumn().getFill().setColorIndex(14);
        style.getEffect11().getLastColumn().setPriority(3);
        style.getEffect11().getHorizontalBorder().setType((byte) 1);
        style.getEffect11().getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        style.getEffect12().getLastColumn().setType((byte) 1);
        style.getEffect12().getLastColumn().getLine().getLineStyle().setStyle((byte) 0);
        // The accent 5 style is added only after its last setting and is then returned to the
        // caller.
        collection.add(style);
        return style;
    }

    /**
     * Builds the accent 6 preset, the highest accent among these builders, with index 9 (6 plus
     * 3). Across the five builders the accent indices run 5, 6, 7, 8 and 9 without gaps.
     */
    private static TableStyle createThemedStyle2Accent6(StyleCollection collection) {
        TableStyle style = new TableStyle(collection, new Guid("638B1855-1B75-4FBE-930C-398BA8C253C6"), "Themed Style 2 - Accent 6");
        style.getTimeline().getWholeTableFill().setType((byte) 2);
        // Index 9 goes to the whole-table fill and, two calls below, to the text entry, both at
        // priority 3.
        style.getTimeline().getWholeTableFill().getFill().setColorIndex(9);
        style.getTimeline().getWholeTableFill().setPriority(3);
        style.getTimeline().getWholeTableText().setType((byte) 2);
        style.getTimeline().getWholeTableText().getFill().setColorIndex(9);
        style.getTimeline().getWholeTableText().setPriority(3);
        WholeTableFormat format = style.getShapeAnimation1();
        format.setShape((byte) 2);
        format.getMargins().setLeft(0.0f);
        format.getMargins().setTop(0.0f);
        format.getMargins().setRight(0.0f);
        format.setWeight((byte) 1);
        format.getSpacing().setColorIndex(14);
        // The four Effect1 fills take index 9; they are the only effects that use the accent
        // colour.
        TableStyleParts parts = style.getEffect1();
        parts.getFirstRow().setType((byte) 2);
        parts.getFirstRow().getFill().setColorIndex(9);
        parts.getFirstRow().getFill().getStops().addStop(0, 0.5f);
        parts.getFirstRow().setPriority(1);
        parts.getLastRow().setType((byte) 2);
        parts.getLastRow().getFill().setColorIndex(9);
        parts.getLastRow().getFill().getStops().addStop(0, 0.5f);
        parts.getLastRow().setPriority(1);
        parts.getFirstColumn().setType((byte) 2);
        parts.getFirstColumn().getFill().setColorIndex(9);
        parts.getFirstColumn().getFill().getStops().addStop(0, 0.5f);
        parts.getFirstColumn().setPriority(1);
        parts.getLastColumn().setType((byte) 2);
        parts.getLastColumn().getFill().setColorIndex(9);
        parts.getLastColumn().getFill().getStops().addStop(0, 0.5f);
        parts.getLastColumn().setPriority(1);
        parts.getTopRightCell().setType((byte) 1);
        parts.getTopRightCell().getLine().getLineStyle().setStyle((byte) 0);
        parts.getBottomLeftCell().setType((byte) 1);
        parts.getBottomLeftCell().getLine().getLineStyle().setStyle((byte) 0);
        parts.getHorizontalBorder().setType((byte) 1);
        parts.getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        style.getEffect2().getHorizontalBorder().setType((byte) 1);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().setStyle((byte) 1);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().getInnerBorder().setColorIndex(14);
        style.getEffect2().getHorizontalBorder().getVerticalBorder().getInnerBorder().getStops().addStop(5, 0.2f);
        style.getEffect4().getHorizontalBorder().setType((byte) 1);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().setStyle((byte) 1);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().getInnerBorder().setColorIndex(14);
        style.getEffect4().getHorizontalBorder().getVerticalBorder().getInnerBorder().getStops().addStop(5, 0.2f);
        style.getShapeAnimation6().setType((byte) 1);
        style.getEffect6().getFirstRow().setType((byte) 2);
        style.getEffect6().getFirstRow().getFill().setColorIndex(14);
        style.getEffect6().getFirstRow().setPriority(2);
        style.getShapeAnimation7().setType((byte) 1);
        style.getEffect7().getLastRow().setType((byte) 2);
        style.getEffect7().getLastRow().getFill().setColorIndex(14);
        style.getEffect7().getLastRow().setPriority(2);
        style.getShapeAnimation8().setType((byte) 1);
        style.getEffect8().getFirstColumn().setType((byte) 2);
        style.getEffect8().getFirstColumn().getFill().setColorIndex(14);
        style.getEffect8().getFirstColumn().setPriority(2);
        style.getEffect8().getHorizontalBorder().setType((byte) 1);
        style.getEffect8().getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        // Effect9 and Effect10 set line style 0 on their row and first-column entries and set no
        // fill or colour.
        style.getEffect9().getFirstRow().setType((byte) 1);
        style.getEffect9().getFirstRow().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect9().getFirstColumn().setType((byte) 1);
        style.getEffect9().getFirstColumn().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect10().getLastRow().setType((byte) 1);
        style.getEffect10().getLastRow().getLine().getLineStyle().setStyle((byte) 0);
        style.getEffect10().getFirstColumn().setType((byte) 1);
        style.getEffect10().getFirstColumn().getLine().getLineStyle().setStyle((byte) 0);
        style.getShapeAnimation11().setType((byte) 1);
        style.getEffect11().getLastColumn().setType((byte) 2);
        style.getEffect11().getLastColumn().getFill().setColorIndex(14);
        style.getEffect11().getLastColumn().setPriority(3);
        style.getEffect11().getHorizontalBorder().setType((byte) 1);
        style.getEffect11().getHorizontalBorder().getVerticalBorder().setStyle((byte) 0);
        style.getEffect12().getLastColumn().setType((byte) 1);
        style.getEffect12().getLastColumn().getLine().getLineStyle().setStyle((byte) 0);
        // The accent 6 style is added to the passed collection and the same object is returned.
        collection.add(style);
        return style;
    }
}
