/*
 * Combines EventSender and HandleBase without declaring any members of its own.
 */
package com.belvovio.parser.internal.chart.render;

public interface NodeHandle extends EventSender, HandleBase
{
}
