/*
 * Page cache for one page whose context is an OdgImage; all behavior comes from CachedPageBase.
 */
package com.belvovio.parser.internal.core.common.imaging.engine.odg;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdgImage;

public class GraphicsPageCache extends CachedPageBase
{
	public GraphicsPageCache(OpenDocumentGraphicsReader source, int pageIndex,
			OdgImage pageContext)
	{
		super(source, pageIndex, pageContext);
	}
}
