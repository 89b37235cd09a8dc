/*
 * Measures and paints one text portion of a shape from a PortionSettings map of format attributes.
 * layout() picks either the paragraph-level ParagraphFormat path or the plain ValueField path,
 * builds a font PropertyMap, and hands it to a TextField or ExData to lay out. It then returns the
 * size from computeBounds. paint() finds the first LayoutItem child of the shape content and
 * passes it, or null, to layoutItem(), which stacks outline, text effect and line drawing on a
 * canvas before placing the item and its frame. The laidOut flag makes layout() run its text pass
 * once until reset() is called.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.p6a2feef8.pce5140df.choicelist.Alignment;
import com.aspose.p6a2feef8.pce5140df.choicelist.CheckButtonControl;
import com.aspose.p6a2feef8.pce5140df.choicelist.ChoiceList;
import com.aspose.p6a2feef8.pce5140df.choicelist.EmptyModel;
import com.aspose.p6a2feef8.pce5140df.choicelist.ExData;
import com.aspose.p6a2feef8.pce5140df.choicelist.FontFill;
import com.aspose.p6a2feef8.pce5140df.choicelist.FontModel;
import com.aspose.p6a2feef8.pce5140df.choicelist.ImageElement;
import com.aspose.p6a2feef8.pce5140df.choicelist.LineElement;
import com.aspose.p6a2feef8.pce5140df.choicelist.OutlineEffect;
import com.aspose.p6a2feef8.pce5140df.choicelist.ParagraphFormat;
import com.aspose.p6a2feef8.pce5140df.choicelist.ShapeContent;
import com.aspose.p6a2feef8.pce5140df.choicelist.Spacing;
import com.aspose.p6a2feef8.pce5140df.choicelist.TextEffect;
import com.aspose.p6a2feef8.pce5140df.choicelist.TextField;
import com.aspose.p6a2feef8.pce5140df.choicelist.ValueField;
import com.aspose.p6a2feef8.pce5140df.xfaattr.AbstractNode;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.drawing.color.Color2;

import java.util.Iterator;

public class PortionLayouter {
    /**
     * Attribute map read by every method, both directly by key and through resolve paths such as
     * "#font.#fill.#color".
     */
    private PortionSettings settings;
    /**
     * Set by the first layout() call so later calls skip the text layout pass and only recompute
     * bounds; reset() clears it.
     */
    private boolean laidOut = false;
    /**
     * Extra size added to the bounds in computeBounds on any axis that has no fixed length.
     */
    private SizeF padding = SizeF.EMPTY.copy();
    /**
     * Extra size used in bounds, passed to each created text layout through setMargin, and
     * subtracted or added in layoutItem's edge and centering offsets.
     */
    private SizeF margin = SizeF.EMPTY.copy();

    public PortionLayouter(PortionSettings settings) {
        this.settings = settings;
    }

    /**
     * Clearing the flag makes the next layout() call rebuild the text layout instead of returning
     * cached bounds only.
     */
    public void reset() {
        laidOut = false;
    }

    /**
     * A fixed X or Y length from the settings wins outright; only an axis whose length is 0 grows
     * from its base by margin then padding. For example, X 0, baseX 10, margin width 4 and padding
     * width 2 give a width of 10 + 4 + 2 plus the starting accumulator, while X 50 gives 50
     * whatever the margin.
     */
    private SizeF computeBounds() {
        float x = ValueConverter.toFloat(0, 9);
        float y = ValueConverter.toFloat(0, 9);
        // Settings are read as LengthProperties here, so this method depends on the settings
        // object supporting that cast.
        LengthProperties lengths = ValueConverter.cast(settings, LengthProperties.class);
        // An empty margin adds nothing on either axis, even when a length is zero.
        if (!margin.isEmpty()) {
            if (lengths.getX() == 0) {
                x += margin.getWidth();
            }
            if (lengths.getY() == 0) {
                y += margin.getHeight();
            }
        }
        if (!padding.isEmpty()) {
            if (lengths.getX() == 0) {
                x += padding.getWidth();
            }
            if (lengths.getY() == 0) {
                y = MathHelper.add(y, padding.getHeight());
            }
        }
        return new SizeF(
                lengths.getX() == 0 ? MathHelper.add(lengths.getBaseX(), x) : lengths.getX(),
                lengths.getY() == 0 ? MathHelper.add(lengths.getBaseY(), y) : lengths.getY());
    }

    /**
     * Returns the portion's size; only the first call after construction or reset() runs the text
     * layout, and every call ends in computeBounds.
     */
    public SizeF layout() {
        if (laidOut) {
            return computeBounds();
        }
        laidOut = true;

        LengthProperties lengths = ValueConverter.cast(settings, LengthProperties.class);
        // Starting area for paragraph text, taken from the fixed lengths.
        SizeF boundSize = new SizeF(lengths.getX(), lengths.getY());
        SizeF checkBtnSize = SizeF.EMPTY.copy();
        // Search for shape-wide format attributes
        FontModel fontModel = ValueConverter.cast(settings.get(FontModel.getKey()), FontModel.class);
        Spacing spacing = ValueConverter.cast(settings.get(Spacing.getKey()), Spacing.class);
        Alignment alignment = ValueConverter.cast(settings.get(Alignment.getKey()), Alignment.class);

        // A check button inside the shape content reserves a square of its own size, which later
        // shrinks the paragraph width.
        ShapeContent shape = ValueConverter.cast(settings.get(ShapeContent.getKey()), ShapeContent.class);
        if (shape != null) {
            CheckButtonControl checkBtn =
                    (CheckButtonControl) shape.getChildren().getAttribute(CheckButtonControl.getTagName());
            if (checkBtn != null) {
                checkBtnSize = new SizeF(checkBtn.getSize(), checkBtn.getSize());
            }
        }
        // A present ParagraphFormat selects the paragraph path below; without it the portion falls
        // back to the ValueField stored directly in the settings.
        ParagraphFormat format = ValueConverter.cast(settings.get(ParagraphFormat.getKey()), ParagraphFormat.class);
        ExData exData = null;
        if (format != null) {
            ValueField value = ValueConverter.cast(format.get(ValueField.valueKey()), ValueField.class);
            if (value != null) {
                // Search for paragraph-specific format attributes
                TextField text = ValueConverter.cast(value.getChildren().getAttribute("text"), TextField.class);
                if (text == null) {
                    exData = ValueConverter.cast(value.getChildren().getAttribute("exData"), ExData.class);
                }
                if (text != null || exData != null) {
                    FontModel model = ValueConverter.cast(format.get(FontModel.getKey()), FontModel.class);
                    // A paragraph-level font overrides the shape-wide one; when neither exists the
                    // map carries no font entries and the layout proceeds without them.
                    if (model == null) {
                        model = fontModel;
                    }
                    PropertyMap map = new PropertyMap();
                    // Keys 0 to 3 hold font name, size, weight and style; key 18 below holds the
                    // paragraph's horizontal alignment.
                    if (model != null) {
                        map.put(0, model.getName());
                        map.put(1, ValueConverter.cloneValue(model.getSize()));
                        map.put(2, ValueConverter.cloneValue(model.getWeight()));
                        map.put(3, ValueConverter.cloneValue(model.getStyle()));
                    }
                    Spacing paraSpacing = ValueConverter.cast(format.get(Spacing.getKey()), Spacing.class);
                    Alignment paraAlignment = ValueConverter.cast(format.get(Alignment.getKey()), Alignment.class);
                    if (paraAlignment != null) {
                        map.put(18, ValueConverter.cloneValue(paraAlignment.getHorizontal()));
                    }
                    SizeF paraBoundSize = boundSize.copy();
                    // With a check button the text area gets narrower by the button width and
                    // taller by its height; bounds 100 x 20 and a 12-point button give 88 x 32.
                    if (!checkBtnSize.isEmpty()) {
                        paraBoundSize =
                                new SizeF(paraBoundSize.getWidth() - checkBtnSize.getWidth(), 
                                        MathHelper.add(checkBtnSize.getHeight(), paraBoundSize.getHeight()));
                    }
                    // Alignment values 0 and 3 let a set indent replace the width, values 1 and 4
                    // let it replace the height; an indent of -1 means no override, and other
                    // values keep the size.
                    switch (format.getAlignment().getValue()) {
                    case 0:
                    case 3:
                        if (format.getIndent() != -1) {
                            paraBoundSize = new
                                    SizeF(format.getIndent(), paraBoundSize.getHeight());
                        }
                        break;
                    case 1:
                    case 4:
                        if (format.getIndent() != -1){
                            paraBoundSize = new SizeF(paraBoundSize.getWidth(), format.getIndent());
                        }
                        break;
                    default:
                        break;
                    }
                    Color2 defaultFontColor = Color2.DEFAULT;
                    // Default font color stays Color2.DEFAULT unless a fill color resolves from
                    // the settings.
                    FontFill fontFill = ValueConverter.cast(settings.resolve("#font.#fill.#color"), FontFill.class);
                    if (fontFill != null) {
                        defaultFontColor = fontFill.getColor();
                    }
                    EmptyModel hyphenation = ValueConverter.cast(settings.resolve("#para.#hyphenation"),
                            EmptyModel.class);
                    // The layout object returned by createLayout or render receives this portion's
                    // margin, linking it to the margin used in computeBounds and layoutItem.
                    if (text != null) {
                        text.createLayout(map, paraAlignment, paraSpacing,
                                new FloatPropertyAdapter(paraBoundSize.copy()), defaultFontColor, hyphenation)
                                .setMargin(margin);
                    } else {
                        exData.render(map, paraAlignment, paraSpacing,
                                new FloatPropertyAdapter(paraBoundSize.copy()), defaultFontColor, hyphenation)
                                .setMargin(margin);
                    }
                }
            }
        } else {
            // Without a paragraph format the shape-wide font, alignment and spacing are used, and
            // the fixed lengths serve as the bound instead of an adjusted paragraph size.
            ValueField value = ValueConverter.cast(settings.get(ValueField.valueKey()), ValueField.class);
            if (value != null) {
                Color2 defaultFontColor = Color2.DEFAULT;
                FontFill fontFill = ValueConverter.cast(settings.resolve("#font.#fill.#color"), FontFill.class);
                if (fontFill != null) {
                    defaultFontColor = fontFill.getColor();
                }
                EmptyModel hyphenation = ValueConverter.cast(settings.resolve("#para.#hyphenation"),
                        EmptyModel.class);
                TextField text = ValueConverter.cast(value.getChildren().getAttribute("text"), TextField.class);
                if (text == null) {
                    exData = ValueConverter.cast(value.getChildren().getAttribute("exData"), ExData.class);
                }
                if (text != null || exData != null) {
                    PropertyMap map = new PropertyMap();
                    if (fontModel != null) {
                        map.put(0, fontModel.getName());
                        map.put(1, ValueConverter.cloneValue(fontModel.getSize()));
                        map.put(2, ValueConverter.cloneValue(fontModel.getWeight()));
                        map.put(3, ValueConverter.cloneValue(fontModel.getStyle()));
                    }
                    if (text != null) {
                        text.createLayout(map, alignment, spacing, lengths,
                                defaultFontColor, hyphenation).setMargin(margin);
                    } else {
                        exData.render(map, alignment, spacing, lengths,
                                defaultFontColor, hyphenation).setMargin(margin);
                    }
                }
            }
        }
        return computeBounds();
    }

    /**
     * Only the first child that casts to LayoutItem is painted; if one is found the method returns
     * right after it, so the image below is drawn only when no such child exists.
     */
    public void paint(LayoutBuilder builder, PointF pos, SizeF size) {
        ShapeContent shape = ValueConverter.cast(settings.get(ShapeContent.getKey()), ShapeContent.class);
        LayoutItem layoutItem = null;
        if (shape != null) {
            Iterator iterator = shape.getChildren().values().iterator();
            while (iterator.hasNext()) {
                layoutItem = ValueConverter.cast((AbstractNode) iterator.next(), LayoutItem.class);
                if (layoutItem != null) {
                    break;
                }
            }
            if (layoutItem != null) {
                layoutItem(layoutItem, builder, pos.copy(), size.copy());
                return;
            }
        }
        // Called with a null item when nothing was found, which still draws effects and the frame
        // through builder.addItem.
        layoutItem(layoutItem, builder, pos.copy(), size.copy());

        ValueField value = ValueConverter.cast(settings.get(ValueField.valueKey()), ValueField.class);
        if (value != null) {
            // An image element under the value field is drawn over the same position and size
            // after the effects and frame.
            ImageElement image = ValueConverter.cast(value.getChildren().getAttribute(ImageElement.getTagName()),
                    ImageElement.class);
            if (image != null) {
                image.drawImage(builder, pos.copy(), size.copy());
            }
        }
    }

    /**
     * Builds one canvas of effects, then works out an item position (itemX, itemY) and a frame
     * position (frameX, frameY) from the paragraph alignment, the shape alignment, spacing and
     * margin. The item is rendered with both canvases, or the canvases go straight to the builder
     * when the item is null.
     */
    public void layoutItem(LayoutItem layoutItem, LayoutBuilder builder, PointF pos, SizeF size){
        Canvas itemCanvas = new Canvas();

        // Spacing is optional; each use below checks for null and then simply skips that offset.
        Spacing spacing = ValueConverter.cast(settings.get(Spacing.getKey()), Spacing.class);
        // topY, bottomY, leftX and rightX act as edge markers: a nonzero value means the paragraph
        // alignment anchored that edge, and all later branches test them against 0.
        float topY = ValueConverter.toFloat(0, 9);
        float bottomY = ValueConverter.toFloat(0, 9);
        float leftX = ValueConverter.toFloat(0, 9);
        float rightX = ValueConverter.toFloat(0, 9);
        float itemX = pos.getX();
        float itemY = pos.getY();
        float frameX = pos.getX();
        float frameY = pos.getY();


        //outline effect is rendered before the others
        applyOutline(itemCanvas, pos.copy(), size.copy());
        //text effect is rendered after the outline effect and before the others
        applyTextEffect(itemCanvas, pos.copy(), size.copy());
        //rendered after the text effect and before the others
        applyShadow(itemCanvas, pos.copy(), size.copy());



        ParagraphFormat paraformat = ValueConverter.cast(settings.get(ParagraphFormat.getKey()),
                ParagraphFormat.class);
        if (paraformat != null) {
            // Only one edge is set per call, chosen by the paragraph alignment value; values other
            // than 0, 1, 3 and 4 leave all four markers at their start.
            switch (paraformat.getAlignment().getValue()) {
            case 4:
                topY = pos.getY();
                if (spacing != null) {
                    topY += spacing.getTop();
                }
                // The tiny addition keeps the marker nonzero when the position plus spacing is
                // exactly 0, since 0 would read as "edge not set" later.
                topY += 0.000001f;
                break;
            case 1:
                // Bottom edge is measured back from the far side, less margin and bottom spacing;
                // pos.y 100, height 40, margin height 5 and bottom 3 give 132 before the small
                // addition.
                bottomY = pos.getY() + size.getHeight() - margin.getHeight();
                if (spacing != null) {
                    bottomY -= spacing.getBottom();
                }
                bottomY += 0.000001f;
                break;
            case 0:
                leftX = pos.getX();
                if (spacing != null) {
                    leftX += spacing.getLeft();
                }
                leftX += 0.000001f;
                break;
            case 3:
                rightX = pos.getX() + size.getWidth() - margin.getWidth();
                if (spacing != null) {
                    rightX -= spacing.getRight();
                }
                rightX += 0.000001f;
                break;
            default:
                break;
            }
        }

        Alignment alignment = ValueConverter.cast(settings.get(Alignment.getKey()), Alignment.class);

        // position choice lists, text fields and check buttons inside the available area
        if (ValueConverter.isInstanceOf(layoutItem, ChoiceList.class)
                || ValueConverter.isInstanceOf(layoutItem, TextField.class)
                || ValueConverter.isInstanceOf(layoutItem, CheckButtonControl.class)) {
            SizeF availableSize = size.copy();
            CheckButtonControl checkBtn = ValueConverter.cast(layoutItem, CheckButtonControl.class);

            // A check button is placed by its own square size rather than by the whole area, so
            // offsets centre or align the button itself.
            if (checkBtn != null) {
                availableSize = new SizeF(checkBtn.getSize(), checkBtn.getSize());
            }
            
            //spacing offsets, only used when a paragraph format is present
            float alignmentBottom = ValueConverter.toFloat(0, 9);
            float alignmentTop = ValueConverter.toFloat(0, 9);
            float alignmentLeft = ValueConverter.toFloat(0, 9);
            float alignmentRight = ValueConverter.toFloat(0, 9);
            
            // Spacing only shifts the item when a paragraph format is also present; otherwise
            // these offsets stay at their start.
            if (spacing != null && paraformat != null){
                alignmentBottom = spacing.getBottom();
                alignmentTop = spacing.getTop();
                alignmentLeft = spacing.getLeft();
                alignmentRight = spacing.getRight();
            }

            if (alignment != null) {
                // The value from getHorizontal chooses the vertical placement here: 2 centres, 1
                // aligns to the bottom and 0 to the top, each with separate handling when a bottom
                // or top edge marker is set.
                switch (alignment.getHorizontal().getValue()) {
                case 2:
                    if (bottomY != 0) {
                        itemY += (size.getHeight() / ValueConverter.toFloat(2, 9))
                                - ((margin.getHeight() - availableSize.getHeight()) / ValueConverter.toFloat(2, 9));
                        
                    } else if (topY != 0) {
                        itemY += margin.getHeight() + (size.getHeight() / ValueConverter.toFloat(2, 9))
                                - ((margin.getHeight() - availableSize.getHeight()) / ValueConverter.toFloat(2, 9));

                    } else {
                        // Without an edge marker both the item and its frame are centred, the item
                        // by its available height and the frame by the margin height.
                        itemY += (size.getHeight() / ValueConverter.toFloat(2, 9))
                                - (availableSize.getHeight() / ValueConverter.toFloat(2, 9));
                        frameY += (size.getHeight() / ValueConverter.toFloat(2, 9))
                                - (margin.getHeight() / ValueConverter.toFloat(2, 9));
                    }
                    break;
                case 1:
                    if (bottomY != 0) {
                        // With a bottom marker the item sits just above it; a marker of 130 and a
                        // 10-point button give itemY 120.
                        itemY = bottomY - availableSize.getHeight();
                    } else if (topY != 0) {
                        itemY = topY + margin.getHeight();

                    } else {
                        // With no marker the item is pushed to the bottom, less bottom spacing;
                        // pos.y 100, height 40, available 10 and bottom 3 give 127.
                        itemY = itemY + (size.getHeight() - availableSize.getHeight()) - alignmentBottom;
                        frameY = frameY + (size.getHeight() - margin.getHeight()) - alignmentBottom;
                    }
                    break;
                case 0:
                    if (bottomY != 0) {
                        itemY += alignmentTop;
                    } else if (topY != 0) {
                        itemY = topY + margin.getHeight();
                    } else {
                        itemY += alignmentTop;
                        frameY += alignmentTop;
                    }
                    break;
                default:
                    break;
                }

                // The value from getVertical chooses the horizontal placement: 1 centres, 0 and 2
                // to 4 align to the left, and 5 aligns to the right.
                switch (alignment.getVertical().getValue()) {
                case 1:
                    if (leftX != 0) {
                        itemX += margin.getWidth() + (size.getWidth() / ValueConverter.toFloat(2, 9))
                                - ((margin.getWidth() - availableSize.getWidth()) / ValueConverter.toFloat(2, 9));

                    } else if (rightX != 0) {
                        itemX += (size.getWidth() / ValueConverter.toFloat(2, 9))
                                - ((margin.getWidth() - availableSize.getWidth()) / ValueConverter.toFloat(2, 9));

                    } else {
                        itemX += (size.getWidth() / ValueConverter.toFloat(2, 9))
                                - (margin.getWidth() / ValueConverter.toFloat(2, 9));
                        frameX += (size.getWidth() / ValueConverter.toFloat(2, 9))
                                - (availableSize.getWidth() / ValueConverter.toFloat(2, 9));
                    }
                    break;
                case 0:
                case 2:
                case 3:
                case 4: {
                    if (leftX != 0) {
                        // A left marker puts the item right after it plus the margin width, and
                        // the frame keeps its start position.
                        itemX = leftX + margin.getWidth();
                        
                    } else if (rightX != 0) {
                        itemX += alignmentLeft;
                        
                    } else {
                        itemX += alignmentLeft;
                        frameX += alignmentLeft;
                    }
                    break;
                }
                case 5: {
                    if (leftX != 0) {
                        // With a left marker this right-aligned case still measures from the
                        // current itemX, not from the marker.
                        itemX = itemX + (size.getWidth() - availableSize.getWidth()) - alignmentRight;
                        
                    } else if (rightX != 0) {
                        itemX = rightX - availableSize.getWidth();
                        
                    } else {
                        itemX = itemX + (size.getWidth() - availableSize.getWidth()) - alignmentRight;
                        frameX = frameX + (size.getWidth() - margin.getWidth()) - alignmentRight;
                    }
                    break;
                }
                default:
                    break;
                }
            } else {
                // Without a shape alignment the item is placed at the top left, using the same
                // edge marker rules as the left and top cases above.
                if (leftX != 0) {
                    itemX = leftX + margin.getWidth();
                    
                } else if (rightX != 0) {
                    itemX += alignmentLeft;
                    
                } else {
                    itemX += alignmentLeft;
                    frameX += alignmentLeft;
                }
                if (bottomY != 0) {
                    itemY += alignmentTop;
                    
                } else if (topY != 0) {
                    itemY = topY + margin.getHeight();
                } else {
                    itemY += alignmentTop;
                    frameY += alignmentTop;
                }
            }
        }
        Canvas frameCanvas = null;
        // With a paragraph format the frame is merged into the item canvas; otherwise it stays
        // separate and is handed to the item or builder on its own.
        if (paraformat != null) {
            ValueField value = ValueConverter.cast(paraformat.get(ValueField.valueKey()), ValueField.class);
            Canvas paraFrameCanvas = buildFrame(size.copy(), bottomY, leftX, rightX, topY,
                    frameY, frameX, value);
            if (paraFrameCanvas != null) {
                itemCanvas.add(paraFrameCanvas);
            }
        } else {
            ValueField value = ValueConverter.cast(settings.get(ValueField.valueKey()), ValueField.class);
            frameCanvas = buildFrame(size.copy(), bottomY, leftX, rightX, topY, frameY, frameX, value);
        }
        
        if (layoutItem != null) {
            if (ValueConverter.isInstanceOf(layoutItem, ChoiceList.class)) {
                // A choice list loses the horizontal offset from its width; width 200, pos.x 50
                // and itemX 70 leave 180.
                size = new SizeF(size.getWidth() - itemX + pos.getX(), size.getHeight());
            }
            layoutItem.render(itemCanvas, frameCanvas, builder, new PointF(itemX, itemY), size.copy());
        } else {
            builder.addItem(itemCanvas);
            if (frameCanvas != null) {
                builder.addItem(frameCanvas);
            }
        }
    }

    /**
     * Returns null when there is no value field or when it has neither a text nor an exData child
     * to draw, so callers must check for null.
     */
    private static Canvas buildFrame(SizeF size, float bottomY, float leftX, float rightX, float topY, float frameY,
            float frameX, ValueField value) {
        Canvas frameCanvas = null;
        if (value != null) {
            frameCanvas = new Canvas();
            // Frame origin prefers the left marker, then the right, then frameX; vertically the
            // top marker, then the bottom, then frameY, matching the edge set in layoutItem.
            PointF framePosition =
                    new PointF(leftX != 0 ? leftX : rightX != 0 ? rightX : frameX,
                            topY != 0 ? topY : bottomY != 0 ? bottomY : frameY);
            TextField text = ValueConverter.cast(value.getChildren().getAttribute("text"), TextField.class);
            if (text != null) {
                text.drawText(frameCanvas, framePosition.copy(), size.copy());
            } else {
                ExData exData = ValueConverter.cast(value.getChildren().getAttribute("exData"), ExData.class);
                if (exData != null) {
                    exData.layout(frameCanvas, framePosition.copy(), size.copy());
                }
            }
        }
        return frameCanvas;
    }

    /**
     * A text effect set directly in the settings takes precedence; the value field's child is only
     * consulted when there is none.
     */
    private void applyTextEffect(Canvas itemCanvas, PointF pos, SizeF size) {
        TextEffect textEffect = ValueConverter.cast(settings.get(TextEffect.getTagName()), TextEffect.class);
        if (textEffect == null) {
            ValueField value = ValueConverter.cast(settings.get(ValueField.valueKey()), ValueField.class);
            if (value != null) {
                textEffect = ValueConverter.cast(value.getChildren().getAttribute(TextEffect.getTagName()),
                        TextEffect.class);
            }
        }
        if (textEffect != null) {
            textEffect.apply(itemCanvas, pos.copy(), size.copy());
        }
    }
    
    /**
     * Draws the line element onto the item canvas, looked up in the settings first and then under
     * the value field, like the text effect.
     */
    private void applyShadow(Canvas itemCanvas, PointF pos, SizeF size) {
        LineElement line = ValueConverter.cast(settings.get(LineElement.getTagName()), LineElement.class);
        if (line == null) {
            ValueField value = ValueConverter.cast(settings.get(ValueField.valueKey()), ValueField.class);
            if (value != null) {
                line = ValueConverter.cast(value.getChildren().getAttribute(LineElement.getTagName()),
                        LineElement.class);
            }
        }
        if (line != null) {
            line.drawLine(itemCanvas, pos.copy(), size.copy());
        }
    }

    /**
     * Outline is read only from the settings, with no fallback to the value field, and is drawn
     * first so later effects lie on top of it.
     */
    private void applyOutline(Canvas itemCanvas, PointF pos, SizeF size) {
        OutlineEffect outline = ValueConverter.cast(settings.get(OutlineEffect.getTagName()), OutlineEffect.class);
        if (outline != null) {
            outline.apply(itemCanvas, pos.copy(), size.copy());
        }
    }
}
