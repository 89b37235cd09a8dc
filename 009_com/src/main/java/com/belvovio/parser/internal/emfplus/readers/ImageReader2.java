/*
 * Reads an image section in one of two modes. With no section given, it starts a new one by
 * reading a type tag and a type int first. With a section given, it continues that section: it
 * reuses the section's type and hands its current image data, along with the sizes, to the bitmap
 * or chunk reader. In both modes the section's image data is then set to whatever the chosen
 * branch produced.
 */
package com.belvovio.parser.internal.emfplus.readers;

public class ImageReader2 {
    public ImageReader2(com.belvovio.parser.internal.emfplus.records.ImageSection streamSection, int recordSize, int recordDataSize) {
        this.streamSection = streamSection;
        this.recordSize = recordSize;
        this.recordDataSize = recordDataSize;
    }

    private final com.belvovio.parser.internal.emfplus.records.ImageSection streamSection;
    private final int recordSize;
    private final int recordDataSize;

    public final com.belvovio.parser.internal.emfplus.records.ImageSection readImage(
            com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader) {
        com.belvovio.parser.internal.emfplus.records.ImageSection section = streamSection;
        com.belvovio.parser.internal.emfplus.records.ImageData previous = null;

        int dataSize = recordSize;
        int containerSize = recordSize;

        if (streamSection == null) {
            section = new com.belvovio.parser.internal.emfplus.records.ImageSection();
            section.setTypeTag(RecordTypeReader.readTypeTag(binaryReader));
            section.setType(binaryReader.readInt());

            // The header's two ints take 8 bytes, so both sizes shrink by 8. For example,
            // recordSize 100 and recordDataSize 120 give dataSize 92 and containerSize 112. In
            // continuation mode, both sizes stay at recordSize.
            dataSize = recordSize - 8;
            containerSize = recordDataSize - 8;
        } else
            previous = streamSection.getImageData();

        com.belvovio.parser.internal.emfplus.records.ImageData data;
        // The switch keys on the section's type, which in continuation mode comes from the earlier
        // section rather than from the stream.
        switch (section.getType()) {
            case 0:
                // No image data: skip the bytes from the current position.
                data = null;
                binaryReader.getStream().seek(dataSize, 1);
                break;
            case 1:
                data = new BitmapReader((com.belvovio.parser.internal.emfplus.records.BitmapData) previous, dataSize, containerSize).readBitmap(binaryReader);
                break;
            case 2:
                data = new ImageChunkReader((com.belvovio.parser.internal.emfplus.records.ChunkData) previous, dataSize, containerSize).readImage(binaryReader);
                break;
            default:
                // Types other than 0, 1 and 2 end parsing with an ObjectFormatException that names
                // the type through ImageDataType.
                throw new com.belvovio.parser.internal.emfplus.exceptions.ObjectFormatException(com.belvovio.parser.internal.conversion.InternalStrings.concatAll(new String[] { "Unknown image data type: ", com.belvovio.parser.internal.system.EnumBase.getName(com.belvovio.parser.internal.emfplus.types.ImageDataType.class, section.getType()) }));
        }

        section.setImageData(data);
        return section;
    }
}
