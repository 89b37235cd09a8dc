/*
 * Builds the layout of a binary EPS container that joins header text, an optional preview, a
 * PostScript section and a TIFF section, and decodes the embedded sections into images on demand.
 * Construction runs initialize, which borrows a binary parser from the pool to produce the
 * PostScript header string and passes it to load with no section data. load encodes the header
 * text and then calls setContent, which stores the sections and derives each offset from the sizes
 * that come before it. setContent also drops any cached decoded images and rebuilds the header
 * fields and checksum. getImages, resizeChildren and resolveImage all work over the same lazily
 * decoded TIFF and WMF images plus the JPEG kept by the base class.
 */
package com.belvovio.parser.internal.core.imaging.graphics.ff.eps;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegImage;
import com.belvovio.parser.internal.vendor.imaging.graphics.ff.tiff.TiffImage;
import com.belvovio.parser.internal.core.api.imaging.ff.wmf.WmfImage;
import com.belvovio.parser.internal.vendor.imaging.graphics.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.vendor.imaging.graphics.toolkit.binary.BinaryConverter;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.eps.photoshop.EpsBinaryParser;
import com.belvovio.parser.internal.vendor.imaging.graphics.toolkit.eps.EpsParserPool;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class EpsBinaryDocument extends EpsMetadata {
    /**
     * Decoded lazily by getTiffImage from tiffData, and disposed and cleared by setContent
     * whenever new section data is stored.
     */
    private TiffImage tiffImage = null;
    /**
     * Decoded lazily by getWmfImage from postScriptData, and reset by setContent in the same way
     * as tiffImage.
     */
    private WmfImage wmfImage = null;
    private byte[] headerBytes;
    private String headerText;
    private byte[] postScriptData;
    private byte[] tiffData;
    /**
     * Size of the fixed binary header that precedes the header text; load sets it to 32 before any
     * offset is computed.
     */
    private long binaryHeaderLength;
    private long tiffOffset;
    private long postScriptOffset;
    private long tiffLength;
    private long headerTextLength;
    private long postScriptLength;
    /**
     * XOR checksum computed by buildHeader; only the low 16 bits are kept.
     */
    private int checksum;

    /**
     * initialize runs after the base constructor, so any defaults the base applied are already in
     * place when the header string is generated.
     */
    EpsBinaryDocument(boolean applyDefaults) {
        super(applyDefaults);
        initialize();
    }

    public static EpsBinaryDocument create(boolean applyDefaults) {
        return new EpsBinaryDocument(applyDefaults);
    }

    @Override
    public int getFrameCount() {
        return 0;
    }

    @Override
    public boolean hasData() {
        // An empty but non-null postScriptData array counts as data here, while setContent gives
        // such a section length 0.
        return getPostScriptData() != null || getTiffData() != null || getJpegImage() != null;
    }

    public WmfImage getWmfImage() {
        // The length is read as unsigned 32 bits, so decoding runs only for a non-empty section;
        // the decoded image is cached until setContent or disposal.
        if (this.wmfImage == null && (postScriptLength & 0xffffffffL) > 0L) {
            this.wmfImage = TypeHelper.CastTo(Image2.openFromStart(new MemoryStream(getPostScriptData())), WmfImage.class);
        }
        return this.wmfImage;
    }

    public TiffImage getTiffImage() {
        // Same lazy decode-and-cache pattern as getWmfImage, using the TIFF section.
        if (this.tiffImage == null && (tiffLength & 0xffffffffL) > 0L) {
            this.tiffImage = TypeHelper.CastTo(Image2.openFromStart(new MemoryStream(getTiffData())), TiffImage.class);
        }
        return this.tiffImage;
    }

    public byte[] getHeaderBytes() {
        return this.headerBytes;
    }

    public byte[] getPostScriptData() {
        return this.postScriptData;
    }

    public byte[] getTiffData() {
        return this.tiffData;
    }

    @Override
    protected void releaseManagedResources() {
        // Only the decoded images cached here are disposed; the JPEG is released by the base class
        // through the super call.
        if (this.wmfImage != null) {
            this.wmfImage.dispose();
        }

        if (this.tiffImage != null) {
            this.tiffImage.dispose();
        }

        super.releaseManagedResources();
    }

    public void load(String header, byte[] postScriptData, byte[] tiffData) {
        // Must be set before setContent, because both section offsets start from this value.
        this.binaryHeaderLength = 32L;
        this.headerText = header;
        // Null or empty header text gives an empty byte array and a zero text length, so sections
        // then start right after the 32-byte binary header.
        if (!StringHelper.isNullOrEmpty(this.headerText)) {
            // The text length is the encoded byte count rather than the character count, so it
            // depends on the default encoding.
            this.headerBytes = EncodingProvider.getDefault().getBytes(this.headerText);
            this.headerTextLength = this.getHeaderBytes().length & 0xffffffffL;
        } else {
            this.headerTextLength = 0L;
            this.headerBytes = new byte[0];
        }

        setContent(postScriptData, tiffData);
    }

    @Override
    public ItemList<Image2> getImages() {
        // Images are added in the order TIFF, WMF, JPEG; getBestImage breaks width ties by taking
        // the earliest match in this order, and calling this decodes any section not yet cached.
        ItemList<Image2> images = new ItemList();
        if (!this.hasData()) {
            return images;
        } else {
            if (this.getTiffImage() != null) {
                images.addItem(this.getTiffImage());
            }

            if (this.getWmfImage() != null) {
                images.addItem(this.getWmfImage());
            }

            if (this.getJpegImage() != null) {
                images.addItem(this.getJpegImage());
            }

            return images;
        }
    }

    @Override
    protected void resizeChildren(int width, int height, int method) {
        if (!this.hasData()) {
            return;
        }

        // Each embedded image is resized to the same target independently, and absent ones are
        // skipped.
        TiffImage t = this.getTiffImage();
        if (t != null) {
            t.resizeCore(width, height, method);
        }

        WmfImage m = this.getWmfImage();
        if (m != null) {
            m.resizeCore(width, height, method);
        }

        JpegImage j = this.getJpegImage();
        if (j != null) {
            j.resizeCore(width, height, method);
        }

    }

    @Override
    protected Image2 resolveImage(ImageOptionsBase imageOptions, Rectangle2 damageRectangle) {
        if (!this.hasData()) {
            return null;
        } else {
            // Mode 1 prefers the TIFF, 2 the WMF and 3 the JPEG, each falling back to getBestImage
            // when that image is absent; 4 always renders the PostScript document anew; any other
            // value uses getBestImage directly.
            switch (this.getRenderMode()) {
                case 1: {
                    Image2 image = this.getTiffImage();
                    if (image == null) {
                        image = this.getBestImage();
                    }

                    return image;
                }
                case 2: {
                    Image2 image = this.getWmfImage();
                    if (image == null) {
                        image = this.getBestImage();
                    }

                    return image;
                }
                case 3: {
                    Image2 image = this.getJpegImage();
                    if (image == null) {
                        image = this.getBestImage();
                    }

                    return image;
                }
                case 4:
                    // The result is a newly rendered image, and saveToSource in the base class
                    // closes it after saving because the mode is 4.
                    return this.createImageFor(imageOptions);
                default:
                    return this.getBestImage();
            }
        }
    }

    private void buildHeader() {
        // Seven 32-bit fields at offsets 0 through 24: signature, binary header length, header
        // text length, then offset and length of the PostScript and TIFF sections.
        byte[] data = new byte[28];
        System.arraycopy(EpsBinaryParser.SIGNATURE, 0, data, 0, 4);
        BinaryConverter.INSTANCE.writeUInt32(this.binaryHeaderLength, data, 4);
        BinaryConverter.INSTANCE.writeUInt32(this.headerTextLength, data, 8);
        BinaryConverter.INSTANCE.writeUInt32(this.postScriptOffset, data, 12);
        BinaryConverter.INSTANCE.writeUInt32(this.postScriptLength, data, 16);
        BinaryConverter.INSTANCE.writeUInt32(this.tiffOffset, data, 20);
        BinaryConverter.INSTANCE.writeUInt32(this.tiffLength, data, 24);
        int sum = 0;

        // XOR of the 16-bit words at the start of the header
        for (int i = 0; i < 14; i += 2) {
            // i takes 0, 2, ..., 12, so seven words covering bytes 0 through 13 are folded in.
            sum = (sum & 0xffff ^ ByteConverter.getUInt16(data, i) & 0xffff) & 0xffff;
        }

        this.checksum = sum;
    }

    private void setContent(byte[] postScriptData, byte[] tiffData) {
        this.postScriptData = postScriptData;
        // The preview length is recomputed from the current preview bytes on every call, so a
        // preview set later only shifts the offsets once setContent runs again.
        this.setPreviewLength(0L);
        if (this.getPreviewBytes() != null) {
            this.setPreviewLength(this.getPreviewBytes().length & 0xffffffffL);
        }

        // Sections are laid out after the header, the header text and the preview
        if (postScriptData != null && postScriptData.length > 0) {
            this.postScriptLength = postScriptData.length & 0xffffffffL;
            // Example: with 100 bytes of header text and no preview, the PostScript section starts
            // at 32 + 100 + 0 = 132; each partial sum is masked to 32 bits, so totals past 4 GiB
            // wrap.
            this.postScriptOffset = ((this.binaryHeaderLength & 0xffffffffL) + (this.headerTextLength & 0xffffffffL) & 0xffffffffL)
                    + (this.getPreviewLength() & 0xffffffffL) & 0xffffffffL;
        } else {
            this.postScriptOffset = 0L;
            this.postScriptLength = 0L;
        }

        this.tiffData = tiffData;
        if (tiffData != null && tiffData.length > 0) {
            this.tiffLength = tiffData.length & 0xffffffffL;
            // The TIFF section follows the PostScript section: continuing the example with 500
            // PostScript bytes it starts at 132 + 500 = 632, and with no PostScript section it
            // starts where that section would have begun.
            this.tiffOffset = (((this.binaryHeaderLength & 0xffffffffL) + (this.headerTextLength & 0xffffffffL) & 0xffffffffL)
                    + (this.getPreviewLength() & 0xffffffffL) & 0xffffffffL)
                    + (this.postScriptLength & 0xffffffffL) & 0xffffffffL;
        } else {
            this.tiffLength = 0L;
            this.tiffOffset = 0L;
        }

        // Cached images were decoded from the previous bytes, so they are disposed here and
        // decoded again lazily from the new data.
        if (this.tiffImage != null) {
            this.tiffImage.dispose();
            this.tiffImage = null;
        }

        if (this.wmfImage != null) {
            this.wmfImage.dispose();
            this.wmfImage = null;
        }

        // Runs last so the header fields reflect the offsets and lengths just computed.
        this.buildHeader();
    }

    private void initialize() {
        // The parser comes from a shared pool and is handed back in finally, even when generating
        // the header string throws.
        EpsBinaryParser binaryParser = EpsParserPool.acquireBinary();

        try {
            // Both sections start with zero offset and length until load is called again with
            // data.
            this.load(binaryParser.toPostScriptString(this), null, null);
        } finally {
            EpsParserPool.releaseBinary(binaryParser);
        }

    }
}
