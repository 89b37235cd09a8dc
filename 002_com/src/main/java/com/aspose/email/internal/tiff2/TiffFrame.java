/*
 * Holds one TIFF frame, made of its IFD, its size and optional extra IFD tables, and writes it as
 * a directory followed by pixel strips. writeFrame does the real work. It updates the IFD and
 * reserves room for the directory at the current stream position. It then encodes the pixels after
 * that room through a FrameWriter, seeks back, and writes the directory with the actual strip
 * offsets and byte counts. writeTo picks the byte order from a TiffImage parent, or uses
 * little-endian, and writes the frame as the last directory.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.tifftables.IfdTables;
import com.aspose.email.internal.binaryio.BinaryArrayStream;
import com.aspose.email.internal.binaryio.BinaryStreams;
import com.aspose.email.internal.pixels.ImageSource;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.fieldvalues.IntArrayField;
import com.aspose.email.internal.fieldvalues.ShortArrayField;
import com.aspose.email.internal.imaging2.RasterImage2;
import com.aspose.email.internal.imaging2.RasterImageBase;
import com.aspose.email.internal.imaging2.StrippedFrameInfo;
import com.aspose.email.internal.tiff.TiffIfd;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Provides a base representation of a TIFF frame.
/// </summary>
public final class TiffFrame extends RasterImageBase {
    private TiffIfd ifd;
    private int height;
    private int width;
    /**
     * Optional extra entries that writeFrame hands to StripLayout as primary and secondary
     * entries; null means none.
     */
    private IfdTables tables;

    /// <summary>
    /// Initializes a new instance of the <see cref="TiffFrame" /> class.
    /// </summary>
    /// <param name="ifd">The IFD.</param>
    /// <param name="height">The frame height.</param>
    /// <param name="width">The frame width.</param>
    public TiffFrame(TiffIfd ifd, int height, int width) {
        if (ifd == null)
            throw new ArgumentNullException(MessageStrings.get(""));

        this.ifd = ifd;
        this.height = height;
        this.width = width;
    }


    public TiffFrame(TiffIfd tiffIfd, int height, int width, ImageSource source) {
        if (tiffIfd == null)
            throw new ArgumentNullException(ErrorStrings.get(""));

        ifd = tiffIfd;
        this.height = height;
        this.width = width;
        // The pixel accessor is set only when a source is supplied; with null it is left unset.
        if (source != null) {
            setPixelAccessor(source);
        }
    }

    /// <summary>
    /// Returns the Image File Directory for this frame.
    /// </summary>
    public TiffIfd getIfd() {
        ensureActive();
        return ifd;
    }

    /// <summary>
    /// Returns the width of the frame.
    /// </summary>
    @Override
    public int getWidth() {
        return this.width;
    }

    /// <summary>
    /// Returns the height of the frame.
    /// </summary>
    @Override
    public int getHeight() {
        return this.height;
    }


    public IfdTables getTables() {
        return tables;
    }


    public void setTables(IfdTables value) {
        tables = value;
    }

    /// <summary>
    /// Releases the resources used by this frame.
    /// </summary>
    @Override
    protected void disposeInternal() {
        // Drops the IFD reference before the base class releases the rest.
        this.ifd = null;
        super.disposeInternal();
    }

    @Override
    public void writeTo(Stream stream) {
        ensureActive();
        // 18761 is 0x4949 ("II"), the little-endian byte order mark
        int byteOrder = 18761;
        // Only a TiffImage parent can change the byte order; a frame with any other parent, or
        // none, keeps the little-endian default.
        if (Converter2.isInstance(getParent(), TiffImage.class)) {
            byteOrder = Converter2.castTo(getParent(), TiffImage.class).getByteOrder();
        }

        // Passing true writes this frame as the only, and so the last, directory in the output.
        writeFrame(this, BinaryStreams.open(stream, byteOrder), true, ifd, tables);
    }


    @Override
    protected void setSize(int height, int width) {
        // Only the stored size changes here; the IFD's width and length are refreshed from
        // getWidth and getHeight the next time writeFrame runs.
        this.height = height;
        this.width = width;
    }


    public static void writeFrame(RasterImage2 frame, BinaryArrayStream stream, boolean last, TiffIfd ifd, IfdTables tables) {
        ifd.validate();

        ifd.setImageWidth(Converter2.toLong(Integer.valueOf(frame.getWidth()), 9));
        ifd.setImageLength(Converter2.toLong(Integer.valueOf(frame.getHeight()), 9));
        // With compression 7, one strip spans the full frame height, and two extra fixed fields,
        // tags 530 and 284, are added to the IFD.
        if (ifd.getCompression() == 7) // JPEG
        {
            ifd.setRowsPerStrip(Converter2.toLong(Integer.valueOf(frame.getHeight()), 9));
            ShortArrayField field530 = new ShortArrayField(530);
            field530.setValues(new short[]{2, 2});
            IntArrayField field284 = new IntArrayField(284);
            field284.setValues(new int[]{1});
            ifd.addField(field530);
            ifd.addField(field284);
        }

        // Single-entry placeholders let the directory be sized before the real strip count is
        // known; they are replaced once encoding finishes.
        ifd.setStripByteCounts(new long[]{0});
        ifd.setStripOffsets(new long[]{0});

        // When the IFD lacks tag 278, rows per strip is set to 0xffffffff, the largest unsigned
        // 32-bit value.
        if (!ifd.containsTag(278)) {
            ifd.setRowsPerStrip(0xffffffffL);
        }


        IfdEntry[] primary = null;
        IfdEntry[] secondary = null;
        if (tables != null) {
            primary = tables.getPrimaryEntries();
            secondary = tables.getSecondaryEntries();
        }

        // StripLayout is built from the current entries so that its data length gives the size of
        // the directory block reserved ahead of the pixels.
        StripLayout t = new StripLayout(ifd.getEntries(), primary, secondary);

        long reperved = stream.getPosition();
        // For example, a stream at position 8 with a table size of 200 makes the pixel data start
        // at offset 208.
        long tableSize = t.getDataLength();


        // pixel data starts right after the reserved directory area
        FrameWriter writer = new FrameWriter(ifd,
                Converter2.toInt64(Converter2.toInt64(Converter2.toInt64(reperved, 11), 10)
                        + Converter2.toInt64(tableSize, 10), 10),
                stream,
                frame.getHeight(),
                frame.getWidth());

        // A read-only frame is read through a StrippedFrameInfo carrying its preferred stride and
        // background colour, which wraps the writer; other frames feed the writer directly.
        if (frame.isReadOnly()) {
            StrippedFrameInfo wrapper = new StrippedFrameInfo(frame.getPreferredStride(), frame.getBackgroundColor(), writer);
            frame.readFrame(frame.getBounds().getSize(), wrapper);
        } else {
            frame.readFrame(frame.getBounds().getSize(), writer);
        }

        // Encoding is done, so the layout's real rows per strip, strip offsets and byte counts
        // replace the placeholders.
        ifd.setRowsPerStrip(writer.getLayout().getRowsPerStrip());
        ifd.setStripOffsets(writer.getLayout().getStripOffsets());

        ifd.setStripByteCounts(writer.getLayout().getStripByteCounts());

        // The three entries just updated are handed back to StripLayout so that the directory it
        // writes carries the final values.
        IfdEntry[] patches = new IfdEntry[]{
                ifd.getEntry(278),
                ifd.getEntry(279),
                ifd.getEntry(273)
        };

        t.setEntries(patches);

        long end = writer.getLayout().getEnd();
        // 0: seek from the beginning
        stream.seek(reperved, 0);
        // This overwrites the reserved area in front of the pixels; the end of the pixel data and
        // the last flag go to StripLayout.
        t.writeTo(stream, end, last);
    }
}
