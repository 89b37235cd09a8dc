package com.belvovio.parser.internal.chart.render;

/**
 * Represents layout slide context of the drawing elements.
 */
public class LayoutSlideParent extends ParentBase {
    /**
     * Delegates to the layout slide, so the result follows setMasterSlide and is null after
     * remove().
     */
    @Override
    SlideHost getMasterSlide() {
        return ((LayoutSlide) getLayoutSlide()).getMasterSlide();
    }

    LayoutSlideParent(LayoutSlide slide) {
        super(slide);
    }
}
