/*
 * A fill kind with type code 0 that holds a color space.
 */
package com.belvovio.parser.internal.core.formats.fills;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;

public class GradientBase extends FillBase {
    /**
     * Created at field initialization and never reassigned, so getColorSpace returns the same
     * non-null instance every time.
     */
    private Color2 colorSpace = new Color2();
    private static final KeywordIndex CLR_TAG = new KeywordIndex("Clr ");

    /// <summary>
    /// Gets the color space.
    /// </summary>
    /// <value>
    /// The color space.
    /// </value>
    public final Color2 getColorSpace() {
        return this.colorSpace;
    }

    /**
     * Being private, this constructor lets only this class create instances.
     */
    private GradientBase() {
    }

    @Override
    public int getType() {
        return 0;
    }
}
