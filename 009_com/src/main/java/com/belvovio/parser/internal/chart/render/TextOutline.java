/*
 * Event-sending handle that exposes one column set through its handle getter.
 */
package com.belvovio.parser.internal.chart.render;

public interface TextOutline extends EventSender, HandleBase
{
    ColumnSet getHandle();
}
