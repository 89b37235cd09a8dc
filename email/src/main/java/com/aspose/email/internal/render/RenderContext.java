package com.aspose.email.internal.render;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;

/**
 * The graphics a shape is drawn on, with the surface behind it and whether drawing goes to a
 * raster (bitmap) target.
 */
public class RenderContext {
    private final Graphics2D graphics;
    private final boolean rasterizing;

    public RenderContext(Graphics2D graphics, boolean rasterizing) {
        this.graphics = graphics;
        this.rasterizing = rasterizing;
    }

    public Graphics2D getGraphics() {
        return graphics;
    }

    /**
     * The device the graphics draws on; its bounds are the size of the drawing surface (for an
     * image graphics, the image size).
     */
    public GraphicsConfiguration getSurface() {
        return graphics.getDeviceConfiguration();
    }

    public boolean isRasterizing() {
        return rasterizing;
    }
}
