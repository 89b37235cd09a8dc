package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.lang.TypeMarker;

/**
 * Marker type with no members or behaviour.
 */
@TypeMarker
public class Reserved {
}
