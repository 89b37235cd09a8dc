/*
 * Holds one CcittReader reference, null until setCmap stores one.
 */
package com.belvovio.parser.internal.pdf.groupprocessor;

import com.belvovio.parser.internal.pdf.internal.codec.CcittReader;

class CMapHolder
{
	
	private CcittReader cmap = null;

	void setCmap( CcittReader cmap )
	{
		this.cmap = cmap;
	}
}
