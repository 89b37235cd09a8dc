/*
 * A dictionary of loggers keyed by name, where hasLogger is a plain key lookup.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

final class LoggerRegistry extends Dictionary<String, Logger>
{
    public LoggerRegistry()
    {
    }

    public final boolean hasLogger(String name)
    {
		return super.containsKey(name);
    }
}
