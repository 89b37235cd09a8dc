/*
 * Holds a fill's gradient settings: tile flip, angle, scaling flag, shape code and color stops,
 * plus a GradientTransform holding the direction and a rectangle. State arrives through the
 * setters, copyFrom, loadEffectiveData or loadFromLegacy, which reads a GradientFillElement.
 * writeTo sends it back out into ExtraProperties as either a named gradient or a 256-pixel tiled
 * bitmap drawn by FillConverter. buildStopColors turns the stops into a position-sorted color map,
 * filling the range up to 1 and adding blend stops for plain two-stop and symmetric three-stop
 * gradients. The stop collection is created with this object as owner, and getSlide and
 * getPresentation come from the slide component.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.binary.FloatColor;
import com.aspose.slides.binary.FloatRect;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.TransformablePaint;
import com.aspose.slides.runtime.runtime.ApiMember;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

public final class GradientFormat implements com.aspose.slides.IGradientFormat {

    /**
     * Tile flip code, -1 from the constructor; equals compares it only for shape 0.
     */
    int tileFlip;

    /**
     * Angle in degrees, folded into [0, 360) by the setter; NaN until set or loaded, and writeTo
     * writes no angle while it is NaN.
     */
    float linearGradientAngle;

    /**
     * Scaling flag as a byte: loadEffectiveData stores 1 or 0, the constructor -1.
     */
    byte linearGradientScaled;

    /**
     * Shape code; equals, writeTo and the texture choice branch on it, and loadFromLegacy derives
     * it from the legacy style.
     */
    byte gradientShape;

    /**
     * writeTo reads the first and last stops of this collection as the ends of the range.
     */
    GradientStopCollection gradientStops;

    private ISlideComponent slideComponent;

    /**
     * Holds the gradient direction as its shape, plus the rectangle used by getColorFormat and the
     * corner and component getters.
     */
    private GradientTransform colorData = new GradientTransform();

    /**
     * INVERSE_GAMMA is the reciprocal of GAMMA, 1/2.2 ≈ 0.4545, so toGamma and toLinear undo each
     * other.
     */
    private static final float GAMMA = 2.2f;
    private static final float INVERSE_GAMMA = 0.45454544f;
    /**
     * Paired by index: the blend stop at STOP_OFFSETS[i] lies BLEND_WEIGHTS[i] of the way from the
     * first color to the second, its mirror at 1 - STOP_OFFSETS[i] lies 1 - BLEND_WEIGHTS[i]; both
     * arrays must keep the same length.
     */
    private static final float[] STOP_OFFSETS = new float[] { 0.05f, 0.1f, 0.2f, 0.3f, 0.4f };
    private static final float[] BLEND_WEIGHTS = new float[] { 0.014f, 0.033f, 0.096f, 0.2f, 0.333f };

    /**
     * Creates the stop collection with this as owner and sets every scalar to -1 or NaN until a
     * setter or loader replaces it.
     */
    GradientFormat(ISlideComponent slideComponent) {
        this.gradientStops = new GradientStopCollection(this);
        this.slideComponent = slideComponent;
        this.tileFlip = -1;
        this.linearGradientAngle = Float.NaN;
        this.linearGradientScaled = -1;
        this.gradientShape = -1;
    }

    /**
     * Returns the held instance itself, so a caller that changes it changes this format's
     * direction and rectangle.
     */
    GradientTransform getColorData() {
        return colorData;
    }

    @Override
    public boolean equals(Object obj) {
        // A null cast result means obj is not a GradientFormat, and the inherited equals then
        // decides.
        GradientFormat gradientFormat = ValueConverter.cast(obj, GradientFormat.class);
        if (gradientFormat == null)
            return super.equals(obj);

        // Direction and shape must match for any result; what else is compared depends on the
        // shape.
        if (this.getGradientDirection() != gradientFormat.getGradientDirection())
            return false;

        if (this.gradientShape != gradientFormat.gradientShape)
            return false;

        // Shape 0 also compares angle, scaling flag, tile flip and the stops; shapes 1 and 2 and
        // all others add nothing beyond direction and shape.
        switch (this.gradientShape) {
            case 0:
                if (this.linearGradientAngle != gradientFormat.linearGradientAngle ||
                        this.linearGradientScaled != gradientFormat.linearGradientScaled)
                    return false;

                if (this.tileFlip != gradientFormat.tileFlip ||
                        this.gradientStops.size() != gradientFormat.gradientStops.size())
                    return false;

                // Stops are compared pairwise by index in collection order, after the sizes were
                // found equal.
                for (int i = 0; i < this.gradientStops.size(); i++)
                    if (!this.gradientStops.get_Item(i).equals(gradientFormat.gradientStops.get_Item(i)))
                        return false;
                break;

            case 1:
            case 2:
                if (this.getGradientDirection() != gradientFormat.getGradientDirection())
                    return false;
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Every instance returns the same constant, so any two objects that equals accepts always
        // share a hash code.
        return 23456;
    }

    /**
     * Replaces all state with copyFill's: colorData first, then the scalars, then the stops
     * rebuilt after clearing.
     */
    void copyFrom(GradientFormat copyFill) {
        this.getColorData().copyFrom(copyFill.getColorData());
        this.tileFlip = copyFill.tileFlip;
        this.linearGradientAngle = copyFill.linearGradientAngle;
        this.linearGradientScaled = copyFill.linearGradientScaled;
        this.gradientShape = copyFill.gradientShape;

        this.gradientStops.clear();
        Iterator iterator = copyFill.gradientStops.iterator();
        while (iterator.hasNext()) {
            GradientStop gradient = (GradientStop) iterator.next();
            // Each stop's color goes into a new ColorFormat whose parent is this object rather
            // than copyFill.
            this.gradientStops.addStopFormat(gradient.getPosition(), new ColorFormat(this,
                    (ColorFormat)gradient.getColor()));
        }
    }

    /**
     * Overwrites the scalars and stops from resolved effective data; colorData, and with it the
     * direction, is left as it was.
     */
    void loadEffectiveData(IGradientFormatEffectiveData effectiveData) {
        this.tileFlip = effectiveData.getTileFlip();
        this.linearGradientAngle = effectiveData.getLinearGradientAngle();
        // The boolean becomes 1 or 0, so after loading the flag no longer holds the constructor's
        // -1.
        this.linearGradientScaled = effectiveData.getLinearGradientScaled() ? (byte)1 : (byte)0;
        this.gradientShape = effectiveData.getGradientShape();

        this.gradientStops.clear();

        Iterator iterator = effectiveData.getGradientStops().iterator();
        while (iterator.hasNext()) {
            GradientStopEffectiveData gradient = (GradientStopEffectiveData) iterator.next();
            this.gradientStops.addStopFormat(gradient.getPosition(), new ColorFormat(this, gradient.getColorValue().copy()));
        }
    }

    @Override
    public int getTileFlip() {
        return tileFlip;
    }

    @Override
    public void setTileFlip(int value) {
        this.tileFlip = value;
    }

    @Override
    public int getGradientDirection() {
        // Direction lives in colorData rather than in a field here, which is how copyFrom carries
        // it over through colorData.copyFrom.
        return getColorData().getShape();
    }

    @Override
    public void setGradientDirection(int value) {
        getColorData().setShape(value);
    }

    @Override
    public float getLinearGradientAngle() {
        return this.linearGradientAngle;
    }

    @Override
    public void setLinearGradientAngle(float value) {
        // Java % keeps the dividend's sign, so negatives are shifted up: -30 gives 330, 725 gives
        // 5, 360 gives 0, and NaN stays NaN since NaN < 0 is false.
        float angle = value % 360;
        if (angle < 0)
            angle += 360;
        this.linearGradientAngle = angle;
    }

    @Override
    public byte getLinearGradientScaled() {
        return this.linearGradientScaled;
    }

    @Override
    public void setLinearGradientScaled(byte value) {
        this.linearGradientScaled = value;
    }

    @Override
    public byte getGradientShape() {
        return this.gradientShape;
    }

    @Override
    public void setGradientShape(byte value) {
        this.gradientShape = value;
    }

    @Override
    public IGradientStopCollection getGradientStops() {
        return this.gradientStops;
    }

    /**
     * Raises by 1/2.2: 0.2176 comes back to about 0.5, undoing toGamma.
     */
    private static float toLinear(float value) {
        return (float)MathHelper.pow(value, (double)INVERSE_GAMMA);
    }

    /**
     * Raises by 2.2, so 0.5 becomes about 0.2176; buildStopColors blends channels in this raised
     * form and maps results back with toLinear.
     */
    private static float toGamma(float value) {
        return (float)MathHelper.pow(value, (double)GAMMA);
    }

    /**
     * Null for fewer than two stops; otherwise positions map to colors resolved against slide and
     * baseColor by ColorFormat.applyTransform, sorted by position.
     */
    SortedList<Float, ColorValue> buildStopColors(
            com.aspose.slides.IBaseSlide slide, FloatColor baseColor) {

        if (this.gradientStops.size() < 2)
            return null;

        SortedList<Float, FloatColor> colors = new SortedList<Float, FloatColor>();

        float maxPosition = -1;
        ColorFormat lastColor = null;

        Iterator iterator = this.gradientStops.iterator();
        while (iterator.hasNext()) {
            GradientStop st = (GradientStop) iterator.next();
            // When stops share a position, only the first one's color enters the map.
            if (!colors.containsKey(st.getPosition())) {
                ColorFormat colorFormat = (ColorFormat) st.getColor();
                FloatColor fc = colorFormat.applyTransform(slide, baseColor);
                colors.addItem(st.getPosition(), fc);
            }

            // With >= a later stop at the same greatest position replaces an earlier one as
            // lastColor.
            if (st.getPosition() >= maxPosition)
            {
                maxPosition = st.getPosition();
                lastColor = (ColorFormat)st.getColor();
            }
        }

        // Keys are sorted, so this is the greatest position; below 1, lastColor is resolved again
        // and added at 1.0, so stops at 0 and 0.8 give keys 0, 0.8 and 1.
        if (colors.getKeys().get_Item(colors.size() - 1) < 1.0f)
        {
            FloatColor fc2 = lastColor.applyTransform(slide, baseColor);
            colors.addItem(1.0f, fc2);
        }

        // Only exactly two stops at 0 and 1 qualify; an end filled in at 1 makes three keys and
        // skips this branch.
        if (this.gradientStops.size() == 2 && colors.size() == 2 &&
                colors.getKeys().get_Item(0) == 0 && colors.getKeys().get_Item(1) == 1)
        {
            FloatColor color1 = colors.getValues().get_Item(0);
            FloatColor color2 = colors.getValues().get_Item(1);

            // Equal colors would gain nothing from blend stops, so none are added.
            if (!color2.sameAs(color1))
            {
                float r1 = toGamma(color1.red);
                float g1 = toGamma(color1.green);
                float b1 = toGamma(color1.blue);
                float a1 = toGamma(color1.alpha);

                float r2 = toGamma(color2.red);
                float g2 = toGamma(color2.green);
                float b2 = toGamma(color2.blue);
                float a2 = toGamma(color2.alpha);

                // Room for the two ends plus five mirrored pairs, twelve entries.
                colors.setCapacity(2 + BLEND_WEIGHTS.length * 2);
                // At i = 0 the stop at 0.05 lies 1.4% of the way from color1 to color2 in raised
                // space and the stop at 0.95 lies 98.6%; no stop lands at 0.5, which falls between
                // weight 0.333 at 0.4 and 0.667 at 0.6.
                for (int i = 0; i < BLEND_WEIGHTS.length; i++)
                {
                    colors.addItem(STOP_OFFSETS[i], new FloatColor(
                            toLinear(r1 + (r2 - r1) * BLEND_WEIGHTS[i]),
                            toLinear(g1 + (g2 - g1) * BLEND_WEIGHTS[i]),
                            toLinear(b1 + (b2 - b1) * BLEND_WEIGHTS[i]),
                            toLinear(a1 + (a2 - a1) * BLEND_WEIGHTS[i])));

                    colors.addItem(1.0f - STOP_OFFSETS[i], new FloatColor(
                            toLinear(r1 + (r2 - r1) * (1.0f - BLEND_WEIGHTS[i])),
                            toLinear(g1 + (g2 - g1) * (1.0f - BLEND_WEIGHTS[i])),
                            toLinear(b1 + (b2 - b1) * (1.0f - BLEND_WEIGHTS[i])),
                            toLinear(a1 + (a2 - a1) * (1.0f - BLEND_WEIGHTS[i]))));
                }
            }
        }
        else if (this.gradientStops.size() == 3 && colors.size() == 3 &&
                colors.getValues().get_Item(0).sameAs(colors.getValues().get_Item(2)) &&
                colors.getKeys().get_Item(0) == 0 && colors.getKeys().get_Item(2) == 1)
        {
            // Reached when exactly three stops sit at 0, a middle key and 1 with equal end colors;
            // color1 is the end color, color2 the middle one.
            FloatColor color1 = colors.getValues().get_Item(0);
            FloatColor color2 = colors.getValues().get_Item(1);

            if (!color2.sameAs(color1))
            {
                float r1 = toGamma(color1.red);
                float g1 = toGamma(color1.green);
                float b1 = toGamma(color1.blue);
                float a1 = toGamma(color1.alpha);

                float r2 = toGamma(color2.red);
                float g2 = toGamma(color2.green);
                float b2 = toGamma(color2.blue);
                float a2 = toGamma(color2.alpha);

                colors.setCapacity(2 + BLEND_WEIGHTS.length * 2);

                // The middle key splits the range and each half receives the same five-step blend
                // toward and away from color2.
                float center = colors.getKeys().get_Item(1);

                // Each pass adds four stops: center*offset and 1-(1-center)*offset take weight w
                // near the ends, center*(1-offset) and center+(1-center)*offset take 1-w beside
                // the middle; with center 0.5 and i = 0 they land at 0.025, 0.975, 0.475 and
                // 0.525.
                for (int i = 0; i < BLEND_WEIGHTS.length; i++)
                {
                    colors.addItem(center * STOP_OFFSETS[i], new FloatColor(
                            toLinear(r1 + (r2 - r1) * BLEND_WEIGHTS[i]),
                            toLinear(g1 + (g2 - g1) * BLEND_WEIGHTS[i]),
                            toLinear(b1 + (b2 - b1) * BLEND_WEIGHTS[i]),
                            toLinear(a1 + (a2 - a1) * BLEND_WEIGHTS[i])));

                    colors.addItem(center * (1.0f - STOP_OFFSETS[i]), new FloatColor(
                            toLinear(r1 + (r2 - r1) * (1.0f - BLEND_WEIGHTS[i])),
                            toLinear(g1 + (g2 - g1) * (1.0f - BLEND_WEIGHTS[i])),
                            toLinear(b1 + (b2 - b1) * (1.0f - BLEND_WEIGHTS[i])),
                            toLinear(a1 + (a2 - a1) * (1.0f - BLEND_WEIGHTS[i]))));

                    colors.addItem(1 - (1 - center) * STOP_OFFSETS[i], new FloatColor(
                            toLinear(r1 + (r2 - r1) * BLEND_WEIGHTS[i]),
                            toLinear(g1 + (g2 - g1) * BLEND_WEIGHTS[i]),
                            toLinear(b1 + (b2 - b1) * BLEND_WEIGHTS[i]),
                            toLinear(a1 + (a2 - a1) * BLEND_WEIGHTS[i])));

                    colors.addItem(center + (1 - center) * STOP_OFFSETS[i], new FloatColor(
                            toLinear(r1 + (r2 - r1) * (1.0f - BLEND_WEIGHTS[i])),
                            toLinear(g1 + (g2 - g1) * (1.0f - BLEND_WEIGHTS[i])),
                            toLinear(b1 + (b2 - b1) * (1.0f - BLEND_WEIGHTS[i])),
                            toLinear(a1 + (a2 - a1) * (1.0f - BLEND_WEIGHTS[i]))));
                }
            }
        }

        // Every entry, whether an original stop, the filled-in 1.0 or a blend stop, becomes a
        // copied ColorValue under the same key.
        SortedList<Float, ColorValue> stopColorList = new SortedList<Float, ColorValue>();
        for (int i = 0; i < colors.size(); i++)
        {
            stopColorList.addItem(colors.getKeys().get_Item(i), colors.getValues().get_Item(i).toColorValue().copy());
        }
        return stopColorList;
    }

    void loadFromLegacy(GradientFillElement fill)
    {
        // Styles 0 and 1 both become shape 0 and styles 2 and 3 both become shape 2, so the shape
        // alone does not tell them apart; unknown styles give -1.
        switch (fill.getStyle())
        {
            case 0:
                setGradientShape((byte) 0);
                break;
            case 1:
                setGradientShape((byte) 0);
                break;
            case 2:
                setGradientShape((byte) 2);
                break;
            case 3:
                setGradientShape((byte) 2);
                break;
            case 4:
                setGradientShape((byte) 1);
                break;
            case 5:
                setGradientShape((byte) 3);
                break;
            default:
                setGradientShape((byte) -1);
                break;
        }

        // Style 1 gets three stops mirrored about 0.5: border 40 gives transition 0.4 and stops at
        // 0.2 with the end color, 0.5 with the start color and 0.8 with the end color.
        if (fill.getStyle() == 1)
        {
            float transition = fill.getBorder() / 100f;

            this.gradientStops.addStopColor((float)(transition / 2.0f), fill.getEndColor().copy());

            this.gradientStops.addStopColor(0.5f, fill.getStartColor().copy());

            this.gradientStops.addStopColor((float)(1.0f - transition / 2.0f), fill.getEndColor().copy());
        }
        else
        {
            // Other styles get two stops, the end color at 0 and the start color at 1 -
            // border/100; border 0 puts it at 1, border 30 at 0.7.
            float transition = 1 - (fill.getBorder() / 100f);

            this.gradientStops.addStopColor(transition, fill.getStartColor().copy());
            this.gradientStops.addStopColor(0f, fill.getEndColor().copy());
        }

        // The legacy angle is subtracted from 360 and rounded: 90 becomes 270, and 0 becomes 360,
        // which the setter folds to 0.
        setLinearGradientAngle(MathHelper.round(360.0f - fill.getAngle()));

        // The five checks run in order and a later match overwrites an earlier one: cx 70, cy 40
        // becomes FromCenter then FromCorner2; cx 70, cy 50 ends at FromCorner4; cx 50, cy 70
        // matches none and leaves the direction unchanged.
        int cx = fill.getCx();
        int cy = fill.getCy();

        if (cx >= 40 && cy <= 60)
            setGradientDirection(GradientDirection.FromCenter);

        if (cx < 40 && cy < 50)
            setGradientDirection(GradientDirection.FromCorner1);

        if (cx < 40 && cy > 50)
            setGradientDirection(GradientDirection.FromCorner3);

        if (cx > 60 && cy <= 50)
            setGradientDirection(GradientDirection.FromCorner2);

        if (cx > 60 && cy >= 50)
            setGradientDirection(GradientDirection.FromCorner4);
    }

    /**
     * Writes either a tiled bitmap (fill type 2) or a named gradient (fill type 3) into gp and
     * registers the image or gradient with sc.stylesDocument; it reads stop 0, so at least one
     * stop must exist.
     */
    void writeTo(ExtraProperties gp, BaseSlide slide, ExportContext sc)
    {
        // Only at most two stops running from exactly 0 to 1 go out as a named gradient; any other
        // stop set is drawn into a texture.
        if (gradientStops.size() > 2 || gradientStops.get_Item(0).getPosition() != 0 ||
                gradientStops.get_Item(gradientStops.size() - 1).getPosition() != 1)
        {
            // the gradient is rendered into a tiled bitmap
            gp.setFillType((byte) 2);
            if (getGradientShape() == 0)
            {
                final int textureResolution = 256;
                // Width is always 256; angles 0 and 180 give a one-row texture, other angles, NaN
                // included since NaN % 180 is NaN, give a 256 square.
                int textureHeight = getLinearGradientAngle() % 180 == 0 ? 1 : textureResolution;
                Bitmap textureBitmap = new Bitmap(textureResolution, textureHeight);
                textureBitmap.setResolution(96.0f, 96.0f);

                Graphics2 graphics = Graphics2.fromImage(textureBitmap);

                // The converter draws this format into a frame the size of the bitmap, so the fill
                // covers the whole texture.
                FillConverter textureConverter = new FillConverter(
                        new LineContext(
                                new ShapeFrame(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9), ValueConverter
                                        .toFloat(textureBitmap.getWidth2(), 9), ValueConverter.toFloat(textureBitmap.getHeight2(), 9),
                                        (byte)0, (byte)0, ValueConverter.toFloat(0, 9)),
                                new Matrix(), null, slide, null), this);

                // Rotation is zeroed only for the shape 0 texture; the other branch keeps the
                // converter's own setting.
                textureConverter.setRotationAngle(0f);

                final TransformablePaint brush = textureConverter.getDefaultRender();

                graphics.fillRectangle(brush, 0, 0, textureBitmap.getWidth2(),
                        textureBitmap.getHeight2());

                // Brush and graphics are released once drawing ends, before the bitmap is handed
                // to the presentation's images.
                brush.dispose();

                graphics.dispose();

                gp.setRepeat((byte) 2);

                // sc.sequence is shared with gradient names and incremented after use, so sequence
                // 3 yields Img3 and the next name takes 4.
                String imageName = StringHelper.concat("Img", sc.sequence ++);
                gp.setImageName(imageName);

                // addBitmap returns the picture index that sc turns into the URI registered under
                // imageName.
                int pictureNumber = ((ImageCollection) slide.getParentPresentation().getImages()).addBitmap(textureBitmap);
                sc.stylesDocument.addImage(imageName, sc.getPictureUri(pictureNumber));
            }
            else
            {
                // Shapes other than 0 always use a 256 by 256 texture, whatever the angle.
                final int textureResolution = 256;
                Bitmap textureBitmap = new Bitmap(
                        textureResolution, textureResolution);

                textureBitmap.setResolution(96.0f, 96.0f);

                Graphics2 graphics = Graphics2.fromImage(textureBitmap);

                FillConverter fillConverter = new FillConverter(
                        new LineContext(
                                new ShapeFrame(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9), ValueConverter
                                        .toFloat(textureResolution, 9), ValueConverter.toFloat(textureResolution, 9), (byte)0, (byte)0,
                                        ValueConverter.toFloat(0, 9)), new Matrix(), null, slide, null), this);

                TransformablePaint textureBrush = fillConverter.getDefaultRender();

                graphics.fillRectangle(textureBrush, 0, 0, textureBitmap.getWidth2(),
                        textureBitmap.getHeight2());

                textureBrush.dispose();

                graphics.dispose();

                gp.setRepeat((byte) 2);

                String imageName = StringHelper.concat("Img", sc.sequence ++);
                gp.setImageName(imageName);

                int pictureNumber = ((ImageCollection) slide.getParentPresentation().getImages()).addBitmap(textureBitmap);
                sc.stylesDocument.addImage(imageName, sc.getPictureUri(pictureNumber));
            }
        }
        else
        {
            // Fill type 3 points gp at a gradient entry created under a fresh name in the styles
            // document.
            gp.setFillType((byte) 3);

            String gradientName = StringHelper.concat("Gradient", sc.sequence ++);
            gp.setGradientName(gradientName);
            GradientFillElement gradientFill = sc.stylesDocument.addGradient(gradientName);
            gradientFill.setDisplayName(gradientName);

            // Reverses the loadFromLegacy mapping for shapes 0 to 3; any other shape, -1 included,
            // sets no style.
            switch (getGradientShape())
            {
                case 0:
                    gradientFill.setStyle((byte) 0);
                    break;
                case 1:
                    gradientFill.setStyle((byte) 4);
                    break;
                case 2:
                    gradientFill.setStyle((byte) 2);
                    break;
                case 3:
                    gradientFill.setStyle((byte) 5);
                    break;
            }

            if (gradientStops.size() > 2)
            {
                gradientFill.setStyle((byte) 1);

                gradientFill.setStartColor(ColorValue.fromColor(gradientStops.get_Item(1)
                        .getColor().getColor()));

                gradientFill.setEndColor(ColorValue.fromColor(gradientStops.get_Item(0)
                        .getColor().getColor()));
                gradientFill.setBorder(50);
            }
            else
            {
                gradientFill.setStartColor(ColorValue.fromColor(gradientStops.get_Item(0)
                        .getColor().getColor()));
                gradientFill.setEndColor(ColorValue.fromColor(gradientStops.get_Item(1)
                        .getColor().getColor()));

                // The last stop sits at 1 in this branch, so this yields 0.
                gradientFill.setBorder((int)(100.0f - gradientStops.get_Item(gradientStops.size() - 1).getPosition() * 100.0f));
            }

            // Each direction writes a cx, cy pair that loadFromLegacy reads back as the same
            // direction: 20,20 is FromCorner1, 80,20 passes FromCenter then FromCorner2, 20,80 is
            // FromCorner3, 80,80 is FromCorner4, 50,50 is FromCenter; NotDefined also writes
            // 50,50.
            switch (getGradientDirection())
            {
                case GradientDirection.FromCorner1:
                    gradientFill.setCx(20);
                    gradientFill.setCy(20);
                    break;
                case GradientDirection.FromCorner2:
                    gradientFill.setCx(80);
                    gradientFill.setCy(20);
                    break;
                case GradientDirection.FromCorner3:
                    gradientFill.setCx(20);
                    gradientFill.setCy(80);
                    break;
                case GradientDirection.FromCorner4:
                    gradientFill.setCx(80);
                    gradientFill.setCy(80);
                    break;

                case GradientDirection.FromCenter:
                    gradientFill.setCx(50);
                    gradientFill.setCy(50);
                    break;

                default:
                    gradientFill.setCx(50);
                    gradientFill.setCy(50);
                    break;
            }

            // Zero and NaN angles write nothing. Other angles are written as 360 minus the angle,
            // so 270 is written as 90.
            if (getLinearGradientAngle() > 0)
                gradientFill.setAngle(360 - (int)getLinearGradientAngle());
        }
    }

    @ApiMember
    @Override
    public IBaseSlide getSlide() {
        // Null when no slide component was given; otherwise the component answers.
        return slideComponent != null ? slideComponent.getSlide() : null;
    }

    @ApiMember
    @Override
    public IPresentation getPresentation() {
        return slideComponent != null ? slideComponent.getPresentation() : null;
    }

    /**
     * Returns colorData's bounds, the rectangle that setComponents passes to colorData.setRect.
     */
    FloatRect getColorFormat() {
        return getColorData().getBounds();
    }

    /**
     * This and the next three getters each read one of colorData's origin values.
     */
    float getCornerX() {
        return getColorData().getOriginX();
    }

    float getCornerY() {
        return getColorData().getOriginY();
    }

    float getThirdComponent() {
        return getColorData().getOriginWidth();
    }

    float getFourthComponent() {
        return getColorData().getOriginHeight();
    }

    /**
     * Passes all four values to colorData in one setRect call.
     */
    void setComponents(float x, float y, float width, float height) {
        getColorData().setRect(x, y, width, height);
    }
}
