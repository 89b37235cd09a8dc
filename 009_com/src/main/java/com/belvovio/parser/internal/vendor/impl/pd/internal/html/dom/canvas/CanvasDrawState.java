/*
 * Keeps canvas pen, text, stroke and blending settings on top of GraphicsState, together with a
 * ClipRectangle matrix that is pushed to the context's graphics whenever it is set or
 * concatenated. createBlender turns the stored integer blend mode into a new Blender on each call.
 * setContext has to be called before setTransform(ClipRectangle) or concatTransform, because both
 * read the context without a null check. copy gives each saved state its own matrix, so in-place
 * concatenation on one state leaves the others unchanged.
 */
package com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas;

import com.belvovio.parser.internal.vendor.impl.pd.internal.blending.Blender;
import com.belvovio.parser.internal.vendor.impl.pd.internal.blending.ColorDodgeBlender;
import com.belvovio.parser.internal.vendor.impl.pd.internal.blending.DarkenBlender;
import com.belvovio.parser.internal.vendor.impl.pd.internal.blending.DifferenceBlender;
import com.belvovio.parser.internal.vendor.impl.pd.internal.blending.ExclusionBlender;
import com.belvovio.parser.internal.vendor.impl.pd.internal.blending.LightenBlender;
import com.belvovio.parser.internal.vendor.impl.pd.internal.blending.LuminosityBlender;
import com.belvovio.parser.internal.vendor.impl.pd.internal.blending.MultiplyBlender;
import com.belvovio.parser.internal.vendor.impl.pd.internal.blending.ScreenBlender;
import com.belvovio.parser.internal.vendor.impl.pd.internal.blending.SoftLightBlender;
import com.belvovio.parser.internal.vendor.impl.pd.internal.blending.SourceInBlender;
import com.belvovio.parser.internal.vendor.impl.pd.internal.blending.SourceOverBlender;
import com.belvovio.parser.internal.vendor.impl.pd.internal.drawing.Color2;
import com.belvovio.parser.internal.vendor.impl.pd.internal.geometry.ClipRectangle;
import com.belvovio.parser.internal.html.rendering.GraphicsState;

/**
 * Represents the current state of drawing tool within {@link CanvasRenderer canvas context}.
 * Canvas draw state describes a pen or brush, size and properties of text font, transformation and other properties.
 */
public class CanvasDrawState extends GraphicsState {
    private float opacity;
    private float blurRadius;
    private float spread;
    /**
     * Kept apart from the ClipRectangle matrix, and starts as a new Color2 so getTransform3 has
     * something to copy before any set.
     */
    private Color2 transform = new Color2();
    private String fontFamily;
    private int lineCap2;
    private int lineJoin2;
    private float miterLimit2;
    private boolean antialias;
    private int blendMode;
    private float dashOffset;
    private String fontStyle2;
    /**
     * Holds the ClipRectangle that getTransform returns; it is null until set, and concatTransform
     * multiplies it in place.
     */
    private ClipRectangle fillPaint;
    /**
     * Read by setTransform(ClipRectangle) and concatTransform, which fail if it is still null.
     */
    private CanvasRenderer context;

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float value) {
        opacity = value;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(float value) {
        blurRadius = value;
    }

    public float getSpread() {
        return spread;
    }

    public void setSpread(float value) {
        spread = value;
    }

    /**
     * Returns a copy, so changes the caller makes never reach the stored value.
     */
    public Color2 getTransform3() {
        return transform.copy();
    }

    /**
     * Stores a copy of trans, so later changes to the caller's object do not leak in; trans must
     * not be null, since copy is called on it.
     */
    public void setTransform(Color2 trans) {
        transform = trans.copy();
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String value) {
        fontFamily = value;
    }

    public int getLineCap2() {
        return lineCap2;
    }

    public void setLineCap2(int value) {
        lineCap2 = value;
    }

    public int getLineJoin2() {
        return lineJoin2;
    }

    public void setLineJoin2(int value) {
        lineJoin2 = value;
    }

    public float getMiterLimit2() {
        return miterLimit2;
    }

    public void setMiterLimit2(float value) {
        miterLimit2 = value;
    }

    public boolean isAntialias() {
        return antialias;
    }

    public void setAntialias(boolean value) {
        antialias = value;
    }

    public int getBlendMode() {
        return blendMode;
    }

    public void setBlendMode(int value) {
        blendMode = value;
    }

    public float getDashOffset() {
        return dashOffset;
    }

    public void setDashOffset(float value) {
        dashOffset = value;
    }

    /**
     * Values 0 through 10 each pick one blender, and any other value, negatives included, falls
     * back to SourceOverBlender, the same result as 3; for example 4 gives DarkenBlender and 11
     * gives SourceOverBlender.
     */
    public Blender createBlender() {
        switch (getBlendMode()) {
            case 0:
                return new SourceInBlender();
            case 1:
                return new MultiplyBlender();
            case 2:
                return new ScreenBlender();
            case 3:
                return new SourceOverBlender();
            case 4:
                return new DarkenBlender();
            case 5:
                return new LightenBlender();
            case 6:
                return new ColorDodgeBlender();
            case 7:
                return new SoftLightBlender();
            case 8:
                return new DifferenceBlender();
            case 9:
                return new ExclusionBlender();
            case 10:
                return new LuminosityBlender();
            default:
                return new SourceOverBlender();
        }
    }

    public String getFontStyle2() {
        return fontStyle2;
    }

    public void setFontStyle(String value) {
        fontStyle2 = value;
    }

    /**
     * Returns the stored object itself rather than a copy, which concatTransform relies on when it
     * multiplies it in place.
     */
    @Override
    public ClipRectangle getTransform() {
        return fillPaint;
    }

    @Override
    public void setTransform(ClipRectangle value) {
        // The value is stored as given, null included; it is mirrored to the graphics only when
        // the context has one.
        fillPaint = value;
        if (getContext().getGraphics() != null) {
            getContext().getGraphics().setTransform(value);
        }
    }

    @Override
    public void concatTransform(ClipRectangle value) {
        // With an existing matrix, it is multiplied in place and the same object is pushed again.
        // Otherwise a copy of value becomes the matrix, so the caller's object is never mutated by
        // later concatenations.
        if (getTransform() != null) {
            getTransform().multiply(value);
            if (getContext().getGraphics() != null) {
                getContext().getGraphics().setTransform(fillPaint);
            }
        } else {
            setTransform(value.copy());
        }
    }

    public CanvasRenderer getContext() {
        return context;
    }

    public void setContext(CanvasRenderer value) {
        context = value;
    }

    @Override
    public GraphicsState copy() {
        // Depends on super.copy returning a CanvasDrawState; fillPaint is then replaced by its own
        // copy so the two states do not share one mutable matrix.
        CanvasDrawState copy = (CanvasDrawState) super.copy();
        if (this.fillPaint != null) {
            copy.fillPaint = this.fillPaint.copy();
        }

        return copy;
    }

    @Override
    public Object deepClone() {
        // Delegates to copy, so it copies exactly as deeply as copy does.
        return copy();
    }
}
