/*
 * Represents one TIFF frame with its encoding tag collection and an optional property store of
 * extra tags. Its pixels come from a wrapped raster image, from a decoding source, or from pixels
 * painted into it. Saving goes through writeFrame. A TiffIfdWriter takes in the frame's pixels and
 * lays out the strip data, and the strip positions go back into the options. The main tag entries,
 * their out-of-line values and any EXIF or GPS sub-directories are then written at offsets derived
 * from that layout. writeValues and writeEntries are two passes over a tag array that must see
 * tags in the same order and with the same filter.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ImageBase;
import com.aspose.ms.palette.ImageProxy;
import com.aspose.ms.palette.RasterImage;
import com.aspose.ms.system.drawing.ScaledPaint;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.system.drawing.imaging.converters.io.BinaryStreamFactory;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.UndefinedValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.UnsignedIntArrayTagValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public final class TiffFrame extends ImageBase {

    /**
     * Uses a fresh default tag collection, so the frame is encoded with whatever defaults that
     * collection holds.
     */
    public TiffFrame(RasterImage image) {
        this(image, new com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection());
    }

    /**
     * Reads go to the image through a proxy delegate; size and palette are copied from the image
     * once, in init, and later changes come only through onCacheUpdated.
     */
    public TiffFrame(RasterImage image, com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection options) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        init(new ImageProxy(image), options);
    }

    private com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection options;
    private int height;
    private int width;
    private com.aspose.ms.pbdb106a0.pf4dd765c.metadata.PropertyStore ifdTags;

    /**
     * Creates a frame with only a size and options and no pixel source; copyFrame and
     * copyWithOptions fill such frames by painting pixels into them.
     */
    public TiffFrame(com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection options, int width, int height) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        this.options = options;

        this.width = width;
        this.height = height;
    }

    public TiffFrame(com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection options, int width, int height, TiffImageSource source) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        this.options = options;

        this.width = width;
        this.height = height;

        // A null source is allowed and leaves the frame without a delegate, as the three-argument
        // constructor does.
        if (source != null) {
            setDelegate(source);
        }
    }


    /**
     * Reports the bits per pixel from the options rather than a value read from pixel data; it
     * throws after disposal because getOptions checks that too.
     */
    @Override
    public int getSampleCount() {
        checkNotDisposed();
        return getOptions().getBitsPerPixel();
    }

    public com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection getOptions() {
        checkNotDisposed();
        return options;
    }


    @Override
    public int getHeight() {
        return this.height;
    }


    @Override
    public int getWidth() {
        return this.width;
    }

    public com.aspose.ms.pbdb106a0.pf4dd765c.metadata.PropertyStore getTags() {
        return ifdTags;
    }

    /**
     * Kept by reference; its secondary and tertiary items become the EXIF and GPS sub-directories
     * when the frame is written.
     */
    public void setTags(com.aspose.ms.pbdb106a0.pf4dd765c.metadata.PropertyStore value) {
        ifdTags = value;
    }

    public static TiffFrame copyFrame(TiffFrame tiffFrame) {
        if (tiffFrame == null) {
            throw new ArgumentNullException("tiffFrame");
        }

        // The copy gets its own collection built from the source's, so later option changes do not
        // cross between the two frames.
        com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection newOptions = new com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection(tiffFrame.options);
        TiffFrame frame = new TiffFrame(newOptions, tiffFrame.width, tiffFrame.height);

        // With a delegate the copy shares that same object and no pixels are read; otherwise the
        // whole bounds are read from the source and painted into the new frame.
        if (tiffFrame.getDelegate() != null) {
            frame.setDelegate(tiffFrame.getDelegate());
        } else {
            tiffFrame.readRegion(tiffFrame.getBounds().copy(), new ScaledPaint(frame));
        }

        return frame;
    }

    /**
     * Unlike copyFrame this always re-reads every pixel, and the given options object is used as
     * is, not copied.
     */
    public static TiffFrame copyWithOptions(TiffFrame tiffFrame, com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection options) {
        if (tiffFrame == null) {
            throw new ArgumentNullException("tiffFrame");
        }

        if (options == null) {
            throw new ArgumentNullException("options");
        }

        TiffFrame frame = new TiffFrame(options, tiffFrame.width, tiffFrame.height);
        tiffFrame.readRegion(tiffFrame.getBounds().copy(), new ScaledPaint(frame));

        return frame;
    }

    /**
     * The stream must be positioned where the directory's entry count belongs, because
     * TiffIfdWriter takes the current position as the directory start. Width and height in the
     * tags are always set from img, replacing what options held.
     */
    public static void writeFrame(RasterImage img, BinaryStream stream, boolean isLast, com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection options, com.aspose.ms.pbdb106a0.pf4dd765c.metadata.PropertyStore internalPS) {
        options.checkValid();
        options.setImageWidth(img.getWidth());
        options.setImageHeight(img.getHeight());

        TiffTagValue[] exTags = null, gpsTags = null;
        if (internalPS != null) {
            exTags = internalPS.getSecondaryItems();
            gpsTags = internalPS.getTertiaryItems();
        }
        // The GPS and EXIF flags make the writer count one entry each for the pointer tags that
        // may be appended below.
        TiffIfdWriter writer = new TiffIfdWriter(options, stream, img.getWidth(), img.getHeight(), (gpsTags != null), (exTags != null));
        // Feeding the whole image to the writer encodes and writes all strips; only after this are
        // strip offsets, byte counts and rows per strip known.
        img.readRegion(img.getBounds().copy(), writer);

        options.setStripByteCounts(writer.getIfdWriter().getStripByteCounts());
        options.setStripOffsets(writer.getIfdWriter().getStripOffsets());
        options.setRowsPerStrip(writer.getIfdWriter().getRowsPerStrip());
        TiffTagValue[] tags = options.getTags();
        // Sorting uses compareTo, so entries go out in ascending tag id; pointer tags appended
        // below sit after this sorted run.
        ArrayUtil2.sort(tags);

        // Out-of-line tag data begins where the strip writer stopped, right after the pixel data.
        long startValueOffset = writer.getIfdWriter().getPosition();

        long exTagsLength = 0, gpsTagsLength = 0, additionalLengths = 0;
        long exifLength = 0;
        // This memory stream only absorbs a dry run of writeValues, whose return value is the
        // offset just past the main directory's out-of-line data.
        BinaryStream additionalStream = new BinaryStream(new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream());

        if (internalPS != null) {
            // check if we need to save exif or gps subpointers
            int exifOffset = -1;
            int gpsOffset = -1;

            // If a pointer tag appears more than once, the last index wins.
            for (int i = 0; i < ArrayUtil2.wrap(tags).length(); i++) {
                if ((tags[i].getTag() & 0xFFFF) == 34665) { // EXIF tag
                    exifOffset = i;
                }

                if ((tags[i].getTag() & 0xFFFF) == 34853) { // GPS tag
                    gpsOffset = i;
                }
            }

            if (exTags != null) {
                // A sub-directory needs 2 bytes of count, 4 of next offset, and 12 per entry plus
                // its data; e.g. three tags with data lengths 0, 8 and 4 give 6 + 36 + 12 = 54.
                exTagsLength = 6;
                for (TiffTagValue tagValue : exTags) {
                    exTagsLength += ((tagValue.getDataLength() & 0xFFFFFFFFL) + 12);
                }

                if (exifOffset < 0) // if pointer tag doesn't exist
                {
                    exifOffset = ArrayUtil2.wrap(tags).length();
                    // The array is wrapped so the resize helper can swap in one a slot longer; the
                    // pointer's real value is set once exifLength is known.
                    TiffTagValue[][] tagsRef = new TiffTagValue[][]{tags};
                    ArrayUtil2.resize(tagsRef, ArrayUtil2.wrap(tagsRef[0]).length() + 1);
                    tags = tagsRef[0];
                    tags[exifOffset] = new UnsignedIntArrayTagValue(34665);
                }
            }

            if (gpsTags != null) {
                for (TiffTagValue tiffTagValue : gpsTags) {
                    gpsTagsLength += ((tiffTagValue.getDataLength() & 0xFFFFFFFFL) + 12);
                }
                gpsTagsLength += 6;

                if (gpsOffset < 0) // if pointer tag doesn't exist
                {
                    gpsOffset = ArrayUtil2.wrap(tags).length();
                    TiffTagValue[][] tagsRef = new TiffTagValue[][]{tags};
                    ArrayUtil2.resize(tagsRef, ArrayUtil2.wrap(tagsRef[0]).length() + 1);
                    tags = tagsRef[0];
                    tags[gpsOffset] = new UnsignedIntArrayTagValue(34853);
                }
            }

            // exifLength is an absolute offset: startValueOffset plus the data lengths of every
            // written main tag, pointer tags included, so the first sub-directory starts right
            // after the main data.
            exifLength = TiffFrame.writeValues(additionalStream, tags, startValueOffset);

            // When both exist GPS follows EXIF, e.g. exifLength 500 and exTagsLength 54 put GPS at
            // 554; a lone sub-directory starts at exifLength.
            if (exTags != null && gpsTags != null) {
                ((UnsignedIntArrayTagValue)tags[exifOffset]).setValue(new long[]{exifLength});
                ((UnsignedIntArrayTagValue)tags[gpsOffset]).setValue(new long[]{(exifLength & 0xFFFFFFFFL) + exTagsLength});
            } else if (exTags != null) {
                ((UnsignedIntArrayTagValue)tags[exifOffset]).setValue(new long[]{exifLength});
            } else if (gpsTags != null) {
                ((UnsignedIntArrayTagValue)tags[gpsOffset]).setValue(new long[]{exifLength});
            }
        }

        additionalLengths = exTagsLength + gpsTagsLength;
        long nextOffset;
        long tagValuesLength;
        // getIfdOffset already skips the 2-byte count, so entries land right after it.
        stream.seek(writer.getIfdOffset(), 0);
        tagValuesLength = TiffFrame.writeValues(stream, tags, startValueOffset);
        // tagValuesLength is an absolute end offset too, so adding both sub-directory sizes gives
        // the first byte after everything this frame writes.
        nextOffset = additionalLengths + (tagValuesLength & 0xFFFFFFFFL);

        // add padding to offset if needed to make it divisible by 4
        long offsetExtraLength = (nextOffset & 0xFFFFFFFFL) % 4;
        if ((offsetExtraLength & 0xFFFFFFFFL) != 0) {
            // e.g. nextOffset 1001 leaves 1, so 3 is added and the next directory starts at 1004.
            offsetExtraLength = 4 - (offsetExtraLength & 0xFFFFFFFFL);
            nextOffset = (nextOffset & 0xFFFFFFFFL) + (offsetExtraLength & 0xFFFFFFFFL);
        }

        // The last frame writes 0 here so the chain ends; any other frame points at the padded
        // start of the next directory.
        stream.writeLong(isLast ? 0 : (nextOffset & 0xFFFFFFFFL));

        stream.seek((startValueOffset & 0xFFFFFFFFL), 0);
        // Writes the values at the offsets writeValues handed out, so both calls must get the same
        // array in the same order.
        TiffFrame.writeEntries(stream, tags);

        if (exTags != null) {
            // Each sub-directory repeats the main layout: count, entries whose values start after
            // the entries and the zero next offset, then the values.
            stream.writeUnsignedShort(ArrayUtil2.wrap(exTags).length());
            TiffFrame.writeValues(stream, exTags, (exifLength & 0xFFFFFFFFL) + 6 + 12L * exTags.length);
            stream.writeLong(0);
            TiffFrame.writeEntries(stream, exTags);
        }

        if (gpsTags != null) {
            stream.writeUnsignedShort(ArrayUtil2.wrap(gpsTags).length());
            TiffFrame.writeValues(stream, gpsTags, (exifLength & 0xFFFFFFFFL) + exTagsLength + 6 + 12L * gpsTags.length);
            stream.writeLong(0);
            TiffFrame.writeEntries(stream, gpsTags);
        }

        // Leaves the stream at the padded offset where the next frame's directory must begin; the
        // padding bytes themselves are not written here.
        if ((offsetExtraLength & 0xFFFFFFFFL) != 0) {
            stream.seek((nextOffset & 0xFFFFFFFFL), 0);
        }
    }

    /**
     * Skips null tags, tags with zero count and UndefinedValue tags; each other tag is written
     * with the current offset, which then grows by its data length as unsigned 32-bit. Returns the
     * final offset, e.g. start 100 with lengths 8 and 4 returns 112.
     */
    public static long writeValues(BinaryStream stream, TiffTagValue[] tags, long startValueOffset) {
        for (TiffTagValue tag : tags) {
            if ((tag != null) && tag.hasValue() && !(ValueConverter.isInstanceOf(tag, UndefinedValue.class))) {
                tag.write(stream, startValueOffset);
                startValueOffset = (startValueOffset & 0xFFFFFFFFL) + (tag.getDataLength() & 0xFFFFFFFFL);
            }
        }

        return startValueOffset;
    }


    /**
     * Uses exactly the filter of writeValues so each value matches the entry that pointed at it.
     */
    public static void writeEntries(BinaryStream stream, TiffTagValue[] tags) {
        for (TiffTagValue tag : tags) {
            if ((tag != null) && tag.hasValue() && !(ValueConverter.isInstanceOf(tag, UndefinedValue.class))) {
                tag.readValues(stream);
            }
        }
    }


    @Override
    protected void disposeResources() {
        // After this, getOptions and getSampleCount fail their disposed check.
        options = null;

        super.disposeResources();
    }


    @Override
    protected void writeTo(SeekableStream output) {
        checkNotDisposed();
        int byteOrder = 18761; // 0x4949, "II"
        // Without a TiffImage owner the little-endian default stays.
        if (ValueConverter.isInstanceOf(getOwner(), TiffImage.class)) {
            byteOrder = ValueConverter.cast(getOwner(), TiffImage.class).getByteOrder();
        }

        BinaryStream stream = BinaryStreamFactory.create(output, byteOrder);
        // A frame saved alone is always the last directory, and its own options receive the size
        // and strip values from the write.
        TiffFrame.writeFrame(this, stream, true, options, ifdTags);
    }


    @Override
    protected void onCacheUpdated(int width, int height) {
        // Keeps the reported size in step when the cached pixels change size.
        this.width = width;
        this.height = height;
    }

    private void init(ImageProxy imgProxy, com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection options) {
        setDelegate(imgProxy);
        this.options = options;
        width = imgProxy.getImage().getWidth();
        height = imgProxy.getImage().getHeight();
        setPalette(imgProxy.getImage().getPalette());
    }

}
