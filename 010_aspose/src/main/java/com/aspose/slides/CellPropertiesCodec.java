/*
 * Moves table cell formatting between a TableCellStyle and a CellPropertiesWriter, one method for
 * each direction. writeCellProperties copies the eight border lines, the border extension list,
 * the fill and the 3D settings from a style into the writer's slots. readCellProperties copies the
 * same slots into an element's cell style. Border data goes into the element only when some line
 * has a non-zero style or an extension list exists, while fill and 3D settings are copied on each
 * call. A null style or an inactive writer makes the matching method return without changing
 * anything.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.TableBorders;
import com.aspose.slides.drawingml.TableCellElement;
import com.aspose.slides.chartxml.TableCellStyle;

class CellPropertiesCodec
{
    /**
     * A null style leaves the writer untouched. A null border set skips the lines and the
     * extension list, but the fill and 3D settings are still copied.
     */
    public static void writeCellProperties(CellPropertiesWriter writer, TableCellStyle style, ConversionContext contex)
    {
        if (style == null)
        {
            return;
        }

        if (style.getBorders() != null)
        {
            TableBorders borders = style.getBorders();
            LineStyleSerializer.readLine(writer.getLeft(), borders.getLeft());
            LineStyleSerializer.readLine(writer.getRight(), borders.getRight());
            LineStyleSerializer.readLine(writer.getTop(), borders.getTop());
            LineStyleSerializer.readLine(writer.getBottom(), borders.getBottom());
            LineStyleSerializer.readLine(writer.getInsideH(), borders.getInsideH());
            LineStyleSerializer.readLine(writer.getInsideV(), borders.getInsideV());
            LineStyleSerializer.readLine(writer.getTl2br(), borders.getTl2br());
            LineStyleSerializer.readLine(writer.getTr2bl(), borders.getTr2bl());
            // The border extension list is kept on the 3D writer, which is where
            // readCellProperties later tests it and reads it back.
            writer.getCell3DWriter().setExtLst(borders.getExtLst());
        }

        FillStyleSerializer.readFill(writer.getFill(), style.getFill(), contex);
        writer.getCell3DWriter().setCell3D(style.getCell3D());
    }

    public static void readCellProperties(CellPropertiesWriter writer, TableCellElement element, PresentationResourceCache cache)
    {
        // When the writer is inactive, the element keeps whatever cell style it already had.
        if (!writer.isActive())
            return;

        TableCellStyle style = element.getCellStyle();

        // borders are written only when at least one of them is set
        if (writer.getLeft().getStyle() != 0
            || writer.getRight().getStyle() != 0
            || writer.getTop().getStyle() != 0
            || writer.getBottom().getStyle() != 0
            || writer.getInsideH().getStyle() != 0
            || writer.getInsideV().getStyle() != 0
            || writer.getTl2br().getStyle() != 0
            || writer.getTr2bl().getStyle() != 0
            || writer.getCell3DWriter().getExtLst() != null)
        {
            // Each writer slot is passed to one factory of the border table. Changing a pairing
            // here sends that line's data to a different factory.
            TableBorders borders = style.cellBorders.getBorderTable();
            LineStyleSerializer.writeLine(writer.getLeft(), borders.attributeFactory);
            LineStyleSerializer.writeLine(writer.getRight(), borders.elementFactory);
            LineStyleSerializer.writeLine(writer.getTop(), borders.fillFactory);
            LineStyleSerializer.writeLine(writer.getBottom(), borders.insetFactory);
            LineStyleSerializer.writeLine(writer.getInsideH(), borders.extensionFactory);
            LineStyleSerializer.writeLine(writer.getInsideV(), borders.rightFactory);
            LineStyleSerializer.writeLine(writer.getTl2br(), borders.bottomFactory);
            LineStyleSerializer.writeLine(writer.getTr2bl(), borders.insideVFactory);
            borders.extLstFactory.setValue(writer.getCell3DWriter().getExtLst());
        }

        // Fill and 3D settings are copied whether or not the border block ran, so an element with
        // no borders still gets its fill.
        FillStyleSerializer.writeFill(writer.getFill(), style.borderHandler, cache);
        style.frameHandler.setCell3D(writer.getCell3DWriter().getCell3D());
    }
}
