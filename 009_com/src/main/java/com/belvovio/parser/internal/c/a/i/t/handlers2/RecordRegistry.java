/*
 * Maps integer record type keys to HeaderHandler instances through a static ObjectList filled
 * once, when the class is initialized, and resolves a key to a handler with getHandler. Every
 * registered object, like unknownHandler, is typed as HeaderHandler, so each is a
 * RecordHandler<EmfRecord> whose write sets mode.value to 2 unless the subclass overrides it. Keys
 * with no entry resolve to the single shared SkipRecordHandler, so callers always receive a
 * handler object and never a missing result. Because each instance is created once and handed out
 * on every lookup, any state a handler keeps is shared by all callers that resolve the same key.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers2;

import com.belvovio.parser.internal.core.engine.imaging.tools.collections.ObjectList;
import com.belvovio.parser.internal.emf.handlers.BitBltRecordCodec;
import com.belvovio.parser.internal.emf.handlers.BitmapCoreRecordHandler;
import com.belvovio.parser.internal.emf.handlers.BitmapRecordCodec;
import com.belvovio.parser.internal.emf.handlers.BitmapRecordHandler;
import com.belvovio.parser.internal.emf.handlers.BoundsRecordHandler;
import com.belvovio.parser.internal.emf.handlers.BrushCodec;
import com.belvovio.parser.internal.emf.handlers.BrushRecordCodec;
import com.belvovio.parser.internal.emf.handlers.ByteArrayRecordHandler;
import com.belvovio.parser.internal.emf.handlers.ByteValueRecordHandler;
import com.belvovio.parser.internal.emf.handlers.ClipRegionRecordCodec;
import com.belvovio.parser.internal.emf.handlers.ColorRecordCodec;
import com.belvovio.parser.internal.emf.handlers.CommentRecordCodec;
import com.belvovio.parser.internal.emf.handlers.CompressedBlobCodec;
import com.belvovio.parser.internal.emf.handlers.CompressedImageCodec;
import com.belvovio.parser.internal.emf.handlers.DataCommentRecordCodec;
import com.belvovio.parser.internal.emf.handlers.DibRecordCodec;
import com.belvovio.parser.internal.emf.handlers.DibRecordHandler;
import com.belvovio.parser.internal.emf.handlers.EmfBitmapRecordReader;
import com.belvovio.parser.internal.emf.handlers.EmfColorRecordHandler;
import com.belvovio.parser.internal.emf.handlers.EmfDrawRecordHandler;
import com.belvovio.parser.internal.emf.handlers.EmfIntRecordHandler;
import com.belvovio.parser.internal.emf.handlers.EmfMatrixRecordHandler;
import com.belvovio.parser.internal.emf.handlers.EmfPaletteRecordHandler;
import com.belvovio.parser.internal.emf.handlers.EmfPointRecordHandler;
import com.belvovio.parser.internal.emf.handlers.EmfPolyRecordHandler;
import com.belvovio.parser.internal.emf.handlers.EmfRecordAtCodec;
import com.belvovio.parser.internal.emf.handlers.EmfRecordDCodec;
import com.belvovio.parser.internal.emf.handlers.EmfRecordECodec;
import com.belvovio.parser.internal.emf.handlers.EmfRecordJCodec;
import com.belvovio.parser.internal.emf.handlers.EmfRecordMCodec;
import com.belvovio.parser.internal.emf.handlers.ExtDataAltRecordHandler;
import com.belvovio.parser.internal.emf.handlers.ExtDataRecordHandler;
import com.belvovio.parser.internal.emf.handlers.ExtTextRecordCodec;
import com.belvovio.parser.internal.emf.handlers.ExtraDataRecordHandler;
import com.belvovio.parser.internal.emf.handlers.FlagsRecordHandler;
import com.belvovio.parser.internal.emf.handlers.FontRecordHandler;
import com.belvovio.parser.internal.emf.handlers.ImageDataRecordHandler;
import com.belvovio.parser.internal.emf.handlers.ImageRecordHandler;
import com.belvovio.parser.internal.emf.handlers.ImageRecordHandler2;
import com.belvovio.parser.internal.emf.handlers.IndexedRecordHandler;
import com.belvovio.parser.internal.emf.handlers.IntValueRecordHandler;
import com.belvovio.parser.internal.emf.handlers.LargeArrayRecordHandler;
import com.belvovio.parser.internal.emf.handlers.LayoutModeRecordHandler;
import com.belvovio.parser.internal.emf.handlers.ModifyWorldTransformCodec;
import com.belvovio.parser.internal.emf.handlers.NoOpRecordCodec;
import com.belvovio.parser.internal.emf.handlers.ObjectArrayRecordHandler;
import com.belvovio.parser.internal.emf.handlers.ObjectArrayRecordHandler2;
import com.belvovio.parser.internal.emf.handlers.ObjectIdCodec;
import com.belvovio.parser.internal.emf.handlers.PairRecordHandler;
import com.belvovio.parser.internal.emf.handlers.PairValueRecordHandler;
import com.belvovio.parser.internal.emf.handlers.PaletteCodec;
import com.belvovio.parser.internal.emf.handlers.PenRecordCodec;
import com.belvovio.parser.internal.emf.handlers.PenRecordHandler;
import com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler;
import com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler10;
import com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler11;
import com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler12;
import com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler13;
import com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler14;
import com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler15;
import com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler3;
import com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler4;
import com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler5;
import com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler6;
import com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler7;
import com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler8;
import com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler9;
import com.belvovio.parser.internal.emf.handlers.PointArrayRecordHandler;
import com.belvovio.parser.internal.emf.handlers.PolyBezier16RecordHandler;
import com.belvovio.parser.internal.emf.handlers.PolyBezierRecordHandler;
import com.belvovio.parser.internal.emf.handlers.PolyDrawRecordHandler;
import com.belvovio.parser.internal.emf.handlers.PolyLine16RecordHandler;
import com.belvovio.parser.internal.emf.handlers.PolyLineRecordHandler;
import com.belvovio.parser.internal.emf.handlers.PolyPolygon16RecordHandler;
import com.belvovio.parser.internal.emf.handlers.PolyPolygonRecordHandler;
import com.belvovio.parser.internal.emf.handlers.PolyRecordHandler;
import com.belvovio.parser.internal.emf.handlers.PolyTextRecordHandler;
import com.belvovio.parser.internal.emf.handlers.PolygonRecordHandler;
import com.belvovio.parser.internal.emf.handlers.RecordFactoryCodec;
import com.belvovio.parser.internal.emf.handlers.RectRecordHandler;
import com.belvovio.parser.internal.emf.handlers.RefRecordHandler;
import com.belvovio.parser.internal.emf.handlers.RefValueRecordHandler;
import com.belvovio.parser.internal.emf.handlers.SetBkModeCodec;
import com.belvovio.parser.internal.emf.handlers.SetBrushOriginCodec;
import com.belvovio.parser.internal.emf.handlers.SetColorAdjustmentCodec;
import com.belvovio.parser.internal.emf.handlers.SetIcmModeCodec;
import com.belvovio.parser.internal.emf.handlers.SetMiterLimitCodec;
import com.belvovio.parser.internal.emf.handlers.SetPolyFillModeCodec;
import com.belvovio.parser.internal.emf.handlers.SetRopModeCodec;
import com.belvovio.parser.internal.emf.handlers.SetStretchBltModeCodec;
import com.belvovio.parser.internal.emf.handlers.SetTextAlignCodec;
import com.belvovio.parser.internal.emf.handlers.SetTextColorCodec;
import com.belvovio.parser.internal.emf.handlers.SetViewportOriginCodec;
import com.belvovio.parser.internal.emf.handlers.SetWindowOriginCodec;
import com.belvovio.parser.internal.emf.handlers.SetWorldTransformCodec;
import com.belvovio.parser.internal.emf.handlers.ShortArrayRecordHandler;
import com.belvovio.parser.internal.emf.handlers.ShortValueRecordHandler;
import com.belvovio.parser.internal.emf.handlers.SingleIntRecordHandler;
import com.belvovio.parser.internal.emf.handlers.SingleValueRecordHandler;
import com.belvovio.parser.internal.emf.handlers.SingleValueRecordHandler2;
import com.belvovio.parser.internal.emf.handlers.SkipRecordHandler;
import com.belvovio.parser.internal.emf.handlers.StretchBltHandler;
import com.belvovio.parser.internal.emf.handlers.StretchDibCodec;
import com.belvovio.parser.internal.emf.handlers.StretchDibRecordCodec;
import com.belvovio.parser.internal.emf.handlers.TextRecordCodec;
import com.belvovio.parser.internal.emf.handlers.TextRecordHandler;
import com.belvovio.parser.internal.emf.handlers.TransformRecordHandler;
import com.belvovio.parser.internal.emf.handlers.TransformRecordHandler2;
import com.belvovio.parser.internal.emf.handlers.ValueRecordHandler;
import com.belvovio.parser.internal.emf.handlers.WordValueRecordHandler;
import com.belvovio.parser.internal.emf.handlers.WorldTransformRecordCodec;
import com.belvovio.parser.internal.emf.handlers.WrapEmptyRecordHandler;
import com.belvovio.parser.internal.emf.handlers.WrapOnlyRecordHandler;

/**
 * Registry mapping record types to their handlers.
 */
public final class RecordRegistry {

    /**
     * Collection of header handlers by record type.
     */
    public static final ObjectList<HeaderHandler> handlers = new ObjectList<>();

    /**
     * Default handler for unsupported record types.
     */
    public static final SkipRecordHandler unknownHandler = new SkipRecordHandler();

    static {
        // The registration order below is not numeric and does not matter for lookups: the 119
        // keys are all distinct, covering every value from 1 to 122 except 69, 107 and 117, so no
        // later entry overrides an earlier one. When adding a type, check that its key is not
        // already present, or the two entries would depend on how ObjectList treats a repeated
        // put.
        handlers.put(114, new BitBltRecordCodec());
        handlers.put(76, new StretchDibCodec());
        handlers.put(78, new EmfDrawRecordHandler());
        handlers.put(79, new StretchBltHandler());
        handlers.put(80, new PlainRecordHandler());
        handlers.put(77, new BitmapRecordHandler());
        handlers.put(81, new BitmapCoreRecordHandler());
        handlers.put(116, new DibRecordHandler());
        handlers.put(29, new PlainRecordHandler3());
        handlers.put(75, new BitmapRecordCodec());
        handlers.put(30, new EmfMatrixRecordHandler());
        handlers.put(26, new ObjectIdCodec());
        handlers.put(67, new SetTextColorCodec());
        handlers.put(28, new WrapOnlyRecordHandler());
        handlers.put(70, new PlainRecordHandler6());
        // This class is written with its full package name because it is not among the imports,
        // unlike the other PlainRecordHandler classes from the same package.
        handlers.put(14, new com.belvovio.parser.internal.core.engine.imaging.tools.handlers.PlainRecordHandler2());
        handlers.put(1, new EmfBitmapRecordReader());
        handlers.put(41, new TransformRecordHandler());
        handlers.put(45, new EmfRecordDCodec());
        handlers.put(55, new EmfRecordECodec());
        handlers.put(46, new EmfRecordJCodec());
        handlers.put(42, new FontRecordHandler());
        handlers.put(53, new PenRecordCodec());
        handlers.put(83, new TextRecordCodec());
        handlers.put(84, new ExtTextRecordCodec());
        handlers.put(62, new WorldTransformRecordCodec());
        handlers.put(71, new DibRecordCodec());
        handlers.put(72, new StretchDibRecordCodec());
        handlers.put(118, new PlainRecordHandler5());
        handlers.put(54, new EmfPointRecordHandler());
        handlers.put(74, new CompressedBlobCodec());
        handlers.put(47, new EmfRecordAtCodec());
        handlers.put(2, new PolyLineRecordHandler());
        handlers.put(85, new PolyDrawRecordHandler());
        handlers.put(5, new PolygonRecordHandler());
        handlers.put(88, new PolyBezierRecordHandler());
        handlers.put(56, new ImageRecordHandler());
        handlers.put(92, new ImageDataRecordHandler());
        handlers.put(3, new ImageRecordHandler2());
        handlers.put(86, new ByteArrayRecordHandler());
        handlers.put(4, new ShortArrayRecordHandler());
        handlers.put(87, new LargeArrayRecordHandler());
        handlers.put(6, new PolyRecordHandler());
        handlers.put(89, new PointArrayRecordHandler());
        handlers.put(8, new PolyPolygon16RecordHandler());
        handlers.put(91, new PolyPolygonRecordHandler());
        handlers.put(7, new PolyBezier16RecordHandler());
        handlers.put(90, new PolyLine16RecordHandler());
        handlers.put(96, new PolyTextRecordHandler());
        handlers.put(97, new ObjectArrayRecordHandler2());
        handlers.put(43, new ModifyWorldTransformCodec());
        handlers.put(44, new SetWorldTransformCodec());
        handlers.put(15, new PairRecordHandler());
        // Keys 108 and 100 (TextRecordHandler here and PenRecordHandler further down) sit next to
        // codec classes with similar names under other keys, so each key must stay paired with the
        // exact class listed here.
        handlers.put(108, new TextRecordHandler());
        handlers.put(63, new BoundsRecordHandler());
        handlers.put(64, new RectRecordHandler());
        // DataBlockCodec is referenced by its full package name because it is not imported; it
        // lives in the same package as the other emf handlers.
        handlers.put(105, new com.belvovio.parser.internal.emf.handlers.DataBlockCodec());
        handlers.put(106, new ColorRecordCodec());
        handlers.put(110, new CompressedImageCodec());
        handlers.put(39, new PlainRecordHandler7());
        handlers.put(99, new PlainRecordHandler8());
        handlers.put(122, new PlainRecordHandler9());
        handlers.put(94, new PlainRecordHandler10());
        handlers.put(93, new PlainRecordHandler11());
        handlers.put(49, new PlainRecordHandler12());
        handlers.put(38, new PlainRecordHandler13());
        handlers.put(82, new PlainRecordHandler4());
        handlers.put(95, new BrushRecordCodec());
        handlers.put(111, new EmfRecordMCodec());
        handlers.put(101, new PlainRecordHandler14());
        handlers.put(40, new PlainRecordHandler15());
        handlers.put(51, new SetPolyFillModeCodec());
        handlers.put(37, new SetBkModeCodec());
        handlers.put(48, new SetRopModeCodec());
        handlers.put(100, new PenRecordHandler());
        handlers.put(50, new PaletteCodec());
        handlers.put(103, new CommentRecordCodec());
        handlers.put(102, new DataCommentRecordCodec());
        // Keys 68, 59, 61, 60, 65 and 66 each get their own new RecordFactoryCodec rather than one
        // shared instance, so any state held by one of these codecs is not visible through the
        // other five keys.
        handlers.put(68, new RecordFactoryCodec());
        handlers.put(59, new RecordFactoryCodec());
        handlers.put(61, new RecordFactoryCodec());
        handlers.put(60, new RecordFactoryCodec());
        handlers.put(65, new RecordFactoryCodec());
        handlers.put(66, new RecordFactoryCodec());
        handlers.put(121, new ExtraDataRecordHandler());
        handlers.put(109, new ClipRegionRecordCodec());
        handlers.put(73, new EmfPaletteRecordHandler());
        handlers.put(27, new EmfColorRecordHandler());
        handlers.put(104, new BrushCodec());
        handlers.put(52, new WrapEmptyRecordHandler());
        handlers.put(34, new SetTextAlignCodec());
        handlers.put(33, new NoOpRecordCodec());
        handlers.put(31, new SetViewportOriginCodec());
        handlers.put(32, new SetWindowOriginCodec());
        handlers.put(57, new SetStretchBltModeCodec());
        handlers.put(25, new SetColorAdjustmentCodec());
        handlers.put(18, new SetMiterLimitCodec());
        handlers.put(13, new SetBrushOriginCodec());
        handlers.put(23, new SetIcmModeCodec());
        // SingleValueRecordHandler under 98 and SingleValueRecordHandler2 under 9 are separate
        // classes, and so are TransformRecordHandler under 41 and TransformRecordHandler2 under
        // 24; take care not to swap them when editing keys.
        handlers.put(98, new SingleValueRecordHandler());
        handlers.put(112, new ExtDataRecordHandler());
        handlers.put(113, new ExtDataAltRecordHandler());
        handlers.put(115, new LayoutModeRecordHandler());
        handlers.put(119, new ObjectArrayRecordHandler());
        handlers.put(17, new EmfIntRecordHandler());
        handlers.put(16, new FlagsRecordHandler());
        handlers.put(58, new IntValueRecordHandler());
        handlers.put(19, new SingleIntRecordHandler());
        handlers.put(20, new ShortValueRecordHandler());
        handlers.put(21, new ByteValueRecordHandler());
        handlers.put(22, new WordValueRecordHandler());
        handlers.put(24, new TransformRecordHandler2());
        handlers.put(120, new PairValueRecordHandler());
        handlers.put(11, new ValueRecordHandler());
        handlers.put(12, new RefRecordHandler());
        handlers.put(9, new SingleValueRecordHandler2());
        handlers.put(10, new RefValueRecordHandler());
        handlers.put(36, new EmfPolyRecordHandler());
        // This is the last registration; keys 69, 107 and 117, zero, negative values and anything
        // above 122 have no entry and fall through to unknownHandler in getHandler.
        handlers.put(35, new IndexedRecordHandler());
    }

    /**
     * Gets a handler for the record type.
     *
     * @param typeId the record type
     * @return the handler
     */
    public static HeaderHandler getHandler(final int typeId) {
        // The lookup checks containsKey before calling get, so a key with no entry returns the
        // shared unknownHandler rather than whatever get would give for a missing key. For
        // example, getHandler(114) returns the BitBltRecordCodec registered above, while
        // getHandler(69) returns unknownHandler. Since handlers is a public mutable field, entries
        // put into it by other code after class initialization are also found here.
        return handlers.containsKey(typeId)
                ? handlers.get(typeId)
                : unknownHandler;
    }
}
