/*
 * Draws a shape's pictures on a Canvas before its content. An optional fill image goes over the
 * fill area first, then an optional image is drawn at the shape's position and size. The base
 * class's drawContent runs last, so it paints on top.
 */
package com.belvovio.parser.internal.output;

import com.belvovio.parser.internal.output.runtime.system.drawing.imaging.ImageAttributes;

class ShapeDrawer extends BaseShapeDrawer {

    ShapeDrawer(final Canvas graphics, final float upLeftX, final float upLeftY, final ShapeSettings vi) {
        super(graphics, upLeftX, upLeftY, vi);
    }

    private static void drawImageTile(final Canvas canvas, final ShapeSettings vi) throws Exception
    {
        final int imageWidth;
        final int imageHeight;
        // The fill image is converted with attributes derived from the fill area and then fills
        // that same area.
        if (!vi.getFillImage().isEmpty()) {
            final ImageAttributes imageOptions = new ImageAttributes();
            imageOptions.apply(vi.getFillArea());
            canvas.fillImage(ImageConverter.toImage(vi.getFillImage(), imageOptions), vi.getFillArea());
        }
        if (!vi.getImage().isEmpty()) {
            imageWidth = vi.getImage().getWidth();
            imageHeight = vi.getImage().getHeight();
            // The image's stored width and height are zeroed for the conversion and restored
            // afterwards, so the converter sees zero dimensions while the settings keep their
            // values.
            vi.getImage().setWidth(0);
            vi.getImage().setHeight(0);
            canvas.drawImage(ImageConverter.toImage(vi.getImage()), vi.getX(), vi.getY(), vi.getWidth(), vi.getHeight());
            vi.getImage().setWidth(imageWidth);
            vi.getImage().setHeight(imageHeight);
        }
    }
    
    @Override
    void draw() throws Exception
    {
        drawImageTile(this.canvas, this.settings);
        this.drawContent();
    }
}
