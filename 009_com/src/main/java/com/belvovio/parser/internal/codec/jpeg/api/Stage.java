package com.belvovio.parser.internal.codec.jpeg.api;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.ColorModelInfo;

/**
 * Represents processing stage.
 */
public interface Stage {
    /**
     * Flag representing whether the stage is ready.
     *
     * @return whether the stage is ready.
     */
    boolean isReady();

    /**
     * Gets the output color model.
     *
     * @return the output color model.
     */
    ColorModelInfo getOutput();

    /**
     * Processes a block.
     *
     * @param region region information.
     * @param blocks blocks payload
     * @param next   next action.
     */
    void process(Bounds region, ColorModelInfo blocks, BlockProcessor next);
}
