/*
 * Static checks on paint objects: hasPrimary needs a non-null, non-empty paint, hasSecondary a
 * next segment with a nonzero count, hasAny either one, and hasLinks a pen or a brush.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

public final class ObjectTests {
    public static boolean hasAny(PathPainter painter) {
        return (hasPrimary(painter) || hasSecondary(painter));
    }

    public static boolean hasPrimary(PathPainter p) {
        return (p.getPaint() != null && !p.getPaint().isEmpty());
    }

    public static boolean hasSecondary(PathPainter p) {
        return (p.getNextSegment() != null && p.getNextSegment().getCount() != 0);
    }

    public static boolean hasLinks(CompositePath p) {
        return (p.getPen() != null || p.getBrush() != null);
    }
}
