/*
 * Lets a caller select the TIFF exporter whenever pathToElement is a TiffOptions, whatever the
 * image. Each call returns a new TiffExporter, so every export gets its own writer and stream
 * fields.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Exporter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ExporterFactory;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.options.TiffOptions;

public class TiffExporterFactory implements ExporterFactory
{
	@Override
	public long getFileFormat()
	{
		return 32L;
	}

	@Override
	public boolean canCreate(final ImageDocument image, final PathToElement pathToElement)
	{
		return pathToElement instanceof TiffOptions;
	}

	@Override
	public Exporter createExporter()
	{
		return new TiffExporter();
	}
}
