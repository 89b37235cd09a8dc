/*
 * Turns raw integer codes into digits for digit-based readers. expandCodes splits each code into a
 * type and a value, keeping one or two values per code. hasNonDigitValue flags any value above 9,
 * and toDigitString prints the last decimal digit of each value.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.shaded.vendor.barcode.internal.collections.PointList;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.runtime.IntCompare;

abstract class DigitCodeBase extends BarcodeReaderBase {
    protected Integer[] expandCodes(Integer[] originalCodes) {
        PointList list = new PointList();
        for (int i = 0; i < originalCodes.length; i += 1) {
            int code = originalCodes[i].intValue();
            // A code is type * 10000 + value, so 31234 has type 3 and value 1234.
            int codeType = code / 10000;
            int codeValue = code % 10000;
            // Type 3 packs two values into one code
            switch (codeType) {
                case 3: {
                    // For value 1234 this adds 12 and then 34. Other types keep only value % 100,
                    // so 21234 yields just 34.
                    list.add(Integer.valueOf(codeValue / 100));
                    list.add(Integer.valueOf(codeValue % 100));
                    break;
                }
                default: {
                    list.add(Integer.valueOf(codeValue % 100));
                }
            }
        }
        Integer[] result = new Integer[list.size()];
        for (int i = 0; i < result.length; i += 1) {
            result[i] = (Integer) list.get(i);
        }
        return result;
    }

    protected boolean hasNonDigitValue(Integer[] codes) {
        for (int i = 0; i < codes.length; i += 1) {
            if (9 < codes[i].intValue()) {
                return true;
            }
        }

        return false;
    }

    protected String toDigitString(Integer[] codes) {
        TextBuilder tb = new TextBuilder();
        for (int i = 0; i < codes.length; i += 1) {
            // Only the last decimal digit is printed, so a value of 34 becomes "4" instead of
            // being rejected.
            tb.append(IntCompare.format(codes[i].intValue() % 10, "D1"));
        }
        return tb.toString();
    }
}
