/*
 * Lets a caller select the PNG exporter. It reports a fixed format code, accepts a request only
 * when pathToElement is a PngOptions, and returns a new DefaultPngExporter on each call.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Exporter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ExporterFactory;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.options.PngOptions;

public class PngExporterFactory implements ExporterFactory
{
	@Override
	public long getFileFormat()
	{
		return 5208L;
	}

	@Override
	public boolean canCreate(final ImageDocument image, final PathToElement pathToElement)
	{
		// The image argument is not examined, and a null pathToElement fails instanceof, so the
		// result is false.
		return pathToElement instanceof PngOptions;
	}

	@Override
	public Exporter createExporter()
	{
		return new DefaultPngExporter();
	}
}
