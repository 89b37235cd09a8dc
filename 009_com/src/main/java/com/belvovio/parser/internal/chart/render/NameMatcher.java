package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.shapes.internal.matching.StrictMatcher;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.StringComparer;

final class NameMatcher {
    private int length;
    private String expectedName;
    private boolean useStrictMatch;

    private StrictMatcher strictMatcher;
    private static final StringComparer ordinalComparer = StringComparer.getInvariantIgnoreCase();

    /**
     * Gets the length.
     *
     * @return Returns the length.
     */
    public final int getLength() {
        return this.length;
    }

    /**
     * Checks whether the specified name matches.
     *
     * @param name Name for checking.
     * @return Returns check result.
     */

    public final boolean matchesName(String name) {
        // In strict mode expectedName is ignored and the result comes entirely from strictMatcher.
        if (this.useStrictMatch) {
            return this.strictMatcher.matches(name);
        }

        // Invariant case-insensitive comparison, so "Title" matches "TITLE". length plays no part
        // in matching.
        return ordinalComparer.compareStrings(name, this.expectedName) == 0;
    }
}
