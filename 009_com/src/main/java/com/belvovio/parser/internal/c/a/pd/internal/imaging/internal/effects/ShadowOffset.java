/*
 * Holds a horizontal and a vertical offset and keeps them in a point descriptor group with Hrzn
 * and Vrtc children. createOffset builds such a group with either plain values or unit-float
 * values. updateLayers creates a group named Ofst on first use through buildOffsetLayer, then
 * writes the current fields into whichever kind of child it finds.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.effects;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.layers.LayerGroup;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.layers.UnitFloatLayer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.layers.ValueLayer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.resources2.Key;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.resources2.Layer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.helpers.KeywordTable;

public class ShadowOffset {
    private double horizontal;
    private double vertical;
    private LayerGroup descriptor;
    private static final KeywordTable KEYS = new KeywordTable("Hrzn", "Vrtc");

    /**
     * Defaults to the unit-float form.
     */
    public static LayerGroup createOffset(String name, double horizontal, double vertical) {
        return createOffset(name, horizontal, vertical, false);
    }

    public static LayerGroup createOffset(String name, double horizontal, double vertical, boolean rulerUnitsAsPixels) {
        Layer[] layers;
        // With rulerUnitsAsPixels the children are plain ValueLayers; otherwise they are
        // UnitFloatLayers carrying a fixed unit code.
        if (rulerUnitsAsPixels) {
            layers = new Layer[]{ValueLayer.create(new Key("Hrzn"), horizontal), ValueLayer.create(new Key("Vrtc"), vertical)};
        } else {
            layers = new Layer[]{UnitFloatLayer.create(new Key("Hrzn"), 592473716, horizontal), UnitFloatLayer.create(new Key("Vrtc"), 592473716, vertical)};
        }
        return new LayerGroup(new Key(name), new Key("Pnt "), "\0", layers);
    }

    public final double getHorizontal() {
        return horizontal;
    }

    public final void setHorizontal(double value) {
        horizontal = value;
    }

    public final double getVertical() {
        return vertical;
    }

    public final void setVertical(double value) {
        vertical = value;
    }

    /**
     * Creates the group only when none exists, so later calls reuse the same children and just
     * update their values.
     */
    public final void updateLayers() {
        if (descriptor == null) {
            descriptor = buildOffsetLayer();
        }
        for (Layer layer : descriptor.getChildren()) {
            String key = layer.getKey().asString();

            switch (KEYS.indexOf(key)) {
            case 0: {
                // Both type checks are made so the update works whether the group was built with
                // plain or unit-float children.
                if (layer instanceof UnitFloatLayer) {
                    ((UnitFloatLayer) layer).setValue(horizontal);
                }
                if (layer instanceof ValueLayer) {
                    ((ValueLayer) layer).setValue(horizontal);
                }
                break;
            }

            case 1: {
                if (layer instanceof UnitFloatLayer) {
                    ((UnitFloatLayer) layer).setValue(vertical);
                }
                if (layer instanceof ValueLayer) {
                    ((ValueLayer) layer).setValue(vertical);
                }
                break;
            }

            default:
                break;
            }
        }
    }

    /**
     * Replaces any existing group with a new unit-float one named Ofst that holds the current
     * values.
     */
    public final LayerGroup buildOffsetLayer() {
        descriptor = createOffset("Ofst", horizontal, vertical);
        return descriptor;
    }
}
