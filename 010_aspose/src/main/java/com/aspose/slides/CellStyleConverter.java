/*
 * Copies table cell formatting in both directions between a slide table cell and its XML cell
 * properties. applyStyle reads the text body, six borders, fill, margins, text orientation,
 * anchoring and paint colors from parsed properties into the cell. extractStyle writes the same
 * set back out, adding merge spans and transparency. Both methods cast the interface cell to Cell
 * to reach its ColorPaint, so they work only on Cell instances.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.CellCollectionHolder;
import com.aspose.slides.chartxml.TableCellAppearance;

class CellStyleConverter {
    public static void applyStyle(com.aspose.slides.ICell cell, com.aspose.slides.chartxml.TableCellProperties cellProperties, int row,
                                  int column, int rowSpan, int columnSpan, ConversionContext converter) {

        // Null properties leave the cell untouched, including the paint's extension list.
        if (cellProperties == null) {
            return;
        }

        // The cast throws ClassCastException for any ICell implementation other than Cell.
        ColorPaint paint = ((Cell) cell).getPaint();

        // The text body is read before tcPr is checked, so a cell's text comes through even when
        // there is no appearance element.
        com.aspose.slides.TextFrameConverter.readTextFrame(cell.getTextFrame(),
                cellProperties.getTxBody(), converter);

        com.aspose.slides.chartxml.TableCellAppearance appearance = cellProperties.getTcPr();
        // Without an appearance element, the borders, fill, margins, anchoring and paint keep
        // whatever values the cell already had.
        if (appearance != null) {
            LineFormatMapper.readLineFormat(cell.getBorderLeft(),
                    appearance.getLeftBorder());
            LineFormatMapper.readLineFormat(cell.getBorderTop(),
                    appearance.getTopBorder());
            LineFormatMapper.readLineFormat(cell.getBorderDiagonalDown(),
                    appearance.getDiagonalDownBorder());
            LineFormatMapper.readLineFormat(cell.getBorderDiagonalUp(),
                    appearance.getDiagonalUpBorder());
            LineFormatMapper.readLineFormat(cell.getBorderRight(),
                    appearance.getRightBorder());
            LineFormatMapper.readLineFormat(cell.getBorderBottom(),
                    appearance.getBottomBorder());

            com.aspose.slides.FillTypeXml.readFillElement(cell.getFillFormat(),
                    appearance.getFill(), converter);

            cell.setMarginLeft(appearance.getMarginLeft());
            cell.setMarginRight(appearance.getMarginRight());
            cell.setMarginTop(appearance.getMarginTop());
            cell.setMarginBottom(appearance.getMarginBottom());
            // A parsed value of -1 is treated as unset and stored as 0; for example, -1 becomes 0
            // while 2 stays 2. extractStyle treats 0 as the default.
            cell.setTextVerticalType(
                    appearance.getTextVerticalType() == -1 ?
                            0 :
                            appearance.getTextVerticalType());
            cell.setTextAnchorType(
                    appearance.getTextAnchorType() == -1 ?
                            0 :
                            appearance.getTextAnchorType());
            cell.setAnchorCenter(appearance.isAnchorCenter());

            paint.setFillStyle(appearance.getFillStyle());
            paint.setBackgroundColor(appearance.getFillColor());
            paint.setForegroundColor(appearance.getForegroundColor());
        }

        // This runs whether or not tcPr exists, so the extension list is always carried onto the
        // paint.
        paint.setExtLst(cellProperties.getExtLst());
    }

    /**
     * Writes the cell into the properties held by cellNodes; the resource cache is passed on to
     * the text body and fill writers.
     */
    public static void extractStyle(com.aspose.slides.ICell cell, CellCollectionHolder cellNodes, PresentationResourceCache resourceCache) {
        com.aspose.slides.chartxml.TableCellProperties cellProperties = cellNodes.getCellProperties();

        com.aspose.slides.Cell my = (com.aspose.slides.Cell) cell;
        com.aspose.slides.ColorPaint paint = my.getPaint();

        //text frame format
        TextFrameConverter.writeTextBody(cell.getTextFrame(),
                cellProperties.attributeFactory,
                resourceCache);

        //shape format is written only for a cell that is not covered by a merge
        //and whose format differs from the defaults.
        Cell mcell = my.getMergedCell();

        // The defaults tested are margins 7.2 left/right and 3.6 top/bottom, type values 0,
        // anchorCenter false, and fill type -1. A cell whose only change is marginTop 5.0 still
        // writes the whole block. The margins are compared with exact !=, so 3.6000001 counts as
        // changed.
        if ((mcell == null) &&
                (!cell.getBorderLeft().isFormatNotDefined() ||
                        !cell.getBorderRight().isFormatNotDefined() ||
                        !cell.getBorderTop().isFormatNotDefined() ||
                        !cell.getBorderBottom().isFormatNotDefined() ||
                        !cell.getBorderDiagonalDown().isFormatNotDefined() ||
                        !cell.getBorderDiagonalUp().isFormatNotDefined() ||
                        (cell.getFillFormat().getFillType() != -1) //not undefined
                        || cell.getMarginLeft() != 7.2
                        || cell.getMarginRight() != 7.2
                        || cell.getMarginTop() != 3.6
                        || cell.getMarginBottom() != 3.6
                        || cell.getTextVerticalType() != 0
                        || cell.getTextAnchorType() != 0
                        || cell.getAnchorCenter())) {
            // All borders, fill, margins, anchoring and paint colors are written together, even
            // those that match the defaults.
            TableCellAppearance shapeProperties = cellProperties.elementFactory.getOrCreate();

            LineFormatMapper.readShapeLine(cell.getBorderLeft(),
                    shapeProperties.leftBorder);
            LineFormatMapper.readShapeLine(cell.getBorderTop(),
                    shapeProperties.topBorder);
            LineFormatMapper.readShapeLine(cell.getBorderDiagonalDown(),
                    shapeProperties.diagonalDownBorder);
            LineFormatMapper.readShapeLine(cell.getBorderDiagonalUp(),
                    shapeProperties.diagonalUpBorder);
            LineFormatMapper.readShapeLine(cell.getBorderRight(),
                    shapeProperties.rightBorder);
            LineFormatMapper.readShapeLine(cell.getBorderBottom(),
                    shapeProperties.bottomBorder);

            com.aspose.slides.FillTypeXml.writeFillElement(cell.getFillFormat(),
                    shapeProperties.fillNode, resourceCache);

            shapeProperties.setMarginLeft(cell.getMarginLeft());
            shapeProperties.setMarginRight(cell.getMarginRight());
            shapeProperties.setMarginTop(cell.getMarginTop());
            shapeProperties.setMarginBottom(cell.getMarginBottom());
            shapeProperties.setTextVerticalType(cell.getTextVerticalType());
            shapeProperties.setTextAnchorType(cell.getTextAnchorType());
            shapeProperties.setAnchorCenter(cell.getAnchorCenter());

            shapeProperties.setFillStyle(paint.getFillStyle());

            shapeProperties.foregroundColorNode.setColor(paint.getForegroundColor());

            shapeProperties.backgroundColorNode.setColor(paint.getBackgroundColor());
        } else {
            // getOrCreate is still called on this path, so default-formatted and merged cells also
            // get the appearance element, only without written values.
            cellProperties.elementFactory.getOrCreate();
        }

        //cells covered by a merge get hMerge/vMerge or the merged cell's spans,
        //other cells get their own spans.
        if (mcell != null) {
            // Example: if the merge origin is at (0,0) and this cell is at (1,0), the rows differ,
            // so hMerge is set; the columns match, so rowSpan takes the origin's span. A cell at
            // (0,1) instead gets gridSpan from the origin and vMerge.
            if (mcell.getRowIndex() != my.getRowIndex()) {
                cellProperties.setHMerge(true);
            } else {
                cellProperties.setGridSpan(mcell.getColSpan());
            }

            if (mcell.getColumnIndex() != my.getColumnIndex()) {
                cellProperties.setVMerge(true);
            } else {
                cellProperties.setRowSpan(mcell.getRowSpan());
            }
        } else {
            // A cell not covered by a merge writes its own spans.
            cellProperties.setGridSpan(cell.getColSpan());
            cellProperties.setRowSpan(cell.getRowSpan());
        }

        //effect list
        cellProperties.effectFactory.setTransparency(
                paint.getTransparency());
    }
}
