/*
 * Lets callers fetch the shape nodes a page has loaded.
 */
package com.belvovio.parser.internal.core.common.imaging.engine.odg;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

public interface CachedPagesProvider
{
	OdfNode[] getCachedPages();
}
