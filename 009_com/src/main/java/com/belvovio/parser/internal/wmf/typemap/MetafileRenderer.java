/*
 * Plays a WMF image's records onto an EMF canvas, either drawing them or, when measuring,
 * accumulating the transformed bounds of what they touch. Records come from the image's stream
 * when the image isn't cached and has one; otherwise they come from its record list. Each pass
 * restarts the bounds, lets skipRecord decide whether a record goes to its RecordTypeMap handler,
 * and ends early once stopped is set. Checked escape payload chunks are gathered in a byte cache
 * and decoded as one embedded image, and mode decides whether such images are drawn and whether
 * drawing ends after the first.
 */
package com.belvovio.parser.internal.wmf.typemap;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.imaging.emf.EmfImageBase;
import com.belvovio.parser.internal.imaging.emf.EmfRecordList;
import com.belvovio.parser.internal.core.api.imaging.ff.wmf.WmfImage;
import com.belvovio.parser.internal.imaging.wmf.objects.BitmapRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.graphics.fileformats.wmf.objects.escaperecords.EscapeDataRecord;
import com.belvovio.parser.internal.c.a.i.tiffoptions.LegacyRasterOptions;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.imaging.engine.core.common.buffers.ByteBufferFiller;
import com.belvovio.parser.internal.core.api.imaging.toolkit.conversion.PointConverter;
import com.belvovio.parser.internal.core.engine.imaging.tools.metafile.MetafileDevice;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.emfimage.EmfRenderer;
import com.belvovio.parser.internal.c.a.i.t.emfimage.MapModeState;
import com.belvovio.parser.internal.imaging.pixels.StreamAllocator;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.api.imaging.toolkit.wmfconvert.WmfRecordReader;

/**
 * This class is responsible for rendering of WMF to EMF.
 */
public class MetafileRenderer implements RenderTarget
{
	private final WmfImage source;
	private final Rectangle3 bounds = new Rectangle3();
	private boolean first;
	private EmfRenderer canvas;
	/**
	 * Holds the payload chunks of consecutive checked escape records until they are decoded; null
	 * means no image is pending.
	 */
	private ByteBufferFiller cache = null;
	private boolean stopped = false;
	/**
	 * Mode 0 skips every escape image record. Modes 1 and 3 stop the pass after the first decoded
	 * image, and in stream passes mode 1 also keeps every other record from reaching its handler.
	 */
	private int mode;
	private boolean clipApplied;
	private boolean boundsSet;

	public MetafileRenderer(WmfImage source, EmfRenderer canvas)
	{
		this(source, canvas, 0);
	}

	public MetafileRenderer(WmfImage source, EmfRenderer canvas, int mode)
	{
		this.source = source;
		this.canvas = canvas;
		this.mode = mode;
	}

	public Rectangle2 getBounds()
	{
		// Each component is rounded up on its own, so a width of 10.2 becomes 11 whatever X is.
		return new Rectangle2(
				TypeHelper.ToFloatHelper(MathHelper.ceiling(this.bounds.getX())),
				TypeHelper.ToFloatHelper(MathHelper.ceiling(this.bounds.getY())),
				TypeHelper.ToFloatHelper(MathHelper.ceiling(this.bounds.getWidth())),
				TypeHelper.ToFloatHelper(MathHelper.ceiling(this.bounds.getHeight())));
	}

	public final boolean isClipApplied()
	{
		return this.clipApplied;
	}

	@Override
	public final void setClipApplied(boolean value)
	{
		this.clipApplied = value;
	}

	public final boolean isBoundsSet()
	{
		return this.boundsSet;
	}

	@Override
	public final void setBoundsSet(boolean value)
	{
		this.boundsSet = value;
	}

	@Override
	public EmfRenderer getCanvas()
	{
		return this.canvas;
	}

	/**
	 * Renders image to specified EMF(+) context.
	 */
	public void render()
	{
		// The window origin comes from the logical bounds and both extents from the pixel size;
		// map mode is 8 for anisotropic images and 1 otherwise.
		MapModeState mapModeState = this.canvas.getState();

		MetafileDevice state = this.source.getWmfRecords().getDevice();

		mapModeState.setWindowOrigin(PointConverter.toIntPoint(state.getLogicalBounds().getLocation()));
		Size2 size = state.getPixelSize();
		mapModeState.setWindowExtent(new ElementInfo(size.getWidth(), size.getHeight()));
		mapModeState.setViewportExtent(new ElementInfo(size.getWidth(), size.getHeight()));
		mapModeState.setMapMode(this.source.getWmfRecords().isAnisotropic() ? 8 : 1);
		// Cleared so that a stop left by an earlier pass doesn't end this pass at once.
		this.stopped = false;
		if (!this.source.isCached() && this.source.getStreamContainer() != null)
		{
			this.processStream(this.source.getStreamContainer(), false);
		}
		else
		{
			this.processRecords(this.source.getRecords(), false);
		}
	}

	/**
	 * Renders image to specified EMF(+) context and gets its bounds.
	 *
	 * @return Bounds of rendered image.
	 */
	public Rectangle2 renderAndGetBounds()
	{
		// Unlike render, this path neither resets stopped nor sets up the map mode state before
		// measuring.
		if (!this.source.isCached() && this.source.getStreamContainer() != null)
		{
			this.processStream(this.source.getStreamContainer(), true);
		}
		else
		{
			this.processRecords(this.source.getRecords(), true);
		}
		return this.getBounds();
	}

	@Override
	public void addPoint(Point2 point)
	{
		// Points are measured in canvas space, after the current context transform is applied.
		this.expandBounds(this.canvas.getContextState().getTransform().transformPoint(new FloatPoint(point.getX(), point.getY())));
	}

	@Override
	public final void addRectangle(Rectangle2 rectangle)
	{
		FloatPoint[] points = new FloatPoint[]
			{
					new FloatPoint(rectangle.getLeft(), rectangle.getTop()),
					new FloatPoint(rectangle.getRight(), rectangle.getTop()),
					new FloatPoint(rectangle.getRight(), rectangle.getBottom()),
					new FloatPoint(rectangle.getLeft(), rectangle.getBottom())
			};
		// All four corners are transformed, so a rotated rectangle still yields its full enclosing
		// box.
		this.canvas.getContextState().getTransform().transformPoints(points);
		for (FloatPoint p: points)
		{
			this.expandBounds(p);
		}
	}

	private void expandBounds(FloatPoint p)
	{
		// The first point of a pass seeds a zero-size box at its own position.
		if (this.first)
		{
			this.bounds.setX(p.getX());
			this.bounds.setY(p.getY());
			this.bounds.setWidth(0);
			this.bounds.setHeight(0);

			this.first = false;

			return;
		}

		// Growing to the left moves X and widens by the gap, so the right edge stays put. A box
		// spanning X 10 to 15 that gets point X 4 ends with X 4 and width 11; a later point X 20
		// then sets the width to 20 - 4 = 16.
		if (p.getX() < this.bounds.getMinX())
		{
			this.bounds.setWidth(this.bounds.getWidth() + (this.bounds.getMinX() - p.getX()));
			this.bounds.setX(p.getX());
		}

		if (p.getY() < this.bounds.getMinY())
		{
			this.bounds.setHeight(this.bounds.getHeight() + (this.bounds.getMinY() - p.getY()));
			this.bounds.setY(p.getY());
		}

		if (p.getX() > this.bounds.getMaxX())
		{
			this.bounds.setWidth(p.getX() - this.bounds.getX());
		}

		if (p.getY() > this.bounds.getMaxY())
		{
			this.bounds.setHeight(p.getY() - this.bounds.getY());
		}
	}

	private void processRecords(EmfRecordList records, boolean measure)
	{
		this.first = true;
		for (WmfRecord record: (Iterable<WmfRecord>) records)
		{
			// While measuring, once clipApplied and boundsSet are both true, only palette and font
			// records still reach their handlers.
			if (measure && this.clipApplied && this.boundsSet)
			{
				// Stop measure image:
				if (!TypeHelper.IsInstance(
						record,
						WmfPaletteRecord.class)
						&& !TypeHelper.IsInstance(record, WmfFontRecord.class))
				{
					continue;
				}
			}

			if (this.skipRecord(record, measure))
			{
				continue;
			}

			RecordTypeMap.getHandler(record).process(record, measure, this);

			if (this.stopped)
			{
				break;
			}
		}
	}

	private void processStream(OffsetStream baseStream, boolean measure)
	{
		this.first = true;
		// Holding the stream's sync root keeps other code that locks the same root from reading
		// the stream during the pass.
		synchronized (baseStream.getSyncRoot())
		{
			WmfRecordReader reader = new WmfRecordReader(baseStream.getBaseStream());
			try
			{
				reader.begin();
				while (!reader.isEnd())
				{
					WmfRecord record = reader.readRecord();

					if (record == null)
					{
						continue;
					}

					if (measure && this.clipApplied && this.boundsSet)
					{
						// Stop measure image:
						if (!TypeHelper.IsInstance(
								record,
								WmfPaletteRecord.class)
								&& !TypeHelper.IsInstance(record, WmfFontRecord.class))
						{
							continue;
						}
					}

					if (this.skipRecord(record, measure))
					{
						continue;
					}

					// This test comes after skipRecord, so in mode 1 escape chunks are still
					// gathered and drawn while every other record is dropped.
					if (this.mode == 1)
					{
						continue;
					}

					RecordTypeMap.getHandler(record).process(record, measure, this);

					if (this.stopped)
					{
						break;
					}
				}
				reader.finish();
			}
			finally
			{
				reader.close();
			}
		}
	}

	/**
	 * Returns true for every record whose bitmap data is an EscapeDataRecord, because such data is
	 * handled here and not by a handler. Any other record returns false, but a pending cache is
	 * decoded first so that its image is drawn before that record.
	 */
	private boolean skipRecord(WmfRecord record, boolean measure)
	{
		boolean skip = true;

		EscapeDataRecord enhancedRecord = null;
		BitmapRecord bitmapRecord = TypeHelper.CastTo(record, BitmapRecord.class);
		if (bitmapRecord != null)
		{
			enhancedRecord = TypeHelper.CastTo(bitmapRecord.getData(), EscapeDataRecord.class);
		}

		if (enhancedRecord != null)
		{
			// On measure phase skip all enhanced metafile records:
			if (measure)
			{
				return true;
			}

			// Skip unchecked records, or all of them in mode 0:
			if (!enhancedRecord.getChecked() || this.mode == 0)
			{
				return true;
			}

			// Process emf+ record:
			if (this.cache == null)
			{
				// The cache is sized from the capacity field of the first chunk in a run.
				this.cache = new ByteBufferFiller(enhancedRecord.getCapacity());
			}

			// When append returns true, the gathered bytes are decoded and the cache is dropped.
			if (this.cache.append(enhancedRecord.getBytes()))
			{
				this.flushCache();
			}
		}
		else
		{
			if (this.cache != null)
			{
				this.flushCache();
				skip = false;
			}
			else
			{
				skip = false;
			}
		}
		return skip;
	}

	private void clearCache()
	{
		this.cache = null;
	}

	private void flushCache()
	{
		this.decodeCache();
		// This runs even after a failed decode, because decodeCache catches runtime errors, so a
		// run that fails to decode is discarded.
		this.clearCache();
	}

	private void decodeCache()
	{
		try
		{
			byte[] bytes = this.cache.getData();

			OffsetStream stream =
					StreamAllocator.allocateDefault(bytes.length);
			try
			{
				stream.write(bytes, 0, bytes.length);
				stream.setPosition(0L);

				EmfImageBase image
						= (EmfImageBase) Image2.openSource(
						stream.getBaseStream());
				try
				{
					LegacyRasterOptions options = (LegacyRasterOptions) image.fromArgs(new Object[]
						{
								Color2.getNamedColorC(),
								image.getSize().getWidth(),
								image.getSize().getHeight()
						});

					this.canvas.drawImage(image.createRasterizer(options).getImage());
					// Modes 1 and 3 end the current pass after one drawn image.
					this.stopped = this.mode == 3
							|| this.mode == 1;
				}
				finally
				{
					image.close();
				}
			}
			finally
			{
				stream.close();
			}
		}
		catch (RuntimeException e)
		{
			// A broken embedded image is only logged, so the remaining records still render.
			DebugLog.logObject(e);
		}
	}
}
