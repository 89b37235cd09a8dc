/*
 * Holds one style rule's name, value and important flag. Only the name can be set, and only from
 * within this package, as CssStyle.parse does.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.css;

public class Rule {
    private boolean important;
    private String name;
    private String value;

    public final boolean isImportant() {
        return this.important;
    }

    public final String getName() {
        return this.name;
    }

    final void setName(String value) {
        this.name = value;
    }


    public final String getValue() {
        return this.value;
    }
}
