/*
 * Holds a pair of DpiLength values exposed only through read-only getters.
 */
package com.belvovio.parser.internal.pdf.html.drawing;

public class CssUnitPair {

    private DpiLength first;

    private DpiLength second;

    public DpiLength getFirst() {
        return first;
    }

    public DpiLength getSecond() {
        return second;
    }
}
