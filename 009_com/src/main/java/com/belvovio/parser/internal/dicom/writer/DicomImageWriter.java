/*
 * Writes a DICOM file to a stream in three phases that must run in order. writeImage emits the
 * 128-byte preamble, the group-length element, the tags built by FrameTagBuilder and the pixel
 * data element header. writeFrame is then called once per frame to stream its pixels, and close
 * finishes and flushes. When the device type is non-zero, pixel data gets an undefined length and
 * an offset table: writeImage reserves zero placeholders, and close fills them from the stream
 * positions that writeFrame recorded. Every element goes through writeElement, which writes the
 * tag, a two-character VR, a length and the value bytes padded to even.
 */
package com.belvovio.parser.internal.dicom.writer;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.ext.engine.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.ext.engine.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.ext.engine.imaging.core.offsets.FragmentOffsets;
import com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport.ColorTypeMapper;
import com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport.PaddingUtil;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.dicom.DicomTag;
import com.belvovio.parser.internal.ext.engine.imaging.core.tags.DicomTags;
import com.belvovio.parser.internal.c.a.i.t.dicom.ValueDefinition;
import com.belvovio.parser.internal.core.common.imaging.impl.writers.BaseImageWriter;
import com.belvovio.parser.internal.core.common.imaging.impl.writers.ImageWriterFactory;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.ext.engine.imaging.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.ext.engine.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

public class DicomImageWriter {
    private final Stream stream;
    private final BinaryWriter writer;
    private final Rectangle2 area = new Rectangle2();
    private final MemoryScope frameInfo;
    private final DicomOptions options;
    private final int frameCount;
    private final ColorEncoding codec;
    /**
     * Holds the stream position where each frame starts, one entry per writeFrame call, in call
     * order.
     */
    private final FragmentOffsets fragmentOffsets;
    /**
     * Stream position just after the offset table's length field, where the first table entry
     * lies; writeOffsetPlaceholders sets it and writeOffsets seeks back to it.
     */
    private long pixelDataStart;

    public DicomImageWriter(Stream stream, Rectangle2 sourceArea, MemoryScope frameInfo, DicomOptions options, int frameCount) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }
        // Both sides must be positive, and this check runs before options is checked, so a
        // zero-width or zero-height area is rejected even when options is null.
        if (sourceArea.getWidth() > 0 && sourceArea.getHeight() > 0) {
            if (options == null) {
                throw new ArgumentNullException2("options");
            }
            this.stream = stream;
            writer = new BinaryWriter(stream);
            sourceArea.copyTo(area);
            this.frameInfo = frameInfo;
            this.options = options;
            this.frameCount = frameCount;
            this.codec = ColorEncodingFactory.create(options);
            this.fragmentOffsets = new FragmentOffsets();
        } else {
            throw new ArgumentOutOfRangeException2("areaToProcess");
        }
    }

    public final void writeImage() {
        // The tags are built once, and the same list feeds both the group-length sum and the
        // element writer.
        ItemList tags = FrameTagBuilder.buildTags(this.options, this.area, this.codec, this.frameCount);
        this.writePreamble();
        this.writeFragmentLength(tags);
        this.writeElements(tags);
        this.writeFileMetaInfo();
        // A non-zero device type selects the compressed path, which needs the offset table placed
        // right after the pixel data header so that frames follow it.
        if (this.options.getDevice().getType() != 0) {
            this.writeOffsetPlaceholders();
        }
    }

    public final void writeFrame(RasterImage2 image) {
        // The position is taken before any pixel bytes are written, so it marks the start of this
        // frame; writeOffsets later turns it into a table entry.
        this.fragmentOffsets.add(this.stream.getPosition());
        BaseImageWriter imageWriter = ImageWriterFactory.create(this.stream, image, this.options);
        DicomRasterSource rasterSource = new DicomRasterSource(this.stream, image, this.codec, this.frameInfo, imageWriter);
        PartialProcessing.processAll(this.area.copy(), rasterSource, image);
    }

    public final void close() {
        // Only the compressed path has an offset table to fill and an undefined-length pixel data
        // element to end with a delimiter tag and a zero length.
        if (this.options.getDevice().getType() != 0) {
            this.writeOffsets();
            this.writeTag(DicomTags.sequenceDelimiterTag);
            this.writer.writeInt32(0);
        }
        this.writer.flush();
        this.stream.flush();
    }

    // 128-byte zero preamble followed by the "DICM" prefix
    private void writePreamble() {
        byte[] preamble = new byte[128];
        byte[] prefix = new byte[]{'D', 'I', 'C', 'M'};
        this.writer.writeBytes(preamble, 0, preamble.length);
        this.writer.writeBytes(prefix, 0, prefix.length);
    }

    private void writeFragmentLength(IEnumerable<TagValue> tags) {
        // Only group-2 values are summed, each padded to even; group-2 values of 5 and 4 bytes
        // give 6 + 4 = 10. Masking into a long makes ValueBytes write the length as 4 unsigned
        // bytes.
        int valuesSize = computeValuesSize(tags);
        this.writeElement(DicomTags.groupLengthTag, valuesSize & 0xFFFFFFFFL);
    }

    private void writeElements(IEnumerable<TagValue> tags) {
        Iterator iterator = tags.getGenericEnumerator();
        try {
            while (iterator.hasNext()) {
                TagValue tag = (TagValue) iterator.next();
                this.writeElement(tag.getTag(), tag.getValue());
            }
        } finally {
            // Iterators that are Disposable are released even when writing an element throws.
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void writeFileMetaInfo() {
        DicomTag pixelData = DicomTags.pixelDataTag;
        int uncompressedSize = this.computeUncompressedSize();
        this.writeTag(pixelData);
        this.writeVr(pixelData.definition);
        // Only the pixel data header is written here, and the frame bytes follow through
        // writeFrame. A length of -1 comes out of writeLength as 0xFFFF or 0xFFFFFFFF.
        this.writeLength(pixelData.definition.allowsMultiple, uncompressedSize);
    }

    private void writeOffsetPlaceholders() {
        this.writeTag(DicomTags.basicOffsetTableTag);
        // The item length is the table size in bytes, four per frame, so 3 frames give 12.
        this.writer.writeInt32(this.frameCount * 4);
        this.pixelDataStart = this.stream.getPosition();

        for (int i = 0; i < this.frameCount; ++i) {
            this.writer.writeInt32(0);
        }
    }

    // Goes back to the offset table and fills in each frame's offset relative to the first fragment
    private void writeOffsets() {
        // With zero or one recorded frame the table keeps its zero placeholders.
        if (this.fragmentOffsets.count() > 1) {
            long position = this.stream.getPosition();
            int tableSize = this.fragmentOffsets.count() * 4;
            this.stream.setPosition(this.pixelDataStart);
            FragmentOffsets.OffsetIterator offsets = this.fragmentOffsets.iterator();

            try {
                while (offsets.hasNext()) {
                    long offset = offsets.next();
                    // Offsets count from the end of the table. With pixelDataStart at 1000 and 3
                    // frames, tableSize is 12, so a frame at 1012 gets 0 and one at 1500 gets 488.
                    // tableSize comes from the recorded count, so it matches the placeholders only
                    // when writeFrame ran frameCount times.
                    this.writer.writeInt32((int) (offset - this.pixelDataStart - tableSize));
                }
            } finally {
                if (TypeHelper.IsInstance(offsets, Disposable.class)) {
                    ((Disposable) offsets).dispose();
                }
            }

            // Restoring the end position makes close append the delimiter after the last frame,
            // not over the table.
            this.stream.setPosition(position);
        }
    }

    // -1 marks an undefined length for compressed pixel data
    private int computeUncompressedSize() {
        if (this.options.getDevice().getType() != 0) {
            return -1;
        } else {
            int sampleCount = ColorTypeMapper.colorTypeToSampleCount(options.getLimit());
            // The size is one byte per sample for every frame, rounded up to even: a 3×3 area with
            // 1 frame and 1 sample gives 9, which becomes 10.
            return PaddingUtil.roundUpToEven(this.area.getWidth() * this.area.getHeight() * this.frameCount * sampleCount);
        }
    }

    private void writeElement(DicomTag tag, Object value) {
        this.writeTag(tag);
        this.writeVr(tag.definition);
        this.writeValue(tag.definition, value);
    }

    private void writeTag(DicomTag tag) {
        this.writer.writeShort(tag.group);
        this.writer.writeShort(tag.element);
    }

    private void writeVr(ValueDefinition definition) {
        // The VR is the first two characters of the definition name, each written as a single
        // byte.
        this.writer.writeByte(((byte) definition.name.charAt(0)));
        this.writer.writeByte(((byte) definition.name.charAt(1)));
    }

    private static int computeValuesSize(IEnumerable<TagValue> tags) {
        int size = 0;

        Iterator iterator = tags.getGenericEnumerator();
        try {
            while (iterator.hasNext()) {
                TagValue tag = (TagValue) iterator.next();
                if (tag.getTag().group == 2) {
                    size += PaddingUtil.roundUpToEven(ValueBytes.getValueSize(tag.getValue()));
                }
            }
        } finally {
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return size;
    }

    private void writeValue(ValueDefinition definition, Object value) {
        byte[] values = ValueBytes.toBytes(value);
        // Rounding to even adds at most one byte, so one pad byte is enough: a 3-byte string gets
        // a length of 4, its 3 bytes and one space.
        int paddedSize = PaddingUtil.roundUpToEven(values.length);
        this.writeLength(definition.allowsMultiple, paddedSize);
        this.writer.writeBytes(values);
        if (values.length < paddedSize) {
            this.writeVrPadding(definition.valueType);
        }

    }

    private void writeLength(boolean useShortLength, int length) {
        if (useShortLength) {
            // When the flag is set the length takes 16 bits; otherwise two zero bytes come before
            // a 32-bit length.
            this.writer.writeShort(length & '\uffff');
        } else {
            this.writer.writeShort(0);
            this.writer.writeUInt32(length & 0xFFFFFFFFL);
        }

    }

    // Text values are padded with a space, all others with a zero byte
    private void writeVrPadding(SystemType type) {
        int padding = type == TypeHelper.EmfAdapter(String.class) ? ' ' : 0;
        this.writer.writeByte(((byte) padding));
    }
}
