/*
 * Wraps a private string identifier read through getId; the class never assigns it, so getId
 * returns null.
 */
package com.belvovio.parser.internal.chart.render;

public final class Identifiable {
    
    private String identifier;

    public final String getId() {
        return this.identifier;
    }

    Identifiable() {
    }

}
