/*
 * Extends the code mapping contract with a digit count per code and a CID-to-code lookup.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Future2;

public interface CharCodeLookup extends CodeMapping {
	
	int getDigitCount(long code);
	Future2<Long> getCodesOfCid(int cid);
}
