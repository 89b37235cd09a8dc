/*
 * Abstract source of PageRenderer instances built for given PreviewOptions. PageCache uses it both
 * to count and to render pages.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.c.a.ms.System.K;
import com.belvovio.parser.options.PreviewOptions;

abstract class RendererFactory extends K {
    public abstract PageRenderer createRenderer(PreviewOptions options);
}
