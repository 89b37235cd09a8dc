/*
 * Declares writing a CMap either into a given stream or to a named file.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.Stream;

public interface CMapSerializer {
	
	void serializeToStream(CMap cmap, Stream stream);
	void serializeToFile(CMap cmap, String name);
}
