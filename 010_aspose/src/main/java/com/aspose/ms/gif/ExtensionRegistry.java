package com.aspose.ms.gif;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

import java.io.IOException;

/** 
 Gif extension providers registry and extension reader.
*/
public class ExtensionRegistry
{
	/**
	 * Shared static list. Its order matters because detection scans it from last to first.
	 */
	private static final List<ExtensionOpener> openers;

	/** 
	 Gets the collection of registered extension openers.
	*/
	public static ExtensionOpener[] getOpeners()
	{
		return openers.toArray(new ExtensionOpener[0]);
	}

	/** 
	 Tries to find registered opener by name.
	 
	 @param name Opener name.
	 @return Gets the extension opener or null if opener wasn't found.
	*/
	public static ExtensionOpener findOpenerByName(String name)
	{
		ExtensionOpener lastOpener = null;
		// The loop runs to index 0 and overwrites on each match, so the earliest registered opener
		// with that name wins.
		for (int i = openers.size() - 1; i >= 0; i--)
		{
			ExtensionOpener opener = openers.get_Item(i);
			if (StringHelper.equals(NumberComparer.getDescriptor(opener).getName(), name))
			{
				lastOpener = opener;
			}
		}

		return lastOpener;
	}

	/** 
	 Determines the format of data in the given stream.
	 
	 @param stream The data stream.
	 @return Gets the detected format of the data in the given stream or
	null if unable to determine.
	*/
	public static ExtensionOpener detectOpener(SeekableStream stream)
	{
		ExtensionOpener matchingOpener = null;

		SubStream innerStream = new SubStream(stream);
		try
		{
			// Scanning backward means openers registered later are tried first and can take over
			// the built-in ones. The first match stops the scan.
			for (int i = openers.size() - 1; i >= 0; i--)
			{
				// Each matches call consumes bytes, so the stream is reset before every test.
				ExtensionOpener opener = openers.get_Item(i);
				// Starts reading stream from the beginning
				innerStream.reset();
				// checks if this stream matches opener format
				if (opener.matches(innerStream))
				{
					matchingOpener = opener;
					break;
				}
			}

			// reset position of stream for outer uses
			innerStream.reset();
		}
		finally
		{
			// Disposed even when an opener throws inside matches.
			if (innerStream != null)
			{
				innerStream.dispose();
			}
		}

		return matchingOpener;
	}

	/**
	 * Returns null when no opener matches. Exceptions from the chosen opener's read propagate to
	 * the caller.
	 */
	public static GifBlock readBlock(SeekableStream stream, Palette prevPalette) throws IOException
	{
		GifBlock gifBlock = null;

		// detectOpener leaves the stream rewound, so read sees the introducer again at data[0], as
		// every reader here expects.
		ExtensionOpener opener = detectOpener(stream);
		if (opener != null)
		{
			SubStream innerStream = new SubStream(stream);
			try
			{
				// It is possible that opener still cannot read correctly the stream...
				gifBlock = opener.read(innerStream, prevPalette);
			}
			finally
			{
				if (innerStream != null)
				{
					innerStream.dispose();
				}
			}
		}

		return gifBlock;
	}

	/** 
	 Registers opener instance.
	 
	 @param openerDescriptor Custom Opener instance.
	*/
	public static void registerOpener(ExtensionOpener openerDescriptor)
	{
		if (openerDescriptor == null)
		{
			throw new ArgumentNullException("openerDescriptor");
		}

		// Duplicates are not rejected, so the same instance can be registered twice.
		openers.addItem(openerDescriptor);
	}

	/** 
	 Unregisters opener.
	 
	 @param openerDescriptor Custom Opener instance.
	*/
	public static void unregisterOpener(ExtensionOpener openerDescriptor)
	{
		if (openerDescriptor == null)
		{
			throw new ArgumentNullException("openerDescriptor");
		}

		openers.removeItem(openerDescriptor);
	}

	static
	{
		openers = new List<ExtensionOpener>();
		// Since detection scans backward, PlainTextOpener is tried first and
		// GifImageDescriptorReader last.
		openers.addItem(new GifImageDescriptorReader());
		openers.addItem(new ApplicationExtensionOpener());
		openers.addItem(new CommentOpener());
		openers.addItem(new GifGraphicsControlReader());
		openers.addItem(new PlainTextOpener());
	}
}
