package com.belvovio.parser.internal.core.imaging.graphics.ff.eps;

import com.belvovio.parser.internal.graphics.RenderState;

/**
 * Render state tagged with an integer kind that this class never assigns.
 */
public class EpsDictionary extends RenderState {
    /**
     * Gets the type of the dictionary.
     *
     * @return {@link Integer}.
     */
    public int getKind() {
        return kind;
    }

    private int kind;
}
