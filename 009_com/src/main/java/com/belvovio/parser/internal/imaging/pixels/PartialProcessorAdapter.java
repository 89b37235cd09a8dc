/*
 * Adapts a FrameSettings object to RectangleConsumer, so each rectangle handed out by
 * PartialProcessing becomes one emitter.process call writing into the same PixelSink.
 */
package com.belvovio.parser.internal.imaging.pixels;

public class PartialProcessorAdapter implements RectangleConsumer {
    private final com.belvovio.parser.internal.graphics.FrameSettings emitter;
    private final com.belvovio.parser.internal.graphics.PixelSink sink;

    public PartialProcessorAdapter(com.belvovio.parser.internal.graphics.FrameSettings emitter, com.belvovio.parser.internal.graphics.PixelSink sink) {
        this.emitter = emitter;
        this.sink = sink;
    }

    @Override
    public void accept(com.belvovio.parser.internal.graphics.Rectangle2 area) {
        emitter.process(area, sink);
    }
}
