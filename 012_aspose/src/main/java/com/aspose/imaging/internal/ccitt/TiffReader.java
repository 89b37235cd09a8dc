/*
 * Parses a TIFF stream into frames. readHeader checks the byte-order mark and the magic value,
 * then rewinds and wraps the stream in a TiffStream for that byte order. readFrames then follows
 * the chain of directory pointers from byte 4. Each directory becomes a TiffFrame with its own
 * options, a ScanComponents loader over the base stream, and any Exif and GPS entries.
 */
package com.aspose.imaging.internal.ccitt;

import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.imaging.internal.core.BigEndianConverter;
import com.aspose.imaging.internal.core.ImageData;
import com.aspose.imaging.internal.core.LoaderSettings;
import com.aspose.imaging.internal.core.ReadOptions;
import com.aspose.imaging.internal.core.StreamContainer;
import com.aspose.imaging.internal.ms.System.ArrayHelper;
import com.aspose.imaging.internal.ms.System.BitConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.imaging.internal.ms.System.TypeHelper;
import com.aspose.imaging.internal.ms.lang.Operators;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.util.HashSet;
import java.util.Set;

class TiffReader {
    /**
     * The list is sorted once here because readFrames looks compressions up with binarySearch,
     * which needs sorted input.
     */
    private static final List<Integer> supportedCompressions = new List<>();

    static {
        supportedCompressions.addItem(5);
        supportedCompressions.addItem(3);
        supportedCompressions.addItem(2);
        supportedCompressions.addItem(4);
        supportedCompressions.addItem(1);
        supportedCompressions.sort();
    }

    /**
     * The detected order is returned through byteOrder[0], which is 0 on failure; with
     * throwExceptions false, failure only returns false.
     */
    public static boolean parseByteOrder(short header, boolean throwExceptions, int[] byteOrder) {
        boolean result = true;

        // 18761 is "II" (little-endian), 19789 is "MM" (big-endian)
        if (header == 18761)
            byteOrder[0] = 18761;
        else if (header == 19789)
            byteOrder[0] = 19789;
        else {
            byteOrder[0] = 0;
            result = false;
            if (throwExceptions) {
                throw new IllegalStateException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }
        }

        return result;
    }

    public static TiffStream readHeader(Stream stream, boolean throwExceptions) {
        TiffStream reader = null;
        byte[] buffer = new byte[4];
        stream.read(buffer, 0, 4);
        // Both marks are two identical bytes, so reading them in either byte order gives the same
        // value.
        short header = (short) BitConverter.toUInt16(buffer, 0);

        int[] byteOrder = {0};
        boolean byteOrderResult = parseByteOrder(header, throwExceptions, byteOrder);
        int bo = byteOrder[0];

        if (byteOrderResult) {
            short magicNumber;
            // The magic value, unlike the mark, must be read in the file's byte order.
            if (bo == 0x4d4d) {
                magicNumber = BigEndianConverter.toInt16(buffer, 2);
            } else {
                magicNumber = (short) BitConverter.toUInt16(buffer, 2);
            }

            boolean magicSuccess = true;
            if (0x2a != magicNumber) {
                magicSuccess = false;
                if (throwExceptions) {
                    throw new IllegalStateException("The tiff header is unknown. Probably it is not a tiff file format.");
                }
            }

            if (magicSuccess) {
                // Rewinding lets TiffStream offsets count from the file start.
                stream.seek(0, 0);
                reader = TiffStreamFactory.create(stream, bo);
            }
        }

        return reader;
    }

    public ImageData readImage(StreamContainer streamContainer, ReadOptions params) {
        // An image with no frames is still returned, just without an active frame.
        TiffFrame[] frames = readFrames(readHeader(streamContainer.getStream(), true));

        TiffImage image = new TiffImage();
        if (frames.length > 0) {
            image.setFrames(frames);
            image.setActiveFrame(frames[0]);
        }

        return image;
    }

    private TiffFrame[] readFrames(TiffStream reader) {
        List frames = new List();

        try {
            // The first directory pointer sits at byte 4. Each pass reads a pointer, parses that
            // directory and leaves the position at the directory's next pointer.
            long ifdOffset = 4;
            Set<Long> visitedOffsets = new HashSet<Long>();

            do {
                reader.seek(ifdOffset, 0);

                ifdOffset = reader.readUInt32() & 0xFFFFFFFFL;

                // the IFD chain ends at an offset outside the stream or at an IFD that was already read
                if (ifdOffset > 0 && (ifdOffset >= reader.getLength() || !visitedOffsets.add(ifdOffset))) {
                    // Breaking out still returns the frames read so far, and the visited set stops
                    // a looping chain.
                    break;
                }

                if (ifdOffset > 0) {
                    reader.seek(ifdOffset, 0);

                    TiffEntry[] ifdEntries = readIfdEntries(reader);
                    TiffEntry[] subifdEntries = readSubIfds(ifdEntries, reader);

                    // A directory at 8 with 10 entries has its next pointer at 8 + 2 + 120 = 130.
                    ifdOffset += 12 * ifdEntries.length + 2;

                    reader.seek(ifdOffset, 0);

                    Pen2 options = new Pen2(ifdEntries);
                    // 259 is the compression tag
                    if (options.containsTag(259)) {
                        // The check runs only when the tag is present; a negative binarySearch
                        // result means the value is not in the list.
                        int index = supportedCompressions.binarySearch(options.getCompression());

                        if (index < 0) {
                            throw new NotSupportedException("Unsupported compression type "
                                    + com.aspose.imaging.system.Enum.getName(BitReader.class, options.getCompression()));
                        }
                    }

                    // A directory without entries ends the chain.
                    if (ArrayHelper.asArray((Object) ifdEntries).getLength() <= 0) {
                        break;
                    }

                    int imageLength = (int) (options.getImageLength() & 0xFFFFFFFFL);
                    int imageWidth = (int) (options.getImageWidth() & 0xFFFFFFFFL);

                    // The loader gets its own Pen2 built from options, while the frame keeps the
                    // original.
                    Pen2 outOptions = new Pen2(options);
                    ScanComponents scanComponents =
                            new ScanComponents(outOptions, imageWidth, imageLength, reader.getBaseStream(), new LoaderSettings());

                    TiffFrame frame = new TiffFrame(options, imageWidth, imageLength, scanComponents);

                    if (subifdEntries != null) {
                        frame.setExtras(new ExtraIfds());
                        frame.getExtras().componentInfoSource = reader instanceof ComponentInfo;
                        frame.getExtras().setEntries(subifdEntries);
                    }

                    frames.addItem(frame);
                }
            }
            while (ifdOffset > 0);

            TiffFrame[] framesArray = new TiffFrame[frames.size()];
            frames.copyToTArray(framesArray, 0);

            return framesArray;
        } catch (com.aspose.imaging.internal.Exceptions.Exception ex) {
            // Errors of this library exception type become an IllegalStateException that carries
            // their message.
            throw new IllegalStateException(StringHelper.concat(new String[]{"Unable to read file. Exception:",
                    ex.getMessage()}));
        }
    }

    /**
     * Collects the entries of the Exif and GPS sub-directories into one array, Exif first, or
     * returns null when neither yields any entry.
     */
    static TiffEntry[] readSubIfds(TiffEntry[] ifdEntries, TiffStream streamContainer) {
        List list = new List();
        int startIndex;

        // 34665 points to the Exif IFD
        for (startIndex = ArrayHelper.asArray((Object) ifdEntries).getLength() - 1; startIndex >= 0; --startIndex) {
            if ((ifdEntries[startIndex].getTagId() & 0xFFFF) == 34665) {
                TiffEntry entry = ifdEntries[startIndex];
                // Only a single-count entry or a TiffLongEntry is followed; its first value is
                // taken as the sub-directory offset.
                if ((entry.getCount() & 0xFFFFFFFFL) == 1 ||
                        TypeHelper.getType(entry) == Operators.typeOf(TiffLongEntry.class)) {
                    long position = streamContainer.getPosition();
                    long fileOffset = ((long[]) ifdEntries[startIndex].getValue())[0];
                    // An offset past the stream length is skipped. The caller's position is
                    // restored after reading, because readFrames depends on it.
                    if (fileOffset <= streamContainer.getLength()) {
                        streamContainer.seek(fileOffset, 0);
                        TiffEntry[] entries = readIfdEntries(streamContainer);
                        for (TiffEntry item : entries) {
                            list.addItem(item);
                        }

                        streamContainer.seek(position, 0);
                    }
                }

                // The search runs from the end, so only the last entry with this tag is used.
                break;
            }
        }

        // 34853 points to the GPS IFD
        for (startIndex = ArrayHelper.asArray((Object) ifdEntries).getLength() - 1; startIndex >= 0; --startIndex) {
            if ((ifdEntries[startIndex].getTagId() & 0xFFFF) == 34853) {
                TiffEntry entry = ifdEntries[startIndex];
                if ((entry.getCount() & 0xFFFFFFFFL) == 1 ||
                        TypeHelper.getType(entry).equalsType(Operators.typeOf(TiffLongEntry.class))) {
                    long position = streamContainer.getPosition();
                    long fileOffset = ((long[]) ifdEntries[startIndex].getValue())[0];
                    if (fileOffset <= streamContainer.getLength()) {
                        streamContainer.seek(fileOffset, 0);
                        TiffEntry[] entries = readIfdEntries(streamContainer);
                        for (TiffEntry item : entries) {
                            list.addItem(item);
                        }

                        streamContainer.seek(position, 0);
                    }
                }

                break;
            }
        }

        return list.size() > 0 ? (TiffEntry[]) list.toArray(new TiffEntry[0]) : null;
    }

    /**
     * Reads the 16-bit entry count, then one entry per 12-byte slot.
     */
    public static TiffEntry[] readIfdEntries(TiffStream reader) {
        long entriesCount = reader.readUInt16() & 0xFFFF;
        long ifdEntryOffset = reader.getPosition();

        TiffEntry[] buffer = new TiffEntry[(int) (entriesCount & 0xFFFFFFFFL)];

        for (int index = 0; index < (entriesCount & 0xFFFFFFFFL); ++index) {
            // Seeking back to the slot before each read keeps the stride correct wherever
            // readEntry leaves the stream.
            reader.seek(ifdEntryOffset, 0);
            buffer[index] = TiffEntry.readEntry(reader);
            ifdEntryOffset += 12;
        }

        return buffer;
    }

    public static TiffImage load(Stream stream) {
        StreamContainer aimage = new StreamContainer(stream);

        TiffImage image = (TiffImage) new TiffReader().readImage(aimage, null);
        // The container stays attached to the image, so frames can read pixel data from the stream
        // after loading.
        image.setStreamContainer(aimage);

        return image;
    }
}
