/*
 * Reads typed values from XML attributes, writes CDATA attributes, and converts four-column int
 * matrices to and from a compact text form. Each reader looks the attribute up by qualified name.
 * When the attribute is absent, the method returns a default, zero, null or an empty rectangle, or
 * throws. Present values go straight to the parsers with no fallback. getMatrix trims an attribute
 * and hands it to decodeMatrix, which reads the format that encodeMatrix writes.
 */
package com.aspose.internal.io;

import com.aspose.internal.ElementName;
import com.aspose.internal.xml.AttributeException;
import com.aspose.internal.xml.AttributeList;
import com.aspose.internal.xml.Attributes;
import com.aspose.internal.convert.codec.CodecConstants;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.internal.convert.text.regex.CodecRegistry;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AttributeReader extends AttributeSupport {
    private AttributeReader() {
    }

    /**
     * A present value is true only when it equals "True" and false otherwise, so defaultValue
     * applies only when the attribute is missing.
     */
    public static boolean getBoolean(Attributes attributes, String aQName, boolean defaultValue) {
        String value = attributes.lookupValue(aQName);
        if (value == null) {
            return defaultValue;
        }
        boolean result = false;
        if (StringHelper.equals(value, "True")) {
            result = true;
        }
        return result;
    }

    public static int getInt(Attributes attributes, String aQName, int defaultValue) {
        String value = attributes.lookupValue(aQName);
        if (value == null) {
            return defaultValue;
        }
        return IntConverter.parseInt(value);
    }

    /**
     * A missing attribute throws here, where getInt and getIntOrZero substitute a value.
     */
    public static int getRequiredInt(Attributes attributes, String aQName) {
        String value = attributes.lookupValue(aQName);
        if (value == null) {
            throw new AttributeException(StringHelper.concat("Attribute '", aQName, "' is missing"));
        }
        return IntConverter.parseInt(value);
    }

    public static int getIntOrZero(Attributes attributes, String aQName) {
        String value = attributes.lookupValue(aQName);
        if (value == null) {
            return 0;
        }
        return IntConverter.parseInt(value);
    }

    /**
     * Needs exactly four whitespace-separated doubles; any other count throws ArgumentException.
     */
    public static RectangleF getDoubleRectangle(Attributes attributes, String aQName) {
        double[] d = CodecConstants.splitDoubles(StringHelper.trim(attributes.lookupValue(aQName)), "\\s");
        if (ArrayUtil2.length(d).getValue() != 4) {
            throw new ArgumentException("Rectangle must consist of 4 double values!");
        }
        return new RectangleF(ValueConverter.toFloat(d[0], 14), ValueConverter.toFloat(d[1], 14), ValueConverter.toFloat(d[2], 14), ValueConverter.toFloat(d[3], 14));
    }

    /**
     * A missing attribute gives RectangleF.Empty, but a present value must hold exactly four ints.
     */
    public static RectangleF getIntRectangle(Attributes attributes, String aQName) {
        String value = attributes.lookupValue(aQName);
        if (value == null) {
            return RectangleF.Empty;
        }
        int[] r = CodecConstants.splitInts(StringHelper.trim(value), "\\s");
        if (ArrayUtil2.length(r).getValue() != 4) {
            throw new ArgumentException("Rectangle must consist of 4 int values!");
        }
        return new RectangleF(ValueConverter.toFloat(r[0], 9), ValueConverter.toFloat(r[1], 9), ValueConverter.toFloat(r[2], 9), ValueConverter.toFloat(r[3], 9));
    }

    /**
     * Null means the attribute is missing; any number of values is accepted.
     */
    public static int[] getIntArray(Attributes attributes, String aQName) {
        String value = attributes.lookupValue(aQName);
        if (value == null) {
            return null;
        }
        return CodecConstants.splitInts(StringHelper.trim(value), "\\s");
    }

    /**
     * Takes the namespace URI, local name and qualified name from aName; the attribute type is
     * always CDATA.
     */
    public static void writeCdataAttribute(AttributeList attrlist, ElementName aName, String aValue) {
        attrlist.addAttribute(aName.getUri(), aName.getLocalName(), aName.getQName(), "CDATA", aValue);
    }

    public static void writeSimpleAttribute(AttributeList attrlist, String aName, String aValue) {
        attrlist.addAttribute("", aName, aName, "CDATA", aValue);
    }

    // Writes the row count, then the non-zero cells; runs of zeroes become "0" or "Z<count>".
    public static String encodeMatrix(int[][] matrix, int numberOfRows) {
        TextBuilder result = new TextBuilder();
        // Counts zero cells not yet written; the count carries across row ends, so rows {1,0,0,0}
        // and {0,0,0,2} encode as "2 1 Z6 2".
        int zeroesReserved = 0;
        result.append(numberOfRows);
        for (int row = 0; row < numberOfRows; row++) {
            int[] rowValues = matrix[row];
            // Reads only the first four cells of each row.
            for (int col = 0; col < 4; col++) {
                int cellValue = rowValues[col];
                if (cellValue != 0) {
                    writeRun(result, zeroesReserved, cellValue);
                    zeroesReserved = 0;
                } else {
                    zeroesReserved++;
                }
            }
        }
        // Flushes trailing zeroes; the value 0 adds nothing, so only the run token is written.
        writeRun(result, zeroesReserved, 0);
        return result.toString();
    }

    public static String encodeMatrix(int[][] matrix) {
        return encodeMatrix(matrix, ArrayUtil2.dimension(matrix, 1, true).getValue());
    }

    private static void writeRun(TextBuilder aResult, int aZeroesReserved, int aValue) {
        writeZeroRun(aResult, aZeroesReserved);
        writeValue(aResult, aValue);
    }

    /**
     * A lone zero becomes "0", a longer run becomes "Z" plus the count, and an empty run writes
     * nothing.
     */
    private static void writeZeroRun(TextBuilder aResult, int aZeroesReserved) {
        if (aZeroesReserved > 0) {
            aResult.append(' ');
            if (aZeroesReserved == 1) {
                aResult.append('0');
            } else {
                aResult.append('Z');
                aResult.append(aZeroesReserved);
            }
        }
    }

    /**
     * Never writes zero, which lets writeRun flush a run on its own.
     */
    private static void writeValue(TextBuilder aResult, int aValue) {
        if (aValue != 0) {
            aResult.append(' ');
            aResult.append(aValue);
        }
    }

    /**
     * The first token is the row count, and later tokens fill cells in row-major order, four per
     * row. Null or empty input gives null.
     */
    public static int[][] decodeMatrix(String encMatrix) {
        int[][] result = (int[][]) null;
        if (encMatrix != null) {
            String[] r = CodecRegistry.split(encMatrix, "\\s");
            if (r != null && ArrayUtil2.length(r).getValue() > 0) {
                int numberOfRows = IntConverter.parseInt(r[0]);
                if (numberOfRows < 0) {
                    throw new ArgumentException("Matrix row count must not be negative!");
                }
                // Long arithmetic keeps the bounds checks below from overflowing on large row
                // counts.
                long cellCount = (long) numberOfRows * 4;
                result = new int[numberOfRows][];
                for (int row = 0; row < numberOfRows; row++) {
                    result[row] = new int[4];
                }
                // Index of the next cell, found at row runLength / 4 and column runLength % 4. For
                // "2 1 Z6 2" this puts 1 at [0][0], skips to index 7, and puts 2 at [1][3].
                int runLength = 0;
                int runValue = 0;
                int r1_length = ArrayUtil2.length(r).getValue();
                for (int i = 1; i < r1_length; i++) {
                    String token = r[i];
                    // A Z token only moves the index, because new int arrays already hold zeroes;
                    // a plain "0" is stored as a value and so also skips one cell.
                    if (token.charAt(0) == 'Z') {
                        int zeroes = IntConverter.parseInt(StringHelper.substring(token, 1));
                        // Rejects negative runs and runs past the last cell, so indexing stays in
                        // bounds.
                        if (zeroes < 0 || runLength + (long) zeroes > cellCount) {
                            throw new ArgumentException("Matrix zero run exceeds the matrix size!");
                        }
                        runLength += zeroes;
                    } else {
                        runValue = IntConverter.parseInt(token);
                        if (runLength >= cellCount) {
                            throw new ArgumentException("Matrix value exceeds the matrix size!");
                        }
                        result[runLength / 4][runLength % 4] = runValue;
                        runLength++;
                    }
                }
            }
        }
        return result;
    }

    /**
     * A missing attribute gives null; a present value is trimmed before decoding.
     */
    public static int[][] getMatrix(Attributes attributes, String aQName) {
        String value = attributes.lookupValue(aQName);
        if (value == null) {
            return (int[][]) null;
        }
        return decodeMatrix(StringHelper.trim(value));
    }
}
