package com.belvovio.parser.internal.chart.render;

/**
 * Factory for content data objects.
 */
public interface ContentDataFactory extends TypedSource<ContentData>
{
    /**
     * Creates a content data object from the given bytes.
     * @param contentBytes Content
     * @return The created data object
     */
    ContentData createContentData(byte[] contentBytes);
}
