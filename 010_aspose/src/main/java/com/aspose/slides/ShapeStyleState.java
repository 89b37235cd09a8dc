/*
 * Holds the fill settings for one chart element and turns them into paints that fill rectangles
 * and paths. The settings are a normal color, a current color, an integer state and an active
 * flag. resolveStyleColor fills in the current color from the context's theme color scheme. It
 * runs only while state is -1, at most once, and picks the color from styleType and the context
 * index. Every draw and effect method ends in createEffectScaled: states 2, 3 and 4 get a brush
 * from the FillRenderer, and other states get a solid brush. releaseEffect must see the same state
 * so that it disposes the brush the matching way. State 0 means no fill: the color getters report
 * EMPTY and drawPathWith draws nothing.
 */
package com.aspose.slides;

class ShapeStyleState implements StyleStateHolder {
    /**
     * Supplies the theme, index, 3D flag and renderer that resolveStyleColor and drawPathWith
     * read.
     */
    private ChartModel2 context;
    /**
     * Chooses the branch taken in resolveStyleColor; the value 7 also turns on the negative-point
     * check in isOutlineVisible.
     */
    private int styleType;
    /**
     * Used in place of currentColor when createEffectScaled builds a solid brush and
     * isOutlineVisible is true.
     */
    private com.aspose.slides.internal.system.drawing.ColorValue normalColor = new com.aspose.slides.internal.system.drawing.ColorValue();
    /**
     * Built in the constructor with this object and used only for states 2, 3 and 4, both to
     * create and to dispose brushes.
     */
    private FillRenderer renderer;
    private com.aspose.slides.internal.system.drawing.ColorValue currentColor = new com.aspose.slides.internal.system.drawing.ColorValue();
    /**
     * -1 until a caller sets it: that value lets initCurrentColor and resolveStyleColor write
     * currentColor. 0 means no fill, and 2, 3 and 4 are the blend states.
     */
    private int state;
    private boolean active;
    /**
     * True until setActive is first called; while true, isOutlineVisible reads the active flag of
     * the owning chart's state holder instead of this object's own flag.
     */
    boolean fresh;
    /**
     * Cast to DataPoint by isOutlineVisible when styleType is 7, so for that type it must be a
     * DataPoint.
     */
    private Object source;
    /**
     * Cleared at the end of resolveStyleColor so that the theme lookup runs at most once per
     * object.
     */
    private boolean pending = true;

    ShapeStyleState(ChartModel2 context, Object source, int styleType)
    {
        this.context = context;
        this.source = source;
        this.styleType = styleType;
        // EMPTY is written into the color objects this instance created above, so later copyTo
        // calls change this object's fields and leave EMPTY alone.
        com.aspose.slides.internal.system.drawing.ColorValue.EMPTY.copyTo(currentColor);
        com.aspose.slides.internal.system.drawing.ColorValue.EMPTY.copyTo(normalColor);
        active = false;
        fresh = true;
        state = -1;
        // Created last because the renderer receives this object, whose fields are set by now.
        this.renderer = new FillRenderer(this);
    }

    ChartModel2 getContext()
    {
        return context;
    }

    int getStyleType()
    {
        return styleType;
    }

    @Override
    public boolean isActive()
    {
        return active;
    }

    @Override
    public void setActive(boolean value)
    {
        active = value;
        // From now on isOutlineVisible uses this object's own active flag rather than the
        // chart-wide one.
        fresh = false;
    }

    /**
     * In state 0 this reports EMPTY whatever is stored; the stored color is kept and shows again
     * if the state changes.
     */
    @Override
    public com.aspose.slides.internal.system.drawing.ColorValue getNormalColor()
    {
        if (state == 0)
            return com.aspose.slides.internal.system.drawing.ColorValue.EMPTY;
        return normalColor;
    }

    /**
     * Writes the argument's components into the field; the argument object itself is not held.
     */
    @Override
    public void applyNormalColor(com.aspose.slides.internal.system.drawing.ColorValue value)
    {
        value.copyTo(normalColor);
    }

    FillRenderer getRenderer()
    {
        return renderer;
    }

    @Override
    public StyleState getRendererState() {
        return renderer;
    }

    /**
     * Like getNormalColor, state 0 masks the stored color with EMPTY.
     */
    @Override
    public com.aspose.slides.internal.system.drawing.ColorValue getCurrentColor()
    {
        if (state == 0)
            return com.aspose.slides.internal.system.drawing.ColorValue.EMPTY;
        return currentColor;
    }

    @Override
    public void applyCurrentColor(com.aspose.slides.internal.system.drawing.ColorValue value)
    {
        value.copyTo(currentColor);
    }

    @Override
    public int getState()
    {
        return state;
    }

    @Override
    public void setState(int value)
    {
        state = value;
    }

    /**
     * States 2, 3 and 4 are drawn with brushes from the FillRenderer; every other state uses a
     * solid color.
     */
    boolean isBlendState()
    {
        return state == 2 || state == 3 || state == 4;
    }

    /**
     * Blend states give false and state 0 gives true. Otherwise the alpha is masked to 0–255 and
     * the result is true for 0–250 and false above that. For example, alpha 200 gives true and
     * alpha 255, which resolveStyleColor sets, gives false.
     */
    boolean isOpaque()
    {
        if (isBlendState())
            return false;
        if (state == 0)
            return true;
        return (currentColor.getAlpha() & 0xff) <= 250;
    }

    /**
     * Two holders match only if both are in blend states or neither is. Blend holders are compared
     * by their rendered output. The others are compared by state and the two colors as returned by
     * the getters, so two state-0 holders match even if their stored colors differ.
     */
    public boolean isEquivalentTo(ShapeStyleState value)
    {
        if (isBlendState() || value.isBlendState())
        {
            if (isBlendState() != value.isBlendState())
            {
                return false;
            }

            // Blended fills are compared by rendering both into bitmaps
            com.aspose.slides.internal.system.drawing.Bitmap bmp1 = new com.aspose.slides.internal.system.drawing.Bitmap((int)(100), (int)(100));
            com.aspose.slides.internal.system.drawing.Graphics2 gr1 = com.aspose.slides.internal.system.drawing.Graphics2.fromBitmap(bmp1);
            com.aspose.slides.internal.system.drawing.RectangleF r1 = new com.aspose.slides.internal.system.drawing.RectangleF(0.0f, 0.0f, 100.0f, 100.0f);
            com.aspose.slides.internal.system.drawing.TransformablePaint brush1 = createEffectForRect(r1.copy());
            gr1.fillRect(brush1, r1.copy());

            com.aspose.slides.internal.system.drawing.Bitmap bmp2 = new com.aspose.slides.internal.system.drawing.Bitmap((int)(100), (int)(100));
            com.aspose.slides.internal.system.drawing.Graphics2 gr2 = com.aspose.slides.internal.system.drawing.Graphics2.fromBitmap(bmp2);
            com.aspose.slides.internal.system.drawing.TransformablePaint brush2 = value.createEffectForRect(r1.copy());
            gr2.fillRect(brush2, r1.copy());
            // The result is read before the graphics, brushes and bitmaps are released. Each brush
            // goes back through the holder that made it, so each is disposed according to its own
            // state.
            boolean result = (new ChartComparer()).compareBitmaps(bmp1, bmp2);
            gr1.dispose();
            gr2.dispose();
            releaseEffect(brush1);
            value.releaseEffect(brush2);
            bmp1.dispose();
            bmp2.dispose();
            return result;
        }
        // The colors below come from the getters, so state 0 compares EMPTY with EMPTY.
        if (getState() != value.getState())
        {
            return false;
        }
        if (!getNormalColor().equals(value.getNormalColor().copy()))
        {
            return false;
        }
        if (!getCurrentColor().equals(value.getCurrentColor().copy()))
        {
            return false;
        }
        return true;
    }

    /**
     * Seeds the current color only while the state is still -1. It does not clear pending, so a
     * later resolveStyleColor call can overwrite this color in the branches that write
     * currentColor.
     */
    void initCurrentColor(com.aspose.slides.internal.system.drawing.ColorValue color)
    {
        if (state == -1)
        {
            applyCurrentColor(color.copy());
        }
    }

    /**
     * Runs once, lazily, from createEffectScaled and only while the state is -1. Every branch that
     * writes currentColor ends by forcing alpha to 255. A styleType with no case, and an index
     * outside a case's ranges, leave currentColor as it was. pending is cleared in every case, so
     * the lookup is not retried.
     */
    void resolveStyleColor()
    {
        if (state != -1)
            return;
        if (!pending)
            return;
        // dk1 is fetched up front because many branches start from it; each use passes a copy, so
        // this base stays unchanged.
        com.aspose.slides.internal.system.drawing.ColorValue color = context.getTheme().getColorScheme().getColor("dk1").copy();
        switch (styleType)
        {
            // Index 1–32 takes bg1, 33–40 takes lt1 and anything higher, or zero or below, takes
            // dk1; all three become fully opaque.
            case 0:
                if (context.getIndex() <= 32)
                {
                    context.getTheme().getColorScheme().getColor("bg1").copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() <= 40)
                {
                    context.getTheme().getColorScheme().getColor("lt1").copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else
                {
                    color.copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                break;
            // In a 3D context this sets state 0, which turns the fill off and makes later resolve
            // calls return early. Otherwise it uses the text-color rules with bg1 allowed.
            case 1:
                if (context.isIs3D())
                    state = 0;
                else
                    applyTextColor(true);
                break;
            // Same rules as style 1 but without the bg1 branch, so index 1–32 leaves currentColor
            // untouched.
            case 3:
            case 4:
                applyTextColor(false);
                break;
            // Indices run in blocks of eight. The first index of a block is dk1 passed through
            // adjustLuminance with 0.25, and the second is dk1 with 0.05. The other six take an
            // accent named from the offset 1–6, also with 0.25. For example, index 5 gives offset
            // 3 and index 13 gives offset 3 too. This holds for 1–32; 33–40 and 42 take lt1, 41 is
            // dk1 with 0.25 and 43–48 are accents again.
            case 14:
                if (context.getIndex() == 1)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 2)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.05).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() <= 8)
                {
                    // Subtracting the block start maps index 3–8 to the offsets 1–6.
                    int index = context.getIndex() - 2;
                    context.getTheme().getColorScheme().getColor(StringHelper.indexedName("accent", index)).copyTo(currentColor);
                    context.getTheme().getColorScheme().adjustLuminance(currentColor.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 9)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 10)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.05).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() <= 16)
                {
                    int index = context.getIndex() - 10;
                    context.getTheme().getColorScheme().getColor(StringHelper.indexedName("accent", index)).copyTo(currentColor);
                    context.getTheme().getColorScheme().adjustLuminance(currentColor.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 17)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 18)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.05).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() <= 24)
                {
                    int index = context.getIndex() - 18;
                    context.getTheme().getColorScheme().getColor(StringHelper.indexedName("accent", index)).copyTo(currentColor);
                    context.getTheme().getColorScheme().adjustLuminance(currentColor.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 25)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 26)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.05).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() <= 32)
                {
                    int index = context.getIndex() - 26;
                    context.getTheme().getColorScheme().getColor(StringHelper.indexedName("accent", index)).copyTo(currentColor);
                    context.getTheme().getColorScheme().adjustLuminance(currentColor.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() <= 40)
                {
                    context.getTheme().getColorScheme().getColor("lt1").copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 41)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 42)
                {
                    context.getTheme().getColorScheme().getColor("lt1").copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() <= 48)
                {
                    int index = context.getIndex() - 42;
                    context.getTheme().getColorScheme().getColor(StringHelper.indexedName("accent", index)).copyTo(currentColor);
                    context.getTheme().getColorScheme().adjustLuminance(currentColor.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                break;
            // Same block-of-eight layout as style 14, running through index 40. The first index of
            // a block is dk1 with luminance 0.85 and the second is dk1 with 0.95. The rest are
            // accents passed through adjustShade with 0.25. Index 41 is dk1 with 0.85, 42 is plain
            // dk1 and 43–48 are shaded accents.
            case 15:
                if (context.getIndex() == 1)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.85).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 2)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.95).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() <= 8)
                {
                    int index = context.getIndex() - 2;
                    context.getTheme().getColorScheme().getColor(StringHelper.indexedName("accent", index)).copyTo(currentColor);
                    context.getTheme().getColorScheme().adjustShade(currentColor.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 9)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.85).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 10)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.95).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() <= 16)
                {
                    int index = context.getIndex() - 10;
                    context.getTheme().getColorScheme().getColor(StringHelper.indexedName("accent", index)).copyTo(currentColor);
                    context.getTheme().getColorScheme().adjustShade(currentColor.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 17)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.85).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 18)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.95).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() <= 24)
                {
                    int index = context.getIndex() - 18;
                    context.getTheme().getColorScheme().getColor(StringHelper.indexedName("accent", index)).copyTo(currentColor);
                    context.getTheme().getColorScheme().adjustShade(currentColor.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 25)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.85).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 26)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.95).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() <= 32)
                {
                    int index = context.getIndex() - 26;
                    context.getTheme().getColorScheme().getColor(StringHelper.indexedName("accent", index)).copyTo(currentColor);
                    context.getTheme().getColorScheme().adjustShade(currentColor.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 33)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.85).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 34)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.95).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() <= 40)
                {
                    int index = context.getIndex() - 34;
                    context.getTheme().getColorScheme().getColor(StringHelper.indexedName("accent", index)).copyTo(currentColor);
                    context.getTheme().getColorScheme().adjustShade(currentColor.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 41)
                {
                    context.getTheme().getColorScheme().adjustLuminance(color.copy(), 0.85).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() == 42)
                {
                    // Index 42 uses dk1 as fetched, with no luminance change.
                    color.copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                else if (context.getIndex() <= 48)
                {
                    int index = context.getIndex() - 42;
                    context.getTheme().getColorScheme().getColor(StringHelper.indexedName("accent", index)).copyTo(currentColor);
                    context.getTheme().getColorScheme().adjustShade(currentColor.copy(), 0.25).copyTo(currentColor);
                    com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
                }
                break;
        }
        // Reached for every styleType, including those with no case, and also when case 1 switched
        // the state to 0.
        pending = false;
    }

    /**
     * Index 1–32 writes bg1 only when the flag is true and otherwise leaves currentColor as it
     * was. Index 33–34 is dk1 with luminance 0.2. Index 35–40 takes the accent at index − 34; for
     * example, 37 gives offset 3, with 0.2. Anything higher is dk1 with 0.95. Every written color
     * is forced to alpha 255.
     */
    private void applyTextColor(boolean bg1)
    {
        if (context.getIndex() <= 32)
        {
            if (bg1)
            {
                context.getTheme().getColorScheme().getColor("bg1").copyTo(currentColor);
                com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
            }
        }
        else if (context.getIndex() <= 34)
        {
            context.getTheme().getColorScheme().getColor("dk1").copyTo(currentColor);
            context.getTheme().getColorScheme().adjustLuminance(currentColor.copy(), 0.2).copyTo(currentColor);
            com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
        }
        else if (context.getIndex() <= 40)
        {
            int index = context.getIndex() - 34;
            context.getTheme().getColorScheme().getColor(StringHelper.indexedName("accent", index)).copyTo(currentColor);
            context.getTheme().getColorScheme().adjustLuminance(currentColor.copy(), 0.2).copyTo(currentColor);
            com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
        }
        else
        {
            context.getTheme().getColorScheme().getColor("dk1").copyTo(currentColor);
            context.getTheme().getColorScheme().adjustLuminance(currentColor.copy(), 0.95).copyTo(currentColor);
            com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(255, currentColor.copy()).copyTo(currentColor);
        }
    }

    void renderShape(com.aspose.slides.internal.system.drawing.Rectangle2 bounds)
    {
        // Converts the integer bounds to floats and fills them at scale 1 through drawRect.
        drawRect(new com.aspose.slides.internal.system.drawing.RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(),
            bounds.getHeight()));
    }

    void drawRect(com.aspose.slides.internal.system.drawing.RectangleF rect)
    {
        // The one-rectangle path serves both as the area filled and as the geometry the brush is
        // laid out on.
        com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry path = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry();
        path.addRectangle(rect.copy());
        drawPathScaled(path, 1.0f);
    }

    void drawPath(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry path)
    {
        drawPathScaled(path, 1.0f);
    }

    void drawPathScaled(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry path, float scale)
    {
         // Passing the same path twice makes the brush geometry match the filled area.
         drawPathWith(path, scale, path);
    }

    void drawShapePath(com.aspose.slides.internal.system.drawing.Rectangle2 bounds, com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry path)
    {
        drawRectPath(new com.aspose.slides.internal.system.drawing.RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(),
            bounds.getHeight()).copy(), path);
    }

    void drawRectPath(com.aspose.slides.internal.system.drawing.RectangleF bounds, com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry path)
    {
        // Fills the bounds rectangle while the brush is laid out over the separate path, so the
        // paint follows that path's geometry rather than the rectangle.
        com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry tempPath = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry();
        tempPath.addRectangle(bounds.copy());
        drawPathWith(tempPath, 1.0f, path);
    }

    void drawPathPair(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry copyPath, com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry refPath)
    {
        drawPathWith(copyPath, 1.0f, refPath);
    }

    void drawPathWith(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry copyPath, float scale, com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry refPath)
    {
        // State 0 or a null path draws nothing and creates no brush.
        if (getState() == 0 || copyPath == null || refPath == null)
            return;
        // The brush is built from refPath at the given scale, then the context's renderer applies
        // it to copyPath.
        com.aspose.slides.internal.system.drawing.TransformablePaint brush = createEffectScaled(refPath, scale);
        context.getRenderer().warp(brush, copyPath);
        // Released right after drawing so no brush outlives this call; the state must not change
        // in between, because releaseEffect picks the disposal method from it.
        releaseEffect(brush);
    }

    /**
     * The caller owns the returned brush and should hand it back to releaseEffect while the state
     * is unchanged.
     */
    com.aspose.slides.internal.system.drawing.TransformablePaint createEffect(com.aspose.slides.internal.system.drawing.Rectangle2 bounds)
    {
        return createEffectForRect(new com.aspose.slides.internal.system.drawing.RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(),
            bounds.getHeight()).copy());
    }

    com.aspose.slides.internal.system.drawing.TransformablePaint createEffectForRect(com.aspose.slides.internal.system.drawing.RectangleF rect)
    {
        com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry path = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry();
        path.addRectangle(rect.copy());
        return createEffectScaled(path, 1.0f);
    }

    com.aspose.slides.internal.system.drawing.TransformablePaint createEffectForPath(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry path)
    {
        return createEffectScaled(path, 1.0f);
    }

    /**
     * Shared end point of all draw and effect methods.
     */
    com.aspose.slides.internal.system.drawing.TransformablePaint createEffectScaled(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry path, float scale)
    {
        // Resolving first ensures currentColor holds the theme-derived value before it is read.
        this.resolveStyleColor();
        boolean outlineVisible = this.isOutlineVisible();
        com.aspose.slides.internal.system.drawing.TransformablePaint brush = null;
        if (this.isBlendState())
        {
            brush = this.renderer.createBrush(path, outlineVisible, scale);
        }
        else
        {
            // The brush color starts as a copy, so replacing it with normalColor below never
            // changes currentColor.
            com.aspose.slides.internal.system.drawing.ColorValue color = currentColor.copy();
            if (outlineVisible)
                normalColor.copyTo(color);

            // Alpha is kept as is, and red, green and blue are multiplied by scale and truncated.
            // For example, red 200 at scale 0.5 becomes 100, and scale 1 keeps the color
            // unchanged.
            brush = new com.aspose.slides.internal.system.drawing.SolidBrush(com.aspose.slides.internal.system.drawing.ColorValue.fromArgb((int)(color.getAlpha() & 0xff), (int)((color.getRed() & 0xff) * scale), (int)((color.getGreen() & 0xff) * scale), (int)((color.getBlue() & 0xff) * scale)).copy());
        }
        return brush;
    }

    private void releaseEffect(com.aspose.slides.internal.system.drawing.TransformablePaint brush)
    {
        // Must see the same state as when the brush was created, since blend brushes go back to
        // the FillRenderer and solid ones are disposed directly.
        if (isBlendState())
        {
            renderer.disposeBrush(brush);
        }
        else
        {
            brush.dispose();
        }
    }

    /**
     * True only for styleType 7 when the source point is negative and the relevant active flag is
     * set. Every other styleType returns false without reading source.
     */
    boolean isOutlineVisible()
    {
        boolean outline = false;
        DataPoint p = null;
        if (styleType == 7 && !fresh)
        {
            // After setActive has been called, this object's own active flag decides.
            p = (DataPoint)source;
            if (isActive() && p.isNegative())
            {
                outline = true;
            }
        }
        else if (styleType == 7 && fresh)
        {
            // Before any setActive call, the active flag of the owning chart's state holder
            // decides instead.
            p = (DataPoint)source;
            if (p.getOwner().getChart().getStateHolder().isActive() && p.isNegative())
            {
                outline = true;
            }
        }
        return outline;
    }
}
