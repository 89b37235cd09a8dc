/*
 * Transition value type that declares no members beyond TransitionValue.
 */
package com.belvovio.parser.internal.chart.render;

public interface EmptyTransition extends TransitionValue {
}
