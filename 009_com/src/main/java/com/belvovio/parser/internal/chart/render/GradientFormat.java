package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.core.render.internal.util.TypeHelper;

/**
 * Represents a gradient format.
 */
public final class GradientFormat extends DelegatingFormat implements IGradientFormat {
    /**
     * Unit rectangle at the origin. getTransform returns this same shared instance whenever no
     * delegate exists.
     */
    static final Rectangle2 defaultTransform = new Rectangle2(ChartStyleItem.ORIGIN.duplicate(), ChartStyleItem.UNIT.duplicate());
    final com.belvovio.parser.internal.chart.core.render.internal.util.Event<GradientChangedHandler> changeEvent = new com.belvovio.parser.internal.chart.core.render.internal.util.Event<GradientChangedHandler>() {
        {
            changeHandler = new GradientChangedHandler() {
                @Override
                public void execute() {
                    for (GradientChangedHandler handler : handlers) {
                        if (handler != null) {
                            handler.execute();
                        }
                    }
                }
            };
        }
    };
    private PointCollection fillFormat;
    private GradientStopCollection gradientStops;
    private GradientChangedHandler changeHandler;

    GradientFormat(ChildObject parent) {
        super(parent);
    }

    /**
     * Fill format changes are routed to notifyChanged, so edits inside it reach this format's
     * listeners.
     */
    @Override
    void initFormats() {
        this.fillFormat = new PointCollection(this);
        this.gradientStops = new GradientStopCollection();
        this.fillFormat.changeTracker.add(new ReleasableStream() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.GradientFormat.OnGradientFormatChanged()";
            }

            @Override
            public void execute() {
                notifyChanged();
            }
        });
    }

    /**
     * The delegate is given this object's fill format and stop collection.
     */
    @Override
    Object createDelegate() {
        return new GradientFormatData(this.getParent(), this.fillFormat, this.gradientStops);
    }

    final GradientFormatData getDelegate() {
        return (GradientFormatData) this.getDelegateObject();
    }

    /**
     * Gets degrees of clockwise rotation applied to the fill.
     *
     * @return the rotation.
     */
    @Override
    public final int getRotation() {
        // Without a delegate, the getters return an "undefined" value: -1 for ints and bytes, NaN
        // for opacity.
        if (this.hasDelegateObject()) {
            return this.getDelegate().getRotation();
        }

        return -1;
    }

    /**
     * Sets degrees of clockwise rotation applied to the fill.
     *
     * @param value Rotation value
     */
    public final void setRotation(int value) {
        // The undefined value and the new value go to ensureDefined. The delegate is written only
        // if one exists afterwards.
        this.ensureDefined(-1, value);

        if (this.hasDelegateObject()) {
            this.getDelegate().setRotation(value);
        }
    }

    /**
     * Gets image tile flipping mode.
     *
     * @return the tile flip.
     */
    @Override
    public final int getTileFlip() {
        if (this.hasDelegateObject()) {
            return this.getDelegate().getTileFlip();
        }

        return -1;
    }

    /**
     * Sets image tile flipping mode.
     *
     * @param value Tile flip value
     */
    public final void setTileFlip(int value) {
        this.ensureDefined(-1, value);

        if (this.hasDelegateObject()) {
            this.getDelegate().setTileFlip(value);
        }
    }

    /**
     * Gets opacity of the fill.
     *
     * @return the opacity.
     */
    @Override
    public final float getOpacity() {
        if (this.hasDelegateObject()) {
            return this.getDelegate().getOpacity();
        }

        return Float.NaN;
    }

    /**
     * Sets opacity of the fill.
     *
     * @param value Opacity value
     */
    @Override
    public final void setOpacity(float value) {
        this.ensureDefined(Float.NaN, value);

        if (this.hasDelegateObject()) {
            this.getDelegate().setOpacity(value);
        }
    }

    /**
     * Gets image alignment within the fill area.
     *
     * @return the alignment.
     */
    @Override
    public final byte getAlignment() {
        if (this.hasDelegateObject()) {
            return this.getDelegate().getAlignment();
        }

        return -1;
    }

    /**
     * Sets image alignment within the fill area.
     *
     * @param value Alignment value
     */
    @Override
    public final void setAlignment(byte value) {
        this.ensureDefined((byte) -1, value);

        if (this.hasDelegateObject()) {
            this.getDelegate().setAlignment(value);
        }
    }

    /**
     * Gets fill wrap mode.
     *
     * @return the wrap mode.
     */
    @Override
    public final byte getWrapMode() {
        if (this.hasDelegateObject()) {
            return this.getDelegate().getWrapMode();
        }

        return -1;
    }

    /**
     * Sets fill wrap mode.
     *
     * @param value Wrap mode value
     */
    @Override
    public final void setWrapMode(byte value) {
        this.ensureDefined((byte) -1, value);

        if (this.hasDelegateObject()) {
            this.getDelegate().setWrapMode(value);
        }
    }

    /**
     * Gets a fill (paint) format of the gradient.
     *
     * @return the fill format.
     */
    @Override
    public final UserId getFillFormat() {
        // Reading the fill format forces the delegate to exist.
        this.ensureDelegateObject();
        return this.fillFormat;
    }

    /**
     * Sets a fill (paint) format of the gradient.
     *
     * @param value the fill format.
     */
    final void setFillFormat(UserId value) {
        // The value must be a PointCollection, or a ClassCastException is thrown. The local
        // reference is replaced even when there is no delegate.
        this.fillFormat = (PointCollection) value;
        if (this.hasDelegateObject()) {
            this.getDelegate().setFillFormat(value);
        }
    }

    final GradientStopCollection getGradientStops() {
        this.ensureDelegateObject();
        return this.gradientStops;
    }

    /**
     * Clears the format and raises the change notification.
     */
    final void resetFormat() {
        // Drops the gradient data and always notifies, but only when data existed.
        this.setDefined(true);
    }

    /**
     * Clears the underlying format if one is present.
     *
     * @param value True to raise the change notification afterwards.
     */
    final void setDefined(boolean value) {
        // With no delegate, nothing happens and no notification fires, even when value is true.
        if (!this.hasDelegateObject()) {
            return;
        }

        // beforeChange runs before the delegate is discarded.
        this.beforeChange();

        this.setDelegateObject(null);

        if (value) {
            this.notifyChanged();
        }
    }

    /**
     * Completely synchronizes with another gradient format.
     *
     * @param source Gradient format to duplicate.
     */
    final void copyFrom(IGradientFormat source) {
        // Nothing to do when neither side holds data. A source that is not a DelegatingFormat
        // throws ClassCastException.
        if (!this.hasDelegateObject() && !((DelegatingFormat) source).hasDelegateObject()) {
            return;
        }

        this.beforeChange();

        // From a GradientFormat, its data is copied. If it has none, this format's own data is
        // dropped.
        GradientFormat gf = (GradientFormat) TypeHelper.tryCast((Object) source, GradientFormat.class);
        if (gf != null) {
            if (gf.hasDelegateObject()) {
                this.getDelegate().copyFrom(gf.getDelegate());
            } else {
                this.setDelegateObject(null);
            }
        } else {
            GradientFormatData dh = (GradientFormatData) TypeHelper.tryCast((Object) source, GradientFormatData.class);
            if (dh != null) {
                this.getDelegate().copyFrom(source);
            }
        }

        // Listeners are always notified after a copy. copyFromQuiet does the same copy without
        // notifying.
        this.notifyChanged();
    }

    /**
     * Runs beforeChange but raises no change notification.
     */
    final void applyGradient(IGradientSource gradient) {
        this.beforeChange();
        this.getDelegate().applyGradient(gradient);
    }

    final void copyFromQuiet(IGradientFormat source) {
        if (!this.hasDelegateObject() && !((DelegatingFormat) source).hasDelegateObject()) {
            return;
        }

        this.beforeChange();

        GradientFormat gf = (GradientFormat) TypeHelper.tryCast((Object) source, GradientFormat.class);
        if (gf != null) {
            if (gf.hasDelegateObject()) {
                this.getDelegate().copyFrom(gf.getDelegate());
            } else {
                this.setDelegateObject(null);
            }
        } else {
            GradientFormatData dh = (GradientFormatData) TypeHelper.tryCast((Object) source, GradientFormatData.class);
            if (dh != null) {
                this.getDelegate().copyFrom(source);
            }
        }
    }

    /**
     * Returns null when the gradient is undefined.
     */
    final Dictionary2<Float, Rgb> getStopsFor(Shape3 shape) {
        if (!this.hasDelegateObject()) {
            return null;
        }

        return this.getDelegate().getStopsFor(shape);
    }

    final void setTransform(float left, float top, float width, float height) {
        // Setting the default unit transform on an undefined format is a no-op. Any other call
        // goes through beforeChange and writes to the delegate, without notifying.
        if (!this.hasDelegateObject() && left == 0f && top == 0f && width == 1f && height == 1f) {
            return;
        }

        this.beforeChange();

        this.getDelegate().setTransform(new Rectangle2(left, top, width, height));
    }

    final Rectangle2 getTransform() {
        if (this.hasDelegateObject()) {
            return this.getDelegate().getTransform();
        }

        return defaultTransform;
    }

    /**
     * Notify about changes.
     */
    final void notifyChanged() {
        // Runs only the installed dispatcher, which skips null handler entries.
        if (this.changeHandler != null) {
            this.changeHandler.execute();
        }
    }
}
