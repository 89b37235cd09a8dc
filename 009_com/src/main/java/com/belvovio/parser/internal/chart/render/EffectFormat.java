/*
 * Holds 3D effect values for a chart element: lighting levels, depth, bevel size, contour,
 * extrusion, preset, perspective and X/Y scale. Every setter stores its value unchecked, then
 * notifyChanged bumps version and passes the change to the listener built inside changeGuard,
 * unless the guard reports it is already entered. A bevel object and the ancestor
 * DocumentContextHolder are each created or found on first request and then reused. equals
 * compares all effect values, while version, parent and the bevel are left out.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.common.ValueEquality;
import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil;

public class EffectFormat implements ChartDocument, RenderContext2, IEffectFormat, Visitable, Cloneable
{
    /**
     * This field is assigned from changeGuard's instance initializer while changeGuard is built,
     * not here; an initializer on this field placed after changeGuard would overwrite that
     * listener.
     */
    private ChangeListener changeListener;

    /**
     * The anonymous subclass builds a listener that forwards onChanged to each non-null entry of
     * the guard's listeners, so one fireChanged reaches every registered listener.
     */
    final com.belvovio.parser.internal.chart.render.internal.helpers.ReentrancyGuard<ChangeListener> changeGuard = new com.belvovio.parser.internal.chart.render.internal.helpers.ReentrancyGuard<ChangeListener>()
    {
        {
            changeListener = new ChangeListener()
            {
                @Override
                public void onChanged()
                {
                    for (ChangeListener listener : listeners)
                    {
                        if (listener != null)
                        {
                            listener.onChanged();
                        }
                    }
                }
            };
        }
    };

    /**
     * Defaults are preset -1, key and rim light 100, fill light 90, ambient and reflection 0,
     * scales 100, and perspective on; they also decide equals and hashCode for untouched objects.
     */
    private byte presetType = -1;
    private double depth;
    private float bevelHeight;
    private double bevelWidth;
    private float ambientLevel = 0f;
    private float keyLightLevel = 100;
    private float fillLightLevel = 90;
    private float rimLightLevel = 100;
    private float reflectionLevel = 0;
    private double contourWidth;
    private double extrusionHeight;
    private boolean perspectiveEnabled = true;
    private double scaleX = 100;
    private double scaleY = 100;

    private ChartDocument parent;
    /**
     * Counts setter calls, not real changes: calling a setter twice with the same value raises it
     * by 2.
     */
    private long version;

    EffectFormat(ChartDocument parent)
    {
        // parent is the starting point for the ancestor search in getParentFrame.
        this.parent = parent;
    }

    @Override
    public final float getAmbientLevel()
    {
        return ambientLevel;
    }

    @Override
    public final void setAmbientLevel(float value)
    {
        // There is no range check here or in the other setters; any float, NaN included, is stored
        // and announced.
        this.ambientLevel = value;
        notifyChanged();
    }

    @Override
    public final float getKeyLightLevel()
    {
        return keyLightLevel;
    }

    @Override
    public final void setKeyLightLevel(float value)
    {
        this.keyLightLevel = value;
        notifyChanged();
    }

    @Override
    public final float getFillLightLevel()
    {
        return fillLightLevel;
    }

    @Override
    public final void setFillLightLevel(float value)
    {
        this.fillLightLevel = value;
        notifyChanged();
    }

    @Override
    public final float getRimLightLevel()
    {
        return rimLightLevel;
    }

    @Override
    public final void setRimLightLevel(float value)
    {
        this.rimLightLevel = value;
        notifyChanged();
    }

    @Override
    public final float getReflectionLevel()
    {
        return this.reflectionLevel;
    }

    @Override
    public final void setReflectionLevel(float value)
    {
        this.reflectionLevel = value;
        notifyChanged();
    }

    @Override
    public final double getDepth()
    {
        return depth;
    }

    @Override
    public final void setDepth(double value)
    {
        this.depth = value;
        notifyChanged();
    }

    @Override
    public final float getBevelHeight()
    {
        return bevelHeight;
    }

    @Override
    public final void setBevelHeight(float value)
    {
        this.bevelHeight = value;
        notifyChanged();
    }

    @Override
    public final double getBevelWidth()
    {
        return bevelWidth;
    }

    @Override
    public final void setBevelWidth(double value)
    {
        this.bevelWidth = value;
        notifyChanged();
    }

    @Override
    public final byte getPresetType()
    {
        return this.presetType;
    }

    @Override
    public final void setPresetType(byte value)
    {
        this.presetType = value;
        notifyChanged();
    }

    @Override
    public final double getContourWidth()
    {
        return this.contourWidth;
    }

    @Override
    public final void setContourWidth(double value)
    {
        this.contourWidth = value;
        notifyChanged();
    }

    @Override
    public final double getExtrusionHeight()
    {
        return this.extrusionHeight;
    }

    @Override
    public final void setExtrusionHeight(double value)
    {
        this.extrusionHeight = value;
        notifyChanged();
    }

    @Override
    public final boolean isPerspectiveEnabled()
    {
        return perspectiveEnabled;
    }

    @Override
    public final void setPerspectiveEnabled(boolean value)
    {
        this.perspectiveEnabled = value;
        notifyChanged();
    }

    @Override
    public final double getScaleX()
    {
        return scaleX;
    }

    @Override
    public final void setScaleX(double value)
    {
        this.scaleX = value;
        notifyChanged();
    }

    @Override
    public final double getScaleY()
    {
        return scaleY;
    }

    @Override
    public final void setScaleY(double value)
    {
        this.scaleY = value;
        notifyChanged();
    }

    public final BevelFormat getBevelFormat()
    {
        return getOrCreateBevel();
    }

    private EffectBevel bevel;

    /**
     * Lazily creates one EffectBevel bound to this format and returns that same instance on every
     * later call, so getBevelFormat and getEffects share it.
     */
    final EffectBevel getOrCreateBevel()
    {
        if (this.bevel == null)
        {
            this.bevel = new EffectBevel(this);
        }

        return this.bevel;
    }

    @Override
    public final ChartDocument getParent()
    {
        return parent;
    }

    @Override
    public final long getVersion()
    {
        return version;
    }

    private DocumentContextHolder backdrop;

    @Override
    public final DocumentContextHolder getParentFrame()
    {
        if (this.backdrop == null)
        {
            // The one-element array serves as an out parameter for findAncestor, which searches
            // from parent; if it is left null, the next call searches again.
            DocumentContextHolder[] backdrop = new DocumentContextHolder[] { this.backdrop };
            AncestorLookup.findAncestor(DocumentContextHolder.class, parent, backdrop);
            this.backdrop = backdrop[0];
        }

        return this.backdrop;
    }

    private void notifyChanged()
    {
        // version rises before listeners run, so a listener reading getVersion already sees the
        // new value.
        this.version += 1;
        fireChanged();
    }

    private void fireChanged()
    {
        // While changeGuard is entered nothing is forwarded, but version has still risen.
        if (this.changeListener != null && !this.changeGuard.isEntered())
        {
            this.changeListener.onChanged();
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        // The type test comes first, so null or another class returns false before the reference
        // check.
        EffectFormat comparedObject = TypeHelper.as(obj, EffectFormat.class);
        if (comparedObject == null)
        {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, obj))
        {
            return true;
        }

        // Each of the fourteen effect values must match through ValueEquality, and the first
        // mismatch ends the chain.
        return ValueEquality.isEqual(presetType, comparedObject.presetType)
            && ValueEquality.isEqual(depth, comparedObject.depth)
            && ValueEquality.isEqual(bevelHeight, comparedObject.bevelHeight)
            && ValueEquality.isEqual(bevelWidth, comparedObject.bevelWidth)
            && ValueEquality.isEqual(ambientLevel, comparedObject.ambientLevel)
            && ValueEquality.isEqual(keyLightLevel, comparedObject.keyLightLevel)
            && ValueEquality.isEqual(fillLightLevel, comparedObject.fillLightLevel)
            && ValueEquality.isEqual(rimLightLevel, comparedObject.rimLightLevel)
            && ValueEquality.isEqual(reflectionLevel, comparedObject.reflectionLevel)
            && ValueEquality.isEqual(contourWidth, comparedObject.contourWidth)
            && ValueEquality.isEqual(extrusionHeight, comparedObject.extrusionHeight)
            && ValueEquality.isEqual(perspectiveEnabled, comparedObject.perspectiveEnabled)
            && ValueEquality.isEqual(scaleX, comparedObject.scaleX)
            && ValueEquality.isEqual(scaleY, comparedObject.scaleY);
    }

    @Override
    public int hashCode()
    {
        // Only presetType and perspectiveEnabled are used, and both take part in equals, so equal
        // formats hash alike; the defaults give 31 * -1 + 1 = -30.
        int result = presetType;
        result = 31 * result + (perspectiveEnabled ? 1 : 0);
        return result;
    }

    @Override
    public ChartView getEffects()
    {
        return this.getBevelFormat();
    }
}
