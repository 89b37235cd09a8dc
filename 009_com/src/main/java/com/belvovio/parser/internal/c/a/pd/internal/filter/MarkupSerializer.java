package com.belvovio.parser.internal.c.a.pd.internal.filter;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextWriter;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization.DomSerializerSettings;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.PositionedIterator;

/**
 * Turns a node subtree into markup text, either all of it or only what a filter accepts;
 * selfIncluded decides whether the starting node's own markup appears around its children.
 */
public interface MarkupSerializer {

    /**
     * Writes all child tree with appropriate filter.
     *
     * @param nodeList parent node
     * @param selectorQuery filter which should be applied
     * @param selfIncluded specify true if it is necessary to include the parent node itself.
     * @return text with markup
     */

    String toHtmlFiltered(final Node2 nodeList, final PositionedIterator selectorQuery, final boolean selfIncluded);

    /**
     * Writes all child tree.
     *
     * @param nodeList parent node
     * @param selfIncluded specify true if it is necessary to include the parent node itself.
     * @return text with markup
     */

    String toHtml(final Node2 nodeList, final boolean selfIncluded);

    /**
     * Writes all child tree.
     *
     * @param nodeList parent node
     * @param writer   the pointer to output markup
     * @param settings serialization settings
     */
    void writeTo(Node2 nodeList, TextWriter writer, DomSerializerSettings settings);

}
