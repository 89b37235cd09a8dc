/*
 * Copies a table style between the in-memory TableStyleNode and its OOXML element form, in both
 * directions. importStyle fills the node from an element and exportStyle fills an element from the
 * node, and the two share one fixed pairing. Each named part (header, cell, body, first and last
 * row and column, the four bands, whole table and north-east corner) maps to one
 * CellPropertiesWriter and one CharacterFormatState of the node; table defaults and the extension
 * list are carried alongside. Changing the slot for a part on one side but not the other would
 * make a saved style load back into different slots.
 */
package com.aspose.slides;

class TableStyleConverter {
    /**
     * Parts missing from oxml are skipped, so their node slots keep whatever they already held; a
     * null oxml returns before the node is touched at all.
     */
    public static void importStyle(TableStyleNode style, com.aspose.slides.chartxml.TableStyleElement oxml,
            ConversionContext context) {
        if (oxml == null)
            return;

        // This only aliases the context, so every codec call below receives the same instance.
        ConversionContext tempVar_context = context;
        TableStyleDefaultsCodec.writeDefaults(style.getDefaults(), oxml.getTableBackground(), tempVar_context);

        if (oxml.getHeaderPart() != null) {
            // The header part's cell properties land in the object returned by getLeftBorder and
            // its text properties in headerFormat; exportStyle reads the same two objects back
            // into headerPart.
            CellPropertiesCodec.writeCellProperties(style.getLeftBorder(), oxml.getHeaderPart().getCellProperties(),
                    tempVar_context);
            FontElementCodec.writeFont(style.getHeaderFormat(), oxml.getHeaderPart().getTextProperties());
        }

        if (oxml.getCellPart() != null) {
            CellPropertiesCodec.writeCellProperties(style.getRightBorder(), oxml.getCellPart().getCellProperties(),
                    tempVar_context);
            FontElementCodec.writeFont(style.getCellFormat(), oxml.getCellPart().getTextProperties());
        }

        if (oxml.getBodyPart() != null) {
            CellPropertiesCodec.writeCellProperties(style.getTopBorder(), oxml.getBodyPart().getCellProperties(),
                    tempVar_context);
            FontElementCodec.writeFont(style.getBodyFormat(), oxml.getBodyPart().getTextProperties());
        }

        if (oxml.getFirstRowPart() != null) {
            CellPropertiesCodec.writeCellProperties(style.getBottomBorder(),
                    oxml.getFirstRowPart().getCellProperties(), tempVar_context);
            FontElementCodec.writeFont(style.getFirstRowFormat(), oxml.getFirstRowPart().getTextProperties());
        }

        if (oxml.getLastRowPart() != null) {
            CellPropertiesCodec.writeCellProperties(style.getInsideHorizontalBorder(),
                    oxml.getLastRowPart().getCellProperties(), tempVar_context);
            FontElementCodec.writeFont(style.getLastRowFormat(), oxml.getLastRowPart().getTextProperties());
        }

        if (oxml.getFirstColumnPart() != null) {
            CellPropertiesCodec.writeCellProperties(style.getDiagonalDownBorder(),
                    oxml.getFirstColumnPart().getCellProperties(), tempVar_context);
            FontElementCodec.writeFont(style.getFirstColumnFormat(), oxml.getFirstColumnPart().getTextProperties());
        }

        if (oxml.getLastColumnPart() != null) {
            CellPropertiesCodec.writeCellProperties(style.getDiagonalUpBorder(),
                    oxml.getLastColumnPart().getCellProperties(), tempVar_context);
            FontElementCodec.writeFont(style.getLastColumnFormat(), oxml.getLastColumnPart().getTextProperties());
        }

        if (oxml.getBand1HorizontalPart() != null) {
            CellPropertiesCodec.writeCellProperties(style.getStartBorder(),
                    oxml.getBand1HorizontalPart().getCellProperties(), tempVar_context);
            FontElementCodec.writeFont(style.getBand1HorizontalFormat(),
                    oxml.getBand1HorizontalPart().getTextProperties());
        }

        if (oxml.getBand2HorizontalPart() != null) {
            CellPropertiesCodec.writeCellProperties(style.getEndBorder(),
                    oxml.getBand2HorizontalPart().getCellProperties(), tempVar_context);
            FontElementCodec.writeFont(style.getBand2HorizontalFormat(),
                    oxml.getBand2HorizontalPart().getTextProperties());
        }

        if (oxml.getBand1VerticalPart() != null) {
            CellPropertiesCodec.writeCellProperties(style.getOuterBorder(),
                    oxml.getBand1VerticalPart().getCellProperties(), tempVar_context);
            FontElementCodec.writeFont(style.getBand1VerticalFormat(),
                    oxml.getBand1VerticalPart().getTextProperties());
        }

        if (oxml.getBand2VerticalPart() != null) {
            CellPropertiesCodec.writeCellProperties(style.getInnerBorder(),
                    oxml.getBand2VerticalPart().getCellProperties(), tempVar_context);
            FontElementCodec.writeFont(style.getBand2VerticalFormat(),
                    oxml.getBand2VerticalPart().getTextProperties());
        }

        if (oxml.getWholeTablePart() != null) {
            CellPropertiesCodec.writeCellProperties(style.getVerticalBorder(),
                    oxml.getWholeTablePart().getCellProperties(), tempVar_context);
            FontElementCodec.writeFont(style.getWholeTableFormat(), oxml.getWholeTablePart().getTextProperties());
        }

        if (oxml.getNorthEastCornerPart() != null) {
            CellPropertiesCodec.writeCellProperties(style.getHorizontalBorder(),
                    oxml.getNorthEastCornerPart().getCellProperties(), tempVar_context);
            FontElementCodec.writeFont(style.getNorthEastCornerFormat(),
                    oxml.getNorthEastCornerPart().getTextProperties());
        }

        // This runs even when no part was present, so the node's extensions are always set from
        // getExtensionList.
        style.getStyleProperties().setExtensions(oxml.getExtensionList());
    }

    /**
     * Delegates to exportStyle with the element that ref holds; ref must be non-null, and its
     * style is passed on without a null check.
     */
    public static void exportStyleFromRef(TableStyleNode style, com.aspose.slides.chartxml.TableStyleRef ref,
            PresentationResourceCache cache) {
        exportStyle(style, ref.getStyle(), cache);
    }

    /**
     * Unlike importStyle there is no null guard, because oxml is written to directly. Style type
     * and id are copied first, then the defaults, then each part in the same pairing as
     * importStyle, and finally the extensions.
     */
    public static void exportStyle(TableStyleNode style, com.aspose.slides.chartxml.TableStyleElement oxml,
            PresentationResourceCache cache) {
        PresentationResourceCache tempVar_cache = cache;
        // Stores the numeric value of the style type rather than the type object.
        oxml.setStyleType(style.getStyleProperties().getStyleType().getValue());
        oxml.setStyleId(style.getStyleProperties().getStyleId());
        TableStyleDefaultsCodec.readDefaults(style.getDefaults(), oxml.tableBackground, tempVar_cache);

        // Each call may create its part; a slot pair with no formatting and no cell properties
        // leaves that part absent from the output.
        copyLineStyle(style.getHeaderFormat(), style.getLeftBorder(), oxml.headerPart, tempVar_cache);
        copyLineStyle(style.getCellFormat(), style.getRightBorder(), oxml.cellPart, tempVar_cache);
        copyLineStyle(style.getBodyFormat(), style.getTopBorder(), oxml.bodyPart, tempVar_cache);
        copyLineStyle(style.getFirstRowFormat(), style.getBottomBorder(), oxml.firstRowPart, tempVar_cache);
        copyLineStyle(style.getLastRowFormat(), style.getInsideHorizontalBorder(), oxml.lastRowPart, tempVar_cache);
        copyLineStyle(style.getFirstColumnFormat(), style.getDiagonalDownBorder(), oxml.firstColumnPart,
                tempVar_cache);
        copyLineStyle(style.getLastColumnFormat(), style.getDiagonalUpBorder(), oxml.lastColumnPart, tempVar_cache);
        copyLineStyle(style.getBand1HorizontalFormat(), style.getStartBorder(), oxml.band1HorizontalPart,
                tempVar_cache);
        copyLineStyle(style.getBand2HorizontalFormat(), style.getEndBorder(), oxml.band2HorizontalPart,
                tempVar_cache);
        copyLineStyle(style.getBand1VerticalFormat(), style.getOuterBorder(), oxml.band1VerticalPart, tempVar_cache);
        copyLineStyle(style.getBand2VerticalFormat(), style.getInnerBorder(), oxml.band2VerticalPart, tempVar_cache);
        copyLineStyle(style.getWholeTableFormat(), style.getVerticalBorder(), oxml.wholeTablePart, tempVar_cache);
        copyLineStyle(style.getNorthEastCornerFormat(), style.getHorizontalBorder(), oxml.northEastCornerPart,
                tempVar_cache);
        oxml.extensionList.copyFrom(style.getStyleProperties().getExtensions());
    }

    /**
     * A part is created through getOrCreate only when either side has something to write. For
     * example, a node whose headerFormat is empty but whose getLeftBorder writer has properties
     * still gets a headerPart, and both its cell and text properties are then filled.
     */
    private static void copyLineStyle(CharacterFormatState formatState, CellPropertiesWriter widthWriter,
            com.aspose.slides.chartxml.TableStylePartHolder note, PresentationResourceCache cache) {
        if (formatState.hasFormatting() || widthWriter.hasProperties()) {
            com.aspose.slides.chartxml.TableStylePart oxml = note.getOrCreate();
            CellPropertiesCodec.readCellProperties(widthWriter, oxml.cellProperties, cache);
            FontElementCodec.readFont(formatState, oxml.textProperties);
        }
    }
}
