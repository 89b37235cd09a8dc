/*
 * Maps record type codes to the handler that parses each record, with a fallback for codes it does
 * not know. A static initializer fills one shared dictionary with 54 entries, one handler instance
 * per code, when the class is first used. getHandler is the only read path and never returns null.
 * Each instance is created once and handed to every caller, so any state a handler keeps would
 * carry over from one record to the next, and between readers on different threads. RecordReader
 * calls getHandler once per record, after the header has been read.
 */
package com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus;

import com.belvovio.parser.internal.components.imaging.barcode.internal.collections.Dictionary;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.BeginContainerHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.BeginContainerNoParamsHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.ClearHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.CommentHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.DefaultRecordHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.DrawArcHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.DrawBeziersHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.DrawClosedCurveHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.DrawCurveHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.DrawDriverStringHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.DrawEllipseHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.DrawImageHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.DrawImagePointsHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.DrawLinesHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.DrawPathHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.DrawPieHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.DrawRectsHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.DrawStringHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.EndContainerHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.EndOfFileHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.FillClosedCurveHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.FillEllipseHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.FillPathHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.FillPieHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.FillPolygonHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.FillRectsHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.FillRegionHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.GetDcHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.HeaderHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.MultiplyWorldTransformHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.ObjectHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.OffsetClipHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.ResetClipHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.ResetWorldTransformHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.RestoreHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.RotateWorldTransformHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SaveHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.ScaleWorldTransformHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SerializableObjectHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetAntiAliasModeHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetClipPathHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetClipRectHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetClipRegionHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetCompositingModeHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetCompositingQualityHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetInterpolationModeHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetPageTransformHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetPixelOffsetModeHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetRenderingOriginHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetTextContrastHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetTextRenderingHintHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetTsClipHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetTsGraphicsHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.SetWorldTransformHandler;
import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplushandlers.TranslateWorldTransformHandler;

class HandlerRegistry
{
    /**
     * This single fallback instance is returned for every code missing from the dictionary,
     * including gaps inside the registered range such as 16389, 16390, 16391 and 16439.
     */
    private static DefaultRecordHandler defaultHandler = new DefaultRecordHandler();
    // record type -> handler
    private static Dictionary<Short, RecordHandler> handlers = new Dictionary<Short, RecordHandler>();

    /**
     * Runs once at class initialization, before getHandler can be called. The 54 keys are distinct
     * and span 16385 to 16442, all below 32767, so each (short) cast keeps the value unchanged.
     * Insertion order is not numeric and does not matter, since lookups go by key only. Adding a
     * record type means one more addItem line here with a code not already used.
     */
    static
    {
        // Codes 16433 to 16437 go to the five clip-named handlers, listed out of numeric order.
        handlers.addItem((short) 16437, new OffsetClipHandler());
        handlers.addItem((short) 16433, new ResetClipHandler());
        handlers.addItem((short) 16435, new SetClipPathHandler());
        handlers.addItem((short) 16434, new SetClipRectHandler());
        handlers.addItem((short) 16436, new SetClipRegionHandler());
        // Codes 16385 to 16388 go to the comment, end-of-file, DC and header handlers. Codes 16389
        // to 16391 are not registered and fall to the default handler.
        handlers.addItem((short) 16387, new CommentHandler());
        handlers.addItem((short) 16386, new EndOfFileHandler());
        handlers.addItem((short) 16388, new GetDcHandler());
        handlers.addItem((short) 16385, new HeaderHandler());
        // The lines down to FillRegion cover every code from 16393 to 16412, plus 16438. They are
        // registered in alphabetical order of handler name rather than by code.
        handlers.addItem((short) 16393, new ClearHandler());
        handlers.addItem((short) 16402, new DrawArcHandler());
        handlers.addItem((short) 16409, new DrawBeziersHandler());
        handlers.addItem((short) 16407, new DrawClosedCurveHandler());
        handlers.addItem((short) 16408, new DrawCurveHandler());
        handlers.addItem((short) 16438, new DrawDriverStringHandler());
        handlers.addItem((short) 16399, new DrawEllipseHandler());
        handlers.addItem((short) 16410, new DrawImageHandler());
        handlers.addItem((short) 16411, new DrawImagePointsHandler());
        handlers.addItem((short) 16397, new DrawLinesHandler());
        handlers.addItem((short) 16405, new DrawPathHandler());
        handlers.addItem((short) 16401, new DrawPieHandler());
        handlers.addItem((short) 16395, new DrawRectsHandler());
        handlers.addItem((short) 16412, new DrawStringHandler());
        handlers.addItem((short) 16406, new FillClosedCurveHandler());
        handlers.addItem((short) 16398, new FillEllipseHandler());
        handlers.addItem((short) 16404, new FillPathHandler());
        handlers.addItem((short) 16400, new FillPieHandler());
        handlers.addItem((short) 16396, new FillPolygonHandler());
        handlers.addItem((short) 16394, new FillRectsHandler());
        handlers.addItem((short) 16403, new FillRegionHandler());
        // Codes 16392 and 16440 go to the two object handlers. Code 16439 between them is
        // unregistered and falls to the default handler.
        handlers.addItem((short) 16392, new ObjectHandler());
        handlers.addItem((short) 16440, new SerializableObjectHandler());
        // Codes 16413 to 16420 each get one rendering-setting handler, again listed by name.
        handlers.addItem((short) 16414, new SetAntiAliasModeHandler());
        handlers.addItem((short) 16419, new SetCompositingModeHandler());
        handlers.addItem((short) 16420, new SetCompositingQualityHandler());
        handlers.addItem((short) 16417, new SetInterpolationModeHandler());
        handlers.addItem((short) 16418, new SetPixelOffsetModeHandler());
        handlers.addItem((short) 16413, new SetRenderingOriginHandler());
        handlers.addItem((short) 16416, new SetTextContrastHandler());
        handlers.addItem((short) 16415, new SetTextRenderingHintHandler());
        // Codes 16421 to 16425 go to the save, restore and container handlers, and 16441 and 16442
        // go to the two Ts handlers.
        handlers.addItem((short) 16423, new BeginContainerHandler());
        handlers.addItem((short) 16424, new BeginContainerNoParamsHandler());
        handlers.addItem((short) 16425, new EndContainerHandler());
        handlers.addItem((short) 16422, new RestoreHandler());
        handlers.addItem((short) 16421, new SaveHandler());
        handlers.addItem((short) 16442, new SetTsClipHandler());
        handlers.addItem((short) 16441, new SetTsGraphicsHandler());
        // This last group covers 16426 to 16432. Together with the clip group and 16438, every
        // code from 16426 to 16438 is registered.
        handlers.addItem((short) 16428, new MultiplyWorldTransformHandler());
        handlers.addItem((short) 16427, new ResetWorldTransformHandler());
        handlers.addItem((short) 16431, new RotateWorldTransformHandler());
        handlers.addItem((short) 16430, new ScaleWorldTransformHandler());
        handlers.addItem((short) 16432, new SetPageTransformHandler());
        handlers.addItem((short) 16426, new SetWorldTransformHandler());
        handlers.addItem((short) 16429, new TranslateWorldTransformHandler());
    }

    /**
     * Looks the code up with containsKey and then get, so an unknown code yields the shared
     * default handler rather than null. For example, (short) 16385 returns the HeaderHandler
     * instance registered above, while (short) 16389, (short) 0 or any negative code returns
     * defaultHandler. The short argument is boxed to Short for both calls, matching how the keys
     * were stored.
     */
    public static RecordHandler getHandler(short type)
    {
        RecordHandler handler;
        if (handlers.containsKey(type))
        {
            handler = handlers.get(type);
        }
        else
        {
            // Every unknown code gets this same object, so a caller can detect the fallback only
            // by the handler's identity or class.
            handler = defaultHandler;
        }
        return handler;
    }
}
