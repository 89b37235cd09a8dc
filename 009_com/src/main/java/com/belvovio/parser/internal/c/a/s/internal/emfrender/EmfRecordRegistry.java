/*
 * Maps record-type ids, given as short values, to handler objects, and returns a fallback handler
 * for any id not in the map. The map is filled once in a static initializer when the class loads,
 * so getHandler needs no setup call. Each id has a single handler instance that every lookup
 * returns, so any state a handler keeps is shared by all callers. The registered ids run from
 * 0x4001 to 0x403A. 0x4005, 0x4006, 0x4007 and 0x4037 are left out, so those four ids also reach
 * the fallback.
 */
package com.belvovio.parser.internal.c.a.s.internal.emfrender;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.s.internal.clip.OffsetClipHandler;
import com.belvovio.parser.internal.c.a.s.internal.clip.ResetClipHandler;
import com.belvovio.parser.internal.c.a.s.internal.clip.SetClipPathHandler;
import com.belvovio.parser.internal.c.a.s.internal.clip.SetClipRectHandler;
import com.belvovio.parser.internal.c.a.s.internal.clip.SetClipRegionHandler;
import com.belvovio.parser.internal.c.a.s.internal.comment.CommentHandler;
import com.belvovio.parser.internal.c.a.s.internal.control.EndOfFileHandler;
import com.belvovio.parser.internal.c.a.s.internal.control.GetDcHandler;
import com.belvovio.parser.internal.c.a.s.internal.control.HeaderHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.ClearHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.DrawArcHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.DrawBeziersHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.DrawClosedCurveHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.DrawCurveHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.DrawDriverStringHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.DrawEllipseHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.DrawImageHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.DrawImagePointsHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.DrawLinesHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.DrawPathHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.DrawPieHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.DrawRectsHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.DrawStringHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.FillClosedCurveHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.FillEllipseHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.FillPathHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.FillPieHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.FillPolygonHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.FillRectsHandler;
import com.belvovio.parser.internal.c.a.s.internal.drawfill.FillRegionHandler;
import com.belvovio.parser.internal.c.a.s.internal.fallback.DefaultRecordHandler;
import com.belvovio.parser.internal.c.a.s.internal.objectrecords.ObjectHandler;
import com.belvovio.parser.internal.c.a.s.internal.objectrecords.SerializableObjectHandler;
import com.belvovio.parser.internal.c.a.s.internal.properties.SetAntiAliasModeHandler;
import com.belvovio.parser.internal.c.a.s.internal.properties.SetCompositingModeHandler;
import com.belvovio.parser.internal.c.a.s.internal.properties.SetCompositingQualityHandler;
import com.belvovio.parser.internal.c.a.s.internal.properties.SetInterpolationModeHandler;
import com.belvovio.parser.internal.c.a.s.internal.properties.SetPixelOffsetModeHandler;
import com.belvovio.parser.internal.c.a.s.internal.properties.SetRenderingOriginHandler;
import com.belvovio.parser.internal.c.a.s.internal.properties.SetTextContrastHandler;
import com.belvovio.parser.internal.c.a.s.internal.properties.SetTextRenderingHintHandler;
import com.belvovio.parser.internal.c.a.s.internal.state.BeginContainerHandler;
import com.belvovio.parser.internal.c.a.s.internal.state.BeginContainerNoParamsHandler;
import com.belvovio.parser.internal.c.a.s.internal.state.EndContainerHandler;
import com.belvovio.parser.internal.c.a.s.internal.state.RestoreHandler;
import com.belvovio.parser.internal.c.a.s.internal.state.SaveHandler;
import com.belvovio.parser.internal.c.a.s.internal.terminalserver.SetTsClipHandler;
import com.belvovio.parser.internal.c.a.s.internal.terminalserver.SetTsGraphicsHandler;
import com.belvovio.parser.internal.c.a.s.internal.transform.MultiplyWorldTransformHandler;
import com.belvovio.parser.internal.c.a.s.internal.transform.ResetWorldTransformHandler;
import com.belvovio.parser.internal.c.a.s.internal.transform.RotateWorldTransformHandler;
import com.belvovio.parser.internal.c.a.s.internal.transform.ScaleWorldTransformHandler;
import com.belvovio.parser.internal.c.a.s.internal.transform.SetPageTransformHandler;
import com.belvovio.parser.internal.c.a.s.internal.transform.SetWorldTransformHandler;
import com.belvovio.parser.internal.c.a.s.internal.transform.TranslateWorldTransformHandler;

/**
 * Has only static members, so callers use getHandler directly and never create an instance.
 */
public class EmfRecordRegistry {
    /**
     * Lookup table keyed by record-type id. The 54 entries added in the static block are its whole
     * contents, and each key is added exactly once.
     */
    private final static Dictionary<Short, RecordHandler> handlers = new Dictionary<Short, RecordHandler>();
    /**
     * Returned for any id without an entry, so a missing key never makes getHandler return null.
     */
    private final static DefaultRecordHandler fallbackHandler = new DefaultRecordHandler();
    static {
        // Clip handlers take ids 0x4031 to 0x4035. The groups below follow the handler packages
        // rather than numeric order, and the order of insertion has no effect on lookup.
        handlers.addItem((short) 0x4035, new OffsetClipHandler());
        handlers.addItem((short) 0x4031, new ResetClipHandler());
        handlers.addItem((short) 0x4033, new SetClipPathHandler());
        handlers.addItem((short) 0x4032, new SetClipRectHandler());
        handlers.addItem((short) 0x4034, new SetClipRegionHandler());

        // Control and comment handlers take the lowest ids, 0x4001 to 0x4004.
        handlers.addItem((short) 0x4003, new CommentHandler());
        handlers.addItem((short) 0x4002, new EndOfFileHandler());
        handlers.addItem((short) 0x4004, new GetDcHandler());
        handlers.addItem((short) 0x4001, new HeaderHandler());

        // Draw and fill handlers cover 0x4009 through 0x401C, plus 0x4036, which sits apart from
        // the rest of its group.
        handlers.addItem((short) 0x4009, new ClearHandler());
        handlers.addItem((short) 0x4012, new DrawArcHandler());
        handlers.addItem((short) 0x4019, new DrawBeziersHandler());
        handlers.addItem((short) 0x4017, new DrawClosedCurveHandler());
        handlers.addItem((short) 0x4018, new DrawCurveHandler());
        handlers.addItem((short) 0x4036, new DrawDriverStringHandler());
        handlers.addItem((short) 0x400F, new DrawEllipseHandler());
        handlers.addItem((short) 0x401A, new DrawImageHandler());

        // The Fill and Draw ids interleave. For example, FillRects is 0x400A and DrawRects is
        // 0x400B.
        handlers.addItem((short) 0x401B, new DrawImagePointsHandler());
        handlers.addItem((short) 0x400D, new DrawLinesHandler());
        handlers.addItem((short) 0x4015, new DrawPathHandler());
        handlers.addItem((short) 0x4011, new DrawPieHandler());
        handlers.addItem((short) 0x400B, new DrawRectsHandler());
        handlers.addItem((short) 0x401C, new DrawStringHandler());
        handlers.addItem((short) 0x4016, new FillClosedCurveHandler());
        handlers.addItem((short) 0x400E, new FillEllipseHandler());
        handlers.addItem((short) 0x4014, new FillPathHandler());
        handlers.addItem((short) 0x4010, new FillPieHandler());
        handlers.addItem((short) 0x400C, new FillPolygonHandler());
        handlers.addItem((short) 0x400A, new FillRectsHandler());
        handlers.addItem((short) 0x4013, new FillRegionHandler());

        // 0x4008 and 0x4038 both go to object handlers. 0x4037, which lies between 0x4036 and
        // 0x4038, has no entry.
        handlers.addItem((short) 0x4008, new ObjectHandler());
        handlers.addItem((short) 0x4038, new SerializableObjectHandler());

        // Rendering property handlers fill the contiguous run 0x401D to 0x4024.
        handlers.addItem((short) 0x401E, new SetAntiAliasModeHandler());
        handlers.addItem((short) 0x4023, new SetCompositingModeHandler());
        handlers.addItem((short) 0x4024, new SetCompositingQualityHandler());
        handlers.addItem((short) 0x4021, new SetInterpolationModeHandler());
        handlers.addItem((short) 0x4022, new SetPixelOffsetModeHandler());
        handlers.addItem((short) 0x401D, new SetRenderingOriginHandler());
        handlers.addItem((short) 0x4020, new SetTextContrastHandler());
        handlers.addItem((short) 0x401F, new SetTextRenderingHintHandler());

        // Save, restore and container handlers fill 0x4025 to 0x4029.
        handlers.addItem((short) 0x4027, new BeginContainerHandler());
        handlers.addItem((short) 0x4028, new BeginContainerNoParamsHandler());
        handlers.addItem((short) 0x4029, new EndContainerHandler());
        handlers.addItem((short) 0x4026, new RestoreHandler());
        handlers.addItem((short) 0x4025, new SaveHandler());


        // 0x4039 and 0x403A are the two highest registered ids.
        handlers.addItem((short) 0x403A, new SetTsClipHandler());
        handlers.addItem((short) 0x4039, new SetTsGraphicsHandler());

        // Transform handlers fill 0x402A to 0x4030, which ends just below the clip range starting
        // at 0x4031.
        handlers.addItem((short) 0x402C, new MultiplyWorldTransformHandler());
        handlers.addItem((short) 0x402B, new ResetWorldTransformHandler());
        handlers.addItem((short) 0x402F, new RotateWorldTransformHandler());
        handlers.addItem((short) 0x402E, new ScaleWorldTransformHandler());
        handlers.addItem((short) 0x4030, new SetPageTransformHandler());
        handlers.addItem((short) 0x402A, new SetWorldTransformHandler());
        handlers.addItem((short) 0x402D, new TranslateWorldTransformHandler());
    }

    // Unregistered record types are handled by the fallback handler
    public static RecordHandler getHandler(short handlerId) {
        // The fallback is the starting value, so a miss needs no else branch. For example, 0x4005
        // finds no key and returns the DefaultRecordHandler instance, while 0x4001 returns the
        // registered HeaderHandler.
        RecordHandler handler = fallbackHandler;
        // containsKey is checked before get_Item, so the result never depends on how get_Item
        // treats a missing key.
        if (handlers.containsKey(handlerId))
            handler = handlers.get_Item(handlerId);
        return handler;
    }
}
