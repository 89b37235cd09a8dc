/*
 * Routes each parsed WMF record to the renderer type registered for it. A static table pairs
 * record types with renderer types, and getHandler builds a renderer for a given record from that
 * table. The table is filled once in the static initializer, and the JVM finishes that before
 * getHandler can run, so every lookup sees all the entries added there. getHandler reads the
 * record's type through ObjectHelper.getType, finds the paired renderer type, and creates an
 * instance by reflection; a record type with no entry gets an IgnoredRecordRenderer instead. The
 * table is the only shared state, and since it is public, code elsewhere can read it or add to it.
 */
package com.belvovio.parser.internal.wmf.typemap;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfTextRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetMapMode;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMoveTo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfLineTo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetOrigin;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetWindowExt;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMetaRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.wmf.objects.WmfSelectPaletteRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEntryListB;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfGridRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEntryListA;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolygonRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSaveRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEmptyRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfShortValueRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMatrixHolder;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectB;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectC;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibRef;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDeleteObject;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfNopRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEmfPlusRef;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPointRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.wmf.objects.WmfSetViewportOrg;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetBkMode;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMatrixRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.BrushRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.FontRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectA;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfValueRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.PenRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetLayout;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSelectRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFillRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPairRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetRop2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPenRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBrushRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfCreateRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRectangle;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBoundsRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.RegionRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfValuePairRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfIndexedRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRangeRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfExtTextRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetFlags;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizeRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedPairRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.wmf.objects.WmfSourceTargetRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolyRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRefRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPlainIndexRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPathRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPathRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPenRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDrawBitmap;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibPatternRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfArcRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDataRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolylineRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.PaletteRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.RecordRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.IgnoredRecordRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.TextOutRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.MoveToOffsetRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.LineToOffsetRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.PenSelectRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.PolygonModeHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.FontSelectRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.TextAlignRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.RasterOpRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.TextColorRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfEscapeRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfSelectFontRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfSelectObjectRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfSelectPaletteRenderer;
import com.belvovio.parser.internal.core.api.imaging.tools.wmfrender.PolylineEntriesRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.PolyPolygonArrayRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.PolyPolygonRenderer2;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.SetTextColorRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.RestoreHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.BackgroundModeHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.SetTextAlignRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.DeleteBrushHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfRealizePaletteRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfSelectBrushRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.DeletePenHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.RestoreDcRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.BitmapBitsOffsetRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.TextExtentRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.ViewportOriginHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.BkColorRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.SetBackgroundRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfSetTextColorRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfPolyPolygonRenderer;
import com.belvovio.parser.internal.core.api.imaging.tools.wmfrender.WmfSelectObjectHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.SelectObjectHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.MapModeRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.PaletteSizeHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfCreatePaletteRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.LayoutModeHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.SelectClipRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.MoveToRenderer2;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.FillRegionRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.BrushSelectRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.PolyLineRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.LineToRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.ExcludeClipRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WindowScaleHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.ViewportScaleHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfSetBkModeRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.FloodFillRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.BitBltRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.BitmapBitsRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.EmptyRecordRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.MoveToRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.RectangleHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.PatBltRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.RectangleRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.InvertRegionRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.PaletteRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.DrawBitmapRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfBitmapRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfArcRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.ClipRectHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfPolygonRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.PolyPolygonRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfDibPatternBrushRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfSelectPenRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.NoOpRenderer;
import com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfNoOpRenderer;

/**
 * Holds only static members and is final, so it is never instantiated or subclassed; all access
 * goes through typeMap and getHandler.
 */
public final class RecordTypeMap
{
	/**
	 * Keys are record SystemTypes and values are renderer SystemTypes, both obtained from
	 * TypeHelper.getSystemType. The reference is final but the contents are not: any caller can
	 * add entries, and getHandler picks them up on its next lookup. Values must be types whose
	 * reflective creation yields a RecordRenderer, because getHandler casts the result without
	 * checking.
	 */
	public static final Dictionary<SystemType, SystemType> typeMap = new Dictionary<SystemType, SystemType>();
 
	/**
	 * Runs exactly once, at class initialization, before typeMap can be read through this class.
	 * If any getSystemType or addItem call here throws, initialization fails with
	 * ExceptionInInitializerError, and later uses of the class then fail as well. No lookup can
	 * ever see a half-filled table.
	 */
	static 
	{
		// Each addItem pairs one record class with one renderer class. To make getHandler build a
		// different renderer for a record type, change the second argument of that record's line.
		// To support a new record type, add a line whose key matches the SystemType that
		// ObjectHelper.getType reports for that record's objects; otherwise getHandler falls back
		// to IgnoredRecordRenderer.
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfTextRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(TextOutRenderer.class));

		// No record type is registered twice anywhere in this block, and no renderer type is used
		// for two records. The blank lines carry no meaning for lookups. Reordering lines does not
		// change which renderer any record gets, because getHandler looks entries up by key.
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfFontRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(MoveToOffsetRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfPaletteRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(LineToOffsetRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSetMapMode.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(PenSelectRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfMoveTo.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(PolygonModeHandler.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfLineTo.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(FontSelectRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSetOrigin.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(TextAlignRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfFontRecord2.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(RasterOpRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSetWindowExt.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(TextColorRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfBitmapRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfEscapeRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfMetaRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSelectFontRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfDibRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSelectObjectRenderer.class));
		// The record type here comes from the core.api package rather than the objects package
		// used by most keys. Both packages share one table, and entries are told apart only by
		// their SystemType.
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSelectPaletteRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSelectPaletteRenderer.class));

		// The renderer type here is imported from the core.api tools package; renderer types from
		// either package are created the same way by getHandler.
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfEntryListB.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(PolylineEntriesRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfGridRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(PolyPolygonArrayRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfEntryListA.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(PolyPolygonRenderer2.class));
		// The renderer type is written with its full package path rather than through an import.
		// Lookup and creation treat it the same as every other value.
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfPolygonRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(com.belvovio.parser.internal.c.a.i.t.wmfrender.WmfTextOutRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSaveRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(SetTextColorRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfEmptyRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(RestoreHandler.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfShortValueRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(BackgroundModeHandler.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfMatrixHolder.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(SetTextAlignRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfObjectSelectB.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(DeleteBrushHandler.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfObjectSelectC.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfRealizePaletteRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfDibRef.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSelectBrushRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfDeleteObject.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(DeletePenHandler.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfNopRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(RestoreDcRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfEmfPlusRef.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(BitmapBitsOffsetRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfPointRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(TextExtentRenderer.class));
		// This is another key from the core.api package; it sits among keys from the objects
		// package and is matched the same way.
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSetViewportOrg.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(ViewportOriginHandler.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSetBkMode.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(BkColorRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSetSize.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(SetBackgroundRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfMatrixRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSetTextColorRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(BrushRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfPolyPolygonRenderer.class));
		// WmfSelectObjectHandler, from the core.api tools package, and SelectObjectHandler, on the
		// next line, are distinct renderer types. Each is tied to its own record type, so changing
		// one line does not affect the other.
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(FontRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSelectObjectHandler.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfObjectSelectA.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(SelectObjectHandler.class)); 
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSetSize2.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(MapModeRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfValueRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(PaletteSizeHandler.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(PenRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfCreatePaletteRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSetLayout.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(LayoutModeHandler.class));

		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSelectRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(SelectClipRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfFillRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(MoveToRenderer2.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfPairRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(FillRegionRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSetRop2.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(BrushSelectRenderer.class));

		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfPenRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(PolyLineRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfBrushRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(LineToRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfCreateRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(ExcludeClipRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfRectangle.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WindowScaleHandler.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfBoundsRecord2.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(ViewportScaleHandler.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(RegionRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSetBkModeRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfValuePairRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(FloodFillRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfIndexedRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(BitBltRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfRangeRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(BitmapBitsRenderer.class));

		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfExtTextRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(EmptyRecordRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSetFlags.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(MoveToRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSizeRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(RectangleHandler.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSizedPairRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(PatBltRenderer.class));
		// WmfSourceTargetRecord is the third key taken from the core.api package. Moving a record
		// class between packages changes its SystemType, so the key here must name the class that
		// records are actually created from.
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSourceTargetRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(RectangleRenderer.class));
		// As at the earlier fully qualified entry, the value names its renderer class by full
		// path; only the resulting SystemType matters to the table.
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfPolyRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(com.belvovio.parser.internal.core.api.imaging.tools.wmfrender.WmfPolyRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfRefRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(InvertRegionRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfPlainIndexRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(PaletteRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfPathRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(DrawBitmapRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfPathRecord2.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfBitmapRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfPenRecord2.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfArcRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfDrawBitmap.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(ClipRectHandler.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfDibPatternRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfPolygonRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfArcRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(PolyPolygonRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfPaletteRecord2.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfDibPatternBrushRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfDataRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfSelectPenRenderer.class));
		// These record types have explicit entries, so getHandler builds NoOpRenderer and
		// WmfNoOpRenderer for them rather than the IgnoredRecordRenderer fallback. Deleting either
		// line would send that record type to the fallback instead.
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfPolylineRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(NoOpRenderer.class));
		typeMap.addItem(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(PaletteRecord.class), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.getSystemType(WmfNoOpRenderer.class));

	}

    // Creates the renderer registered for the record's type; records without one get an ignoring renderer.
    public static RecordRenderer getHandler(WmfRecord header)
    {
		// The key is whatever ObjectHelper.getType returns for the record. A record whose reported
		// type is not itself a key takes the else branch, even when a related type is registered.
		// The key is computed again on the next line, and both calls must give the same SystemType
		// for the fetch to find the entry tested here.
		if (typeMap.containsKey(com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(header)))
        {
			// The stored renderer SystemType is passed to ReflectionHelper.invoke, and the result
			// is cast to RecordRenderer. If a registered type yields something else, the cast
			// throws ClassCastException here, at render time, not when the table is filled. For
			// example, a WmfSetLayout record yields a LayoutModeHandler built from its table
			// entry.
			return (RecordRenderer)com.belvovio.parser.internal.c.a.i.t.util2.ReflectionHelper.invoke(typeMap.get_Item(com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(header)));
        }
        else
        {
            // Built with new on every miss, so no two callers share an IgnoredRecordRenderer.
            // Unregistered records never cause an exception in this method; they just receive this
            // renderer.
            return new IgnoredRecordRenderer();
        }
    }
}
