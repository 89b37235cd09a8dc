/*
 * Declares the base contract of CMap code mappings: listing codes, membership tests, counting,
 * clearing and resetting.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Future2;

public interface CodeMapping {
	
	Future2<Long> getCodes();
	void clear();
	void reset();
	boolean containsCode(long code);
	int getCount();
}
