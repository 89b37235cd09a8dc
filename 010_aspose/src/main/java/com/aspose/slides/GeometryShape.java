/*
 * Base for shapes drawn from a selectable geometry path, turning that geometry into painted fills,
 * strokes, reflection, outer shadow and glow, and merging layered format settings into effective
 * values. drawTo reads the absolute frame and picks this shape's geometry, or the first child's
 * that has a selected path. It builds ShapeElements, fills them through renderFills and
 * resolveLayer, then strokes them through renderStrokes and createEffectContext. Formats are
 * stacked in one order: each child's theme source and own format, then this shape's theme source
 * and own format. The effective-data getters and the ODF style writers use this same stack. Theme
 * sources stay null until initShapeStyle has created a ShapeStyle.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.binary.FloatColor;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.MultiFrameImage;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class GeometryShape extends Shape implements IGeometryShape 
{
    /**
     * Stays null until initShapeStyle runs; while it is null, getShapeStyle returns null and every
     * getTheme*Source method returns null, so theme styling drops out of the merged stacks.
     */
    ShapeStyle shapeStyle = null;
    
    ShapeGeometry getShapeGeometry()
    {
        return shapeGeometry;
    }
    /**
     * Final and created once in the constructor; getShapeType and setShapeType both go through it,
     * and child shapes read it directly when a parent has no selected path.
     */
    private final ShapeGeometry shapeGeometry;

    private AdjustValueCollection adjustValues = null;

    GeometryShape(IBaseSlide slide)
    {
        this(slide, new ShapeBase());
    }

    /**
     * The fill, line, 3D, effect, adjustment and geometry objects all get this shape as their
     * owner, so each one can reach back to the shape and its slide.
     */
    GeometryShape(IBaseSlide slide, ShapeBase baseSP)
	{
		super(slide, baseSP);

        fillFormat = new FillFormat(this);
        lineFormat = new LineFormat(this);
        threeDFormat = new ThreeDFormat(this);
        effectFormat = new EffectFormat(this);
        adjustValues = new AdjustValueCollection(this);
        shapeGeometry = new ShapeGeometry(this);

        setFrameData (new Borders());
	}

    /**
     * Reads super.getShapeIdHolder rather than the override at the end of the class, because that
     * override delegates back here and would otherwise recurse forever; the cast relies on the
     * holder being the ShapeBase given to the constructor.
     */
    ShapeBase getGeometryProperties()
    {
        return (ShapeBase) super.getShapeIdHolder();
    }
    /** Gets style options of the shape.
     
     @return Style options object.*/
    @Override
    public IShapeStyle getShapeStyle()
    {
        return shapeStyle;
    }

    void initShapeStyle()
    {
        shapeStyle = new ShapeStyle(this);
    } 

    /** Gets shape's type.
     
     @return Shape type, see {@link ShapeType}*/
    @Override
    public int getShapeType()
    {
        // The shape type is the index of the selected geometry path; -1 means no path is selected,
        // which is the case drawTo and createShapeElements handle by borrowing a child's geometry.
        return shapeGeometry.getSelectedPathIndex();
    }
    /** Sets shape's type.
     
     @param value Shape type, see {@link ShapeType}*/
    @Override
    public void setShapeType(int value)
    {
            shapeGeometry.selectPath (value);
    }

    /**
     Gets the adjust values of the autoshape .
     
     @return The adjust values of the autoshape */
    @Override
    public IAdjustValueCollection getAdjustments()
    {
        return adjustValues;
    }

    /**
     * Paints only fills and strokes; the reflection and shadow/glow helpers below are separate
     * entry points that take the same elements and frame.
     */
    @Override
    void drawTo(GraphicsRenderer2 graphicsRenderer, RenderState rstate)
    {
        // Hidden shapes return before any hyperlink bookkeeping, so the renderer's hyperlink state
        // is not touched for them.
        if (getHidden())
            return;
        if (getHyperlinkClick() != null)
            graphicsRenderer.clearHyperlink(getHyperlinkClick());
        // Absolute coordinates are used so that the element paths land in slide space; rotation
        // and flips are applied through the transform set below.
        ShapeFrame frameData = getAbsoluteFrame();
        
        float ax = frameData.getX();
        float ay = frameData.getY();
        float width = frameData.getWidth();
        float height = frameData.getHeight();
        // A NaN in any frame component means there is no usable position or size; the method then
        // skips all drawing, including endHyperlink.
        boolean drawing = (!FloatUtil.isNaN(ax) && !FloatUtil.isNaN(ay) && !FloatUtil.isNaN(width) && !FloatUtil.isNaN(height));
        if (drawing)
        {
            // The transform must be set before createShapeElements and the render calls, because
            // resolveLayer and createEffectContext read it back through getCurrentPath.
            graphicsRenderer.setCurrentPath(createTransform(frameData));

            Shape[] shapes = getChildShapes();
            ShapeGeometry shapeGeometry = this.shapeGeometry;
            // fall back to the first child geometry that has a selected path
            if (shapeGeometry.getSelectedPathIndex() == -1)
            {
                for (int i = 0; i < shapes.length; i++)
                {
                    GeometryShape shape = ValueConverter.cast(shapes[i], GeometryShape.class);
                    if (shape != null && shape.shapeGeometry.getSelectedPathIndex() != -1)
                    {
                        shapeGeometry = shape.shapeGeometry;
                        break;
                    }
                }
            }

            // Elements are built for this shape's frame even when the geometry is borrowed from a
            // child, so a child's path is scaled to this shape's box.
            ShapeElement[] shapeElements = shapeGeometry.createShapeElements(this, ax, ay, width, height);
            // Fills are drawn before strokes so outlines stay on top of the interior.
            renderFills(graphicsRenderer, rstate, shapeElements, frameData, getFillFormat(), shapes);
            renderStrokes(graphicsRenderer, rstate, shapeElements, frameData, shapes);


            if (getHyperlinkClick() != null)
                graphicsRenderer.endHyperlink();
        }
    }

    /**
     * Draws the reflection twice: first for every element that has a fill layer, then for every
     * element that has a stroke. Paths are deep-cloned and fills copied, so the effect can change
     * them without touching the cached layers or the elements.
     */
    void renderReflection(GraphicsRenderer2 graphicsRenderer, RenderState rstate, ShapeElement[] elements, ShapeFrame frameData, IFillParamSource pr, Shape[] shapes)
    {
        FillConverter[] layers=new FillConverter[FILL_VARIANT_COUNT];
        for (int i=0; i<elements.length; i++)
        {
            ShapeElement e=elements[i];
            if(e.layer==0) continue;
            // The layer is resolved against elements[0].path for every element, so all elements
            // share fills computed for the first path; copy() protects the entry cached in layers.
            FillConverter fill = (FillConverter) resolveLayer(graphicsRenderer, frameData, elements[0].path, layers, e.layer, e.colorSource, pr, shapes, rstate).copy();
            PathGeometry path = (PathGeometry) e.path.deepClone();
            if (getEffectFormat().getReflectionEffect() != null)
                ((Reflection)getEffectFormat().getReflectionEffect()).drawEffect(graphicsRenderer, path, fill, null, frameData.getRectangleF().copy());
        }

        // This check must come before createEffectContext, which reads elements[0] and would fail
        // on an empty array.
        if (elements.length == 0)
        {
            return;
        }

        LineRenderStyle _rm = createEffectContext(frameData, graphicsRenderer.getCurrentPath(), elements[0].path, shapes, rstate);
        LineRenderStyle reverseMargins;
        // Reversed elements must not get arrowheads; a copy with both arrowhead styles set to 0 is
        // made only when the base style has one, so the shared style is never changed.
        if(_rm.getBeginArrowheadStyle()==0 && _rm.getEndArrowheadStyle()==0)
            reverseMargins = _rm;
        else
        {
            reverseMargins = new LineRenderStyle(_rm);
            reverseMargins.setBeginArrowheadStyle((byte)0);
            reverseMargins.setEndArrowheadStyle((byte)0);
        }
        for (int i=0; i<elements.length; i++)
        {
            ShapeElement e=elements[i];
            if(e.getStrokeSource()==0) continue;
            if (getEffectFormat().getReflectionEffect() != null)
            {
                PathGeometry path = (PathGeometry) e.path.deepClone();
                ((Reflection)getEffectFormat().getReflectionEffect()).drawEffect(graphicsRenderer, path, null, (e.reversed)?reverseMargins:_rm, frameData.getRectangleF().copy());
            }
        }
    }

    /**
     * Works like renderReflection, but draws the outer shadow and then the glow for each filled
     * element and each stroked element. Both effects are skipped whenever the effect format
     * returns null for them.
     */
    void renderOuterShadowAndGlow(GraphicsRenderer2 graphicsRenderer, RenderState rstate, ShapeElement[] elements, ShapeFrame frameData, IFillParamSource pr, Shape[] shapes)
    {
        FillConverter[] layers=new FillConverter[FILL_VARIANT_COUNT];
        for (int i=0; i<elements.length; i++)
        {
            ShapeElement e=elements[i];
            if(e.layer==0) continue;
            FillConverter fill = (FillConverter) resolveLayer(graphicsRenderer, frameData, elements[0].path, layers, e.layer, e.colorSource, pr, shapes, rstate).copy();
            PathGeometry path = (PathGeometry) e.path.deepClone();
            // In this fill pass the effect bounds come from getFrame(), while the stroke pass
            // below uses the absolute frameData rectangle.
            if (getEffectFormat().getOuterShadowEffect() != null)
                ((OuterShadow)getEffectFormat().getOuterShadowEffect()).drawEffect(graphicsRenderer, path, fill, null,RectangleF.fromRectangle2D( getFrame().getRectangle()));
            if (getEffectFormat().getGlowEffect() != null)
            {
                Glow glow = (Glow)getEffectFormat().getGlowEffect();
                // The glow is given this shape's slide before drawing, in the fill pass only.
                glow.setSlide((BaseSlide)getSlide());
                glow.drawEffect(graphicsRenderer, path, fill, null,RectangleF.fromRectangle2D( getFrame().getRectangle()));
            }
        }

        if (elements.length == 0)
        {
            return;
        }

        LineRenderStyle _rm = createEffectContext(frameData, graphicsRenderer.getCurrentPath(), elements[0].path, shapes, rstate);
        LineRenderStyle reverseMargins;
        if(_rm.getBeginArrowheadStyle()==0 && _rm.getEndArrowheadStyle()==0)
            reverseMargins = _rm;
        else
        {
            reverseMargins = new LineRenderStyle(_rm);
            reverseMargins.setBeginArrowheadStyle((byte)0);
            reverseMargins.setEndArrowheadStyle((byte)0);
        }
        for (int i=0; i<elements.length; i++)
        {
            ShapeElement e=elements[i];
            if(e.getStrokeSource()==0) continue;
            if (getEffectFormat().getOuterShadowEffect() != null)
            {
                PathGeometry path = (PathGeometry) e.path.deepClone();
                ((OuterShadow)getEffectFormat().getOuterShadowEffect()).drawEffect(graphicsRenderer, path, null, (e.reversed)?reverseMargins:_rm, frameData.getRectangleF().copy());
            }
            if (getEffectFormat().getGlowEffect() != null)
            {
                PathGeometry path = (PathGeometry) e.path.deepClone();
                ((Glow)getEffectFormat().getGlowEffect()).drawEffect(graphicsRenderer, path, null, (e.reversed)?reverseMargins:_rm, frameData.getRectangleF().copy());
            }
        }
    }

    /**
     * Paints every element that has a fill layer. Layers are resolved lazily and cached in the
     * local layers array, so elements that share a layer reuse one FillConverter.
     */
    void renderFills(GraphicsRenderer2 graphicsRenderer, RenderState rstate, ShapeElement[] elements, ShapeFrame frameData, IFillParamSource pr, Shape[] shapes)
    {
        FillConverter[] layers=new FillConverter[FILL_VARIANT_COUNT];
        // Starts from the frame and grows it by each fillable path's bounds; for example, a frame
        // at 0,0 of 100×50 with a filled path reaching x = 120 becomes 0,0 of 120×50.
        RectangleF r = frameData.getRectangleF().copy();
        // grow the fill frame to include the bounds of all filled paths
        for (int i=0; i<elements.length; i++)
        {
            ShapeElement e=elements[i];
            // Only elements with path type 0 and a non-zero fill source add to the bounds;
            // stroke-only paths do not stretch the fill box.
            if (e.getPathType()!=0 || e.getFillSource()==0) continue;
            PathGeometry path = (PathGeometry) e.getGraphicsPath().deepClone();
            // Flattening turns curves into line segments on the clone, so the bounds follow the
            // drawn curve rather than its control points; the clone is then disposed.
            path.flatten();
            RectangleF bnd = path.getBounds();
            RectangleF.union(r.copy(), bnd).copyTo(r);
            path.dispose();
        }
        Argument g = ValueConverter.cast(graphicsRenderer, Argument.class);

        // Keeps the original flips and rotation but uses the grown rectangle, so gradient and
        // picture fills span all filled subpaths.
        ShapeFrame fd = new ShapeFrame(r.getX(), r.getY(), r.getWidth(), r.getHeight(), frameData.getFlipH(), frameData.getFlipV(), frameData.getRotation());
        for (int i=0; i<elements.length; i++)
        {
            ShapeElement e=elements[i];
            // Layer 0 means no fill for this element; layers 1 to 6 index the cache, which
            // FILL_VARIANT_COUNT sizes at 7.
            if(e.layer==0) continue;
            FillConverter fillStyle = resolveLayer(graphicsRenderer, fd, e.path, layers, e.layer, e.colorSource, pr, shapes, rstate);

            if (g != null)
            {
                PictureFillFormat pictureFillFormat = ValueConverter.cast(pr, PictureFillFormat.class);
                // For a picture fill whose image clones to a MultiFrameImage, the image is drawn
                // straight into the fill bounds when the renderer is an Argument that supports it.
                if (!g.isUnsupported() && pictureFillFormat != null && ((PPImage)pictureFillFormat.getPicture().getImage()).cloneImage() instanceof MultiFrameImage)
                {
                    g.drawImageAt(pictureFillFormat.getPicture().getImage(), fillStyle.getBounds().copy(), null);
                    // Returning here ends the whole method, so elements after this one are not
                    // filled in that case.
                    return;
                }
            }

            graphicsRenderer.drawPath(e.path, null, fillStyle);
        }
    }

    /**
     * Draws each element whose stroke source is non-zero, using one line style that
     * createEffectContext builds once from the first element's path.
     */
    void renderStrokes(GraphicsRenderer2 graphicsRenderer, RenderState rstate, ShapeElement[] elements, ShapeFrame frameData, Shape[] shapes)
    {
        if (elements.length == 0)
        {
            return;
        }

        LineRenderStyle _rm = createEffectContext(frameData, graphicsRenderer.getCurrentPath(), elements[0].path, shapes, rstate);
        LineRenderStyle reverseMargins;
        if(_rm.getBeginArrowheadStyle()==0 && _rm.getEndArrowheadStyle()==0)
            reverseMargins = _rm;
        else
        {
            reverseMargins = new LineRenderStyle(_rm);
            reverseMargins.setBeginArrowheadStyle((byte)0);
            reverseMargins.setEndArrowheadStyle((byte)0);
        }

        for (int i=0; i<elements.length; i++)
        {
            ShapeElement e=elements[i];
            if(e.getStrokeSource()==0) continue;
            graphicsRenderer.drawPath(e.path, (e.reversed)?reverseMargins:_rm, null);
        }
    }

    /**
     * Builds the stack of line sources and wraps it with the frame, transform, path and slide into
     * a LineRenderStyle. Children come first in array order, each theme source before the shape's
     * own LineFormat, then this shape's theme source and last its own LineFormat.
     */
    LineRenderStyle createEffectContext(ShapeFrame frameData, Matrix transform, PathGeometry path, Shape[] shapes, RenderState rstate)
    {
        // Two slots per child plus two for this shape; children that are not GeometryShape add one
        // entry, leaving trailing slots null.
        FormatSource[] ls = new FormatSource[shapes.length * 2 + 2];
        int n = 0;
        for (int i = 0; i < shapes.length; i++)
        {
            GeometryShape shape = ValueConverter.cast(shapes[i], GeometryShape.class);
            if (shape != null)
            {
                ls[n++] = shape.getThemeLineSource(rstate.getSlide());
            }

            // The cast to LineFormat assumes every child's getLineFormat returns that concrete
            // class.
            ls[n++] = (LineFormat) shapes[i].getLineFormat();
        }
        ls[n++] = getThemeLineSource(rstate.getSlide());
        // ls[n] without an increment: this is the final slot that is filled.
        ls[n] = (LineFormat) getLineFormat();
        return new LineRenderStyle(new LineContext(frameData, transform, path, rstate.getSlide(), rstate), ls);
    }



    /**
     * Returns the fill for one element layer and caches it in layers[layer]. Layer 1 is the base
     * fill merged from the format stack. Layers 2 to 5 are tinted copies of layer 1. Layer 6 is a
     * solid fill from the element's own colour source and is rebuilt on each call. Any other layer
     * value returns null.
     */
    FillConverter resolveLayer(GraphicsRenderer2 graphicsRenderer, ShapeFrame frameData, PathGeometry path, FillConverter[] layers, byte layer, ColorSource colorSource, IFillParamSource pr, Shape[] shapes, RenderState rstate)
    {
        // The cache lives only for one render call, since each render method creates a fresh
        // array.
        FillConverter result=layers[layer];
        if(result!=null) return result;
        FillConverter fill = null;

        IBaseSlide slide = rstate.getSlide();

        switch (layer) {

        case 1:
            
            // Unlike createEffectContext, children are walked from last to first here; then come
            // this shape's theme source and finally pr, the fill source passed in by the caller.
            IFillParamSource[] ls = new IFillParamSource[shapes.length * 2 + 2];
            int n = 0;
            for (int i = shapes.length - 1; i >= 0; i--)
            {
                GeometryShape shape = ValueConverter.cast(shapes[i], GeometryShape.class);
                if (shape != null)
                {
                    ls[n++] = shape.getThemeFillSource(slide);
                }

                ls[n++] = shapes[i].getFillFormat();
            }
            ls[n++] = getThemeFillSource(slide);
            ls[n++] = pr;
            boolean hasGroupfill = false;
            // Scans from the last entry (pr) back toward index 1 and stops at the first fill whose
            // type is not NotDefined. If that fill is Group, the group fill is used; entries that
            // are neither a FillFormat nor a ThemeFillSource are passed over.
            for (int i = --n; i > 0; i--)
            {
                IFillFormat fff = ValueConverter.cast(ls[i], FillFormat.class);
                if (fff == null && ls[i] instanceof com.aspose.slides.ThemeFillSource)
                    fff = ((ThemeFillSource)ls[i]).fillFormat;
                if (fff != null)
                {
                    if (fff.getFillType() == FillType.Group)
                    {
                        hasGroupfill = true;
                        break;
                    }
                    else if (fff.getFillType() != FillType.NotDefined)
                    {
                        break;
                    }
                }

            }
            // Example: if pr is NotDefined and this shape's theme fill is Group, the scan stops on
            // the theme fill and the parent group's fill is used; an ungrouped shape then gets a
            // null layer.
            if (hasGroupfill)
            {
                if (isGrouped())
                {
                    // The group fill is built from the current transform, so it is laid out
                    // relative to the parent group rather than this shape's frame.
                    fill = getParentGroupShape().createGroupFillConverter(graphicsRenderer.getCurrentPath(), rstate);
                }
                else
                {
                    //There is no group fill for simple shapes!!!
                    fill = null;
                }
            }
            else
            {
                // A null result is cached as well, but a null entry fails the cache check, so it
                // is recomputed on the next lookup.
                fill = new FillConverter(new LineContext(frameData, graphicsRenderer.getCurrentPath(), path, getSlide(), rstate), ls);
            }

            layers[layer] = fill;
            return fill;
        // Tinted layers always derive from layer 1, which is resolved and cached first; copy()
        // keeps that base unchanged.
        case 2:
        case 3:
        case 4:
        case 5:
            fill = resolveLayer(graphicsRenderer, frameData, path, layers, (byte) 1, colorSource, pr, shapes, rstate);
            fill = (FillConverter) fill.copy();
            switch (fill.fillKind())
            {
            case 1: // solid color
                // Solid fills get one tinted colour; gradient fills get every stop tinted in place
                // by key; two-colour fills get both colours tinted.
                fill.setSolidColor(adjustColorTone(fill.getSolidColor().toColorValue(), layer).toColorValue());
                break;
            case 2: // gradient stops
                // Each stop keeps its key, and only its colour value is replaced through the
                // list's key at the same index.
                SortedList cs = fill.getGradientStops();
                for (int i=0; i<cs.size(); i++)
                    cs.set_Item(cs.getKeys().get_Item(i), adjustColorTone(((ColorValue) cs.getValues().get_Item(i)).toColorValue(), layer).toColorValue());
                fill.setGradientStops(cs);
                break;
            case 3: // primary and secondary colors
                fill.setSolidColor(adjustColorTone(fill.getSolidColor().toColorValue(), layer).toColorValue());
                fill.setSecondaryColor(adjustColorTone(fill.getSecondaryColor().toColorValue(), layer).toColorValue());
                break;
            case 4: // picture
                AbstractRasterImage img = fill.getPictureFillImage();
                // Tinted pictures are cached in the render state under the source image's key; if
                // the image has no key, the picture fill is left untinted.
                String id = rstate.findKey(img);
                if (id != null)
                {
                    int change = 0;
                    switch (layer)
                    {
                    case 2:  change = -6; break;
                    case 3:  change = -8; break;
                    case 4:  change = 6; break;
                    case 5:  change = 8; break;
                    }
                    // The new key joins the original id and the signed change with a space, so
                    // each of the four tints gets its own cache entry per image.
                    String newid = StringHelper.formatWithSeparator(id, " ", change);
                    EntryValue entry = rstate.getEntry(newid);
                    // The tinted bitmap is built only on the first request in this render state
                    // and reused after that.
                    if (entry == null)
                    {
                        // Works on a raster copy, using the image directly when it is already a
                        // Bitmap and otherwise wrapping it in a new Bitmap.
                        RasterImage bmp = RasterImage.fromNativeBitmap(ValueConverter.firstNonNull(ValueConverter.cast(img, Bitmap.class), new Bitmap(img)));
                        if (change > 0)
                        {
                            // darken each pixel
                            for (int i = 0; i < bmp.pixels.length; i++)
                            {
                                int pixel = bmp.pixels[i];
                                int a = (pixel >> 24) & 255;
                                // Divides before multiplying, so results step by tenths: for layer
                                // 4 (change 6), a channel of 200 gives 200/10*6 = 120; alpha is
                                // left unchanged.
                                int r = ((pixel >> 16) & 255) / 10 * change;
                                int g = ((pixel >> 8) & 255) / 10 * change;
                                int b = (pixel & 255) / 10 * change;
                                bmp.pixels[i] = (a << 24) + (r << 16) + (g << 8) + b;
                            }
                        }
                        else
                        {
                            // lighten each pixel
                            change = -change;
                            for (int i = 0; i < bmp.pixels.length; i++)
                            {
                                int pixel = bmp.pixels[i];
                                int a = (pixel >> 24) & 255;
                                // Scales each channel's distance from white: for layer 2 (change
                                // 6), 200 becomes 255 - 55/10*6 = 225.
                                int r = 255 - (255 - ((pixel >> 16) & 255)) / 10 * change;
                                int g = 255 - (255 - ((pixel >> 8) & 255)) / 10 * change;
                                int b = 255 - (255 - (pixel & 255)) / 10 * change;
                                bmp.pixels[i] = (a << 24) + (r << 16) + (g << 8) + b;
                            }
                        }
                        entry = new EntryValue(bmp.toNativeBitmap(), newid);
                        rstate.setEntry(newid, entry);
                    }
                    // The fill now points at the tinted bitmap entry instead of the original
                    // picture.
                    fill.setPictureSource(entry);
                }
                break;
            }
            layers[layer] = fill;
            return fill;
        // Layer 6 depends on the element's own colour source, so it is not stored in the shared
        // cache.
        case 6:
            fill = new FillConverter(colorSource.getColor().toColorValue());
            return fill;
        }
        return null;
    }


    // Layers 2 and 3 lighten the color, layers 4 and 5 darken it.
    private ColorValue adjustColorTone(ColorValue c, byte layer)
    {
        switch (layer)
        {
        case 2:
            // Each channel is masked to eight bits and moved toward white by a fixed share; for
            // red 100, layer 2 gives 255 - 155*6/10 = 162, and layer 3 gives 255 - 155*8/10 = 131.
            // Alpha is kept.
            return ColorValue.fromArgb(c.getAlpha() & 0xFF, 255 - (255 - (c.getRed() & 0xFF)) * 6 / 10, 255 - (255 - (c.getGreen() & 0xFF)) * 6 / 10, 255 - (255 - (c.getBlue() & 0xFF)) * 6 / 10);
        case 3:
            return ColorValue.fromArgb(c.getAlpha() & 0xFF, 255 - (255 - (c.getRed() & 0xFF)) * 8 / 10, 255 - (255 - (c.getGreen() & 0xFF)) * 8 / 10, 255 - (255 - (c.getBlue() & 0xFF)) * 8 / 10);
        case 4:
            // Darkening scales each channel toward zero: red 100 gives 60 at layer 4 and 80 at
            // layer 5. Layers outside 2 to 5 return the colour unchanged.
            return ColorValue.fromArgb(c.getAlpha() & 0xFF, (c.getRed() & 0xFF) * 6 / 10, (c.getGreen() & 0xFF) * 6 / 10, (c.getBlue() & 0xFF) * 6 / 10);
        case 5:
            return ColorValue.fromArgb(c.getAlpha() & 0xFF, (c.getRed() & 0xFF) * 8 / 10, (c.getGreen() & 0xFF) * 8 / 10, (c.getBlue() & 0xFF) * 8 / 10);
        default:
            return c;
        }
    }

    /** Create an array of the shape elements.
     
    
     @return The array of the shape elements.*/
    @Override
    public IShapeElement[] createShapeElements()
    {
        // Same geometry choice and NaN guard as drawTo, without a render transform; returns null
        // when the frame has a NaN component.
        ShapeFrame shapeFrame = getAbsoluteFrame();
        float ax = shapeFrame.getX();
        float ay = shapeFrame.getY();
        float width = shapeFrame.getWidth();
        float height = shapeFrame.getHeight();

        if (!FloatUtil.isNaN(ax) && !FloatUtil.isNaN(ay) && !FloatUtil.isNaN(width) && !FloatUtil.isNaN(height))
        {
            Shape[] shapes = getChildShapes();
            ShapeGeometry shapeGeometry = this.shapeGeometry;
            if (shapeGeometry.getSelectedPathIndex() == -1)
            {
                for (int i = 0; i < shapes.length; i++)
                {
                    GeometryShape shape = ValueConverter.cast(shapes[i], GeometryShape.class);
                    if (shape != null && shape.shapeGeometry.getSelectedPathIndex() != -1)
                    {
                        shapeGeometry = shape.shapeGeometry;
                        break;
                    }
                }
            }

            return shapeGeometry.createShapeElements(this, ax, ay, width, height);
        }

        return null;
    }

    /**
     * Each value becomes both key and value, so the dictionary works as a set of shape-type
     * numbers.
     */
    static Dictionary<Integer,Integer> createIntDictionary(int... values)
    {
        Dictionary<Integer,Integer> dic = new Dictionary<Integer, Integer>(values.length);
        for (int i = 0; i < values.length; i++)
            dic.addItem(values[i], values[i]);
        return dic;
    }
    /**
     * With inversed false, returns only the listed values. With inversed true, it starts from
     * every ShapeType value and removes the listed ones; for example, passing 1 and 2 yields every
     * shape type except 1 and 2.
     */
    static Dictionary<Integer,Integer> createIntDictionaryExcept(boolean inversed, int... values)
    {
        if (!inversed)
            return createIntDictionary(values);

        Dictionary<Integer,Integer> dic = createIntDictionary((int[]) ArrayUtil2.toArray(EnumBase.getValues(ValueConverter.typeOf(ShapeType.class))));
        for (int i = 0; i < values.length; i++)
            dic.removeItemByKey(values[i]);
        return dic;
    }

    // Shape style

    ThemeFillSource getThemeFillSource(IBaseSlide slide)
    {
        // Combines the theme data of this shape's slide with the style's fill index and fill
        // colour, but resolves against the slide passed in; null when either the theme data or the
        // shape style is missing.
        ThemeEffectiveData thEx = (ThemeEffectiveData)getSlide().createThemeEffective();
        IShapeStyle shapeStyle = getShapeStyle();
        if (thEx != null && shapeStyle != null)
        {
            return thEx.getFillSource(slide, shapeStyle.getFillStyleIndex(), (ColorFormat)shapeStyle.getFillColor());
        }
        return null;
    }

    StyleLink getThemeLineSource(IBaseSlide slide)
    {
        ThemeEffectiveData thEx = (ThemeEffectiveData)getSlide().createThemeEffective();
        IShapeStyle shapeStyle = getShapeStyle();
        if (thEx != null && shapeStyle != null)
        {
            // The line style index is masked to its low 16 bits, so it is read as an unsigned
            // value.
            return thEx.getLineSource(slide, shapeStyle.getLineStyleIndex() & 0xFFFF, (ColorFormat)shapeStyle.getLineColor());
        }
        return null;
    }

    ThemeEffectSource getThemeEffectSource(IBaseSlide slide)
    {
        ThemeEffectiveData thEx = (ThemeEffectiveData)getSlide().createThemeEffective();
        IShapeStyle shapeStyle = getShapeStyle();
        if (thEx != null && shapeStyle != null)
        {
            // Both the effect source and the 3D source below are keyed by the effect style index
            // and effect colour.
            return thEx.getEffectSource(slide, shapeStyle.getEffectStyleIndex(), (ColorFormat)shapeStyle.getEffectColor());
        }
        return null;
    }
    
    ThemeThreeDSource getTheme3DSource(BaseSlide slide)
    {
        ThemeEffectiveData thEx = (ThemeEffectiveData)getSlide().createThemeEffective();
        IShapeStyle shapeStyle = getShapeStyle();
        if (thEx != null && shapeStyle != null)
        {
            return thEx.get3DSource(slide, shapeStyle.getEffectStyleIndex(), (ColorFormat)shapeStyle.getEffectColor());
        }
        return null;
    }    

    //
    // Format effective data
    //

    @Override
    LineFormatEffectiveData getEffectiveLineFormat()
    {
        // Collects line formats in stack order: each child's theme line style and line format,
        // then this shape's. The current theme colour is passed along with every format added
        // after it.
        Shape[] shapes = getChildShapes();
        LineFormatEffectiveData res = new LineFormatEffectiveData();
        // Starts empty, so formats added before any theme source carry no theme colour.
        FloatColor impl = FloatColor.EMPTY;
        for (int i = 0; i < shapes.length; i++)
        {
            GeometryShape shape = ValueConverter.cast(shapes[i], GeometryShape.class);
            if (shape != null)
            {
                com.aspose.slides.StyleLink themeLineSource = shape.getThemeLineSource(getBaseSlide());
                if (themeLineSource != null)
                {
                    impl = themeLineSource.color;
                    res.addLineFormat(themeLineSource.lineStyle, getBaseSlide(),impl);
                }
            }
            res.addLineFormat(shapes[i].getLineFormat(), getBaseSlide(),impl);
        }
        com.aspose.slides.StyleLink lineSource = getThemeLineSource(getBaseSlide());
        if (lineSource != null)
        {
            impl = lineSource.color;
            res.addLineFormat(lineSource.lineStyle, getBaseSlide(), impl);
        }
        res.addLineFormat(getLineFormat(), getBaseSlide(),impl);
        return res;
    }




    @Override
    FillFormatEffectiveData getEffectiveFillFormat()
    {
        // Merges fill formats with children walked last to first, then this shape's theme fill,
        // then its own fill. NotDefined fills are skipped, and Group fills are tracked instead of
        // added.
        Shape[] shapes = getChildShapes();
        FillFormatEffectiveData res = new FillFormatEffectiveData();
        // Carries the most recent theme fill colour and is passed with each format added after it.
        FloatColor impl = FloatColor.DEFAULT;
        // Ends true only when the last defined fill in the stack is Group; any later defined
        // non-group fill clears it.
        boolean onlyGroup = false;
        for (int i = shapes.length-1; i >= 0; i--)
        {
            GeometryShape shape = ValueConverter.cast(shapes[i], GeometryShape.class);
            if (shape != null)
            {
                ThemeFillSource themeFillSource = shape.getThemeFillSource(getBaseSlide());
                if (themeFillSource != null)
                {
                    impl = themeFillSource.color;
                    if (themeFillSource.fillFormat.getFillType() == FillType.Group)
                        onlyGroup = true;
                    else if (themeFillSource.fillFormat.getFillType() != FillType.NotDefined)
                    {
                        onlyGroup = false;
                        res.addFillFormat(themeFillSource.fillFormat, getBaseSlide(),impl);
                    }
                }
            }
            if (shapes[i].getFillFormat().getFillType() == FillType.Group)
                onlyGroup = true;
            else if (shapes[i].getFillFormat().getFillType() != FillType.NotDefined)
            {
                onlyGroup = false;
                res.addFillFormat(shapes[i].getFillFormat(), getBaseSlide(),impl);
            }
        }

        ThemeFillSource themeFillSource2 = getThemeFillSource(getBaseSlide());
        if (themeFillSource2 != null)
        {
            impl = themeFillSource2.color;
            if (themeFillSource2.fillFormat.getFillType() == FillType.Group)
                onlyGroup = true;
            else if (themeFillSource2.fillFormat.getFillType() != FillType.NotDefined)
            {
                onlyGroup = false;
                res.addFillFormat(themeFillSource2.fillFormat, getBaseSlide(),impl);
            }
        }

        if (getFillFormat().getFillType() == FillType.Group)
            onlyGroup = true;
        else if (getFillFormat().getFillType() != FillType.NotDefined)
        {
            onlyGroup = false;
            res.addFillFormat(getFillFormat(), getBaseSlide(),impl);
        }

        // Example: a child with a solid fill and this shape's own Group fill leave onlyGroup true,
        // so a grouped shape returns its parent group's effective fill. An ungrouped one returns
        // empty data with fillState 0, which discards the collected solid fill.
        if (onlyGroup)
        {
            if (isGrouped())
            {
                return getParentGroupShape().getEffectiveGroupFillFormat();
            }
            res = new FillFormatEffectiveData();
            res.fillState = 0;
        }
        return res;
    }

   

    @Override
    EffectFormatEffectiveData getEffectiveEffectFormat()
    {
        // Same stacking as getEffectiveLineFormat, but for effect formats, with the theme colour
        // starting at DEFAULT.
        Shape[] shapes = getChildShapes();
        EffectFormatEffectiveData res = new EffectFormatEffectiveData();
        FloatColor impl = FloatColor.DEFAULT;
        for (int i = 0; i < shapes.length; i++)
        {
            GeometryShape shape = ValueConverter.cast(shapes[i], GeometryShape.class);
            if (shape != null)
            {
                ThemeEffectSource op = shape.getThemeEffectSource(getBaseSlide());
                if (op != null)
                {
                    impl = op.color;
                    res.addEffectFormat(op.effectFormat, getBaseSlide(),impl);
                }
            }
            res.addEffectFormat(shapes[i].getEffectFormat(), getBaseSlide(),impl);
        }
        ThemeEffectSource op2 = getThemeEffectSource(getBaseSlide());
        if (op2 != null)
        {
            impl = op2.color;
            res.addEffectFormat(op2.effectFormat, getBaseSlide(),impl);
        }

        res.addEffectFormat(getEffectFormat(), getBaseSlide(),impl);
        return res;
    }

    @Override
    ThreeDFormatEffectiveData getEffectiveThreeDFormat()
    {
        // Stacks 3D formats in the same child-then-self order; the theme source's effect format is
        // cast to ThreeDFormat before it is added.
        Shape[] shapes = getChildShapes();
        ThreeDFormatEffectiveData res = new ThreeDFormatEffectiveData();
        FloatColor impl = FloatColor.DEFAULT;
        for (int i = 0; i < shapes.length; i++)
        {
            GeometryShape shape = ValueConverter.cast(shapes[i], GeometryShape.class);
            if (shape != null)
            {
                com.aspose.slides.ThemeThreeDSource source = shape.getTheme3DSource(getBaseSlide());
                if (source != null)
                {
                    impl = source.color;
                    res.addThreeDFormat((ThreeDFormat)source.effectFormat, getBaseSlide(), impl);
                }
            }
            res.addThreeDFormat(shapes[i].threeDFormat, getBaseSlide(), impl);
        }
        com.aspose.slides.ThemeThreeDSource itr = getTheme3DSource(getBaseSlide());
        if (itr != null)
        {
            impl = itr.color;
            res.addThreeDFormat((ThreeDFormat)itr.effectFormat, getBaseSlide(), impl);
        }
        res.addThreeDFormat(threeDFormat, getBaseSlide(), impl);
        return res;
    }


    /**
     * Copies an ODF style into this shape's own formats. Fill comes from the style's graphic
     * properties, and line settings from the parent style first, then from the style itself, so
     * the style's own values are written last.
     */
    void applyThemeLine(OdfStyle elementStype, OdfStyle parentStyle, OdpDocumentReader context, StyledXmlElement element)
    {
        if (elementStype != null)
        {
            fillFormat.writeFill(elementStype.getGraphicProperties().getContext(), context);
            if (elementStype.getParentStyle() != null)
                lineFormat.writeLineStyle(elementStype.getParentStyle(), context);
            lineFormat.writeLineStyle(elementStype, context);
        }
    }


    /**
     * Merges the same line-source stack as createEffectContext, with children in forward order,
     * and writes the result into the given ODF style.
     */
    void renderLines(OdfStyle element, OdpDocumentReader context, Shape[] shapes)
    {
        FormatSource[] ls = new FormatSource[shapes.length * 2 + 2];
        int n = 0;
        for (int i = 0; i < shapes.length; i++)
        {
            GeometryShape shape = ValueConverter.cast(shapes[i], GeometryShape.class);
            if (shape != null)
            {
                ls[n++] = shape.getThemeLineSource(getSlide());
            }

            ls[n++] = (LineFormat) shapes[i].getLineFormat();
        }
        ls[n++] = getThemeLineSource(getSlide());
        ls[n] = (LineFormat) getLineFormat();

        LineFormatConverter lfc = new LineFormatConverter(ls);
        lfc.writeLineStyle(element, context);

    }

    /**
     * Builds the fill stack in forward child order, unlike resolveLayer's reversed order, and
     * writes the merged fill into the style's graphic properties with no theme colour
     * (FloatColor.EMPTY).
     */
    void renderFill(OdfStyle element, OdpDocumentReader context, Shape[] shapes)
    {

        IFillParamSource[] ls = new IFillParamSource[shapes.length * 2 + 2];
        int n = 0;
        for (int i = 0; i < shapes.length; i++)
        {
            GeometryShape shape = ValueConverter.cast(shapes[i], GeometryShape.class);
            if (shape != null)
            {
                ls[n++] = shape.getThemeFillSource(getSlide());
            }

            ls[n++] = shapes[i].getFillFormat();
        }
        ls[n++] = getThemeFillSource(getSlide());
        // This final slot holds this shape's own fill format and is not followed by an increment.
        ls[n] =  getFillFormat();

        FillParams fp = new FillParams(ls);
        fp.writeFill(element.getGraphicProperties().getContext(), (BaseSlide)getSlide(), context, FloatColor.EMPTY);
    }


    /**
     * Writes fill and line settings for this shape and its child shapes into one ODF style.
     */
    void renderFillAndLines(OdfStyle element, OdpDocumentReader context, StyledXmlElement oshape)
    {
        // Must run first, because renderFill reads the style's graphic properties.
        element.ensureGraphicProperties();
        Shape[] shapes = getChildShapes();
        renderFill(element, context, shapes);
        renderLines(element, context, shapes);
    }

    /**
     * Size of the per-render layer cache: indices 0 to 6, matching the layer numbers handled in
     * resolveLayer.
     */
    static final int FILL_VARIANT_COUNT = 7;

    /**
     * Returns the same ShapeBase as getGeometryProperties, which reads the holder from the
     * superclass to avoid calling this method again.
     */
    @Override
    ShapeMetadata getShapeIdHolder()
    {
        return getGeometryProperties();
    }
}
