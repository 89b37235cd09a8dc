/*
 * Turns drawing calls received through the MetafileRecorder base into an in-memory list of EMF
 * records and packages that list as an EmfImage. reset seeds the list with a leading ImageRecord
 * that wraps the shared EmfContext, followed by three default-state records. Each drawing or state
 * method then appends one record through addRecord, while writeObjectIndex and the EMF+ header
 * insert records at fixed positions instead. drawBitmap embeds PNG bytes in EMF+ list records and
 * puts one EMF+ header right after the leading record, and applyObjectOrder appends the matching
 * footer before the base class reorders objects. toEmfImage belongs at the end, because it stamps
 * the final record and object counts into the leading record.
 */
package com.belvovio.parser.internal.c.a.i.t.codec;

import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.common.api.imaging.Image;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Region;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.imaging.emf.EmfImage;
import com.belvovio.parser.internal.imaging.emf.EmfRecordList;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfBrushObject2;
import com.belvovio.parser.internal.common.api.imaging.formats.emf.emf.objects.EmfBrushObject3;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfContext;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfFontObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfObjectBase;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject2;
import com.belvovio.parser.internal.emf.records.ExtendedTextRecord;
import com.belvovio.parser.internal.emf.records.RecordBase;
import com.belvovio.parser.internal.emf.records.ArcRecord;
import com.belvovio.parser.internal.emf.records.BoundsOnlyRecord;
import com.belvovio.parser.internal.emf.records.BoundsRecord;
import com.belvovio.parser.internal.common.api.imaging.formats.emf.emf.records.BrushModeRecord;
import com.belvovio.parser.internal.emf.records.BrushRecord;
import com.belvovio.parser.internal.common.api.imaging.formats.emf.emf.records.ClipRegionRecord;
import com.belvovio.parser.internal.emf.records.CombinedTransformRecord;
import com.belvovio.parser.internal.emf.records.EmfArcRecord;
import com.belvovio.parser.internal.emf.records.EmfBeginPathRecord;
import com.belvovio.parser.internal.emf.records.EmfEllipseRecord;
import com.belvovio.parser.internal.common.api.imaging.formats.emf.emf.records.EmfPlusListRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.EmfSelectObjectRecord;
import com.belvovio.parser.internal.common.api.imaging.formats.emf.emf.records.EmfSetArcDirectionRecord;
import com.belvovio.parser.internal.emf.records.EmfSetBkColorRecord;
import com.belvovio.parser.internal.common.api.imaging.formats.emf.emf.records.EmfSetLayoutRecord;
import com.belvovio.parser.internal.emf.records.EmfSetMiterRecord;
import com.belvovio.parser.internal.emf.records.EmfSetTextAlignRecord;
import com.belvovio.parser.internal.emf.records.EmptyPropertyRecord;
import com.belvovio.parser.internal.emf.records.EndPathRecord2;
import com.belvovio.parser.internal.emf.records.FontCreateRecord;
import com.belvovio.parser.internal.emf.records.ImageRecord;
import com.belvovio.parser.internal.emf.records.IntValueRecord;
import com.belvovio.parser.internal.emf.records.MapModeRecord;
import com.belvovio.parser.internal.common.api.imaging.formats.emf.emf.records.MoveToRecord;
import com.belvovio.parser.internal.emf.records.ObjectHandleRecord;
import com.belvovio.parser.internal.emf.records.PathRecord;
import com.belvovio.parser.internal.emf.records.PolyArrayRecord;
import com.belvovio.parser.internal.emf.records.PolyBezierRecord2;
import com.belvovio.parser.internal.emf.records.PolyLineToRecord;
import com.belvovio.parser.internal.emf.records.PolyPointsRecord;
import com.belvovio.parser.internal.emf.records.PolygonRecord;
import com.belvovio.parser.internal.emf.records.PolylineRecord;
import com.belvovio.parser.internal.emf.records.PolylineRecord2;
import com.belvovio.parser.internal.emf.records.PolylineRecord3;
import com.belvovio.parser.internal.emf.records.RegionRecord;
import com.belvovio.parser.internal.emf.records.SelectPaletteRecord;
import com.belvovio.parser.internal.emf.records.SelectRecord;
import com.belvovio.parser.internal.emf.records.SetBkModeRecord;
import com.belvovio.parser.internal.common.api.imaging.formats.emf.emf.records.StretchImageRecord;
import com.belvovio.parser.internal.emf.records.WorldTransformRecord;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusBitmapData;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusImageBytes;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusImageObject;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusVersionInfo;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusContainerRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusDrawImageRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusHeaderRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusNoop;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusReservedRecord;
import com.belvovio.parser.internal.core.graphics.imaging.formats.png.PngImage;
import com.belvovio.parser.internal.common.api.imaging.formats.wmf.objects.WmfBitmap;
import com.belvovio.parser.internal.runtime.DelegateBase;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.c.a.i.t.arcs.ArcPoints;
import com.belvovio.parser.internal.common.api.imaging.tools.conversion.FontConverter;
import com.belvovio.parser.internal.c.a.i.t.converters.RectangleConverter;
import com.belvovio.parser.internal.imaging.pixels.GeometryUtil;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.common.api.imaging.tools.math.RoundingUtil;
import com.belvovio.parser.internal.common.api.imaging.tools.matrices.MatrixUtil;
import com.belvovio.parser.internal.c.a.i.t.records2.ObjectRecord;
import com.belvovio.parser.internal.common.api.imaging.tools.operators.Operators;
import com.belvovio.parser.internal.common.api.imaging.tools.paths.PathConverter;
import com.belvovio.parser.internal.common.api.imaging.tools.paths.RecordIndexRemapper;
import com.belvovio.parser.internal.common.api.imaging.tools.regions.RegionConverter;
import com.belvovio.parser.internal.c.a.i.t.geometry.RectangleScaler;

public class EmfGraphicsWriter extends MetafileRecorder
{
	/**
	 * Shared by the EMF+ header and by every image object built in addPngImage.
	 */
	private final EmfPlusVersionInfo versionInfo;
	/**
	 * Built once in the constructor and kept across reset calls, so each new leading ImageRecord
	 * refers to the same context.
	 */
	private final EmfContext context;
	/**
	 * Replaced on every reset. Index 0 always holds the ImageRecord, which toEmfImage casts and
	 * addEmfPlusHeader inserts after.
	 */
	private EmfRecordList records;
	/**
	 * Filled by drawText with the converted path bounds and handed to the begin-path and end-path
	 * records. reset empties it in place because the field is final.
	 */
	private final Rectangle2 boundsRect = new Rectangle2();
	/**
	 * Handle that drawString looks up through selectAt. selectPen changes it only when the
	 * selected object is an EmfPathObject.
	 */
	private int currentPen;
	private FloatCallback callback;
	/**
	 * Id stamped as a byte into each embedded image's draw and container records. The cast wraps,
	 * so the 129th image (count 128) gets id -128.
	 */
	private int imageCount = 0;
	/**
	 * Set once an EMF+ header is in the list. It gates the footer in addEmfPlusFooter, and reset
	 * clears it.
	 */
	private boolean headerWritten = false;

	public EmfGraphicsWriter(Rectangle2 bounds, Size2 pixelSize, Size2 physicalSize)
	{
		versionInfo = new EmfPlusVersionInfo();
		{
			versionInfo.setFlags(1);
			versionInfo.setVersion(0xDBC01);
		}

		final EmfContext context = new EmfContext();
		{
			// The frame is derived from the pixel bounds, scaled by the pixel and physical sizes,
			// while the raw bounds are stored alongside it.
			context.setFrame(RectangleScaler.scale(bounds, pixelSize, physicalSize));
			context.setBounds(bounds);
			context.setPixelSize(pixelSize);
			context.setPhysicalSize(physicalSize);
			context.setHeaderSignature(1179469088);
		}

		// Must be assigned before reset runs, because reset wraps this context in the leading
		// ImageRecord.
		this.context = context;
		reset();
	}

	public FloatCallback getCallback()
	{
		return this.callback;
	}

	public void setCallback(FloatCallback value)
	{
		this.callback = value;
	}

	@Override
	public void reset()
	{
		// Base state is cleared first, then the list is rebuilt, so nothing recorded before the
		// reset survives.
		super.reset();

		records = new EmfRecordList();

		final ImageRecord imageRecord = new ImageRecord();
		{
			imageRecord.setObject(context);
		}
		// Has to be the first record: toEmfImage reads index 0, and the EMF+ header goes in at
		// index 1.
		addRecord(imageRecord);

		final EmfSetBkColorRecord bkColorRecord = new EmfSetBkColorRecord();
		{
			bkColorRecord.setValue(1);
		}
		addRecord(bkColorRecord);

		final EmfSetMiterRecord miterRecord = new EmfSetMiterRecord();
		{
			miterRecord.setMiterLimit(24);
		}
		addRecord(miterRecord);

		final EmfSetTextAlignRecord textAlignRecord = new EmfSetTextAlignRecord();
		{
			textAlignRecord.setAlign(13);
		}
		addRecord(textAlignRecord);

		// Copies an empty rectangle into the existing instance, so the final field keeps its
		// identity.
		Rectangle2.createEmpty().copyTo(boundsRect);
		// Default pen handle, used by drawString until selectPen finds an EmfPathObject.
		currentPen = -2147483635;
		// Cleared so the next drawBitmap after a reset writes a fresh EMF+ header.
		headerWritten = false;
	}

	public void selectObject(int handle)
	{
		final EmfSelectObjectRecord selectRecord = new EmfSelectObjectRecord();
		{
			selectRecord.setObjectIndex(handle);
		}
		addRecord(selectRecord);
	}

	@Override
	public void moveTo(int x, int y)
	{
		final MoveToRecord moveRecord = new MoveToRecord();
		{
			moveRecord.setPoint(new Point2(x, y));
		}
		addRecord(moveRecord);
		// Updates the base class's current point. addPolygon later seeds its bounds from that
		// point.
		setPosition(x, y);
	}

	@Override
	public void lineTo(int x, int y)
	{
		// Stores the target point in a WorldTransformRecord, then moves the current point there as
		// moveTo does.
		final WorldTransformRecord worldRecord = new WorldTransformRecord();
		{
			worldRecord.copyTransformTo(new Point2(x, y));
		}
		addRecord(worldRecord);
		setPosition(x, y);
	}

	public void addArc(Rectangle2 bounds, float startAngle, float sweepAngle)
	{
		Point2 start = new Point2();
		Point2 end = new Point2();
		Point2[] outStart = new Point2[] { start };
		Point2[] outEnd = new Point2[] { end };
		// Computes the arc's start and end points from the bounding rectangle and the angles,
		// using one-element arrays as out parameters. The results are copied back into the local
		// points.
		ArcPoints.computeEndpoints(bounds, startAngle, sweepAngle, outStart, outEnd);
		outStart[0].copyTo(start);
		outEnd[0].copyTo(end);

		final EmfArcRecord arcRecord = new EmfArcRecord();
		{
			arcRecord.writeTo(bounds);
			arcRecord.setStart(start);
			arcRecord.setEnd(end);
		}
		addRecord(arcRecord);
	}

	public void addPie(Rectangle2 bounds, float startAngle, float sweepAngle)
	{
		Point2 start = new Point2();
		Point2 end = new Point2();
		Point2[] outStart = new Point2[] { start };
		Point2[] outEnd = new Point2[] { end };
		ArcPoints.computeEndpoints(bounds, startAngle, sweepAngle, outStart, outEnd);
		outStart[0].copyTo(start);
		outEnd[0].copyTo(end);

		final EmfEllipseRecord ellipseRecord = new EmfEllipseRecord();
		{
			ellipseRecord.writeTo(bounds);
			ellipseRecord.setStart(start);
			ellipseRecord.setEnd(end);
		}
		addRecord(ellipseRecord);
		// Unlike addArc and addArcSegment, it moves the current point to the computed end point.
		setPointPosition(end);
	}

	public void setBounds(Rectangle2 bounds)
	{
		final BoundsRecord boundsRecord = new BoundsRecord();
		{
			boundsRecord.writeTo(bounds);
		}
		addRecord(boundsRecord);
	}

	public void addArcSegment(Rectangle2 bounds, float startAngle, float sweepAngle)
	{
		Point2 start = new Point2();
		Point2 end = new Point2();
		Point2[] outStart = new Point2[] { start };
		Point2[] outEnd = new Point2[] { end };
		// Same endpoint computation as addArc, but the result goes into a CombinedTransformRecord.
		ArcPoints.computeEndpoints(bounds, startAngle, sweepAngle, outStart, outEnd);
		outStart[0].copyTo(start);
		outEnd[0].copyTo(end);

		final CombinedTransformRecord transformRecord = new CombinedTransformRecord();
		{
			transformRecord.writeTo(bounds);
			transformRecord.setStart(start);
			transformRecord.setEnd(end);
		}
		addRecord(transformRecord);
	}

	public void addPolyline(Point2[] points, Rectangle2 bounds)
	{
		// A null or empty point array adds no record.
		if (points == null || points.length == 0)
		{
			return;
		}

		if (bounds.isEmpty())
		{
			// Empty bounds are replaced by the points' bounds, written into the caller's
			// rectangle, so the argument itself changes.
			GeometryUtil.getPointsBounds(points).copyTo(bounds);
		}

		// 16-bit records when the bounds fit into the short range
		if (-0x8000 <= bounds.getLeft() && bounds.getRight() <= 0x7FFF && -0x8000 <= bounds.getTop() && bounds.getBottom() <= 0x7FFF)
		{
			final PolylineRecord2 polylineRecord = new PolylineRecord2();
			{
				polylineRecord.setPoints(points);
				polylineRecord.setBounds(bounds.copy());
			}
			addRecord(polylineRecord);
		}
		else
		{
			// Chosen when any edge leaves -32768..32767, for example bounds whose right edge is
			// 40000.
			final PolygonRecord polygonRecord = new PolygonRecord();
			{
				polygonRecord.setPoints(points);
				polygonRecord.setBounds(bounds.copy());
			}
			addRecord(polygonRecord);
		}
	}

	public void addPolyPolyline(Point2[][] polylines, Rectangle2 bounds)
	{
		// Does not check the bounds, so an empty rectangle is recorded unchanged.
		if (polylines == null || polylines.length == 0)
		{
			return;
		}

		final PolylineRecord polylineRecord = new PolylineRecord();
		{
			polylineRecord.setTable(polylines);
			polylineRecord.setBounds(bounds.copy());
		}
		addRecord(polylineRecord);
	}

	public void addPolyBezier(Point2[] points, Rectangle2 bounds)
	{
		if (points == null || points.length == 0)
		{
			return;
		}

		if (bounds.isEmpty())
		{
			// Unlike addPolyline, this rebinds the local reference only, so the caller's rectangle
			// is left untouched.
			bounds = GeometryUtil.getPointsBounds(points);
		}

		// Same 16-bit range test as addPolyline. Bounds from (0,0) to (100,50) take the
		// PolyLineToRecord branch, and a left edge of -40000 takes the PolyBezierRecord2 branch.
		if (-0x8000 <= bounds.getLeft() && bounds.getRight() <= 0x7FFF && -0x8000 <= bounds.getTop() && bounds.getBottom() <= 0x7FFF)
		{
			final PolyLineToRecord lineToRecord = new PolyLineToRecord();
			{
				lineToRecord.setPoints(points);
				lineToRecord.setBounds(bounds);
			}
			addRecord(lineToRecord);
		}
		else
		{
			final PolyBezierRecord2 bezierRecord = new PolyBezierRecord2();
			{
				bezierRecord.setPoints(points);
				bezierRecord.setBounds(bounds);
			}
			addRecord(bezierRecord);
		}
	}

	/**
	 * Needs at least one point: an empty array skips the bounds loop and then fails at points[-1],
	 * and a null array fails in computeBounds.
	 */
	public void addPolygon(Point2[] points)
	{
		int left = 0;
		int top = 0;
		int right = 0;
		int bottom = 0;

		int[] outLeft = new int[] { left };
		int[] outTop = new int[] { top };
		int[] outRight = new int[] { right };
		int[] outBottom = new int[] { bottom };

		// The bounds include the current point as well as the polygon's own points.
		computeBounds(points, outLeft, outTop, outRight, outBottom);

		left = outLeft[0];
		top = outTop[0];
		right = outRight[0];
		bottom = outBottom[0];

		if (-0x8000 <= left && right <= 0x7FFF && -0x8000 <= top && bottom <= 0x7FFF)
		{
			final PolyArrayRecord arrayRecord = new PolyArrayRecord();
			{
				arrayRecord.setPoints(points);
				// Converts edges to x, y, width, height. With the current point at (0,0) and
				// points (10,20) and (50,5), the edges are 0, 0, 50, 20, giving a 50 by 20
				// rectangle.
				arrayRecord.setBounds(new Rectangle2(left, top, right - left, bottom - top));
			}
			addRecord(arrayRecord);
		}
		else
		{
			final PolylineRecord3 polylineRecord = new PolylineRecord3();
			{
				polylineRecord.setPoints(points);
				polylineRecord.setBounds(new Rectangle2(left, top, right - left, bottom - top));
			}
			addRecord(polylineRecord);
		}
		// Leaves the current point on the last vertex.
		setPointPosition(points[points.length - 1]);
	}

	@Override
	public void beginPath()
	{
		final EmfBeginPathRecord beginRecord = new EmfBeginPathRecord();
		{
			// Carries whatever bounds the last drawText stored; the rectangle is empty right after
			// a reset.
			beginRecord.setBounds(boundsRect);
		}
		addRecord(beginRecord);
	}

	@Override
	public void endPath()
	{
		final BoundsOnlyRecord boundsOnlyRecord = new BoundsOnlyRecord();
		{
			boundsOnlyRecord.setBounds(boundsRect);
		}
		addRecord(boundsOnlyRecord);
	}

	@Override
	public void drawString(String str, Point2 location, float fontSize)
	{
		final ExtendedTextRecord textRecord = new ExtendedTextRecord();
		{
			textRecord.setText(str);
			textRecord.setPen(location);
		}

		// The object at currentPen must be an EmfPathObject, otherwise this cast throws
		// ClassCastException.
		final EmfPathObject pathObject = (EmfPathObject)selectAt(currentPen);

		{
			// Writes a size of ten times fontSize into the shared pen object, rounded half-even.
			// For example, 12.25 gives 122.5 and becomes 122, while 12.75 gives 127.5 and becomes
			// 128.
			pathObject.setSize(Operators.toInt(RoundingUtil.roundHalfEven(fontSize * 10f)));
		}

		// The text is measured with a font built from the pen just resized, so the measurement
		// reflects the new size.
		final Bounds rect = FontConverter.toFont(pathObject).measureString(str);
		// The rectangle starts at the text location and takes the measured width and height
		// converted to int.
		final Rectangle2 r = new Rectangle2(location.getX(), location.getY(), Operators.floatToInt(rect.getWidth()), Operators.floatToInt(rect.getHeight()));

		final ArcRecord arcRecord = new ArcRecord();
		{
			arcRecord.setBounds(r);
			// Only the ArcRecord is added; the text record travels inside it.
			arcRecord.setBrush(textRecord);
			arcRecord.setX(1);
			arcRecord.setLeft(1f);
			arcRecord.setTop(1f);
		}
		addRecord(arcRecord);
	}

	@Override
	public void drawImage(WmfBitmap image, Rectangle2 points, Rectangle2 crop)
	{
		final StretchImageRecord imageRecord = new StretchImageRecord();
		{
			imageRecord.setBounds(points);
			imageRecord.setPalette(image);
			// points supplies the record bounds and the destination offset and extent, and crop
			// supplies the source bounds.
			imageRecord.loadOffsetAndExtent(points);
			imageRecord.loadBoundsFrom(crop);
			imageRecord.setCx(-1);
			imageRecord.setCy(0);
			imageRecord.setFlags(0xCC0020);
		}
		addRecord(imageRecord);
	}

	@Override
	public void fillPath(Region region)
	{
		final ClipRegionRecord paletteRecord = new ClipRegionRecord();
		{
			// The region is converted to a poly-polygon form before it is recorded.
			paletteRecord.setRegion(RegionConverter.toPolyPolygon(region));
			paletteRecord.setMode(5);
		}
		addRecord(paletteRecord);
	}

	@Override
	public void closeFigure()
	{
		// Same record type and mode as fillPath, but it holds an empty rectangle set and a zero
		// brush value.
		final ClipRegionRecord textRecord = new ClipRegionRecord();
		{
			textRecord.setRegion(new EmfPathObject2());
			textRecord.getRegion().setBrush(new EmfBrushObject3());
			textRecord.getRegion().getBrush().setValue(0);
			textRecord.getRegion().setRects(new Rectangle2[0]);
			textRecord.setMode(5);
		}
		addRecord(textRecord);
	}

	@Override
	public void selectPen(int value)
	{
		// The four listed handles skip the lookup and leave currentPen unchanged. Any other handle
		// replaces currentPen only when its object is an EmfPathObject.
		switch (value)
		{
		case -2147483643:
		case -2147483640:
		case -2147483630:
		case -2147483629:
		{
			break;
		}

		default:
		{
			if (Operators.is(selectAt(value), EmfPathObject.class))
			{
				this.currentPen = value;
			}
			break;
		}
		}

		// The mode record is added for every handle, including the four skipped by the switch.
		final SetBkModeRecord modeRecord = new SetBkModeRecord();
		{
			modeRecord.setMode(value);
		}
		addRecord(modeRecord);
	}

	@Override
	public void setPenStyle(Matrix value)
	{
		// A null value records a freshly built Matrix instead of skipping the record.
		if (value == null)
		{
			final EmptyPropertyRecord emptyRecord = new EmptyPropertyRecord();
			{
				emptyRecord.setMatrix(new Matrix());
			}
			addRecord(emptyRecord);
		}
		else
		{
			final EmptyPropertyRecord emptyRecord = new EmptyPropertyRecord();
			{
				emptyRecord.setMatrix(MatrixUtil.copy(value));
			}
			addRecord(emptyRecord);
		}
	}

	public void setTransform(Matrix transform, int value)
	{
		// Null or identity transforms produce no record.
		if (transform == null || MatrixUtil.isIdentity(transform))
		{
			return;
		}

		final IntValueRecord valueRecord = new IntValueRecord();
		{
			valueRecord.setMatrix(MatrixUtil.copy(transform));
			// A value of 1 becomes 3, and any other value becomes 2.
			valueRecord.setValue(value == 1 ? 3 : 2);
		}
		addRecord(valueRecord);
	}

	public void addObjectHandle(RecordBase obj, int value)
	{
		final ObjectHandleRecord handleRecord = new ObjectHandleRecord();
		{
			handleRecord.setObject(obj);
			handleRecord.setHandle(value);
		}
		addRecord(handleRecord);
	}

	public void selectWmfObject(int mode, WmfBitmap palette, int handle)
	{
		final SelectRecord selectRecord = new SelectRecord();
		{
			selectRecord.setUsage(mode);
			selectRecord.setPalette(palette);
			selectRecord.setHandle(handle);
		}
		addRecord(selectRecord);
	}

	public void selectEmfObject(EmfObjectBase obj, int value)
	{
		// An EmfBrushObject2 becomes a RegionRecord. Every other object goes to a BrushRecord
		// through an EmfFontObject conversion.
		if (Operators.is(obj, EmfBrushObject2.class))
		{
			final RegionRecord regionRecord = new RegionRecord();
			{
				regionRecord.setRegion(Operators.as(obj, EmfBrushObject2.class));
				regionRecord.setIndex(value);
			}
			addRecord(regionRecord);
		}
		else
		{
			final BrushRecord brushRecord = new BrushRecord();
			{
				brushRecord.setBrush(Operators.as(obj, EmfFontObject.class));
				brushRecord.setIndex(value);
			}
			addRecord(brushRecord);
		}
	}

	public void addPenObject(EmfPathObject pen, int value)
	{
		final FontCreateRecord fontRecord = new FontCreateRecord();
		{
			fontRecord.setPen(pen);
			fontRecord.setIndex(value);
		}
		addRecord(fontRecord);
	}

	@Override
	public void onObjectAdded(Object obj, int value)
	{
		// The checks run in order and the first match wins. An object that matches none of the
		// types adds nothing.
		if (Operators.is(obj, RecordBase.class))
		{
			addObjectHandle((RecordBase)obj, value);
		}
		else if (Operators.is(obj, ObjectRecord.class))
		{
			final ObjectRecord objectRecord = Operators.as(obj, ObjectRecord.class);

			selectWmfObject(objectRecord.getMode(), objectRecord.getBrush(), value);
		}
		else if (Operators.is(obj, EmfObjectBase.class))
		{
			selectEmfObject((EmfObjectBase)obj, value);
		}
		else if (Operators.is(obj, EmfPathObject.class))
		{
			addPenObject((EmfPathObject)obj, value);
		}
	}

	@Override
	public void selectBrush(int value)
	{
		final BrushModeRecord modeRecord = new BrushModeRecord();
		{
			modeRecord.setMode(value);
		}
		addRecord(modeRecord);
	}

	@Override
	public void selectFont(int value)
	{
		final EmfSetArcDirectionRecord directionRecord = new EmfSetArcDirectionRecord();
		{
			directionRecord.setMode(value);
		}
		addRecord(directionRecord);
	}

	@Override
	public void setTextAlign(int value)
	{
		final EmfSetBkColorRecord fillRecord = new EmfSetBkColorRecord();
		{
			fillRecord.setValue(value);
		}
		addRecord(fillRecord);
	}

	@Override
	public void setTextColor(int value)
	{
		final EmfSetLayoutRecord layoutRecord = new EmfSetLayoutRecord();
		{
			layoutRecord.setMode(value);
		}
		addRecord(layoutRecord);
	}
	
	@Override
	public void drawText(GraphicsPath path)
	{
		final RectangleF arcRecord = new RectangleF();
		final RectangleF[] outRect = new RectangleF[] { arcRecord };
		
		// Passes this writer and a one-element array, which comes back holding the path's bounds.
		PathConverter.convert(path, this, outRect);
		
		outRect[0].copyTo(arcRecord);
		// Stores the bounds as an integer rectangle for the next beginPath and endPath.
		RectangleConverter.toRectangle(arcRecord).copyTo(boundsRect);
	}

	public void finishPath()
	{
		addRecord(new EndPathRecord2());
	}

	public void resetPalette()
	{
		final SelectPaletteRecord paletteRecord = new SelectPaletteRecord();
		{
			paletteRecord.setPaletteIndex(-1);
		}
		addRecord(paletteRecord);
	}

	public void addPathRecord()
	{
		addRecord(new PathRecord());
	}

	@Override
	public int getStyle()
	{
		// Returns the current record count, which equals the index the next appended record will
		// take.
		return records.size();
	}

	public void addRecord(EmfRecord record)
	{
		records.addItem(record);
	}

	@Override
	public void applyObjectOrder()
	{
		// The footer, added only if a header exists, and the closing record are appended before
		// the base class runs its ordering step.
		addEmfPlusFooter();
		addRecord(new PolyPointsRecord());
		super.applyObjectOrder();
	}

	@Override
	public boolean drawBitmap(byte[] data, Rectangle2 points)
	{
		// The header is added only after a PNG was embedded. Non-PNG data returns false and leaves
		// the list unchanged.
		if (addPngImage(data, points))
		{
			addEmfPlusHeader();
			return true;
		}
		return false;
	}

	public EmfImage toEmfImage()
	{
		final ImageRecord imageRecord = (ImageRecord)records.get(0);
		{
			// Both counts are cast to short, so more than 32767 records wraps to a negative count.
			// The object count is the base count plus one.
			imageRecord.getObject().setRecordCount((short)records.size());
			imageRecord.getObject().setObjectCount((short)(getObjectCount() + 1));
		}

		final EmfImage image = new EmfImage();
		{
			image.setRecord((ImageRecord)records.get(0));
			image.setRecords(records);
		}
		return image;
	}

	@Override
	protected void applyOrder(int[] order)
	{
		// Remaps object indices inside the recorded list according to the order array.
		RecordIndexRemapper.remapIndices(records, order);
	}

	@Override
	protected void writeObjectIndex(int index, int mode)
	{
		final MapModeRecord mapModeRecord = new MapModeRecord();
		{
			mapModeRecord.setMode(mode);
		}
		// Inserts rather than appends, which shifts every later record up by one index.
		records.insertItem(index, mapModeRecord);
	}

	private void computeBounds(Point2[] points, int[] outLeft, int[] outTop, int[] outRight, int[] outBottom)
	{
		// Bounds start at the current point. An else-if is enough because right never falls below
		// left, so an x below left cannot also be above right; the same holds for top and bottom.
		outLeft[0] = getCurrentX();
		outTop[0] = getCurrentY();
		outRight[0] = outLeft[0];
		outBottom[0] = outTop[0];

		for (Point2 pt : points)
		{
			if (outLeft[0] > pt.getX())
			{
				outLeft[0] = pt.getX();
			}
			else if (outRight[0] < pt.getX())
			{
				outRight[0] = pt.getX();
			}

			if (outTop[0] > pt.getY())
			{
				outTop[0] = pt.getY();
			}
			else if (outBottom[0] < pt.getY())
			{
				outBottom[0] = pt.getY();
			}
		}
	}

	private void addEmfPlusHeader()
	{
		int insertIndex = 0;
		// If record 1 is already an EmfPlusListRecord, the method returns and nothing is added
		// twice. With only the ImageRecord present, the header is appended, so it still lands at
		// index 1.
		if (records.size() > 1)
		{
			if (Operators.is(records.get(1), EmfPlusListRecord.class))
			{
				return;
			}

			insertIndex = 1;
		}

		final EmfPlusHeaderRecord headerRecord = new EmfPlusHeaderRecord(new EmfPlusRecord());
		{
			// Fixed at 96 dpi on both axes, whatever the context's pixel and physical sizes are.
			headerRecord.setXDpi(96);
			headerRecord.setYDpi(96);
			headerRecord.setDualHeader(true);
			headerRecord.setVersionFlags(1);
			headerRecord.setHeaderFlags((short)1);
			headerRecord.setIsDualMode(true);
			headerRecord.setVersionInfo(versionInfo);
		}

		final EmfPlusListRecord listRecord = new EmfPlusListRecord(new EmfRecord());
		{
			listRecord.setType(0x46);
			listRecord.setSignature(726027589);
			listRecord.setEntries(new EmfPlusRecord[2]);
			listRecord.getEntries()[0] = headerRecord;
			listRecord.getEntries()[1] = new EmfPlusNoop(new EmfPlusRecord());
		}

		// After a reset the list already holds four records, so the header is inserted ahead of
		// the image list that addPngImage just appended.
		if (insertIndex != 0)
		{
			records.insertItem(1, listRecord);
		}
		else
		{
			records.addItem(listRecord);
		}

		headerWritten = true;
	}

	private void addEmfPlusFooter()
	{
		if (!headerWritten)
		{
			return;
		}

		final EmfPlusListRecord listRecord = new EmfPlusListRecord(new EmfRecord());
		{
			listRecord.setType(0x46);
			listRecord.setSignature(726027589);
			// The footer carries a single reserved entry and is always appended at the end.
			listRecord.setEntries(new EmfPlusRecord[1]);
			listRecord.getEntries()[0] = new EmfPlusReservedRecord(new EmfPlusRecord());
		}
		records.addItem(listRecord);
	}

	private boolean addPngImage(byte[] data, Rectangle2 points)
	{
		Rectangle2 bounds;

		// The bytes are decoded only to check the format and read the image size. The image and
		// the stream are closed in the finally blocks, even when the method returns false early.
		final MemoryStream stream = new MemoryStream(data);
		try
		{
			final Image image = Image.load(stream);
			try
			{
				if (!(image instanceof PngImage))
				{
					return false;
				}

				bounds = image.getBounds();
			}
			finally
			{
				image.close();
			}

		}
		finally
		{
			stream.dispose();
		}

		final EmfPlusImageBytes imageBytes = new EmfPlusImageBytes();
		{
			// The original encoded bytes are stored as given, not decoded pixels.
			imageBytes.setData(data);
		}

		final EmfPlusBitmapData bitmapData = new EmfPlusBitmapData();
		{
			bitmapData.setType(1);
			bitmapData.setBytes(imageBytes);
			bitmapData.setHeight(bounds.getHeight());
			bitmapData.setWidth(bounds.getWidth());
			// The stride is four bytes per pixel of width, for example 100 pixels gives 400.
			bitmapData.setStride(bounds.getWidth() * 4);
			bitmapData.setPixelFormat(0);
		}

		final EmfPlusImageObject imageObject = new EmfPlusImageObject();
		{
			imageObject.setType(1);
			imageObject.setImage(bitmapData);
			imageObject.setVersionInfo(versionInfo);
		}

		final EmfPlusDrawImageRecord drawRecord = new EmfPlusDrawImageRecord(new EmfPlusRecord());
		{
			drawRecord.setImage(imageObject);
			// The draw record and the container record share the same id byte, which pairs them.
			drawRecord.setId((byte)imageCount);
			drawRecord.setCount((byte)5);
		}

		final EmfPlusContainerRecord containerRecord = new EmfPlusContainerRecord(new EmfPlusRecord());
		{
			containerRecord.setFlag14(true);
			containerRecord.setAttributesId(-1);

			// points becomes the destination rectangle and the decoded image bounds become the
			// source rectangle, both as float rectangles.
			containerRecord.copyClipRegionTo(RectangleF.fromRectangle(points));
			containerRecord.copyTransformTo(RectangleF.fromRectangle(bounds));
			containerRecord.setCount(2);
			containerRecord.setId((byte)imageCount);
		}

		final EmfPlusListRecord listRecord = new EmfPlusListRecord(new EmfRecord());
		{
			listRecord.setType(0x46);
			listRecord.setSignature(726027589);
			listRecord.setEntries(new EmfPlusRecord[3]);
			listRecord.getEntries()[0] = drawRecord;
			listRecord.getEntries()[1] = containerRecord;
			listRecord.getEntries()[2] = new EmfPlusNoop(new EmfPlusRecord());
		}
		records.addItem(listRecord);
		// Incremented only after the list record is appended, so the next image gets the next id.
		++imageCount;
		return true;
	}

	/**
	 * Callback type taking a width. The writer only stores it through getCallback and setCallback.
	 */
	public static abstract class FloatCallback extends DelegateBase
	{
		public abstract void invoke(float width);
	}
}
