/*
 * Renders an XML document, read from a file name or a seekable stream, and returns the ArrayList
 * that the render leaves in its settings. Each public entry point works out a file name and the
 * settings, from defaults or from RenderOptions, and calls renderInternal. renderInternal builds a
 * RenderContext with XML and font plugins, creates an output for a fixed content type over a fresh
 * MemoryStream, and feeds the source through an XmlStreamParser into that output's handler. A
 * render that finds no PageCache creates one and disposes it when done, and one that finds a cache
 * already there leaves it in place. applyKeyedTransform is a separate helper that maps text
 * through a named FontEncoding.
 */
package com.aspose.p6a2feef8;

import com.aspose.core.context.RenderContext;
import com.aspose.core.context.RenderOutput;
import com.aspose.core.context.RenderSettings;
import com.aspose.core.encoding.FontEncoding;
import com.aspose.internal.xml.XmlStreamParser;
import com.aspose.core.plugins.FontPlugin;
import com.aspose.core.plugins.XmlPlugin;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class Renderer
{
    /**
     * Used by the entry points that take no RenderOptions; it equals the default of RenderOptions.
     */
    private final static int DEFAULT_RESOLUTION = 96;

	private static ArrayList renderInternal(SeekableStream source, String fileName,
	    KeyEnumerator fontSource, boolean embedFonts, Hashtable attributes, boolean keepBuffers, int resolution,
	    String outputType)
    {
	    ArrayList results = null;
	    boolean exists_local;
	    boolean[] exists_out = new boolean[]{false};

	    // Called to create the cache if it is missing; the flag records whether this call created
	    // it.
	    PageCache.getInstanceReportingCreation(exists_out);
	    exists_local = exists_out[0];

		RenderContext context = null;
		try {
			context = RenderContext.create();
			RenderSettings settings = context.getSettings();
			// A fresh list for each call, read back after parsing as the return value.
			settings.results = new ArrayList();
			settings.setEmbedFonts(embedFonts);
			settings.attributes = attributes;
			settings.setKeepBuffers(keepBuffers);
			settings.setResolution(ValueConverter.toFloat(resolution, 9));
			settings.setDpi(resolution);
			settings.setOutputType(outputType);

			context.addPlugin(new XmlPlugin());
			context.addPlugin(new FontPlugin());
			context.setFontResolver(fontSource);
			RenderOutput output = context.createRenderer("application/X-fop-ex-aps", settings, new MemoryStream());
			XmlStreamParser parser = new XmlStreamParser();
			parser.setContentHandler(output.getHandler());
			// Rendering happens during this call, with the output's handler set as the parser's
			// content handler.
			parser.parseStream(source, fileName);

			results = (ArrayList)ValueConverter.cast(settings.results, ArrayList.class);
		} finally {
            // Only a cache created by this call is released here
            if (!exists_local)
            {
                PageCache.getInstance().dispose();
            }

			// context stays null if RenderContext.create throws, which is why dispose is guarded.
			if (context != null)
			    context.dispose();
	    }

        return results;
	}

	/**
	 * Each character is turned into an int and masked with 255, so only values 0 to 255 reach
	 * getChar, and characters with the same low byte map to the same output character.
	 */
	public static String applyKeyedTransform(String value, String encodingName)
    {
        FontEncoding read = FontEncoding.getEncoding(encodingName);
        TextBuilder result = new TextBuilder();

        for (int i = 0; i < value.length(); i++)
        {
            result.append(read.getChar(ValueConverter.toInt(value.charAt(i), 4) & 255));
        }

        return result.toString();
    }

	public static ArrayList renderDocument(SeekableStream source)
    {
        return renderDocumentWith(source, null);
    }

	public static ArrayList renderDocumentWith(SeekableStream source, KeyEnumerator fontProvider)
    {
        String fileName = null;

        // Only a FileStream supplies a file name, taken from its normalized path; any other stream
        // renders with a null name.
        FileStream file = (FileStream)ValueConverter.cast(source, FileStream.class);
        if (file != null)
        {
            fileName = PathUtils.getFileName(PathUtils.normalize(file.getPath()));
        }

        return renderInternal(source, fileName, fontProvider, false, null, false, DEFAULT_RESOLUTION, null);
    }

	public static ArrayList renderFile(String fileName)
    {
        return renderFileWith(fileName, null);
    }

	public static ArrayList renderFileWith(String fileName, KeyEnumerator fontProvider)
    {
        // The stream is opened here and disposed in finally, whether renderInternal returns or
        // throws.
        FileStream stream = new FileStream(fileName, 3);

        try
        {
            return renderInternal(stream, PathUtils.getFileName(PathUtils.normalize(fileName)), fontProvider, false, null, false, DEFAULT_RESOLUTION, null);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

	public static ArrayList renderFileWithOptions(String fileName, RenderOptions options)
	{
		FileStream stream = new FileStream(fileName, 3);
		try {
			return renderInternal(stream, PathUtils.getFileName(PathUtils.normalize(fileName)),
			    options.getFontProvider(), options.isEmbedFonts(), options.getAttributes(), options.isKeepBuffers(),
			    options.getResolution(), options.getOutputType());
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	public static ArrayList renderDocumentWithOptions(SeekableStream source, RenderOptions options)
    {
        // Passes no file name, even when source is a FileStream, unlike renderDocumentWith.
        return renderInternal(source, null, options.getFontProvider(), options.isEmbedFonts(), options.getAttributes(), options.isKeepBuffers(), options.getResolution(), options.getOutputType());
    }
}
