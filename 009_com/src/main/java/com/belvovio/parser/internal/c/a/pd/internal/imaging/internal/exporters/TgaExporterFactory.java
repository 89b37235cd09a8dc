/*
 * Lets a caller select the TGA exporter when pathToElement is a TgaOptions and an image is given.
 * Its methods are final, so a subclass cannot change the format code or this check.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Exporter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ExporterFactory;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.options.TgaOptions;

public class TgaExporterFactory implements ExporterFactory
{
	@Override
	public final long getFileFormat()
	{
		return 16777216;
	}

	@Override
	public final boolean canCreate(final ImageDocument image, final PathToElement pathToElement)
	{
		// Unlike the other factories shown, this one turns down a null image even when the options
		// match.
		return pathToElement instanceof TgaOptions && image != null;
	}

	@Override
	public final Exporter createExporter()
	{
		return new TgaExporter();
	}
}
