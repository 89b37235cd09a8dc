/*
 * Lets a Quantizer act as a PixelSink by passing each block's pixels, area and corner points on to
 * its quantize method.
 */
package com.aspose.ms.palette;

class ProcessorAdapter
        implements PixelSink {
    final private Quantizer target;

    public ProcessorAdapter(Quantizer target) {
        this.target = target;
    }

    @Override
    public void process(Rectangle2 area, int[] indexes, Point2 left, Point2 right) {
        target.quantize(indexes, area.copy(), left.copy(), right.copy());
    }
}
