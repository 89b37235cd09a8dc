/*
 * Splits a decoded Code 128 value sequence into text segments, one for each run of a code set, and
 * appends them to a SegmentedData result. applyRule checks the container type, builds a string
 * from decodeContext.elementWidths and passes its chars to parseSegments. parseSegments walks the
 * values with a CodeSetState that holds the current code set, a shift flag and a lock flag.
 * charToText reads and clears the shift flag on each data value, so a shift affects one character
 * and a lock persists.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.lib.imaging.barcode.barcoderecognition.BarcodeSegment;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.collections.PointList;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.results.DecodedData;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.results.SegmentedData;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.runtime.CharUtil;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.runtime.IntCompare;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.runtime.StringUtil;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.types.ArrayTypes;

class Code128Handler extends PostProcessor
{

    @Override
    protected void applyRule(DecodedData container, DecodeContext decodeContext)
    {
        if (!ArrayTypes.isInstanceOf(container, SegmentedData.class))
        {
            return;
        }

        // The count passed to joinPrefix is two less than the array length.
        String text = ArrayUtil.joinPrefix(decodeContext.elementWidths,
            decodeContext.elementWidths.length - 2);

        if (StringUtil.isNullOrEmpty(text))
        {
            return;
        }

        PointList<BarcodeSegment> segments = parseSegments(StringUtil.toCharArray(text));
        ((SegmentedData) container).segments.addAll(segments);
    }

    protected PointList<BarcodeSegment> parseSegments(char[] inData)
    {
        PointList<BarcodeSegment> outSegments = new PointList<BarcodeSegment>();

        // Skip start char
        CodeSetState state = new CodeSetState();
        // Start value 103 maps to code set 1, 104 to 2 and 105 to 3; any other start value falls
        // outside 1 to 3 and returns an empty list. inData must hold at least one value, because
        // index 0 is read before any length check.
        state.setCodeSet(((inData[0] - 103 /* A or B or C */) + 1));

        if (state.getCodeSet() > 3 || state.getCodeSet() < 1)
        {
            // Invalid code set
            return outSegments;
        }

        BarcodeSegment lastSegment = new BarcodeSegment(state.getCodeSet(), "");

        for (int i = 1; i < inData.length; ++i)
        {
            char ch = inData[i];
            // The order of tests matters. In code set 3, values 96 to 99 are taken as numeric
            // pairs before the FNC tests, so FNC_3 and FNC_2 are only seen in sets 1 and 2. The
            // toggle test runs before CODE_B and CODE_A, so 100 in set 2 and 101 in set 1 toggle
            // instead of switching sets.
            if (ch < 96)
            {
                // Common data
                lastSegment.setData(lastSegment.getData() + charToText(ch, state));
            }
            else if (state.getCodeSet() == 3 && ch < 100)
            {
                // Numeric data
                lastSegment.setData(lastSegment.getData() + charToText(ch, state));
            }
            else if (ch == 96)
            {
                // FNC_3
                lastSegment.setData(lastSegment.getData() + (char) 0xC9);
            }
            else if (ch == 97)
            {
                // FNC_2
                lastSegment.setData(lastSegment.getData() + (char) 0xCA);
            }
            else if (ch == 102)
            {
                // FNC_1
                lastSegment.setData(lastSegment.getData() + (char) 0xCF);
            }
            else if ((state.getCodeSet() == 2 && ch == 100)
                || (state.getCodeSet() == 1 && ch == 101))
            {
                // Toggle the upper character range; a second toggle in a row locks it
                if (state.isShift())
                {
                    state.setLock(!state.isLock());
                }

                // Trace from shift=false, lock=false: the first toggle sets shift; a second toggle
                // in a row sets lock and clears shift, so charToText sees shift XOR lock as true
                // on every later value until a further toggle.
                state.setShift(!state.isShift());
            }
            else if (ch == 98)
            {
                // A trailing 98 with no value after it is dropped.
                if ((i + 1) < inData.length)
                {
                    // Make sure we have a next char
                    ++i;
                    char ch2 = inData[i];
                    int savedCodeSet = state.getCodeSet();
                    // Only sets 1 and 2 reach this branch, because 98 in set 3 is taken as numeric
                    // data; the one borrowed value is read in the other set.
                    state.setCodeSet(savedCodeSet == 1 ? 2 : 1);
                    lastSegment.setData(lastSegment.getData() + charToText(ch2, state));
                    // charToText has already cleared shift, so only the code set needs restoring
                    // here.
                    state.setCodeSet(savedCodeSet);
                }

            }
            else if (ch == 99)
            {
                // CODE_C
                state.setCodeSet(3);
                // The finished segment is added even if its data is empty, for example when a
                // switch follows the start value directly. Shift and lock carry over into the new
                // set.
                outSegments.add(lastSegment);
                lastSegment = new BarcodeSegment(state.getCodeSet(), "");
            }
            else if (ch == 100 && state.getCodeSet() != 2)
            {
                // CODE_B
                state.setCodeSet(2);
                outSegments.add(lastSegment);
                lastSegment = new BarcodeSegment(state.getCodeSet(), "");
            }
            else if (ch == 101 && state.getCodeSet() != 1)
            {
                // CODE_A
                state.setCodeSet(1);
                outSegments.add(lastSegment);
                lastSegment = new BarcodeSegment(state.getCodeSet(), "");
            }
        }

        // Ensure the last segment is added as well
        outSegments.add(lastSegment);
        return outSegments;
    }

    private static String charToText(char ch2, CodeSetState state)
    {
        char ch = ch2;
        // Determine offset adjustment
        int codeSet = state.getCodeSet();
        // Offset is 0x80 when exactly one of shift and lock is set. Codeset 3 ignores it, but
        // shift is still cleared for it below.
        int offset = ((state.isShift() ^ state.isLock()) ? 0x80 : 0);

        state.setShift(false);

        if (codeSet == 1)
        {
            // Table A
            if (ch <= 63)
            {
                // Shift down to 32 to 95 in ASCII range
                ch += 0x20;
                // Example: value 33 becomes 65 before the offset is added.
                return CharUtil.toText((char) (ch + offset));
            }
            else
            {
                // Values from 64 upward move down by 64, so 65 becomes 1.
                ch -= 0x40;
                return CharUtil.toText((char) (ch + offset));
            }
        }
        else if (codeSet == 2)
        {
            // Table B adds 32 to every value, so 33 becomes 65.
            ch += 0x20;
            return CharUtil.toText((char) (ch + offset));
        }
        else
        {
            if (ch < 10)
            {
                // Single-digit values get a leading zero, so 7 becomes "07".
                return "0" + (int) ch;
            }
            else
            {
                return IntCompare.toDecimalText((char) ch);
            }
        }
    }
}
