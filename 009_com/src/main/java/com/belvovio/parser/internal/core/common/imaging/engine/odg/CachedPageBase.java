/*
 * Represents one page of an OpenDocument drawing as a DPI-scaled image whose shapes are read on
 * demand. The reader supplies the page size at construction and the page's shapes when loadData
 * runs, and those shapes are then kept for getCachedPages. render hands this page to
 * GraphicRenderer. The subclasses shown differ only in the type of page context they accept.
 */
package com.belvovio.parser.internal.core.common.imaging.engine.odg;

import com.belvovio.parser.internal.graphics.DpiScaledImage;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.engine.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.render.GraphicRenderer;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OpenDocumentImage;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PngFilterOptions;

public abstract class CachedPageBase extends DpiScaledImage implements CachedPagesProvider
{
	private final OpenDocumentGraphicsReader source4;
	private final int pageIndex;
	private final int width;
	private final int height;
	private final OpenDocumentImage pageContext;
	/**
	 * Null until loadData gets a non-null result from readPage; isCached tests exactly this.
	 */
	private OdfNode[] cachedPages;
	/**
	 * Width and height are copied from the reader once, so they reflect the size the reader holds
	 * at construction and later changes to it are not seen.
	 */
	public CachedPageBase(OpenDocumentGraphicsReader sources, int pageIndex, OpenDocumentImage pageContext)
	{
		this.source4 = sources;
		this.pageIndex = pageIndex;
		this.width = this.source4.getWidth();
		this.height = this.source4.getHeight();
		this.pageContext = pageContext;
	}

	@Override
	public boolean isCached()
	{

		return cachedPages != null;
	}

	@Override
	public int getDepth()
	{
		throw new NotImplementedException2();
	}

	@Override
	public int getWidth()
	{
		return width;
	}

	@Override
	public int getHeight()
	{
		return height;
	}

	@Override
	public OdfNode[] getCachedPages()
	{
		return cachedPages;
	}

	@Override
	public void loadData()
	{
		if (!isCached())
		{
			// readPage runs while holding the stream container's sync root, so it does not
			// interleave with other code locking the same object. An out-of-range index yields
			// null, which leaves the page uncached, so a later call reads again.
			Object syncRoot = pageContext.getStreamContainer().getSyncRoot();
			synchronized (syncRoot)
			{
				this.cachedPages = this.source4.readPage(this.pageIndex);
			}

		}
	}

	@Override
	public void resizeCore(int width, int height, int pageNumber)
	{
		throw new NotImplementedException2();
	}

	@Override
	public void setBitsPerPixel(int bitsPerPixel)
	{
		throw new NotImplementedException2();
	}

	@Override
	protected void loadStream(Stream stream)
	{
		throw new NotImplementedException2();
	}

	@Override
	public PageSize render(ImageOptionsBase imageOptionsBase, int screenDpi, Rectangle2 clippingRectangle)
	{
		// Only render settings castable to PngFilterOptions are accepted; if the cast yields null,
		// ArgumentException2 is thrown before any rendering starts.
		PngFilterOptions pngFilterOptions = TypeHelper.CastTo(imageOptionsBase.getRenderSettings(),
				PngFilterOptions.class);

		if (pngFilterOptions == null)
		{
			throw new ArgumentException2("Options is not OdRasterizationOptions");
		}

		GraphicRenderer GraphicRenderer = new GraphicRenderer(this, screenDpi);
		return GraphicRenderer.render(pngFilterOptions, clippingRectangle);
	}
}
