/*
 * Page cache for one page whose context is an OtgImage; all behavior comes from CachedPageBase.
 */
package com.belvovio.parser.internal.core.common.imaging.engine.odg;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OtgImage;

public class DrawingPageCache extends CachedPageBase
{
	public DrawingPageCache(OpenDocumentGraphicsReader source, int pageIndex,
			OtgImage pageContext)
	{
		super(source, pageIndex, pageContext);
	}
}
