/*
 * Loads an embedded picture's bytes into an Embedding. The picture comes either from the archive
 * entry named by xlink:href, or from base64 text inside the node when loext:mime-type contains
 * "image". The bytes are opened as a raster image, then kept as they are for some memory-usage
 * values and converted to BMP for the rest. Any failure is logged and leaves the data null.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.shaded.imaging.graphics.toolkit.conversion.ImageConverter;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.opendocument.objects.graphic.Embedding;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class ImageLoader extends ShapeLoader
{
	@Override
	protected void processContent(OpenDocumentGraphicsReader reader, OdfNode entity,
			XmlNode description)
	{
		if ( !(entity instanceof Embedding) )
		{
			return;
		}

		if ( description == null )
		{
			return;
		}

		Embedding imageObject = (Embedding)entity;
		String source = ShapeGeometryParser.getAttribute(description.getProperties(), "xlink:href");
		byte[] byteArray = null;
		// An href takes priority, and inline base64 is decoded only when there is no href. With
		// neither, the method returns before any stream is opened.
		if ( !StringHelper.isNullOrEmpty(source) )
		{
			imageObject.setSource(source);
		}
		else if ( StringHelper.containsString(ShapeGeometryParser.getAttribute(description.getProperties(), "loext:mime-type"), "image") )
		{
			byteArray = ValueConverter.fromBase64String(description.getContent().getText());
		}

		if ( StringHelper.isNullOrEmpty(source) && byteArray == null )
		{
			return;
		}

		// loadFailed turns false only after every stream is closed. The outer finally therefore
		// clears the data whenever anything threw, including a failure during dispose after
		// setData already ran.
		boolean loadFailed = true;
		try
		{
			MemoryStream memoryStream = null;

			try
			{
				if ( byteArray != null )
				{
					memoryStream = new MemoryStream(byteArray);
				}
				else
				{
					memoryStream  = reader.openEntry(imageObject.getSource());
				}
				
				RenderState renderState = new RenderState();
				renderState.setFlagged(true);
				RasterImage2 image = null;
				try
				{
					image = RasterImage2.class.cast(Image2.openAt(memoryStream, 0L, renderState));
					// A memory usage of 2, 16 or 8 keeps the original stream bytes; any other
					// value re-encodes the image as BMP at its own bit depth.
					if ( image.getMemoryUsage() == 2
							|| image.getMemoryUsage() == 16
							|| image.getMemoryUsage() == 8 )
					{
						imageObject.setData(memoryStream.toArray());
					}
					else
					{
						// Other formats are converted to BMP
						MemoryStream ms = ImageConverter.convert(image, image.getBitsPerPixel(), ImageFormat.getBmp());
						try
						{
							imageObject.setData(ms.toArray());
						}
						finally
						{
							ms.dispose();
						}
					}
				}
				finally
				{
					if ( image != null )
					{
						image.close();
					}
				}
			}
			finally
			{
				if ( memoryStream != null )
				{
					memoryStream.dispose();
				}
			}
			loadFailed = false;
		}
		catch ( Throwable e)
		{
			// Any Throwable, Errors included, ends here: the source and message are logged and the
			// method returns normally.
			DebugLog.logText(StringHelper.formatWithArgs("File:{0} Message:{1}", new Object[]{imageObject.getSource(), e.getMessage()}));
			return;
		}
		finally
		{
			if ( loadFailed )
			{
				imageObject.setData(null);
			}
		}
	}
}
