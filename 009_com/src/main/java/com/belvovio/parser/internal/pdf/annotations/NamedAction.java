/*
 * Wraps an action dictionary as an action, storing it as the destination.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;

public final class NamedAction extends Action
{
	NamedAction(PdfDictionary engineDictionary)
	{
		super();

		setDestination(engineDictionary);
	}
}
