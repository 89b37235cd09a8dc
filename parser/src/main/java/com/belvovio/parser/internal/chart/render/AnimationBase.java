/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.belvovio.parser.internal.chart.render;

abstract class AnimationBase
{
}
