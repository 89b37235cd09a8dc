/*
 * Holds the metadata and rendering logic shared by EPS image types. This covers document comments
 * such as title, creator, creation date and bounding box, plus preview details, a render mode, an
 * optional JPEG image and the parsed PostScript document. Subclasses supply their embedded images
 * through getImages, resizeChildren and resolveImage, and this class builds on them: width, height
 * and depth come from getBestImage, which picks among the embedded images or, when there are none,
 * renders the document itself. Such fallback renders are closed right after use, while embedded
 * images stay with the subclass. Resizing realigns the document bounding box before resizing the
 * embedded images, and saving goes through the image that resolveImage chooses.
 */
package com.belvovio.parser.internal.core.imaging.graphics.ff.eps;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.DpiScaledImage;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegImage;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettingsH;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.vendor.imaging.graphics.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.vendor.imaging.graphics.toolkit.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.vendor.imaging.graphics.toolkit.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.content2.ContentExtractor;
import com.belvovio.parser.internal.c.a.i.t.graphics2.RectangleAligner;
import com.belvovio.parser.internal.vendor.imaging.graphics.toolkit.output.RenderResult;
import com.belvovio.parser.internal.c.a.i.t.postscript.DocumentBoundingBox;
import com.belvovio.parser.internal.c.a.i.t.postscript.PostScriptDocument;
import com.belvovio.parser.internal.core.graphics.imaging.tools.photoshop.PhotoshopThumbnail;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.rendering2.DocumentRenderer;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;

import java.util.Iterator;

public abstract class EpsMetadata extends DpiScaledImage {
    private JpegImage jpegImage;
    private int renderMode;
    /**
     * Set through setDocument; the bounding box, the fallback renders, resizeCore and render all
     * read it.
     */
    private PostScriptDocument document;
    private String header;
    private String title;
    private String creator;
    private String creationDateText;
    private DateConverter creationDate = new DateConverter();
    private String comment;
    private Point2 boundingBoxMin = new Point2();
    private Point2 boundingBoxMax = new Point2();
    private Integer previewWidth = null;
    private Integer previewHeight = null;
    private PhotoshopThumbnail thumbnail;
    private byte[] previewBytes;
    private long previewLength;

    /**
     * Defaults are applied before any subclass constructor body runs, so a subclass already sees
     * creator, creation date and header filled in.
     */
    protected EpsMetadata(boolean applyDefaults) {
        if (applyDefaults) {
            this.applyDefaults();
        }

    }

    @Override
    public long getMemoryUsage() {
        // Reports a fixed 262144 bytes (256 KiB), whatever the document or the embedded images
        // hold.
        return 262144L;
    }

    public abstract int getFrameCount();

    public JpegImage getJpegImage() {
        return this.jpegImage;
    }

    public void setJpegImage(JpegImage value) {
        this.jpegImage = value;
    }

    public abstract boolean hasData();

    @Override
    public int getDepth() {
        return this.resolveDepth();
    }

    @Override
    public int getWidth() {
        // Width and height each go through getImageSize, so every call picks the best image again
        // and, without embedded images, renders the document once per call.
        return this.getImageSize().getWidth();
    }

    @Override
    public int getHeight() {
        return this.getImageSize().getHeight();
    }

    @Override
    public boolean isCached() {
        return true;
    }

    public final int getRenderMode() {
        return this.renderMode;
    }

    public final void setRenderMode(int value) {
        this.renderMode = value;
    }

    public final void setDocument(PostScriptDocument value) {
        this.document = value;
    }

    public String getHeader() {
        return this.header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getTitle() { return this.title; }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreator() {
        return this.creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreationDateText() {
        return this.creationDateText;
    }

    public void setCreationDateText(String creationDateText) {
        this.creationDateText = creationDateText;
    }

    public void setCreationDate(DateConverter creationDate) {
        this.creationDate = creationDate.copy();
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Point2 getBoundingBoxMin() {
        return this.boundingBoxMin.copy();
    }

    public void setBoundingBoxMin(Point2 boundingBoxMin) {
        this.boundingBoxMin = boundingBoxMin.copy();
    }

    public Point2 getBoundingBoxMax() { return this.boundingBoxMax.copy(); }

    public void setBoundingBoxMax(Point2 boundingBoxMax) {
        this.boundingBoxMax = boundingBoxMax.copy();
    }

    public Integer getPreviewWidth() {
        return this.previewWidth;
    }

    public void setPreviewWidth(Integer previewWidth) {
        this.previewWidth = previewWidth;
    }

    public Integer getPreviewHeight() {
        return this.previewHeight;
    }

    public void setThumbnail(PhotoshopThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public byte[] getPreviewBytes() {
        return this.previewBytes;
    }

    public void setPreviewBytes(byte[] previewBytes) {
        this.previewBytes = previewBytes;
    }

    public long getPreviewLength() {
        return this.previewLength;
    }

    public void setPreviewLength(long previewLength) {
        this.previewLength = previewLength;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void resizeCore(int newWidth, int newHeight, int method) {
        // The document's bounding box is aligned to the requested size with the given method and
        // written back before the embedded images are resized, so fallback renders and the
        // reported size follow the new box.
        Rectangle3 box = RectangleAligner.alignRectangle(DocumentBoundingBox.getBoundingBox(this.document).copy(), newWidth, newHeight, method);
        DocumentBoundingBox.setBoundingBox(this.document, box);
        this.resizeChildren(newWidth, newHeight, method);
    }

    @Override
    public void rotateFlip(int value) {
        throw new NotSupportedException2("Rotate flip is not supported for EPS image");
    }

    @Override
    public ImageOptionsBase fromArgs(Object[] args) {
        // Only a three-element array is read as color, x and y; any other length, or any element
        // that fails to convert, is left to the base class.
        if (args.length != 3) {
            return super.fromArgs(args);
        } else {
            Color2 color = new Color2();

            try {
                // The unboxed color is copied into a fresh Color2 through copyTo, and a conversion
                // failure abandons the whole attempt.
                TypeHelper.Unbox(args[0], Color2.class).copyTo(color);
            } catch (RuntimeException ex) {
                return super.fromArgs(args);
            }

            int x;
            try {
                x = ValueConverter.toInt32(args[1]);
            } catch (RuntimeException ex) {
                return super.fromArgs(args);
            }

            int y;
            try {
                y = ValueConverter.toInt32(args[2]);
            } catch (RuntimeException ex) {
                return super.fromArgs(args);
            }

            PageSettingsH pss = new PageSettingsH();
            pss.setColor(color);
            pss.setX(x);
            pss.setY(y);
            return pss;
        }
    }

    @Override
    public RenderResult render(ImageOptionsBase imageOptions, int stretchMode, Rectangle2 imageAbsoluteBounds) {
        // Content is extracted straight from the PostScript document; the embedded images and the
        // render mode play no part here.
        return ContentExtractor.extract(this.document, imageOptions);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // The tag is passed on to every embedded image, and getImages may decode images in the
        // subclass as a side effect.
        Iterator enumerator = this.getImages().getEnumerator();

        try {
            while (enumerator.hasNext()) {
                Image2 e = (Image2) enumerator.next();
                e.setTag(tag);
            }
        } finally {
            // The enumerator is disposed only when it implements Disposable.
            if (TypeHelper.IsInstance(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }

        }

    }

    @Override
    public void writeEps(Stream imageStream) {
        throw new NotImplementedException2("Example.Imaging doesn't support export to EPS for now");
    }

    @Override
    public void saveToSource(Stream stream, ImageOptionsBase imageOptions, Rectangle2 boundsRect) {
        // resolveImage picks the image according to the render mode; an empty damage rectangle is
        // passed.
        Image2 image = this.resolveImage(imageOptions, Rectangle2.createEmpty());

        try {
            image.saveToSource(stream, imageOptions, boundsRect);
        } finally {
            // A mode 4 render is a new image made for this call, so it is closed here; embedded
            // images returned in the other modes stay open for reuse.
            if (this.renderMode == 4 || !this.hasData()) {
                image.close();
            }
        }

    }

    protected final Image2 getFallbackImage() {
        return this.createImageFor((ImageOptionsBase) null);
    }

    protected final Image2 createImageFor(ImageOptionsBase imageOptions) {
        if (imageOptions == null) {
            // With no options given, the document is rendered with JPEG encoder options.
            imageOptions = new JpegEncoderOptions();
        }

        // Each call renders anew and tags the result with this instance's tag; the caller owns the
        // returned image.
        return DocumentRenderer.render(this.document, imageOptions, this.getTag());
    }

    private Size2 getDocumentSize() {
        Rectangle3 exact = DocumentBoundingBox.getBoundingBox(this.document);
        // Fractional bounding-box dimensions are converted to int through TypeHelper.ToInt32.
        return new Size2(TypeHelper.ToInt32(exact.getWidth()), TypeHelper.ToInt32(exact.getHeight()));
    }

    private Size2 getImageSize() {
        Image2 image = this.getBestImage();
        if (image == null) {
            // Used only when getBestImage yields null; the document bounding box then supplies the
            // size.
            return this.getDocumentSize();
        }

        try {
            return image.getSize();
        } finally {
            this.closeIfFallback(image);
        }
    }

    private void closeIfFallback(Image2 image) {
        // A fallback render belongs to the caller; embedded images are owned by this instance.
        if (this.getImages().size() == 0) {
            image.close();
        }
    }

    private int resolveDepth() {
        Image2 image = this.getBestImage();
        if (image == null) {
            // With no image available at all, a depth of 24 is reported.
            return 24;
        }

        try {
            return image.getDepth();
        } finally {
            this.closeIfFallback(image);
        }
    }

    public abstract ItemList<Image2> getImages();

    protected abstract void resizeChildren(int width, int height, int method);

    @Override
    protected void releaseManagedResources() {
        // The field is cleared after disposal so a second release does not dispose the JPEG again.
        if (this.jpegImage != null) {
            this.jpegImage.dispose();
            this.jpegImage = null;
        }

        super.releaseManagedResources();
    }

    public void applyDefaults() {
        // Each default fills only a null or empty value, so values set earlier survive a repeated
        // call.
        if (StringHelper.isNullOrEmpty(this.creator)) {
            this.creator = "Example.Imaging (c) Example Corp.";
        }

        if (StringHelper.isNullOrEmpty(this.creationDateText)) {
            // The string form of the current date becomes the creation date text.
            this.setCreationDate(DateConverter.getNow());
            this.creationDateText = this.creationDate.toString();
        }

        if (StringHelper.isNullOrEmpty(this.header)) {
            this.header = "PS-Adobe-3.0 EPSF-3.0";
        }

    }

    public Image2 getBestImage() {
        ItemList<Image2> images = this.getImages();
        if (images.size() == 0) {
            // The fallback is a fresh render of the document; getImageSize and resolveDepth close
            // it through closeIfFallback.
            return this.getFallbackImage();
        } else {
            int width = 0;
            ItemList<Image2> operable = new ItemList();
            Iterator enumerator = images.getEnumerator();

            try {
                while (enumerator.hasNext()) {
                    Image2 image = (Image2) enumerator.next();
                    // An image is operable unless its memory usage differs from 32768 and its
                    // depth is at most 1. Until the first operable image appears, width tracks the
                    // widest image of any kind; the first operable one resets it to 0. Example: a
                    // 1-bit TIFF 200 wide then a 24-bit WMF 100 wide gives width 200, then 0, then
                    // 100, and the WMF is returned.
                    if (image.getMemoryUsage() != 32768L && image.getDepth() <= 1) {
                        if (operable.size() == 0 && width < image.getWidth()) {
                            width = image.getWidth();
                        }
                    } else {
                        if (operable.size() == 0) {
                            width = 0;
                        }

                        operable.addItem(image);
                        if (width < image.getWidth()) {
                            width = image.getWidth();
                        }
                    }
                }
            } finally {
                if (TypeHelper.IsInstance(enumerator, Disposable.class)) {
                    ((Disposable) enumerator).dispose();
                }

            }

            if (operable.size() == 1) {
                return operable.get_Item(0);
            } else {
                // With several operable images the widest of them wins; with none, the widest
                // image overall; ties go to the earliest in getImages order.
                ItemList<Image2> candidates = operable.size() > 1 ? operable : images;
                Iterator enumerator1 = candidates.getEnumerator();

                try {
                    while (enumerator1.hasNext()) {
                        Image2 image = (Image2) enumerator1.next();
                        if (image.getWidth() == width) {
                            return image;
                        }
                    }
                } finally {
                    if (TypeHelper.IsInstance(enumerator1, Disposable.class)) {
                        ((Disposable) enumerator1).dispose();
                    }

                }

                return null;
            }
        }
    }
}
