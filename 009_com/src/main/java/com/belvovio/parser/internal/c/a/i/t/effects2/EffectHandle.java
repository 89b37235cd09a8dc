/*
 * Marker subclass used as the element type of EffectCollection's handlers.
 */
package com.belvovio.parser.internal.c.a.i.t.effects2;

import com.belvovio.parser.internal.c.a.i.t.util2.Marker;

public class EffectHandle extends Marker {
}
