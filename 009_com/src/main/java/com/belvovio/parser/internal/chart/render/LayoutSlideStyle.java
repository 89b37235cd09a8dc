package com.belvovio.parser.internal.chart.render;

/**
 * Style helper of a layout slide that applies values taken from the slide's master.
 */
public final class LayoutSlideStyle extends ElementStyleBase implements ContentElement {
    private final LayoutSlide owner;

    /**
     * The master is read on each call, so a replaced master is picked up. After remove() it is
     * null.
     */
    @Override
    void applyType(byte type) {
        applyFromMaster(getElement(), (MasterSlide) owner.getMasterSlide(), type);
    }

    LayoutSlideStyle(LayoutSlide slide) {
        super(slide);
        owner = slide;
    }
}
