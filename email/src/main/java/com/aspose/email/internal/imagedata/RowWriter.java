/*
 * Serves as the per-tile step of a tiled pass: each finish call has the ArrayProcessor process the
 * given block into the row sink. SourceHolder and DirectRenderStep build one and hand it to
 * TileSplitter.processTiled.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.ArrayProcessor;
import com.aspose.email.internal.codec.RecordFinisher;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Rectangle2;

/**
 * A generic writer to a destination.
 */
public class RowWriter implements RecordFinisher {

    private final ArrayProcessor renderer;
    private final RowCallback sink;

    public RowWriter(ArrayProcessor renderer, RowCallback sink) {
        this.renderer = renderer;
        this.sink = sink;
    }

    @Override
    public final void finish(Rectangle2 block) {
        renderer.processWith(block.copy(), sink);
    }
}
