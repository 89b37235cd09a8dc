/*
 * Writes a value to a binary writer and reads an equal value back from a binary reader.
 */
package com.belvovio.parser.internal.shared.engine.core.tools.serialization;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public interface Serializer
{
	void write(Object value, BinaryWriter writer);
	Object read(BinaryReader reader);
}
