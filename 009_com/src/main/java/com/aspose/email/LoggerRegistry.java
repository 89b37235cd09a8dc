/*
 * Keys Logger instances by name; hasLogger only checks containsKey for the given name.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.a_2;

final class LoggerRegistry extends a_2<String, Logger>
{
	public LoggerRegistry()
	{
	}
	public final boolean hasLogger(String logName)
	{
		return super.containsKey(logName);
	}

}
