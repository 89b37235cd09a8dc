/*
 * Concrete subclass that adds no behaviour, making a FrameOperation over a given frame
 * instantiable.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.frameops;

import com.belvovio.parser.internal.core.engine.pd.internal.model.Frame;

public class PlainFrameOperation extends FrameOperation {
    public PlainFrameOperation(Frame frame) {
        super(frame);
    }
}
