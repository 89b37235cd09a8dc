/*
 * Exposes head, tail and body column sets, a metrics item, and a read-write closed flag.
 */
package com.belvovio.parser.internal.chart.render;

public interface ComplexElement extends EventSender, HandleBase
{
    ColumnSet getHead();

    ColumnSet getTail();

    ColumnSet getBody();

    ItemElement getMetrics();

    boolean isClosed();

    void setClosed(boolean value);
}
