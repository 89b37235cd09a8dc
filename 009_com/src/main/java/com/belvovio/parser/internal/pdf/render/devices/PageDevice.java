/*
 * Holds the rendering settings shared by the page devices and turns a PDF page into a rendered
 * page. The constructors set defaults: origin 0,0, scale 1, rotation 0, page index 1, no crop box,
 * and resolution 150 unless one is given. createRenderer passes origin, size, resolution,
 * rotation, appearance state and page index to a PageRenderer. With a crop box set, it checks the
 * box against the page's inherited crop box and returns a ClipRenderer clipped to it; otherwise it
 * returns the default rendering.
 */
package com.belvovio.parser.internal.pdf.render.devices;

import com.belvovio.parser.internal.pdf.annotations.AppearanceSettings;
import com.belvovio.parser.internal.pdf.annotations.PdfPage;
import com.belvovio.parser.internal.pdf.annotations.PdfRectangle;
import com.belvovio.parser.internal.pdf.annotations.Point2;
import com.belvovio.parser.internal.pdf.exceptions.PdfEncryptionException;
import com.belvovio.parser.internal.vendor.core.pdf.internal.drawing.RenderOptions;
import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.BaseDecoder;
import com.belvovio.parser.internal.vendor.core.pdf.internal.raster.ClipRenderer;
import com.belvovio.parser.internal.vendor.core.pdf.internal.render.RenderedPage;

public abstract class PageDevice extends StreamDevice {
    private AppearanceSettings state;
    private Point2 origin;
    /**
     * Zero unless a size constructor sets it, and passed to PageRenderer unchanged.
     */
    private int width;
    private int height;
    private float scale;
    private RenderOptions renderOptions;
    private boolean useClip;
    private Resolution resolution;
    private int rotation;
    private int pageIndex;
    /**
     * Static and true at class load, read through isEnabled(). It is shared by all devices rather
     * than held per instance.
     */
    private static boolean isEnabled = true;
    /**
     * Null by default, which makes createRenderer skip the clipping branch.
     */
    private PdfRectangle cropBox;

    public static boolean isEnabled() {
        return isEnabled;
    }

    public AppearanceSettings getState() {
        return this.state;
    }

    public int getRotation() {
        return this.rotation;
    }

    public Resolution getResolution() {
        return this.resolution;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }


    public PageDevice() {
        this.origin = new Point2((double) 0.0F, (double) 0.0F);
        this.scale = 1.0F;
        this.renderOptions = new RenderOptions();
        this.useClip = false;
        this.rotation = 0;
        this.state = new AppearanceSettings();
        this.pageIndex = 1;
        this.cropBox = null;
        this.resolution = new Resolution(150);
    }

    public PageDevice(Resolution resolution) {
        this.origin = new Point2((double) 0.0F, (double) 0.0F);
        this.scale = 1.0F;
        this.renderOptions = new RenderOptions();
        this.useClip = false;
        this.rotation = 0;
        this.state = new AppearanceSettings();
        this.pageIndex = 1;
        this.cropBox = null;
        this.resolution = resolution;
    }

    /**
     * Delegates with a resolution of 150, the same default the no-argument constructor uses.
     */
    public PageDevice(int width, int height) {
        this(width, height, new Resolution(150));
    }

    public PageDevice(int width, int height, Resolution resolution) {
        this.origin = new Point2((double) 0.0F, (double) 0.0F);
        this.scale = 1.0F;
        this.renderOptions = new RenderOptions();
        this.useClip = false;
        this.rotation = 0;
        this.state = new AppearanceSettings();
        this.pageIndex = 1;
        this.cropBox = null;
        this.width = width;
        this.height = height;
        this.resolution = resolution;
    }

    RenderedPage createRenderer(PdfPage pdfPage) {
        // A null page is rejected with BaseDecoder before any renderer is built.
        if (pdfPage == null) {
            throw new BaseDecoder("Page is null");
        } else {
            PageRenderer renderer = new PageRenderer(pdfPage, this.origin, this.getWidth(), this.getHeight(), this.getResolution(), this.getRotation(), this.getState(), this.pageIndex);
            if (this.cropBox != null) {
                // The clip rectangle must be non-empty and fit within the page's crop box.
                if (!(this.cropBox.getHeight() <= (double) 0.0F) && !(this.cropBox.getHeight() > pdfPage.getInheritedCropBox().getHeight()) && !(this.cropBox.getWidth() <= (double) 0.0F) && !(this.cropBox.getWidth() > pdfPage.getInheritedCropBox().getWidth())) {
                    // The cast requires renderDefault to produce a ClipRenderer whenever a crop
                    // box is set.
                    ClipRenderer clipRenderer = (ClipRenderer) renderer.renderDefault();
                    clipRenderer.setClipRectangle(this.cropBox);
                    return clipRenderer;
                }

                // Example: a 200 by 300 box checked against a 612 by 792 page crop box passes. A
                // height of 0 or a width of 700 reaches this exception.
                throw new PdfEncryptionException("Rectangle has falls parametrs");
            } else {
                // Without a crop box the default result is returned uncast, so it may be any
                // RenderedPage.
                return renderer.renderDefault();
            }
        }
    }
}
