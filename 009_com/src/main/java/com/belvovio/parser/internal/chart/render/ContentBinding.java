/*
 * Exposes a ContentItem, an int index and a ContentDescriptor, all through getters only.
 */
package com.belvovio.parser.internal.chart.render;

public interface ContentBinding {
    ContentItem getContent();

    int getIndex();

    ContentDescriptor getDescriptor();
}
