/*
 * Maps escape function codes to handler types and returns a handler for a code; any code without
 * an entry gets a plain DefaultRecordHandler.
 */
package com.belvovio.parser.internal.core.api.imaging.toolkit.escapehandlers;

import com.belvovio.parser.internal.core.api.imaging.toolkit.collections.ObjectList;
import com.belvovio.parser.internal.external.libs.imaging.core.wmfescape.EscapeRecordReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ReflectionHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

public final class RecordHandlerFactory
{
	/**
	 * Keyed by escape function code and filled once in the static block.
	 */
	public static final ObjectList<SystemType> HANDLERS = new ObjectList<SystemType>();
	static
	{
		HANDLERS.put(15, TypeHelper.EmfAdapter(EnhancedMetafileEscapeHandler.class));
		HANDLERS.put(37, TypeHelper.EmfAdapter(EscapeRecordReader.class));
	}

	public static DefaultRecordHandler getHandler(int escapeFunction)
	{
		if (HANDLERS.containsKey(escapeFunction))
		{
			// Each call builds a fresh instance by reflection, so every registered type must be
			// castable to DefaultRecordHandler.
			return (DefaultRecordHandler)ReflectionHelper.invoke(HANDLERS.get(escapeFunction));
		}
		else
		{
			return new DefaultRecordHandler();
		}
	}
}
