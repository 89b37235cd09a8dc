/*
 * Builds table styles that share one layout and differ only in a colour value, a fixed identifier
 * and a display name. Each private static builder constructs a TableStyle bound to the given
 * TableStyleCollection. It then fills in the background, the whole-table borders and cell fill,
 * the banded rows and columns, and the first and last rows and columns. Finally it adds the
 * finished style to that same collection and returns it. The builders read no fields and never
 * call one another, so the only object they share is the collection passed in. Within each builder
 * every property is set before the call to add.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.office.slides.ms.System.Guid;

/**
 * The builders in this file repeat one sequence of setter calls. The colour passed to
 * setSchemeColor for the accent-coloured parts is the number in the builder's name plus three:
 * Accent1 uses 4 and Accent5 uses 8. The background colour stays at 13 in every one of them.
 */
class TableStylePresets {

    // Builds the built-in "Medium Style 4" table style for one accent colour and adds it to the collection.
    private static TableStyle createMediumStyle4Accent1(TableStyleCollection styles) {
        // The identifier and name are literals, so two calls with the same collection create two
        // separate TableStyle objects carrying the same identifier and name, and both are passed
        // to add.
        TableStyle style = new TableStyle(styles,
                new Guid("69CF1AB2-1976-4502-BF36-3FF5EA218861"),
                "Medium Style 4 - Accent 1");
        // Keeps the background in a local so the settings below all go to one object. The effect
        // kind is 2 with all three angles at zero, and fill type 1 uses scheme colour 13 rather
        // than the accent colour used elsewhere in this builder.
        BackgroundFormat background = style.getBackground();
        background.setEffectKind((byte) 2);
        // X, Y and Z are each written explicitly to 0.0 through getEffectAngles, so none of the
        // three is left at whatever value the angles object held before.
        background.getEffectAngles().setAngleX(0.0F);
        background.getEffectAngles().setAngleY(0.0F);
        background.getEffectAngles().setAngleZ(0.0F);
        background.setFillType((byte) 1);
        background.getFillColor().setSchemeColor(13);
        // The whole-table part gets six borders: outer left, right, top and bottom, plus inside
        // horizontal and inside vertical. Each takes the same five steps in the same order:
        // definition type 1, line fill type 1, scheme colour 4, width 1.0 and dash style 0.
        TablePartStyle wholeTable = style.getWholeTable();
        wholeTable.getLeftBorder().setDefinitionType((byte) 1);
        wholeTable.getLeftBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        // Scheme colour 4 is the value this builder gives every accent-coloured border and fill.
        // The Accent2 to Accent5 builders differ from this one only in this number, the identifier
        // and the name.
        wholeTable.getLeftBorder().getLineFormat().getLineFill().getColor().setSchemeColor(4);
        // Width 1.0 holds for all six whole-table borders. The only other width in this builder is
        // the 2.0 on the last row's top border, which is twice this value.
        wholeTable.getLeftBorder().getLineFormat().setWidth(1.0);
        wholeTable.getLeftBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getRightBorder().setDefinitionType((byte) 1);
        wholeTable.getRightBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getRightBorder().getLineFormat().getLineFill().getColor().setSchemeColor(4);
        wholeTable.getRightBorder().getLineFormat().setWidth(1.0);
        wholeTable.getRightBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getTopBorder().setDefinitionType((byte) 1);
        wholeTable.getTopBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getTopBorder().getLineFormat().getLineFill().getColor().setSchemeColor(4);
        wholeTable.getTopBorder().getLineFormat().setWidth(1.0);
        wholeTable.getTopBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getBottomBorder().setDefinitionType((byte) 1);
        wholeTable.getBottomBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getBottomBorder().getLineFormat().getLineFill().getColor().setSchemeColor(4);
        wholeTable.getBottomBorder().getLineFormat().setWidth(1.0);
        wholeTable.getBottomBorder().getLineFormat().setDashStyle((byte) 0);
        // The inside borders get the same colour, width and dash style as the outer ones, so lines
        // between cells and the outer frame are configured identically in this style.
        wholeTable.getInsideHorizontalBorder().setDefinitionType((byte) 1);
        wholeTable.getInsideHorizontalBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getInsideHorizontalBorder().getLineFormat().getLineFill().getColor().setSchemeColor(4);
        wholeTable.getInsideHorizontalBorder().getLineFormat().setWidth(1.0);
        wholeTable.getInsideHorizontalBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getInsideVerticalBorder().setDefinitionType((byte) 1);
        wholeTable.getInsideVerticalBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getInsideVerticalBorder().getLineFormat().getLineFill().getColor().setSchemeColor(4);
        wholeTable.getInsideVerticalBorder().getLineFormat().setWidth(1.0);
        wholeTable.getInsideVerticalBorder().getLineFormat().setDashStyle((byte) 0);
        // The whole-table cell fill uses the same scheme colour as the borders, with one transform
        // given by add(0, 0.2F). The banded parts below use 0.4F with the same first argument, so
        // band cells and whole-table cells carry different transform values on one base colour.
        wholeTable.getCellFill().setDefinitionType((byte) 1);
        wholeTable.getCellFill().getFill().setFillType((byte) 1);
        wholeTable.getCellFill().getFill().getColor().setSchemeColor(4);
        wholeTable.getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        // Band1Horizontal and Band1Vertical each get a fill of their own with the 0.4F transform,
        // and no border is set on either of them here.
        style.getBand1Horizontal().getCellFill().setDefinitionType((byte) 1);
        style.getBand1Horizontal().getCellFill().getFill().setFillType((byte) 1);
        style.getBand1Horizontal().getCellFill().getFill().getColor().setSchemeColor(4);
        style.getBand1Horizontal().getCellFill().getFill().getColor().getTransforms().add(0, 0.4F);
        style.getBand1Vertical().getCellFill().setDefinitionType((byte) 1);
        style.getBand1Vertical().getCellFill().getFill().setFillType((byte) 1);
        style.getBand1Vertical().getCellFill().getFill().getColor().setSchemeColor(4);
        style.getBand1Vertical().getCellFill().getFill().getColor().getTransforms().add(0, 0.4F);
        // Band2Horizontal, Band2Vertical, LastColumn and FirstColumn only have their definition
        // type set to 1. None of them gets a border, fill or colour of its own in this builder.
        style.getBand2Horizontal().setDefinitionType((byte) 1);
        style.getBand2Vertical().setDefinitionType((byte) 1);
        style.getLastColumn().setDefinitionType((byte) 1);
        // The last row is the only part besides the whole table that gets a top border, at width
        // 2.0. Its cell fill repeats the whole-table fill exactly, with the same scheme colour and
        // the same add(0, 0.2F).
        style.getLastRow().getTopBorder().setDefinitionType((byte) 1);
        style.getLastRow().getTopBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        style.getLastRow().getTopBorder().getLineFormat().getLineFill().getColor().setSchemeColor(4);
        style.getLastRow().getTopBorder().getLineFormat().setWidth(2.0);
        style.getLastRow().getTopBorder().getLineFormat().setDashStyle((byte) 0);
        style.getLastRow().getCellFill().setDefinitionType((byte) 1);
        style.getLastRow().getCellFill().getFill().setFillType((byte) 1);
        style.getLastRow().getCellFill().getFill().getColor().setSchemeColor(4);
        style.getLastRow().getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        style.getFirstColumn().setDefinitionType((byte) 1);
        // The first row gets a fill matching the whole-table and last-row fills but, unlike the
        // last row, no border.
        style.getFirstRow().getCellFill().setDefinitionType((byte) 1);
        style.getFirstRow().getCellFill().getFill().setFillType((byte) 1);
        style.getFirstRow().getCellFill().getFill().getColor().setSchemeColor(4);
        style.getFirstRow().getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        // Adding comes last, so if any setter above throws, execution never reaches this call and
        // this method hands the collection no half-configured style.
        styles.add(style);
        // Returns the instance just added, so a caller can keep a reference without looking it up
        // in the collection.
        return style;
    }

    /**
     * Follows the Accent1 builder step for step, with scheme colour 5 in place of 4 for every
     * border and fill. It has its own fixed identifier and the name Medium Style 4 - Accent 2, and
     * the background keeps scheme colour 13.
     */
    private static TableStyle createMediumStyle4Accent2(TableStyleCollection styles) {
        // As in the other builders, the collection reaches the constructor before configuration,
        // and the style is added only after the last setter.
        TableStyle style = new TableStyle(styles,
                new Guid("8A107856-5554-42FB-B03E-39F5DBC370BA"),
                "Medium Style 4 - Accent 2");
        // This background block is identical across all the builders here, so a change made in one
        // builder leaves the others as they were.
        BackgroundFormat background = style.getBackground();
        background.setEffectKind((byte) 2);
        background.getEffectAngles().setAngleX(0.0F);
        background.getEffectAngles().setAngleY(0.0F);
        background.getEffectAngles().setAngleZ(0.0F);
        background.setFillType((byte) 1);
        background.getFillColor().setSchemeColor(13);
        TablePartStyle wholeTable = style.getWholeTable();
        // All six whole-table borders take definition type 1, line fill type 1, colour 5, width
        // 1.0 and dash style 0, in that order.
        wholeTable.getLeftBorder().setDefinitionType((byte) 1);
        wholeTable.getLeftBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getLeftBorder().getLineFormat().getLineFill().getColor().setSchemeColor(5);
        wholeTable.getLeftBorder().getLineFormat().setWidth(1.0);
        wholeTable.getLeftBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getRightBorder().setDefinitionType((byte) 1);
        wholeTable.getRightBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getRightBorder().getLineFormat().getLineFill().getColor().setSchemeColor(5);
        wholeTable.getRightBorder().getLineFormat().setWidth(1.0);
        wholeTable.getRightBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getTopBorder().setDefinitionType((byte) 1);
        wholeTable.getTopBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getTopBorder().getLineFormat().getLineFill().getColor().setSchemeColor(5);
        wholeTable.getTopBorder().getLineFormat().setWidth(1.0);
        wholeTable.getTopBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getBottomBorder().setDefinitionType((byte) 1);
        wholeTable.getBottomBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getBottomBorder().getLineFormat().getLineFill().getColor().setSchemeColor(5);
        wholeTable.getBottomBorder().getLineFormat().setWidth(1.0);
        wholeTable.getBottomBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getInsideHorizontalBorder().setDefinitionType((byte) 1);
        wholeTable.getInsideHorizontalBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getInsideHorizontalBorder().getLineFormat().getLineFill().getColor().setSchemeColor(5);
        wholeTable.getInsideHorizontalBorder().getLineFormat().setWidth(1.0);
        wholeTable.getInsideHorizontalBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getInsideVerticalBorder().setDefinitionType((byte) 1);
        wholeTable.getInsideVerticalBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getInsideVerticalBorder().getLineFormat().getLineFill().getColor().setSchemeColor(5);
        wholeTable.getInsideVerticalBorder().getLineFormat().setWidth(1.0);
        wholeTable.getInsideVerticalBorder().getLineFormat().setDashStyle((byte) 0);
        // The whole-table fill carries the 0.2F transform and the two band-1 fills carry 0.4F,
        // matching the Accent1 builder apart from the colour.
        wholeTable.getCellFill().setDefinitionType((byte) 1);
        wholeTable.getCellFill().getFill().setFillType((byte) 1);
        wholeTable.getCellFill().getFill().getColor().setSchemeColor(5);
        wholeTable.getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        style.getBand1Horizontal().getCellFill().setDefinitionType((byte) 1);
        style.getBand1Horizontal().getCellFill().getFill().setFillType((byte) 1);
        style.getBand1Horizontal().getCellFill().getFill().getColor().setSchemeColor(5);
        style.getBand1Horizontal().getCellFill().getFill().getColor().getTransforms().add(0, 0.4F);
        style.getBand1Vertical().getCellFill().setDefinitionType((byte) 1);
        style.getBand1Vertical().getCellFill().getFill().setFillType((byte) 1);
        style.getBand1Vertical().getCellFill().getFill().getColor().setSchemeColor(5);
        style.getBand1Vertical().getCellFill().getFill().getColor().getTransforms().add(0, 0.4F);
        // Only the definition type is set on the band-2 parts and the first and last columns; they
        // get no fill or border.
        style.getBand2Horizontal().setDefinitionType((byte) 1);
        style.getBand2Vertical().setDefinitionType((byte) 1);
        style.getLastColumn().setDefinitionType((byte) 1);
        // The last-row top border is 2.0 wide against 1.0 for the whole-table borders. The
        // first-row and last-row fills both use the 0.2F transform.
        style.getLastRow().getTopBorder().setDefinitionType((byte) 1);
        style.getLastRow().getTopBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        style.getLastRow().getTopBorder().getLineFormat().getLineFill().getColor().setSchemeColor(5);
        style.getLastRow().getTopBorder().getLineFormat().setWidth(2.0);
        style.getLastRow().getTopBorder().getLineFormat().setDashStyle((byte) 0);
        style.getLastRow().getCellFill().setDefinitionType((byte) 1);
        style.getLastRow().getCellFill().getFill().setFillType((byte) 1);
        style.getLastRow().getCellFill().getFill().getColor().setSchemeColor(5);
        style.getLastRow().getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        style.getFirstColumn().setDefinitionType((byte) 1);
        style.getFirstRow().getCellFill().setDefinitionType((byte) 1);
        style.getFirstRow().getCellFill().getFill().setFillType((byte) 1);
        style.getFirstRow().getCellFill().getFill().getColor().setSchemeColor(5);
        style.getFirstRow().getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        // Reached only after every setter above has returned, so the style is complete when the
        // collection receives it.
        styles.add(style);
        return style;
    }

    /**
     * Uses scheme colour 6 for the accent-coloured parts, with its own fixed identifier and name.
     * Every other literal matches the Accent1 builder.
     */
    private static TableStyle createMediumStyle4Accent3(TableStyleCollection styles) {
        TableStyle style = new TableStyle(styles,
                new Guid("0505E3EF-67EA-436B-97B2-0124C06EBD24"),
                "Medium Style 4 - Accent 3");
        BackgroundFormat background = style.getBackground();
        background.setEffectKind((byte) 2);
        background.getEffectAngles().setAngleX(0.0F);
        background.getEffectAngles().setAngleY(0.0F);
        background.getEffectAngles().setAngleZ(0.0F);
        background.setFillType((byte) 1);
        background.getFillColor().setSchemeColor(13);
        // The six whole-table borders each take definition type 1, line fill type 1, colour 6,
        // width 1.0 and dash style 0, in that order.
        TablePartStyle wholeTable = style.getWholeTable();
        wholeTable.getLeftBorder().setDefinitionType((byte) 1);
        wholeTable.getLeftBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getLeftBorder().getLineFormat().getLineFill().getColor().setSchemeColor(6);
        wholeTable.getLeftBorder().getLineFormat().setWidth(1.0);
        wholeTable.getLeftBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getRightBorder().setDefinitionType((byte) 1);
        wholeTable.getRightBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getRightBorder().getLineFormat().getLineFill().getColor().setSchemeColor(6);
        wholeTable.getRightBorder().getLineFormat().setWidth(1.0);
        wholeTable.getRightBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getTopBorder().setDefinitionType((byte) 1);
        wholeTable.getTopBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getTopBorder().getLineFormat().getLineFill().getColor().setSchemeColor(6);
        wholeTable.getTopBorder().getLineFormat().setWidth(1.0);
        wholeTable.getTopBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getBottomBorder().setDefinitionType((byte) 1);
        wholeTable.getBottomBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getBottomBorder().getLineFormat().getLineFill().getColor().setSchemeColor(6);
        wholeTable.getBottomBorder().getLineFormat().setWidth(1.0);
        wholeTable.getBottomBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getInsideHorizontalBorder().setDefinitionType((byte) 1);
        wholeTable.getInsideHorizontalBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getInsideHorizontalBorder().getLineFormat().getLineFill().getColor().setSchemeColor(6);
        wholeTable.getInsideHorizontalBorder().getLineFormat().setWidth(1.0);
        wholeTable.getInsideHorizontalBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getInsideVerticalBorder().setDefinitionType((byte) 1);
        wholeTable.getInsideVerticalBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getInsideVerticalBorder().getLineFormat().getLineFill().getColor().setSchemeColor(6);
        wholeTable.getInsideVerticalBorder().getLineFormat().setWidth(1.0);
        wholeTable.getInsideVerticalBorder().getLineFormat().setDashStyle((byte) 0);
        // The whole-table, first-row and last-row fills carry add(0, 0.2F), while Band1Horizontal
        // and Band1Vertical carry add(0, 0.4F), all on colour 6.
        wholeTable.getCellFill().setDefinitionType((byte) 1);
        wholeTable.getCellFill().getFill().setFillType((byte) 1);
        wholeTable.getCellFill().getFill().getColor().setSchemeColor(6);
        wholeTable.getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        style.getBand1Horizontal().getCellFill().setDefinitionType((byte) 1);
        style.getBand1Horizontal().getCellFill().getFill().setFillType((byte) 1);
        style.getBand1Horizontal().getCellFill().getFill().getColor().setSchemeColor(6);
        style.getBand1Horizontal().getCellFill().getFill().getColor().getTransforms().add(0, 0.4F);
        style.getBand1Vertical().getCellFill().setDefinitionType((byte) 1);
        style.getBand1Vertical().getCellFill().getFill().setFillType((byte) 1);
        style.getBand1Vertical().getCellFill().getFill().getColor().setSchemeColor(6);
        style.getBand1Vertical().getCellFill().getFill().getColor().getTransforms().add(0, 0.4F);
        // The band-2 parts and the first and last columns are only marked with definition type 1.
        style.getBand2Horizontal().setDefinitionType((byte) 1);
        style.getBand2Vertical().setDefinitionType((byte) 1);
        style.getLastColumn().setDefinitionType((byte) 1);
        // The last row's top border is the one line here drawn at width 2.0 rather than 1.0.
        style.getLastRow().getTopBorder().setDefinitionType((byte) 1);
        style.getLastRow().getTopBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        style.getLastRow().getTopBorder().getLineFormat().getLineFill().getColor().setSchemeColor(6);
        style.getLastRow().getTopBorder().getLineFormat().setWidth(2.0);
        style.getLastRow().getTopBorder().getLineFormat().setDashStyle((byte) 0);
        style.getLastRow().getCellFill().setDefinitionType((byte) 1);
        style.getLastRow().getCellFill().getFill().setFillType((byte) 1);
        style.getLastRow().getCellFill().getFill().getColor().setSchemeColor(6);
        style.getLastRow().getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        style.getFirstColumn().setDefinitionType((byte) 1);
        style.getFirstRow().getCellFill().setDefinitionType((byte) 1);
        style.getFirstRow().getCellFill().getFill().setFillType((byte) 1);
        style.getFirstRow().getCellFill().getFill().getColor().setSchemeColor(6);
        style.getFirstRow().getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        // The style is added after configuration and the same reference is returned.
        styles.add(style);
        return style;
    }

    /**
     * Uses scheme colour 7 for the accent-coloured parts, with a fixed identifier distinct from
     * those of the other builders. The background, widths, dash styles and transform values are
     * unchanged from Accent1.
     */
    private static TableStyle createMediumStyle4Accent4(TableStyleCollection styles) {
        TableStyle style = new TableStyle(styles,
                new Guid("C4B1156A-380E-4F78-BDF5-A606A8083BF9"),
                "Medium Style 4 - Accent 4");
        BackgroundFormat background = style.getBackground();
        background.setEffectKind((byte) 2);
        background.getEffectAngles().setAngleX(0.0F);
        background.getEffectAngles().setAngleY(0.0F);
        background.getEffectAngles().setAngleZ(0.0F);
        background.setFillType((byte) 1);
        background.getFillColor().setSchemeColor(13);
        // Each whole-table border gets the same five settings with colour 7. A border left out of
        // this sequence would keep whatever values it held when the TableStyle was constructed.
        TablePartStyle wholeTable = style.getWholeTable();
        wholeTable.getLeftBorder().setDefinitionType((byte) 1);
        wholeTable.getLeftBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getLeftBorder().getLineFormat().getLineFill().getColor().setSchemeColor(7);
        wholeTable.getLeftBorder().getLineFormat().setWidth(1.0);
        wholeTable.getLeftBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getRightBorder().setDefinitionType((byte) 1);
        wholeTable.getRightBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getRightBorder().getLineFormat().getLineFill().getColor().setSchemeColor(7);
        wholeTable.getRightBorder().getLineFormat().setWidth(1.0);
        wholeTable.getRightBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getTopBorder().setDefinitionType((byte) 1);
        wholeTable.getTopBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getTopBorder().getLineFormat().getLineFill().getColor().setSchemeColor(7);
        wholeTable.getTopBorder().getLineFormat().setWidth(1.0);
        wholeTable.getTopBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getBottomBorder().setDefinitionType((byte) 1);
        wholeTable.getBottomBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getBottomBorder().getLineFormat().getLineFill().getColor().setSchemeColor(7);
        wholeTable.getBottomBorder().getLineFormat().setWidth(1.0);
        wholeTable.getBottomBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getInsideHorizontalBorder().setDefinitionType((byte) 1);
        wholeTable.getInsideHorizontalBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getInsideHorizontalBorder().getLineFormat().getLineFill().getColor().setSchemeColor(7);
        wholeTable.getInsideHorizontalBorder().getLineFormat().setWidth(1.0);
        wholeTable.getInsideHorizontalBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getInsideVerticalBorder().setDefinitionType((byte) 1);
        wholeTable.getInsideVerticalBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getInsideVerticalBorder().getLineFormat().getLineFill().getColor().setSchemeColor(7);
        wholeTable.getInsideVerticalBorder().getLineFormat().setWidth(1.0);
        wholeTable.getInsideVerticalBorder().getLineFormat().setDashStyle((byte) 0);
        // The fill transforms follow the shared pattern: 0.2F for the whole table and the first
        // and last rows, 0.4F for both band-1 parts.
        wholeTable.getCellFill().setDefinitionType((byte) 1);
        wholeTable.getCellFill().getFill().setFillType((byte) 1);
        wholeTable.getCellFill().getFill().getColor().setSchemeColor(7);
        wholeTable.getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        style.getBand1Horizontal().getCellFill().setDefinitionType((byte) 1);
        style.getBand1Horizontal().getCellFill().getFill().setFillType((byte) 1);
        style.getBand1Horizontal().getCellFill().getFill().getColor().setSchemeColor(7);
        style.getBand1Horizontal().getCellFill().getFill().getColor().getTransforms().add(0, 0.4F);
        style.getBand1Vertical().getCellFill().setDefinitionType((byte) 1);
        style.getBand1Vertical().getCellFill().getFill().setFillType((byte) 1);
        style.getBand1Vertical().getCellFill().getFill().getColor().setSchemeColor(7);
        style.getBand1Vertical().getCellFill().getFill().getColor().getTransforms().add(0, 0.4F);
        style.getBand2Horizontal().setDefinitionType((byte) 1);
        style.getBand2Vertical().setDefinitionType((byte) 1);
        style.getLastColumn().setDefinitionType((byte) 1);
        // The last row gets a 2.0-wide top border in colour 7 plus the same 0.2F fill as the whole
        // table.
        style.getLastRow().getTopBorder().setDefinitionType((byte) 1);
        style.getLastRow().getTopBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        style.getLastRow().getTopBorder().getLineFormat().getLineFill().getColor().setSchemeColor(7);
        style.getLastRow().getTopBorder().getLineFormat().setWidth(2.0);
        style.getLastRow().getTopBorder().getLineFormat().setDashStyle((byte) 0);
        style.getLastRow().getCellFill().setDefinitionType((byte) 1);
        style.getLastRow().getCellFill().getFill().setFillType((byte) 1);
        style.getLastRow().getCellFill().getFill().getColor().setSchemeColor(7);
        style.getLastRow().getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        style.getFirstColumn().setDefinitionType((byte) 1);
        style.getFirstRow().getCellFill().setDefinitionType((byte) 1);
        style.getFirstRow().getCellFill().getFill().setFillType((byte) 1);
        style.getFirstRow().getCellFill().getFill().getColor().setSchemeColor(7);
        style.getFirstRow().getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        // Only reached once every setter above has returned; the returned object is the one now in
        // the collection.
        styles.add(style);
        return style;
    }

    /**
     * Uses scheme colour 8, the highest of the accent values used in this file (4 through 8), with
     * its own identifier and name. All remaining settings repeat the Accent1 builder.
     */
    private static TableStyle createMediumStyle4Accent5(TableStyleCollection styles) {
        TableStyle style = new TableStyle(styles,
                new Guid("22838BEF-8BB2-4498-84A7-C5851F593DF1"),
                "Medium Style 4 - Accent 5");
        BackgroundFormat background = style.getBackground();
        background.setEffectKind((byte) 2);
        background.getEffectAngles().setAngleX(0.0F);
        background.getEffectAngles().setAngleY(0.0F);
        background.getEffectAngles().setAngleZ(0.0F);
        background.setFillType((byte) 1);
        background.getFillColor().setSchemeColor(13);
        // Each of the six whole-table borders gets definition type 1, line fill type 1, colour 8,
        // width 1.0 and dash style 0.
        TablePartStyle wholeTable = style.getWholeTable();
        wholeTable.getLeftBorder().setDefinitionType((byte) 1);
        wholeTable.getLeftBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getLeftBorder().getLineFormat().getLineFill().getColor().setSchemeColor(8);
        wholeTable.getLeftBorder().getLineFormat().setWidth(1.0);
        wholeTable.getLeftBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getRightBorder().setDefinitionType((byte) 1);
        wholeTable.getRightBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getRightBorder().getLineFormat().getLineFill().getColor().setSchemeColor(8);
        wholeTable.getRightBorder().getLineFormat().setWidth(1.0);
        wholeTable.getRightBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getTopBorder().setDefinitionType((byte) 1);
        wholeTable.getTopBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getTopBorder().getLineFormat().getLineFill().getColor().setSchemeColor(8);
        wholeTable.getTopBorder().getLineFormat().setWidth(1.0);
        wholeTable.getTopBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getBottomBorder().setDefinitionType((byte) 1);
        wholeTable.getBottomBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getBottomBorder().getLineFormat().getLineFill().getColor().setSchemeColor(8);
        wholeTable.getBottomBorder().getLineFormat().setWidth(1.0);
        wholeTable.getBottomBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getInsideHorizontalBorder().setDefinitionType((byte) 1);
        wholeTable.getInsideHorizontalBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getInsideHorizontalBorder().getLineFormat().getLineFill().getColor().setSchemeColor(8);
        wholeTable.getInsideHorizontalBorder().getLineFormat().setWidth(1.0);
        wholeTable.getInsideHorizontalBorder().getLineFormat().setDashStyle((byte) 0);
        wholeTable.getInsideVerticalBorder().setDefinitionType((byte) 1);
        wholeTable.getInsideVerticalBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        wholeTable.getInsideVerticalBorder().getLineFormat().getLineFill().getColor().setSchemeColor(8);
        wholeTable.getInsideVerticalBorder().getLineFormat().setWidth(1.0);
        wholeTable.getInsideVerticalBorder().getLineFormat().setDashStyle((byte) 0);
        // The cell fills use colour 8, with add(0, 0.2F) on the whole table and add(0, 0.4F) on
        // Band1Horizontal and Band1Vertical.
        wholeTable.getCellFill().setDefinitionType((byte) 1);
        wholeTable.getCellFill().getFill().setFillType((byte) 1);
        wholeTable.getCellFill().getFill().getColor().setSchemeColor(8);
        wholeTable.getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        style.getBand1Horizontal().getCellFill().setDefinitionType((byte) 1);
        style.getBand1Horizontal().getCellFill().getFill().setFillType((byte) 1);
        style.getBand1Horizontal().getCellFill().getFill().getColor().setSchemeColor(8);
        style.getBand1Horizontal().getCellFill().getFill().getColor().getTransforms().add(0, 0.4F);
        style.getBand1Vertical().getCellFill().setDefinitionType((byte) 1);
        style.getBand1Vertical().getCellFill().getFill().setFillType((byte) 1);
        style.getBand1Vertical().getCellFill().getFill().getColor().setSchemeColor(8);
        style.getBand1Vertical().getCellFill().getFill().getColor().getTransforms().add(0, 0.4F);
        // As in the other builders, the band-2 parts and the first and last columns receive only
        // definition type 1.
        style.getBand2Horizontal().setDefinitionType((byte) 1);
        style.getBand2Vertical().setDefinitionType((byte) 1);
        style.getLastColumn().setDefinitionType((byte) 1);
        // The last-row top border is 2.0 wide, twice the whole-table borders, and the last-row
        // fill repeats the whole-table fill.
        style.getLastRow().getTopBorder().setDefinitionType((byte) 1);
        style.getLastRow().getTopBorder().getLineFormat().getLineFill().setFillType((byte) 1);
        style.getLastRow().getTopBorder().getLineFormat().getLineFill().getColor().setSchemeColor(8);
        style.getLastRow().getTopBorder().getLineFormat().setWidth(2.0);
        style.getLastRow().getTopBorder().getLineFormat().setDashStyle((byte) 0);
        style.getLastRow().getCellFill().setDefinitionType((byte) 1);
        style.getLastRow().getCellFill().getFill().setFillType((byte) 1);
        style.getLastRow().getCellFill().getFill().getColor().setSchemeColor(8);
        style.getLastRow().getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        style.getFirstColumn().setDefinitionType((byte) 1);
        style.getFirstRow().getCellFill().setDefinitionType((byte) 1);
        style.getFirstRow().getCellFill().getFill().setFillType((byte) 1);
        style.getFirstRow().getCellFill().getFill().getColor().setSchemeColor(8);
        style.getFirstRow().getCellFill().getFill().getColor().getTransforms().add(0, 0.2F);
        // Added to the same collection given to the constructor, only after the whole
        // configuration has run.
        styles.add(style);
        return style;
    }
}
