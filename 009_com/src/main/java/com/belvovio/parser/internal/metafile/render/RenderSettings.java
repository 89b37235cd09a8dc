/*
 * Holds the optional drawing defaults that a renderer pushes into a new render context, along with
 * a default state, a default size and a scale. Each optional value is a NullableValue that stays
 * empty until it is set. The setters call copyTo with the existing holder instead of replacing the
 * field, so objects returned by the getters stay attached to this instance. getInstance stores one
 * instance lazily in a ThreadLocalValue.
 */
package com.belvovio.parser.internal.metafile.render;

import com.belvovio.parser.internal.core.api.shared.ms.System.NullableValue;
import com.belvovio.parser.internal.core.api.shared.internal.util.ThreadLocalValue;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.drawing.pen.ShapeContext;
import com.belvovio.parser.internal.core.api.shared.internal.drawing.Size;

public class RenderSettings {
    // one shared instance per thread, see getInstance()
    private static final ThreadLocalValue<RenderSettings> threadInstance = new ThreadLocalValue<>(null);
    /**
     * Fixed 1600 by 900 size that the parameterless constructor copies into defaultSize.
     */
    private final Size canvasSize = new Size(1600, 900);
    private NullableValue<Integer> backColor = new NullableValue<>();
    private NullableValue<Integer> brushColor = new NullableValue<>();
    /**
     * Starts as a copy of Rgb.DEFAULT; renderers apply it only when it is not empty.
     */
    private final Rgb defaultState = Rgb.DEFAULT.copy();
    private final Size defaultSize = Size.DEFAULT_SIZE.copy();
    private NullableValue<Integer> mapMode = new NullableValue<>();
    private NullableValue<Integer> penColor = new NullableValue<>();
    private NullableValue<Integer> polyFillMode = new NullableValue<>();
    public ShapeContext scale = new ShapeContext(1.0f, 1.0f);
    private NullableValue<Integer> textAlign = new NullableValue<>();
    private NullableValue<Integer> textColor = new NullableValue<>();

    public final ShapeContext getScale() {
        return this.scale;
    }

    public final void setScale(ShapeContext value) {
        // Copies into the existing scale object, so the field keeps its identity; a null argument
        // throws.
        value.copyTo(this.scale);
    }

    private RenderSettings() {
        // Without a given size, defaultSize becomes 1600 by 900 instead of staying a copy of
        // Size.DEFAULT_SIZE.
        this.canvasSize.copyTo(this.defaultSize);
    }

    public RenderSettings(Rgb initialState) {
        this();
        initialState.copyTo(this.defaultState);
    }

    public RenderSettings(Size size) {
        // This constructor does not chain to the parameterless one, so the canvas size is never
        // copied. defaultSize goes straight from its initial copy to the given size.
        size.copyTo(this.defaultSize);
    }

    public RenderSettings(Rgb initialState, Size size) {
        // Chains through the Rgb constructor, so defaultSize is first set to 1600 by 900 and then
        // overwritten with the given size.
        this(initialState.copy());
        size.copyTo(this.defaultSize);
    }

    public static RenderSettings getInstance() {
        RenderSettings instance = threadInstance.get();
        // When nothing is stored yet, a new instance is created and stored; later calls return the
        // stored object.
        if (instance == null) {
            threadInstance.set(new RenderSettings());
            instance = threadInstance.get();
        }
        return instance;
    }

    public final Rgb getDefaultState() {
        return this.defaultState;
    }

    public final Size getDefaultSize() {
        return this.defaultSize;
    }

    public final NullableValue<Integer> getPenColor() {
        return this.penColor;
    }

    public final void setPenColor(NullableValue<Integer> value) {
        value.copyTo(this.penColor);
    }

    public final NullableValue<Integer> getBrushColor() {
        return this.brushColor;
    }

    public final void setBrushColor(NullableValue<Integer> value) {
        value.copyTo(this.brushColor);
    }

    public final NullableValue<Integer> getTextColor() {
        return this.textColor;
    }

    public final void setTextColor(NullableValue<Integer> value) {
        value.copyTo(this.textColor);
    }

    public final NullableValue<Integer> getBackColor() {
        return this.backColor;
    }

    public final void setBackColor(NullableValue<Integer> value) {
        value.copyTo(this.backColor);
    }

    public final NullableValue<Integer> getMapMode() {
        return this.mapMode;
    }

    public final void setMapMode(NullableValue<Integer> value) {
        value.copyTo(this.mapMode);
    }

    public final NullableValue<Integer> getPolyFillMode() {
        return this.polyFillMode;
    }

    public final void setPolyFillMode(NullableValue<Integer> value) {
        value.copyTo(this.polyFillMode);
    }

    public final NullableValue<Integer> getTextAlign() {
        return this.textAlign;
    }

    public final void setTextAlign(NullableValue<Integer> value) {
        value.copyTo(this.textAlign);
    }
}
