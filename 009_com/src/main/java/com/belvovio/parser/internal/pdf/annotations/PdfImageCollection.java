/*
 * Keeps the image XObjects of one resource dictionary and adds new ones to it. The constructor
 * puts each image entry into an ordered list and into a name map as the same object. Reading by
 * index or by name swaps that raw entry for an ImageResource on first use. Adding runs
 * addImageFromStream, then normalizeMetafile, then addImage, which picks a writer (DCT, JPX, Flate
 * or CCITT) by type code to fill a new stream object. It then either replaces the Nth image entry
 * or registers the object under a fresh "ImN" name, and attaches a Mask or SMask stream. The
 * static createImageObject builds a DCT image with an optional SMask without touching collection
 * state.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.render.devices.ImageDevice;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.codecs.MimeTypes;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.ContentStreamDict;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Bitmap;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Canvas;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Color2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Image;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Rectangle;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.SolidBrush;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.encoding.StreamEncoder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.factories.PdfObjectFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.CompressionFilter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.Compressor;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.FilterFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.FilterParams;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imagedocs.ImageConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imagedocs.ImageFormat;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imagedocs.TiffDirectory;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imageoptions.ImageLoadOptions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imageoptions.ImagesProduct;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imageoptions.TiffSaveOptions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imagestreams.StreamReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.ColorSpace2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.EncodedImage;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.ImageCodecs;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.ImageData;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.ImageFilter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.ImageFilterArray;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.MimeType;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.interop.StreamNativeEx;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Int32Extensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.InvalidValueException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.SequentialReadOnlyBuffer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfBoolean;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.PdfStreamObject;
import com.belvovio.parser.internal.c.a.pd.internal.strategy.FontRenderer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiff.TiffDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.utils.Operators;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpLookupException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.xobjects.ImageObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a collection of images in a PDF document.
 */
public final class PdfImageCollection implements Iterable<ImageResource> {

    /**
     * Receives the INFO-level log records written wherever an exception is caught below, whether
     * it is then rethrown as a PathException or dropped.
     */
    private static final Logger logger = LoggerFactory.getLogger(PdfImageCollection.class.getName());
    private Object lock = new Object();
    /**
     * Start point for nextImageName's search. It holds the index of the last generated name, not
     * the next free one, so the next search first re-checks that name.
     */
    private int nameCounter = 0;
    private static byte defaultImageByte = 40;
    /**
     * Owner of these images: it supplies the document for restriction checks and the catalog that
     * new stream objects and references are created in.
     */
    private FontSet page;
    /**
     * Dictionary scanned by the constructor and written to by addImage. When it is null, addImage
     * writes into the page's Resources/XObject dictionary, creating it if needed. ImageIterator
     * also passes it to its restriction checks.
     */
    private PdfDictionary resources;
    /**
     * Ordered image entries, read with 1-based public indexes. A slot holds either the wrapped
     * resource object or, once materialized, an ImageResource.
     */
    private Future2<Object> images;
    /**
     * Resource key to entry. Each value is the same instance stored in the matching list slot,
     * which the equality checks in findMatchingImageName rely on.
     */
    private ContentStreamDict<String, Object> imagesByName;

    /**
     * Gets the number of images in the collection.
     *
     * @return The number of images in the collection.
     */
    public int size() {
        // Counts every entry, including ones not yet turned into ImageResource objects.
        return this.images.size();
    }

    /**
     * Checks whether an image with the given name is present in the collection.
     *
     * @return True if the name is already used.
     */
    final boolean containsImageName(String imageName) {
        // Looks only at keys. nextImageName uses it so a generated name never overwrites an
        // existing resource entry.
        return imagesByName.containsKey(imageName);
    }

    /**
     * Returns an iterator for the collection.
     *
     * @return An iterator for the collection.
     */
    @Override
    public Iterator<ImageResource> iterator() {
        // The iterator reads the live list, so images added later are visible to it. The wrappers
        // it creates are not stored back into the collection.
        return new ImageIterator(this.images, this);
    }

    /**
     * Gets the image with specified index.
     *
     * @param index The index of the image.
     * @return The image object.
     */
    public ImageResource getImage(int index) {
        // The index is 1-based: valid values run from 1 to size().
        return this.findImageByIndex(index);
    }

    /**
     * Gets the image with specified name.
     *
     * @param name The name of the image.
     * @return The image object.
     */
    public ImageResource getImage(String name) {
        // Throws PathException when the name is unknown or maps to null.
        return this.findImageByName(name);
    }

    /**
     * Checks the 1-based range first: with 3 images, 0 and 4 both throw. A slot already holding an
     * ImageResource is returned as is. Otherwise the method finds the map key pointing at the same
     * entry, builds an ImageResource from the entry's resource dictionary, and stores it in the
     * slot and under that key. Both views then share one wrapper.
     */
    private ImageResource findImageByIndex(int index) {
        if ((index <= 0) || (index > this.images.size())) {
            throw new PathException("Invalid index: index should be in the range [1..n] where n equals to the images count.");
        }

        // The document-level check runs before any slot is read or replaced, so a failing check
        // leaves the collection unchanged.
        PdfDocument.checkRestriction((PdfDocument2) this.page.getDocument(), index);

        ImageResource image = Operators.as(this.images.get_Item(index - 1), ImageResource.class);
        if (image == null) {
            String matchingName = null;
            // Stops at the first key that matches the slot. If none matches, only the list slot is
            // replaced and the map keeps the raw entry.
            Iterator it = this.imagesByName.getEntries().keys();
            while (it.hasNext()) {
                String imageName = (String) it.next();
                matchingName = findMatchingImageName(index, imageName);
                if (matchingName != null) {
                    break;
                }
            }

            image = new ImageResource(Operators.as(this.images.get_Item(index - 1), PdfObject.class).getResourceDictionary(), this);
            this.images.set_Item(index - 1, image);
            if (matchingName != null) {
                this.imagesByName.put(matchingName, this.images.get_Item(index - 1));
            }

            return image;
        }

        return image;
    }

    /**
     * Decides whether the map value under name refers to the same image as list slot index
     * (1-based). When one side is an ImageResource, its source is compared instead of the wrapper,
     * so a raw ImageObject and a wrapper around it count as equal. The method returns name on a
     * match and null otherwise.
     */
    private String findMatchingImageName(int index, String name) {
        String matchingName = null;

        if (this.images.get_Item(index - 1) instanceof ImageObject) {
            if (this.imagesByName.get(name) instanceof ImageObject) {
                if (this.imagesByName.get(name).equals(this.images.get_Item(index - 1))) {
                    matchingName = name;
                }
            } else if (this.imagesByName.get(name) instanceof ImageResource) {
                if (((ImageResource) this.imagesByName.get(name)).source.equals(this.images.get_Item(index - 1))) {
                    matchingName = name;
                }
            }
        } else if (this.images.get_Item(index - 1) instanceof ImageResource) {
            if (this.imagesByName.get(name) instanceof ImageObject) {
                if (this.imagesByName.get(name).equals(((ImageResource) this.images.get_Item(index - 1)).source)) {
                    matchingName = name;
                }
            } else if (this.imagesByName.get(name) instanceof ImageResource) {
                if (((ImageResource) this.imagesByName.get(name)).source
                        .equals(((ImageResource) this.images.get_Item(index - 1)).source)) {
                    matchingName = name;
                }
            }
        } else {
            // Entries of neither type are compared directly with equals.
            if (this.imagesByName.get(name).equals(this.images.get_Item(index - 1))) {
                matchingName = name;
            }
        }

        return matchingName;
    }

    /**
     * Materializes lazily, like findImageByIndex, but stores the new wrapper only in the name map.
     * The list slot for the same image keeps its raw entry until it is read by index.
     */
    private ImageResource findImageByName(String name) {
        if (this.imagesByName.get(name) == null) {
            throw new PathException("Invalid image name");
        }

        ImageResource image = Operators.as(this.imagesByName.get(name), ImageResource.class);
        if (image == null) {
            // The document check runs only when a new wrapper must be built, not when a cached one
            // is returned.
            PdfDocument.checkElementCount((PdfDocument2) this.page.getDocument(), this.imagesByName);
            image = new ImageResource(Operators.as(this.imagesByName.get(name), PdfObject.class).getResourceDictionary(), this);
            this.imagesByName.put(name, image);
        }
        return image;
    }

    /**
     * Walks the resource keys in the dictionary's iteration order, so public indexes follow that
     * order. Each entry that passes ImageResource.isImage is wrapped with PdfObjectFactory.wrap,
     * appended to the list, and mapped under its key.
     */
    PdfImageCollection(FontSet page, PdfDictionary resources) {
        this.page = page;
        this.resources = resources;
        this.images = new Future2<Object>();
        this.imagesByName = new ContentStreamDict<String, Object>();
        ContentStreamDict<String, PdfReference> sizes = new ContentStreamDict<String, PdfReference>();

        // With null resources both collections start empty, and addImage later targets the page's
        // own Resources/XObject dictionary.
        if (resources != null) {
            Iterator iterator = resources.getEntries().keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                PdfObject resourceObject = resources.getObject(key);
                if (ImageResource.isImage(resourceObject)) {
                    images.addItem(PdfObjectFactory.wrap(resourceObject.getResourceDictionary()));
                    // Stores the list's own instance, not a second wrap, so list and map stay in
                    // step for identity and equality checks.
                    imagesByName.addItem(key, images.get_Item(images.size() - 1));
                    sizes.addItem(key, resourceObject.getStreamRef());
                }
            }
        }
    }

    /**
     * The value passed here is forwarded unchanged as the compression argument of
     * createImageObject.
     */
    PdfContentStream buildImageObject(Stream stream, int bitsPerComponent, PdfCatalog catalog) {
        return PdfImageCollection.createImageObject(stream, bitsPerComponent, catalog);
    }

    /**
     * Decodes the caller's stream and records whether the pixel format has alpha. Unless the image
     * is raw-coded in one of five listed formats, it re-encodes it as JPEG into a memory stream.
     * The resulting bytes are wrapped as a DCTDecode image stream, and when alpha was present a
     * Flate-compressed SMask is attached. The caller's stream is read and rewound but not closed.
     */
    static PdfContentStream createImageObject(Stream stream, int compression, PdfCatalog catalog) {
        Image image = null;
        Stream sourceStream;
        byte[] alphaOpacity = null;
        int colorSpaceFormat = 0;
        int height = 0;
        int imageWidth = 0;

        // Receives the re-encoded JPEG bytes when the image has to be re-encoded.
        sourceStream = new MemoryStream();

        try {
            // Rewinding after the decode lets the stream be wrapped from its first byte later.
            image = Image.load(stream);
            stream.seek(0L, 0);
        } catch (RuntimeException e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new PathException(StringExtensions.format("Invalid image stream ({0})", new Object[]{e.getMessage()}));
        }

        colorSpaceFormat = image.getFormat();
        boolean hasAlphaChannel = Image.hasAlpha(colorSpaceFormat);
        Image sourceImage = image;

        // Alpha is taken from the original decoded image, before image may be replaced by a JPEG
        // re-encoded copy.
        if (hasAlphaChannel) {
            alphaOpacity = readAlphaChannel(image);
        }

        boolean isKnownColorFormat = false;
        // Only these five format codes count as known. Any other format is converted before
        // encoding.
        switch (colorSpaceFormat) {
            case 137224:
            case 198659:
            case 1052676:
            case 1060876:
            case 2498570:
                isKnownColorFormat = true;
                break;
            default:
                break;
        }

        // A raw-coded image in a known format skips re-encoding. A non-raw image in a known format
        // is saved as JPEG directly. An unknown format is first round-tripped through the JPEG
        // codec.
        if (!ImageCodecs.getRaw().equals(image.getCodec()) || !isKnownColorFormat) {
            if (!isKnownColorFormat) {
                image = convertImageFormat(image, ImageCodecs.getJpeg());
            }

            MimeType jpegType = MimeTypes.parse("image/jpeg");
            ColorSpace2 colorSpace = ColorSpace2.defaultColorSpace;
            ImageFilterArray filter = new ImageFilterArray(1);
            // The single filter entry carries the caller's compression value into the JPEG save.
            filter.getItems()[0] = new ImageFilter(colorSpace, compression);

            image.save(sourceStream, jpegType, filter);
            image.dispose();

            // Reloading the encoded bytes gives the format and size of what will actually be
            // embedded. The rewind lets the encoder read from the start.
            image = Image.load(sourceStream);
            sourceStream.seek(0L, 0);

            // From here the image stream wraps the re-encoded bytes instead of the caller's data.
            stream = sourceStream;
        }

        // The format is re-read because re-encoding may have changed it. This value, not the
        // original one, picks the color space.
        colorSpaceFormat = image.getFormat();

        imageWidth = image.getWidth();
        height = image.getHeight();
        // Only width, height and format are needed afterwards, so the decoded image is released
        // before the stream object is built.
        image.dispose();
        FilterParams dctFilterParams = FilterFactory.create(0);
        PdfDictionary2 dctDictionary = new PdfDictionary2(catalog);
        StreamEncoder dctStreamEncoder = new StreamEncoder(dctFilterParams, dctDictionary, stream);
        PdfContentStream imageObject = new PdfStreamObject(catalog, dctStreamEncoder);
        String colorSpace = null;
        int bitsPerComponent = 0;
        // One-element arrays serve as out-parameters for the color space name and the bit depth.
        String[] colorSpaceHolder = {colorSpace};
        int[] bitsPerComponentHolder = {bitsPerComponent};

        resolveDecodeColorSpace(colorSpaceFormat, colorSpaceHolder, bitsPerComponentHolder);
        colorSpace = colorSpaceHolder[0];
        bitsPerComponent = bitsPerComponentHolder[0];
        setImageAttributes(imageObject, "DCTDecode", colorSpace, bitsPerComponent, imageWidth, height);

        // One alpha byte per pixel (a 10×4 image gives 40 bytes) is Flate-compressed into its own
        // stream. That stream is referenced from the image as SMask and described as an 8-bit
        // DeviceGray image of the same size.
        if (hasAlphaChannel) {
            FilterParams flateFilterParams = FilterFactory.create(2);
            PdfDictionary2 flateDictionary = new PdfDictionary2(catalog);
            PdfContentStream smaskImage = new PdfStreamObject(Operators.as(catalog, PdfCatalog.class));

            CompressionFilter flateFilter = Compressor.create(2);
            byte[] alphaBytes = flateFilter.compress(alphaOpacity, flateDictionary);
            smaskImage.getWriter().write(flateFilterParams, flateDictionary, new MemoryStream(alphaBytes));

            imageObject.set("SMask", PdfObjectFactory.createReference(catalog, catalog.getDocument()
                    .getObjectNumbers(), 0, smaskImage));
            setImageAttributesShort(smaskImage, "DeviceGray", 8, imageWidth, height);
        }
        return imageObject;
    }

    /**
     * Decodes the stream once for its size and hands that image back through imageHolder. It then
     * loads the same bytes as an ImageDocument, converts them into a new same-sized document with
     * the default ImageFormat, and saves the result into a memory stream. That stream is written
     * as a JPXDecode, 8-bit DeviceRGB image.
     */
    private void writeJpeg2000Image(Stream stream, PdfCatalog catalog, PdfContentStream imageObject, Image[] imageHolder) {
        MemoryStream jpegStream = new MemoryStream();
        Image image;
        try {
            image = loadImageStream(stream);
            // Rewound so that ImageDocument.load reads the whole stream again from the start.
            stream.seek(0L, 0);
        } catch (RuntimeException e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new PathException(StringExtensions.format("Invalid image stream ({0})", new Object[]{e.getMessage()}));
        }

        // addImage later reads this image to decide whether a Mask or SMask stream is needed.
        imageHolder[0] = image;
        ImageLoadOptions loadOptions = new ImageLoadOptions();
        // The load options used to create the destination document get a reader over a new, empty
        // memory stream.
        loadOptions.setSource(new StreamReader(new MemoryStream().toInputStream(), true));

        ImageDocument sourceDocument = ImageDocument.load(stream.toInputStream());
        // Nested try/finally blocks dispose both documents even when rendering, conversion or
        // saving throws. The destination is disposed before the source.
        try {
            FontRenderer.renderDefault(sourceDocument);
            ImageDocument destinationDocument = ImageDocument.create(loadOptions, image.getWidth(), image.getHeight());
            try {
                FontRenderer.renderDefault(destinationDocument);
                ImageConverter imageConverter = new ImageConverter(destinationDocument);
                imageConverter.setFormat(ImageFormat.createDefault());
                imageConverter.convert(sourceDocument, destinationDocument.getImageData());

                destinationDocument.save(jpegStream.toOutputStream());
                jpegStream.seek(0L, 0);
            } finally {
                if (destinationDocument != null) {
                    destinationDocument.dispose();
                }
            }
        } finally {
            if (sourceDocument != null) {
                sourceDocument.dispose();
            }
        }

        FilterParams jpxFilterParams = FilterFactory.create(9);
        PdfDictionary2 dctDictionary = new PdfDictionary2(catalog);
        imageObject.getWriter().write(jpxFilterParams, dctDictionary, jpegStream);
        // Width and height come from the first decode of the input, not from the converted
        // document.
        setImageAttributes(imageObject, "JPXDecode", "DeviceRGB", 8, image.getWidth(), image.getHeight());
    }

    /**
     * When sourceStream is given, it is decoded instead of stream. Every pixel is packed as three
     * RGB bytes in row-major order, and the buffer is Flate-compressed and written as a
     * FlateDecode, 8-bit DeviceRGB image. imageHolder is not filled here, so addImage skips its
     * Mask/SMask step on this path.
     */
    private void writeFlateImage(Stream stream, PdfCatalog catalog, PdfContentStream imageObject, int compression, Image[] imageHolder, Stream sourceStream) {
        Image image;
        if (sourceStream != null) {
            stream = sourceStream;
        }
        try {
            image = loadImageStream(stream);
        } catch (RuntimeException e) {
            throw new PathException(StringExtensions.format("Invalid image stream ({0})", new Object[]{e.getMessage()}));
        }

        FilterParams ccitstParams = FilterFactory.create(0);
        PdfDictionary2 dctDictionary = new PdfDictionary2(Operators.as(catalog, PdfCatalog.class));
        CompressionFilter flateFilter = Compressor.create(2);

        int width = image.getWidth();
        int height = image.getHeight();
        // Three bytes per pixel: a 2×2 image needs 12 bytes, and pixel (1,1) starts at 3·1·2 + 3 =
        // 9.
        byte[] byteBuf = new byte[3 * width * height];

        int i = 0;
        for (int y = 0; y < height; y++) {
            int index = 3 * y * width;
            for (int x = 0; x < width; x++) {
                // The image is cast to Bitmap for per-pixel reads, and the ARGB value is widened
                // as unsigned.
                long argb = ((Bitmap) image).getPixel(x, y).getArgb() & 0xFFFFFFFFL;

                // For ARGB 0xFF112233 the bytes written are 0x11, 0x22 and 0x33. Alpha is dropped.
                byteBuf[index] = (byte) (int) ((argb & 0xFFFFFFFFL) >> 16 & 0xFFFFFFFFL);
                byteBuf[index + 1] = (byte) (int) ((argb & 0xFFFFFFFFL) >> 8 & 0xFFFFFFFFL);
                byteBuf[index + 2] = (byte) (int) argb;
                ++i;
                index += 3;
            }
        }

        // The same dictionary is passed to the compressor and then to the writer along with the
        // compressed bytes.
        byte[] flateOutput = flateFilter.compress(byteBuf, dctDictionary);
        imageObject.getWriter().write(ccitstParams, dctDictionary, new MemoryStream(flateOutput));
        setImageAttributes(imageObject, "FlateDecode", "DeviceRGB", 8, image.getWidth(), image.getHeight());
    }

    /**
     * With a sourceStream, its bytes are written unchanged as the DCT data. Otherwise the decoded
     * image is saved as JPEG into a memory stream first. Either way, the written bytes are then
     * decoded again to pick the ColorSpace and BitsPerComponent entries.
     */
    private void writeJpegImage(Stream stream, PdfCatalog catalog, PdfContentStream imageObject, int compression, Image[] imageHolder, Stream sourceStream) {
        Image image;

        try {
            // Rewound first because normalizeMetafile or an earlier reader may have moved the
            // position.
            stream.seek(0L, 0);
            image = loadImageStream(stream);
        } catch (RuntimeException e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new PathException(StringExtensions.format("Invalid image stream ({0})", new Object[]{e.getMessage()}));
        }

        // Set before any conversion, so addImage later inspects the image as originally decoded.
        imageHolder[0] = image;
        boolean needsFormatConversion = false;
        Image imageToEncode = null;
        Stream jpegStream = new MemoryStream();
        if (sourceStream != null) {
            jpegStream = sourceStream;
        } else {
            // Converts only when the codec is not raw and the format is outside the five known
            // codes. createImageObject converts on an unknown format whatever the codec.
            if (!image.getCodec().equals(ImageCodecs.getRaw()) && (image.getFormat() != 1052676)
                    && (image.getFormat() != 137224) && (image.getFormat() != 1060876)
                    && (image.getFormat() != 2498570) && (image.getFormat() != 198659)) {
                image = convertImageFormat(image, ImageCodecs.getJpeg());
            }

            ColorSpace2 colorSpace = ColorSpace2.defaultColorSpace;
            ImageFilterArray filter = new ImageFilterArray(1);
            filter.getItems()[0] = new ImageFilter(colorSpace, compression);
            MimeType mimeType = MimeTypes.parse("image/jpeg");
            try {
                // If the JPEG save throws, the partial output is discarded. The image is decoded
                // again, forced through JPEG conversion, and saved once more. A second failure
                // propagates to the caller.
                image.save(jpegStream, mimeType, filter);
            } catch (RuntimeException e) {
                jpegStream = new MemoryStream();

                image = loadImageStream(stream);
                imageHolder[0] = image;
                image = convertImageFormat(image, ImageCodecs.getJpeg());
                image.save(jpegStream, mimeType, filter);
            }
        }

        FilterParams jpegFilterParams = FilterFactory.create(8);

        PdfDictionary2 dctDictionary = new PdfDictionary2(Operators.as(catalog, PdfCatalog.class));
        imageObject.getWriter().write(jpegFilterParams, dctDictionary, jpegStream);

        // Rewound so that the bytes just written can be decoded to read their format and size.
        jpegStream.seek(0L, 0);
        try {
            image = loadImageStream(jpegStream);
            jpegStream.seek(0L, 0);

            String colorSpace = null;
            int bitsPerComponent = 0;
            String[] colorSpaceHolder = {colorSpace};
            int[] bitsPerComponentHolder = {bitsPerComponent};
            // Uses resolveColorSpace, which knows a CMYK format code, rather than the decode
            // variant used by createImageObject.
            resolveColorSpace(image.getFormat(), colorSpaceHolder, bitsPerComponentHolder);
            colorSpace = colorSpaceHolder[0];
            bitsPerComponent = bitsPerComponentHolder[0];
            setImageAttributes(imageObject, "DCTDecode", colorSpace, bitsPerComponent, image.getWidth(), image.getHeight());
        } finally {
            image.dispose();
            jpegStream.seek(0L, 0);
        }
    }

    /**
     * Turns a format code into a PDF color space name and bit depth through the out-arrays. Codes
     * not listed fall back to DeviceRGB at 8 bits. Unlike resolveDecodeColorSpace, this map has a
     * DeviceCMYK entry and no 8-bit gray entry.
     */
    private static void resolveColorSpace(int colorSpaceFormat, String[] colorSpaceHolder, int[] bitsPerComponentHolder) {
        switch (colorSpaceFormat) {
            case 8207:
                colorSpaceHolder[0] = "DeviceCMYK";
                bitsPerComponentHolder[0] = 8;
                break;
            case 137224:
                colorSpaceHolder[0] = "DeviceRGB";
                bitsPerComponentHolder[0] = 8;
                break;
            case 139273:
                colorSpaceHolder[0] = "DeviceRGB";
                bitsPerComponentHolder[0] = 8;
                break;
            case 1052676:
                colorSpaceHolder[0] = "DeviceGray";
                bitsPerComponentHolder[0] = 16;
                break;
            case 1060876:
                colorSpaceHolder[0] = "DeviceRGB";
                bitsPerComponentHolder[0] = 16;
                break;
            default:
                colorSpaceHolder[0] = "DeviceRGB";
                bitsPerComponentHolder[0] = 8;
        }
    }

    /**
     * Same out-parameter scheme for createImageObject. Of its four listed codes one gives 8-bit
     * gray, and everything unlisted becomes 8-bit DeviceRGB.
     */
    private static void resolveDecodeColorSpace(int colorSpaceFormat, String[] colorSpaceHolder, int[] bitsPerComponentHolder) {
        switch (colorSpaceFormat) {
            case 137224:
                colorSpaceHolder[0] = "DeviceRGB";
                bitsPerComponentHolder[0] = 8;
                break;
            case 198659:
                colorSpaceHolder[0] = "DeviceGray";
                bitsPerComponentHolder[0] = 8;
                break;
            case 1052676:
                colorSpaceHolder[0] = "DeviceGray";
                bitsPerComponentHolder[0] = 16;
                break;
            case 1060876:
                colorSpaceHolder[0] = "DeviceRGB";
                bitsPerComponentHolder[0] = 16;
                break;
            default:
                colorSpaceHolder[0] = "DeviceRGB";
                bitsPerComponentHolder[0] = 8;
        }
    }

    /**
     * Saves the image with the given codec into a memory stream and decodes that stream into a new
     * Image. The input image is not disposed here.
     */
    private static Image convertImageFormat(Image image, ImageCodecs imageFilter) {
        MemoryStream stream = new MemoryStream();
        image.save(stream, imageFilter);
        return Image.load(stream);
    }

    /**
     * Loads the stream as a TIFF document and re-saves it with compression option 4 and a single
     * strip. It then copies that strip's raw bytes out by its first offset and byte count and
     * writes them as a 1-bit DeviceGray CCITTFaxDecode image. The stream is rewound first because
     * it may already have been read.
     */
    private void writeCcittImage(Stream stream, PdfCatalog catalog, PdfContentStream imageObject) {
        stream.setPosition(0L);
        ImageDocument fontDocument = TiffMetadata.load(stream.toInputStream());
        FontRenderer.renderDefault(fontDocument);

        ((PdfDocument2) catalog.getDocument().getPages()).handleEvent(fontDocument);

        TiffSaveOptions tiffOptions = new TiffSaveOptions(6);
        tiffOptions.setCompression(4);
        tiffOptions.setSampleFormat(new int[] {1});
        // Rows per strip is set to the largest unsigned 32-bit value together with a strip count
        // of one. The code below then reads only the first entry of the offset and byte-count
        // tags.
        tiffOptions.setRowsPerStrip(4294967295L);
        tiffOptions.setStripCount(1L);

        byte[] result = null;
        MemoryStream memoryStream = new MemoryStream();
        try {
            fontDocument.save(memoryStream.toOutputStream(), tiffOptions);
            memoryStream.seek(0L, 0);
            TiffDocument tiff = (TiffDocument) ImageDocument.load(memoryStream.toInputStream());
            FontRenderer.renderDefault(tiff);
            long dataOffset = tiff.getIfd().getTags().getOffsets()[0];
            long dataSize = tiff.getIfd().getTags().getByteCounts()[0];

            // The array is sized from the strip's byte count before seeking to the strip offset
            // and reading that many bytes.
            result = new byte[(int) Operators.castLong(dataSize, 10)];
            tiff.getData().getStream().seek(dataOffset, 0);
            tiff.getData().getInputStream().read(result, 0, Operators.castToInt(Long.valueOf(dataSize), 10));
        } catch (IOException e) {
            logger.log(Level.INFO, "Exception occur, something is wrong.", e);
        } finally {
            // The temporary TIFF buffer is disposed on every path out of the try block.
            if (memoryStream != null) {
                memoryStream.dispose();
            }
        }

        FilterParams flateFilterParams = FilterFactory.create(0);
        PdfDictionary2 dctDictionary = new PdfDictionary2(Operators.as(catalog, PdfCatalog.class));
        Stream filteredStream = new MemoryStream(result);
        imageObject.getWriter().write(flateFilterParams, dctDictionary, filteredStream);
        // Width and height come from the loaded document, not from the re-saved TIFF.
        setImageAttributes(imageObject, "CCITTFaxDecode", "DeviceGray", 1, fontDocument.getWidth(), fontDocument.getHeight());

        PdfDictionary2 filterParams = new PdfDictionary2(catalog);
        filterParams.put("Columns", new PdfNumber(fontDocument.getWidth()));
        filterParams.put("Rows", new PdfNumber(fontDocument.getHeight()));
        // In the PDF CCITTFaxDecode parameters, a K of -1 selects pure two-dimensional (Group 4)
        // coding, and BlackIs1 false makes 0 bits black.
        filterParams.put("K", new PdfNumber(-1.0));
        filterParams.put("BlackIs1", new PdfBoolean(false));
        imageObject.put("DecodeParms", filterParams);
    }

    /**
     * Writes the common image XObject entries with put. ColorSpace is written only when colorMode
     * is non-null, which lets writeImageMask pass null for a stencil mask.
     */
    private static void setImageAttributes(PdfContentStream stream, String filter, String colorMode, int bitPerPixel, int width, int height) {
        stream.put("Type", new PdfName("XObject"));
        stream.put("Subtype", new PdfName("Image"));
        stream.put("Filter", new PdfName(filter));
        stream.put("Width", new PdfNumber(width));
        stream.put("Height", new PdfNumber(height));
        stream.put("BitsPerComponent", new PdfNumber(bitPerPixel));
        if (colorMode != null) {
            stream.put("ColorSpace", new PdfName(colorMode));
        }
    }

    /**
     * Uses set rather than put and writes no Filter entry. It describes the SMask streams built in
     * createImageObject and addImage.
     */
    private static void setImageAttributesShort(PdfContentStream pdfObject, String colorSpace, int bitsPerComponent, int width, int height) {
        pdfObject.set("BitsPerComponent", new PdfNumber(bitsPerComponent));
        pdfObject.set("ColorSpace", new PdfName(colorSpace));
        pdfObject.set("Width", new PdfNumber(width));
        pdfObject.set("Height", new PdfNumber(height));
        pdfObject.set("Type", new PdfName("XObject"));
        pdfObject.set("Subtype", new PdfName("Image"));
    }

    /**
     * Builds a 1-bit stencil mask from a TIFF source and reports whether it did. Non-TIFF data, an
     * XmpLookupException while loading, or a document that is not a TiffDirectory all return
     * false, and imageObject is left untouched. Otherwise the TIFF is re-saved as a single strip,
     * and the strip bytes are written as a CCITTFaxDecode image flagged ImageMask.
     */
    static boolean writeImageMask(Stream stream, PdfCatalog catalog, ImageMaskOptions options, PdfContentStream imageObject) {
        stream.setPosition(0L);
        if (!TiffMetadata.isTiff(stream.toInputStream())) {
            return false;
        }

        stream.seek(0L, 0);
        ImageDocument fontDocument;
        try {
            fontDocument = TiffMetadata.load(stream.toInputStream());
            FontRenderer.renderDefault(fontDocument);
        } catch (XmpLookupException e) {
            return false;
        }

        TiffDirectory directory = Operators.as(fontDocument, TiffDirectory.class);
        if (directory == null)
            return false;

        MemoryStream memoryStream = new MemoryStream();
        TiffSaveOptions tiffOptions = new TiffSaveOptions(6);
        tiffOptions.setCompression(4);
        tiffOptions.setSampleFormat(new int[] {1});
        tiffOptions.setRowsPerStrip(4294967295L);
        tiffOptions.setStripCount(1L);

        // Mode 1 uses the alternate byte (-16) as the fill byte. Mode 2, the only other value
        // setMode accepts, uses the default byte (-106).
        directory.setFillByte(options.getMode() == 1 ? options.getAlternateByte() : options.getDefaultByte());
        fontDocument.save(memoryStream.toOutputStream(), tiffOptions);
        memoryStream.seek(0L, 0);

        TiffDocument tiff = (TiffDocument) TiffMetadata.load(memoryStream.toInputStream());

        long dataOffset = tiff.getIfd().getTags().getOffsets()[0];
        long dataSize = tiff.getIfd().getTags().getByteCounts()[0];

        // Uses a plain int cast of the byte count, where writeCcittImage goes through
        // Operators.castLong.
        byte[] result = new byte[(int) dataSize];
        tiff.getData().getStream().seek(dataOffset, 0);
        try {
            tiff.getData().getInputStream().read(result, 0, (int) dataSize);
        } catch (IOException e) {
            logger.log(Level.INFO, "Exception occur", e);
        }

        FilterParams flateFilterParams = FilterFactory.create(0);
        PdfDictionary2 dctDictionary = new PdfDictionary2(Operators.as(catalog, PdfCatalog.class));
        Stream filteredStream = new MemoryStream(result);
        imageObject.getWriter().write(flateFilterParams, dctDictionary, filteredStream);
        setImageAttributes(imageObject, "CCITTFaxDecode", null, 1, fontDocument.getWidth(), fontDocument.getHeight());
        // ImageMask true marks the stream as a stencil mask, which is why no ColorSpace was
        // written.
        imageObject.set("ImageMask", new PdfBoolean(true));

        PdfDictionary2 filterParams = new PdfDictionary2(catalog);
        // Columns and Rows come from the re-saved TIFF, while Width and Height above come from the
        // original document.
        filterParams.put("Columns", new PdfNumber(tiff.getWidth()));
        filterParams.put("Rows", new PdfNumber(tiff.getHeight()));
        filterParams.put("K", new PdfNumber(-1.0));
        filterParams.put("BlackIs1", new PdfBoolean(false));
        imageObject.put("DecodeParms", filterParams);
        return true;
    }

    /**
     * Accepts only a non-null, readable stream and throws PathException otherwise. It always
     * passes mode 1 and drops the generated name, returning just the reference.
     */
    private PdfReference addImage(int resourceIndex, Stream stream, int compression, boolean createMask, int imageType, boolean isMask, Stream source) {
        if ((stream != null) && stream.canRead()) {
            String[] imageNameHolder = {null};
            PdfReference image = addImage(resourceIndex, stream, compression, createMask, imageType, (byte) 1, isMask, imageNameHolder, source);
            String name = imageNameHolder[0];
            return image;
        }
        throw new PathException("Invalid image stream");
    }

    /**
     * Same as the full overload with no separate source stream.
     */
    private PdfReference addImage(int resourceIndex, Stream stream, int compression, boolean createMask, int imageType, byte imageMode, boolean isMask, String[] namerHolder) {
        return addImage(resourceIndex, stream, compression, createMask, imageType, imageMode, isMask, namerHolder, null);
    }

    /**
     * Fills a new stream object with the writer chosen by createMask or imageType. It then places
     * the object into the target resource dictionary and keeps the list and map in step. If the
     * writer handed back a decoded image, it attaches a Mask or SMask. namerHolder receives the
     * generated or replaced key, or null when no new name was assigned.
     */
    private PdfReference addImage(int resourceIndex, Stream stream, int compression, boolean createMask, int imageType, byte imageMode, boolean isMask, String[] namerHolder, Stream source) {
        // Cleared up front so that callers see null on the paths that do not assign a name.
        namerHolder[0] = null;
        PdfDictionary resourceDictionary = null;
        Image[] resultImageRef = new Image[1];
        PdfCatalog catalog = Operators.as(this.page.getCatalog(), PdfCatalog.class);
        PdfContentStream imageObject = new PdfStreamObject(catalog);
        // createMask forces the CCITT writer whatever the imageType. The holder stays empty, so
        // the Mask/SMask step is skipped.
        if (createMask) {
            writeCcittImage(stream, catalog, imageObject);
        } else {
            Image[] imageHolder = resultImageRef;
            // Type 0 selects JPX, 2 Flate, 3 CCITT, and any other value the JPEG/DCT writer.
            // addImageFromStream's default of 1 falls into the JPEG branch.
            switch (imageType) {
                case 0:
                    writeJpeg2000Image(stream, catalog, imageObject, imageHolder);
                    break;
                case 2:
                    Stream sourceStream = source;
                    writeFlateImage(stream, catalog, imageObject, compression, imageHolder, sourceStream);
                    break;
                case 3:
                    writeCcittImage(stream, catalog, imageObject);
                    break;
                default:
                    Stream sourceStream1 = source;
                    writeJpegImage(stream, catalog, imageObject, compression, imageHolder, sourceStream1);
                    break;
            }
            resultImageRef = imageHolder;
        }
        PdfReference imageReference = null;

        // New images go into the collection's own dictionary. Only when that is null is the page's
        // Resources/XObject dictionary used, with both levels created on demand.
        resourceDictionary = this.resources;
        PdfDictionary pageDictionary = Operators.as(catalog, PdfObject.class).getDictionary();
        if (resourceDictionary == null) {
            if (!pageDictionary.containsKey("Resources")) {
                pageDictionary.put("Resources", new PdfDictionary2(catalog));
            }
            PdfDictionary pageResources = pageDictionary.get("Resources").getDictionary();
            if (!pageResources.containsKey("XObject")) {
                pageResources.put("XObject", new PdfDictionary2(catalog));
            }
            resourceDictionary = Operators.as(pageResources.get("XObject"), PdfDictionary.class);
        }

        // With a 1-based resourceIndex, the Nth entry whose dictionary Subtype is Image is
        // replaced. For keys Fm0 (a form), Im0 and Im1, index 2 selects Im1. If no entry matches,
        // nothing is registered and null is returned.
        if (resourceIndex != -1) {
            if (resourceDictionary != null) {
                int count = 0;
                Iterator iterator = resourceDictionary.getEntries().keys();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    PdfDictionary value = resourceDictionary.get(key).getDictionary();
                    if ((value != null) && "Image".equals(value.get("Subtype").toString()) && (++count == resourceIndex)) {
                        PdfReference existingImageRef = resourceDictionary.get(key).getStreamRef();
                        // The first replacement of an unprocessed entry builds the reference from
                        // the existing reference's stream content and marks that reference
                        // processed, leaving the key and namerHolder as they were. A later
                        // replacement gets a fresh object number, is stored under the same key,
                        // and reports that key.
                        if (!existingImageRef.isProcessed()) {
                            imageReference = PdfObjectFactory.createReference(catalog, existingImageRef.getStreamContent(), 0, imageObject);
                            existingImageRef.setProcessed(true);
                        } else {
                            imageReference = PdfObjectFactory.createReference(catalog, catalog.getDocument().getObjectNumbers(), 0, imageObject);
                            resourceDictionary.set(key, imageReference);
                            namerHolder[0] = key;
                        }

                        // The list slot and the map entry are both reset to the dictionary's
                        // current value, dropping any ImageResource wrapper created earlier for
                        // this image.
                        this.images.set_Item(resourceIndex - 1, resourceDictionary.get(key));
                        this.imagesByName.put(key, this.images.get_Item(resourceIndex - 1));
                        break;
                    }
                }
            }
        } else {
            // The append path takes a fresh object number and a fresh "ImN" key. The key is also
            // stored as the image's Name entry, then appended to the list and map as one shared
            // instance.
            imageReference = PdfObjectFactory.createReference(catalog, catalog.getDocument().getObjectNumbers(), 0, imageObject);
            String imageName = nextImageName();
            imageReference.getResourceDictionary().set("Name", new PdfName(imageName));

            resourceDictionary.put(imageName, imageReference);
            this.images.addItem(resourceDictionary.get(imageName));
            this.imagesByName.addItem(imageName, this.images.get_Item(this.images.size() - 1));
            namerHolder[0] = imageName;
        }

        // Only the JPX and JPEG writers fill the holder. After the Flate or CCITT writers it is
        // null, and no mask is added.
        Image image = resultImageRef[0];
        if (image != null) {
            boolean maskCreated = false;
            // A mask is attempted only when requested and the image has no alpha. writeImageMask
            // returns false for non-TIFF input, and the alpha check below then applies.
            if ((isMask) && (!Image.hasAlpha(image.getFormat()))) {
                PdfContentStream maskImage = new PdfStreamObject(catalog);
                ImageMaskOptions options = new ImageMaskOptions();
                options.setMode(imageMode);
                maskCreated = writeImageMask(stream, catalog, options, maskImage);

                if (maskCreated) {
                    imageObject.set("Mask", PdfObjectFactory.createReference(catalog, catalog.getDocument()
                            .getObjectNumbers(), 0, maskImage));

                    PdfArray maskDecode = new PdfNewArray(catalog);
                    // Mode 2 gives a Decode array of [1 0] and any other mode [0 1]. The overloads
                    // shown pass mode 1, so the array is [0 1].
                    maskDecode.add(new PdfNumber((imageMode == 2) ? 1.0 : 0.0d));
                    maskDecode.add(new PdfNumber((imageMode == 2) ? 0.0 : 1.0d));
                    maskImage.set("Decode", maskDecode);
                }
            }

            // An image with alpha gets an SMask only when no stencil Mask was attached. Its
            // per-pixel alpha is stored as compressed 8-bit gray of the same size.
            if ((!maskCreated) && (Image.hasAlpha(image.getFormat()))) {
                PdfContentStream smaskImage = new PdfStreamObject(catalog);
                byte[] alphaOpacity = readAlphaChannel(image);

                FilterParams flateFilterParams = FilterFactory.create(2);
                PdfDictionary2 flateDictionary = new PdfDictionary2(catalog);
                CompressionFilter flateFilter = Compressor.create(2);
                byte[] outputArray = flateFilter.compress(alphaOpacity, flateDictionary);

                smaskImage.getWriter().write(flateFilterParams, flateDictionary, new MemoryStream(outputArray));
                imageObject.set("SMask", PdfObjectFactory.createReference(catalog, catalog.getDocument()
                        .getObjectNumbers(), 0, smaskImage));
                setImageAttributesShort(smaskImage, "DeviceGray", 8, image.getWidth(), image.getHeight());
            }
        }
        return imageReference;
    }

    /**
     * Tries a plain decode first. On PathException the stream is treated as a metafile: it is
     * converted into a temporary hidden-annotation document, page 1 is rendered in grayscale, and
     * that raster is decoded, with the document always disposed. On IllegalArgumentException the
     * data is reloaded as an ImageDocument, re-saved with ImagesProduct, and decoded from those
     * bytes. Any other exception propagates.
     */
    private static Image loadImageStream(Stream stream) {
        Image result;

        try {
            result = Image.load(stream);
        } catch (PathException e) {
            PdfDocument doc = new PdfDocument();
            try {
                GraphicsAnnotation metafileAnnotation = new GraphicsAnnotation();
                metafileAnnotation.setHidden(true);
                metafileAnnotation.setFlags(1);

                // Rewound because the failed decode may have consumed part of the stream.
                stream.setPosition(0L);
                MetafileConverter.convert(stream, doc, metafileAnnotation);
                MemoryStream imageStream = new MemoryStream();
                ImageDevice imageDevice = new ImageDevice();
                imageDevice.setGrayscale(true);
                imageDevice.render(doc.getPages().getPage(1), imageStream);

                imageStream.setPosition(0L);
                result = Image.load(imageStream);
            } finally {
                if (doc != null) {
                    doc.dispose();
                }
            }

        } catch (IllegalArgumentException e) {
            // Rewound here too before the second reader runs.
            stream.setPosition(0L);
            ImageDocument loadedImage = ImageDocument.load(stream.toInputStream());

            // stream preparation
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            loadedImage.save(outputStream, new ImagesProduct());

            return Image.load(new MemoryStream(outputStream.toByteArray()));
        }

        return result;
    }

    /**
     * Fixes mode 1 and passes false for the post-processing mask flag. This overload's isMask
     * argument goes into the createMask slot, which selects the CCITT writer.
     */
    private PdfReference addImage(int index,
                                  Stream stream,
                                  int compression,
                                  boolean isMask,
                                  int scheme,
                                  String[] name) {
        return this.addImage(index, stream, compression, isMask, scheme, (byte) 1, false, name);
    }

    /**
     * Adds an image from image stream.
     *
     * @param isMask The value indicating whether the image is mask or not.
     * @param name   The value of new image name in the collection.
     * @return The {@link PdfReference} object.
     */
    PdfReference addImageFromStream(Stream stream, boolean isMask, String[] name) {
        // Uses a compression value of 100.
        return addImageFromStream(stream, 100, isMask, name);
    }

    /**
     * Returns null for null and an empty stream unchanged. Any other stream is decoded, drawn onto
     * a new bitmap of the same size that was first filled with the default color, and saved with
     * the raw codec into a new memory stream, which replaces the input. If decoding or drawing
     * throws, the failure is logged and the original stream is returned rewound.
     */
    static Stream normalizeMetafile(Stream stream) {
        if (stream == null)
            return null;
        if (stream.getLength() == 0L) {
            return stream;
        }
        try {
            stream.seek(0L, 0);
            stream.seek(0L, 0);

            EncodedImage fontImage = new EncodedImage(stream);
            Bitmap bitmap = new Bitmap(fontImage.getWidth(), fontImage.getHeight());
            Canvas canvas = Canvas.fromBitmap(bitmap);
            // The background fill is done before drawImage, so the drawn image lands on a solid
            // base.
            canvas.fillRectangle(new SolidBrush(Color2.getDefault().toArgb()), new Rectangle(0, 0, fontImage.getWidth(),
                    fontImage.getHeight()));

            Rectangle imageSizeRectangle = new Rectangle(0, 0, fontImage.getWidth(), fontImage.getHeight());
            canvas.drawImage(fontImage, new Rectangle(0, 0, fontImage.getWidth(), fontImage.getHeight()).toRect(),
                    imageSizeRectangle.toRect(), 2);

            MemoryStream memoryStream = new MemoryStream();
            memoryStream.seek(0L, 0);
            memoryStream.setLength(0L);

            // Saved with the raw codec. writeJpegImage rewinds before decoding this stream.
            bitmap.save(memoryStream, ImageCodecs.getRaw());
            stream = memoryStream;
        } catch (RuntimeException e) {
            logger.log(Level.INFO, "Exception occur, Metafile was not found in the image stream", e);
            stream.seek(0L, 0);
        }
        return stream;
    }

    /**
     * Adds an image from image stream, rasterizing a metafile first when the stream holds one.
     *
     * @param isMask The value indicating whether the image is mask or not.
     * @param name   The value of new image name in the collection.
     * @return The {@link PdfReference} object.
     */
    PdfReference addImageFromStream(Stream stream, int compression, boolean isMask, String[] name) {
        // Always appends (index -1) and uses scheme 1, the JPEG branch of addImage.
        return this.addImage(-1, normalizeMetafile(stream), compression, isMask, 1, name);
    }

    PdfReference addImageFromStream(Stream stream,
                                    int compression,
                                    boolean isMask,
                                    int scheme,
                                    boolean ignoreSize,
                                    Stream source) {
        // Arguments go to addImage by position: this method's isMask fills createMask, and
        // ignoreSize fills the mask-creation flag isMask.
        return this.addImage(-1, normalizeMetafile(stream), compression, isMask, scheme, ignoreSize, source);
    }

    /**
     * Adds an image from a stream.
     *
     * @return The name of the added image.
     */
    String addImageAndGetName(Stream stream) {
        // A one-element array collects the name that addImage assigns.
        String[] name = {null};
        addImageFromStream(stream, false, name);
        return name[0];
    }

    /**
     * Adds an image from InputStream.
     *
     * @return The name of the added image.
     */
    public String addImageFromInputStream(InputStream is) {
        MemoryStream imageStream = null;

        // The stream is read until its end. If that
        // throws, the failure is logged and imageStream stays null.
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until read returns -1. The caller's InputStream is not
            // closed here.
            byte[] chunk = new byte[4096];
            int count;
            while ((count = is.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            byte[] imageBytes = buffer.toByteArray();

            imageStream = new MemoryStream(imageBytes);
        } catch (IOException e) {
            logger.log(Level.INFO, "Exception occur", e);
        }
        // On success this returns the generated "ImN" key under which the image was registered.
        return addImageAndGetName(imageStream);
    }

    /**
     * Tries "Im" followed by each index from nameCounter upward until containsImageName is false,
     * then saves that index. With counter 0 and Im0 and Im1 taken, it returns Im2 and stores 2.
     * Once addImage registers Im2, the next call skips to Im3.
     */
    private String nextImageName() {
        String name = null;

        int index = this.nameCounter;
        while (containsImageName(name = StringExtensions.concat("Im", Int32Extensions.toStr(index)))) {
            index++;
        }

        this.nameCounter = index;
        return name;
    }

    /**
     * Returns one opacity byte per pixel in row-major order. The pixels are locked in format
     * 2498570, and byte k·4+3 is taken for pixel k: in a 3-pixel-wide image, pixel (2,1) is k = 5
     * and reads byte 23. If locking or copying throws, each pixel's gray value from getPixel is
     * used instead. The image must be a Bitmap because of the cast.
     */
    private static byte[] readAlphaChannel(Image image) {
        byte[] alphaOpacity;
        Bitmap bitmap = (Bitmap) image;
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] bitmapBuffer = null;

        Rectangle sourceBounds = new Rectangle(0, 0, width, height);
        alphaOpacity = new byte[width * height];
        SequentialReadOnlyBuffer sequentialReadOnlyBuffer;
        try {
            ImageData lock1 = bitmap.lockPixels((sourceBounds).toRect(), 1, 2498570);
            try {
                sequentialReadOnlyBuffer = lock1.getStream();
                // The copy buffer is sized from the absolute stride times the height, so a
                // negative stride still gives a positive length.
                byte[] tmp = new byte[MathUtils.abs(lock1.getStride()) * height];
                StreamNativeEx.copy(sequentialReadOnlyBuffer, tmp, 0, tmp.length);
                bitmapBuffer = tmp;
            } finally {
                // Unlocking in finally releases the pixel lock even when the copy throws.
                bitmap.unlockPixels(lock1);
            }
        } catch (RuntimeException e) {
            bitmapBuffer = null;
        }

        int k = 0;
        int j;
        if (bitmapBuffer != null) {
            for (int i = 0; i < height; i++) {
                for (j = 0; j < width; j++) {
                    alphaOpacity[k] = bitmapBuffer[(k * 4 + 3)];
                    k++;
                }
            }
        } else {
            for (int i = 0; i < height; i++) {
                for (j = 0; j < width; j++) {
                    alphaOpacity[k] = bitmap.getPixel(j, i).getGray();
                    k++;
                }
            }
        }
        return alphaOpacity;
    }

    /**
     * Iterates through the images in the collection.
     */
    private static class ImageIterator implements FieldEnumerator {
        private PdfImageCollection owner;
        private Future2<Object> images;
        private int index = -1;

        /**
         * Holds the owner's live list, not a copy.
         */
        public ImageIterator(Future2<Object> collection, PdfImageCollection owner) {
            this.owner = owner;
            this.images = collection;
        }

        @Override
        public boolean hasNext() {
            // index+2 is the 1-based number of the upcoming item: at the start (-1) it checks item
            // 1. A restricted item ends the iteration without moving the cursor.
            if (PdfDocument.isRestrictedFor(this.owner.resources, this.index + 2)) {
                return false;
            }

            // Calling hasNext twice in a row moves past one item without returning it.
            return ++this.index < this.images.size();
        }

        @Override
        public void reset() {
            this.index = -1;
        }

        public ImageResource nextItem() {
            // After hasNext has advanced the cursor, index+1 is the same 1-based number that
            // hasNext checked.
            PdfDocument.checkResourceRestriction(this.owner.resources, this.index + 1);

            // An unmaterialized slot gets a fresh wrapper on each pass, because the wrapper is not
            // written back to the list.
            ImageResource image = Operators.as(this.images.get_Item(this.index), ImageResource.class);
            if (image == null) {
                image = new ImageResource(Operators.as(this.images.get_Item(this.index), PdfObject.class)
                        .getResourceDictionary(), this.owner);
            }
            return image;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return nextItem();
        }
    }

    /**
     * Options for building an image mask.
     */
    static class ImageMaskOptions {
        private byte defaultByte = -106;
        private byte alternateByte = -16;
        /**
         * Defaults to 1, the mode that selects alternateByte in writeImageMask.
         */
        private byte mode = 1;

        public final byte getDefaultByte() {
            return this.defaultByte;
        }

        public final byte getAlternateByte() {
            return this.alternateByte;
        }

        public final byte getMode() {
            return this.mode;
        }

        public final void setMode(byte value) {
            // Only 1 and 2 are accepted. Any other value throws and leaves the current mode
            // unchanged.
            if ((value != 1) && (value != 2)) {
                throw new InvalidValueException("Bit mask incorrect value");
            }
            this.mode = value;
        }
    }
}
