/*
 * Combines name checks, loading a CMap by name and writing mode, opening CMap streams,
 * serialization and byte conversion.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.Stream;

public interface CMapProvider extends CMapSerializer, ByteArrayProvider{

	boolean isCMapName(String name);
	CMap loadCMap(String name, byte wMode);
	Stream openCMapStream(String name);
}
