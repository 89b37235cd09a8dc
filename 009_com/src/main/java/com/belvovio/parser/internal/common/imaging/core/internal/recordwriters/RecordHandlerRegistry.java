/*
 * Maps integer record function kinds to the RecordHandler that writes records of that kind,
 * filling a static dictionary once during class initialization and answering lookups through
 * getHandler. Callers pass a record's function kind, receive a handler, and call its writeRecord
 * with the record and the stream. Any kind without an entry falls back to one shared
 * DefaultRecordHandler. Handlers are created once and shared by all callers, and nothing in this
 * class changes the dictionary after the static block runs.
 */
package com.belvovio.parser.internal.common.imaging.core.internal.recordwriters;

import com.belvovio.parser.internal.common.imaging.core.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.EllipseRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.EofRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.ArcRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.StretchDibRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.ExtFloodFillRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.DibCreatePatternBrushRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.PaintRegionRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.FillRegionRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.DeleteObjectRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.RectangleRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetTextCharExtraRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetMapperFlagsRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.OffsetClipRgnRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetPalEntriesRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.PolygonRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetTextJustificationRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.ExcludeClipRectRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.OffsetViewportOrgRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.CreateFontIndirectRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetViewportExtRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetTextColorRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.CreatePenIndirectRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetMapModeRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.RealizePaletteRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetBkModeRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetWindowExtRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SaveDcRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.BitBltRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.StretchBltRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.CreateBrushIndirectRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SelectPaletteRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetRop2RecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.OffsetWindowOrgRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.PolylineRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.AnimatePaletteRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.FrameRegionRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.EscapeRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetStretchBltModeRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.CreatePatternBrushRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetLayoutRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.ResizePaletteRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.DefaultRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.PolyPolygonRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.TextOutRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.PatBltRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.FloodFillRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.CreateRegionRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.RoundRectRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.ExtendedRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.WordRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.RowRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.PartRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.ObjectRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.LinkRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.QuadRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.NineFieldRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.FourFieldRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.EightFieldRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.SingleWordRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.TwoFieldRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.PairRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.NoOpRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.SingleFieldRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.ColumnRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.CellRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.WordOnlyRecordHandler;
import com.belvovio.parser.internal.codec.writer.internal.handlers.QuadFieldRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetPolyFillModeRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetTextAlignRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetViewportOrgRecordHandler;
import com.belvovio.parser.internal.common.imaging.core.internal.recordhandlers.SetWindowOrgRecordHandler;

/**
 * Provides access to the record handlers collection.
 */
public class RecordHandlerRegistry
{
    /**
     * Returns the record handler for the specified functionKind, or the default handler when none is registered.
     *
     * @param functionKind The function kind.
     * @return RecordHandler instance.
     */
    public static RecordHandler getHandler(int functionKind)
    {
        // Starting from the fallback and replacing it only on a hit means the method never returns
        // null: getHandler(0x922) yields the registered BitBltRecordHandler, while a kind with no
        // entry, such as 0x999, yields defaultHandler. The containsKey check guards get_Item, so
        // an absent key is never read.
        RecordHandler handler = defaultHandler;
        if (handlers.containsKey(functionKind))
            handler = handlers.get_Item(functionKind);
        
        return handler;
    }
    
    /**
     * Keyed by function kind, with the int literals in the static block autoboxed to Integer and
     * each key appearing once. It is filled only in the static block below, so its entries exist
     * from class initialization on.
     */
    private static final Dictionary<Integer, RecordHandler> handlers = new Dictionary<Integer, RecordHandler>();
    /**
     * Returned for every function kind absent from handlers; this one instance serves all such
     * calls.
     */
    private static final DefaultRecordHandler defaultHandler = new DefaultRecordHandler();
    
    /**
     * Java runs static initializers in textual order, so handlers and defaultHandler are assigned
     * before this block runs. Moving the block above the field declarations would be rejected as
     * an illegal forward reference. Class initialization also completes before another thread can
     * call getHandler, so lookups see the full table.
     */
    static
    {
        // Registration is not sorted by key; getHandler finds entries by key, not by position, so
        // the order of these lines does not affect which handler is returned.
        handlers.addItem(0x922, new BitBltRecordHandler());
        // Handlers come from two packages, the imaging recordhandlers package and
        // codec.writer.internal.handlers (as for ColumnRecordHandler here); the dictionary type
        // requires both kinds to be RecordHandler subtypes.
        handlers.addItem(0x940, new ColumnRecordHandler());
        handlers.addItem(0xB41, new CellRecordHandler());
        handlers.addItem(0xD33, new NineFieldRecordHandler());
        handlers.addItem(0xB23, new StretchBltRecordHandler());
        // 0xF43, which is 3907, is the largest key in the table; getHandler accepts any int, and
        // kinds above or between registered keys fall to the default handler.
        handlers.addItem(0xF43, new StretchDibRecordHandler());
        // Key zero is registered explicitly, so getHandler(0) returns this EofRecordHandler rather
        // than defaultHandler.
        handlers.addItem(0x00, new EofRecordHandler());
        handlers.addItem(0x817, new ArcRecordHandler());
        handlers.addItem(0x830, new RowRecordHandler());
        handlers.addItem(0x418, new EllipseRecordHandler());
        handlers.addItem(0x548, new ExtFloodFillRecordHandler());
        handlers.addItem(0xA32, new ExtendedRecordHandler());
        handlers.addItem(0x228, new FillRegionRecordHandler());
        handlers.addItem(0x419, new FloodFillRecordHandler());
        handlers.addItem(0x429, new FrameRegionRecordHandler());
        handlers.addItem(0x12A, new WordOnlyRecordHandler());
        handlers.addItem(0x213, new TwoFieldRecordHandler());
        handlers.addItem(0x12B, new PaintRegionRecordHandler());
        handlers.addItem(0x61D, new PatBltRecordHandler());
        handlers.addItem(0x81A, new EightFieldRecordHandler());
        handlers.addItem(0x325, new PolylineRecordHandler());
        // 0x324 and 0x325 are adjacent keys mapped to different handlers, so a one-digit slip in
        // either key silently swaps which handler writes the record.
        handlers.addItem(0x324, new PolygonRecordHandler());
        handlers.addItem(0x538, new PolyPolygonRecordHandler());
        handlers.addItem(0x41B, new RectangleRecordHandler());
        handlers.addItem(0x61C, new RoundRectRecordHandler());
        handlers.addItem(0x41F, new LinkRecordHandler());
        handlers.addItem(0x521, new TextOutRecordHandler());
        handlers.addItem(0x2FC, new CreateBrushIndirectRecordHandler());
        handlers.addItem(0x2FB, new CreateFontIndirectRecordHandler());
        // 0xF7 is 247; small keys such as this one, 0x35, 0x37 and 0x1E share the table with
        // three-digit hex keys because all keys are plain int values.
        handlers.addItem(0xF7, new ObjectRecordHandler());
        handlers.addItem(0x1F9, new CreatePatternBrushRecordHandler());
        handlers.addItem(0x2FA, new CreatePenIndirectRecordHandler());
        handlers.addItem(0x6FF, new CreateRegionRecordHandler());
        handlers.addItem(0x1F0, new DeleteObjectRecordHandler());
        handlers.addItem(0x142, new DibCreatePatternBrushRecordHandler());
        handlers.addItem(0x12C, new SingleWordRecordHandler());
        handlers.addItem(0x12D, new WordRecordHandler());
        handlers.addItem(0x234, new SelectPaletteRecordHandler());
        handlers.addItem(0x436, new AnimatePaletteRecordHandler());
        handlers.addItem(0x415, new ExcludeClipRectRecordHandler());
        handlers.addItem(0x416, new FourFieldRecordHandler());
        handlers.addItem(0x214, new PairRecordHandler());
        handlers.addItem(0x220, new OffsetClipRgnRecordHandler());
        handlers.addItem(0x211, new OffsetViewportOrgRecordHandler());
        handlers.addItem(0x20F, new OffsetWindowOrgRecordHandler());
        handlers.addItem(0x35, new RealizePaletteRecordHandler());
        handlers.addItem(0x139, new ResizePaletteRecordHandler());
        handlers.addItem(0x127, new SingleFieldRecordHandler());
        // 0x1E, which is 30, is the smallest nonzero key registered.
        handlers.addItem(0x1E, new SaveDcRecordHandler());
        handlers.addItem(0x412, new QuadRecordHandler());
        handlers.addItem(0x410, new QuadFieldRecordHandler());
        handlers.addItem(0x201, new PartRecordHandler());
        handlers.addItem(0x102, new SetBkModeRecordHandler());
        handlers.addItem(0x149, new SetLayoutRecordHandler());
        handlers.addItem(0x103, new SetMapModeRecordHandler());
        handlers.addItem(0x231, new SetMapperFlagsRecordHandler());
        handlers.addItem(0x37, new SetPalEntriesRecordHandler());
        handlers.addItem(0x106, new SetPolyFillModeRecordHandler());
        // Records of kind 0x105 go to NoOpRecordHandler rather than to defaultHandler; removing
        // this line would route them to the default handler instead, and the same holds for every
        // entry here.
        handlers.addItem(0x105, new NoOpRecordHandler());
        handlers.addItem(0x104, new SetRop2RecordHandler());
        handlers.addItem(0x107, new SetStretchBltModeRecordHandler());
        // 0x12e is written with a lowercase digit but has the same value, 302, as 0x12E; hex case
        // does not change the key.
        handlers.addItem(0x12e, new SetTextAlignRecordHandler());
        handlers.addItem(0x108, new SetTextCharExtraRecordHandler());
        handlers.addItem(0x209, new SetTextColorRecordHandler());
        handlers.addItem(0x20A, new SetTextJustificationRecordHandler());
        handlers.addItem(0x20E, new SetViewportExtRecordHandler());
        handlers.addItem(0x20D, new SetViewportOrgRecordHandler());
        handlers.addItem(0x20C, new SetWindowExtRecordHandler());
        handlers.addItem(0x20B, new SetWindowOrgRecordHandler());
        // A new kind needs one addItem line in this block with a key not yet present, which keeps
        // every key unique. Each entry constructs its own handler instance.
        handlers.addItem(0x626, new EscapeRecordHandler());

    }
}
