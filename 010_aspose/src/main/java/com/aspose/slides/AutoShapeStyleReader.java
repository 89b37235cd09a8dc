/*
 * Loads an AutoShape's geometry, formatting and text frame from its shape container while a slide
 * loads, and resolves the text styles that apply to its text. applyShapeProperties runs in a fixed
 * order: geometry and preset type; then fill, line, effect and 3D formats; then adjust values read
 * from the property table; then an optional frame enlargement for preset index 89; and last the
 * text frame and captureBreakState. applyTextStyles is called separately. It uses
 * collectTextStyles to gather the master-slide or presentation default style plus the text styles
 * of AutoShape children, then copies them into the text frame's style array.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.ppt.ShapeProperty;

class AutoShapeStyleReader extends ShapeConverterBase {
    static void applyShapeProperties(AutoShape shape, ShapeContainer shapeContainer, SlideLoader slideLoader) {
        applyShapeGeometry(shape, shapeContainer, slideLoader);
        // getIndex maps the container's geometry type to a preset index. A result of 0 takes the
        // custom or DashPattern path; any other value, -1 included, is stored as the preset type,
        // and -1 is also traced.
        int index = ColorComponentSplitter
                .getIndex(shapeContainer.getOptions().getGeometryType());
        if (index == 0) {
            // Geometry types 0 and 100 go to applyAutoShape; other types with index 0 take their
            // adjustments from DashPattern.
            if (shapeContainer.getOptions().getGeometryType() == 0
                    || shapeContainer.getOptions().getGeometryType() == 100) {
                applyAutoShape(shape, shapeContainer);
            } else {
                DashPattern autoshapeType = DashPattern
                        .fromValue(shapeContainer.getOptions().getGeometryType());
                applyAdjustments(shape.getShapeGeometry(), autoshapeType);
            }
        } else {
            shape.getShapeGeometry().setPresetType(index);
        }
        if (index == -1)
            Utilities.trace(StringHelper.format(
                    "{1}, /* AutoShapeType_PPT.{0} ({1}) */, ShapeType",
                    shapeContainer.getOptions().getGeometryType(), shapeContainer.getOptions().getGeometryType(), index));
        FillFormatSerialization.readFillFormat(shape.fillFormat, shapeContainer, slideLoader);
        IShapeFrame frame = shape.getFrame();
        LineFormatLoader.loadLineFormat(shape.getLineFormat(), shapeContainer, slideLoader,
                ColorComponentSplitter.getTypeClass(shape.getShapeType()), false);
        EffectFormatLoader.loadEffectFormat(shape.getEffectFormat(), shapeContainer, slideLoader);
        ThreeDFormatSerializer.readThreeDFormat(shape.getThreeDFormat(), shapeContainer.getPropertyTable(),
                shapeContainer.getFlagsTable(), slideLoader);
        // Adjust values are rebuilt only when the geometry defines some.
        if (shape.getShapeGeometry().getAdjustValues() != null) {
            int[] adjustvals;
            DashPattern autoshapeType = DashPattern
                    .fromValue(shapeContainer.getOptions().getGeometryType());
            // The array is as long as the larger of the geometry's count and the DashPattern's
            // count, and it starts with the DashPattern defaults. For 2 geometry slots and 3
            // defaults it has length 3, and slot 2 keeps its default unless a property overrides
            // it.
            if ((autoshapeType != null) && (autoshapeType.getValues() != null)) {
                adjustvals = new int[MathHelper.max(
                        shape.getShapeGeometry().getAdjustValues().length, autoshapeType.getValues().length)];
                System.arraycopy(autoshapeType.getValues(), 0, adjustvals, 0, autoshapeType.getValues().length);
            } else {
                adjustvals = new int[shape.getShapeGeometry().getAdjustValues().length];
            }

            for (int i = 0; i < adjustvals.length; i++) {
                PropertyValue property = null;
                if (shapeContainer.getPropertyTable() != null) {
                    // Adjust value i comes from property id 327 + i, so slots 0, 1 and 2 read ids
                    // 327, 328 and 329. A missing table, or a property that is not a
                    // PropertyValue, keeps the seeded value.
                    ShapeProperty entry = shapeContainer.getPropertyTable().getPropertyMap().getProperty(i + 327);
                    property = entry instanceof PropertyValue ? (PropertyValue) entry : null;
                }

                if (property != null) {
                    // Masking with 0xffffffffL and casting back keeps the low 32 bits of the
                    // property value.
                    adjustvals[i] = (int) (property.getValue() & 0xffffffffL);
                }
            }
            // Each geometry slot is replaced by a fresh value named adj0, adj1 and so on, set to
            // 0. applyAdjustments then computes the slots from adjustvals and the frame width and
            // height.
            for (int i = 0; i < shape.getShapeGeometry().getAdjustValues().length; i++) {
                shape.getShapeGeometry().getAdjustValues()[i] = new AdjustValue(StringHelper.concat("adj", i), 0L);
            }
            ColorComponentSplitter.applyAdjustments(shape.getShapeGeometry().getAdjustValues()
                    , shape.getShapeGeometry().getPresetTypeCode(), adjustvals, frame.getWidth(), frame.getHeight());

            // grow the frame so that it covers the bounds of the swept angle range
            if (index == 89)
            {
                // Both angles are used as degrees; % keeps the sign, so -30 is shifted to 330 below.
                double a1 = (shape.getShapeGeometry()).getAdjustValues()[0].getValue() % 360.0F;
                double a2 = (shape.getShapeGeometry()).getAdjustValues()[1].getValue() % 360.0F;
                if (a1 < 0) {
                    a1 += 360;
                }
                if (a2 < 0) {
                    a2 += 360;
                }

                // Each angle gives a point on a circle of diameter 1 centred at (0.5, 0.5) in
                // frame-relative units. y grows downwards, so 90 degrees is the bottom.
                double ca1 = a1 / 180 * Math.PI;
                double ca2 = a2 / 180 * Math.PI;

                double x1 = MathHelper.cos(ca1) / 2 + 0.5, y1 = MathHelper.sin(ca1) / 2 + 0.5;
                double x2 = MathHelper.cos(ca2) / 2 + 0.5, y2 = MathHelper.sin(ca2) / 2 + 0.5;

                double left = MathHelper.min(x1, x2),
                        top = MathHelper.min(y1, y2),
                        right = MathHelper.max(x1, x2),
                        bottom = MathHelper.max(y1, y2);

                // Each edge is clamped to pass through 0.5, so the box always contains the centre.
                if (left > 0.5) {
                    left = 0.5;
                }
                if (right < 0.5) {
                    right = 0.5;
                }
                if (top > 0.5) {
                    top = 0.5;
                }
                if (bottom < 0.5) {
                    bottom = 0.5;
                }

                // When the sweep wraps past 0 degrees, adding 360 makes a2 greater than a1, so the
                // crossing checks below can compare plain ranges.
                if (a1 > a2) {
                    a2 += 360;
                }

                // An edge is pushed out to the circle when the sweep crosses its axis angle: 0 or
                // 360 for right, 90 or 450 for bottom, 180 or 540 for left, 270 or 630 for top.
                // Example: a1 = 300 and a2 = 30 becomes a2 = 390, so only right is forced to 1,
                // and left, with endpoints at x 0.75 and 0.93, is clamped to 0.5.
                if (a2 > 360) {
                    right = 1;
                }
                if (((a1 < 90) && (a2 > 90)) || (a2 > 450)) {
                    bottom = 1;
                }
                if (((a1 < 180) && (a2 > 180)) || (a2 > 540)) {
                    left = 0;
                }
                if (((a1 < 270) && (a2 > 270)) || (a2 > 630)) {
                    top = 0;
                }

                // The loaded frame is taken as the [left, right] by [top, bottom] part of the full
                // box. Dividing by the spans gives the full size, and subtracting the scaled
                // offsets gives its origin; in the example the width becomes 2W and x moves left
                // by W.
                double width = frame.getWidth() / (right - left);
                double height = frame.getHeight() / (bottom - top);
                double x = frame.getX() - left * width;
                double y = frame.getY() - top * height;

                // Flip and rotation are kept from the loaded frame.
                ShapeFrame resFrame = new ShapeFrame(x, y, width, height, frame.getFlipH(), frame.getFlipV(),
                        frame.getRotation());
                shape.setFrame(resFrame);
            }
        }
        // tryGetValue fills the one-element array as an out parameter. A render context that has
        // render data makes the text frame be built with that context.
        PlaceholderRenderContext[] brc = new PlaceholderRenderContext[]{null};
        slideLoader.getPresentationParts().tryGetValue(shapeContainer, brc);
        PlaceholderRenderContext brcVal = brc[0];
        if (brcVal != null && (brcVal.renderData != null)) {
            shape.setTextFrameImpl(TextFrameBuilder.buildTextFrameWithContext(shape, shapeContainer, brcVal, slideLoader));
        } else {
            shape.setTextFrameImpl(TextFrameBuilder.buildTextFrame(shape, shapeContainer, slideLoader));
        }
        shape.captureBreakState();
    }

    /**
     * Does nothing unless the shape has a text frame whose format already holds a text style
     * array.
     */
    static void applyTextStyles(AutoShape shape) {
        if ((shape.getTextFrameImpl() != null) && (shape.getTextFrameImpl().format.textStyles != null)) {
            ITextStyle[] textStyles = collectTextStyles(shape);
            TextStyleHelper.copyStyleArray(textStyles, shape.getTextFrameImpl().format.textStyles);
        }
    }

    /**
     * Picks the master slide from the owning slide, layout or master, and starts from the
     * presentation's default text style.
     */
    private static ITextStyle[] collectTextStyles(AutoShape shape) {
        IMasterSlide masterSlide = null;
        BaseSlide ownerSlide = (BaseSlide) shape.getSlide();
        if (ownerSlide instanceof Slide) {
            masterSlide = ((Slide) ownerSlide).getMasterSlide();
        } else if (ownerSlide instanceof LayoutSlide) {
            masterSlide = ((LayoutSlide) ownerSlide).getMasterSlide();
        } else if (ownerSlide instanceof MasterSlide) {
            masterSlide = (MasterSlide) ownerSlide;
        }

        ITextStyle style = ((Presentation) ownerSlide.getParentPresentation()).defaultTextStyle;
        // Placeholder types map through PLACEHOLDER_LEVELS to the master's title (1), body (2) or
        // other (3) style. Any other level, or a missing master or placeholder, keeps the default
        // style.
        if (masterSlide != null && shape.getPlaceholder() != null) {
            switch (TextFrame.PLACEHOLDER_LEVELS.getValue((byte) shape.getPlaceholder().getType())) {
                case 1:
                    style = masterSlide.getTitleStyle();
                    break;
                case 2:
                    style = masterSlide.getBodyStyle();
                    break;
                case 3:
                    style = masterSlide.getOtherStyle();
                    break;
            }
        }
        // The chosen style, when not null, comes first, followed by the text styles of AutoShape
        // children in child order. Children without a text frame or text style are skipped.
        List<ITextStyle> styles = new List<ITextStyle>(3);
        if (style != null) {
            styles.addItem(style);
        }

        Shape[] subshapes = shape.getChildShapes();
        for (int i = 0; i < subshapes.length; i++) {
            AutoShape groupShape = subshapes[i] instanceof AutoShape ? (AutoShape) subshapes[i] : null;
            if ((groupShape != null) && (groupShape.getTextFrame() != null)) {
                if (groupShape.getTextFrame().getTextFrameFormat().getTextStyle() != null) {
                    styles.addItem(groupShape.getTextFrame().getTextFrameFormat().getTextStyle());
                }
            }
        }
        return styles.toArray(new ITextStyle[0]);
    }

}
