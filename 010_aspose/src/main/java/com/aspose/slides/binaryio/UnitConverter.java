/*
 * Static conversions between typographic points and pixels (96 dpi by default or a given dpi),
 * inches, millimeters, centimeters, twips, EMUs, picas, half and eighth points, thousandths, 16.16
 * fixed point and angle units. Most methods multiply or divide by one constant. The Rounded
 * variants pass the result through BinaryUtils.roundToInt, and several pixel and EMU methods build
 * on one another. The rectangle, point and size helpers apply the scalar conversion to each
 * coordinate. Angle methods rely on AngleUtil for normalization, and the private constructor keeps
 * the class from being instantiated.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.SizeF;

/**
 * Static helper for converting from binary units (e.g. Twips) to metric units (e.g. Points).
 */
public class UnitConverter
{
    /**
     * Upper clamp of doubleToFixedPoint: 32768 - 1/65536, which times 65536 gives 2147483647, the
     * largest int.
     */
    public static final double maxFixedPoint = 32767.99998474121;

    /**
     * Lower clamp bound used by doubleToFixedPoint.
     */
    public static final double minFixedPoint = -32768.99998474121;
    /**
     * The number of millimeters per inch (25.4)
     */
    public static final double mmPerInch = 25.4;
    /**
     * The number of angle units per degree (60000)
     */
    public static final double angleUnitsPerDegree = 60000;

    /**
     * The unit conversion coefficient to transform Points to Millimeters (0.283)
     */
    public static final float mmPerPoint = 0.28346458f;
    /**
     * The unit conversion coefficient to transform Points to Centimeters (0.0283)
     */
    public static final float cmPerPoint = 0.028346457f;
    /**
     * The unit conversion coefficient to transform Points to Meters (0.00283)
     */
    public static final float mPerPoint = 0.0028346458f;
    /**
     * The number of points per inch (72)
     */
    private static final double pointsPerInch = 72;
    /**
     * The number of points per millimeter (2.834645669291339).
     */
    private static final double pointsPerMm = 2.834645669291339;
    /**
     * The number of points per centimeter (28.34645669291339).
     */
    private static final double pointsPerCm = 28.34645669291339;
    /**
     * The number of points per pica (12)
     */
    private static final double pointsPerPica = 12;
    /**
     * The number of twips per point (20). Classically, a twip is 1/1440 of an inch.
     */
    public static final double twipsPerPoint = 20;
    /**
     * The number of twips per inch. Classically, a twip is 1/1440 of an inch.
     */
    private static final double twipsPerInch = 1440;
    /**
     * The number of twips per cm
     */
    private static final double twipsPerCm = 56.69291338582678;
    /**
     * Scale used by scaledPercentToTwips (value * 240 / 100) and scaledValueToUnit (value / 240).
     */
    private static final double scaleFactor240 = 240;
    /**
     * The number of points per hundredth of an inch in float
     */
    public static final float pointsPerHundredthInch = 0.71999997f;
    /**
     * The number of points per thousandth of an inch in float
     */
    public static final float pointsPerThousandthInch = 0.072000004f;

    public static final double twentiethValue = .05;

    /**
     * Equals emuPerInch divided by 72 points per inch.
     */
    public static final double emuPerPoint = 12700; // 12700 emu in point. 2 pt border width is 25400
    private static final double emuPerInch = 914400; // 914400 emu in inch
    public static final int thousand = 1000;
    /**
     * Divisor applied in scaleBy72000Rounded.
     */
    private static final int angleScale72000 = 72000;
    /**
     * Factor for the formulas "value * 50" and "value / 50"
     **/
    public static final int fiftyFactor = 50;
    /**
     * Factor shared by scaleByFiveHundred and fiveHundredthsToUnits.
     */
    private static final int fiveHundredFactor = 500;
    /**
     * Divisor of thirtySixThousandthsToDegrees, so 36000 units come out as about 1 degree.
     */
    private static final double angleUnitsPer36000 = 36000.00000000001;
    public static final double twipsDivisor = 1584.0;
    /**
     * Equals emuPerPoint divided by twipsPerPoint, that is 12700 / 20; used for the EMU and twip
     * conversions.
     */
    private static final double emuPerTwip = 635.0;
    public static final int largeDivisor = 1584000;

    // This is a static class.
    private UnitConverter()
    {
    }

    public static double pointsToPixels(double input)
    {
        // At 96 dpi, 72 points give 96 pixels.
        return pointsToPixelsAtDpi(input, 96);
    }

    public static double pointsToPixelsAtDpi(double input, double dpi)
    {
        // Divides by 72 points per inch and multiplies by dpi: 36 points at 300 dpi give 150
        // pixels.
        return input / pointsPerInch * dpi;
    }

    public static int pointsToPixelsRounded(double input)
    {
        return BinaryUtils.roundToInt(pointsToPixels(input));
    }

    public static int pointsToPixelsAtDpiRounded(double input, double dpi)
    {
        return BinaryUtils.roundToInt(pointsToPixelsAtDpi(input, dpi));
    }

    public static int pointsToPixelsAtDpiMin(double input, double dpi)
    {
        // Rounds up and never returns less than 1, so 0 or 0.1 points at 96 dpi both give 1 pixel.
        return MathHelper.max((int)MathHelper.ceiling(pointsToPixelsAtDpi(input, dpi)), 1);
    }

    public static ImageSize scaleSizeAtDpi(SizeF sizeInPoints, float scaleFactor, double dpi)
    {
        // Scale and dpi must both be positive, otherwise ArgumentOutOfRangeException is thrown.
        // Each dimension is scaled in points first, then converted to pixels and rounded on its
        // own.
        if (scaleFactor <= 0)
            throw new ArgumentOutOfRangeException("scale");
        if (dpi <= 0)
            throw new ArgumentOutOfRangeException("dpi");

        return new ImageSize(
            pointsToPixelsAtDpiRounded(sizeInPoints.getWidth() * scaleFactor, dpi),
            pointsToPixelsAtDpiRounded(sizeInPoints.getHeight() * scaleFactor, dpi));
    }

    public static double pointsToHundredthsMm(double input)
    {
        // The divisor is the number of points in a hundredth of a millimeter, so 72 points give
        // 2540.
        return input / (pointsPerMm / 100);
    }

    public static int pointsToHundredthsMmRounded(double input)
    {
        return BinaryUtils.roundToInt(pointsToHundredthsMm(input));
    }

    public static double pixelsToPoints(double input)
    {
        return pixelsToPointsAtDpi(input, 96);
    }

    public static RectangleF rectPixelsToPoints(RectangleF input)
    {
        // Converts the edges rather than the size, and fromLTRB derives width and height from
        // them.
        return RectangleF.fromLTRB((float)pixelsToPoints(input.getLeft()), (float)pixelsToPoints(input.getTop()),
            (float)pixelsToPoints(input.getRight()), (float)pixelsToPoints(input.getBottom()));
    }

    public static double pixelsToPointsAtDpi(double input, double dpi)
    {
        // 96 pixels at 96 dpi give 72 points.
        return input / dpi * pointsPerInch;
    }

    /**
     * Converts number of pixels to a TWIPs value at the given resolution.
     * @param pixels number of pixels
     * @param resolution pixels per inch
     * @return TWIPs value (rounded)
     */
    public static int toTwipsAtDpi(double pixels, double resolution)
    {
        // 96 pixels at 96 dpi are one inch, that is 1440 twips.
        return BinaryUtils.roundToInt((pixels / resolution) * twipsPerInch);
    }

    /**
     * Converts value to different scale, e.g. scale value from 240-scale to twip-scale.
     * @param value value
     * @param dimension original scale
     * @param targetDimension the target scale
     * @return value on the target scale
     */
    public static int scaleValue(double value, double dimension, double targetDimension)
    {
        // Example: 120 on a 240 scale moved to a 1440 scale gives 720.
        return BinaryUtils.roundToInt(value * targetDimension / dimension);
    }

    public static double inchesToPoints(double inches)
    {
        return pointsPerInch * inches;
    }

    public static double pointsToInches(double points)
    {
        return points / pointsPerInch;
    }

    public static double mmToPoints(double mm)
    {
        return pointsPerMm * mm;
    }

    public static int cmToTwipsRounded(double cm)
    {
        return BinaryUtils.roundToInt(cm * twipsPerCm);
    }

    public static int mmToPixelsRounded(double mm)
    {
        return BinaryUtils.roundToInt(mmToPixels(mm));
    }

    public static double mmToPixels(double mm)
    {
        // Fixed at 96 dpi: 25.4 mm give 96 pixels.
        return (mm * 96) / 25.4;
    }

    public static double inchesToPixels(double inches)
    {
        return inches * 96;
    }

    /**
     * Multiplies by points per centimeter, so the argument is treated as centimeters: 1 gives
     * about 28.35 points.
     */
    public static double cmToPoints(double mm)
    {
        return pointsPerCm * mm;
    }

    public static double picasToPoints(double picas)
    {
        return picas * pointsPerPica;
    }

    public static int scaledPercentToTwips(int value)
    {
        // Example: 50 gives 50 * 240 / 100 = 120.
        return BinaryUtils.roundToInt((value * scaleFactor240) / 100);
    }

    public static double pointsToPicas(double points)
    {
        return points / pointsPerPica;
    }

    public static int halfPointsRounded(double points)
    {
        // Counts whole half points: 10.25 points give 20.5 before rounding.
        return BinaryUtils.roundToInt(points * 2);
    }

    public static double halfPointsToPoints(int halfPoints)
    {
        return halfPoints / 2.0;
    }

    public static int eighthPointsRounded(double points)
    {
        return BinaryUtils.roundToInt(points * 8);
    }

    public static double eighthPointsToPoints(int eighthPoints)
    {
        return eighthPoints / 8.0;
    }

    public static int scaleByTwoPointFive(int longValue)
    {
        // Example: 4 gives 10.
        return BinaryUtils.roundToInt(longValue * 2.5);
    }

    public static int pointsToTwips(double points)
    {
        // Example: 12.5 points give 250 twips.
        return BinaryUtils.roundToInt(points * twipsPerPoint);
    }

    public static double twipsToPoints(int twips)
    {
        // Divides by a double, so no integer truncation occurs: 25 twips give 1.25 points.
        return twips / twipsPerPoint;
    }

    public static double twipsToPointsExact(double twips)
    {
        return twips / twipsPerPoint;
    }

    public static double twipsToCm(int twips)
    {
        return twips / twipsPerCm;
    }

    public static double scaledValueToUnit(int value)
    {
        // Example: 240 gives 1.0.
        return value / scaleFactor240;
    }

    public static int twipsToPixelsRounded(int twips)
    {
        // Goes through points at 96 dpi: 1440 twips give 72 points and then 96 pixels.
        return pointsToPixelsRounded(twipsToPoints(twips));
    }

    public static int inchesToTwipsRounded(double inches)
    {
        return BinaryUtils.roundToInt(inches * twipsPerInch);
    }

    public static int emuToTwipsRounded(int emu)
    {
        // 635 EMUs per twip: 12700 EMUs give 20 twips.
        return BinaryUtils.roundToInt(emu / emuPerTwip);
    }

    public static int twipsToEmuRounded(int twips)
    {
        return BinaryUtils.roundToInt(twips * emuPerTwip);
    }

    public static int pointsToEmuRounded(double points)
    {
        // Example: 1 point gives 12700 EMUs.
        return BinaryUtils.roundToInt(points * emuPerPoint);
    }

    public static RectangleF rectPointsToEmu(RectangleF input)
    {
        return RectangleF.fromLTRB(pointsToEmuRounded(input.getLeft()), pointsToEmuRounded(input.getTop()),
            pointsToEmuRounded(input.getRight()), pointsToEmuRounded(input.getBottom()));
    }

    public static double emuToPoints(int emu)
    {
        return emu / emuPerPoint;
    }

    public static double emuValueToPoints(double emu)
    {
        return emu / emuPerPoint;
    }

    public static RectangleF rectEmuToPoints(RectangleF rect)
    {
        // Unlike the LTRB helpers, this keeps the rectangle's origin and converts width and height
        // directly.
        return new RectangleF((float)emuValueToPoints(rect.getLeft()),
            (float)emuValueToPoints(rect.getTop()), (float)emuValueToPoints(rect.getWidth()),
            (float)emuValueToPoints(rect.getHeight()));
    }

    public static double pixelsToEmu(int pixels)
    {
        // Returns the rounded EMU count as a double: 96 pixels give 72 points, which give 914400
        // EMUs.
        return pointsToEmuRounded(pixelsToPoints(pixels));
    }

    /**
     * Converts pixels to EMU according to dpi
     */
    public static double pixelsToEmuAtDpi(int pixels, double dpi)
    {
        return pointsToEmuRounded(pixelsToPointsAtDpi(pixels, dpi));
    }

    /**
     * Convert Pixels to EMUs according to dpi
     * @param rect Pixels rectangle
     * @param dpi resolution
     * @return EMU rectangle
     */
    public static RectangleF rectPixelsToEmuAtDpi(RectangleF rect, double dpi)
    {
        // Each edge is cast to int first, so fractional pixels are dropped before the conversion.
        return RectangleF.fromLTRB((float)pixelsToEmuAtDpi((int)rect.getLeft(), dpi),
            (float)pixelsToEmuAtDpi((int)rect.getTop(), dpi), (float)pixelsToEmuAtDpi((int)rect.getRight(), dpi),
            (float)pixelsToEmuAtDpi((int)rect.getBottom(), dpi));
    }

    public static RectangleF rectPixelsToEmu(RectangleF input)
    {
        // Also truncates to whole pixels, and it converts width and height rather than right and
        // bottom edges.
        return new RectangleF((float)pixelsToEmu((int)input.getLeft()), (float)pixelsToEmu((int)input.getTop()),
            (float)pixelsToEmu((int)input.getWidth()), (float)pixelsToEmu((int)input.getHeight()));
    }

    public static double emuToInches(int emu)
    {
        return emu / emuPerInch;
    }

    public static float emuToPixels(int emu)
    {
        // Goes EMU to points to 96 dpi pixels: 9525 EMUs give 0.75 points, which give 1 pixel.
        return (float)pointsToPixels((double)emu / emuPerPoint);
    }

    public static RectangleF rectEmuToPixels(RectangleF rect)
    {
        return RectangleF.fromLTRB(emuToPixels((int)rect.getLeft()), emuToPixels((int)rect.getTop()), emuToPixels((int)rect.getRight()), emuToPixels((int)rect.getBottom()));
    }

    public static double thirtySixThousandthsToDegrees(int angle)
    {
        return (double)angle / angleUnitsPer36000;
    }

    public static int scaleBy72000Rounded(double value, double ratio)
    {
        // Example: pixelsToScaledRounded(1500) gives 1500 * 96 / 72000 = 2.
        return BinaryUtils.roundToInt(value * ratio / angleScale72000);
    }

    public static int pixelsToScaledRounded(int pixels)
    {
        return scaleBy72000Rounded(pixels, 96);
    }

    public static int fractionToThousandthsRounded(double value)
    {
        // Example: 0.25 gives 250.
        return BinaryUtils.roundToInt(value * thousand);
    }

    public static float thousandthsToUnits(int value)
    {
        return (float)value / thousand;
    }

    public static int scaleByFifty(int value)
    {
        // Uses plain int multiplication, so results beyond the int range wrap around.
        return value * fiftyFactor;
    }

    public static int divideByFifty(int value)
    {
        // Integer division truncates toward zero: 149 gives 2 and -149 gives -2.
        return value / fiftyFactor;
    }

    public static int scaleByFiveHundred(double value)
    {
        // Example: 0.5 gives 250.
        return BinaryUtils.roundToInt(value * fiveHundredFactor);
    }

    public static float fiveHundredthsToUnits(int value)
    {
        return (float)value / fiveHundredFactor;
    }

    public static RectangleF rectThousandthsToUnits(Rectangle2 inputF)
    {
        // Divides x, y, width and height each by 1000.
        return new RectangleF(thousandthsToUnits(inputF.getX()), thousandthsToUnits(inputF.getY()),
            thousandthsToUnits(inputF.getWidth()), thousandthsToUnits(inputF.getHeight()));
    }

    public static PointF pointThousandthsToUnits(Point2 values)
    {
        return new PointF(thousandthsToUnits(values.getX()), thousandthsToUnits(values.getY()));
    }

    public static SizeF sizeThousandthsToUnits(ImageSize values)
    {
        return new SizeF(thousandthsToUnits(values.getWidth()), thousandthsToUnits(values.getHeight()));
    }

    public static Rectangle2 rectUnitsToThousandths(RectangleF input)
    {
        return new Rectangle2(fractionToThousandthsRounded(input.getX()), fractionToThousandthsRounded(input.getY()),
            fractionToThousandthsRounded(input.getWidth()), fractionToThousandthsRounded(input.getHeight()));
    }

    public static Point2 pointUnitsToThousandths(PointF values)
    {
        return new Point2(fractionToThousandthsRounded(values.getX()), fractionToThousandthsRounded(values.getY()));
    }

    public static float thousandthsToPicas(int value)
    {
        // Converts thousandths of a point to picas: 12000 gives 1 pica.
        return (float)value / thousand / (float)pointsPerPica;
    }

    public static Color2 toOpaqueColor(Color2 color)
    {
        // Empty colors come back unchanged; any other color is rebuilt from red, green and blue
        // alone, so its alpha is not passed on.
        if (color.isEmpty())
            return color;
        return new Color2(color.getRed(), color.getGreen(), color.getBlue());
    }

    public static double fixedPointToDouble(int value)
    {
        // Reads 16.16 fixed point: 65536 gives 1.0 and 98304 gives 1.5.
        return value / 65536.0;
    }

    public static int doubleToFixedPoint(double value)
    {
        // Clamps to the fixed-point bounds, then scales and rounds: 1.5 gives 98304.
        if (value > maxFixedPoint)
            value = maxFixedPoint;
        else if (value < minFixedPoint)
            value = minFixedPoint;
        return (int) BinaryUtils.roundToInt(value * 65536.0);
    }

    public static double normalizedAngleUnitsToDegrees(double angle)
    {
        // Divides by 60000 before AngleUtil.normalize, so 5400000 enters it as 90 degrees.
        return AngleUtil.normalize(angle / angleUnitsPerDegree);
    }

    public static double degreesToAngleUnits(double angle)
    {
        // Normalizes the degrees before scaling, whereas wholeDegreesToAngleUnits scales the raw
        // value.
        return AngleUtil.normalizeDegrees(angle) * angleUnitsPerDegree;
    }

    public static double wholeDegreesToAngleUnits(double angle)
    {
        return angle * angleUnitsPerDegree;
    }

    public static double angleUnitsToDegreesExact(double angle)
    {
        // Does no normalization: 21600000 gives 360.
        return angle / angleUnitsPerDegree;
    }
}
