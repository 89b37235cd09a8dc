package com.belvovio.parser.internal.chart.render;

/**
 * Represents a picture frame.
 */

public class PictureFrame3 extends Picture implements IPictureFrame {

    /**
     * Sets the image to be used as frame's content.
     *
     * @param value frame content.
     */
    @Override
    public final void setImage(IElement value) {
        // Makes the base setImage public without changing its behaviour.
        super.setImage(value);
    }

    PictureFrame3(ChartDocument document) {
        super(document);
    }
}
