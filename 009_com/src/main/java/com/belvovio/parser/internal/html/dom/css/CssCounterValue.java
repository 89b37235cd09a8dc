package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.html.dom.EventDispatcher;

public class CssCounterValue extends EventDispatcher {
    private String listStyle;

    private String separator;
    private String name;

    public CssCounterValue(String name, String listStyle, String separator) {
        this.name = name;
        // A null list style becomes "decimal"; the name and separator keep null as given.
        this.listStyle = listStyle != null ? listStyle : "decimal";

        this.separator = separator;
    }

    /**
     * Gets the name of the counter.
     */
    public String getIdentifier() {
        return this.name;
    }

    /**
     * Gets the style defined for the counter.
     */
    public String getListStyle() {
        return this.listStyle;
    }

    /**
     * Gets the separator string for nested counters.
     */
    public String getSeparator() {
        return this.separator;
    }
}
