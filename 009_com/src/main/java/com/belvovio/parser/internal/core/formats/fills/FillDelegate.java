/*
 * A fill whose getters all read through to a private ColorSource; applyTo likewise hands the tag
 * to that source. ShadeParser.applyToFill copies these values into the matching descriptor
 * children. source must be non-null before any getter or applyTo is called, or a
 * NullPointerException is thrown.
 */
package com.belvovio.parser.internal.core.formats.fills;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.core.formats.sources.ColorSource;
import com.belvovio.parser.internal.serialization.tags.ObjectTag;

public class FillDelegate extends FillBase {
    private ColorSource source;

    /// <summary>
    /// Gets the color.
    /// </summary>
    /// <value>
    /// The color.
    /// </value>
    public final Color2 getColor() {
        return this.source.getColor();
    }

    public final boolean isEnabled() {
        return this.source.isEnabled();
    }

    public final boolean isReversed() {
        return this.source.isReversed();
    }

    public final boolean isDithered() {
        return this.source.isDithered();
    }

    public final double getScale() {
        return this.source.getScale();
    }

    public final int getSteps() {
        return this.source.getSteps();
    }

    @Override
    public int getType() {
        // Type code 1 marks this fill apart from GradientBase (0) and GradientFill (2).
        return 1;
    }

    /**
     * This compiles only because ObjectTag is passed where ColorSource.applyTo takes a KeyedBlock.
     */
    public final void applyTo(ObjectTag block) {
        this.source.applyTo(block);
    }
}
