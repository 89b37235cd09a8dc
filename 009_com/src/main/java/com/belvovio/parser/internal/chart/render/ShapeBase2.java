/*
 * Subclass of ShapeBase that adds no fields or behavior of its own.
 */
package com.belvovio.parser.internal.chart.render;

class ShapeBase2 extends ShapeBase
{
}
