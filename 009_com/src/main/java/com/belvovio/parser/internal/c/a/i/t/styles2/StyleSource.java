/*
 * Marker interface that adds no members to ValueProperty.
 */
package com.belvovio.parser.internal.c.a.i.t.styles2;

import com.belvovio.parser.internal.css.values.ValueProperty;

public interface StyleSource extends ValueProperty {
}
