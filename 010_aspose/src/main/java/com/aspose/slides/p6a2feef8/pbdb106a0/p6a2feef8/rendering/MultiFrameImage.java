/*
 * Presents a metafile source as a raster image in the AbstractRasterImage hierarchy. Each
 * constructor first obtains the source (parsed from a stream, loaded from a file, or passed in as
 * a clone) and then calls initFrame. initFrame renders the source once and registers the result as
 * the image's single frame. Size and resolution getters and the drawing methods read the source
 * directly. writeImage renders the source again and encodes it with an ImageIO writer. The source
 * counts as WMF when isValid() is true and as EMF otherwise, and parse errors are rethrown as
 * ArgumentException.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.compat.lang.Holder;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileAlreadyExistsException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.compat.convert.runtime.interop.ExternalComponentException;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.compat.imaging.formats.metafiles.codec.ImageWriterInfo;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records.EmfException;
import com.aspose.slides.escher.MetafileRecord;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records.MetafileRenderable;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records.WmfMetafile;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Image backed by a metafile source.
 */
public final class MultiFrameImage extends AbstractRasterImage {

    /**
     * Source metafile.
     */
    private MetafileRenderable imageSource;

    /**
     * Constructor.
     *
     * @param imageSource Source metafile.
     */
    private MultiFrameImage(MetafileRenderable imageSource) {
        // The source must be assigned before initFrame runs, because initFrame renders it and
        // reads its resolution.
        this.imageSource = imageSource;
        initFrame();
    }

    /**
     * Constructor.
     *
     * @param stream Source stream.
     */
    public MultiFrameImage(SeekableStream stream) {
        // A null stream is rejected before getLength is called. A zero-length stream is rejected
        // with ExternalComponentException before any parsing is tried.
        if (stream == null)
            throw new ArgumentException("stream");
        if (stream.getLength() == 0)
            throw new ExternalComponentException("stream");
        try {
            // If parsing fails with EmfException, the error is rethrown as ArgumentException with
            // the original exception kept as its cause.
            imageSource = MetafileRenderable.read(stream.toInputStream());
            initFrame();
        } catch (EmfException e) {
            throw new ArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Constructor.
     *
     * @param filename Source file name.
     */
    public MultiFrameImage(String filename) {
        if (filename == null)
            throw new ArgumentException("filename");
        try {
            imageSource = MetafileRenderable.load(filename);
            initFrame();
        } catch (EmfException e) {
            throw new ArgumentException(e.getMessage(), e);
        } catch (FileNotFoundException e) {
            // A missing file is reported as ExternalComponentException here, while
            // readInfoFromPath reports the same case as ArgumentException.
            throw new ExternalComponentException(e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getHeight2() {
        // The cast truncates, so a source height of 99.9 is reported as 99.
        return (int) imageSource.getHeight();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getWidth2() {
        return (int) imageSource.getWidth();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RectangleF getBounds(Holder<Integer> pageNumber) {
        // The origin keeps the source's fractional minimum coordinates, but the size goes through
        // the truncating getWidth2 and getHeight2.
        return new RectangleF(imageSource.getMinX(), imageSource.getMinY(), getWidth2(), getHeight2());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float getHorizontalResolution() {
        return imageSource.getDpiX();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float getVerticalResolution() {
        return imageSource.getDpiY();
    }

    /**
     * Creates the frame rendered from the source metafile.
     */
    private void initFrame() {
        FrameDimension dimen = FrameDimension.getResolution();
        // The same isValid() test picks WMF or EMF here, in the DPI arguments below, and in
        // getImageKind.
        ImageFormat imgFormat = imageSource.isValid() ? ImageFormat.wmf() : ImageFormat.emf();

        // The frame holds the source's default rendering and has no thumbnails. A WMF source uses
        // its single resolution for both axes, while an EMF source uses its separate X and Y DPI
        // values.
        super.addFrame(new ImageFrame(
                (java.awt.Image) imageSource.createDefaultRendering(), null, imgFormat,
                imageSource.isValid() ? ((WmfMetafile) imageSource).getResolution() : getHorizontalResolution(),
                imageSource.isValid() ? ((WmfMetafile) imageSource).getResolution() : getVerticalResolution(),
                dimen), false);
    }

    /**
     * Gets information about the source metafile.
     *
     * @return Image information.
     */
    public ImageInfo2 getInfo() {
        // A new ImageInfo2 is computed from the source on every call; nothing is cached.
        return new ImageInfo2(imageSource);
    }

    /**
     * Returns the information about specified image.
     *
     * @param stream Source stream.
     * @return Information about image in the stream.
     */
    public static ImageInfo2 readInfo(SeekableStream stream) {
        if (stream == null) {
            throw new ArgumentNullException2();
        }
        try {
            // This parses the stream only to read its info and adds no frame. Unlike the stream
            // constructor, it does not reject an empty stream up front.
            MetafileRenderable imageSource = MetafileRenderable.read(stream.toInputStream());
            return new ImageInfo2(imageSource);
        } catch (EmfException e) {
            // Only the message is kept here; the EmfException is not attached as the cause.
            throw new ArgumentException(e.getMessage());
        }
    }

    /**
     * Reads the image from a file and returns its info.
     *
     * @param filename File name.
     * @return Image info.
     */
    public static ImageInfo2 readInfoFromPath(String filename) {
        if (filename == null) {
            throw new ArgumentNullException3();
        }
        try {
            MetafileRenderable imageSource = MetafileRenderable.load(filename);
            return new ImageInfo2(imageSource);
        } catch (EmfException e) {
            throw new ArgumentException(e.getMessage());
        } catch (FileNotFoundException e) {
            throw new ArgumentException(e.getMessage());
        }
    }

    /**
     * Draws the metafile.
     *
     * @param g Graphics.
     */
    public void draw(Graphics2D g) {
        imageSource.drawPlain(g);
    }

    /**
     * Paints the metafile.
     *
     * @param g Graphics.
     */
    public void paint(Graphics2D g) {
        imageSource.drawSimple(g);
    }

    /**
     * Draws the specified metafile record.
     *
     * @param type   Type.
     * @param record Metafile record.
     * @param g      Graphics.
     */
    public void writeRecord(int type, MetafileRecord record, Graphics2 g) {
        // The record must carry the given type, or ArgumentException is thrown. The wrapped
        // Graphics2 is unwrapped to its underlying graphics before drawing.
        if (type != record.getType()) {
            throw new ArgumentException("wrong record type");
        }
        imageSource.drawRecord(type, record, g.getGraphics());
    }

    /**
     * Draws the metafile with the given transformation.
     *
     * @param g         Graphics.
     * @param transform Transformation matrix.
     */
    public void drawTransformed(Graphics2D g, AffineTransform transform) {
        try {
            // Only EmfException is rethrown, as ArgumentException carrying the message.
            imageSource.drawTransformed(g, transform);
        } catch (EmfException e) {
            throw new ArgumentException(e.getMessage());
        }
    }

    /**
     * Creates deep copy of the image.
     *
     * @return Instance.
     */
    @Override
    public Object deepClone() {
        // The cloned source goes through the private constructor, which renders a fresh frame from
        // it.
        return new MultiFrameImage((MetafileRenderable) imageSource.clone());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void writeImage(ImageOutputStream stream, ImageWriterInfo info, ShapeHandle handle, SeekableStream seekable) {
        // Metafile target formats are refused with NotSupportedException2; only raster encoders
        // are used here.
        if (info.getFormat().isMetafile()) {
            throw new NotSupportedException2();
        }
        ImageWriter writer;
        try {
            // The source is rendered again here rather than reusing the stored frame image.
            java.awt.image.RenderedImage image = imageSource.createDefaultRendering();
            writer = info.createWriter();
            // GIF, TIFF and JPEG writers get the seekable stream as output, while every other
            // format writes to the image output stream.
            if (info.getFormat().equals(ImageFormat.gif()) || info.getFormat().equals(ImageFormat.tiff()) ||
                    info.getFormat().equals(ImageFormat.jpeg()))
                writer.setOutput(seekable);
            else
                writer.setOutput(stream);

            writer.write(image);
        } catch (IOException e) {
            // Any IOException from creating the writer or writing the image is rethrown as
            // FileAlreadyExistsException with the cause attached.
            throw new FileAlreadyExistsException(e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ImageFormat getImageKind() {
        if (imageSource.isValid())
            return ImageFormat.wmf();
        else
            return ImageFormat.emf();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected java.awt.Image[] convertFrames(java.awt.Image[] value) {
        // A null array is returned as null. Every element must be a BufferedImage, and each copy
        // gets its own raster from copyData(null) with no properties.
        if (value == null) return null;
        java.awt.Image[] clone = new java.awt.Image[value.length];
        for (int i = 0; i < clone.length; i++) {
            java.awt.Image image = value[i];
            java.awt.image.BufferedImage bufImage = image instanceof java.awt.image.BufferedImage ? (java.awt.image.BufferedImage) image : null;
            if (bufImage == null) {
                throw new ArgumentNullException3("src", StringHelper.format("Unsupported image type '{0}'", image.toString()));
            }
            clone[i] = new java.awt.image.BufferedImage(bufImage.getColorModel(), bufImage.copyData(null),
                    bufImage.isAlphaPremultiplied(), null);
        }
        return clone;
    }

    // Gets format code for current frame

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getFormatCode() {
        // The bits per pixel come from the current frame's color model. toNativeFormat combines
        // them with the BufferedImage type to produce a format code.
        int bpp = ((java.awt.image.BufferedImage) getCurrentFrame().getImage()).getColorModel().
                getPixelSize();
        int pixelFormat = AbstractRasterImage.toNativeFormat(
                ((java.awt.image.BufferedImage) getFrames().getCurrent().getImage()).getType(),
                bpp);

        // If pixel format is undefined
        return pixelFormat == 0 && getImageKind().equals(ImageFormat.png())
                ? PixelFormats.FORMAT_32BPP_ARGB
                : pixelFormat;
    }

    /**
     * Enumerates metafile records.
     *
     * @return Enumerator.
     */
    public IEnumerator<MetafileRecord> getRecords() {
        // Each call returns a new enumerator positioned before the first record.
        return new RecordEnumerator(imageSource);
    }
}
