/*
 * Glow effect described by a radius and a color; it reports changes to listeners and exposes a
 * combined version for change detection. setRadius increments its own version and notifies
 * listeners. Edits to the Color2 it owns notify through the same path without incrementing, and
 * their effect on getVersion comes from the color's own version. The effect's format object is
 * created lazily and also serves as its view.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.internal.ops.Operators;
import com.belvovio.parser.internal.chart.core.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.core.render.ms.System.ObjectUtil;

/**
 * Represents a glow effect.
 */
public class GlowEffect
        implements ChildObject, RenderContext2, IGlow, Visitable, Cloneable {
    /**
     * Its initializer sets changeHandler to a task that runs each registered listener;
     * raiseChanged calls that task only when at least one listener is registered.
     */
    final com.belvovio.parser.internal.chart.core.render.internal.util.Event<ChangeListener> changeEvent = new com.belvovio.parser.internal.chart.core.render.internal.util.Event<ChangeListener>() {
        {
            changeHandler = new ChangeListener() {
                @Override
                public void execute() {
                    for (ChangeListener changeListener : handlers) {
                        changeListener.execute();
                    }
                }
            };
        }
    };
    private double radius;
    private Color2 colorFormat;
    private ChildObject parent;
    private long version;
    private ChangeListener changeHandler;
    private EffectFormat effectFormat;
    /**
     * Filled by the first getHolder call and reused afterwards.
     */
    private DocumentContextHolder host;

    /**
     * Gets the radius.
     *
     * @return the radius.
     */
    @Override
    public final double getRadius() {
        return this.radius;
    }

    /**
     * Sets the radius.
     *
     * @param value Radius value
     */
    @Override
    public final void setRadius(double value) {
        this.radius = value;
        this.markChanged();
    }

    /**
     * Gets the color.
     *
     * @return the color.
     */
    @Override
    public final BorderFormat getColorFormat() {
        return this.colorFormat;
    }

    public final IEffectFormat getFormat() {
        return this.getOrCreateFormat();
    }

    final EffectFormat getOrCreateFormat() {
        if (this.effectFormat == null)
            this.effectFormat = new EffectFormat(this);

        // The target type is set on every call, not only when the format is first created.
        this.effectFormat.setTargetType(EffectFormat.class);
        return this.effectFormat;
    }

    /**
     * Gets the parent.
     *
     * @return the parent.
     */
    @Override
    public final ChildObject getParent() {
        return this.parent;
    }

    @Override
    public final long getVersion() {
        // Sum of this effect's version and the color's, wrapped to 32 bits; e.g. 3 and 4 give 7,
        // and 0xFFFFFFFF plus 1 gives 0.
        return (this.version & 0xffffffffL) + (this.colorFormat.getVersion() & 0xffffffffL) & 0xffffffffL;
    }

    /**
     * Gets the document context holder.
     *
     * @return the document context holder.
     */
    @Override
    public final DocumentContextHolder getHolder() {
        if (this.host == null) {
            DocumentContextHolder[] parentHolderRef = new DocumentContextHolder[]{this.host};
            // The ancestor search writes into the one-element array, and the result is cached in
            // host.
            TreeHelper.findAncestor(DocumentContextHolder.class, this.parent, parentHolderRef);
            this.host = parentHolderRef[0];
        }

        return this.host;
    }

    GlowEffect(ChildObject parent) {
        this.parent = parent;
        // The color gets this effect as owner, and its change event is forwarded so color edits
        // reach this effect's listeners.
        this.colorFormat = new Color2(this, 4, true);
        this.colorFormat.changeEvent.add(new ColorChangedHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.Glow.OnEffectChanged()";
            }

            @Override
            public void execute() {
                raiseChanged();
            }
        });
    }

    private void markChanged() {
        this.version++;
        this.raiseChanged();
    }

    private void raiseChanged() {
        if (this.changeHandler != null && !this.changeEvent.isEmpty()) {
            this.changeHandler.execute();
        }
    }

    /**
     * Returns a boolean value indicating whether this instance is equal to a specified object.
     *
     * @param object the object to compare to this instance.
     * @return true if the objects are equal.
     */
    @Override
    public boolean equals(Object object) {
        // Arguments that are not a GlowEffect, null included, are unequal; two distinct instances
        // are equal only with equal colors and radius.
        GlowEffect obj = (GlowEffect) TypeHelper.tryCast((Object) object, GlowEffect.class);
        if (obj == null) {
            return false;
        }

        if (ObjectUtil.areEqual((Object) this, (Object) object)) {
            return true;
        }

        return Operators.objectsEqual(this.colorFormat, obj.colorFormat) && Operators.doublesEqual(this.radius, obj.radius);
    }

    @Override
    public int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0, so both zeros give one hash code. The color is left out,
        // and equal objects still hash alike because equality needs equal radius.
        return Double.valueOf(this.radius + 0.0).hashCode();
    }

    @Override
    public ChartView getView() {
        // The view is the lazily created effect format.
        return this.getFormat();
    }
}
