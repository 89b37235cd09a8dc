/*
 * Holds one TIFF frame as a directory plus its pixel size, and encodes a canvas into a TIFF
 * stream. writeFrame stamps the canvas size into the directory and reserves room for the directory
 * at the writer's position. A TileProcessor encodes pixel rows just past that room. writeFrame
 * then copies the strip layout back, seeks back and writes the directory. save uses the parent
 * image's byte order and writes this frame as the last one, while TiffImage writes the header and
 * then calls writeFrame for each frame.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.arrays.IntArrayValue2;
import com.aspose.email.internal.arrays.ShortArrayValue;
import com.aspose.email.internal.binary2.BinaryStreamReader;
import com.aspose.email.internal.binary2.TiffStreamFactory;
import com.aspose.email.internal.imaging.ImageBase;
import com.aspose.email.internal.imaging.ImageContainer;
import com.aspose.email.internal.imaging.ProgressObserver;
import com.aspose.email.internal.operators.BitHelper;
import com.aspose.email.internal.processing.LoadOptions;
import com.aspose.email.internal.settings.ImageSettings;
import com.aspose.email.internal.tiff2.TiffDirectory;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/***
 * Represents tiff image frame
 */
public final class TiffFrame extends ImageBase {
    private TiffDirectory reader;

    private int height;
    private int width;

    private ImageSettings decoderSettings;

    /**
     * Initializes a new instance of the {@link TiffFrame} class.
     */
    public TiffFrame(TiffDirectory reader, int width, int height) {
        if (reader == null) {
            throw new ArgumentNullException(Resources.get(""));
        }
        this.reader = reader;
        this.width = width;
        this.height = height;
    }

    /**
     * Same as the three-argument form, but a null loadOptions is ignored rather than rejected.
     */
    public TiffFrame(TiffDirectory reader, int width, int height, LoadOptions loadOptions) {
        if (reader == null) {
            throw new ArgumentNullException(Messages.get(""));
        }
        this.reader = reader;
        this.width = width;
        this.height = height;
        if (loadOptions != null) {
            this.setLoadOptions(loadOptions);
        }
    }

    /**
     * Gets the reader associated with frame.
     */
    public TiffDirectory getReader() {
        // After releaseResources the reader is null, so the disposal check comes before returning
        // it.
        checkDisposed();
        return reader;
    }

    /**
     * Gets the height of this image.
     */
    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Gets the width of this image.
     */
    @Override
    public int getWidth() {
        return width;
    }

    public ImageSettings getDecoderSettings() {
        return decoderSettings;
    }

    public void setDecoderSettings(ImageSettings value) {
        decoderSettings = value;
    }

    public static void writeFrame(ImageContainer canv, BinaryStreamReader writer, boolean isLast,
                                  TiffDirectory dir, ImageSettings settings) {
        dir.validate();
        dir.setImageWidth(BitHelper.toLong(Integer.valueOf(canv.getWidth()), 9));
        dir.setImageLength(BitHelper.toLong(Integer.valueOf(canv.getHeight()), 9));

        // For compression 7 the strip spans the full canvas height and entries 530 and 284 are
        // added; the codec factory repeats the same steps when TileProcessor builds its codec.
        if (dir.getCompression() == 7) {
            dir.setRowsPerStrip(BitHelper.toLong(Integer.valueOf(canv.getHeight()), 9));
            ShortArrayValue jpegProc = new ShortArrayValue(530);
            jpegProc.setShorts(new short[]{2, 2});
            IntArrayValue2 jpegRestartInterval = new IntArrayValue2(284);
            jpegRestartInterval.setInts(new int[]{1});
            dir.addEntry(jpegProc);
            dir.addEntry(jpegRestartInterval);
        }

        // initialize strip byte counts, strip offsets and rows per strip
        dir.setStripByteCounts(new long[]{0});
        dir.setStripOffsets(new long[]{0});
        // Without an existing entry 278, rows per strip gets the largest unsigned 32-bit value,
        // which TIFF treats as one strip spanning every row.
        if (!dir.hasEntry(278)) {
            dir.setRowsPerStrip(0xffffffffL);
        }

        TiffTag[] preEntries = null;
        TiffTag[] postEntries = null;
        if (settings != null) {
            preEntries = settings.getPreEntries();
            postEntries = settings.getPostEntries();
        }

        // The placeholder strip arrays must be in the directory before this point, because the
        // writer's size is measured from these entries.
        DirectoryWriter dirWriter = new DirectoryWriter(dir.getEntries(), preEntries, postEntries);
        long fromPos = writer.getPosition();
        long headerSize = dirWriter.getSize();
        // Pixel data starts right after the reserved directory: with the writer at 8 and a
        // 150-byte directory, strips begin at 158.
        long toPos = BitHelper.toLong(BitHelper.toLong(BitHelper.toLong(fromPos, 11), 10)
                + BitHelper.toLong(headerSize, 10), 10);


        TileProcessor tileProcessor = new TileProcessor(dir, toPos, writer, canv.getWidth(), canv.getHeight());

        // A tiled canvas gets a ProgressObserver built with its tile size around the processor; an
        // untiled canvas registers the processor itself.
        if (canv.isTiled()) {
            ProgressObserver observer = new ProgressObserver(canv.getTileWidth(),
            canv.getTileHeight(), tileProcessor);
            canv.registerObserver(canv.getContext().getIndex(), observer);
        } else {
            canv.registerObserver(canv.getContext().getIndex(), tileProcessor);
        }

        // After registration, the strip counts, offsets and rows per strip held in the processor's
        // info replace the placeholders.
        dir.setStripByteCounts(tileProcessor.getInfo().getStripByteCounts());
        dir.setStripOffsets(tileProcessor.getInfo().getStripOffsets());
        dir.setRowsPerStrip(tileProcessor.getInfo().getRowsPerStrip());

        // Only these three entries are refreshed in the writer, matching the values just copied
        // into the directory.
        dirWriter.setEntries(new TiffTag[]{
                dir.getEntry(278),
                dir.getEntry(279),
                dir.getEntry(273)});

        long totalLength = tileProcessor.getInfo().getTotalSize();
        // The directory is written last, back at fromPos, because its strip values are known only
        // after the pixels are encoded.
        writer.seek(fromPos, 0);
        dirWriter.write(writer, totalLength, isLast);
    }


    @Override
    protected void releaseResources() {
        reader = null;
        super.releaseResources();
    }

    @Override
    public void save(Stream stream) {
        checkDisposed();

        // 0x4949, "II"
        int byteOrder = 18761;
        if (this.getParent() instanceof TiffImage) {
            byteOrder = ((TiffImage)(this.getParent())).getByteOrder();
        }
        writeFrame(this, TiffStreamFactory.create(stream, byteOrder), true, reader, decoderSettings);
    }

    @Override
    protected void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
