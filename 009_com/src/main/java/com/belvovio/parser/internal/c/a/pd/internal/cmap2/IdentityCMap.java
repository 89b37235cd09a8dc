/*
 * Acts as a lookup in which every code counts as present and a CID maps back to a single code
 * produced by ValueConverter. Operations that enumerate, clear or reset codes throw
 * PdfFontException, and the count is fixed at 1.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

import com.belvovio.parser.internal.pdf.exceptions.PdfFontException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Future2;

public class IdentityCMap implements CharCodeLookup {

	public IdentityCMap(CMap cMap) {
		CMap map = cMap;
	}

	@Override
	public boolean containsCode(long code) {
		return true; // Everything is included in Identity object
	}

	/**
	 * Always returns a one-element list holding the converted CID.
	 */
	@Override
	public Future2<Long> getCodesOfCid(int cid) {
		Future2<Long> returnVal;

		long code = ValueConverter.toLong(Integer.valueOf(cid), 9);
		returnVal = new Future2<Long>(ArrayHelper.asEnumerable(
				ArrayHelper.toBoxedArray(new long[] { code })));

		return returnVal;
	}

	@Override
	public int getDigitCount(long code) {
		return ValueConverter.toInt(code, 10);
	}

	@Override
	public Future2<Long> getCodes() {
		// Since every code counts as present, there is no code list to enumerate, so these
		// operations fail instead of returning data.
		throw new PdfFontException(
				"Using of this method is prohibited for identity objects");
	}

	@Override
	public void clear() {
		throw new PdfFontException(
				"Using of this method is prohibited for identity objects");
	}

	@Override
	public void reset() {
		throw new PdfFontException(
				"Using of this method is prohibited for identity objects");
	}

	@Override
	public int getCount() {
		return 1;
	}

}
