/*
 * Chooses the codec object that will handle a given WMF record. A static table, filled once in the
 * class initializer, pairs each record class with a codec class. createReader looks up the
 * record's runtime class in that table, builds a new instance of the mapped codec through its
 * no-argument constructor, and returns it as a RecordCodec. A record whose class has no entry gets
 * a new DataRecordHandler instead. The table is the only shared state, and because the JVM
 * finishes the static block before any static method of the class runs, a lookup sees every pair
 * registered there.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfTextRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfIndexedRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSaveRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolygonRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfGridRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEntryListB;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfNopRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMatrixRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPointRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBrushRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPenRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolyRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfArcRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfExtTextRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfValueRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfShortValueRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRectangle;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectA;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectB;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDeleteObject;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetBkMode;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMoveTo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetMapMode;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEmfPlusRef;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetFlags;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetWindowExt;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetOrigin;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfLineTo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDrawBitmap;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetLayout;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetRop2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolylineRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBoundsRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizeRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEmptyRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPathRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPenRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPathRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibRef;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMetaRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDataRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectC;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibPatternRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.PenRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.FontRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.BrushRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.PaletteRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.BitmapRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.RegionRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.MapModeRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRangeRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPairRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfValuePairRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMatrixHolder;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRefRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFillRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSelectRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfCreateRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPlainIndexRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedPairRecord;
import com.belvovio.parser.internal.vendor.lib.imaging.fileformats.wmf.objects.WmfSourceTargetRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEntryListA;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.vendor.lib.imaging.core.Exceptions.Reflection.TargetInvocationException2;
import com.belvovio.parser.internal.vendor.lib.imaging.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.RecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.TextOutHandler2;
import com.belvovio.parser.internal.vendor.lib.imaging.core.recordhandlers.WmfFontRecordCodec;
import com.belvovio.parser.internal.vendor.lib.imaging.core.recordhandlers.WmfPaletteRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.PenStyleRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.PaletteRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.FillStyleRecordHandler;
import com.belvovio.parser.internal.vendor.lib.imaging.core.recordhandlers.WmfSetOriginCodec;
import com.belvovio.parser.internal.vendor.lib.imaging.core.recordhandlers.WmfFontRecord2Codec;
import com.belvovio.parser.internal.vendor.lib.imaging.core.recordhandlers.WmfSetWindowExtCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.SelectObjectHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.WmfPenRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.FontRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.MetafileHeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.PolylineRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.PolyPolygonRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.PolygonRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.KeyRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.HandleRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.NullRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.FontRecordHandler2;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.ClipRectHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.SelectObjectRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.WmfWordRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.PaletteHandler;
import com.belvovio.parser.internal.vendor.lib.imaging.core.recordhandlers.WmfDeleteObjectCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.NoOpRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.PaletteEntriesRecordHandler;
import com.belvovio.parser.internal.vendor.lib.imaging.core.recordhandlers.WmfPointRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.BrushRecordHandler;
import com.belvovio.parser.internal.vendor.lib.imaging.core.recordhandlers.WmfSetSizeCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.PenRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.ObjectValueHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.WmfPatBltRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.ObjectIndexRecordHandler;
import com.belvovio.parser.internal.vendor.lib.imaging.core.recordhandlers.WmfSetSize2Codec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.BrushRecordHandler2;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.WmfBrushRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.LayoutModeRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.NameRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.ModeRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.WindowOrgHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.TextAlignRecordHandler;
import com.belvovio.parser.internal.vendor.lib.imaging.core.recordhandlers.WmfPenRecordHandler;
import com.belvovio.parser.internal.vendor.lib.imaging.core.recordhandlers.WmfBrushRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.OffsetRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.PolyPolygonRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.PolygonRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.ObjectRefHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.BrushHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.RectangleHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.TextRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.TextOutHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.PenHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.WindowRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.BitmapRecordHandler2;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.RegionRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.WindowRecordCodec;
import com.belvovio.parser.internal.vendor.lib.imaging.core.recordhandlers.WmfPolyRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.DeleteObjectHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.PenRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.ViewportHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.ExtentHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.DibBitmapHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.BitmapRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.WmfDibBitBltRecordCodec;
import com.belvovio.parser.internal.vendor.lib.imaging.core.recordhandlers.WmfArcRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.WmfDibBitmapCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.WmfPolyPolygonRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.ExtraDataRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.EmptyHandler;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.DataRecordHandler;

/**
 * Maps WMF record types to the codec classes that handle them.
 */
public final class RecordReaderFactory
{
    /**
     * Maps a record class to a codec class. The reference is final, but the dictionary itself can
     * still change, and because the field is public, other code can add entries that change what
     * createReader returns. Values are stored as plain Class objects, so the compiler never checks
     * that they implement RecordCodec or have a usable no-argument constructor. Such a mismatch
     * appears only when createReader is called for that record type.
     */
    public static final Dictionary<Class, Class> readerTypes;

    /**
     * Runs once, on first use of the class, under the JVM's class-initialization lock, so callers
     * that reach createReader at the same moment wait until every pair below is registered.
     */
    static
    {
        // The dictionary must exist before the addItem calls. If anything in this block throws,
        // class initialization fails, and every later use of the class throws
        // NoClassDefFoundError.
        readerTypes = new Dictionary<Class, Class>();

        // Each key is a record class, and each value is the codec class that createReader will
        // construct for records of exactly that class. No key appears twice in this block, so no
        // pair hides another.
        readerTypes.addItem(WmfTextRecord.class, TextOutHandler2.class);
        // Codec classes come both from this module's recordhandlers package and from the vendor
        // recordhandlers package. The table treats them alike, but each one must be assignable to
        // RecordCodec, or the cast in createReader throws ClassCastException.
        readerTypes.addItem(WmfFontRecord.class, WmfFontRecordCodec.class);
        readerTypes.addItem(WmfPaletteRecord.class, WmfPaletteRecordCodec.class);
        readerTypes.addItem(WmfSetMapMode.class, PenStyleRecordHandler.class);
        readerTypes.addItem(WmfMoveTo.class, PaletteRecordHandler.class);
        readerTypes.addItem(WmfLineTo.class, FillStyleRecordHandler.class);
        readerTypes.addItem(WmfSetOrigin.class, WmfSetOriginCodec.class);
        readerTypes.addItem(WmfFontRecord2.class, WmfFontRecord2Codec.class);
        readerTypes.addItem(WmfSetWindowExt.class, WmfSetWindowExtCodec.class);
        // Keys are compared as exact Class objects, so BitmapRecord here and WmfBitmapRecord
        // further down are separate keys, and a record is found only through the entry for its own
        // class.
        readerTypes.addItem(BitmapRecord.class, SelectObjectHandler.class);

        readerTypes.addItem(WmfMetaRecord.class, WmfPenRecordCodec.class);
        readerTypes.addItem(WmfDibRecord.class, FontRecordHandler.class);
        readerTypes.addItem(WmfBitmapRecord.class, MetafileHeaderHandler.class);

        // WmfEntryListB and WmfEntryListA are keyed independently. No superclass is looked up, so
        // every concrete class that reaches createReader needs its own pair, or it falls through
        // to DataRecordHandler.
        readerTypes.addItem(WmfEntryListB.class, PolylineRecordCodec.class);
        readerTypes.addItem(WmfGridRecord.class, PolyPolygonRecordCodec.class);
        readerTypes.addItem(WmfEntryListA.class, PolygonRecordCodec.class);
        readerTypes.addItem(WmfPolygonRecord.class, KeyRecordCodec.class);

        readerTypes.addItem(WmfSaveRecord.class, HandleRecordCodec.class);
        // WmfEmptyRecord has an explicit entry, so it gets NullRecordHandler rather than the
        // default DataRecordHandler.
        readerTypes.addItem(WmfEmptyRecord.class, NullRecordHandler.class);

        readerTypes.addItem(WmfShortValueRecord.class, FontRecordHandler2.class);
        readerTypes.addItem(WmfMatrixHolder.class, ClipRectHandler.class);


        readerTypes.addItem(WmfObjectSelectB.class, SelectObjectRecordHandler.class);

        readerTypes.addItem(WmfObjectSelectC.class, WmfWordRecordCodec.class);
        readerTypes.addItem(WmfDibRef.class, PaletteHandler.class);
        readerTypes.addItem(WmfDeleteObject.class, WmfDeleteObjectCodec.class);

        // WmfNopRecord is also mapped explicitly, so it never takes the fallback path.
        readerTypes.addItem(WmfNopRecord.class, NoOpRecordHandler.class);
        readerTypes.addItem(WmfEmfPlusRef.class, PaletteEntriesRecordHandler.class);
        readerTypes.addItem(WmfPointRecord.class, WmfPointRecordCodec.class);
        readerTypes.addItem(WmfSetBkMode.class, BrushRecordHandler.class);
        readerTypes.addItem(WmfSetSize.class, WmfSetSizeCodec.class);

        // Supporting another record type takes one more addItem line here. The codec class needs a
        // no-argument constructor that this class can access, because createReader builds codecs
        // with Class.newInstance.
        readerTypes.addItem(WmfMatrixRecord.class, PenRecordHandler.class);
        readerTypes.addItem(BrushRecord.class, ObjectValueHandler.class);
        readerTypes.addItem(FontRecord.class, WmfPatBltRecordCodec.class);
        readerTypes.addItem(WmfObjectSelectA.class, ObjectIndexRecordHandler.class);
        readerTypes.addItem(WmfSetSize2.class, WmfSetSize2Codec.class);
        readerTypes.addItem(WmfValueRecord.class, BrushRecordHandler2.class);
        readerTypes.addItem(PenRecord.class, WmfBrushRecordCodec.class);
        readerTypes.addItem(WmfSetLayout.class, LayoutModeRecordHandler.class);
        readerTypes.addItem(WmfSelectRecord.class, NameRecordCodec.class);
        readerTypes.addItem(WmfFillRecord.class, ModeRecordCodec.class);
        readerTypes.addItem(WmfPairRecord.class, WindowOrgHandler.class);
        readerTypes.addItem(WmfSetRop2.class, TextAlignRecordHandler.class);
        readerTypes.addItem(WmfPenRecord.class, WmfPenRecordHandler.class);

        readerTypes.addItem(WmfBrushRecord.class, WmfBrushRecordHandler.class);
        readerTypes.addItem(WmfCreateRecord.class, OffsetRecordCodec.class);
        readerTypes.addItem(WmfRectangle.class, PolyPolygonRecordHandler.class);
        readerTypes.addItem(WmfBoundsRecord2.class, PolygonRecordHandler.class);
        readerTypes.addItem(RegionRecord.class, ObjectRefHandler.class);
        readerTypes.addItem(WmfValuePairRecord.class, BrushHandler.class);
        readerTypes.addItem(WmfIndexedRecord.class, RectangleHandler.class);
        readerTypes.addItem(WmfRangeRecord.class, TextRecordHandler.class);
        readerTypes.addItem(WmfExtTextRecord.class, TextOutHandler.class);
        readerTypes.addItem(MapModeRecord.class, PenHandler.class);
        readerTypes.addItem(WmfSetFlags.class, WindowRecordHandler.class);
        readerTypes.addItem(WmfSizeRecord.class, BitmapRecordHandler2.class);
        readerTypes.addItem(WmfSizedPairRecord.class, RegionRecordCodec.class);
        // WmfSourceTargetRecord is imported from the vendor objects package rather than
        // imaging.wmf.objects. The key is that exact class, so an object of a same-named class
        // from the other package would not match this entry.
        readerTypes.addItem(WmfSourceTargetRecord.class, WindowRecordCodec.class);

        readerTypes.addItem(WmfPolyRecord.class, WmfPolyRecordCodec.class);
        readerTypes.addItem(WmfRefRecord.class, DeleteObjectHandler.class);
        readerTypes.addItem(WmfPlainIndexRecord.class, PenRecordCodec.class);
        readerTypes.addItem(WmfPathRecord.class, ViewportHandler.class);
        readerTypes.addItem(WmfPathRecord2.class, ExtentHandler.class);
        readerTypes.addItem(WmfPenRecord2.class, DibBitmapHandler.class);
        readerTypes.addItem(WmfDrawBitmap.class, BitmapRecordHandler.class);
        readerTypes.addItem(WmfDibPatternRecord.class, WmfDibBitBltRecordCodec.class);
        readerTypes.addItem(WmfArcRecord.class, WmfArcRecordCodec.class);
        readerTypes.addItem(WmfPaletteRecord2.class, WmfDibBitmapCodec.class);
        readerTypes.addItem(WmfDataRecord.class, WmfPolyPolygonRecordCodec.class);

        readerTypes.addItem(WmfPolylineRecord.class, ExtraDataRecordHandler.class);
        // PaletteRecord, WmfPaletteRecord and WmfPaletteRecord2 are three distinct keys, each
        // paired with a different codec class.
        readerTypes.addItem(PaletteRecord.class, EmptyHandler.class);
    }

    /**
     * Returns a new codec for each call, never a shared one, so state a codec keeps for one record
     * is not carried over to the next. Only the record's class is consulted, not its contents. A
     * null record throws NullPointerException at getClass, before any lookup. A codec that cannot
     * be constructed is reported as TargetInvocationException2.
     */
    public static RecordCodec createReader(WmfRecord record)
    {
        // Uses the runtime class rather than the declared WmfRecord type, so a WmfTextRecord
        // passed as a WmfRecord finds the WmfTextRecord entry.
        Class recordType = record.getClass();
        // Testing for the key first keeps the no-entry case apart from construction errors: an
        // unmapped type goes to the else branch instead of throwing.
        if (readerTypes.containsKey(recordType))
        {
            // get_Item is reached only after containsKey has returned true, so it is never asked
            // for a missing key.
            Class codecType = readerTypes.get_Item(recordType);
            try
            {
                // Class.newInstance calls the no-argument constructor. It throws
                // InstantiationException for an abstract class, an interface or a class with no
                // such constructor, and IllegalAccessException when that constructor is not
                // accessible. An exception thrown by the constructor itself propagates unwrapped.
                // The compiler does not check this cast, which throws ClassCastException if the
                // mapped class is not a RecordCodec.
                RecordCodec obj = (RecordCodec) codecType.newInstance();
                return obj;
            }
            catch (InstantiationException ex)
            {
                // Keeps the reflective exception's message and passes the exception along as the
                // cause, so callers deal with one exception type for both reflective failures.
                throw new TargetInvocationException2(ex.getMessage(), ex);
            }
            catch (IllegalAccessException ex)
            {
                // Same wrapping, for a constructor that exists but cannot be accessed from this
                // class.
                throw new TargetInvocationException2(ex.getMessage(), ex);
            }

        }
        else
        {
            // Fallback for any record whose exact class has no entry. A new DataRecordHandler is
            // made on each call, built directly rather than by reflection, so this path raises
            // none of the wrapped reflective errors.
            return new DataRecordHandler();
        }
    }
}
