/*
 * Holds a named reference's library name and the name taken from its name record.
 */
package com.belvovio.parser.internal.chart.render;

public class VbaNamedReference {
    private String libraryName;
    private String libraryId;

    public VbaNamedReference(String libraryName, String libraryId) {
        this.libraryName = libraryName;
        this.libraryId = libraryId;
    }
}
