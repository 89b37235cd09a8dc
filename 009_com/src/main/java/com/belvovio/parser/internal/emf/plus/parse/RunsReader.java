/*
 * Reads a count and, only when it is positive, that many characters through StringReader; a zero
 * or negative count leaves the runs unset.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.RunsData;

class RunsReader
{
	public static RunsData readRuns(BinaryReader reader)
	{
		RunsData data = new RunsData();
		data.setCount(reader.readInt32());
		if (data.getCount() > 0)
		{
			data.setRuns(StringReader.readChars(data.getCount(), reader));
		}
		return data;
	}
}
