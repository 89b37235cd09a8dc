/*
 * Builds AWT Stroke objects through one StrokeProvider chosen when the class loads:
 * NativeStrokeFactory if a NativeStrokeImpl can be instantiated, otherwise BasicStrokeFactory.
 * Both static createStroke overloads forward every argument to that provider and differ only in
 * whether a dash cap and last renderer are passed. NativeStrokeFactory prefers NativeStrokeImpl
 * but returns a BasicStroke for simple strokes and whenever the native constructor throws an
 * Exception, which it logs through DebugLog. BasicStrokeFactory always returns a BasicStroke.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.core.lib.dotnet.system.strokes.NativeStrokeImpl;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

final class StrokeFactory {
    /**
     * Assigned once by the static initializer below; every createStroke call goes through it.
     */
    static StrokeProvider provider;

    // Falls back to plain AWT strokes when the native stroke class cannot be instantiated.
    static {
        // The provider is chosen once, when the class loads. Exception and LinkageError are caught,
        // so a missing NativeStrokeImpl class or native library selects BasicStrokeFactory.
        try {
            NativeStrokeImpl.class.newInstance();
            provider = new NativeStrokeFactory();
        } catch (Exception | LinkageError e) {
            provider = new BasicStrokeFactory();
        }
    }

    /**
     * True only for mode codes 1, 2, 3 and 17 to 20. NativeStrokeFactory applies it to both
     * strokeMode and lineEndCap, so either one holding such a code rules out the plain BasicStroke
     * shortcut.
     */
    private static boolean isSupportedMode(int stroke_mode) {
        return stroke_mode == 20 ||
                stroke_mode == 19 ||
                stroke_mode == 18 ||
                stroke_mode == 17 ||
                stroke_mode == 3 ||
                stroke_mode == 1 ||
                stroke_mode == 2;
    }

    /**
     * Carries the dash cap and last renderer, which only the native stroke uses.
     */
    public static Stroke createStroke(
            float globalScale,
            int strokeMode, int lineEndCap, int lineJoinStyle,
            float miterLimit, float[] dashes, float dashPhase, int dashCap, AffineTransform transform, AffineTransform invTransform,
            int renderHints, Renderer pLastRenderer) {

        return provider.createStroke(
                globalScale, strokeMode, lineEndCap, lineJoinStyle,
                miterLimit, dashes, dashPhase, dashCap, transform, invTransform, renderHints, pLastRenderer);
    }

    public static Stroke createStroke(
            float globalScale, int strokeMode,
            int lineEndCap, int lineJoinStyle,
            float miterLimit, float[] dashes, float dashPhase,
            AffineTransform transform, AffineTransform invTransform, int renderHints) {

        return provider.createStroke(
                globalScale, strokeMode, lineEndCap, lineJoinStyle,
                miterLimit, dashes, dashPhase, transform, invTransform, renderHints);
    }

    interface StrokeProvider {
        Stroke createStroke(
                float globalScale,
                int strokeMode, int lineEndCap, int lineJoinStyle, float miterLimit,
                float[] dashes, float dashPhase, int dashCap, AffineTransform transform, AffineTransform invTransform,
                int renderHints, Renderer pLastRenderer);

        Stroke createStroke(
                float globalScale, int strokeMode,
                int lineEndCap, int lineJoinStyle,
                float miterLimit, float[] dashes, float dashPhase,
                AffineTransform transform, AffineTransform invTransform, int renderHints);
    }


    static final class NativeStrokeFactory implements StrokeProvider {
        @Override
        public Stroke createStroke(
                float globalScale,
                int strokeMode,
                int lineEndCap, int lineJoinStyle,
                float miterLimit, float[] dashes, float dashPhase,
                int dashCap,
                AffineTransform transform, AffineTransform invTransform,
                int renderHints, Renderer pLastRenderer) {

            // The shortcut needs every condition at once: dash cap 0, fewer than two dash entries,
            // no render hints, both transforms null or identity, and neither strokeMode nor
            // lineEndCap a listed code. For example strokeMode 0, lineEndCap 0, null dashes and
            // null transforms return a BasicStroke here, while any nonzero renderHints sends the
            // call to NativeStrokeImpl.
            if (dashCap == 0 &&
                    (dashes == null || dashes.length < 2) &&
                    renderHints == 0 &&
                    (invTransform == null || invTransform.isIdentity()) &&
                    (transform == null || transform.isIdentity()) &&
                    !isSupportedMode(strokeMode) &&
                    !isSupportedMode(lineEndCap)) {

                // Only this shortcut rescales the miter limit as miterLimit * 1.8 - 0.799, so 10
                // becomes 17.201 and 1 becomes 1.001; an input below about 0.9994 gives less than
                // 1, which BasicStroke rejects for a miter join with IllegalArgumentException.
                return new BasicStroke(globalScale,
                        com.belvovio.parser.internal.core.lib.dotnet.system.geometry2.LineCapConverter.toStrokeCap(lineEndCap),
                        com.belvovio.parser.internal.core.lib.dotnet.system.geometry2.LineJoinConverter.toStrokeJoin(lineJoinStyle),
                        miterLimit * 1.8f - 0.799f,
                        dashes,
                        dashPhase);
            }

            // The native stroke gets the raw lineEndCap but an AWT join code. Only Exception is
            // caught, so an Error from the native side propagates; after a logged Exception the
            // method falls through to a BasicStroke with the unscaled miter limit.
            try {
                return new NativeStrokeImpl(globalScale,
                        strokeMode,
                        lineEndCap, com.belvovio.parser.internal.core.lib.dotnet.system.geometry2.LineJoinConverter.toStrokeJoin(lineJoinStyle),
                        miterLimit,
                        dashes, dashPhase, dashCap, transform, invTransform,
                        renderHints, pLastRenderer);
            } catch (Exception ex) {
                DebugLog.logThrowable(ex);
            }

            return new BasicStroke(globalScale,
                    com.belvovio.parser.internal.core.lib.dotnet.system.geometry2.LineCapConverter.toStrokeCap(lineEndCap),
                    com.belvovio.parser.internal.core.lib.dotnet.system.geometry2.LineJoinConverter.toStrokeJoin(lineJoinStyle),
                    miterLimit,
                    dashes, dashPhase);
        }

        /**
         * This overload has no shortcut and always tries NativeStrokeImpl first, with the same
         * logged fallback to BasicStroke.
         */
        @Override
        public Stroke createStroke(float globalScale, int strokeMode, int lineEndCap, int lineJoinStyle, float miterLimit,
                                   float[] dashes, float dashPhase, AffineTransform transform, AffineTransform invTransform, int renderHints) {

            try {
                return new NativeStrokeImpl(globalScale, strokeMode,
                        lineEndCap, com.belvovio.parser.internal.core.lib.dotnet.system.geometry2.LineJoinConverter.toStrokeJoin(lineJoinStyle), miterLimit,
                        dashes, dashPhase, transform, invTransform, renderHints);
            } catch (Exception ex) {
                DebugLog.logThrowable(ex);
            }

            return new BasicStroke(globalScale,
                    com.belvovio.parser.internal.core.lib.dotnet.system.geometry2.LineCapConverter.toStrokeCap(lineEndCap),
                    com.belvovio.parser.internal.core.lib.dotnet.system.geometry2.LineJoinConverter.toStrokeJoin(lineJoinStyle),
                    miterLimit,
                    dashes, dashPhase);
        }
    }

    /**
     * Uses only width, cap, join, miter limit and dashes; strokeMode, dashCap, transforms, render
     * hints and renderer are ignored.
     */
    static final class BasicStrokeFactory implements StrokeProvider {
        @Override
        public Stroke createStroke(float globalScale, int strokeMode, int lineEndCap,
                                   int lineJoinStyle, float miterLimit, float[] dashes,
                                   float dashPhase, int dashCap,
                                   AffineTransform transform, AffineTransform invTransform, int renderHints, Renderer pLastRenderer) {

            return new BasicStroke(globalScale,
                    com.belvovio.parser.internal.core.lib.dotnet.system.geometry2.LineCapConverter.toStrokeCap(lineEndCap),
                    com.belvovio.parser.internal.core.lib.dotnet.system.geometry2.LineJoinConverter.toStrokeJoin(lineJoinStyle),
                    miterLimit,
                    dashes, dashPhase);
        }

        @Override
        public Stroke createStroke(float globalScale, int strokeMode, int lineEndCap, int lineJoinStyle,
                                   float miterLimit, float[] dashes, float dashPhase,
                                   AffineTransform transform, AffineTransform invTransform, int renderHints) {
            // Routes to the full overload with dash cap 0 and no renderer, both of which that
            // overload ignores.
            return createStroke(globalScale, strokeMode, lineEndCap, lineJoinStyle,
                    miterLimit, dashes, dashPhase, 0, transform, invTransform, renderHints, null);
        }
    }
}
