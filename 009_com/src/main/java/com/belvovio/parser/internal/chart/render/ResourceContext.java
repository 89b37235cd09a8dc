/*
 * Holds the source document for a rendering pass and hands out numeric ids.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;

class ResourceContext
{
    private SourceDocument document;
    private int currentIndex = -1;
    private Dictionary<Long, Object> cache;
    private long idCounter = 1;

    ResourceContext(SourceDocument document)
    {
        this.document = document;
        cache = new Dictionary<Long, Object>();
    }

    public SourceDocument getDocument()
    {
        return document;
    }

    /**
     * idCounter starts at 1 and is pre-incremented, so the first id returned is 2, then 3, and so
     * on.
     */
    long nextId()
    {
        return ++idCounter;
    }
}
