/*
 * Holds a prefix, a value, a title and a hidden flag, and exposes each through a read-only
 * accessor.
 */
package com.belvovio.parser.internal.chart.render;

class NamedValue {
    private String prefix;
    private String value;
    private String title;
    private boolean hidden;

    public final String getTitle() {
        return this.title;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getValue() {
        return this.value;
    }

    public final boolean isHidden() {
        return this.hidden;
    }
}
