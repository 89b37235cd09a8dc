/*
 * Models a PDF numeric object that holds a double, with conversions that truncate it to int, long
 * or float. Parsing takes one of two paths. apply first tries NumberSerializer.parseNumber on a
 * byte buffer and seeks the scanner past the consumed bytes. If that fails but the first byte can
 * start a number, it falls back to the generic Serializer, which reads the number character by
 * character through handleBatch. Writing produces plain integer text when the value passes an
 * integer check, and otherwise fixed 17-digit decimal text.
 */
package com.belvovio.parser.internal.c.a.pd.internal.objects;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DoubleMethods;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.IOException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.CommandHandler;
import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.OperatorContext;
import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.Serializer;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ContentScanner;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents PdfNumber.
 */
public final class PdfNumber extends PdfPrimitive implements OperatorContext, NumberObject {
    /**
     * The number value held by PDF number.
     */
    private double value;

    private static final Logger log = LoggerFactory.getLogger(PdfNumber.class.getName());

    static Object syncRoot = new Object();

    /**
     * Initializes a new instance of the {@link PdfNumber} class.
     *
     * @param value The number value.
     */
    public PdfNumber(double value) {
        // No range check is applied; any double, including NaN or an infinity, is stored.
        this.value = value;
    }

    /**
     * Initializes a new instance of the {@link PdfNumber} class with zero value.
     */
    public PdfNumber() {
        this(0.0);
    }

    /**
     * Gets the number value represented by an instance.
     *
     * @return The number value represented by an instance.
     */
    @Override
    public double getValue() {
        return value;
    }

    @Override
    public void setValue(double value) {
        this.value = value;
        // Marks the object as changed. The serializer's handleBatch assigns the field directly
        // without setting this flag.
        setDirty(true);
    }

    /**
     * Gets the unique type identifier instance for the number object.
     *
     * @return The unique type identifier instance for the number object.
     */
    @Override
    public int getTypeId() {
        return 10;
    }

    @Override
    protected PdfObject createEmpty() {
        return new PdfNumber();
    }

    @Override
    public boolean isNumeric() {
        return true;
    }

    @Override
    public NumberObject asNumber() {
        return this;
    }

    @Override
    protected PdfObject createPrimitive() {
        return PdfObjectFactory.createNumber(value);
    }

    @Override
    public String toString() {
        // Shows at most ten fractional digits, with the separator taken from the current culture,
        // so 2.5 may appear as "2,5" under some locales; serialization uses write instead.
        return DoubleMethods.toStringWithFormatAndProvider(this.value, "0.##########", CultureInfo.getCurrent());
    }

    @Override
    public boolean accepts(ContentScanner scanner) {
        // Only the next byte is peeked, which is enough to decide whether a number can start here.
        return matches(new byte[]{scanner.peekByte()});
    }

    @Override
    public boolean matches(byte[] data) {
        char ch = (char) (data[0] & 0xff);
        // A number may begin with a digit, '.', '-' or '+', so ".5" and "+3" are both accepted.
        return ((ch >= '0' && ch <= '9') || ch == '.' || ch == '-' || ch == '+');
    }

    @Override
    public boolean apply(byte[] data, ContentScanner scanner, PdfObject[] element) {
        // Cleared first, so element[0] stays null when false is returned.
        element[0] = null;
        // parses number
        double[] numberHolder = new double[]{0};
        int[] tmpX = new int[]{0};
        boolean isNumber = NumberSerializer.INSTANCE.parseNumber(data, numberHolder, tmpX);
        double number = numberHolder[0];
        int x = tmpX[0];
        if (isNumber) {
            element[0] = new PdfNumber(number);
            // Moves the scanner forward by the x bytes parseNumber consumed, using the same origin
            // code 1 that handleBatch uses to step back one byte.
            scanner.seek(x, 1);
        } else if (this.matches(data)) {
            // This fallback covers buffers that parseNumber rejects, for example when the digits
            // run to the end of the buffer; an empty number is created and then filled by the
            // generic serializer.
            element[0] = createEmpty();
            Serializer.INSTANCE.handleBatch(scanner, element);
        } else {
            return false;
        }

        return true;

    }

    @Override
    public int getOperator() {
        return 10;
    }

    public static double getValueOf(PdfNumber number) {
        return number.value;
    }

    @Override
    public int intValue() {
        // Java casts truncate toward zero, so -2.7 gives -2, and values beyond the int range
        // saturate at its limits.
        return (int) value;
    }

    @Override
    public long longValue() {
        return (long) value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public long toLong() {
        return (long) value;
    }

    @Override
    public float floatValue() {
        // Narrowing to float can lose precision or overflow to infinity for very large values.
        return((float) value);
    }

    @Override
    public CommandHandler getSerializer() {
        return new NumberSerializer();
    }

    /**
     * Shared by apply through INSTANCE for buffer parsing, and also created for each getSerializer
     * call.
     */
    private static class NumberSerializer implements CommandHandler {
        /**
         * Represents the instance of the PdfNumber serializer.
         */
        public static NumberSerializer INSTANCE = new NumberSerializer();

        @Override
        public void handleSimple(ByteWriter writer, PdfObject element) {
            long length = 0;
            long[] val = new long[]{length};
            // The position reported through val is not used by this entry point.
            write(writer, element, false, val);
            length = val[0];
        }

        @Override
        public void handle(ByteWriter writer, PdfObject element, long[] length) {
            length[0] = 0;
            write(writer, element, true, length);
        }

        public void write(ByteWriter writer, PdfObject element, boolean calculateLength, long[] length) {
            String text = StringUtils.EMPTY;
            NumberObject numberObject = element.asNumber();
            double dRealDoubleValue = numberObject.doubleValue();
            // Integer text is chosen only when the int returned by ValueConverter.roundTo equals
            // the value exactly, so 3.0 is written as "3" and 0.5 takes the decimal branch.
            int rounded = ValueConverter.roundTo(dRealDoubleValue, 14);
            if (rounded == dRealDoubleValue)
                // integral value represented as integer
                text = Integer.toString(rounded);
            else {
                // Locale.ROOT keeps '.' as the separator whatever the default locale; 0.5 is
                // formatted as "0.50000000000000000" before padLeft is applied.
                text = StringUtils.padLeft(String.format(Locale.ROOT, "%.17f", dRealDoubleValue), '0');
            }

            if (calculateLength)
                length[0] = writer.getPosition();

            writer.writeString(text);
        }

        private boolean isNumericChar(char ch) {
            // Matches the one character that ValueConverter.castToChar produces from 160; both
            // parsers skip it inside a number.
            return (ch == ValueConverter.castToChar(Integer.valueOf(160), 9));
        }

        /**
         * Returns true only when at least one byte was consumed and a non-number byte follows
         * inside the buffer; pos[0] receives the count of bytes consumed.
         */
        public boolean parseNumber(byte[] data, double[] number, int[] pos) {
            number[0] = 0;
            boolean fraction = false;
            boolean negative = false;
            double fractionFactor = 1.0;
            pos[0] = 0;
            String infinitySymbol = "Infinity";
            boolean isInfinity = true;
            for (int i = 0; i < infinitySymbol.length(); i++) {
                if (infinitySymbol.charAt(i) != ValueConverter.toChar(Byte.valueOf(data[i]), 6)) {
                    isInfinity = false;
                    break;
                }
            }
            if (isInfinity) {
                pos[0] = infinitySymbol.length();
                number[0] = ValueConverter.toDouble(0, 9);
                return true;
            }

            int textLength = data.length;
            while (pos[0] < textLength) {
                char ch = (char) (data[pos[0]] & 0xff);
                if (ch >= '0' && ch <= '9') {
                    // Digits accumulate as a whole number. After a '.', each digit also multiplies
                    // fractionFactor by 10, and the division happens once at the end.
                    number[0] = number[0] * 10 + ch - '0';
                    if (fraction)
                        fractionFactor *= 10;
                } else if (ch == '.') {
                    fraction = true;
                } else if (ch == '-') {
                    // A sign anywhere in the run decides the sign: '-' sets negative and a later
                    // '+' clears it.
                    negative = true;
                } else if (ch == '+') {
                    negative = false;
                } else if (isNumericChar(ch)) {
                    // Characters with code 160 are skipped.
                } else {
                    break;
                }
                pos[0]++;
            }
            if (negative)
                number[0] = -number[0];

            if (fraction)
                number[0] /= fractionFactor;

            // For "-12.5 " the loop stops at the space with pos 5, giving 125 / 10 negated = -12.5
            // and true; for "12" alone pos equals the length, so false is returned.
            if (pos[0] <= 0 || pos[0] >= textLength)
                return false;

            return true;
        }

        @Override
        public void handleBatch(ContentScanner scanner, PdfObject[] element) {
            // Reads the number straight from the scanner using the same digit, dot and sign rules
            // as parseNumber, and does not depend on a buffer end.
            boolean negative = false;
            boolean fraction = false;
            double fractionFactor = 1.0;
            double number = 0;
            try {
                char ch;
                do {
                    // Leading whitespace and NUL characters are skipped before the first character
                    // of the number.
                    ch = scanner.readChar();
                } while (CharNames.isWhitespace(ch) || ch == '\0');

                while (true) {
                    if (ch >= '0' && ch <= '9') {
                        number = number * 10 + ch - '0';
                        if (fraction)
                            fractionFactor *= 10;
                    } else if (ch == '.') {
                        fraction = true;
                    } else if (ch == '-') {
                        negative = true;
                    } else if (ch == '+') {
                        negative = false;
                    } else if (isNumericChar(ch)) {
                        // Characters with code 160 are skipped.
                    } else {
                        // Steps back one byte so the terminating character remains for the next
                        // token.
                        scanner.seek(-1L, 1);
                        break;
                    }

                    ch = scanner.readChar();
                }
            } catch (IOException ex) {
                log.log(Level.INFO, "Exception occur", ex);
                // When an IOException occurs with almost nothing accumulated (below 1e-8), the
                // method returns without touching the element, which keeps its previous value,
                // such as 0 from createEmpty.
                if (MathUtils.abs(number) < 1e-8) {
                    return;
                }
            }
            // When reading stopped on an IOException after digits were read, the sign and fraction
            // are still applied, so the partial number is stored.
            if (negative)
                number = -number;
            if (fraction)
                number /= fractionFactor;
            ((PdfNumber) element[0]).value = number;
        }

    }
}
