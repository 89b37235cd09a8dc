/*
 * Maps record codes to handler instances in a static table that is filled once when the class
 * initializes, and hands out the matching handler through getHandler. Each handler object is
 * created once and shared by every caller, so the handlers take all their input from the record
 * and writer they are passed. Codes without an entry fall back to a single BufferValueHandler,
 * which writes the record's buffer as is.
 */
package com.belvovio.parser.internal.c.a.s.internal.wmfrecords;

import com.belvovio.parser.internal.ported.dotnet.system.Collections.Generic.Dictionary;

public class HandlerRegistry {
    /**
     * The table is keyed by record code, and its entries are never replaced after the static block
     * runs.
     */
    private static final Dictionary<Integer, RecordHandler> handlers = new Dictionary<Integer, RecordHandler>();
    /**
     * This handler is returned for any unregistered code instead of null, so callers of getHandler
     * always get a handler.
     */
    private static final BufferValueHandler defaultHandler = new BufferValueHandler();

    static {

        // Each code gets one handler. Several distinct codes map to skip handlers that only move
        // past ByteCount bytes.
        handlers.addItem(0x0002, new AbortDocHandler());
        handlers.addItem(0x1000, new SkipFillHandler());
        handlers.addItem(0x1017, new CheckJpegFormatHandler());
        handlers.addItem(0x1018, new StreamValueHandler());
        handlers.addItem(0x1001, new ClipToPathHandler());
        handlers.addItem(0x1010, new CloseChannelHandler());
        handlers.addItem(0x0202, new SkipDataHandler());
        handlers.addItem(0x100F, new DownloadHeaderHandler());
        handlers.addItem(0x0019, new DrawPatternRectHandler());
        handlers.addItem(0x1014, new BitmapHandler());
        handlers.addItem(0x1002, new EndPathHandler());
        handlers.addItem(0x000B, new EndDocHandler());
        handlers.addItem(0x0021, new ShortValueHandler());
        handlers.addItem(0x0200, new ExtTextOutHandler());
        handlers.addItem(0x0005, new GetColorTableHandler());
        handlers.addItem(0x002A, new SkipBlockHandler());
        handlers.addItem(0x0100, new ReservedSkipHandler());
        handlers.addItem(0x0201, new SkipTextHandler());
        handlers.addItem(0x0102, new GetPairKernTableHandler());
        handlers.addItem(0x000C, new GetPhysPageSizeHandler());
        handlers.addItem(0x000D, new SkipTailHandler());
        handlers.addItem(0x1019, new LongValueHandler());
        handlers.addItem(0x000E, new SkipChunkHandler());
        handlers.addItem(0x000F, new EmfEscapeHandler());
        handlers.addItem(0x0801, new SkipBodyHandler());
        handlers.addItem(0x0001, new SkipRecordHandler());
        handlers.addItem(0x0003, new SkipParamHandler());
        handlers.addItem(0x0013, new PassThroughHandler());
        handlers.addItem(0x0025, new PolyValueHandler());
        handlers.addItem(0x1015, new PostScriptIdentifyHandler());
        handlers.addItem(0x0026, new SkipPaddingHandler());
        handlers.addItem(0x1016, new PostScriptInjectionHandler());
        handlers.addItem(0x1013, new PostScriptPassthroughHandler());
        handlers.addItem(0x100E, new OpenChannelHandler());
        handlers.addItem(0x0C01, new QueryDibSupportHandler());
        handlers.addItem(0x0008, new QueryEscSupportHandler());
        handlers.addItem(0x0004, new SetColorTableHandler());
        handlers.addItem(0x0011, new UnsignedShortHandler());
        handlers.addItem(0x0015, new SetLineCapHandler());
        handlers.addItem(0x0016, new FloatValueHandler());
        handlers.addItem(0x0017, new IntValueHandler());
        handlers.addItem(0x11D8, new SpclPassThrough2Handler());
        handlers.addItem(0x000A, new ByteArrayHandler());
    }

    /**
     * Looks the code up in the table. For example, 0x000F yields the EmfEscapeHandler, while
     * 0x0007, which has no entry, yields the shared BufferValueHandler.
     */
    public static RecordHandler getHandler(int key) {
        RecordHandler handler = defaultHandler;
        if (handlers.containsKey(key)) {
            handler = handlers.get_Item(key);
        }
        return handler;
    }
}
