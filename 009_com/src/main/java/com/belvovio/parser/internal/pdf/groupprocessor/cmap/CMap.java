/*
 * Builds a table from character codes to replacement strings out of CMap data, then uses it to
 * rewrite text. The data is either located as a filter-encoded stream and decoded, or walked
 * directly as entries. Each entry goes to processEntry, whose two parsers both fill the shared
 * mappings dictionary. Once parsing ends, the constructor narrows minCode and maxCode to the
 * smallest and largest stored keys, and decode uses them as a cheap range test before each lookup.
 * decode takes a one-element array so that it can replace the caller's builder with its result.
 */
package com.belvovio.parser.internal.pdf.groupprocessor.cmap;

import com.belvovio.parser.internal.pdf.groupprocessor.PagedStreamReader;
import com.belvovio.parser.internal.pdf.groupprocessor.Bytes;
import com.belvovio.parser.internal.pdf.groupprocessor.filters.FilterParams;
import com.belvovio.parser.internal.pdf.groupprocessor.filters.FilterDecoder;
import com.belvovio.parser.internal.pdf.groupprocessor.internal.PdfTokens;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.FilterParamsList;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.core.engine.pd.internal.text.CodePageDecoder;
import com.belvovio.parser.internal.core.engine.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.core.engine.pd.internal.convert.ValueConverter;

import java.util.Iterator;

final public class CMap {
    /**
     * Code-to-string table filled by parseBfChar, addRange and addSingleRange and read by decode.
     */
    private Dictionary<Integer, String> mappings = new Dictionary<Integer, String>();
    /**
     * These defaults are overwritten in the constructor by the key bounds of mappings.
     */
    private int minCode = 0;
    private int maxCode = 0xFFFF;

    public CMap(byte[] data, boolean isPreParsed) {
        if (!isPreParsed) {
            parseStream(data);
        } else {
            Iterator iterator = new CMapEntryIterator(data).getEnumerator();
            while (iterator.hasNext()) {
                processEntry((BlockEntry)iterator.next());
            }
        }

        // One-element arrays serve as out parameters for getRangeBounds.
        int[] b1 = {minCode};
        int[] b2 = {maxCode};

        // With no mappings, the bounds come back as 65535 and 0, so minCode ends up above maxCode.
        getRangeBounds(mappings, b1, b2);

        minCode = b1[0];
        maxCode = b2[0];
    }

    public void decode(TextBuilder[] state) {
        // An odd length discards the whole input, not just the last byte, so the result is empty.
        if (state[0].length() % 2 == 1) {
            // odd count of bytes. Can't decode
            state[0].setLength(0);
        }

        TextBuilder result = new TextBuilder(state[0].length() / 2);

        // Each pair of chars, each holding one byte, is combined into one code; four input chars
        // give two codes.
        for (int i = 0; i < state[0].length(); i += 2) {
            result.append(CharClassifier.combine((byte) state[0].charAt(i), (byte) state[0].charAt(i + 1)));
        }

        String val = null;

        // A matched code is replaced by its mapped string, and i is moved past the inserted text
        // so those characters are not looked up again; for a two-char value, i += 1 and the loop's
        // i++ lands on the next code, while an empty value gives i -= 1 so the code shifted into
        // slot i is still checked.
        for (int i = 0; i < result.length(); i++) {
            if (result.charAt(i) >= ValueConverter.unsigned(this.minCode, 8) && result.charAt(i) <= ValueConverter.unsigned(this.maxCode, 8)) {
                // One-element array as the out parameter of tryGetValue.
                Object[] out = {val};
                boolean exists = mappings.tryGetValue((int)result.charAt(i), out);
                val = (String)out[0];

                if (exists) {
                    result.removeRange(i, 1);
                    result.insert(i, val);
                    i += val.length() - 1;
                }
            }
        }

        // Hands the rewritten text back through the caller's array slot.
        state[0] = result;
    }

    private void parseStream(byte[] data) {
        CMapEntryIterator it = null;
        PagedStreamReader reader = new PagedStreamReader(data, null);
        // Looks for byte value 10 before the first byte value 7; only if it is found is the data
        // handled as an encoded stream.
        long startIndex = reader.indexOf(0, data.length, (byte) 7);
        int fstrm = reader.indexOf(0, (int)startIndex, (byte) 10);

        if (fstrm != -1) {
            // The filter name is read at a fixed offset past the byte-10 position.
            String filter = Bytes.readString(data, fstrm + PdfTokens.FILTER_LENGTH);
            // Content starts a fixed distance past startIndex and ends at the next byte value 8.
            long beg = startIndex + PdfTokens.STREAM_LENGTH;
            long end = reader.indexOf((int)beg, data.length, (byte) 8);

            // Skips leading CR (0x0D) and LF (0x0A) bytes so they are not passed to the filter.
            while (ValueConverter.unsignedByte(Byte.valueOf(reader.readByte(beg)), 6) == 0x0A ||
                    ValueConverter.unsignedByte(Byte.valueOf(reader.readByte(beg)), 6) == 0x0D) {
                beg += 1;
            }

            long last = (end - 1);

            // Trims trailing CR/LF bytes before the end marker in the same way.
            while (ValueConverter.unsignedByte(Byte.valueOf(reader.readByte(last)), 6) == 0x0A ||
                    ValueConverter.unsignedByte(Byte.valueOf(reader.readByte(last)), 6) == 0x0D) {
                last -= 1;
            }

            byte[] bytes = reader.getBytes(beg, (last + 1));

            // A one-entry filter chain built from the name read above, with no decode parameters.
            FilterParamsList filterList = new FilterParamsList();
            FilterParams filter1 = new FilterParams();
            filter1.setFilter(filter);
            filter1.setDecodeParams(null);
            filterList.add(filter1);

            byte[] decodedBytes = FilterDecoder.applyFilters(bytes, filterList);
            it = new CMapEntryIterator(decodedBytes);
        } else {
            // Without the marker, the bytes are parsed as they are, with no filter step.
            it = new CMapEntryIterator(data);
        }

        Iterator iterator = it.getEnumerator();

        while (iterator.hasNext()) {
            processEntry((BlockEntry)iterator.next());
        }
    }

    private void processEntry(BlockEntry entry) {
        switch (entry.type) {
            // Type 1 entries hold ranges and type 2 entries hold single pairs; any other type is
            // ignored.
            case 1:
                parseBfRange(entry.data);
                break;
            case 2:
                parseBfChar(entry.data);
                break;
        }
    }

    private void parseBfRange(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            // Each '<' (0x3C) begins a triple: range start, range end, then either a <value> or a
            // [ ] array of strings.
            if (ValueConverter.unsignedByte(Byte.valueOf(bytes[i]), 6) == 0x3C) {
                char rangeStart = Bytes.readChar(bytes, i + 1);
                // Together with the next i++, moves four positions past the '<'.
                i += 3;

                i++;

                while (i < bytes.length && ValueConverter.unsignedByte(Byte.valueOf(bytes[i]), 6) != 0x3C) {
                    i++;
                }

                // A truncated triple ends parsing of this block.
                if (i >= bytes.length) {
                    break;
                }

                char rangeEnd = Bytes.readChar(bytes, i + 1);
                i += 3;

                i++;
                // The destination is either '<' (one start value) or '[' (0x5B, a list of
                // strings).
                while (i < bytes.length && ValueConverter.unsignedByte(Byte.valueOf(bytes[i]), 6) != 0x3C &&
                        ValueConverter.unsignedByte(Byte.valueOf(bytes[i]), 6) != 0x5B) {
                    i++;
                }

                if (i >= bytes.length) {
                    break;
                }

                if (ValueConverter.unsignedByte(Byte.valueOf(bytes[i]), 6) == 0x3C) {
                    int start = Bytes.readChar(bytes, i + 1);
                    // Skips past the start value; the loop's i++ then moves one more position.
                    i += 5;
                    addSingleRange(rangeStart, rangeEnd, start);
                } else if (ValueConverter.unsignedByte(Byte.valueOf(bytes[i]), 6) == 0x5B) {
                    Future2 starts = new Future2();
                    i++;
                    // Reads every <hex> string up to ']' (0x5D), one per code in the range.
                    while (i < bytes.length && ValueConverter.unsignedByte(Byte.valueOf(bytes[i]), 6) != 0x5D) {
                        if (ValueConverter.unsignedByte(Byte.valueOf(bytes[i]), 6) == 0x3C) {
                            Future2 str = new Future2(4);
                            i++;
                            // two hex digits form one byte
                            while (i + 1 < bytes.length && ValueConverter.unsignedByte(Byte.valueOf(bytes[i]), 6) != 0x3E) {
                                // The high nibble is shifted left by 4 and added to the low one;
                                // digits '4','1' give 0x41.
                                str.addItem((byte)
                                        (ValueConverter.unsignedByte(
                                        (byte) (ValueConverter.unsignedByte((byte) Bytes.hexValue(ValueConverter.toByte(bytes[i], 6)), 6) << 4), 6) +
                                        ValueConverter.unsignedByte((byte) Bytes.hexValue(ValueConverter.toByte(bytes[i + 1], 6)), 6))
                                );

                                i += 2;
                            }

                            byte[] chars = new byte[str.size()];

                            int j = 0;
                            Iterator iterator = str.iterator();

                            while (iterator.hasNext()) {
                                byte val  = (Byte)iterator.next();
                                chars[j++] = val;
                            }

                            starts.addItem(CodePageDecoder.getInstance().decode(chars));
                        }
                        // Steps over '>' and any bytes between strings.
                        i++;
                    }

                    // Strings are assigned to consecutive codes in array order.
                    addRange(rangeStart, rangeEnd, (String[])starts.toArray(new String[0]));
                }
            }
        }
    }

    private void parseBfChar(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            // Each '<' starts a pair: source code, then a hex destination string decoded into
            // bytes.
            if (ValueConverter.unsignedByte(Byte.valueOf(bytes[i]), 6) == 0x3C) {
                char start = Bytes.readChar(bytes, i + 1);
                i += 3;

                i++;
                while (i < bytes.length && ValueConverter.unsignedByte(Byte.valueOf(bytes[i]), 6) != 0x3C) {
                    i++;
                }

                if (i >= bytes.length) {
                    break;
                }

                Future2 str = new Future2(4);

                i++;
                // two hex digits form one byte
                while (i + 1 < bytes.length && ValueConverter.unsignedByte(Byte.valueOf(bytes[i]), 6) != 0x3E) {

                    str.addItem((byte)
                            (ValueConverter.unsignedByte(
                                    (byte) (ValueConverter.unsignedByte((byte) Bytes.hexValue(ValueConverter.toByte(bytes[i], 6)), 6) << 4), 6) +
                                    ValueConverter.unsignedByte((byte) Bytes.hexValue(ValueConverter.toByte(bytes[i + 1], 6)), 6))
                    );

                    i += 2;
                }

                byte[] arr = new byte[str.size()];

                int j = 0;
                Iterator iterator = str.iterator();

                while (iterator.hasNext()) {
                    byte val  = (Byte)iterator.next();
                    arr[j++] = val;
                }

                String val = CodePageDecoder.getInstance().decode(arr);

                // Single pairs go straight into the table, with no range expansion.
                mappings.addItem(ValueConverter.unsigned(Integer.valueOf(start), 9), val);
            }
        }
    }

    /**
     * Stops at whichever runs out first, codes or strings; range 5..9 with three strings maps only
     * 5, 6 and 7.
     */
    private void addRange(int startIndex, int endIndex, String[] start) {
        int j = 0;

        while (startIndex <= endIndex && j < start.length) {
            mappings.addItem(ValueConverter.unsigned(Integer.valueOf(startIndex), 9), start[j]);
            startIndex++;
            j++;
        }
    }

    /**
     * Maps consecutive codes to consecutive one-char values: start 0x10, end 0x12, value 0x41 maps
     * 0x10, 0x11 and 0x12 to 0x41, 0x42 and 0x43 as chars. If startIndex is greater than endIndex,
     * nothing is added.
     */
    private void addSingleRange(int startIndex, int endIndex, int start) {
        int j = 0;

        while (startIndex <= endIndex) {
            mappings.addItem(ValueConverter.unsigned(Integer.valueOf(startIndex), 9), StringUtils.repeat((char) start, 1));
            startIndex++;
            j++;
            start++;
        }
    }

    private void getRangeBounds(Dictionary<Integer, String> mapping, int[] minCode, int[] maxCode) {
        // Starting min at 65535 and max at 0 lets the first key set both bounds.
        minCode[0] = 65535;
        maxCode[0] = 0;

        Integer[] keys = new Integer[mapping.size()];
        mapping.keys().copyToTArray(keys, 0);

        int key = 0;

        for (int i = 0; i < mapping.size(); i++) {
            key = keys[i];

            // Keys are compared after the same unsigned conversion that decode applies to the
            // bounds.
            if (ValueConverter.unsigned(key, 8) > ValueConverter.unsigned(maxCode[0], 8)) {
                maxCode[0] = key;
            }

            if (ValueConverter.unsigned(key, 8) < ValueConverter.unsigned(minCode[0], 8)) {
                minCode[0] = key;
            }
        }
    }
}
