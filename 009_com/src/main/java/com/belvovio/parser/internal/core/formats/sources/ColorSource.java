/*
 * An abstract color provider that FillDelegate reads every fill property from. FillDelegate also
 * hands tags to it through applyTo, and subclasses supply the values.
 */
package com.belvovio.parser.internal.core.formats.sources;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;

public abstract class ColorSource {
    public abstract Color2 getColor();

    public abstract boolean isEnabled();

    public abstract boolean isReversed();

    public abstract boolean isDithered();

    public abstract double getScale();

    public abstract int getSteps();

    public abstract void applyTo(KeyedBlock block);
}
