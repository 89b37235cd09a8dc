/*
 * Event-sending drawing node that adds one accessor for its drawing properties.
 */
package com.belvovio.parser.internal.chart.render;

public interface DrawingNode extends EventSender, DrawingBase
{
    TextElement2 getDrawingProperties();
}
