/*
 * Represents one TIFF page with its save options, size and optional EXIF/GPS tag set, and writes
 * it as an image file directory. In writeFrame, IfdWriter reserves the directory and streams the
 * pixel strips, and the strip results go into the options. The EXIF and GPS sub-directories are
 * then sized and linked, the sorted entries are written, and the out-of-line tag data and
 * sub-directories follow. writeValues and writeExternalData walk the same tags with the same
 * filter, so each entry's recorded offset matches where its data lands. save picks the byte order
 * and writes the frame as a first frame.
 */
package com.aspose.ms.tiff.ifd;

import com.aspose.ms.drawing.core.ClipBuffer;
import com.aspose.ms.drawing.core.ImageBase;
import com.aspose.ms.system.drawing.ImageBasedSource;
import com.aspose.ms.system.drawing.ImageSource;
import com.aspose.ms.drawing.core.RotatableImageCache;
import com.aspose.ms.system.drawing.exif.ExifData;
import com.aspose.ms.system.drawing.imageoptions.TiffOptions;
import com.aspose.ms.system.drawing.imaging.tiff.io.TiffStream;
import com.aspose.ms.system.drawing.imaging.tiff.io.TiffStreamFactory;
import com.aspose.ms.system.drawing.imaging.tiff.tags.TiffLongType;
import com.aspose.ms.system.drawing.imaging.tiff.tags.TiffUnknownType;
import com.aspose.slides.ms.lang.TypeUtil;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.ms.system.ArrayUtil;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public final class TiffFrame extends RotatableImageCache
{
    private TiffOptions options;
    private int height;
    private int width;

    private ExifData tagSet;

    public TiffFrame(ImageBase image)
    {
        this(image, new TiffOptions());
    }


    public TiffFrame(ImageBase image, TiffOptions options)
    {
        if (options == null)
        {
            throw new ArgumentNullException2("options");
        }

        initialize(new ImageBasedSource(image), options);
    }

    public TiffFrame(TiffOptions options, int width, int height)
    {
        if (options == null)
            throw new ArgumentNullException2("options");

        this.options = options;

        this.width = width;
        this.height = height;
    }

    public TiffFrame(TiffOptions options, int width, int height, ImageSource data)
    {
        if (options == null)
            throw new ArgumentNullException2("options");

        this.options = options;

        this.width = width;
        this.height = height;
        if (data != null)
            setDataSource(data);
    }


    @Override
    public int getBitsPerPixel()
    {
        verifyNotDisposed();
        return getOptions().getBitsPerPixel();
    }

    public TiffOptions getOptions()
    {
        verifyNotDisposed();
        return options;
    }


    @Override
    public int getHeight()
    {
        return height;
    }


    @Override
    public int getWidth()
    {
        return width;
    }

    public ExifData getTagSet()
    {
        return tagSet;
    }

    public void setTagSet(ExifData value)
    {
        tagSet = value;
    }

    public static TiffFrame cloneFrame(TiffFrame tiffFrame)
    {
        if (tiffFrame == null)
        {
            throw new ArgumentNullException2("tiffFrame");
        }

        TiffOptions options = new TiffOptions(tiffFrame.options);
        TiffFrame result = new TiffFrame(options, tiffFrame.width, tiffFrame.height);

        // A frame with a data source shares it with the copy; otherwise its pixels are pushed into
        // the copy through a ClipBuffer.
        if (tiffFrame.getDataSource() != null)
            result.setDataSource(tiffFrame.getDataSource());
        else
            tiffFrame.loadPixels(tiffFrame.getBounds().getRectangle(), new ClipBuffer(result));

        return result;
    }

    public static TiffFrame cloneFrameWithOptions(TiffFrame tiffFrame, TiffOptions options)
    {
        if (tiffFrame == null)
        {
            throw new ArgumentNullException2("tiffFrame");
        }

        if (options == null)
            throw new ArgumentNullException2("options");

        TiffFrame result = new TiffFrame(options, tiffFrame.width, tiffFrame.height);

        // Unlike cloneFrame, pixels are always loaded into the copy, even when the source has a
        // data source.
        tiffFrame.loadPixels(tiffFrame.getBounds().getRectangle(), new ClipBuffer(result));

        return result;
    }

    public static void writeFrame(
        ImageBase image,
        TiffStream stream,
        boolean isFirst,
        TiffOptions options,
        ExifData tagSet)
    {

        options.validate();
        options.setWidth(TypeUtil.castToUInt32(image.getWidth(), 9));
        options.setHeight(TypeUtil.castToUInt32(image.getHeight(), 9));

        TiffDataType2[] exifTags = null;
        TiffDataType2[] gpsTags = null;
        if (tagSet != null)
        {

            exifTags = tagSet.getExifTags();
            gpsTags = tagSet.getGpsTags();

        }

        IfdWriter ifdWriter = new IfdWriter(options, stream, image.getWidth(), image.getHeight(),
            gpsTags != null, exifTags != null);


        // Streams all pixels through IfdWriter.process, which encodes them into strips; the strip
        // offsets, byte counts and size are known only after this call.
        image.loadPixels(image.getBounds().getRectangle(), ifdWriter);

        options.setStripByteCounts(ifdWriter.getOutput().getByteCounts());
        options.setStripOffsets(ifdWriter.getOutput().getOffsets());
        options.setStripSize(ifdWriter.getOutput().getStripSize());


        // Tags are sorted by tag id through compareTo, giving the ascending order TIFF directories
        // use.
        TiffDataType2[] imageTags = options.getTags();
        ArrayUtil.sort(imageTags);


        // The value returned here is used as the file offset where the tags' out-of-line data
        // begins.
        long position = ifdWriter.getOutput().getChecksum();


        long exifEntryLen = 0;
        long gpsEntryLen = 0;
        long nextIfdOffset = 0;

        // scratch stream, only used to measure the external data of the image tags.
        TiffStream tempStream = new TiffStream(new MemoryStream());

        if (tagSet != null)
        {
            int exifIfdPos = -1;
            int gpsIfdPos = -1;

            // Finds any pointer tags already present, so they are reused rather than added a
            // second time.
            for (int i = 0; i < imageTags.length; i++)
            {
                // EXIF IFD pointer tag.
                if (TypeUtil.castToUInt16(Integer.valueOf(imageTags[i].getTag()), 8) == 34665)
                {
                    exifIfdPos = i;
                }

                // GPS IFD pointer tag.
                if (TypeUtil.castToUInt16(Integer.valueOf(imageTags[i].getTag()), 8) == 34853)
                {
                    gpsIfdPos = i;
                }
            }

            if (exifTags != null)
            {
                // entry count and next IFD offset fields.
                exifEntryLen += 6;

                for (TiffDataType2 tdt : exifTags)
                {
                    // Each EXIF entry adds its 12-byte header plus its out-of-line data size; for
                    // example, two entries with 0 and 8 data bytes give 6 + 12 + 20 = 38.
                    exifEntryLen += TypeUtil.castToInt64(12 + TypeUtil.castToUInt32(tdt.getDataSize(), 10), 10);
                }

                if (exifIfdPos < 0)
                {
                    // A new long-typed pointer tag is appended after the sort, so it is written
                    // after the sorted tags.
                    exifIfdPos = imageTags.length;
                    TiffDataType2[][] tagsRef = {imageTags};
                    ArrayUtil.resize(tagsRef, tagsRef[0].length + 1);
                    imageTags = tagsRef[0];

                    imageTags[exifIfdPos] = new TiffLongType(34665);
                }
            }

            if (gpsTags != null)
            {
                for (TiffDataType2 tdt : gpsTags)
                {
                    gpsEntryLen += TypeUtil.castToInt64(12 + TypeUtil.castToUInt32(tdt.getDataSize(), 10), 10);
                }

                // entry count and next IFD offset fields.
                gpsEntryLen += 6;

                if (gpsIfdPos < 0)
                {
                    gpsIfdPos = imageTags.length;
                    TiffDataType2[][] tagsRef = {imageTags};
                    ArrayUtil.resize(tagsRef, tagsRef[0].length + 1);
                    imageTags = tagsRef[0];

                    imageTags[gpsIfdPos] = new TiffLongType(34853);
                }
            }


            // This dry run on the scratch stream returns position plus the data sizes of all image
            // tags. That is the offset just past the image tags' out-of-line data, where the EXIF
            // directory is later written.
            long externalDataLen = writeValues(tempStream, imageTags, position);

            // With both sets present, the EXIF directory comes first and the GPS directory starts
            // exifEntryLen bytes later; for example, externalDataLen 500 and exifEntryLen 38 put
            // GPS at 538.
            if (exifTags != null && gpsTags != null)
            {
                ((TiffLongType) imageTags[exifIfdPos]).setValues(new long[] {externalDataLen});
                ((TiffLongType) imageTags[gpsIfdPos]).setValues(new long[] {TypeUtil.castToUInt32(TypeUtil.castToInt64(
                    externalDataLen, 10) + exifEntryLen, 11)
                });
            }
            else if (exifTags != null)
            {
                ((TiffLongType) imageTags[exifIfdPos]).setValues(new long[] {externalDataLen});
            }
            else if (gpsTags != null)
            {
                ((TiffLongType) imageTags[gpsIfdPos]).setValues(new long[] {externalDataLen});
            }
        }


        // This is the combined size of the EXIF and GPS directories, not an absolute offset.
        nextIfdOffset = exifEntryLen + gpsEntryLen;


        //Seek the image ifd position
        stream.seek(ifdWriter.getPosition(), 0);

        // The real pass writes the 12-byte entries into the reserved slots, with the pointer tags
        // already holding their final values.
        long imageExternalDataLen = writeValues(stream, imageTags, position);


        // This is the end of everything written for this frame, rounded up below to a multiple of
        // 4; for example, 1001 leaves 1, so 3 is added to give 1004.
        long imageDataLen =
            TypeUtil.castToUInt32(TypeUtil.castToInt64(imageExternalDataLen, 10) + nextIfdOffset, 11);


        long overflow = TypeUtil.castToUInt32(TypeUtil.castToUInt32(imageDataLen, 10) % 4, 10);

        if (TypeUtil.castToUInt32(Long.valueOf(overflow), 10) != 0)
        {
            overflow = 4 - TypeUtil.castToUInt32(overflow, 10);
            imageDataLen = TypeUtil.castToUInt32(TypeUtil.castToUInt32(imageDataLen, 10) + TypeUtil
                .castToUInt32(overflow, 10), 10);
        }

        // Fills the next-IFD field that follows the entries: 0 for the first frame, otherwise the
        // aligned end offset.
        stream.writeUInt32(isFirst ? 0 : imageDataLen);
        // Out-of-line data is written from position, the same offset the entries' forward offsets
        // were counted from.
        stream.seek(TypeUtil.castToInt64(position, 10), 0);

        // put the rest data of main image tags.
        writeExternalData(stream, imageTags);


        // Each sub-directory is written as a 2-byte count, its entries, a 4-byte zero terminator
        // and then its out-of-line data, matching the 6 bytes plus entries counted in its length.
        if (exifTags != null)
        {
            // Writing exif ifd.
            stream.writeUInt16(TypeUtil.castToUInt16(exifTags.length, 9));

            writeValues(stream, exifTags, TypeUtil.castToUInt32(exifEntryLen, 11));

            // Writing exif ifd terminal.
            stream.writeUInt32(0L);

            writeExternalData(stream, exifTags);
        }

        if (gpsTags != null)
        {
            // Writing gps ifd.
            stream.writeUInt16(TypeUtil.castToUInt16(gpsTags.length, 9));

            writeValues(stream, gpsTags, TypeUtil.castToUInt32(gpsEntryLen, 11));

            // Writing gps ifd terminal.
            stream.writeUInt32(0L);

            writeExternalData(stream, gpsTags);
        }

        if (TypeUtil.castToUInt32(Long.valueOf(overflow), 10) != 0)
        {
            // move to the 4-byte aligned end of the data
            stream.seek(TypeUtil.castToInt64(imageDataLen, 10), 0);
        }
    }

    public static long writeValues(TiffStream writer, TiffDataType2[] tiffDataTypes,
                                    long forwardOffset)
    {
        for (TiffDataType2 tdt : tiffDataTypes)
        {
            // Skips null entries, entries with a zero count and unknown types; each written entry
            // gets the current forward offset, which then advances by that entry's data size.
            if (tdt != null && tdt.hasValue() && !(TypeUtil.is((tdt), TiffUnknownType.class)))
            {
                tdt.write(writer, forwardOffset);
                forwardOffset = TypeUtil.castToUInt32(
                    TypeUtil.castToUInt32(forwardOffset, 10) + TypeUtil
                        .castToUInt32(tdt.getDataSize(), 10), 10);
            }
        }

        // Returns the offset just past the last written entry's out-of-line data; with no writable
        // tags, the input offset comes back unchanged.
        return forwardOffset;
    }

    public static void writeExternalData(TiffStream writer, TiffDataType2[] tiffDataTypes)
    {
        for (TiffDataType2 tdt : tiffDataTypes)
        {
            // Uses the same filter and order as writeValues, so the data lands at the offsets
            // already written into the entries.
            if (tdt != null && tdt.hasValue() && !(TypeUtil.is((tdt), TiffUnknownType.class)))
            {
                tdt.writeValueData(writer);
            }
        }
    }


    @Override
    protected void releaseResources()
    {
        options = null;
        super.releaseResources();
    }

    @Override
    public void save(ByteStream stream)
    {
        verifyNotDisposed();
        // 0x4949 ("II"), little-endian byte order.
        int byteOrder = 18761;
        // A frame inside a TiffImage uses that image's byte order instead of the default.
        if (TypeUtil.is(getContainer(), TiffImage.class))
        {
            byteOrder = TypeUtil.as(getContainer(), TiffImage.class).getByteOrder();
        }


        TiffStream imageStream = TiffStreamFactory.create(stream, byteOrder);

        // Saved alone, the frame is always written as a first frame, so its next-IFD field is 0.
        writeFrame(this, imageStream, true, options, tagSet);
    }


    @Override
    protected void writePixel(int x, int y)
    {
        width = x;
        height = y;
    }

    private void initialize(ImageBasedSource source, TiffOptions options)
    {
        setDataSource(source);

        this.options = options;
        width = source.getImage().getWidth();
        height = source.getImage().getHeight();
        setPalette(source.getImage().getPalette());
    }
}
