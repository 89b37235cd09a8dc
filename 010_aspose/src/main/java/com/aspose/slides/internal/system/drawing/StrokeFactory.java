/*
 * Selects a stroke implementation once, at class initialization, and forwards every stroke request
 * to it. The native implementation is used when its probe class can be instantiated, and the
 * fallback is used otherwise. Because the choice is made in the static block, it holds for the
 * rest of the process.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.internal.awt.stroke.probe.NativeStrokeProbe;

import java.awt.Stroke;
import java.awt.geom.AffineTransform;

final class StrokeFactory
{
    /**
     * Assigned in the static block. It is package-visible and not final, so code in the same
     * package can replace it.
     */
    static Variant strokeImpl;

    // Uses the native stroke implementation when its probe class can be instantiated.
    static
    {
        // Exception and LinkageError are caught, so a missing probe class or native library selects
        // the fallback.
        try
        {
            Class cls = NativeStrokeProbe.class;
            cls.newInstance();

            strokeImpl = new NativeStrokeImpl();
        }
        catch (Exception | LinkageError e)
        {
            strokeImpl = new FallbackStrokeImpl();
        }
    }

    private StrokeFactory()
    {
    }

    /**
     * True only for 1, 2, 3 and 17 to 20. Zero, 4 to 16, and anything above 20 give false.
     */
    static boolean isJoinOrCapValue(int joinCapValue)
    {
        return (joinCapValue == 20
                || joinCapValue == 19
                || joinCapValue == 18
                || joinCapValue == 17
                || joinCapValue == 3
                || joinCapValue == 1
                || joinCapValue == 2);
    }

    public static boolean isNativeAvailable()
    {
        // True exactly when the static block selected NativeStrokeImpl.
        return !(strokeImpl instanceof FallbackStrokeImpl);
    }

    public static Stroke createStroke(float width, int lineCapStart, int lineCapEnd,
                                      int lineCapDash, float miterLimit, float[] dashesArray, float dashOffset, int lineJoin,
                                      AffineTransform lineCapStartTransform,
                                      AffineTransform lineCapEndTransform, int dashRotationMode, Graphics2 g)
    {
        // Passes every argument unchanged, including the join style and the Graphics2, to
        // whichever implementation was selected.
        return strokeImpl.createStroke(
                width,
                lineCapStart,
                lineCapEnd,
                lineCapDash,
                miterLimit,
                dashesArray,
                dashOffset,
                lineJoin,
                lineCapStartTransform,
                lineCapEndTransform,
                dashRotationMode,
                g);
    }

    public static Stroke createStrokeFallback(
            float width,
            int lineCapStart,
            int lineCapEnd,
            int lineCapDash,
            float miterLimit,
            float[] dashesArray,
            float dashOffset,
            AffineTransform lineCapStartTransform,
            AffineTransform lineCapEndTransform,
            int dashRotationMode)
    {
        // Goes through strokeImpl even when the native implementation was selected. This entry
        // takes no lineJoin or Graphics2.
        return strokeImpl.createStrokeFallback(
                width,
                lineCapStart,
                lineCapEnd,
                lineCapDash,
                miterLimit,
                dashesArray,
                dashOffset,
                lineCapStartTransform,
                lineCapEndTransform,
                dashRotationMode
        );
    }

}
