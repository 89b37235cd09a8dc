/*
 * Builds a standalone TIFF byte stream from the tags in the inherited collection and an optional
 * raster image. toBytes writes the header and the IFDs for indexes 0, 1 and 2, inserting default
 * tags the caller never set. When an image is attached, it then writes a second IFD block
 * describing the image, followed by the image bytes. Setters with a fixed tag id pass IFD -1, so a
 * tag keeps the IFD it already had or takes its registered default, and the writer owns the image
 * it holds.
 */
package com.belvovio.parser.internal.core.lib.imaging.exif;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.fileformats.tiff.DpiInfo;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataWriter;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.LongTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.RationalTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.ShortArrayTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.UndefinedTag;
import com.belvovio.parser.internal.c.a.i.t.tiffwriter.TiffIfdWriter;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.lib.imaging.runtime.collections.Generic.ItemList;

public final class TiffWriter extends TiffDirectory {
    private RasterImage2 imageData;

    public void setDateTime(String value) {
        setAsciiTag(306 , value, -1);
    }

    public void setResolutionUnit(int value) {
        setShortTag(296 , value, -1);
    }

    public RasterImage2 getImageData() {
        return imageData;
    }

    /**
     * Setting the same instance again does nothing; otherwise the old image is disposed if it is
     * Disposable, so callers must not keep using an image after replacing it here.
     */
    public void setImageData(RasterImage2 value) {
        if (imageData == value) {
            return;
        }
        Disposable disp = TypeHelper.castTo(imageData, Disposable.class);
        if (disp != null) {
            disp.dispose();
        }
        this.imageData = value;
    }

    public DpiInfo getXResolution() {
        return getRationalTag(282 );
    }

    public void setXResolution(DpiInfo value) {
        setRationalTag(282 , value, -1);
    }

    public DpiInfo getYResolution() {
        return getRationalTag(283 );
    }

    public void setYResolution(DpiInfo value) {
        setRationalTag(283 , value, -1);
    }

    public byte[] toBytes() {
        // All output goes to an in-memory stream; the finally block disposes it only after readAll
        // has copied the bytes out.
        OffsetStream stream = new OffsetStream(new MemoryStream(), true);
        try {
            TiffDataWriter tiffWriter = new TiffDataWriter(stream);

            // Copies the entries into mutable lists so that addDefaultTags can append to them
            // without changing the stored collection; the index 2 entries are written exactly as
            // stored.
            ItemList<TiffTag> tags1 = new ItemList<TiffTag>(NetArray.asGenericList(getIfd0Entries()));
            ItemList<TiffTag> tags2 = new ItemList<TiffTag>(NetArray.asGenericList(getExifIfdEntries()));
            TiffTag[] tags3 = getGpsIfdEntries();

            // Defaults must be added before the IFD writer is built, because its length and layout
            // come from the arrays it is given.
            addDefaultTags(tags1, tags2);

            TiffIfdWriter writer = new TiffIfdWriter(tags1.toArray(new TiffTag[0]), tags2.toArray(new TiffTag[0]), tags3, null);

            TiffIfdWriter.writeHeader(tiffWriter);
            long length = writer.getIfdLength();
            // The IFD block follows the header, and the second argument is the offset just past
            // that block, where any later data begins; the last flag is true only when no image
            // follows.
            writer.write(tiffWriter, tiffWriter.getPosition() + length, imageData == null);

            if (imageData != null) {

                // The image IFD uses its own fixed tags, with 72/1 resolution on both axes and
                // unit 2, whatever resolutions were set on this writer.
                ShortArrayTag imageCompressionTag = new ShortArrayTag(259 );
                imageCompressionTag.setValues(new int[]{6});

                RationalTag xResolutionTag = new RationalTag(282 );
                xResolutionTag.setValues(new DpiInfo[]{new DpiInfo(72L, 1L)});

                RationalTag yResolutionTag = new RationalTag(283 );
                yResolutionTag.setValues(new DpiInfo[]{new DpiInfo(72L, 1L)});

                ShortArrayTag resolutionUnitTag = new ShortArrayTag(296 );
                resolutionUnitTag.setValues(new int[]{2});

                // Offset and size start as 0 placeholders so that getIfdLength below counts their
                // slots; the real values are filled in once the image has been written.
                LongTag offset = new LongTag(513 );
                offset.setValues(new long[]{0});

                LongTag size = new LongTag(514 );
                size.setValues(new long[]{0});

                TiffTag[] ifd2Tags = new TiffTag[6];

                ifd2Tags[0] = imageCompressionTag;
                ifd2Tags[1] = xResolutionTag;
                ifd2Tags[2] = yResolutionTag;
                ifd2Tags[3] = resolutionUnitTag;
                ifd2Tags[4] = offset;
                ifd2Tags[5] = size;

                TiffIfdWriter writer2 = new TiffIfdWriter(ifd2Tags, null, null, null);
                long length2 = writer2.getIfdLength();

                // Records where the image IFD will go; those bytes are skipped for now and written
                // last, once the image's location and length are known.
                long position = tiffWriter.getPosition();

                // image data starts after the second IFD, aligned to 4 bytes
                long imageDataPosition = position + length2;
                // Example: an end at 1001 gives 1001 % 4 = 1 and padding 3, so the image starts at
                // 1004; an end at 1000 gives padding 4, which the check treats as needing no
                // padding.
                long padding = (4 - imageDataPosition % 4);
                if (padding != 4) {
                    imageDataPosition += padding;
                }

                stream.setPosition(imageDataPosition);
                // The image goes into the base stream at the aligned position; the length below is
                // taken from how far the shared position advanced, so this call must leave the
                // position at the end of the image bytes.
                imageData.setSource(stream.getBaseStream());

                long imageDataLength = (stream.getPosition() - imageDataPosition);
                offset.setValues(new long[]{TypeHelper.unbox(Long.valueOf(imageDataPosition), 11)});
                size.setValues(new long[]{TypeHelper.unbox(Long.valueOf(imageDataLength), 11)});

                long nextIfdPosition = imageDataPosition + imageDataLength;
                // Seeks back over the reserved gap and writes the image IFD with the real offset
                // and size, passing the end of the image data as the following position.
                tiffWriter.setPosition(position);

                writer2.write(tiffWriter, nextIfdPosition, true);
            }

            // Returns everything written, from the header through the image data.
            return stream.readAll();
        } finally {
            stream.dispose();
        }
    }

    /**
     * Defaults go only into the output lists and never into the stored collection, so they
     * reappear on every call until real tags are set. containsTag checks the id across all IFDs,
     * so a tag stored under a different index still suppresses its default.
     */
    private void addDefaultTags(ItemList<TiffTag> tags1, ItemList<TiffTag> tags2) {
        if (!this.containsTag(282 )) {
            RationalTag tag = new RationalTag(282 );
            tag.setValues(new DpiInfo[]{new DpiInfo(96L)});
            tags1.addItem(tag);
        }

        if (!this.containsTag(283 )) {
            RationalTag tag = new RationalTag(283 );
            tag.setValues(new DpiInfo[]{new DpiInfo(96L)});
            tags1.addItem(tag);
        }

        if (!this.containsTag(296 )) {
            ShortArrayTag tag = new ShortArrayTag(296 );
            tag.setValues(new int[]{2});
            tags1.addItem(tag);
        }

        if (!this.containsTag(531 )) {
            ShortArrayTag tag = new ShortArrayTag(531 );
            tag.setValues(new int[]{1});
            tags1.addItem(tag);
        }

        if (!this.containsTag(36864 )) {
            UndefinedTag tag = new UndefinedTag(36864 );
            tag.setData(new byte[]{'0', '2', '3', '0'});
            tags2.addItem(tag);
        }

        if (!this.containsTag(37121 )) {
            UndefinedTag tag = new UndefinedTag(37121 );
            tag.setData(new byte[]{1, 2, 3, 0});
            tags2.addItem(tag);
        }

        if (!this.containsTag(40961 )) {
            ShortArrayTag tag = new ShortArrayTag(40961 );
            tag.setValues(new int[]{1});
            tags2.addItem(tag);
        }
    }
}
