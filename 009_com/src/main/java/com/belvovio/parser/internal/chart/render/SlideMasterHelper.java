/*
 * Applies master content to a slide: header and footer when enabled, then default shape styles,
 * and separately copies title, body and other text styles into the slide's inputs.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.NullReferenceException2;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;

class SlideMasterHelper
{
	public static void applyToMasterSlide(Slide vs)
	{
		// Fails fast when the slide has no content.
		if ((MasterContent) vs.getContent() == null)
		{
			throw new NullReferenceException2("Can't create target DOM MasterSlide!");
		}

		// apply header and footers
		if (vs.isShowHeaderFooter())
		{
			HeaderFooterHelper.applyHeaderFooter(vs);
		}

		// apply default shape styles
		ShapeMasterHelper.apply(vs);
	}

	static void applyMasterBackgrounds(Slide vs)
	{
		// Returns unless content is MasterContent; input slots 0, 1 and 4 then need to exist, and
		// null slots are skipped.
		MasterContent m = TypeHelper.cast(vs.getContent(), MasterContent.class);
		if (m == null)
		{
			return;
		}

		// apply text body information
		applyStyle(vs.getInputs()[0], m.titleStyle);
		applyStyle(vs.getInputs()[1], m.bodyStyle);
		applyStyle(vs.getInputs()[4], m.otherStyle);
	}

	private static void applyStyle(TextStyle tf, TextBody m)
	{
		if (tf == null)
		{
			return;
		}

		// apply text bodies
		tf.apply(m);
	}
}
