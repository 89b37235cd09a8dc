/*
 * Maps EMF+ record type codes to the single handler instance that reads and writes records of that
 * type, with a fallback for codes it does not list. RecordListReader and RecordWriter both resolve
 * handlers through findHandler. One shared instance per type therefore serves every read and
 * write, and any state a handler keeps is shared across all of them. The table is filled once, in
 * the static initializer, when the class loads.
 */
package com.belvovio.parser.internal.imaging.engine.core.common.emfplus;

import com.belvovio.parser.internal.imaging.engine.core.common.handlers.BeginContainerHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.BeginContainerNoParamsHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.ClearHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.CommentHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.DrawArcHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.DrawBeziersHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.DrawClosedCurveHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.DrawCurveHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.DrawDriverStringHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.DrawEllipseHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.DrawImageHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.DrawImagePointsHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.DrawLinesHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.DrawPathHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.DrawPieHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.DrawRectsHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.DrawStringHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.EndContainerHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.EndOfFileHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.FallbackRecordHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.FillClosedCurveHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.FillEllipseHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.FillPathHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.FillPieHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.FillPolygonHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.FillRectsHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.FillRegionHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.GetDcHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.HeaderHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.MultiplyWorldTransformHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.ObjectHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.OffsetClipHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.ResetClipHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.ResetWorldTransformHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.RestoreHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.RotateWorldTransformHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SaveHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.ScaleWorldTransformHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SerializableObjectHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetAntiAliasModeHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetClipPathHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetClipRectHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetClipRegionHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetCompositingModeHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetCompositingQualityHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetInterpolationModeHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetPageTransformHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetPixelOffsetModeHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetRenderingOriginHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetTextContrastHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetTextRenderingHintHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetTsClipHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetTsGraphicsHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.SetWorldTransformHandler;
import com.belvovio.parser.internal.imaging.engine.core.common.handlers.TranslateWorldTransformHandler;
import com.belvovio.parser.internal.imaging.engine.core.system.collections.Generic.Dictionary;

public final class RecordRegistry
{
    
    /**
     * Keyed by boxed Short. The reference is final, but the table itself is public and its
     * contents can still be changed through its own methods.
     */
    public static final Dictionary<Short, EmfPlusRecordBase> registry;
    /**
     * Used for any type code with no entry, so records of unknown types still get a handler for
     * reading and writing.
     */
    public static final FallbackRecordHandler fallbackHandler;
    
    static
    {
        fallbackHandler = new FallbackRecordHandler();
        // EMF+ record type codes mapped to the handlers that read them
        registry = new Dictionary<Short, EmfPlusRecordBase>();
        // All 54 codes are distinct and lie between 16385 and 16442, below the short maximum of
        // 32767, so each (short) cast keeps its value unchanged. Insertion order does not affect
        // lookup.
        registry.addItem((short)16437, new OffsetClipHandler());
        registry.addItem((short)16433, new ResetClipHandler());
        registry.addItem((short)16435, new SetClipPathHandler());
        registry.addItem((short)16434, new SetClipRectHandler());
        registry.addItem((short)16436, new SetClipRegionHandler());
        // Codes 16389 to 16391 and 16439 have no entry in this table and resolve to the fallback
        // handler.
        registry.addItem((short)16387, new CommentHandler());
        registry.addItem((short)16386, new EndOfFileHandler());
        registry.addItem((short)16388, new GetDcHandler());
        registry.addItem((short)16385, new HeaderHandler());
        registry.addItem((short)16393, new ClearHandler());
        registry.addItem((short)16402, new DrawArcHandler());
        registry.addItem((short)16409, new DrawBeziersHandler());
        registry.addItem((short)16407, new DrawClosedCurveHandler());
        registry.addItem((short)16408, new DrawCurveHandler());
        registry.addItem((short)16438, new DrawDriverStringHandler());
        registry.addItem((short)16399, new DrawEllipseHandler());
        registry.addItem((short)16410, new DrawImageHandler());
        registry.addItem((short)16411, new DrawImagePointsHandler());
        registry.addItem((short)16397, new DrawLinesHandler());
        registry.addItem((short)16405, new DrawPathHandler());
        registry.addItem((short)16401, new DrawPieHandler());
        registry.addItem((short)16395, new DrawRectsHandler());
        registry.addItem((short)16412, new DrawStringHandler());
        registry.addItem((short)16406, new FillClosedCurveHandler());
        registry.addItem((short)16398, new FillEllipseHandler());
        registry.addItem((short)16404, new FillPathHandler());
        registry.addItem((short)16400, new FillPieHandler());
        registry.addItem((short)16396, new FillPolygonHandler());
        registry.addItem((short)16394, new FillRectsHandler());
        registry.addItem((short)16403, new FillRegionHandler());
        registry.addItem((short)16392, new ObjectHandler());
        registry.addItem((short)16440, new SerializableObjectHandler());
        registry.addItem((short)16414, new SetAntiAliasModeHandler());
        registry.addItem((short)16419, new SetCompositingModeHandler());
        registry.addItem((short)16420, new SetCompositingQualityHandler());
        registry.addItem((short)16417, new SetInterpolationModeHandler());
        registry.addItem((short)16418, new SetPixelOffsetModeHandler());
        registry.addItem((short)16413, new SetRenderingOriginHandler());
        registry.addItem((short)16416, new SetTextContrastHandler());
        registry.addItem((short)16415, new SetTextRenderingHintHandler());
        registry.addItem((short)16423, new BeginContainerHandler());
        registry.addItem((short)16424, new BeginContainerNoParamsHandler());
        registry.addItem((short)16425, new EndContainerHandler());
        registry.addItem((short)16422, new RestoreHandler());
        registry.addItem((short)16421, new SaveHandler());
        registry.addItem((short)16442, new SetTsClipHandler());
        registry.addItem((short)16441, new SetTsGraphicsHandler());
        registry.addItem((short)16428, new MultiplyWorldTransformHandler());
        registry.addItem((short)16427, new ResetWorldTransformHandler());
        registry.addItem((short)16431, new RotateWorldTransformHandler());
        registry.addItem((short)16430, new ScaleWorldTransformHandler());
        registry.addItem((short)16432, new SetPageTransformHandler());
        registry.addItem((short)16426, new SetWorldTransformHandler());
        registry.addItem((short)16429, new TranslateWorldTransformHandler());
    }
    
    /**
     * Returns the registered handler for the code, or the fallback otherwise; with the table as
     * filled here the result is never null.
     */
    public static EmfPlusRecordBase findHandler(final short type)
    {
        // The short is boxed to Short for the lookup. A negative code, which is what a value of
        // 32768 or more becomes after narrowing to short, finds no entry and gets the fallback.
        final EmfPlusRecordBase handler = registry.containsKey(type) ? registry.get_Item(type) : RecordRegistry.fallbackHandler;
        return handler;
    }
}
