/*
 * Holds one shape's display settings, copied from ShapeProperties when it is built, together with
 * a shared map of DrawingKey to Drawing, mutable bounds, a parent and a render cache. draw sends
 * the work through ImageDrawer.drawCached and then the context's drawer, keeping or dropping the
 * render cache around that call. render wraps a painter call in a pushed region. The static
 * helpers look up a usable Drawing in a legend's map, either falling back to a new Drawing built
 * from a CachedImage or returning null.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.exceptions.CriticalException;
import com.belvovio.parser.internal.c.a.s.internal.dt.LruCache;
import com.belvovio.parser.internal.chart.render.internal.errors.DrawingAbortedException;
import com.belvovio.parser.internal.chart.render.internal.errors.ErrorHandler;
import com.belvovio.parser.internal.chart.render.internal.graphics.Point;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.chart.render.internal.images.Drawing;
import com.belvovio.parser.internal.chart.render.internal.images.DrawingKey;
import com.belvovio.parser.internal.chart.render.internal.regions.RenderRegion;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil;

class Legend
{
	public final Shape3 getShape()
	{
		return shape;
	}
	/**
	 * Scans the drawing map in its iteration order and returns the key of the first on-demand
	 * drawing whose location equals point, or null if none does. The finally block disposes the
	 * iterator when it is Disposable, even on the early return.
	 */
	public final DrawingKey findMatchingKey(Point point)
	{
		Iterator iterator = this.getDrawingMap().getEntries().iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair entry = (KeyValuePair)iterator.next();
				if (((Drawing)entry.getValue()).getDrawsOnDemand()
					&& ObjectUtil.areEqual(point, ((Drawing)entry.getValue()).getLocation()))
				{
					return (DrawingKey)entry.getKey();
				}
			}
		}
		finally
		{
			if (TypeHelper.isAssignable(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}

		return null;
	}

	public final boolean isEnabled()
	{
		return enabled;
	}
	public final boolean isInitialized()
	{
		// Returns the rotated flag copied from ShapeProperties.
		return rotated;
	}
	public final boolean isFlipped()
	{
		return flipped;
	}
	public final boolean isPrintable()
	{
		return printable;
	}

	/**
	 * Primitive settings are copied once, so later edits to properties are not seen here. layout
	 * is kept by reference. A null properties throws NullPointerException.
	 */
	public Legend(Shape3 shape, LruCache<DrawingKey, Drawing> drawingMap, ShapeProperties properties)
	{
		this.shape = shape;
		this.drawingMap = drawingMap;
		this.enabled = properties.enabled;
		this.layout = properties.layout;
		this.lineWidth = properties.lineWidth;
		this.rotated = properties.rotated;
		this.flipped = properties.flipped;
		// Keeps only the low 8 bits, so alpha lies in 0 to 255: for example -1 becomes 255 and 300
		// becomes 44.
		this.alpha = (properties.alpha & 255);
		this.rotation = properties.rotation;
		this.zOrder = properties.zOrder;
		this.hidden = properties.hidden;
		this.printable = properties.printable;
	}
	private final Shape3 shape;
	private final LruCache<DrawingKey, Drawing> drawingMap;
	private final boolean enabled;
	private final LayoutSettings layout;

	public final float getLineWidth()
	{
		return lineWidth;
	}
	private final float lineWidth;
	private final boolean rotated;
	private final boolean flipped;
	private final int alpha;

	public final int getAlpha()
	{
		return alpha;
	}

	public final float getRotation()
	{
		return rotation;
	}
	private final float rotation;

	public final ShapeParent getParent()
	{
		return parent;
	}
	public final void setParent(ShapeParent value)
	{
		parent = value;
	}
	private ShapeParent parent;

	public final int getZOrder()
	{
		return zOrder;
	}
	private final int zOrder;
	public final boolean isHidden()
	{
		return hidden;
	}
	private final boolean hidden;
	private final boolean printable;
	public final LruCache<DrawingKey, Drawing> getDrawingMap()
	{
		return drawingMap;
	}

	public final RectangleF getBounds()
	{
		return this.bounds.copy();
	}
	/**
	 * Both accessors pass the rectangle through copy() instead of handing out or storing the
	 * caller's reference. A null value throws NullPointerException at that call.
	 */
	public final void setBounds(RectangleF value)
	{
		this.bounds = value.copy();
	}
	private RectangleF bounds = new RectangleF();

	public final RenderCache getCache()
	{
		return cache;
	}
	public final void setCache(RenderCache value)
	{
		cache = value;
	}
	private RenderCache cache;

	/**
	 * drawCached runs first and reports through controlBounds[0] whether its result may be kept.
	 * That result is stored only when no cache exists yet. The context's drawer then draws, and
	 * afterwards a cache that is invalid for this context is dropped.
	 */
	public void draw(RenderContext parent, ShapeContext context, RenderOptions options)
	{
		try
		{
			boolean[] controlBounds = new boolean[] { false };
			RenderCache rt =
				ImageDrawer.drawCached(
				context,
				this,
				parent,
				controlBounds);

			if (controlBounds[0] && this.getCache() == null)
			{
				this.setCache(rt);
			}

			context.getDrawer().draw(parent, this, options);

			// This check runs after drawing, so a cache just kept is still cleared when it does
			// not fit the context, and the next draw starts without it.
			if (this.getCache() != null && this.getCache().isInvalidFor(context))
			{
				this.setCache(null);
			}
		}
		catch (DrawingAbortedException ex)
		{
			// When the parent is a ThumbnailContext, an abort is wrapped in
			// ReaderOperationException; any other abort propagates unchanged. These catches, and
			// the one for CriticalException, come before the RuntimeException catch so that those
			// types are not routed to ErrorHandler.
			if (TypeHelper.isInstanceOf(
				parent,
				ThumbnailContext.class))
			{
				throw new ReaderOperationException("Thumbnail drawing aborted.", ex);
			}
			throw ex;
		}
		catch (CriticalException ex)
		{
			throw ex;
		}
		catch (RuntimeException ex)
		{
			// Any other runtime exception is passed to ErrorHandler.handle rather than rethrown
			// from this method.
			ErrorHandler.handle(ex);
		}
	}
	public boolean render(RenderContext chartData, SolidFillStyle style, RenderRegion target)
	{
		// The region is pushed before painting and popped in finally, so pushes and pops stay
		// paired even when paint throws. The painter's result is returned as is.
		chartData.pushRegion(target);
		try
		{
			return style.painter.paint(chartData, this);
		}
		finally
		{
			chartData.popRegion();
		}
	}
	public void process(DrawingLayer mt, FillPortion type, SolidFillStyle style)
	{
	}

	/**
	 * Returns the mapped drawing for key only if it is loaded or draws on demand. Otherwise, or
	 * when legend is null, it builds a new Drawing from the provider's format and binary data and
	 * does not add it to the map.
	 */
	static Drawing findDrawing(Legend legend, DrawingKey key, CachedImage provider)
	{
		Drawing drawing = null;
		if (legend != null)
		{
			// tryGetValue reports its result through this one-element array, which starts out
			// null.
			Drawing[] tempVar = new Drawing[] { drawing };
			legend.getDrawingMap().tryGetValue(key, tempVar);
			drawing = tempVar[0];
		}

		if (drawing != null &&
			(drawing.isLoaded() || drawing.getDrawsOnDemand()))
		{
			return drawing;
		}

		drawing = new Drawing(provider.getFormat(), provider.getBinaryData());
		return drawing;
	}
	/**
	 * Uses the same lookup and the same usability test as findDrawing, but returns null instead of
	 * building a fallback, so provider is never used.
	 */
	static Drawing findDrawingOrNull(Legend legend, DrawingKey key, CachedImage provider)
	{
		Drawing drawing = null;
		if (legend != null)
		{
			Drawing[] tempVar = new Drawing[] { drawing };
			legend.getDrawingMap().tryGetValue(key, tempVar);
			drawing = tempVar[0];
		}

		if (drawing != null &&
			(drawing.isLoaded() || drawing.getDrawsOnDemand()))
		{
			return drawing;
		}

		return null;
	}
}
