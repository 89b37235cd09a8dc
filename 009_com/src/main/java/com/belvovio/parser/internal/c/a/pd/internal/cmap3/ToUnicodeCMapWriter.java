/*
 * Serializes a CMap's code-to-value mapping as ToUnicode CMap text and returns it as bytes.
 * buildCMap writes the header, the optional CIDSystemInfo, the name, type and writing mode, and
 * the codespace ranges, then appends a body of bfchar and bfrange sections that writeBfRanges
 * builds in a separate stream. collectRanges walks the mapped codes and keeps one open range in
 * local variables. It extends that range while both the code and its value step by one, and
 * otherwise closes it as a range or a single. advanceRange, resolveName and findGlyphIndex share
 * that state through one-element arrays used as out parameters. Codespace lines come from the
 * CMap's four declared range lists, or from the minimum and maximum mapped codes when all four are
 * empty.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap3;

import com.belvovio.parser.internal.pdf.exceptions.PdfFontException;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CharacterMap;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.ByteArrayProvider;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CharCodeMap;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.PdfObjectId;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.UnicodeUtils;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CMap;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CIDSystemInfo;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CodeRangeChecker;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ByteExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.IEnumerable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.StreamWriter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntegerExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.LongExtensions;

import java.util.Iterator;

/**
 * Implements ByteArrayProvider so a CMap can be turned into ToUnicode bytes through toBytes; it
 * has no fields, so each call works only on its arguments.
 */
public class ToUnicodeCMapWriter implements ByteArrayProvider {

    /**
     * Takes the name, writing-mode flag and CIDSystemInfo from the CMap itself; callers who need
     * other values call buildCMap directly.
     */
    @Override
    public byte[] toBytes(CMap cMap) {
        return buildCMap(cMap, cMap.getName(), cMap.isVertical(), cMap.getCidSystemInfo());
    }

    public byte[] buildCMap(CMap cMap, String cmapName, boolean vermical, CIDSystemInfo cidSystemInfo) {

        // Type 2 is rejected with PdfFontException before any stream is created; type 0 reads
        // codeToGlyph and every other type reads codeToCids further down.
        if (cMap.getType() == 2)
            throw new PdfFontException("Identity cMap must not be serialized");

        MemoryStream ms = new MemoryStream();
        byte[] bytes;
        try {
            StreamWriter writer = new StreamWriter(ms);
            try {
                int[] rangeCount = {0};
                // The body is built first as its own byte array; rangeCount receives the number of
                // bfrange sections.
                byte[] ranges = writeBfRanges(cMap, rangeCount);

                writer.writeLine("/CIDInit /ProcSet findresource begin");
                writer.writeLine(StringExtensions.Empty);
                writer.writeLine("12 dict begin");
                writer.writeLine(StringExtensions.Empty);
                writer.writeLine("begincmap");
                writer.writeLine(StringExtensions.Empty);
                // A null cidSystemInfo omits only this dictionary; every other header line is
                // still written.
                if (cidSystemInfo != null) {
                    writer.writeLine("/CIDSystemInfo 3 dict dup begin");
                    writer.writeLine(StringExtensions.format("/Registry ({0}) def", new Object[]{cidSystemInfo.getRegistry()}));
                    writer.writeLine(StringExtensions.format("/Ordering ({0}) def", new Object[]{cidSystemInfo.getOrdering()}));
                    writer.writeLine(StringExtensions.format("/Supplement {0} def", new Object[]{IntegerExtensions.toDecimalString(cidSystemInfo.getSupplement())}));
                    writer.writeLine("end def");
                }
                writer.writeLine(StringExtensions.Empty);
                writer.writeLine(StringExtensions.format("/CMapName /{0} def", new Object[]{cmapName}));
                writer.writeLine("/CMapType 2 def");
                // WMode is written as 1 when vermical is true and 0 otherwise.
                writer.writeLine(StringExtensions.format("/WMode {0} def", new Object[]{ValueConverter.toText(Integer.valueOf(vermical ? 1 : 0))}));

                writeCodespaceRange(cMap, writer);

                // Flushing pushes any text the writer still holds into ms, so the body bytes
                // written directly to ms land after the header rather than ahead of it.
                writer.flush();

                ms.write(ranges, 0, ranges.length);

                writer.writeLine("endcmap");
                writer.writeLine("CMapName currentdict /CMap defineresource pop");
                writer.writeLine("end");
                writer.writeLine("end");
                writer.flush();

                // Rewinds ms before copying it out, after the trailer has been flushed.
                ms.seek(0L, 0);
                bytes = ms.toArray();
            } finally {
                // Writer and stream are disposed in finally blocks, so both are released even when
                // formatting throws.
                writer.dispose();
            }
        } finally {
            ms.dispose();
        }
        return bytes;
    }

    /**
     * Groups the mapped codes into bfrange entries and bfchar singles; slot 0 of singles receives
     * the singles, and the ranges are returned.
     */
    protected PdfObjectId[] collectRanges(CMap cMap, CodeMapping[][] singles) {
        List<PdfObjectId> ranges = new List<>();
        List<CodeMapping> singlesToUnicode = new List<>();

        IEnumerable codes;
        if (cMap.getType() == 0)
            codes = ((CharCodeMap) cMap.getCharMap()).codeToGlyph.keys();
        else
            codes = ((CharacterMap) cMap.getCharMap()).codeToCids.keys();

        // start and end bound the open range; end begins at the sentinel 0xFFFFFFFF, meaning no
        // range is open, which the third branch tests.
        long start = 0L;
        long end = 0xFFFF_FFFFL;
        // startDCount and endDCount hold the values mapped to start and end and are used to check
        // whether the values stay consecutive.
        int startDCount = 0;
        int endDCount = 0;
        // Set when the open range's code maps to several values; such an entry cannot be extended
        // and is emitted when the next code arrives.
        boolean needsFlush = false;
        String difference = StringExtensions.Empty;

        // add ranges
        Iterator iterator = codes.iterator();
        // A code merges only with the code seen just before it in iteration order, so keys that do
        // not arrive in ascending order produce more, shorter entries.
        while (iterator.hasNext()) {
            long code = ValueConverter.unbox(iterator.next(), long.class).longValue();
            if (needsFlush) {
                // Emits the multi-value entry as a single when the open range covers one code,
                // otherwise as a range, and then opens a new range at the current code.
                if (ValueConverter.toUInt32(Long.valueOf(start), 10) == ValueConverter.toUInt32(Long.valueOf(end), 10))
                    singlesToUnicode.addItem(new CodeMapping(start, difference));
                else
                    ranges.addItem(new PdfObjectId(start, end, difference));

                long[] startRef = {start};
                long[] endRef = {end};
                String[] differenceRef = {difference};
                int[] startDCountRef = {startDCount};
                int[] endDCountRef = {endDCount};
                boolean[] needsFlushRef = {false};
                advanceRange(cMap, code, startRef, endRef, differenceRef, startDCountRef, endDCountRef, needsFlushRef);
                start = startRef[0];
                end = endRef[0];
                difference = differenceRef[0];
                startDCount = startDCountRef[0];
                endDCount = endDCountRef[0];
                needsFlush = needsFlushRef[0];
            } else if (ValueConverter.toUInt32(Long.valueOf(ValueConverter.toUInt32(Long.valueOf(code), 10) - ValueConverter.toUInt32(Long.valueOf(end), 10)), 10) == 1L
                    && ValueConverter.toUInt32(Long.valueOf(code), 10) != 0L)
            {
                // Reached when code is exactly one past end; the code != 0 test stops a first code
                // of 0 from being read as the successor of the 0xFFFFFFFF sentinel, because 0
                // minus 0xFFFFFFFF wraps to 1 in 32 bits.
                boolean[] hasDuplicate = {needsFlush};
                int glyphIndex = findGlyphIndex(cMap, code, hasDuplicate);
                needsFlush = hasDuplicate[0];
                // A consecutive code with several values still closes the open range, and the new
                // range that resolveName opens for it is marked for flushing.
                if (needsFlush)
                {
                    ranges.addItem(new PdfObjectId(start, end, difference));

                    long[] startRef = {start};
                    long[] endRef = {end};
                    String[] differenceRef = {difference};
                    int[] startDCountRef = {startDCount};
                    int[] endDCountRef = {endDCount};
                    hasDuplicate[0] = false;
                    advanceRange(cMap, code,
                            startRef,
                            endRef,
                            differenceRef,
                            startDCountRef,
                            endDCountRef,
                            hasDuplicate
                    );
                    start = startRef[0];
                    end = endRef[0];
                    difference = differenceRef[0];
                    startDCount = startDCountRef[0];
                    endDCount = endDCountRef[0];
                    needsFlush = hasDuplicate[0];
                }
                else if (glyphIndex - endDCount == 1)
                {
                    // Extends only when the value also steps by one. For example, an open range
                    // 0x20..0x21 with values 3..4, followed by code 0x22 with value 5, gives 5 - 4
                    // = 1, so end becomes 0x22.
                    end = code;
                    endDCount = glyphIndex;
                }
                else
                {
                    // The code is consecutive but its value is not, so the open range is emitted
                    // and a new one starts at code.
                    ranges.addItem(new PdfObjectId(start, end, difference));

                    long[] startRef = {start};
                    long[] endRef = {end};
                    String[] differenceRef = {difference};
                    int[] startDCountRef = {startDCount};
                    int[] endDCountRef = {endDCount};
                    hasDuplicate[0] = needsFlush;
                    advanceRange(cMap, code,
                            startRef,
                            endRef,
                            differenceRef,
                            startDCountRef,
                            endDCountRef,
                            hasDuplicate
                    );
                    start = startRef[0];
                    end = endRef[0];
                    difference = differenceRef[0];
                    startDCount = startDCountRef[0];
                    endDCount = endDCountRef[0];
                    needsFlush = hasDuplicate[0];
                }
            } else if (ValueConverter.toUInt32(Long.valueOf(end), 10) == ValueConverter.toUInt32(Long.valueOf(0xFFFF_FFFFL), 10))
            {
                // end still holds the sentinel, so this is the first code; a range is opened
                // without emitting anything.
                long[] startRef = {start};
                long[] endRef = {end};
                String[] differenceRef = {difference};
                int[] startDCountRef = {startDCount};
                int[] endDCountRef = {endDCount};
                boolean[] needsFlushRef = {needsFlush};
                advanceRange(cMap, code,
                        startRef,
                        endRef,
                        differenceRef,
                        startDCountRef,
                        endDCountRef,
                        needsFlushRef
                );
                start = startRef[0];
                end = endRef[0];
                difference = differenceRef[0];
                startDCount = startDCountRef[0];
                endDCount = endDCountRef[0];
                needsFlush = needsFlushRef[0];
            }
            else
            {
                // There is a gap in the codes, so the open range is emitted and a new one starts
                // at code.
                ranges.addItem(new PdfObjectId(start, end, difference));

                long[] startRef = {start};
                long[] endRef = {end};
                String[] differenceRef = {difference};
                int[] startDCountRef = {startDCount};
                int[] endDCountRef = {endDCount};
                boolean[] needsFlushRef = {needsFlush};
                advanceRange(cMap, code,
                        startRef,
                        endRef,
                        differenceRef,
                        startDCountRef,
                        endDCountRef,
                        needsFlushRef
                );
                start = startRef[0];
                end = endRef[0];
                difference = differenceRef[0];
                startDCount = startDCountRef[0];
                endDCount = endDCountRef[0];
                needsFlush = needsFlushRef[0];
            }
        }
        // The last open range is appended after the loop, so the returned array always has at
        // least one entry.
        ranges.addItem(new PdfObjectId(start, end, difference));
        singles[0] = (CodeMapping[]) singlesToUnicode.toArray(new CodeMapping[0]);
        return (PdfObjectId[]) ranges.toArray(new PdfObjectId[0]);
    }

    /**
     * Opens a one-code range at code. start must be set before resolveName, which reads it and
     * fills difference, startDCount and needsFlush; endDCount copies startDCount so the next
     * extension test compares against the start value.
     */
    protected void advanceRange(CMap cMap, long code, long[] start, long[] end, String[] difference, int[] startDCount, int[] endDCount, boolean[] needsFlush) {
        start[0] = code;
        difference[0] = resolveName(cMap, start[0], needsFlush, startDCount);
        end[0] = code;
        endDCount[0] = startDCount[0];
    }

    /**
     * Reads the same key set that collectRanges walks, chosen by the same type test.
     */
    protected void findCodeBounds(CMap cMap, long[] _min, long[] _max) {
        if (cMap.getType() == 0)
            findMinMax(((CharCodeMap) cMap.getCharMap()).codeToGlyph.keys(), _min, _max);
        else
            findMinMax(((CharacterMap) cMap.getCharMap()).codeToCids.keys(), _min, _max);
    }

    /**
     * min starts at 0xFFFFFFFF and max at 0 so the first key replaces both; with no keys these
     * starting values come back unchanged.
     */
    protected void findMinMax(IEnumerable<Long> keys, long[] _min, long[] _max) {
        _min[0] = 0xFFFF_FFFFL;
        _max[0] = 0L;
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            long code = ValueConverter.unbox(iterator.next(), long.class).longValue();
            _min[0] = ValueConverter.toUInt32(Long.valueOf(code), 10) < ValueConverter.toUInt32(Long.valueOf(_min[0]), 10) ? code : _min[0];
            _max[0] = ValueConverter.toUInt32(Long.valueOf(code), 10) > ValueConverter.toUInt32(Long.valueOf(_max[0]), 10) ? code : _max[0];
        }
    }

    /**
     * Returns the destination hex for code and stores its numeric value in gDCount, or returns an
     * empty string with -1 when nothing is mapped. needsFlush is cleared first and set only when a
     * code has several values.
     */
    protected String resolveName(CMap cMap, long code, boolean[] needsFlush, int[] gDCount) {
        needsFlush[0] = false;

        if (cMap.getType() == 0) {
            // For type 0 the value is getDigitCount of the code, and -1 from it means the code is
            // unmapped.
            gDCount[0] = ValueConverter.cast(cMap.getCharMap(), CharCodeMap.class).getDigitCount(code);

            if (gDCount[0] == -1)
                return StringExtensions.Empty;
            else
                return IntegerExtensions.toFormattedString(gDCount[0], "X4");
        } else {
            List<Integer> gDCounts = ValueConverter.cast(cMap.getCharMap(), CharacterMap.class).getCidsOf(code);
            if (gDCounts.size() == 0) {
                gDCount[0] = -1;
                return StringExtensions.Empty;
            }
            // The first value is kept in gDCount for the consecutive-value test even when several
            // values are present.
            gDCount[0] = (Integer) gDCounts.get_Item(0);
            if (gDCounts.size() > 1) {
                // Several values are written as one concatenated destination, and the range is
                // flagged so it is emitted without extension.
                needsFlush[0] = true;
                return formatHexCodes(gDCounts);
            } else {
                // Values beyond the basic plane are formatted through toSurrogateHex instead of
                // X4.
                if (UnicodeUtils.isSupplementary(gDCount[0]))
                    return UnicodeUtils.toSurrogateHex(gDCount[0]);

                // A single basic-plane value is formatted with X4; for example, 0x41 gives 0041.
                return IntegerExtensions.toFormattedString((Integer) gDCounts.get_Item(0), "X4");
            }
        }
    }

    /**
     * Concatenates the values as X4 hex with no separator; for example, values 0x66 and 0x69 give
     * 00660069.
     */
    protected String formatHexCodes(IEnumerable<Integer> cids) {
        TextBuilder builder = new TextBuilder(10);

        Iterator iterator = cids.iterator();
        while (iterator.hasNext())
            builder.append(IntegerExtensions.toFormattedString(ValueConverter.unbox(iterator.next(), int.class).intValue(), "X4"));

        return builder.toString();
    }

    /**
     * Runs the same lookup as resolveName without formatting. It returns the first value for code,
     * or -1 when nothing is mapped, and sets hasDuplicate when there are several values;
     * collectRanges uses it to test whether code extends the open range.
     */
    protected int findGlyphIndex(CMap cMap, long code, boolean[] hasDuplicate) {
        hasDuplicate[0] = false;
        if (cMap.getType() == 0) {
            return ValueConverter.cast(cMap.getCharMap(), CharCodeMap.class).getDigitCount(code);
        } else {
            List<Integer> gDCounts = ValueConverter.cast(cMap.getCharMap(), CharacterMap.class).getCidsOf(code);

            if (gDCounts.size() == 0)
                return -1;

            if (gDCounts.size() > 1)
                hasDuplicate[0] = true;

            return (Integer) gDCounts.get_Item(0);
        }
    }

    /**
     * Builds the body with bfchar sections for the singles first and bfrange sections after them;
     * sectionsCount is an out parameter that receives the number of bfrange sections.
     */
    protected byte[] writeBfRanges(CMap cMap, int[] sectionsCount) {
        MemoryStream ms = new MemoryStream();
        byte[] bytes;
        try {
            StreamWriter writer = new StreamWriter(ms);
            try {
                CodeMapping[][] singles = {null};
                PdfObjectId[] ranges = collectRanges(cMap, singles);

                // The bfchar block is skipped entirely when there are no singles.
                if (singles[0].length != 0)
                    writeBfChars(writer, singles[0]);

                // Each section holds at most 100 entries; for example, 250 ranges give 250/100+1 =
                // 3 sections, and the last holds 250%100 = 50.
                sectionsCount[0] = ranges.length / 100 + 1;
                int lastSectionRcount = ranges.length % 100;
                int sIdx = 0;
                for (int i = 0; i < sectionsCount[0]; ++i) {
                    int sRcount = i == sectionsCount[0] - 1 ? lastSectionRcount : 100;

                    writer.writeInt(sRcount);
                    writer.write(" ");
                    writer.writeLine("beginbfrange");

                    // sIdx is not reset between sections, so the ranges are written once each and
                    // in order across all sections.
                    for (int j = 0; j < sRcount; ++j, ++sIdx) {
                        PdfObjectId range = ranges[sIdx].clone();

                        // Each entry's object number, generation and value become the three hex
                        // fields of one bfrange line.
                        writer.writeLine(StringExtensions.format("<{0}> <{1}> <{2}>",
                                LongExtensions.toFormattedString(range.getObjectNumber(), "X4"),
                                LongExtensions.toFormattedString(range.getGeneration(), "X4"),
                                range.getValue()));
                    }
                    writer.writeLine("endbfrange");
                }
                writer.flush();

                ms.seek(0L, 0);
                bytes = ms.toArray();
            } finally {
                writer.dispose();
            }
        } finally {
            ms.dispose();
        }
        return bytes;
    }

    /**
     * Writes the begincodespacerange block from the CMap's four codespace range lists, taken in
     * order 1 to 4.
     */
    protected void writeCodespaceRange(CMap cMap, StreamWriter writer) {
        int codespaceCount = 0;
        String ranges = StringExtensions.Empty;

        // count is reused for all four calls; formatCodespaces resets it, so its value is added to
        // the total after each call.
        int[] count = {0};
        ranges = StringExtensions.concat(ranges, formatCodespaces(UnicodeUtils.castSequence(cMap.getCodespaceRanges1()), count));

        codespaceCount += count[0];
        ranges = StringExtensions.concat(ranges, formatCodespaces(UnicodeUtils.castSequence(cMap.getCodespaceRanges2()), count));

        codespaceCount += count[0];
        ranges = StringExtensions.concat(ranges, formatCodespaces(UnicodeUtils.castSequence(cMap.getCodespaceRanges3()), count));

        codespaceCount += count[0];
        ranges = StringExtensions.concat(ranges, formatCodespaces(UnicodeUtils.castSequence(cMap.getCodespaceRanges4()), count));

        codespaceCount += count[0];

        // no declared codespace ranges: use the bounds of the mapped codes
        if (codespaceCount == 0) {
            // When no range is declared, a single range spanning the smallest to largest mapped
            // code is written instead.
            ranges = codespaceBounds(cMap);
            codespaceCount = 1;
        }

        writer.newLine();
        // The count shares a line with begincodespacerange; each formatted range starts with its
        // own newline, so the ranges follow on separate lines.
        writer.write(StringExtensions.concat(IntegerExtensions.toDecimalString(codespaceCount), " ", "begincodespacerange"));
        writer.writeLine(ranges);
        writer.writeLine("endcodespacerange");
        writer.newLine();
    }

    /**
     * Formats each codespace range as an indented line of two hex strings and counts them in
     * count[0], which starts from 0 on every call.
     */
    protected String formatCodespaces(IEnumerable<CodeRangeChecker> codespaces, int[] count) {
        TextBuilder builder = new TextBuilder(100);
        count[0] = 0;
        // b1 and b2 are reused for every range; only the first getLength bytes are read, so
        // leftover bytes from a longer earlier range are not written.
        byte[] b1 = new byte[4];
        byte[] b2 = new byte[4];
        Iterator iterator = codespaces.iterator();
        while (iterator.hasNext()) {
            CodeRangeChecker range = (CodeRangeChecker) iterator.next();
            builder.newLine();
            builder.append("  ");
            // mapBytes fills b1 and b2, which are written as the two hex strings of the line.
            range.mapBytes(b1, b2);

            int length = range.getLength();
            appendHex(builder, b1, length);
            builder.append("  ");
            appendHex(builder, b2, length);

            count[0]++;
        }
        return builder.toString();
    }

    /**
     * Formats the smallest and largest mapped codes with X4 as one "<min> <max>" pair.
     */
    protected String codespaceBounds(CMap cMap) {
        long min = 0;
        long max = 0;
        long[] _min = {0L};
        long[] _max = {0L};
        findCodeBounds(cMap, _min, _max);
        min = _min[0];
        max = _max[0];
        return StringExtensions.format("<{0}> <{1}>",
                new Object[]{LongExtensions.toFormattedString(min, "X4"),
                LongExtensions.toFormattedString(max, "X4")}
        );
    }

    /**
     * Writes the first length bytes as two hex digits each inside angle brackets; for example,
     * bytes 0x81 and 0x40 with length 2 give <8140>.
     */
    protected void appendHex(TextBuilder builder, byte[] bytes, int length) {
        builder.appendChar('<');
        for (int i = 0; i < length; ++i)
            builder.append(ByteExtensions.byteToStringFormat(bytes[i], "X2"));
        builder.appendChar('>');
    }

    /**
     * Uses the same split of up to 100 entries per section as the bfrange sections; each line
     * pairs the code in X4 hex with its stored destination string.
     */
    protected void writeBfChars(StreamWriter writer, CodeMapping[] singles) {
        int sectionsCount = singles.length / 100 + 1;
        int lastSectionRcount = singles.length % 100;
        int sIdx = 0;
        for (int i = 0; i < sectionsCount; ++i) {
            int sRcount = i == sectionsCount - 1 ? lastSectionRcount : 100;

            writer.writeInt(sRcount);
            writer.write(" ");
            writer.writeLine("beginbfchar");

            for (int j = 0; j < sRcount; ++j, ++sIdx) {
                CodeMapping item = singles[sIdx];
                writer.writeLine(StringExtensions.format("<{0}> <{1}>",
                        new Object[]{LongExtensions.toFormattedString(item.getCode(), "X4"),
                        item.getUnicode()}));
            }
            writer.writeLine("endbfchar");
        }
    }

    /**
     * One bfchar entry: a code and the destination hex string that resolveName produced for it.
     */
    static protected class CodeMapping {
        private long code;
        private String unicode;

        public CodeMapping(long code, String unicode) {
            setCode(code);
            setUnicode(unicode);
        }

        public long getCode() {
            return code;
        }

        public void setCode(long code) {
            this.code = code;
        }

        public String getUnicode() {
            return unicode;
        }

        public void setUnicode(String unicode) {
            this.unicode = unicode;
        }
    }
}
