/*
 * Base element carrying an integer id, which stays 0 until setId is called.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

public class CdrIdentifiedObject extends Element2 {
    private int id;

    public final int getId() {
        return id;
    }

    public final void setId(int value) {
        id = value;
    }
}
