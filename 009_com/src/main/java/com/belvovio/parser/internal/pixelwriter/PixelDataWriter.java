/*
 * Writes packed RGB pixel data from PostScript array sources. The arrays are first turned into
 * strings by a DataSourceConverter and then handed to a ColorPixelWriter, and both helpers are
 * built from the same context. The value returned is the byte count reported by the color writer.
 */
package com.belvovio.parser.internal.pixelwriter;

import com.belvovio.parser.internal.c.a.i.t.context.ProcessingContext;
import com.belvovio.parser.internal.core.lib.impl.engine.datasource.DataSourceConverter;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsString;

public class PixelDataWriter {
	private final DataSourceConverter dataSourceConverter;

	private final ColorPixelWriter pixelWriter;

	public PixelDataWriter(ProcessingContext context) {
		if (context == null)
			throw new ArgumentNullException2("context");
		this.dataSourceConverter = new DataSourceConverter(context);
		this.pixelWriter = new ColorPixelWriter(context);
	}

	public final int write(PsArray[] dataSources, byte[] pixelData, int pixelDataOffset, int pixelCount) {
		if (dataSources == null)
			throw new ArgumentNullException2("dataSources");
		if (pixelData == null)
			throw new ArgumentNullException2("pixelData");

		// Conversion runs again on every call, before any bytes are written.
		PsString[] psStrings = this.dataSourceConverter.convert(dataSources);
		return this.pixelWriter.write(psStrings, pixelData, pixelDataOffset, pixelCount);
	}
}
