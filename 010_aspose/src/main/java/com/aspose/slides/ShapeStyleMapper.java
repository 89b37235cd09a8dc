/*
 * applyStyleReferences copies the four references of a style element into the shape's style on
 * load. readStyleReferences writes them back into an element printer. Both handle line, fill,
 * effect and font in that order, each as a color plus an index.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ElementHandler;
import com.aspose.slides.chartxml.ElementPrinter;
import com.aspose.slides.binary.Utilities;

/**
 * Transfers style references (line, fill, effect and font colors and indexes)
 * between a shape style and its stored element form.
 */
class ShapeStyleMapper {
    /**
     * A null element leaves the shape style unchanged. Otherwise initShapeStyle runs first so that
     * getShapeStyle returns a style to fill.
     */
    public static void applyStyleReferences(IGeometryShape shape, ElementPrinter
            element) {
        if (element == null) {
            return;
        }

        ((GeometryShape) shape).initShapeStyle();
        IShapeStyle shapeStyle = shape.getShapeStyle();
        DrawingMlColorMapper.applyColorChoice(shapeStyle.getLineColor(), element.getLineRef().getColor());
        // The line index goes through unsignedShortFromLong after masking to unsigned 32 bits.
        shapeStyle.setLineStyleIndex(Utilities.unsignedShortFromLong(element.getLineRef().getIndex() & 0xFFFFFFFFL));

        DrawingMlColorMapper.applyColorChoice(shapeStyle.getFillColor(), element.getFillRef().getColor());
        // The fill index is masked and then cast to short, which keeps only its low 16 bits: 70000
        // becomes 4464.
        shapeStyle.setFillStyleIndex((short) (element.getFillRef().getIndex() & 0xFFFFFFFFL));

        DrawingMlColorMapper.applyColorChoice(shapeStyle.getEffectColor(), element.getEffectRef().getColor());
        shapeStyle.setEffectStyleIndex(element.getEffectRef().getIndex());

        DrawingMlColorMapper.applyColorChoice(shapeStyle.getFontColor(), element.getFontRef().getColor());
        shapeStyle.setFontCollectionIndex(element.getFontRef().getIndex());
    }

    public static void readStyleReferences(IShapeStyle shapeStyle, ElementHandler
            element) {
        // A null style writes nothing. The element must be non-null, because its printer is read
        // at once.
        if (shapeStyle == null) {
            return;
        }

        ElementPrinter elementPrinter = element.getPrinter();

        DrawingMlColorMapper.writeColorValues(shapeStyle.getLineColor(), elementPrinter.getLineRef().color);
        elementPrinter.getLineRef().setIndex(shapeStyle.getLineStyleIndex());

        DrawingMlColorMapper.writeColorValues(shapeStyle.getFillColor(), elementPrinter.getFillRef().color);
        elementPrinter.getFillRef().setIndex(shapeStyle.getFillStyleIndex());

        DrawingMlColorMapper.writeColorValues(shapeStyle.getEffectColor(), elementPrinter.getEffectRef().color);
        elementPrinter.getEffectRef().setIndex(shapeStyle.getEffectStyleIndex());

        DrawingMlColorMapper.writeColorValues(shapeStyle.getFontColor(), elementPrinter.getFontRef().color);
        elementPrinter.getFontRef().setIndex(shapeStyle.getFontCollectionIndex());
    }
}
