/*
 * An immutable pair of two colours, and both must be non-null and non-empty. Pairs with equal
 * colours in the same roles are equal and hash alike.
 */
package com.belvovio.parser.internal.hatch;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;

public class ColorPair {
    private final Color2 lowColor;
    private final Color2 highColor;

    public ColorPair(Color2 lowColor, Color2 highColor) {
        // The low colour is checked first, so if both are bad the exception names lowColor.
        if (lowColor != null && !lowColor.isEmpty()) {
            if (highColor != null && !highColor.isEmpty()) {
                this.lowColor = lowColor;
                this.highColor = highColor;
            } else {
                throw new ArgumentNullException2("highColor");
            }
        } else {
            throw new ArgumentNullException2("lowColor");
        }
    }

    public Color2 getLowColor() {
        return this.lowColor;
    }

    public Color2 getHighColor() {
        return this.highColor;
    }

    @Override
    public int hashCode() {
        // Multiplication binds before XOR, so the order of the two colours matters. With hashes 1
        // and 2 the pair gives 397 ^ 2 = 399, and swapped it gives 794 ^ 1 = 795.
        return this.lowColor.hashCode() * 397 ^ this.highColor.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ColorPair)) {
            return false;
        } else {
            ColorPair other = (ColorPair) obj;
            return other.highColor.equals(this.highColor) && other.lowColor.equals(this.lowColor);
        }
    }
}
