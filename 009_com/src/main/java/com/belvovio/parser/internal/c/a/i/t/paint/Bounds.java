package com.belvovio.parser.internal.c.a.i.t.paint;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Specifies user drawing primitives (brush, width/size, pattern).
 */
public class Bounds {

    /**
     * Accepts any int without a check.
     */
    private int alignment;
    private Brush brush;
    /**
     * Starts as the shared empty array, so getCompoundArray never returns null.
     */
    private float[] compoundArray = EMPTY;
    /**
     * Joint style for graphic path segments.
     */
    private int joinStyle = 0;
    /**
     * Defaults to 0 and is never derived from the other fields.
     */
    private float compoundScale;
    private float[] dashPattern = EMPTY;
    private int dashStyle = 0;
    private int endCap = 0;
    private int dashCap = 0;
    /**
     * Miter limit value.
     */
    private float miterLimit = 10;
    private int startCap = 0;

    /**
     * Initializes a new instance of the {@link Bounds} class
     * with the specified {@link Color2}.
     *
     * @param color  The {@link Color2} of this pen.
     */
    public Bounds(Color2 color) {
        // Width defaults to 1, and the color is wrapped in a SolidBrush by the next overload.
        this(color, 1);
    }

    /**
     * Initializes a new instance of the {@link Bounds} class with
     * the specified {@link Color2} and {@code width} of pen
     *
     * @param color The {@link Color2} of this pen.
     * @param width The {@code width} of this pen.
     */
    public Bounds(Color2 color, float width) {
        this(new SolidBrush(color), width);
    }

    /**
     * Initializes a new instance of the {@link Bounds} class
     * width the specified {@link Brush}.
     *
     * @param brush The {@link Brush} that determines attributes of this pen.
     */
    public Bounds(Brush brush) {
        this(brush, 1);
    }

    /**
     * Initializes a new instance of the {@link Bounds} class
     * with the specified {@link Brush} and {@code width}.
     *
     * @param brush The {@link Brush} that determines attributes of this pen.
     * @param width The {@code width} of this pen.
     */
    public Bounds(Brush brush, float width) {
        // Only the constructors reject a null brush; setBrush stores null as given.
        if (brush == null)
            throw new ArgumentNullException2("brush");

        this.brush = brush;
        // Field initializers, including width = 1 declared further down, run before this body, so
        // the passed width always wins.
        this.width = width;
    }

    /**
     * Gets or sets the alignment for the line
     */
    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
    }

    /**
     * Gets or sets the {@code width} of this {@link Bounds}.
     *
     * @return {@code width} of this {@link Bounds}, in pixels. The default is 1 pixel.
     */
    private float width = 1;

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    /**
     * Gets or sets the distance from the start of a line to the beginning of a dash pattern.
     */
    private float dashOffset;

    public float getDashOffset() {
        return this.dashOffset;
    }

    public void setDashOffset(float value) {
        this.dashOffset = value;
    }

    /**
     * Gets or sets the cap style used at the beginning of lines drawn.
     */
    public int getStartCap() {
        return this.startCap;
    }

    public void setStartCap(int value) {
        this.startCap = value;
    }

    /**
     * Gets or sets the cap style used at the end of lines drawn.
     */
    public int getEndCap() {
        return this.endCap;
    }

    public void setEndCap(int value) {
        this.endCap = value;
    }

    /**
     * Gets or sets the cap style used at the end of the dashes that make up dashed lines.
     */
    public int getDashCap() {
        return this.dashCap;
    }

    public void setDashCap(int value) {
        this.dashCap = value;
    }

    /**
     * Gets or sets the {@link Brush} that determines attributes of this pen.
     */
    public Brush getBrush() {
        return this.brush;
    }

    public void setBrush(Brush value) {
        this.brush = value;
    }

    /**
     * Gets or sets the limit of the thickness of the join on a mitered corner.
     */
    public float getMiterLimit() {
        return this.miterLimit;
    }

    @SuppressWarnings("WeakerAccess")
    public void setMiterLimit(float value) {
        this.miterLimit = value;
    }

    /**
     * Specifies a scaling factor for the size of the compound pen.
     */
    public float getCompoundScale() {
        return this.compoundScale;
    }

    public void setCompoundScale(float value) {
        this.compoundScale = value;
    }

    /**
     * Gets or sets the join style for the ends of two consecutive lines drawn with this pen.
     */
    public int getJoinStyle() {
        return this.joinStyle;
    }

    @SuppressWarnings("WeakerAccess")
    public void setJoinStyle(int value) {
        this.joinStyle = value;
    }

    /**
     * Gets or sets the style used for dashed lines drawn with this pen.
     */
    public int getDashStyle() {
        return this.dashStyle;
    }

    @SuppressWarnings("WeakerAccess")
    public void setDashStyle(int value) {
        this.dashStyle = value;
        // dashStyle is stored before the switch, so an unknown value throws but stays stored.
        // Styles 0 to 4 replace the pattern.
        switch (this.dashStyle) {
            case 0:
                // Presets are shared static arrays returned as is by getDashPattern, so writing
                // into one changes every pen using that style.
                this.dashPattern = Bounds.EMPTY;
                break;
            case 1:
                this.dashPattern = Bounds.DASH;
                break;
            case 2:
                this.dashPattern = Bounds.DOT;
                break;
            case 3:
                this.dashPattern = Bounds.DASH_DOT;
                break;
            case 4:
                this.dashPattern = Bounds.DASH_DOT_DOT;
                break;
            // Custom style (5) keeps the array last given to setDashPattern.
            case 5:
                // custom style keeps the current pattern
                break;
            default:
                throw new ArgumentException2("Unknown dash style.");
        }
    }

    /**
     * Gets or sets an array that specifies a custom dashed line style.
     */
    public float[] getDashPattern() {
        return this.dashPattern;
    }

    /**
     * Keeps the caller's array itself and switches the style to custom (5).
     */
    public void setDashPattern(float[] value) {
        if (value == null)
            throw new ArgumentNullException2("value");

        this.dashPattern = value;
        this.dashStyle = 5;
    }

    /**
     * Gets or sets an array that specifies a custom compound line style.
     */
    public float[] getCompoundArray() {
        return this.compoundArray;
    }

    /**
     * Rejects null and keeps the caller's array without copying it.
     */
    public void setCompoundArray(float[] value) {
        if (value == null)
            throw new ArgumentNullException2("value");

        this.compoundArray = value;
    }

    /**
     * Returns a human-readable string representation of this {@link Bounds}.
     *
     * @return A string that represents this {@link Bounds}.
     */
    @Override
    public String toString() {
        // {0} takes the brush's own string form and {1} takes the boxed width.
        return StringHelper.formatWithArgs("DrPen, Brush = \"{0}\", width = \"{1}\"", new Object[]{this.brush, Float.valueOf(this.width)});
    }


    /**
     * Preset patterns selected by setDashStyle for styles 1 to 4.
     */
    private static final float[] DASH = new float[]{3, 1};
    private static final float[] DASH_DOT = new float[]{3, 1, 1, 1};
    private static final float[] DASH_DOT_DOT = new float[]{3, 1, 1, 1, 1, 1};
    private static final float[] DOT = new float[]{1, 1};
    private static final float[] EMPTY = new float[]{};

    private Bounds() {

    }
}
