/*
 * Reads glyph location and outline data from a font stream for two jobs: building path contours
 * for chosen glyphs, and writing a reduced glyph set with fresh offsets and metrics. Both entry
 * points first load the offset array from the location table, which every later glyph lookup
 * depends on. Subsetting fills three streams in order: glyph bodies, then metrics alongside them,
 * then the offset table in the font's short or long form; the getters expose them afterward. The
 * shared reader is repositioned freely, so its stream position is not kept across calls.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.io.EndianReader;
import com.belvovio.parser.internal.io.EndianWriter;
import com.belvovio.parser.internal.core.shared.engine.toolkit.io.IntList;
import com.belvovio.parser.internal.io.SortedIntObjectList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

class GlyphLoader
{
    /**
     * Seeks on this reader's stream go to absolute offsets in the font.
     */
    private final EndianReader fontReader;
    /**
     * True when location entries are 16-bit halves of the real offsets; this chooses both how
     * offsets are read and how they are written back.
     */
    private final boolean shortOffsets;
    /**
     * Byte offsets of each glyph from the start of the glyph table; glyph n spans entries n to
     * n+1.
     */
    private int[] glyphOffsets;
    /**
     * Start offset of each written glyph in glyphBody plus a closing end offset, so it holds one
     * more entry than there are written glyphs.
     */
    private IntList offsetTable;
    private MemoryStream glyphData;
    private MemoryStream glyphBody;
    private MemoryStream metricsData;
    
    MemoryStream getGlyphData() {
        return this.glyphData;
    }

    MemoryStream getGlyphBody() {
        return this.glyphBody;
    }
    
    MemoryStream getMetricsData() {
        return this.metricsData;
    }
    
    GlyphLoader(final EndianReader endianReader2, final boolean local_isShortIndexToLocTable) {
        this.fontReader = endianReader2;
        this.shortOffsets = local_isShortIndexToLocTable;
    }
    
    /**
     * Subsets the glyphs and returns how many were written. The order matters: writeGlyphs needs
     * the offsets just read, and writeGlyphData encodes the table that writeGlyphs built. The
     * used-glyph map may gain entries for composite components. With 3 glyphs written the table
     * has 4 entries, so 3 is returned.
     */
    int getGlyphCount(final TableRecord local_locaRecord, final TableRecord local_glyfRecord, final CharCode local_hmetrics, final SortedIntObjectList local_usedGlyphs) {
        this.readGlyphOffsets(local_locaRecord);
        this.writeGlyphs(local_glyfRecord, local_hmetrics, local_usedGlyphs);
        this.writeGlyphData();
        return this.offsetTable.size() - 1;
    }
    
    /**
     * Builds one path builder per mapped glyph, keyed by its position in the inverted map; empty
     * or out-of-range glyphs leave their builder without points.
     */
    Hashtable2 extractGlyphs(final TableRecord local_locaRecord, final TableRecord local_glyfRecord, final SortedIntObjectList usedChars, final int local_pointCount) {
        this.readGlyphOffsets(local_locaRecord);
        final Hashtable2 glyphs = new Hashtable2();
        final SortedIntObjectList map = copyIndexMap(usedChars);
        for (int i = 0; i < map.size(); ++i) {
            final GlyphPathBuilder local_builder = new GlyphPathBuilder(local_pointCount);
            this.readGlyph(TypeHelper.<Integer>castTo(map.getValueAt(i), int.class), local_glyfRecord, local_builder);
            glyphs.put(i, local_builder);
        }
        return glyphs;
    }
    
    /**
     * Skips indexes outside the offsets and glyphs whose next offset equals their own, since they
     * hold no data. The contour count is peeked and the stream stepped back two bytes, so both
     * readers start at the glyph header; a negative count selects the composite reader.
     */
    private void readGlyph(final int local_glyphIndex, final TableRecord local_glyfRecord, final GlyphPathBuilder local_builder) {
        if (local_glyphIndex < 0 || local_glyphIndex >= this.glyphOffsets.length
                || (local_glyphIndex + 1 < this.glyphOffsets.length && this.glyphOffsets[local_glyphIndex + 1] == this.glyphOffsets[local_glyphIndex])) {
            return;
        }
        final Stream local_baseStream = this.fontReader.getStream();
        local_baseStream.setPosition((long)local_glyfRecord.offset + (long)this.glyphOffsets[local_glyphIndex]);
        final short local_contourCount = this.fontReader.readInt16();
        local_baseStream.setPosition(local_baseStream.getPosition() - 2L);
        if (local_contourCount < 0) {
            this.readCompositeGlyph(local_builder, local_glyfRecord);
        }
        else {
            this.readSimpleGlyph(local_builder);
        }
    }
    
    /**
     * Skips the five header values, then for each component reads its flags, index, arguments and
     * transform and draws the component into the same builder through readGlyph. It continues
     * while flag 0x20 is set, and flag 0x100 on the last component means trailing instruction
     * bytes, which are skipped.
     */
    private void readCompositeGlyph(final GlyphPathBuilder local_builder, final TableRecord local_glyfRecord) {
        this.fontReader.readInt16();
        this.fontReader.readInt16();
        this.fontReader.readInt16();
        this.fontReader.readInt16();
        this.fontReader.readInt16();
        int local_flags;
        do {
            local_flags = this.fontReader.readUInt16();
            final int local_componentIndex = this.fontReader.readUInt16();
            // Flag 0x1 selects two 16-bit arguments; otherwise two single bytes are read.
            if ((local_flags & 0x1) != 0x0) {
                this.fontReader.readUInt16();
                this.fontReader.readUInt16();
            }
            else {
                this.fontReader.readByte();
                this.fontReader.readByte();
            }
            // Only the first set bit among 0x8, 0x40 and 0x80 counts, giving one, two or four
            // fixed-point values that are read and discarded.
            if ((local_flags & 0x8) != 0x0) {
                this.readF2Dot14();
            }
            else if ((local_flags & 0x40) != 0x0) {
                this.readF2Dot14();
                this.readF2Dot14();
            }
            else if ((local_flags & 0x80) != 0x0) {
                this.readF2Dot14();
                this.readF2Dot14();
                this.readF2Dot14();
                this.readF2Dot14();
            }
            // readGlyph moves the stream to the component's own data, so the position is saved and
            // restored to continue with the next component record.
            final long local_position = this.fontReader.getStream().getPosition();
            this.readGlyph(local_componentIndex, local_glyfRecord, local_builder);
            this.fontReader.getStream().setPosition(local_position);
        } while ((local_flags & 0x20) != 0x0);
        if ((local_flags & 0x100) != 0x0) {
            final int local_instrLength = this.fontReader.readUInt16();
            this.fontReader.readBytes(local_instrLength);
        }
    }
    
    /**
     * Decodes a glyph with a non-negative contour count: per-contour point indexes, skipped hint
     * bytes, point flags, x values and y values. Each point then goes to the builder with its flag
     * bit 0 and whether it ends a contour.
     */
    private void readSimpleGlyph(final GlyphPathBuilder local_builder) {
        final short local_contourCount = this.fontReader.readInt16();
        this.fontReader.readInt16();
        this.fontReader.readInt16();
        this.fontReader.readInt16();
        this.fontReader.readInt16();
        final int[] startContourPointIndices = new int[local_contourCount];
        for (int i = 0; i < local_contourCount; ++i) {
            startContourPointIndices[i] = this.fontReader.readUInt16();
        }
        // The point count is one past the largest index seen: for indexes 3 and 7 the steps give
        // 4, then 8.
        int pointsCount = 0;
        for (int j = 0; j < startContourPointIndices.length; ++j) {
            pointsCount = Math.max(pointsCount, startContourPointIndices[j]) + 1;
        }
        final int hintInstructionsCount = this.fontReader.readUInt16();
        this.fontReader.readBytes(hintInstructionsCount);
        final byte[] flags = new byte[pointsCount];
        for (int k = 0; k < pointsCount; ++k) {
            final byte local_flag = this.fontReader.readByte();
            flags[k] = local_flag;
            // bit 3 means the flag is repeated for the following points
            if (CommonUtils.getBitFlags(flags[k])[3]) {
                // The next byte is an unsigned repeat count; copying stops at the last point even
                // when the count runs past it, so the flag array never overflows.
                final int local_repeatingCount = this.fontReader.readByte() & 0xFF;
                for (int l = 0; l < local_repeatingCount && k + 1 < pointsCount; ++l) {
                    flags[++k] = local_flag;
                }
            }
        }
        final int[] xCoordinates = new int[pointsCount];
        for (int m = 0; m < pointsCount; ++m) {
            final boolean[] bits = CommonUtils.getBitFlags(flags[m]);
            // With bit 1 set, one unsigned byte is read and bit 4 gives its sign (set means
            // positive), so byte 5 with bit 4 clear gives -5. Without bit 1, bit 4 leaves the
            // value at 0 and reads nothing; otherwise a signed 16-bit value is read.
            if (bits[1]) {
                xCoordinates[m] = (this.fontReader.readByte() & 0xFF) * (bits[4] ? 1 : -1);
            }
            else {
                xCoordinates[m] = (bits[4] ? xCoordinates[m] : this.fontReader.readInt16());
            }
        }
        final int[] yCoordinates = new int[pointsCount];
        for (int n = 0; n < pointsCount; ++n) {
            final boolean[] bits2 = CommonUtils.getBitFlags(flags[n]);
            // Same scheme for y, using bits 2 and 5.
            if (bits2[2]) {
                yCoordinates[n] = (this.fontReader.readByte() & 0xFF) * (bits2[5] ? 1 : -1);
            }
            else {
                yCoordinates[n] = (bits2[5] ? yCoordinates[n] : this.fontReader.readInt16());
            }
        }
        int local_contourIndex = 0;
        for (int isEndContourPoint = 0; isEndContourPoint < pointsCount; ++isEndContourPoint) {
            final boolean[] bits3 = CommonUtils.getBitFlags(flags[isEndContourPoint]);
            // A point ends a contour when it equals the next unused per-contour index; that index
            // then advances, so each contour is matched once.
            final boolean local_isContourEnd = local_contourIndex < startContourPointIndices.length && startContourPointIndices[local_contourIndex] == isEndContourPoint;
            if (local_isContourEnd) {
                ++local_contourIndex;
            }
            local_builder.getContours().addPoint(xCoordinates[isEndContourPoint], yCoordinates[isEndContourPoint], bits3[0], local_isContourEnd);
        }
    }

    // Reads a signed 2.14 fixed-point number.
    private float readF2Dot14() {
        final short local_value = this.fontReader.readInt16();
        // The top two bits are the signed integer part and the low 14 bits a fraction over 16383:
        // 0x6000 gives 1 + 8192/16383, about 1.5, and 0xC000 gives -1 + 0.
        return (local_value >> 14) + (local_value & 0x3FFF) / 16383.0f;
    }

    /**
     * The entry count comes from the table length. In the short form a 10-byte table gives 5
     * entries, each doubled, so a stored 16 becomes 32. In the long form entries are 4 bytes each
     * and used as read.
     */
    private void readGlyphOffsets(final TableRecord local_locaRecord) {
        this.fontReader.getStream().setPosition(local_locaRecord.offset);
        if (this.shortOffsets) {
            final int cnt = local_locaRecord.length / 2;
            this.glyphOffsets = new int[cnt];
            for (int i = 0; i < cnt; ++i) {
                this.glyphOffsets[i] = (this.fontReader.readUInt16() & 0xFFFF) * 2;
            }
        }
        else {
            final int cnt = local_locaRecord.length / 4;
            this.glyphOffsets = new int[cnt];
            for (int i = 0; i < cnt; ++i) {
                this.glyphOffsets[i] = this.fontReader.readInt32();
            }
        }
    }
    
    /**
     * Encodes offsetTable in the font's own form; the short form halves each offset, so 32 is
     * written as 16, and only even offsets survive this.
     */
    private void writeGlyphData() {
        this.glyphData = new MemoryStream();
        final EndianWriter local_writer = new EndianWriter(this.glyphData);
        if (this.shortOffsets) {
            for (int i = 0; i < this.offsetTable.size(); ++i) {
                local_writer.writeInt16(this.offsetTable.get(i) / 2);
            }
        }
        else {
            for (int i = 0; i < this.offsetTable.size(); ++i) {
                local_writer.writeInt32(this.offsetTable.get(i));
            }
        }
    }
    
    /**
     * Copies each used glyph into glyphBody in new-index order, recording its start offset before
     * its data, so an empty glyph gets the same offset as the next glyph. Simple glyphs are copied
     * byte for byte; composite glyphs are rewritten with remapped component indexes.
     */
    private void writeGlyphs(final TableRecord local_glyfRecord, final CharCode local_hmtx, final SortedIntObjectList map) {
        final SortedIntObjectList local_newGlyphIndexMap = copyIndexMap(map);
        this.offsetTable = new IntList();
        this.glyphBody = new MemoryStream();
        final EndianWriter local_writer = new EndianWriter(this.glyphBody);
        this.metricsData = new MemoryStream();
        final EndianWriter local_metricsWriter = new EndianWriter(this.metricsData);
        final Stream local_baseStream = this.fontReader.getStream();
        final Stream local_outStream = local_writer.getStream();
        // size() is read on every pass, so components added inside the loop are copied as well.
        for (int i = 0; i < local_newGlyphIndexMap.size(); ++i) {
            this.offsetTable.add((int)local_outStream.getPosition());
            final int local_oldIndex = TypeHelper.<Integer>castTo(local_newGlyphIndexMap.getValueAt(i), int.class);
            // A negative index, or a glyph without a following offset, is treated as empty.
            final boolean local_hasOffsets = local_oldIndex >= 0 && local_oldIndex + 1 < this.glyphOffsets.length;
            final int local_contourSize = local_hasOffsets ? this.glyphOffsets[1 + local_oldIndex] - this.glyphOffsets[local_oldIndex] : 0;
            if (local_contourSize > 0) {
                local_baseStream.setPosition((long)local_glyfRecord.offset + (long)this.glyphOffsets[local_oldIndex]);
                final short local_contourCount = this.fontReader.readInt16();
                if (local_contourCount < 0) {
                    // The count already read and the 8 header bytes after it are written
                    // unchanged.
                    local_writer.writeInt16(local_contourCount);
                    final byte[] local_buff = this.fontReader.readBytes(8);
                    local_writer.writeBytes(local_buff, 0, local_buff.length);
                    int local_componentFlags;
                    do {
                        local_componentFlags = this.fontReader.readUInt16();
                        local_writer.writeInt16(local_componentFlags);
                        final int local_glyphIndexOfComponent = this.fontReader.readUInt16();
                        final Object o = map.get(local_glyphIndexOfComponent);
                        int local_newGlyphIndex;
                        if (o != null) {
                            local_newGlyphIndex = TypeHelper.<Integer>castTo(o, int.class);
                        }
                        else {
                            // A component not used yet gets the index after the current last key
                            // and is added to both maps, the caller's included; with new indexes 0
                            // to 2, old glyph 57 becomes 3 and is copied when the loop reaches
                            // position 3.
                            local_newGlyphIndex = local_newGlyphIndexMap.getKeyAt(local_newGlyphIndexMap.size() - 1) + 1;
                            map.add(local_glyphIndexOfComponent, local_newGlyphIndex);
                            local_newGlyphIndexMap.add(local_newGlyphIndex, local_glyphIndexOfComponent);
                        }
                        // Arguments and transform are copied as raw bytes, and only the component
                        // index is rewritten.
                        final byte[] local_glyphDetails = this.fontReader.readBytes(getComponentSize(local_componentFlags));
                        local_writer.writeInt16(local_newGlyphIndex);
                        local_writer.writeBytes(local_glyphDetails, 0, local_glyphDetails.length);
                    } while ((local_componentFlags & 0x20) != 0x0);
                    if ((local_componentFlags & 0x100) != 0x0) {
                        final int local_instructionLength = this.fontReader.readUInt16();
                        final byte[] local_instructions = this.fontReader.readBytes(local_instructionLength);
                        local_writer.writeInt16(local_instructionLength);
                        local_writer.writeBytes(local_instructions, 0, local_instructions.length);
                    }
                }
                else {
                    // Steps back over the count so the byte copy includes the whole glyph.
                    local_baseStream.setPosition(local_baseStream.getPosition() - 2L);
                    final byte[] local_buff2 = this.fontReader.readBytes(local_contourSize);
                    local_writer.writeBytes(local_buff2, 0, local_buff2.length);
                }
                // Writes one zero byte when CommonUtils.needsPadding asks for it, before the next
                // start offset is taken.
                if (CommonUtils.needsPadding(local_outStream.getPosition())) {
                    local_writer.writeByte((byte)0);
                }
            }
            // Runs for every entry, empty or not, so metricsData holds one record per written
            // glyph in step with the offsets.
            local_hmtx.getMetric(local_oldIndex).write(local_metricsWriter);
        }
        // This closing offset marks where the last glyph ends.
        this.offsetTable.add((int)local_outStream.getPosition());
    }
    
    // Size of the arguments and transform that follow the glyph index of a composite component.
    private static int getComponentSize(final int local_componentFlags) {
        // Arguments take 4 bytes with flag 0x1, else 2; the first set bit among 0x8, 0x40 and 0x80
        // then adds 2, 4 or 8, so flags 0x1 and 0x40 together give 8.
        int local_size;
        if ((local_componentFlags & 0x1) != 0x0) {
            local_size = 4;
        }
        else {
            local_size = 2;
        }
        if ((local_componentFlags & 0x8) != 0x0) {
            local_size += 2;
        }
        else if ((local_componentFlags & 0x40) != 0x0) {
            local_size += 4;
        }
        else if ((local_componentFlags & 0x80) != 0x0) {
            local_size += 8;
        }
        return local_size;
    }
    
    // Builds a map from each value of the given map to its key.
    private static SortedIntObjectList copyIndexMap(final SortedIntObjectList oldMap) {
        // writeGlyphs and extractGlyphs use this to walk glyphs by new index, while the original
        // map keeps looking up new indexes by old ones.
        final SortedIntObjectList local_result = new SortedIntObjectList();
        for (int i = 0; i < oldMap.size(); ++i) {
            final int local_oldKey = oldMap.getKeyAt(i);
            final int local_value = TypeHelper.<Integer>castTo(oldMap.getValueAt(i), int.class);
            local_result.add(local_value, local_oldKey);
        }
        return local_result;
    }
}
