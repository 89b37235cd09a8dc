/*
 * Chooses the GIF block reader that recognizes the data at the start of a stream. The static
 * reader list is built once, and detect probes the readers against a slice over the stream,
 * rewinding the slice before each probe so every reader sees the same bytes. It returns the first
 * reader that accepts, or null when none does.
 */
package com.belvovio.parser.internal.gif.decoder;

import com.belvovio.parser.internal.imaging.core.engine.formats.gifreaders.ApplicationExtensionReader;
import com.belvovio.parser.internal.imaging.core.engine.formats.gifreaders.CommentReader;
import com.belvovio.parser.internal.imaging.core.engine.formats.gifreaders.GraphicsControlReader;
import com.belvovio.parser.internal.imaging.core.engine.formats.gifreaders.ImageDescriptorReader;
import com.belvovio.parser.internal.imaging.core.engine.formats.gifreaders.PlainTextReader;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

/**
 * Contains a set of GIF readers that can parse data from stream.
 *
 */
public class FormatDetector
{
	private static final GenericList<GifBlockReader> handlers;

	static
	{
		handlers = new GenericList<GifBlockReader>();
		handlers.addItem(new ImageDescriptorReader());
		handlers.addItem(new ApplicationExtensionReader());
        handlers.addItem(new CommentReader());
        handlers.addItem(new GraphicsControlReader());
        handlers.addItem(new PlainTextReader());
	}

	public static GifBlockReader detect(ByteStream stream)
	{
		GifBlockReader result = null;

		SliceStream slice = new SliceStream(stream);
		try
		{
			// Probing runs in reverse registration order, so PlainTextReader is tried first and
			// ImageDescriptorReader last; if two readers would accept the same data, the
			// later-registered one wins.
			for (int i = handlers.size() - 1; i >= 0; i--)
			{
				GifBlockReader handler = handlers.get_Item(i);
				slice.rewind();
				if (handler.canRead(slice))
				{
					result = handler;
					break;
				}
			}

			slice.rewind();
		}
		finally
		{
			if (slice != null)
			{
				// The slice is disposed even when a canRead call throws.
				slice.dispose();
			}
		}

		return result;
	}
}
