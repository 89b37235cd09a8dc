/*
 * Common type for the effect wrappers that EffectCollection stores in its array.
 */
package com.belvovio.parser.internal.c.a.i.t.effects2;

public interface Effect {
}
