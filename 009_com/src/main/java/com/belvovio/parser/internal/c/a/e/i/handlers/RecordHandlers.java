/*
 * Builds a fixed lookup table from EMF+ record type numbers to handler objects once, when the
 * class is initialized, and answers lookups from it. Each registered type maps to a single handler
 * instance that is returned on every call, so all records of that type share one handler.
 * getHandler never returns null. Nothing in the class changes the map after the static block.
 */
package com.belvovio.parser.internal.c.a.e.i.handlers;

import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.BeginContainerHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.BeginContainerNoParamsHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.ClearHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.DrawArcHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.DrawBeziersHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.DrawClosedCurveHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.DrawCurveHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.DrawDriverStringHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.DrawEllipseHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.DrawImageHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.DrawImagePointsHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.DrawLinesHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.DrawPathHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.DrawPieHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.DrawRectsHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.DrawStringHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.EndContainerHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.FillClosedCurveHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.FillEllipseHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.FillPathHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.FillPieHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.FillPolygonHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.FillRectsHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.FillRegionHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.HeaderHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.MultiplyWorldTransformHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.ObjectHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.OffsetClipHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.ResetClipHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.ResetWorldTransformHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.RestoreHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.RotateWorldTransformHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.SaveHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.ScaleWorldTransformHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.SetAntiAliasModeHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.SetClipPathHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.SetClipRectHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.SetClipRegionHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.SetCompositingModeHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.SetCompositingQualityHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.SetInterpolationModeHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.SetPageTransformHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.SetPixelOffsetModeHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.SetRenderingOriginHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.SetTextContrastHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.SetTextRenderingHintHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.SetWorldTransformHandler;
import com.belvovio.parser.internal.common.shared.engine.imaging.recordhandlers.TranslateWorldTransformHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps EMF+ record types to their handlers; unknown types get a handler that does nothing.
 */
public class RecordHandlers
{
    /**
     * Keyed by boxed Short so that the short passed to getHandler boxes to an equal key. The map
     * is private and written only in the static block.
     */
    private static Map<Short, RecordHandler> handlers;
    /**
     * A single instance serves every unregistered type.
     */
    private static NoOpRecordHandler fallbackHandler;

    /**
     * Runs once, when the class is first initialized, so the table is complete before any
     * getHandler call can read it.
     */
    static
    {
        handlers = new HashMap<Short, RecordHandler>();
        // The fallback is created here but never put into the map, so it can only come back
        // through the null case in getHandler.
        fallbackHandler = new NoOpRecordHandler();

        // The (short) casts are needed because the key type is Short and an int literal would box
        // to Integer. Every value here fits in a short, so no cast changes a value.
        handlers.put((short) 16437, new OffsetClipHandler());
        handlers.put((short) 16433, new ResetClipHandler());
        handlers.put((short) 16435, new SetClipPathHandler());
        handlers.put((short) 16434, new SetClipRectHandler());
        handlers.put((short) 16436, new SetClipRegionHandler());
        // The 48 registered keys are 16385 plus the unbroken run 16392 to 16438. Each appears
        // exactly once, so no put replaces an earlier one.
        handlers.put((short) 16385, new HeaderHandler());
        // Types 16386 to 16391 lie between the registered keys but are not registered, so
        // getHandler returns the fallback for them, as it does for any key below 16385 or above
        // 16438.
        handlers.put((short) 16393, new ClearHandler());
        handlers.put((short) 16402, new DrawArcHandler());
        handlers.put((short) 16409, new DrawBeziersHandler());
        handlers.put((short) 16407, new DrawClosedCurveHandler());
        handlers.put((short) 16408, new DrawCurveHandler());
        handlers.put((short) 16438, new DrawDriverStringHandler());
        handlers.put((short) 16399, new DrawEllipseHandler());
        handlers.put((short) 16410, new DrawImageHandler());
        handlers.put((short) 16411, new DrawImagePointsHandler());
        handlers.put((short) 16397, new DrawLinesHandler());
        handlers.put((short) 16405, new DrawPathHandler());
        handlers.put((short) 16401, new DrawPieHandler());
        handlers.put((short) 16395, new DrawRectsHandler());
        handlers.put((short) 16412, new DrawStringHandler());
        handlers.put((short) 16406, new FillClosedCurveHandler());
        handlers.put((short) 16398, new FillEllipseHandler());
        handlers.put((short) 16404, new FillPathHandler());
        handlers.put((short) 16400, new FillPieHandler());
        handlers.put((short) 16396, new FillPolygonHandler());
        handlers.put((short) 16394, new FillRectsHandler());
        handlers.put((short) 16403, new FillRegionHandler());
        // Because the keys are unique, the order of these put calls has no effect on lookups.
        handlers.put((short) 16392, new ObjectHandler());
        handlers.put((short) 16414, new SetAntiAliasModeHandler());
        handlers.put((short) 16419, new SetCompositingModeHandler());
        handlers.put((short) 16420, new SetCompositingQualityHandler());
        handlers.put((short) 16417, new SetInterpolationModeHandler());
        handlers.put((short) 16418, new SetPixelOffsetModeHandler());
        handlers.put((short) 16413, new SetRenderingOriginHandler());
        handlers.put((short) 16416, new SetTextContrastHandler());
        handlers.put((short) 16415, new SetTextRenderingHintHandler());
        handlers.put((short) 16423, new BeginContainerHandler());
        handlers.put((short) 16424, new BeginContainerNoParamsHandler());
        handlers.put((short) 16425, new EndContainerHandler());
        handlers.put((short) 16422, new RestoreHandler());
        handlers.put((short) 16421, new SaveHandler());
        handlers.put((short) 16428, new MultiplyWorldTransformHandler());
        handlers.put((short) 16427, new ResetWorldTransformHandler());
        handlers.put((short) 16431, new RotateWorldTransformHandler());
        handlers.put((short) 16430, new ScaleWorldTransformHandler());
        handlers.put((short) 16432, new SetPageTransformHandler());
        handlers.put((short) 16426, new SetWorldTransformHandler());
        // Adding a type means one more put with its number cast to short. Reusing a number already
        // listed would replace that handler, since HashMap.put overwrites an existing key.
        handlers.put((short) 16429, new TranslateWorldTransformHandler());
    }

    /**
     * For example, getHandler((short) 16393) returns the ClearHandler instance registered above,
     * while getHandler((short) 16386) returns the fallback.
     */
    public static RecordHandler getHandler(short recordType)
    {
        RecordHandler handler = handlers.get(recordType);
        // No null handler is ever put, so a null from the map means the type is unregistered.
        // Callers can invoke execute on the result without a null check.
        return handler != null ? handler : fallbackHandler;
    }
}
