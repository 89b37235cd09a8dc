/*
 * Models an inner shadow with blur, transparency, angle and a color, and reports edits to
 * subscribers. Each setter bumps a private version counter and raises the change event. Edits to
 * the owned color are forwarded through the listener added in the constructor, and getVersion
 * combines both counters. The owner is fixed at construction, and the context wrapper is found
 * lazily by searching upward from that owner. Equality compares the four values, not the owner or
 * the version.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.runtime.ChangeNotifier;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.workbook.EqualityHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil;

public class InnerShadow implements ChartDocument, RenderContext2, IEffect, Visitable, Cloneable {
    /**
     * The initializer stores the fan-out handler in changeListener while this field is being set
     * up.
     */
    final ChangeNotifier<ChangeListener> changeNotifier = new ChangeNotifier<ChangeListener>() {
        {
            changeListener = new ChangeListener() {
                @Override
                public void onChanged() {
                    for (ChangeListener changeHandler : listeners) {
                        if (changeHandler != null) changeHandler.onChanged();
                    }
                }
            };
        }
    };
    /**
     * Declared after changeNotifier and left without an initializer on purpose. Field initializers
     * run in textual order, so writing = null here would erase the handler stored while the
     * notifier was constructed.
     */
    private ChangeListener changeListener;
    private double blur;
    private float transparency;
    private double angle;
    private Color2 color;
    private ChartDocument owner;
    private long version;
    private FormatCache formatCache;
    private DocumentContextHolder wrapper;

    InnerShadow(ChartDocument owner) {
        this.owner = owner;
        color = new Color2(this, 7);
        // Color edits raise this shadow's change event without bumping version; getVersion picks
        // them up through the color's own version instead.
        color.changeNotifier.add(new EffectChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.InnerShadow.OnEffectChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
    }

    @Override
    public final double getBlur() {
        return blur;
    }

    /**
     * Each setter increments version and notifies even when the new value equals the old one.
     */
    @Override
    public final void setBlur(double value) {
        blur = value;
        incrementVersion();
    }

    @Override
    public final float getTransparency() {
        return transparency;
    }

    @Override
    public final void setTransparency(float value) {
        transparency = value;
        incrementVersion();
    }

    @Override
    public final double getAngle() {
        return angle;
    }

    @Override
    public final void setAngle(double value) {
        angle = value;
        incrementVersion();
    }

    @Override
    public final BorderFormat getColor() {
        return color;
    }

    public final IFormat getFormat() {
        return getFormatInternal();
    }

    /**
     * Creates the format cache on first use and keeps it, while ensureType is called on every
     * access.
     */
    final FormatCache getFormatInternal() {
        if (formatCache == null) formatCache = new FormatCache(this);
        formatCache.ensureType(FormatCache.class);
        return formatCache;
    }

    @Override
    public final ChartDocument getOwner() {
        return owner;
    }

    @Override
    public final long getVersion() {
        // Own and color versions are added as unsigned 32-bit values.
        return ((version) & (0xFFFFFFFFL)) + (((color).getVersion()) & (0xFFFFFFFFL)) & (0xFFFFFFFFL);
    }

    @Override
    public final DocumentContextHolder getWrapper() {
        // The lookup runs only while wrapper is null, so a failed search is retried on every call;
        // the one-element array receives the found ancestor.
        if (wrapper == null) {
            DocumentContextHolder[] instance = new DocumentContextHolder[]{wrapper};
            AncestorLookup.findAncestor(DocumentContextHolder.class, owner, instance);
            wrapper = instance[0];
        }
        return wrapper;
    }

    private void incrementVersion() {
        ++version;
        raiseChanged();
    }

    private void raiseChanged() {
        ChangeListener listener = changeListener;
        if (listener != null && !changeNotifier.isEmpty()) listener.onChanged();
    }

    /**
     * The type check comes before the reference check, so null or an object of another type
     * returns false; the double and float fields are compared through EqualityHelper.
     */
    @Override
    public boolean equals(Object obj) {
        InnerShadow other = TypeHelper.tryCast(obj, InnerShadow.class);
        if (other == null) return false;
        if (ObjectUtil.referenceEquals(this, obj)) return true;
        return EqualityHelper.doubleEquals(blur, other.blur) && EqualityHelper.floatEquals(transparency, other.transparency) && EqualityHelper.doubleEquals(angle, other.angle) && EqualityHelper.objectEquals(color, other.color);
    }

    @Override
    public int hashCode() {
        // Every instance shares one hash, which keeps hashCode consistent with equals, since equal
        // shadows always have equal hashes.
        return InnerShadow.class.hashCode();
    }

    @Override
    public ChartView toEffect() {
        return getFormat();
    }
}
