/*
 * Maps escape function codes to handler instances built once in a static initializer, and resolves
 * a code to its handler. Any code not in the map falls back to a PayloadEscapeHandler that keeps
 * the raw payload bytes. forFunction only reads the map after class initialization, and each
 * handler object is reused for every record with its code. Handlers therefore need to keep no
 * per-record state, and the handlers shown here have no fields.
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.Collections.Generic.Dictionary;

/**
 * Escape Handler registry
 */
public class EscapeRegistry {
    /**
     * Keyed by escape function code. Each of the 43 codes registered below appears once.
     */
    private final static Dictionary<Integer, EscapeRecordHandler> escapeHandlers;
    /**
     * This single instance is returned for every unregistered code.
     */
    private final static PayloadEscapeHandler defaultHandler;

    static {
        escapeHandlers = new Dictionary<Integer, EscapeRecordHandler>();
        defaultHandler = new PayloadEscapeHandler();

        // Registration order has no effect on lookup; only the key matters. Adding a handler for a
        // new code here moves that code off the payload fallback.
        escapeHandlers.addItem(2, new AbortDocEscapeHandler());
        escapeHandlers.addItem(4096, new BeginPathEscapeHandler());
        escapeHandlers.addItem(4119, new SetLineCapEscapeHandler());
        escapeHandlers.addItem(4120, new SetClipRegionEscapeHandler());
        escapeHandlers.addItem(4097, new GetPhysicalPageSizeEscapeHandler());
        escapeHandlers.addItem(4112, new SetPathEscapeHandler());
        escapeHandlers.addItem(514, new DownloadFaceEscapeHandler());
        escapeHandlers.addItem(4111, new SetMiterLimitEscapeHandler());
        escapeHandlers.addItem(25, new SetPaperSourceEscapeHandler());
        escapeHandlers.addItem(4116, new ExtendedEscapeHandler());
        escapeHandlers.addItem(4098, new EndPathEscapeHandler());
        escapeHandlers.addItem(11, new EndDocEscapeHandler());
        escapeHandlers.addItem(33, new EpsPrintingEscapeHandler());
        escapeHandlers.addItem(512, new SetMapModeEscapeHandler());
        escapeHandlers.addItem(5, new GetColorTableEscapeHandler());
        escapeHandlers.addItem(42, new GetDeviceUnitsEscapeHandler());
        escapeHandlers.addItem(256, new SetTextAlignEscapeHandler());
        escapeHandlers.addItem(513, new GetFaceNameEscapeHandler());
        escapeHandlers.addItem(258, new SetPolyFillModeEscapeHandler());
        escapeHandlers.addItem(12, new SetAbortProcEscapeHandler());
        escapeHandlers.addItem(13, new GetPrintingOffsetEscapeHandler());
        escapeHandlers.addItem(4121, new GetPsFeatureSettingEscapeHandler());
        escapeHandlers.addItem(14, new GetScalingFactorEscapeHandler());
        escapeHandlers.addItem(15, new CcittReader());
        escapeHandlers.addItem(2049, new MetafileDriverEscapeHandler());
        escapeHandlers.addItem(1, new NewFrameEscapeHandler());
        escapeHandlers.addItem(3, new NextBandEscapeHandler());
        escapeHandlers.addItem(19, new SetStretchBltModeEscapeHandler());
        escapeHandlers.addItem(37, new PayloadBlockEscapeHandler());
        escapeHandlers.addItem(4117, new SetSpacingEscapeHandler());
        escapeHandlers.addItem(38, new PostScriptIgnoreEscapeHandler());
        escapeHandlers.addItem(4118, new GetTextScaleEscapeHandler());
        escapeHandlers.addItem(4115, new SetEndOfLineEscapeHandler());
        escapeHandlers.addItem(4110, new SetRightsEscapeHandler());
        escapeHandlers.addItem(3073, new SetColorSpaceEscapeHandler());
        escapeHandlers.addItem(8, new QueryEscSupportEscapeHandler());
        escapeHandlers.addItem(4, new SetColorTableEscapeHandler());
        escapeHandlers.addItem(17, new SetCopyCountEscapeHandler());
        escapeHandlers.addItem(21, new SetLineWidthEscapeHandler());
        escapeHandlers.addItem(22, new SetLineJoinEscapeHandler());
        escapeHandlers.addItem(23, new SetBkColorEscapeHandler());
        escapeHandlers.addItem(4568, new GetLineSpacingEscapeHandler());
        escapeHandlers.addItem(10, new BinaryDataEscapeHandler());
    }

    /**
     * Returns the registered handler for function, or the shared default. For example, 10 yields
     * the BinaryDataEscapeHandler instance, while 9, which is not registered, yields the
     * PayloadEscapeHandler. Codes not among the registered keys, negative ones included, get the
     * default.
     */
    public static EscapeRecordHandler forFunction(int function) {
        EscapeRecordHandler handler = defaultHandler;
        if (escapeHandlers.containsKey(function)) {
            handler = escapeHandlers.get_Item(function);
        }

        return handler;
    }
}
