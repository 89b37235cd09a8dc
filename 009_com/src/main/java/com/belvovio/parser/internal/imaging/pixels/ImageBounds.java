/*
 * Adds x and y offset fields to BoundsBase, visible to subclasses and this package.
 */
package com.belvovio.parser.internal.imaging.pixels;

class ImageBounds extends BoundsBase {
    protected int offsetX;
    protected int offsetY;
}
