/*
 * Holds the settings of a gradient fill: color, flags, angle, scale, tile count, offset and
 * center, plus color and transparency stop arrays. It raises a change notification through the
 * inherited notifyChanged whenever a value actually changes. saveTo converts the stop arrays into
 * entry lists on a GradientDescriptor, sets its name and writes it to a DescriptorResource. While
 * the lists are rebuilt, a shared listener is added to the descriptor's stop items and removed
 * again, and stop change events it receives lead to notifyChanged. The descriptor and the listener
 * live as long as the object and are reused on every save.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fill;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.matrix.ViewBase;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fillsettings.PaletteChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2.Resource;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2.GradientFillResource;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.effects.ColorOverlayEffect;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.effects.GradientDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.effects.TransparencyStop;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.descriptors.DescriptorResource;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.CipherData;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.EventHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.events.TargetedEventHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.validation.ArgumentException;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ColorValue;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.disposal.Disposable;

import java.util.Iterator;

public class GradientFill extends ObservableTransform {
    /**
     * Owned by this object. setColor copies into it rather than keeping the caller's instance, and
     * getColor hands out this live instance.
     */
    private final ColorValue color = new ColorValue();
    private boolean enabled;
    private boolean reflected;
    private boolean mirrored;
    private double angle;
    private int scale;
    private int tileCount;
    private double offset;
    private double centerY;
    private ViewBase[] stops;
    private PaletteChunk[] alphaStops;
    private final GradientDescriptor drawing = new GradientDescriptor();
    private String name;

    /**
     * One listener instance serves both color and transparency stops, so the same reference can be
     * added and later removed.
     */
    private final EventHandler<CipherData> listener = new StopChangeListener(this);

    /**
     * Starts with scale 100, a NUL-terminated name and the default stops of GradientFillResource.
     * Angle, offset, center, tile count and the flags start at zero or false.
     */
    public GradientFill() {
        scale = 100;
        name = "Gradient\0";
        stops = GradientFillResource.getDefaultColorStops();
        alphaStops = GradientFillResource.getDefaultAlphaStops();
    }

    @Override
    public ColorValue getColor() {
        return color;
    }

    /**
     * Every setter here returns early on an equal value, so notifyChanged fires only on real
     * changes.
     */
    @Override
    public void setColor(ColorValue value) {
        if (ColorValue.areEqual(color, value)) {
            return;
        }
        value.copyTo(color);
        notifyChanged();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        if (enabled == value) {
            return;
        }
        enabled = value;
        notifyChanged();
    }

    @Override
    public boolean isReflected() {
        return reflected;
    }

    @Override
    public void setReflected(boolean value) {
        if (reflected == value) {
            return;
        }
        reflected = value;
        notifyChanged();
    }

    @Override
    public boolean isMirrored() {
        return mirrored;
    }

    @Override
    public void setMirrored(boolean value) {
        if (mirrored == value) {
            return;
        }
        mirrored = value;
        notifyChanged();
    }

    @Override
    public double getAngle() {
        return angle;
    }

    /**
     * The equality check runs before the range check. A value outside -180 to 180 throws
     * ArgumentException and leaves the angle unchanged: 190 throws, while -180 and 180 are
     * accepted.
     */
    @Override
    public void setAngle(double value) {
        if (angle == value) {
            return;
        }

        if (value < -180 || value > 180) {
            throw new ArgumentException("Angle must be in range from -180.0 to 180.0");
        }

        angle = value;
        notifyChanged();
    }

    @Override
    public int getScale() {
        return scale;
    }

    /**
     * Accepts 1 to 1000 inclusive. A value of 0 or 1001 throws ArgumentException and keeps the old
     * scale.
     */
    @Override
    public void setScale(int value) {
        if (scale == value) {
            return;
        }

        if (value < 1 || value > 1000) {
            throw new ArgumentException("Scale must be in range from 1 to 1000.");
        }

        scale = value;
        notifyChanged();
    }

    @Override
    public int getTileCount() {
        return tileCount;
    }

    @Override
    public void setTileCount(int value) {
        if (tileCount == value) {
            return;
        }
        tileCount = value;
        notifyChanged();
    }

    /**
     * Alpha stops are built before color stops. Both lists are assigned back to the descriptor,
     * which matters when it had none and a new list was created. A resource that is not a
     * DescriptorResource throws ClassCastException.
     */
    @Override
    public void saveTo(Resource drawingEffect) {
        drawing.setTransparencyStops(buildAlphaStops(alphaStops));
        drawing.setColorStops(buildStops(stops));
        drawing.setName(name);
        DescriptorResource effect = (DescriptorResource) drawingEffect;
        drawing.writeTo(effect);
    }

    @Override
    public double getOffset() {
        return offset;
    }

    @Override
    public void setOffset(double value) {
        if (offset == value) {
            return;
        }
        offset = value;
        notifyChanged();
    }

    @Override
    public double getCenterY() {
        return centerY;
    }

    @Override
    public void setCenterY(double value) {
        if (centerY == value) {
            return;
        }
        centerY = value;
        notifyChanged();
    }

    /**
     * 1 is the value FillFormat.applyFill routes to the gradient copy.
     */
    @Override
    public final int getFillType() {
        return 1;
    }

    @Override
    public ViewBase[] getStops() {
        return stops;
    }

    /**
     * Stores the array reference as given, without a copy and without notifyChanged. The stops are
     * only read when saveTo runs.
     */
    @Override
    public void setStops(ViewBase[] value) {
        stops = value;
    }

    @Override
    public PaletteChunk[] getAlphaStops() {
        return alphaStops;
    }

    @Override
    public void setAlphaStops(PaletteChunk[] value) {
        alphaStops = value;
    }

    /**
     * Reuses the descriptor's color stop list if there is one, clears it, and adds one
     * ColorOverlayEffect per stop. Each entry maps location to width and midpoint to height, with
     * color type 2. Three stops in give three entries in the same order. A null array throws
     * NullPointerException in the loop.
     */
    private EntryList<ColorOverlayEffect> buildStops(ViewBase[] gradientStops) {
        // The listener is added to the items present before the clear, and detachStopListeners
        // removes it from the items present after the rebuild.
        attachStopListeners();
        EntryList<ColorOverlayEffect> stops = drawing.getColorStops();
        if (stops == null) {
            stops = new EntryList<ColorOverlayEffect>();
        }
        stops.clear();
        for (ViewBase stop : gradientStops) {
            ColorOverlayEffect result = new ColorOverlayEffect();
            result.setColor(stop.getColor());
            result.setWidth(stop.getLocation());
            result.setHeight(stop.getMidpoint());
            result.setColorType(2);
            stops.addItem(result);
        }
        detachStopListeners();
        return stops;
    }

    private void attachStopListeners() {
        if (drawing.getColorStops() == null) {
            return;
        }
        Iterator<ColorOverlayEffect> iterator = drawing.getColorStops().getIterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().changed.add(listener);
            }
        } finally {
            // The iterator is disposed in finally when it implements Disposable, so it is released
            // even if adding a handler throws.
            if (ImageHelper.canCastTo(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void attachAlphaListeners() {
        if (drawing.getTransparencyStops() == null) {
            return;
        }
        Iterator<TransparencyStop> iterator = drawing.getTransparencyStops().getIterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().changes.add(listener);
            }
        } finally {
            if (ImageHelper.canCastTo(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void detachAlphaListeners() {
        if (drawing.getTransparencyStops() == null) {
            return;
        }
        Iterator<TransparencyStop> iterator = drawing.getTransparencyStops().getIterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().changes.remove(listener);
            }
        } finally {
            if (ImageHelper.canCastTo(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void detachStopListeners() {
        if (drawing.getColorStops() == null) {
            return;
        }
        Iterator<ColorOverlayEffect> iterator = drawing.getColorStops().getIterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().changed.remove(listener);
            }
        } finally {
            if (ImageHelper.canCastTo(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void onStopChanged() {
        notifyChanged();
    }

    /**
     * Same scheme as buildStops, for transparency stops: each entry takes the stop's opacity, with
     * location as width and midpoint as height.
     */
    private EntryList<TransparencyStop> buildAlphaStops(PaletteChunk[] gradientAlphaStops) {
        attachAlphaListeners();
        EntryList<TransparencyStop> list = drawing.getTransparencyStops();
        if (list == null) {
            list = new EntryList<TransparencyStop>();
        }
        list.clear();
        for (PaletteChunk alphaStop : gradientAlphaStops) {
            TransparencyStop item = new TransparencyStop();
            item.setOpacity(alphaStop.getOpacity());
            item.setWidth(alphaStop.getLocation());
            item.setHeight(alphaStop.getMidpoint());
            list.addItem(item);
        }
        detachAlphaListeners();
        return list;
    }

    /**
     * Forwards any stop change event to onStopChanged on the target fill, which calls
     * notifyChanged.
     */
    private static final class StopChangeListener extends TargetedEventHandler<GradientFill, CipherData> {
        public StopChangeListener(GradientFill gradientFill) {
            super(gradientFill);
        }

        @Override
        protected void invoke(GradientFill gradientFill, Object sender, CipherData data) {
            gradientFill.onStopChanged();
        }
    }
}
