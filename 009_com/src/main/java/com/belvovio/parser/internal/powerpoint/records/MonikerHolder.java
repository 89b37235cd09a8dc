/*
 * Wraps exactly one Moniker, which is either passed in (null is rejected) or read from a stream.
 * Reading takes a 16-byte GUID first, then lets MonikerFactory choose and read the moniker from
 * the same reader position.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.core.api.powerpoint.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.api.powerpoint.ms.System.Guid;

public final class MonikerHolder
{
	private Moniker moniker;

	public final Moniker getMoniker()
	{
		return this.moniker;
	}

	public MonikerHolder(Moniker moniker)
	{
		if (moniker == null)
		{
			throw new ArgumentNullException("moniker");
		}
		this.moniker = moniker;
	}

	public MonikerHolder(BinaryRecordReader reader)
	{
		readData(reader);
	}

	public final void readData(BinaryRecordReader reader)
	{
		// The GUID must be consumed before the factory call, because the factory continues reading
		// right after it.
		this.moniker = MonikerFactory.create(
				new Guid(reader.readBytes(16))
						.copy(), reader);
	}
}
