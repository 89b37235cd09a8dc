/*
 * Lets a caller select the SVG exporter. A request is accepted only when pathToElement is an
 * SvgOptions, and each call to createExporter returns a new SvgExporter with its own sourceImage
 * field.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Exporter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ExporterFactory;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.options.SvgOptions;

public class SvgExporterFactory implements ExporterFactory
{
	@Override
	public long getFileFormat()
	{
		return 16384;
	}

	@Override
	public boolean canCreate(final ImageDocument image, final PathToElement pathToElement)
	{
		// The image is not examined, so any image, including null, passes when the options match.
		return pathToElement instanceof SvgOptions;
	}

	@Override
	public Exporter createExporter()
	{
		return new SvgExporter();
	}
}
