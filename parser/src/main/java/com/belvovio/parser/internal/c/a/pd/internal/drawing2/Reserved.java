/*
 * Empty public class that carries only the TypeMarker annotation, with no state or behavior.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.i.t.util2.TypeMarker;

@TypeMarker
public class Reserved {
}
