package com.aspose.email.internal.tiling;

/**
 * Adapts FrameDataListener to GifImageSource.
 */
public class ProcessorAdapter implements FrameDataListener {
    private final GifImageSource processor;

    /**
     * Creates new instance.
     *
     * @param processor Processor.
     */
    public ProcessorAdapter(GifImageSource processor) {
        this.processor = processor;
    }

    /**
     * Calls processor API.
     *
     * @param result       Area or processing.
     * @param pixels       Pixels.
     * @param startingFrom Starting frame info.
     * @param offset       Frame info.
     */
    @Override
    public void process(FrameRectangle result, int[] pixels,
                        FrameInfo startingFrom, FrameInfo offset) {
        // Only the rectangle and pixels are passed on; startingFrom and offset are ignored. The
        // rectangle is copied so the processor cannot change the caller's instance.
        processor.writeRegion(result.copy(), pixels);
    }
}
