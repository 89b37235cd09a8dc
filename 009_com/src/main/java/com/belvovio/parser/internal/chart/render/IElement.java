package com.belvovio.parser.internal.chart.render;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

/**
 * Represents common element interface
 */
public interface IElement extends Shape3, OwnerHolder {
    /**
     * Gets Z-order
     */
    int getZIndex();

    /**
     * Gets indicator whether object is hidden
     *
     * @return Hidden indicator. True if hidden. False if object is visible.
     */
    boolean getHidden();

    /**
     * Renders the element as an image of the given size
     *
     * @param width  New image width
     * @param height New image height
     * @return Rendered image
     */
    BufferedImage toImage(float width, float height);

    /**
     * Creates image with given size
     *
     * @param size New image size.
     * @return New image of given size
     */
    BufferedImage toImage(Dimension size);

    /**
     * Gets frame for object
     *
     * @return Frame object
     */
    Frame getFrame();

    /**
     * Gets the anchor nodes of the element.
     */
    DrawingNodePair getNodes();

    /**
     * Gets the element comments
     *
     * @param author Comment author
     * @return Comments
     */
    Comment2[] getComments(Author author);
}
