/*
 * Adapts a pair of write and read callbacks to the Serializer interface. SerializerRegistry uses
 * it for explicit registrations and for generic-list serializers built at runtime. No state beyond
 * the two delegates is kept.
 */
package com.belvovio.parser.internal.shared.engine.core.tools.serializers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry.ReadDelegate;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry.WriteDelegate;

public class DelegateSerializer implements Serializer
{
	private final WriteDelegate writeDelegate;
	private final ReadDelegate readDelegate;

	public DelegateSerializer(WriteDelegate writeDelegate, ReadDelegate readDelegate)
	{
		this.writeDelegate = writeDelegate;
		this.readDelegate = readDelegate;
	}

	@Override
	public final void write(Object value, BinaryWriter writer)
	{
		// Passes the value and writer through unchanged; any exception from the delegate
		// propagates.
		this.writeDelegate.invoke(value, writer);
	}

	@Override
	public final Object read(BinaryReader reader)
	{
		return this.readDelegate.invoke(reader);
	}
}
