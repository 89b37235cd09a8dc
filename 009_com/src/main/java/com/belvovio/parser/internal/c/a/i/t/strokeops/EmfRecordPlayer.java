/*
 * Replays parsed EMF records onto an EmfRenderer one at a time. It switches on each record's
 * numeric type and casts the record to the class used in that case. Each case does one of three
 * things: updates renderer state such as clip, transforms, colours and modes, manages the object
 * table through the renderer's context, or issues a draw call. EMF+ comment records go to an
 * EmfPlusPlayer that writes into a PageContentBuilder, and the collected canvas is drawn once that
 * player reports it has ended or finished. While such a block is open, other records are skipped
 * unless the options mode is 1 or 3. The record counter, the open-block flag and the previous text
 * bounds persist between calls, so one player instance has to see the records in stream order.
 */
package com.belvovio.parser.internal.c.a.i.t.strokeops;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.imaging.emf.EmfRecordList;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.consts.EmfColorUsage;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.consts.EmfRecordType;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfBrushObject2;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfObjectBase;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.objects.PaletteObject;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.AlphaBlendRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.AngleArcRecord;
import com.belvovio.parser.internal.emf.records.ArcRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.ArcToRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.BitBltRecord;
import com.belvovio.parser.internal.emf.records.ChordRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.ColorMatchToTargetRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.CommentRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.CreateBrushIndirectRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.CreateColorSpaceRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.CreateColorSpaceWRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.CreateDibPatternBrushRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.CreateMonoBrushRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.CreatePaletteRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.CreatePenRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.DeleteColorSpaceRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.DeleteObjectRecord;
import com.belvovio.parser.internal.emf.records.EllipseRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.EmfPlusCommentRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.EofRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.ExcludeClipRectRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.ExtCreateFontIndirectRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.ExtCreatePenRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.ExtSelectClipRegionRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.ExtTextOutARecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.ExtTextOutWRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.FillRegionRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.FrameRegionRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.IntersectClipRectRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.LineToRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.ModifyWorldTransformRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.MoveToRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.OffsetClipRegionRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.PaintRegionRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.PieRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.PixelFormatRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.PolyBezier16Record;
import com.belvovio.parser.internal.emf.records.PolyBezierRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.PolyBezierTo16Record;
import com.belvovio.parser.internal.emf.records.PolyBezierToRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.PolyDraw16Record;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.PolyDrawRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.PolyPolygon16Record;
import com.belvovio.parser.internal.emf.records.PolyPolygonRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.PolyPolyline16Record;
import com.belvovio.parser.internal.emf.records.PolyPolylineRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.PolyTextOutARecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.PolyTextOutWRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.Polygon16Record;
import com.belvovio.parser.internal.emf.records.PolygonRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.Polyline16Record;
import com.belvovio.parser.internal.emf.records.PolylineRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.PolylineTo16Record;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.PolylineToRecord;
import com.belvovio.parser.internal.emf.records.RectangleRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.RestoreDcRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.RoundRectRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.ScaleViewportExtRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.ScaleWindowExtRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SelectClipPathRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SelectObjectRecord;
import com.belvovio.parser.internal.emf.records.SelectPaletteRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetArcDirectionRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetBkColorRecord;
import com.belvovio.parser.internal.emf.records.SetBkModeRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetBrushOrgRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetColorAdjustmentRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetColorSpaceRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetIcmModeRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetIcmProfileARecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetIcmProfileWRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetLayoutRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetLinkedUfisRecord;
import com.belvovio.parser.internal.emf.records.SetMapModeRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetMapperFlagsRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetMiterLimitRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetPaletteEntriesRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetPixelRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetPolyFillModeRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetRop2Record;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetStretchBltModeRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetTextAlignRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetTextColorRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetTextJustificationRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetViewportExtRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetViewportOrgRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetWindowExtRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetWindowOrgRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.SetWorldTransformRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.StretchBltRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.records.StretchDibitsRecord;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.CounterOptionsG;
import com.belvovio.parser.internal.core.api.imaging.tools.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.api.imaging.tools.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.page.cache.PageContentBuilder;
import com.belvovio.parser.internal.c.a.i.t.converters.MatrixConverter;
import com.belvovio.parser.internal.c.a.i.t.converters.PenStyle;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.core.api.imaging.tools.geometry.GeometryConverter;
import com.belvovio.parser.internal.core.base.imaging.tools.convert.PointConverter;
import com.belvovio.parser.internal.core.api.imaging.tools.geometry.PointGroups;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.records2.ObjectRecord;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.transform.PointUtils;
import com.belvovio.parser.internal.core.api.imaging.tools.progress.ProgressOptions;
import com.belvovio.parser.internal.c.a.i.t.emfimage.EmfRenderer;
import com.belvovio.parser.internal.c.a.i.t.emfimage.ImageDataHolder;
import com.belvovio.parser.internal.c.a.i.t.emfimage.Extent;
import com.belvovio.parser.internal.c.a.i.t.emfimage.ExtraData;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.Iterator;

public class EmfRecordPlayer {
	/**
	 * Receives every draw call and every state, path-context and object-table change made by this
	 * player.
	 */
	private final EmfRenderer renderer;
	/**
	 * Collects the output of EMF+ comment blocks; its root is taken and drawn either when a block
	 * completes (type 70) or when a type 14 record arrives.
	 */
	private final PageContentBuilder commentBuffer;
	/**
	 * Only the value 5 changes behaviour: in that mode every record except type 70 is dropped
	 * before any other check.
	 */
	private final int playerMode;
	/**
	 * Starts at -1 so the first record played gets index 0; it is incremented even for records
	 * that are then skipped, so log messages and the EmfPlusPlayer see the record's position in
	 * the stream.
	 */
	private int recordIndex = -1;
	/**
	 * Its mode 1 turns off EMF+ processing entirely, and modes 1 and 3 let ordinary records play
	 * while an EMF+ block is open.
	 */
	private final CounterOptionsG options;
	/**
	 * Set once an EMF+ comment is being processed and cleared only when a nested EmfPlusPlayer
	 * reports ended or finished; while it is set, non-EMF+ records are skipped unless the options
	 * mode allows them.
	 */
	private boolean inEmfPlusBlock = false;
	/**
	 * True only when the last record that reached the end of playRecord was type 84; records that
	 * return early leave it unchanged.
	 */
	private boolean previousWasBoundedDraw = false;
	/**
	 * Text rectangle of the most recent type 84 run, used to decide whether the next run on the
	 * same line gets pulled closer.
	 */
	private RectangleF previousBounds;
	/**
	 * Record bounds of the most recent type 84 run, used to measure the gap between consecutive
	 * runs.
	 */
	private Rectangle2 previousClip;
	
	/**
	 * Both remembered rectangles start default-constructed, so the first type 84 record has
	 * non-null values to compare with; it is only moved when previousWasBoundedDraw is true
	 * anyway.
	 */
	public EmfRecordPlayer(EmfRenderer renderer, int playerMode, CounterOptionsG options, ProgressOptions progressOptions) {
		this.previousBounds = new RectangleF();
		this.previousClip = new Rectangle2();
		this.renderer = renderer;
		this.commentBuffer = new PageContentBuilder(progressOptions);
		this.playerMode = playerMode;
		this.options = options;
	}
	
	/**
	 * Plays the list in iteration order; an exception thrown for one record, such as an
	 * unsupported transform mode, stops the records after it.
	 */
	public void playRecords(EmfRecordList records) {
		final Iterator iterator = records.iterator();
		while (iterator.hasNext()) {
			this.playRecord((EmfRecord) iterator.next());
		}
	}
	
	/**
	 * Applies a single record, using and updating the state fields, so calls must follow the
	 * record order of the stream.
	 */
	public void playRecord(EmfRecord record) {
		++this.recordIndex;
		// Any other player mode lets every record through this filter.
		switch (this.playerMode) {
			case 5: {
				if (record.getType() != 70) {
					return;
				}
				break;
			}
		}
		// Inside an open EMF+ block only EmfPlusCommentRecord instances are processed, unless the
		// options mode is 1 or 3; a skipped record still consumes a record index.
		if (this.inEmfPlusBlock && !TypeHelper.isInstance(record, EmfPlusCommentRecord.class) && this.options.getMode() != 1 && this.options.getMode() != 3) {
			return;
		}
		// Computed before dispatch so the flag can be stored after the switch, letting the next
		// type 84 record know whether it directly follows another one.
		final boolean boundedDraw = record.getType() == 84;
		// Each case casts to the record class named there; a record whose object does not match
		// that class fails with a ClassCastException.
		switch (record.getType()) {
			// Type 1 produces no output.
			case 1: {
				break;
			}
			case 2: {
				// Points are converted and drawn as a Bezier sequence; the current point is
				// neither read nor moved here, unlike type 5.
				final PolyBezierRecord poly = (PolyBezierRecord) record;
				final PointF[] points = PointConverter.convertPoints(poly.getPoints());
				this.renderer.drawPolyBezier(points);
				break;
			}
			case 3: {
				final PolygonRecord poly2 = (PolygonRecord) record;
				final PointF[] points = PointConverter.convertPoints(poly2.getPoints());
				this.renderer.drawPolygon(points);
				break;
			}
			case 4: {
				// Converted polyline points go to drawCurveTo without touching the current point.
				final PolylineRecord poly3 = (PolylineRecord) record;
				final PointF[] points = PointConverter.convertPoints(poly3.getPoints());
				this.renderer.drawCurveTo(points);
				break;
			}
			case 5: {
				final PolyBezierToRecord poly4 = (PolyBezierToRecord) record;
				// The current point is passed to the conversion, and afterwards the current point
				// is set to the last converted point so a following To-style record continues from
				// there; this needs the converted array to be non-empty.
				final PointF[] points = PointUtils.convertPoints(poly4.getPoints(), this.renderer.getPathContext().getCurrentPoint());
				this.renderer.drawPolyBezier(points);
				this.renderer.getPathContext().setCurrentPoint(points[points.length - 1]);
				break;
			}
			case 6: {
				final PolylineToRecord poly5 = (PolylineToRecord) record;
				// Same pattern as type 5, but the points go to drawCurveTo instead of
				// drawPolyBezier.
				final PointF[] points = PointUtils.convertPoints(poly5.getPoints(), this.renderer.getPathContext().getCurrentPoint());
				this.renderer.drawCurveTo(points);
				this.renderer.getPathContext().setCurrentPoint(points[points.length - 1]);
				break;
			}
			case 7: {
				final PolyPolylineRecord poly6 = (PolyPolylineRecord) record;
				// Each group of points becomes one PointGroups entry; this type is filled, while
				// type 8 with the same structure is drawn through drawPolyPolygon.
				final PointF[][] table = PointConverter.convertPointGroups(poly6.getTable());
				final PointGroups collection = new PointGroups(table);
				this.renderer.fillPolyPolygon(collection);
				break;
			}
			case 8: {
				final PolyPolygonRecord poly7 = (PolyPolygonRecord) record;
				final PointF[][] table = PointConverter.convertPointGroups(poly7.getTable());
				final PointGroups collection = new PointGroups(table);
				this.renderer.drawPolyPolygon(collection);
				break;
			}
			case 9: {
				final SetWindowExtRecord firstClip = (SetWindowExtRecord) record;
				// Types 9 to 13 write region, transform and view settings into the renderer state;
				// only type 13 reads the path context.
				this.renderer.getState().setClipRegion(GeometryConverter.convertRegion(firstClip.getRegion()));
				break;
			}
			case 10: {
				final SetWindowOrgRecord firstTransform = (SetWindowOrgRecord) record;
				this.renderer.getState().setClipTransform(GeometryConverter.convertTransform(firstTransform.getMatrix()));
				break;
			}
			case 11: {
				final SetViewportExtRecord excludedClip = (SetViewportExtRecord) record;
				this.renderer.getState().setExcludeRegion(GeometryConverter.convertRegion(excludedClip.getRegion()));
				break;
			}
			case 12: {
				final SetViewportOrgRecord postTransform = (SetViewportOrgRecord) record;
				this.renderer.getState().setPostTransform(GeometryConverter.convertTransform(postTransform.getMatrix()));
				break;
			}
			case 13: {
				final SetBrushOrgRecord placementTransform = (SetBrushOrgRecord) record;
				// The record's point is converted and mapped through the current path-context
				// transform before it is stored as the view transform, so it depends on transforms
				// applied by earlier records.
				this.renderer.getState().setViewTransform(this.renderer.getPathContext().getTransform().transform(PointUtils.convertPoint(placementTransform.getMatrix())));
				break;
			}
			case 14: {
				final EofRecord coorArray = (EofRecord) record;
				// A new PaletteObject holding this record's points replaces the palette object in
				// state.
				final PaletteObject coorObject = new PaletteObject();
				coorObject.setPoints(coorArray.getPoints());
				this.renderer.getState().setPaletteObject(coorObject);
				// Also flushes any EMF+ output still held in the buffer, for example from a block
				// whose player never reported ended or finished; an empty or missing canvas is not
				// drawn.
				final Canvas canvas = this.commentBuffer.takeRoot();
				if (canvas != null && canvas.getCommandCount() > 0) {
					this.renderer.drawCanvas(canvas);
					break;
				}
				break;
			}
			case 15: {
				final SetPixelRecord moveTo = (SetPixelRecord) record;
				final PointF position = PointConverter.convertPoint(moveTo.getPosition());
				this.renderer.moveTo(position);
				break;
			}
			case 16: {
				final SetMapperFlagsRecord stretchMode = (SetMapperFlagsRecord) record;
				// Types 16 to 25 each copy one value from the record into a renderer state setter.
				this.renderer.getState().setStretchMode(stretchMode.getFlags());
				break;
			}
			case 17: {
				final SetMapModeRecord mapMode = (SetMapModeRecord) record;
				this.renderer.getState().setMapMode(mapMode.getColor());
				break;
			}
			case 18: {
				final SetBkModeRecord backGround = (SetBkModeRecord) record;
				this.renderer.getState().setBackgroundMode(backGround.getColor());
				break;
			}
			case 19: {
				final SetPolyFillModeRecord pen = (SetPolyFillModeRecord) record;
				// The raw style value is mapped through PenStyle.fromValue before it is stored.
				this.renderer.getState().setPenObject(PenStyle.fromValue(pen.getStyle()));
				break;
			}
			case 20: {
				final SetRop2Record fill = (SetRop2Record) record;
				this.renderer.getState().setTextSpacing(fill.getAlign());
				break;
			}
			case 21: {
				final SetStretchBltModeRecord color = (SetStretchBltModeRecord) record;
				this.renderer.getState().setBkColor(color.getRop());
				break;
			}
			case 22: {
				final SetTextAlignRecord rop = (SetTextAlignRecord) record;
				this.renderer.getState().setStretchBltMode(rop.getLimit());
				break;
			}
			case 23: {
				final SetColorAdjustmentRecord logBrush = (SetColorAdjustmentRecord) record;
				this.renderer.getState().setPointTypes(logBrush.getValues());
				break;
			}
			case 24: {
				final SetTextColorRecord stretchBlt = (SetTextColorRecord) record;
				this.renderer.getState().setTextColorRef(stretchBlt.getColor());
				break;
			}
			case 25: {
				final SetBkColorRecord setBrush = (SetBkColorRecord) record;
				this.renderer.getState().setTextColor(setBrush.getColor());
				break;
			}
			case 26: {
				final OffsetClipRegionRecord trasformPen = (OffsetClipRegionRecord) record;
				// Shifts the pen by the X and Y of the record's matrix.
				this.renderer.offsetPen(trasformPen.getMatrix().getX(), trasformPen.getMatrix().getY());
				break;
			}
			case 27: {
				final MoveToRecord setCoords = (MoveToRecord) record;
				// Moves the current point without drawing, so later To-style records and type 54
				// start from here.
				this.renderer.getPathContext().setCurrentPoint(Point2.toPointF(setCoords.getMatrix()));
				break;
			}
			case 28: {
				// Type 28 needs no record fields.
				this.renderer.resetClip();
				break;
			}
			case 29: {
				final ExcludeClipRectRecord filledRectangle = (ExcludeClipRectRecord) record;
				// The record's clip bounds are filled; type 30 strokes the same kind of bounds
				// instead.
				this.renderer.fillRectangle(filledRectangle.getClipBounds());
				break;
			}
			case 30: {
				final IntersectClipRectRecord intersectClip = (IntersectClipRectRecord) record;
				this.renderer.strokeRectangle(intersectClip.getClipBounds());
				break;
			}
			case 31: {
				// Scaling only happens in metric mode; otherwise the record is ignored.
				if (this.renderer.getState().isMetricMode()) {
					final ScaleViewportExtRecord ext = (ScaleViewportExtRecord) record;
					final ElementInfo viewportExtent = this.renderer.getState().getViewportExtent();
					// Multiplication runs before division, so an X extent of 1000 with left 3 and
					// top 2 becomes 3000 / 2 = 1500; Y uses right over bottom the same way.
					viewportExtent.setX(viewportExtent.getX() * ext.getLeft() / ext.getTop());
					viewportExtent.setY(viewportExtent.getY() * ext.getRight() / ext.getBottom());
					this.renderer.getState().setViewportExtent(viewportExtent);
					break;
				}
				break;
			}
			case 32: {
				if (this.renderer.getState().isMetricMode()) {
					final ScaleWindowExtRecord winExt = (ScaleWindowExtRecord) record;
					final ElementInfo windowExtent = this.renderer.getState().getWindowExtent();
					// Same multiply-then-divide scaling as type 31, applied to the window extent
					// instead of the viewport extent.
					windowExtent.setX(windowExtent.getX() * winExt.getLeft() / winExt.getTop());
					windowExtent.setY(windowExtent.getY() * winExt.getRight() / winExt.getBottom());
					this.renderer.getState().setWindowExtent(windowExtent);
					break;
				}
				break;
			}
			case 33: {
				// Pushes the renderer state; type 34 later restores it.
				this.renderer.saveState();
				break;
			}
			case 34: {
				final RestoreDcRecord restore = (RestoreDcRecord) record;
				// The record's palette index value selects which saved state is restored.
				this.renderer.restoreState(restore.getPaletteIndex());
				break;
			}
			case 35: {
				final SetWorldTransformRecord exclude = (SetWorldTransformRecord) record;
				// Replaces the world transform outright; type 36 with value 4 does the same.
				final Matrix matrix = MatrixConverter.convertMatrix(exclude.getMatrixData());
				this.renderer.getPathContext().setWorldTransform(matrix);
				break;
			}
			case 36: {
				final ModifyWorldTransformRecord scale = (ModifyWorldTransformRecord) record;
				// Values 2 and 3 both combine the matrix with the current transform, passing 0 or
				// 1 to say how it is combined; value 1 resets and value 4 replaces.
				switch (scale.getValue()) {
					case 1: {
						this.renderer.getPathContext().resetWorldTransform();
						break;
					}
					case 2: {
						final Matrix matrix2 = MatrixConverter.convertMatrix(scale.getMatrixData());
						this.renderer.getPathContext().applyTransform(matrix2, 0);
						break;
					}
					case 3: {
						final Matrix matrix3 = MatrixConverter.convertMatrix(scale.getMatrixData());
						this.renderer.getPathContext().applyTransform(matrix3, 1);
						break;
					}
					case 4: {
						final Matrix matrix4 = MatrixConverter.convertMatrix(scale.getMatrixData());
						this.renderer.getPathContext().setWorldTransform(matrix4);
						break;
					}
					default: {
						// Any other value throws, which also ends a playRecords loop.
						throw new NotSupportedException2();
					}
				}
				break;
			}
			case 37: {
				final SelectObjectRecord deleteObject = (SelectObjectRecord) record;
				final int value = deleteObject.getMode();
				// Types 37, 48 and 100 all select an object in the renderer context by index.
				this.renderer.getContext().selectObject(value);
				break;
			}
			case 38: {
				final CreatePenRecord createBrushIndirect = (CreatePenRecord) record;
				this.renderer.getContext().createBrush(createBrushIndirect.getIndex(), createBrushIndirect.getBrush());
				break;
			}
			case 39: {
				final CreateBrushIndirectRecord createObject = (CreateBrushIndirectRecord) record;
				this.renderer.getContext().createObject(createObject.getObjectId(), createObject.getObject());
				break;
			}
			case 40: {
				final DeleteObjectRecord mapMode2 = (DeleteObjectRecord) record;
				// Types 40 and 101 pass their value to the context's setMode.
				this.renderer.getContext().setMode(mapMode2.getMode());
				break;
			}
			case 41: {
				final AngleArcRecord arcTo = (AngleArcRecord) record;
				final int arcRadius = arcTo.getRadius();
				// Builds the circle's box from its centre and radius: a centre of (50, 40) with
				// radius 10 gives 40, 30, 60, 50 as the four constructor arguments.
				final Rectangle2 rect = new Rectangle2(arcTo.getCenter().getX() - arcRadius, arcTo.getCenter().getY() - arcRadius, arcTo.getCenter().getX() + arcRadius, arcTo.getCenter().getY() + arcRadius);
				this.renderer.drawArcSegment(RectangleF.fromRectangle(rect), arcTo.getStartAngle(), arcTo.getSweepAngle());
				break;
			}
			case 42: {
				final EllipseRecord excludeRect = (EllipseRecord) record;
				// Clips to the record's bounds through setClipBounds, not through clipRect as type
				// 43 does.
				this.renderer.setClipBounds(RectangleF.fromRectangle(excludeRect.getBounds()));
				break;
			}
			case 43: {
				final RectangleRecord intersectRect = (RectangleRecord) record;
				final RectangleF rect = RectangleF.fromRectangle(intersectRect.getBounds());
				final EmfObjectBase obj = this.renderer.getContext().getCurrentObject();
				// When the current object has both style bits 1 and 4 set, the clip rectangle
				// shrinks by one unit in each direction: flags 7 give 7 & 5 = 5 and shrink it,
				// while flags 4 give 4 and leave it unchanged.
				if (obj != null && (obj.getStyleFlags() & 5) == 0x5) {
					rect.setWidth(rect.getWidth() - 1.0f);
					rect.setHeight(rect.getHeight() - 1.0f);
				}
				this.renderer.clipRect(rect);
				break;
			}
			case 44: {
				final RoundRectRecord polygon = (RoundRectRecord) record;
				// Corner size comes from the record's fill path value converted to a SizeF.
				this.renderer.drawRoundRect(RectangleF.fromRectangle(polygon.getBounds()), Size2.toSizeF(polygon.getFillPath()));
				break;
			}
			case 45: {
				final ArcRecord ellipse = (ArcRecord) record;
				// Types 45, 46 and 47 pass bounds plus start and end points to drawArc, drawArcTo
				// and drawChord respectively; none of them move the current point.
				this.renderer.drawArc(ellipse.getBounds(), ellipse.getStart(), ellipse.getEnd());
				break;
			}
			case 46: {
				final ChordRecord angle = (ChordRecord) record;
				this.renderer.drawArcTo(angle.getBounds(), angle.getStart(), angle.getEnd());
				break;
			}
			case 47: {
				final PieRecord rotation = (PieRecord) record;
				this.renderer.drawChord(rotation.getBounds(), rotation.getStart(), rotation.getEnd());
				break;
			}
			case 48: {
				final SelectPaletteRecord selAngle = (SelectPaletteRecord) record;
				this.renderer.getContext().selectObject(selAngle.getIndex());
				break;
			}
			case 49: {
				final CreatePaletteRecord font = (CreatePaletteRecord) record;
				// Stores the record's font in the context table under the record's index.
				this.renderer.getContext().createFont(font.getIndex(), font.getFont());
				break;
			}
			case 50: {
				final SetPaletteEntriesRecord logFont = (SetPaletteEntriesRecord) record;
				// The slot at the record's index must hold a PaletteObject; the cast fails if it
				// holds another kind of object.
				final PaletteObject logPalette = (PaletteObject) this.renderer.getContext().getObjectAt(logFont.getIndex());
				final int[] source = logFont.getColors();
				final int[] dest = logPalette.getPoints();
				final int start = logFont.getStart();
				final int count = logFont.getCount();
				// Guards the copy: a destination of 256 entries with start 250 and count 10 needs
				// 260 slots and throws, while start 246 fits exactly.
				if (start + count > dest.length) {
					throw new GifException("The source palette values is outside of the destination palette.");
				}
				// Copies count values from the start of the source into the array returned by
				// getPoints, beginning at start.
				System.arraycopy(source, 0, dest, start, count);
				break;
			}
			case 52: {
				// Type 52 needs no record fields.
				this.renderer.getState().resetDefaults();
				break;
			}
			case 54: {
				final LineToRecord logColorSpace = (LineToRecord) record;
				// Uses the current point and the target as a segment's two ends, then moves the
				// current point to the target for the next To-style record.
				final PointF cur = this.renderer.getPathContext().getCurrentPoint();
				final PointF trg = Point2.toPointF(logColorSpace.getTransform());
				this.renderer.applyTransformPoints(cur, trg);
				this.renderer.getPathContext().setCurrentPoint(trg);
				break;
			}
			case 55: {
				final ArcToRecord chord = (ArcToRecord) record;
				final Point2 point2 = chord.getEnd();
				// Draws the arc and then sets the current point to the record's end point, unlike
				// the arc types 45 to 47.
				this.renderer.drawArc(chord.getBounds(), chord.getStart(), point2);
				this.renderer.getPathContext().setCurrentPoint(Point2.toPointF(point2));
				break;
			}
			case 56: {
				final PolyDrawRecord colorSpace = (PolyDrawRecord) record;
				final PointF[] points = PointConverter.convertPoints(colorSpace.getPoints());
				// The per-point data array from the record travels with the points, so drawPath
				// decides how each point is used.
				this.renderer.drawPath(points, colorSpace.getData());
				break;
			}
			case 57: {
				final SetArcDirectionRecord selectClip = (SetArcDirectionRecord) record;
				this.renderer.getState().setStateSettings(selectClip.getObject());
				break;
			}
			case 58: {
				final SetMiterLimitRecord setVirtualRes = (SetMiterLimitRecord) record;
				// Stores the record's limit value as the ROP2 mode.
				this.renderer.getState().setRop2Mode(setVirtualRes.getLimit());
				break;
			}
			case 59: {
				// Types 59 to 68 drive path construction on the renderer and, except 67, need no
				// record fields.
				this.renderer.beginPath();
				break;
			}
			case 60: {
				this.renderer.closePath();
				break;
			}
			case 61: {
				this.renderer.strokeAndFillPath();
				break;
			}
			case 62: {
				this.renderer.abortPath();
				break;
			}
			case 63: {
				this.renderer.flattenPath();
				break;
			}
			case 64: {
				this.renderer.widenPath();
				break;
			}
			case 67: {
				final SelectClipPathRecord bounds = (SelectClipPathRecord) record;
				// The record's mode is passed to endPath.
				this.renderer.endPath(bounds.getMode());
				break;
			}
			case 68: {
				this.renderer.selectClipPath();
				break;
			}
			case 70: {
				final CommentRecord comment = (CommentRecord) record;
				// 726027589 identifies an EMF+ comment
				if (comment.getSignature() != 726027589) {
					DebugLog.logText(StringHelper.concatAll(new String[]{"Emf Player [", IntConverter.toString(this.recordIndex), "] NotImplemented Comment record type: ", ObjectHelper.getType(comment).getName()}));
					break;
				}
				// Options mode 1 ignores EMF+ content completely, so no block is opened and later
				// records keep playing.
				if (this.options.getMode() == 1) {
					break;
				}
				// The block is marked open before the entries are checked, so even an empty EMF+
				// comment opens a block that lasts until a later comment's player ends or
				// finishes.
				this.inEmfPlusBlock = true;
				final EmfPlusCommentRecord comment2 = (EmfPlusCommentRecord) comment;
				if (comment2.getEntries() != null && comment2.getEntries().length > 0) {
					// A fresh root is started for each comment with entries; the nested player
					// writes into the shared buffer and is given the current record index.
					this.commentBuffer.beginRoot();
					final EmfPlusPlayer emfPlusPlayer = new EmfPlusPlayer(comment2.getEntries(), this.recordIndex, this.commentBuffer);
					emfPlusPlayer.play();
					// Only a completed block closes the flag and draws its canvas; otherwise the
					// output stays in the buffer and can later be taken by a type 14 record.
					if (emfPlusPlayer.isEnded() || emfPlusPlayer.isFinished()) {
						this.inEmfPlusBlock = false;
						final Canvas canvas2 = this.commentBuffer.takeRoot();
						if (canvas2.getCommandCount() > 0) {
							this.renderer.drawCanvas(canvas2);
						}
					}
					break;
				}
				DebugLog.logText(StringHelper.concatAll(new String[]{"Emf Player [", IntConverter.toString(this.recordIndex), "] Emf+ comment is empty"}));
				break;
			}
			case 71: {
				final FillRegionRecord fillPath = (FillRegionRecord) record;
				// Types 71 to 75 hand the record's region, plus an object id or mode where
				// present, to the renderer's region and path methods.
				this.renderer.drawPathRecord(fillPath.getRegion(), fillPath.getObjectId());
				break;
			}
			case 72: {
				final FrameRegionRecord rect2 = (FrameRegionRecord) record;
				// The record's width and height are passed with the region so the renderer can
				// draw inflated rectangles around it.
				this.renderer.drawInflatedRects(rect2.getWidth(), rect2.getHeight(), rect2.getRegion(), rect2.getObjectId());
				break;
			}
			case 74: {
				final PaintRegionRecord stroke = (PaintRegionRecord) record;
				this.renderer.strokePath(stroke.getRegion());
				break;
			}
			case 75: {
				final ExtSelectClipRegionRecord strokeAndFill = (ExtSelectClipRegionRecord) record;
				this.renderer.fillPath(strokeAndFill.getMode(), strokeAndFill.getRegion());
				break;
			}
			case 76: {
				final BitBltRecord selectClipPath = (BitBltRecord) record;
				// Passes the whole set of record fields through: the palette, destination position
				// and size, flags, source origin, brush, offset and usage.
				this.renderer.drawRecordRegion(selectClipPath.getPalette(), selectClipPath.getLeft(), selectClipPath.getTop(), selectClipPath.getWidth(), selectClipPath.getHeight(), selectClipPath.getFlags(), selectClipPath.getSourceX(), selectClipPath.getSourceY(), selectClipPath.getBrush(), selectClipPath.getOffset(), selectClipPath.getUsageSrc());
				break;
			}
			case 77: {
				final StretchBltRecord invertRgn = (StretchBltRecord) record;
				// Records without a palette draw nothing.
				if (invertRgn.getPalette() != null) {
					this.renderer.drawText(invertRgn.getPalette(), new FloatPoint(invertRgn.getLeft(), invertRgn.getTop()), new Bounds(invertRgn.getWidth(), invertRgn.getHeight()), invertRgn.getFlags());
					break;
				}
				break;
			}
			case 81: {
				final StretchDibitsRecord paintRgn = (StretchDibitsRecord) record;
				// Position and size are wrapped in float types and converted through
				// GeometryConverter before drawing.
				this.renderer.drawTextBack(paintRgn.getPalette(), GeometryConverter.convertPointF(new PointF(paintRgn.getLeft(), paintRgn.getTop())), GeometryConverter.convertSizeF(new SizeF(paintRgn.getWidth(), paintRgn.getHeight())), paintRgn.getFlags());
				break;
			}
			case 82: {
				final ExtCreateFontIndirectRecord extSelectClipRgn = (ExtCreateFontIndirectRecord) record;
				// Stores the record's pen in the context table under the record's index.
				this.renderer.getContext().createPen(extSelectClipRgn.getIndex(), extSelectClipRgn.getPen());
				break;
			}
			case 83: {
				final ExtTextOutARecord moveTo2 = (ExtTextOutARecord) record;
				final EmfObject region = moveTo2.getPen();
				// Lays out the record's object at the record's X, left and top values.
				this.renderer.layoutTextAt(region, moveTo2.getX(), moveTo2.getLeft(), moveTo2.getTop());
				break;
			}
			case 84: {
				final ExtTextOutWRecord lineTo = (ExtTextOutWRecord) record;
				final EmfObject text = lineTo.getBrush();
				// Pull a run on the same line that follows the previous one with a large gap back next to it
				if (this.previousWasBoundedDraw && MathHelper.abs(text.getPosition().getY() - this.previousBounds.getY()) <= 0.01 && text.getPosition().getX() - this.previousBounds.getX() - this.previousBounds.getWidth() > 100.0f) {
					// Example: previous bounds x 100 and width 50, new run at x 300 (gap 150 >
					// 100); record bounds x 160 with previous clip x 100 and width 55 give 5,
					// inside 1..9, so the run moves to x 155, that is 100 + 50 + 5 truncated to
					// int.
					final int gap = lineTo.getBounds().getX() - this.previousClip.getX() - this.previousClip.getWidth();
					if (gap > 0 && gap < 10) {
						text.setPosition(new Point2(TypeHelper.toInt(this.previousBounds.getX() + this.previousBounds.getWidth() + 5.0f), text.getPosition().getY()));
					}
				}
				// Layout runs after any position change, so the stored rectangle reflects where
				// the run was placed.
				this.renderer.layoutTextAt(text, lineTo.getX(), lineTo.getLeft(), lineTo.getTop());
				// Both remembered values are replaced after every type 84 record, whether or not
				// it was moved.
				this.previousBounds = text.getRectangle();
				this.previousClip = lineTo.getBounds();
				break;
			}
			case 85: {
				// Types 85 to 92 use the same calls and current-point handling as types 2 to 8 and
				// 56, for the 16-bit record variants.
				final PolyBezier16Record polyline = (PolyBezier16Record) record;
				final PointF[] points = PointConverter.convertPoints(polyline.getPoints());
				this.renderer.drawPolyBezier(points);
				break;
			}
			case 86: {
				final Polygon16Record polyPolygon = (Polygon16Record) record;
				final PointF[] points = PointConverter.convertPoints(polyPolygon.getPoints());
				this.renderer.drawPolygon(points);
				break;
			}
			case 87: {
				final Polyline16Record angleArc = (Polyline16Record) record;
				final PointF[] points = PointConverter.convertPoints(angleArc.getPoints());
				this.renderer.drawCurveTo(points);
				break;
			}
			case 88: {
				final PolyBezierTo16Record ellipse2 = (PolyBezierTo16Record) record;
				final PointF[] points = PointUtils.convertPoints(ellipse2.getPoints(), this.renderer.getPathContext().getCurrentPoint());
				this.renderer.drawPolyBezier(points);
				this.renderer.getPathContext().setCurrentPoint(points[points.length - 1]);
				break;
			}
			case 89: {
				final PolylineTo16Record rect3 = (PolylineTo16Record) record;
				final PointF[] points = PointUtils.convertPoints(rect3.getPoints(), this.renderer.getPathContext().getCurrentPoint());
				this.renderer.drawCurveTo(points);
				this.renderer.getPathContext().setCurrentPoint(points[points.length - 1]);
				break;
			}
			case 90: {
				final PolyPolyline16Record poly2 = (PolyPolyline16Record) record;
				final PointF[][] table = PointConverter.convertPointGroups(poly2.getTable());
				final PointGroups collection = new PointGroups(table);
				this.renderer.fillPolyPolygon(collection);
				break;
			}
			case 91: {
				final PolyPolygon16Record poly3 = (PolyPolygon16Record) record;
				final PointF[][] table = PointConverter.convertPointGroups(poly3.getTable());
				final PointGroups collection = new PointGroups(table);
				this.renderer.drawPolyPolygon(collection);
				break;
			}
			case 92: {
				final PolyDraw16Record polyPolyline = (PolyDraw16Record) record;
				final PointF[] points = PointConverter.convertPoints(polyPolyline.getPoints());
				this.renderer.drawPath(points, polyPolyline.getData());
				break;
			}
			case 93: {
				final CreateMonoBrushRecord createColorSpace = (CreateMonoBrushRecord) record;
				// Stores the record's palette in the context table under its object id.
				this.renderer.getContext().createPalette(createColorSpace.getObjectId(), createColorSpace.getPalette());
				break;
			}
			case 94: {
				final CreateDibPatternBrushRecord patternBrush = (CreateDibPatternBrushRecord) record;
				// Wraps the usage value and palette in an ObjectRecord before storing it under the
				// record's object id.
				final ObjectRecord objectRecord = new ObjectRecord();
				objectRecord.setMode(patternBrush.getUsage());
				objectRecord.setBrush(patternBrush.getPalette());
				this.renderer.getContext().createRecord(patternBrush.getObjectId(), objectRecord);
				break;
			}
			case 95: {
				final ExtCreatePenRecord ebase = (ExtCreatePenRecord) record;
				final EmfBrushObject2 exp = ebase.getRegion();
				// Attaches the record's palette to its brush object before storing it, so the
				// stored object carries both.
				exp.setPalette(ebase.getPalette());
				this.renderer.getContext().createBrushObject(ebase.getIndex(), exp);
				break;
			}
			case 96: {
				final PolyTextOutARecord objects = (PolyTextOutARecord) record;
				// Every text object in the record is laid out at the same X, left and top values
				// from the record.
				for (final EmfObject object : objects.getTexts()) {
					this.renderer.layoutTextAt(object, objects.getX(), objects.getLeft(), objects.getTop());
				}
				break;
			}
			case 97: {
				final PolyTextOutWRecord objects2 = (PolyTextOutWRecord) record;
				for (final EmfObject object : objects2.getTextObjects()) {
					this.renderer.layoutTextAt(object, objects2.getX(), objects2.getLeft(), objects2.getTop());
				}
				break;
			}
			case 98: {
				final SetIcmModeRecord enumFontFamilies = (SetIcmModeRecord) record;
				// Stores the record's mode value as the text alignment, which type 121 later
				// reads.
				this.renderer.getState().setTextAlign(enumFontFamilies.getMode());
				break;
			}
			case 99: {
				final CreateColorSpaceRecord ellipseEx = (CreateColorSpaceRecord) record;
				// Types 99 and 122 both store a pen object under the record's handle, one from
				// getPen and one from getBrush.
				this.renderer.getContext().createPenObject(ellipseEx.getHandle(), ellipseEx.getPen());
				break;
			}
			case 100: {
				final SetColorSpaceRecord cut = (SetColorSpaceRecord) record;
				this.renderer.getContext().selectObject(cut.getHandle());
				break;
			}
			case 101: {
				final DeleteColorSpaceRecord delete = (DeleteColorSpaceRecord) record;
				this.renderer.getContext().setMode(delete.getHandle());
				break;
			}
			case 104: {
				final PixelFormatRecord emfToWMFBits = (PixelFormatRecord) record;
				// Stores the record's font object directly in the renderer state.
				this.renderer.getState().setFontObject(emfToWMFBits.getFont());
				break;
			}
			case 112: {
				final SetIcmProfileARecord maskBlt = (SetIcmProfileARecord) record;
				// The name offset, name and raw data are bundled into an ImageDataHolder that
				// replaces the image data in state; type 113 does the same.
				final ImageDataHolder maskBlt2 = new ImageDataHolder();
				maskBlt2.setFormat(maskBlt.getNameOffset());
				maskBlt2.setName(maskBlt.getName());
				maskBlt2.setData(maskBlt.getRawData());
				this.renderer.getState().setImageData(maskBlt2);
				break;
			}
			case 113: {
				final SetIcmProfileWRecord plgBlt = (SetIcmProfileWRecord) record;
				final ImageDataHolder plgBlt2 = new ImageDataHolder();
				plgBlt2.setFormat(plgBlt.getNameOffset());
				plgBlt2.setName(plgBlt.getName());
				plgBlt2.setData(plgBlt.getRawData());
				this.renderer.getState().setImageData(plgBlt2);
				break;
			}
			case 114: {
				final AlphaBlendRecord setDipBitsToDevice = (AlphaBlendRecord) record;
				// Only usage values 0 and 1 are drawn; other values are logged with their enum
				// names and skipped.
				if (setDipBitsToDevice.getUsageSrc() != 0 && setDipBitsToDevice.getUsageSrc() != 1) {
					DebugLog.logWithPrefix(StringHelper.concatAll(new String[]{"Emf Player [", IntConverter.toString(this.recordIndex), "]"}), StringHelper.concatAll(new String[]{EnumHelper.getName(EmfRecordType.class, record.getType()), " NotImplemented UsageSrc: ", EnumHelper.getName(EmfColorUsage.class, setDipBitsToDevice.getUsageSrc())}));
					break;
				}
				// Destination and source rectangles are built as position plus size from the
				// record fields.
				final Rectangle2 destRect = new Rectangle2(setDipBitsToDevice.getLeft(), setDipBitsToDevice.getTop(), setDipBitsToDevice.getWidth(), setDipBitsToDevice.getHeight());
				final Rectangle2 srcRect = new Rectangle2(setDipBitsToDevice.getSourceX(), setDipBitsToDevice.getSourceY(), setDipBitsToDevice.getSourceWidth(), setDipBitsToDevice.getSourceHeight());
				this.renderer.drawBitmap(setDipBitsToDevice.getPalette(), destRect, srcRect, setDipBitsToDevice.getPen(), setDipBitsToDevice.getBlendFunction(), setDipBitsToDevice.getOffset());
				break;
			}
			case 115: {
				final SetLayoutRecord setStretchDiBits = (SetLayoutRecord) record;
				// Stores the record's layout mode as the poly fill mode.
				this.renderer.getState().setPolyFillMode(setStretchDiBits.getLayoutMode());
				break;
			}
			case 119: {
				final SetLinkedUfisRecord setArcDirection = (SetLinkedUfisRecord) record;
				// Stores the record's spacing value in the renderer state.
				this.renderer.getState().setSpacing(setArcDirection.getSpacing());
				break;
			}
			case 120: {
				final SetTextJustificationRecord setWorldTransform = (SetTextJustificationRecord) record;
				// The record's width and height are copied into a new Extent that replaces the one
				// in state.
				final Extent extent = new Extent();
				extent.setHeight(setWorldTransform.getHeight());
				extent.setWidth(setWorldTransform.getWidth());
				this.renderer.getState().setExtent(extent);
				break;
			}
			case 121: {
				final ColorMatchToTargetRecord setColorSpace = (ColorMatchToTargetRecord) record;
				final ExtraData extraData = this.renderer.getState().getExtraData();
				// Data offset values other than 1, 2 and 3 leave the extra data unchanged.
				switch (setColorSpace.getDataOffset()) {
					case 2: {
						extraData.setFlag(false);
						break;
					}
					case 1: {
						extraData.setFlag(true);
						// The flag and name are set before the name-offset check, so when it
						// throws they have already changed but the data has not.
						extraData.setName(setColorSpace.getName());
						if (setColorSpace.getNameOffset() != 1) {
							throw new NotImplementedException2();
						}
						extraData.setData(setColorSpace.getRawData());
						break;
					}
					case 3: {
						// Depends on the text alignment last stored by type 98; a value of 2
						// throws instead of clearing.
						if (this.renderer.getState().getTextAlign() == 2) {
							throw new NotImplementedException2();
						}
						extraData.clear();
						break;
					}
				}
				break;
			}
			case 122: {
				final CreateColorSpaceWRecord exp2 = (CreateColorSpaceWRecord) record;
				this.renderer.getContext().createPenObject(exp2.getHandle(), exp2.getBrush());
				break;
			}
			default: {
				// Also reached by type numbers that have no case, such as 51, 53, 65 and 66; they
				// are logged by enum name and otherwise ignored.
				DebugLog.logText(StringHelper.concatAll(new String[]{"Emf Player [", IntConverter.toString(this.recordIndex), "] Unknown record: ", EnumHelper.getName(EmfRecordType.class, record.getType())}));
				break;
			}
		}
		// Reached by every record that was not skipped at the top, so only two type 84 records
		// with no other played record between them trigger the run adjustment.
		this.previousWasBoundedDraw = boundedDraw;
	}
}
