/*
 * Extends the code mapping with lookups from codes to strings and CID lists, reverse CID-to-code
 * lookups, and two ways of adding mappings.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Future2;

public interface MutableCharacterMap extends CodeMapping {

	String getString(long code);
	Future2<Integer> getCidsOf(long code);
	long getCodeOfCid(int cid);
	Future2<Long> getCodesOfCid(int cid);
	void addStringMapping(long code, long str);
	void addCidMapping(long code, int cid);

}
