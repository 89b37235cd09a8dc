/*
 * Represents an SVG document as an image whose drawing is delegated to an SvgDataLoader held in
 * dataLoader. Loading parses the whole stream text into an element tree through readDocument and
 * wraps it in a loader; the other constructors build a minimal svg tree or accept a ready loader.
 * Export runs either through rasterizeToStream and SvgExporter, or through exportSvg, which
 * serializes pages built from any raster image. loadData settles the canvas size, and disposal
 * drops the loader, after which the methods guarded by checkLoader throw.
 */
package com.belvovio.parser.internal.imaging.formats.svg;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.DpiScaledImage;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.Jpeg2000Exception;
import com.belvovio.parser.internal.components.api.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.api.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.components.api.imaging.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.components.api.imaging.core.Exceptions.NullReferenceException2;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.components.api.imaging.core.rendering.SvgFrameRenderer;
import com.belvovio.parser.internal.components.api.imaging.core.rendering.SvgPageBuilder;
import com.belvovio.parser.internal.components.api.imaging.core.streams.SyncRootProvider;
import com.belvovio.parser.internal.components.api.imaging.core.streams.WrappedStream;
import com.belvovio.parser.internal.components.api.imaging.core.streamutil.StreamHelper;
import com.belvovio.parser.internal.svg.element.SvgElement;
import com.belvovio.parser.internal.svg.element.SvgElementState;
import com.belvovio.parser.internal.c.a.i.t.svgexport.SvgExporter;
import com.belvovio.parser.internal.components.api.imaging.core.svgloading.SvgDataLoader;
import com.belvovio.parser.internal.core.api.impl.tools.processing.SvgParser;
import com.belvovio.parser.internal.core.api.impl.tools.processing.SvgSerializer;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.FileStream;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.components.api.imaging.runtime.io.StreamReader;
import com.belvovio.parser.internal.c.a.i.tiffoptions.MarginOptions;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettings;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PdfImageOptions;
import com.belvovio.parser.internal.c.a.i.tiffoptions.SvgOptions;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TextOptions2;

public final class SvgImage extends DpiScaledImage
{
	/**
	 * These are the sizes getWidth and getHeight report. The constructors set them, and each
	 * resize replaces them with what the loader reports.
	 */
	private int height;
	private int width;
	private SvgDataLoader dataLoader;
	/**
	 * Set by loadData once the canvas size is settled, so later loadData calls do nothing.
	 */
	private boolean cached = false;

	
	public static  SvgImage load(Stream stream) {
		return new SvgImage(stream);
	}
	
	/**
	 * Parses the stream into an element tree and takes its size from the loader. The registry
	 * release in finally runs even when parsing throws, but it is skipped for streams that provide
	 * their own sync root.
	 */
	private SvgImage(Stream stream) {
		super();
		{
			if (stream == null)
				throw new ArgumentNullException2("stream");
			OffsetStream corruptStream = new OffsetStream(stream);
			SvgDataLoader svgDataLoader;
			try
			{
				SvgElementState svgState = SvgImage.readDocument(corruptStream);
				svgDataLoader = new SvgDataLoader(svgState, null);
			}
			finally
			{
				if (!(stream instanceof SyncRootProvider))
					SynchronizedStreamRegistry.releaseStream(corruptStream);
			}

			initFromLoader(svgDataLoader, svgDataLoader.getWidth(), svgDataLoader.getHeight());
		}
	}
	
	/**
	 * Builds a blank document: a root element whose single child, inserted at index 0, is an svg
	 * element carrying the width and height as Integer attributes. Unlike the other constructors,
	 * it sets the fields directly instead of calling initFromLoader.
	 */
	public SvgImage(SvgOptions options, int width, int height) {
		super();

		this.width = width;
		this.height = height;
		SvgElementState svgElementState = new SvgElementState();
		svgElementState.setElement(new SvgElement());
		svgElementState.getElement().name = "root";

		{
			SvgElement element = new SvgElement();
			{
				element.name = "svg";
				element.setAttributes(new Hashtable2());
				element.getAttributes().add("width", Integer.valueOf(width));
				element.getAttributes().add("height", Integer.valueOf(height));
			}
			svgElementState.getElement().children.add(Integer.valueOf(0), element);
		}
		dataLoader = new SvgDataLoader(svgElementState, null);
	}
	
	private SvgImage(int width, int height, FrameSettings loader) {
		super();
		initFromLoader(loader, width, height);
	}
	
	public static SvgImage fromLoader(int width, int height, FrameSettings loader) {
		return new SvgImage(width, height, loader);
	}
	
	/**
	 * Prefers the image's canvas size and falls back to the loader's default, which covers an
	 * image whose loadData has not yet set one.
	 */
	public static void rasterizeToStream(Stream stream, SvgImage image, SvgOptions options, Rectangle2 rectangle)
	{
		SvgSerializer.initialize();
		SvgExporter exporter = new SvgExporter(stream, options.getStyles());
		exporter.export(image.getCanvasSize() != null ? image.getCanvasSize() : image.dataLoader.getDefaultCanvasSize(), 
				options.isIgnoreAspect(), image, options.getRenderSettings());
	}
	
	/**
	 * Accepts only MarginOptions render settings with positive page width and height, so a page of
	 * 0 by 600 is rejected. The pages are serialized to text, encoded with the default encoding
	 * and written in one call. The page builder is closed in finally even when serialization
	 * fails.
	 */
	public static void exportSvg(Stream stream, RasterImage2 rasterImage, SvgOptions exportOptions, Rectangle2 rc)
	{
		MarginOptions requestOptions = TypeHelper.safeCast(exportOptions.getRenderSettings(), MarginOptions.class);
		if (requestOptions == null)
			throw new ArgumentException2("VectorRasterizationOptions is not SvgRasterizationOptions");

		if (requestOptions.getPageHeight() <= 0 || requestOptions.getPageWidth() <= 0)
			throw new ArgumentException2("Page size incorrect.");

		SvgPageBuilder svgPageBuilder = new SvgPageBuilder(rasterImage, 1);
		try
		{
			String buffer = SvgSerializer.serialize(svgPageBuilder.buildPages(requestOptions, rc), false,
					exportOptions.getStyles(), exportOptions.isIgnoreAspect());
            byte[] bytes = EncodingProvider.getDefault().getBytes(buffer);
			stream.write(bytes, 0, bytes.length);
		}
		finally
		{
			svgPageBuilder.close();
		}
	}
	
	// Returns null when the SVG text cannot be parsed.
	public static SvgElementState readDocument(OffsetStream psdStream)
	{
		// Both the wrapper and its base stream are rewound, and the buffer is sized from the base
		// stream's full length, so the whole underlying stream is read from byte 0.
		psdStream.rewind();
		psdStream.getBaseStream().setPosition(0);
			
		byte[] svgStream = new byte[(int)psdStream.getBaseStream().getLength()];
		psdStream.getBaseStream().read(svgStream, 0, svgStream.length);
		MemoryStream copiedStream = new MemoryStream(svgStream);
		try
		{
			StreamReader reader = new StreamReader(copiedStream, EncodingProvider.getDefault());
			try
			{
				String svg = reader.readToEnd();
				SvgElementState svgElementState;
				try
				{
					svgElementState = SvgParser.parse(svg);
				}
				catch (RuntimeException exParsing)
				{
					return null;
				}
				svgElementState.setName(getDocumentName(psdStream.getBaseStream()));
				return svgElementState;
			}
			finally
			{
				reader.close();
			}
		}
		finally
		{
			copiedStream.dispose();
		}
	}
	
	/**
	 * Follows getInnerStream links until a FileStream turns up and returns its name; a wrapper
	 * around a wrapper around a file stream therefore yields the file's name. A chain ending in
	 * any other stream yields the empty string.
	 */
	private static String getDocumentName(Stream stream)
	{
		do
		{
			FileStream file = TypeHelper.safeCast(stream, FileStream.class);
			if (file != null)
				return file.getName();

			WrappedStream wrapped = TypeHelper.safeCast(stream, WrappedStream.class);
			if (wrapped == null)
				break;

			stream = wrapped.getInnerStream();
		}
		while (true);

		return StringHelper.Empty;
	}
	
	@Override
	public boolean isCached()
	{
		return	cached;
	}
	
	@Override
	public int getDepth()
	{
		throw new NotImplementedException2();
	}
	
	@Override
	public int getHeight()
	{
		return height;
	}
	
	@Override
	public int getWidth()
	{
		return	width;
	}
	
	@Override
	public long getMemoryUsage()
	{
		// Returns a fixed 16384 whatever the width and height.
		return	16L*1024L;
	}

	public Image2 getRasterizedImage()
	{
		return dataLoader == null ? null : dataLoader.getRasterizedImage();
	}

	private void checkLoader()
	{
		if (dataLoader == null)
			throw new NullReferenceException2("svgDataLoader");
	}
	
	/**
	 * Before loadData the loader's canvas size can be null. After disposal there is no loader, so
	 * a page size is built from the stored width and height.
	 */
	public PageSize getCanvasSize()
	{
		return dataLoader != null ? dataLoader.getCanvasSize() : new PageSize(width, height);
	}

	public final SvgDataLoader getDataLoader()
	{
		return dataLoader;
	}
	
	@Override
	public ImageOptionsBase fromArgs(Object[] args)
	{
		// Expects exactly three arguments: a Color2, then horizontal and vertical margins
		// convertible to int, such as {color, 10, 20}. Any other count, or any failed conversion,
		// falls back to the base implementation instead of throwing.
		if (args.length != 3)
			return super.fromArgs(args);
		Color2 color = new Color2();
		try
		{
			TypeHelper.cast(args[0], Color2.class).copyTo(color);
		}
		catch (RuntimeException exColor)
		{
			return super.fromArgs(args);
		}
		int horizontalMargin;
		try
		{
			horizontalMargin = ValueConverter.toInt32(args[1]);
		}
		catch (RuntimeException exHorizontal)
		{
			return super.fromArgs(args);
		}
		int verticalMargin;
		try
		{
			verticalMargin = ValueConverter.toInt32(args[2]);
		}
		catch (RuntimeException exVertical)
		{
			return super.fromArgs(args);
		}
		MarginOptions loadOptions = new MarginOptions();
		loadOptions.setBackgroundColor(color);
		loadOptions.setHorizontalMargin(horizontalMargin);
		loadOptions.setVerticalMargin(verticalMargin);
		return loadOptions;
	}
	
	@Override
	public void loadData()
	{
		// Throws once the image is disposed. The first successful call fills in a default canvas
		// size if none is set and marks the image cached, so repeat calls skip the work.
		throwIfDisposed();
		if (!cached)
		{
			checkLoader();
			if (dataLoader.getCanvasSize() == null)
				dataLoader.setCanvasSize(dataLoader.getDefaultCanvasSize());
			cached = true;
		}
	}
	
	@Override
	protected Image2 resolveImage(ImageOptionsBase options, Rectangle2 bounds)
	{
		// There are three cases. Options that cannot render SVG directly, with bounds of positive
		// area, return this image unchanged. Such options with empty bounds get the loader's
		// rasterized image. Directly renderable options get this image. Render settings go to the
		// loader under this image's lock whenever the chosen image equals the rasterized one,
		// including the empty-bounds case when the rasterized image is null.
		boolean isDirect = isDirectlyRenderable(options);
		if (!isDirect && bounds.hasPositiveArea())
			return this;
		Image2 image = !isDirect ? getRasterizedImage() : this;
		if (image == getRasterizedImage())
		{
			synchronized(this)
			{
				setLoadOptions(options.getRenderSettings());
			}
		}
		return image;
	}
	
	@Override
	protected synchronized void rasterizeTo(Stream stream)
	{
		Stream destStream = stream;
		String fileName = StringHelper.Empty;
		try
		{
			// When the base image has a source, output goes first to a temporary file, which is
			// then copied from its start into the caller's stream. Otherwise it is written
			// straight into the caller's stream.
			boolean isTemporary = source != null;
			if (isTemporary)
			{
				fileName = DefaultProvider.getTempFileName();
				destStream = new FileStream(fileName, 2);
			}

			MarginOptions loadOptions = new MarginOptions();
			try
			{
				loadOptions.setPageSize(Size2.toSizeF(getSize()));

				SvgOptions options = new SvgOptions();
				options.setRenderSettings(loadOptions);

				rasterizeToStream(destStream, this, options, getBounds());

				if (isTemporary)
				{
					destStream.setPosition(0);
					StreamHelper.copyToStream(destStream, stream, "image.svg");
				}
			}
			finally {
				loadOptions.close();
			}
		}
		finally
		{
			// Cleanup runs only for the temporary file, so the caller's stream is not closed here.
			// Errors while closing or deleting it are swallowed so they cannot replace an earlier
			// exception.
			try
			{
				if (destStream != stream)
				{
					StreamHelper.closeStream(destStream);
					destStream.dispose();
					FileHelper.delete(fileName);
				}
			}
			catch (Throwable ignored) {}
		}
	}
	
	@Override
	public void resizeCore(int targetWidth, int targetHeight, int bitsPerPixel) 
	{
		// The loader receives both the target and the current sizes and decides the result. The
		// fields are then read back from it, so the final size can differ from the target. The
		// bits-per-pixel argument is not passed on.
		dataLoader.resize(targetWidth, targetHeight, width, height);
		width = dataLoader.getWidth();
		height = dataLoader.getHeight();
	}

	@Override
	public void setBitsPerPixel(int bitsPerPixel)
	{
		throw new NotImplementedException2();
	}

	/**
	 * Stores the given size and accepts only an SvgDataLoader, throwing for any other
	 * FrameSettings.
	 */
	private void initFromLoader(FrameSettings loader, int width, int height)
	{
		this.width = width;
		this.height = height;
		dataLoader = TypeHelper.safeCast(loader, SvgDataLoader.class);
		if (dataLoader == null)
			throw new Jpeg2000Exception("Can't initialize SVG image with data loader other than SvgDataLoader");
	}
	
	/**
	 * Needs a live loader; checkLoader throws after disposal.
	 */
	public synchronized void setLoadOptions(PageSettings loadOptions)
	{
		checkLoader();
		dataLoader.applyLoadOptions(loadOptions);
	}
	
	@Override
	public void setTag(Object value)
	{
		// The tag is set on the rasterized image too, when one exists, so both carry the same tag.
		Image2 image = getRasterizedImage();
		if (image != null)
			image.setTag(value);
		super.setTag(value);
	}
	
	@Override
	protected void onDisposed()
	{
		// Disposes the loader's rasterized image if it is Disposable, then drops the loader.
		// Afterwards getRasterizedImage returns null and checkLoader throws.
		if (dataLoader != null)
		{
			Disposable disposableLoader = TypeHelper.safeCast(dataLoader.getRasterizedImage(), Disposable.class);
			if (disposableLoader != null)
			{
				disposableLoader.dispose();
			}
			dataLoader = null;
		}
		super.onDisposed();
	}
	
	private static boolean isDirectlyRenderable(ImageOptionsBase exportOptions)
	{
		// Direct rendering covers the PDF, SVG and text option types, and any options that report
		// support for either of the two capability flags checked here. All other options go
		// through the rasterized image in resolveImage.
		return exportOptions instanceof PdfImageOptions ||
				exportOptions instanceof SvgOptions ||
				exportOptions instanceof TextOptions2 ||
				exportOptions.isSupported(4096L) ||
				exportOptions.isSupported(32768L);
	}
	
	@Override
	public PageSize render(ImageOptionsBase options, int streamType, Rectangle2 bounds)
	{
		// The renderer is closed in finally even when rendering throws.
		SvgFrameRenderer renderer = new SvgFrameRenderer(this, streamType);
		try
		{
			PageSettings pageRequest = options.getRenderSettings();
			return renderer.render(pageRequest, bounds);
		}
		finally
		{
			renderer.close();
		}
	}	

}
