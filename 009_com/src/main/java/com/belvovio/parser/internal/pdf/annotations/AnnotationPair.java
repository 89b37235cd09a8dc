/*
 * Groups a normal appearance reference, a down appearance reference and one boolean flag. The
 * constructor sets all three once, and the getters only read them.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

class AnnotationPair
{
	private PdfReference normalAppearance;
	private PdfReference downAppearance;
	private boolean flagSet;

	public AnnotationPair(PdfReference normalAppearance, PdfReference downAppearance, boolean flagSet)
	{
		this.normalAppearance = normalAppearance;
		this.downAppearance = downAppearance;
		this.flagSet = flagSet;
	}

	public final PdfReference getNormalAppearance()
	{
		return normalAppearance;
	}

	public final PdfReference getDownAppearance()
	{
		return downAppearance;
	}

	public final boolean isFlagSet()
	{
		return flagSet;
	}
}
