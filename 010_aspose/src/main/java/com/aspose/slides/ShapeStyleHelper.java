/*
 * Sets a shape's placeholder styling from its record properties. The record's style index is
 * converted first. If the converted value is below 8, the fill style index comes from the master
 * slide's style table. Otherwise it comes from the record's own fill-style property.
 */
package com.aspose.slides;

import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.shapedata.ShapeProperties;

class ShapeStyleHelper {
    static void applyFillStyle(Shape shape, PlaceholderRenderContext ctx, SlideLoader sl) {
        long shapeId = ctx.shapeId;
        ShapeContainer shapeContainer = ctx.container;
        ShapeProperties shapeProperties = shapeContainer.getShapeRecord().getProperties();

        long styleIdx = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.convertTo(shapeProperties.getStyleIndex(), 9);

        // When the converted index is below 8, styleIdx is used directly as the table position, so
        // the table needs more than styleIdx entries.
        int fillStyleIdx = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.convertTo(Long.valueOf(styleIdx), 10) < 8 ?
                sl.getMasterSlide().getStyleTable()[(int)styleIdx] :
                shapeContainer.getShapeRecord().getProperties().getFillStyleIndex();

        // A fill style index of zero returns here, before initPlaceholder, so the shape keeps its
        // current values.
        if (fillStyleIdx == 0) {
            return;
        }

        final byte FILL_STYLE_TYPE_LINE = 0;
        final byte FILL_STYLE_TYPE_FILL = 0;

        // One-element arrays act as output slots that setTypeFlags writes into. Both slots start
        // at 0.
        byte[] fillStyleType = new byte[] {FILL_STYLE_TYPE_FILL};
        byte[] lineStyleType = new byte[] {FILL_STYLE_TYPE_LINE};

        ColorComponentSplitter.setTypeFlags(fillStyleIdx,  fillStyleType, lineStyleType);

        byte dashStyle = (byte) shapeProperties.getDashStyle();
        byte fillStyle =fillStyleType[0];
        boolean isAutoFormat = false;

        // Passes the line flag first, then the record's dash style, then the fill flag, then the
        // unconverted style index. The auto-format flag is always false here.
        shape.initPlaceholder(lineStyleType[0], dashStyle, fillStyle, styleIdx, isAutoFormat);
    }
}
