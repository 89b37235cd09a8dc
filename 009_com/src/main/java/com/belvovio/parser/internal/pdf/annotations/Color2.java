/*
 * Holds a color as an array of doubles whose length selects the model, 1 for gray, 3 for RGB and 4
 * for CMYK, plus a none flag and an alpha. toRgb, toGray and toCmyk convert between the three
 * models, and toAwtColor first goes to RGB and then scales to 0..255 through ColorStruct. The
 * static factories that take ints or named colors build a ColorStruct and pass it through
 * fromInternal, which always yields three RGB components. equals compares components with the
 * PdfValues.isEqual tolerance, and it can also match any object whose text parses as an int read
 * as 0xRRGGBB.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.drawing.DrawingObject;
import com.belvovio.parser.internal.pdf.core.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.core.pd.internal.imaging.ColorStruct;
import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;

import java.awt.Color;
import java.util.logging.Logger;

/**
 * The Color defines the color
 */
public final class Color2 {
    private static final Logger logger = LoggerFactory.getLogger(Color2.class.getName());

    /**
     * The length picks the model read by the conversions: 1 is gray, 3 is RGB, 4 is CMYK; after
     * the no-argument constructor it is null.
     */
    private double[] components;
    /**
     * Set only through the private constructor; equals and hashCode both include it.
     */
    private boolean isNone = false;
    /**
     * Stays 1 for public constructors; fromInternal sets it to ValueConverter.getBits of the
     * ColorStruct flags divided by 255.
     */
    private double alpha = 1;

    public double getAlpha() {
        return alpha;
    }

    public double[] getData() {
        return components;
    }

    public Color2() {
    }

    /**
     * Only the upper bound is checked, so negative components pass; the array is stored as given,
     * so later writes to the caller's array change this color.
     */
    public Color2(double[] components) {
        for (double v : components) {
            if (v > 1) {
                throw new IllegalStateException("Invalid input data: color element is out of range [0..1]");
            }
        }
        this.components = components;
    }

    private Color2(double[] data , boolean isNone, double alpha) {
        for (double v : data) {
            if (v > 1) {
                throw new IllegalStateException("Invalid input data: color element is out of range [0..1]");
            }
        }
        this.components = data;
        this.isNone = isNone;
        this.alpha = alpha;
    }

    /**
     * Clones the component array so the copy is independent, and carries the none flag and alpha
     * over.
     */
    public Color2 copy() {
        final double[] newData = new double[components.length];
        System.arraycopy(components, 0, newData, 0, components.length);
        return new Color2(newData, isNone(), alpha);
    }

    /**
     * Gets whether this color is marked as none.
     */
    boolean isNone() {
        return isNone;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("#");
        // Each component is scaled to 0..255 with rounding and written with the {0:X2} pattern,
        // e.g. 0.5 gives (int)(127.5 + 0.5) = 128.
        for (double v : components) {
            builder.append(StringUtils.format("{0:X2}", new Object[]{(int) (v * 255 + 0.5)}));
        }
        return builder.toString();
    }

    private DrawingObject colorSpace;

    public Color toAwtColor() {
        return toRgbInternal().toAwtColor();
    }

    /**
     * Goes through toRgb first, so gray and CMYK colors also give three channels, each rounded to
     * 0..255 (0.5 becomes 128).
     */
    ColorStruct toRgbInternal() {
        final Color2 rgbColor = toRgb();
        return ColorStruct
                .fromRgb((int) (255 * (rgbColor.getData())[0] + 0.5),
                        (int) (255 * (rgbColor.getData())[1] + 0.5),
                        (int) (255 * (rgbColor.getData())[2] + 0.5));
    }

    /**
     * Masking with 0xFF keeps channels in 0..255 even if the getters return signed bytes, e.g. 128
     * becomes 0.50196; the color is marked none when ColorStruct flags it or bit 6 of its flags is
     * 0.
     */
    static Color2 fromInternal(ColorStruct color) {
        return new Color2(new double[]{
                (color.getRed() & 0xFF) / 255.0,
                (color.getGreen() & 0xFF) / 255.0,
                (color.getBlue() & 0xFF) / 255.0}
                , color.hasNoneFlag() || ValueConverter.getBit(Byte.valueOf(color.getFlags()), 6) == 0
                , ValueConverter.getBits(Byte.valueOf(color.getFlags()), 6) / 255.0);
    }

    public static Color2 fromAwtColor(Color color) {
        return fromInternal(ColorStruct.fromAwtColor(color));
    }

    /**
     * Gray g becomes (g, g, g). CMYK is a weighted sum over all 16 combinations of each ink or its
     * inverse, with one RGB weight per combination, then clamped: all zero gives white (1,1,1),
     * and k = 1 alone gives (0.1373, 0.1216, 0.1255). The result loses the none flag and alpha.
     */
    Color2 toRgb() {
        if (ArrayHelper.of(components).length() == 1) {
            return rgb(components[0], components[0], components[0]);
        } else if (ArrayHelper.of(components).length() == 4) {
            final double c = components[0];
            final double m = components[1];
            final double y = components[2];
            final double k = components[3];
            final double cAsInv = 1 - c;
            final double mAsInv = 1 - m;
            final double yAsInv = 1 - y;
            final double kAsInv = 1 - k;
            double r = cAsInv * mAsInv * yAsInv * kAsInv;
            double g = cAsInv * mAsInv * yAsInv * kAsInv;
            double b = cAsInv * mAsInv * yAsInv * kAsInv;
            r += cAsInv * mAsInv * yAsInv * k * 0.1373;
            g += cAsInv * mAsInv * yAsInv * k * 0.1216;
            b += cAsInv * mAsInv * yAsInv * k * 0.1255;
            r += cAsInv * mAsInv * y * kAsInv;
            g += cAsInv * mAsInv * y * kAsInv * 0.9490;
            r += cAsInv * mAsInv * y * k * 0.1098;
            g += cAsInv * mAsInv * y * k * 0.1020;
            r += cAsInv * m * yAsInv * kAsInv * 0.9255;
            b += cAsInv * m * yAsInv * kAsInv * 0.5490;
            r += cAsInv * m * yAsInv * k * 0.1412;
            r += cAsInv * m * y * kAsInv * 0.9294;
            g += cAsInv * m * y * kAsInv * 0.1098;
            b += cAsInv * m * y * kAsInv * 0.1412;
            r += cAsInv * m * y * k * 0.1333;
            g += c * mAsInv * yAsInv * kAsInv * 0.6784;
            b += c * mAsInv * yAsInv * kAsInv * 0.9373;
            g += c * mAsInv * yAsInv * k * 0.0588;
            b += c * mAsInv * yAsInv * k * 0.1412;
            g += c * mAsInv * y * kAsInv * 0.6510;
            b += c * mAsInv * y * kAsInv * 0.3137;
            g += c * mAsInv * y * k * 0.0745;
            r += c * m * yAsInv * kAsInv * 0.1804;
            g += c * m * yAsInv * kAsInv * 0.1922;
            b += c * m * yAsInv * kAsInv * 0.5725;
            b += c * m * yAsInv * k * 0.0078;
            r += c * m * y * kAsInv * 0.2118;
            g += c * m * y * kAsInv * 0.2119;
            b += c * m * y * kAsInv * 0.2235;
            return rgb(CharClassifier.clamp(r), CharClassifier.clamp(g), CharClassifier.clamp(b));
        } else {
            // Any other length, RGB included, is returned as a new Color2 sharing the same array.
            return new Color2(components);
        }
    }

    /**
     * Equal RGB channels are returned as that single value; otherwise the 0.299/0.587/0.114
     * weighted sum is used, e.g. pure red (1,0,0) gives 0.299. CMYK goes through toRgb first.
     */
    Color2 toGray() {
        if (ArrayHelper.of(components).length() == 3) {
            if (PdfValues.isEqual(components[0], components[1]) && PdfValues.isEqual(components[1], components[2])) {
                return new Color2(new double[]{components[0]});
            }

            return new Color2(new double[]{CharClassifier.clamp(0.299 * components[0] + 0.587 * components[1] + 0.114 * components[2])});
        } else if (ArrayHelper.of(components).length() == 4) {
            return toRgb().toGray();
        }
        return new Color2(components);
    }

    /**
     * Gray g becomes (0,0,0,1-g). RGB is inverted to CMY, K takes the smallest of the three, and K
     * is subtracted from each: (0.2,0.2,0.2) gives (0,0,0,0.8), and (1,0.5,0) gives (0,0.5,1,0).
     */
    Color2 toCmyk() {
        if (ArrayHelper.of(components).length() == 1) {
            return new Color2(new double[]{0, 0, 0, 1.0 - components[0]});
        } else if (ArrayHelper.of(components).length() == 3) {
            double[] k = new double[4];
            final double r = CharClassifier.clamp(1 - components[0]);
            final double g = CharClassifier.clamp(1 - components[1]);
            final double b = CharClassifier.clamp(1 - components[2]);
            double kAsMin = r;
            if (g < kAsMin) {
                kAsMin = g;
            }
            if (b < kAsMin) {
                kAsMin = b;
            }
            k[0] = CharClassifier.clamp(r - kAsMin);
            k[1] = CharClassifier.clamp(g - kAsMin);
            k[2] = CharClassifier.clamp(b - kAsMin);
            k[3] = CharClassifier.clamp(kAsMin);
            return new Color2(k);
        }
        return new Color2(components);
    }

    public static Color2 fromRgb(int red, int green, int blue) {

        return fromInternal(ColorStruct
                .fromRgb(red, green, blue).normalize());
    }

    /**
     * Goes through fromInternal, so the result holds three RGB components, not four CMYK ones.
     */
    public static Color2 fromCmyk(int cyan, int magenta, int yellow, int black) {

        return fromInternal(ColorStruct
                .fromCmyk(cyan, magenta, yellow, black).normalize());
    }

    /**
     * The double factories skip ColorStruct: components are kept as given, the none flag is false
     * and alpha is 1.
     */
    public static Color2 rgb(double red, double green, double blue) {
        return new Color2(new double[]{red, green, blue});
    }

    public static Color2 gray(double value) {
        return new Color2(new double[]{value});
    }

    public static Color2 cmyk(double cyan, double magenta, double yellow, double black) {
        return new Color2(new double[]{cyan, magenta, yellow, black});
    }

    @Override
    public int hashCode() {
        // Components are compared with a tolerance in equals, so only the none flag and the
        // component count take part in the hash.
        return 31 * (isNone ? 1 : 0) + (components == null ? 0 : components.length);
    }

    /**
     * Loops over the other color's length with no bounds check of its own, so callers must check
     * equal lengths first, as equals does; &= keeps comparing after a mismatch.
     */
    boolean sameData(Color2 other) {
        boolean result = true;
        for (int i = 0; i < other.getData().length; i++) {
            result &= PdfValues.isEqual(other.getData()[i], getData()[i]);
        }
        return result;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        final Color2 tmp;
        if (ValueConverter.isInstance(obj, Color2.class)) {
            tmp = (Color2) obj;
        } else {
            // A non-Color2 object is read through its toString as an int in 0xRRGGBB form, e.g.
            // 16711680 becomes fromRgb(255, 0, 0).
            int[] result = new int[]{0};
            boolean parsed = IntParser.tryParse(obj.toString(), result);
            int v = result[0];
            if (!parsed) {
                return false;
            }

            tmp = Color2.fromRgb(v >> 16 & 0xFF, v >> 8 & 0xFF, v & 0xFF);
        }

        // The none flags must match as well, so two colors with the same components but different
        // flags are not equal.
        if (isNone != tmp.isNone || getData() == null || tmp.getData().length != getData().length) {
            return false;
        }
        return sameData(tmp);
    }

    /**
     * Null-safe: two nulls or the same reference are equal, and exactly one null is not.
     */
    public static boolean equal(Color2 first, Color2 second) {
        if (ElementNameUtil.referenceEquals(first, second)) {
            return true;
        } else if (first == null || second == null) {
            return false;
        }

        return first.equals(second);
    }

    public DrawingObject getColorSpace() {
        return colorSpace;
    }

    /**
     * The named factories all go through ColorStruct and fromInternal, so each returns three RGB
     * components with none flag and alpha taken from the ColorStruct flags.
     */
    public static Color2 black() {
        return fromInternal(ColorStruct
                .black().normalize());
    }

    public static Color2 blue() {
        return fromAwtColor(ColorStruct
                .blue().normalize().toAwtColor());
    }

    public static Color2 white() {
        return fromInternal(ColorStruct
                .white().normalize());
    }

    public static Color2 red() {
        return fromInternal(ColorStruct
                .red().normalize());
    }

    public static Color2 green() {
        return fromInternal(ColorStruct
                .green().normalize());
    }

    public static Color2 yellow() {
        return fromInternal(ColorStruct
                .yellow().normalize());
    }

    /**
     * Built directly with the none flag true and alpha 1, so under equals it matches only colors
     * that are also marked none.
     */
    public static final Color2 BLACK = new Color2(new double[]{0, 0, 0}, true, 1);

}
