/*
 * Holds image-specific render settings on top of RenderOptions: an int format, a resolution, a
 * quality and an ImageSettings instance, all given fixed starting values at construction.
 */
package com.belvovio.parser.internal.html.rendering.image;

import com.belvovio.parser.internal.pdf.html.drawing.FixedLength;
import com.belvovio.parser.internal.html.rendering.RenderOptions;

public class ImageRenderingOptions extends RenderOptions {
    private int format;
    private ImageSettings settings;
    private int resolution;
    private int quality;

    public ImageRenderingOptions() {
        // The no-argument constructor delegates with a format of 2, so both constructors share one
        // initialisation path.
        this(2);
    }

    /**
     * Resolution starts at 2 and quality at 0, and each instance gets its own new ImageSettings
     * whatever format is passed.
     */
    public ImageRenderingOptions(int format) {
        setFormat(format);
        setResolution(2);
        setPageSettings(new ImageSettings());
        setQuality(0);
    }

    @Override
    public void setResolutionX(FixedLength length) {
        super.setResolutionX(length);
    }

    @Override
    public void setResolutionY(FixedLength length) {
        super.setResolutionY(length);
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int value) {
        format = value;
    }

    public void setResolution(int value) {
        resolution = value;
    }

    private void setPageSettings(ImageSettings value) {
        settings = value;
    }

    public void setQuality(int value) {
        quality = value;
    }
}
