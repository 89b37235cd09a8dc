/*
 * Adapts a PNG decoder to the javax.imageio ImageReader contract for a source that holds exactly
 * one image. setInput stores the source and marks the reader as not decoded. The first call that
 * needs dimensions, types, metadata or pixels goes through ensureDecoded, which copies the whole
 * ImageInputStream into memory, parses it once, and caches the decoder, its metadata adapter and
 * the alpha flag. getImageTypes picks destination types from the PNG colour type and bit depth.
 * read fills a destination row by row with a writer chosen by colour type, then rebuilds it with a
 * property table.
 */
package com.aspose.email.internal.imagewriter;

import com.aspose.email.internal.png.PngDecodeException;
import com.aspose.email.internal.png.PngImageData;
import com.aspose.email.internal.elements.PngMetadataAdapter;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.internal.imaging.ByteArrayHelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.imageio.IIOException;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class PngImageReader extends ImageReader {
    /**
     * Set once ensureDecoded has filled decoder, header and hasAlpha; setInput clears it so the
     * next query parses the new source.
     */
    private boolean initialized = false;
    private PngImageData decoder = null;
    private PngMetadataAdapter header = null;
    /**
     * Cached result of computeAlpha. When true, every type list holds only TYPE_4BYTE_ABGR and
     * TYPE_INT_ARGB, and addImageProperties adds two extra entries.
     */
    private boolean hasAlpha = false;

    public PngImageReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setInput(Object input) {
        // Does not call super, so only this.input changes here; header and hasAlpha keep their old
        // values until ensureDecoded runs again, which the cleared flag forces.
        this.input = input;
        this.initialized = false;
        this.decoder = null;
    }

    private void ensureDecoded() {
        if (!this.initialized) {
            this.ensureInput();
            // The source is copied into an in-memory stream and the ImageInputStream is reset to
            // its mark; if copying fails, copyStream hands null to the decoder.
            this.decoder = new PngImageData(copyStream((ImageInputStream) this.input), StringDecoder.decryptString(""));
            this.decoder.parse();
            this.decoder.setStrict(true);
            this.header = decoder.getMetadata();
            // computeAlpha reads both decoder.ihdr and header, so it must run after parse and
            // getMetadata.
            this.hasAlpha = this.computeAlpha();
            this.initialized = true;
        }
    }

    /**
     * Gray-alpha (type 4) returns true at once, and grayscale with any bit depth but 1 also
     * returns true. Palette images return true when the bit depth is 2. Other cases fall through
     * to the transparency check, so an 8-bit RGB image (type 2) is true only when
     * getTransparency() is non-null, while a 1-bit grayscale image reaches the same check.
     */
    private boolean computeAlpha() {
        if (this.decoder.ihdr.bitDepth > 32) {
            return true;
        }

        switch (this.header.getInfo().colorType()) {
            case 0:
                if (this.decoder.ihdr.bitDepth != 1) {
                    return true;
                }
                break;
            case 3:
                if (this.header.getInfo().bitDepth() == 2) {
                    return true;
                }
                break;
            case 4:
                return true;
            case 6:
                return false;
        }

        if (this.header.getTransparency() != null) {
            return true;
        }

        return false;
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        ensureInput();
        return 1;
    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        this.checkImageIndex(imageIndex);
        ensureDecoded();
        return header.getInfo().width();
    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        this.checkImageIndex(imageIndex);
        ensureDecoded();
        return header.getInfo().height();
    }

    @Override
    public java.util.Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        this.checkImageIndex(imageIndex);
        this.ensureDecoded();

        int bitDepth = this.header.getInfo().bitDepth();
        int colorType = this.header.getInfo().colorType();
        java.util.List<ImageTypeSpecifier> l = new ArrayList<ImageTypeSpecifier>(1);

        switch (colorType) {
            case 0:
                this.addGrayscaleTypes(l, bitDepth);
                break;

            case 2:
                this.addRgbTypes(l, bitDepth);
                break;

            case 3:
                this.addPaletteTypes(l, bitDepth);
                break;

            case 4:
                this.addGrayAlphaTypes(l, bitDepth);
                break;

            case 6:
                this.addRgbaTypes(l, bitDepth);
                break;

            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decryptString("") + colorType);
        }

        return l.iterator();
    }

    private void addGrayscaleTypes(java.util.List<ImageTypeSpecifier> l, int bitDepth) {
        if (bitDepth != 1 && bitDepth != 2 && bitDepth != 4 && bitDepth != 8 && bitDepth != 16) {
            throw new ArgumentOutOfRangeException(StringDecoder.decryptString("") + bitDepth);
        }

        if (this.hasAlpha) {
            this.addTrueColorTypes(l);
        } else {
            l.add(ByteArrayHelper.createGrayscaleType(bitDepth));
        }
    }

    private void addGrayAlphaTypes(java.util.List<ImageTypeSpecifier> l, int bitDepth) {
        if (bitDepth != 8 && bitDepth != 16) {
            throw new ArgumentOutOfRangeException(StringDecoder.decryptString("") + bitDepth);
        }

        this.addTrueColorTypes(l);
    }

    private void addPaletteTypes(java.util.List<ImageTypeSpecifier> l, int bitDepth) {
        if (bitDepth != 1 && bitDepth != 2 && bitDepth != 4 && bitDepth != 8) {
            throw new ArgumentOutOfRangeException(StringDecoder.decryptString("") + bitDepth);
        }

        if (this.hasAlpha) {
            this.addTrueColorTypes(l);
        } else {
            // Without alpha, an indexed type is built from the first three palette entry arrays;
            // bitDepth is already limited to 1, 2, 4 or 8 here.
            l.add(ByteArrayHelper.createIndexedType(bitDepth, this.header.getPalette().getEntries()[0], this.header.getPalette().getEntries()[1], this.header.getPalette().getEntries()[2]));
        }
    }

    private void addRgbTypes(java.util.List<ImageTypeSpecifier> l, int bitDepth) {
        if (bitDepth != 8 && bitDepth != 16) {
            throw new ArgumentOutOfRangeException(StringDecoder.decryptString("") + bitDepth);
        }

        if (this.hasAlpha) {
            this.addTrueColorTypes(l);
        } else {
            // Order matters: getDestination uses the first specifier unless param names another,
            // so an opaque RGB image lands in TYPE_3BYTE_BGR.
            l.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
            l.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_RGB));
            l.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_BGR));
        }
    }

    private void addRgbaTypes(java.util.List<ImageTypeSpecifier> l, int bitDepth) {
        if (bitDepth != 8 && bitDepth != 16) {
            throw new ArgumentOutOfRangeException(StringDecoder.decryptString("") + bitDepth);
        }

        this.addTrueColorTypes(l);
    }

    private void addTrueColorTypes(java.util.List<ImageTypeSpecifier> l) {
        l.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_4BYTE_ABGR));
        l.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_ARGB));
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        // Not implemented.
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IIOException {
        this.checkImageIndex(imageIndex);
        ensureDecoded();
        return this.header;
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param)
            throws IOException {
        this.checkImageIndex(imageIndex);
        // Pixels are decoded first, then the image is rebuilt with a property table.
        return addImageProperties(decodePixels(param), imageIndex);
    }

    private BufferedImage decodePixels(ImageReadParam param) throws IOException {
        this.ensureDecoded();
        int width = this.decoder.ihdr.width;
        int height = this.decoder.ihdr.height;
        // getDestination honours a destination or type set in param, and otherwise creates an
        // image of the first listed type with the IHDR width and height.
        BufferedImage dest = this.getDestination(param, this.getImageTypes(0), width, height);

        try {
            RowWriter writer = this.createRowDecoder(this.header.getInfo().colorType(), dest);
            writer.writeRows();
        } catch (PngDecodeException ex) {
            // A decoding error keeps the rows written so far.
        }
        // release runs after success and after a PngDecodeException, but not when any other
        // exception leaves the try block.
        this.decoder.release();
        return dest;
    }

    /**
     * Handles the same five colour types as getImageTypes, so each writer meets the destination
     * type chosen for its colour type; any other value throws.
     */
    private RowWriter createRowDecoder(int colorType, BufferedImage dest) {
        switch (colorType) {
            case 0:
                return new IndexedRowWriter(this.decoder, dest);
            case 2:
                return new RgbKeyRowWriter(this.decoder, dest);
            case 3:
                return new PaletteRowWriter(this.decoder, dest);
            case 4:
                return new GrayAlphaRowWriter(this.decoder, dest);
            case 6:
                return new RgbRowWriter(this.decoder, dest);
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        }
    }

    /**
     * The returned image shares bi's colour model and raster, so no pixels are copied. Only the
     * property table is new.
     */
    private BufferedImage addImageProperties(BufferedImage bi, int imageIndex) throws IIOException {
        Hashtable<String, Object> properties = new Hashtable<String, Object>();
        int bitsPerSample = this.decoder.ihdr.bitDepth;
        double[] chromaticities = this.header.getChromaticity();

        // Chromaticity entries are added only when both of the first two values are positive; the
        // bit depth entry is always added.
        if (chromaticities[0] > 0 && chromaticities[1] > 0) {
            properties.put(StringDecoder.decryptString(""), (float) chromaticities[0]);
            properties.put(StringDecoder.decryptString(""), (float) chromaticities[1]);
        }

        properties.put(StringDecoder.decryptString(""), bitsPerSample);

        if (this.hasAlpha) {
            properties.put(StringDecoder.decryptString(""), 2498570);
            properties.put(StringDecoder.decryptString(""), 32);
        }

        return new BufferedImage(bi.getColorModel(), bi.getRaster(), bi.isAlphaPremultiplied(), properties);
    }

    private void ensureInput() {
        // Guards every decode path and getNumImages: calling them before setInput throws
        // InvalidOperationException.
        if (this.input == null) {
            throw new InvalidOperationException(StringDecoder.decryptString(""));
        }
    }

    private void checkImageIndex(int imageIndex) {
        // Only index 0 is valid, because the reader exposes a single image.
        if (imageIndex != 0) {
            throw new IndexOutOfBoundsException(StringDecoder.decryptString(""));
        }
    }

    /**
     * Reads to end of stream in 1024-byte chunks, then resets to the mark so the caller's stream
     * position is restored. Returns null for a null stream or on any IOException; in the
     * IOException case the reset is skipped.
     */
    private static InputStream copyStream(ImageInputStream inputStream) {
        InputStream is = null;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int nRead = 0;
            int bufferSize = 1024;
            byte[] data = new byte[bufferSize];

            if (inputStream == null) {
                return null;
            }

            inputStream.mark();
            // read returns -1 at end of stream; a zero-length read writes nothing and the loop
            // continues.
            while ((nRead = inputStream.read(data)) > -1) {
                buffer.write(data, 0, nRead);
            }

            buffer.flush();
            is = new ByteArrayInputStream(buffer.toByteArray());
            inputStream.reset();
            return is;
        } catch (IOException ex) {
            return null;
        }
    }
}
