/*
 * Passes 0x0FB3 to GenericAtom; the package-private constructor limits creation to this package.
 */
package com.belvovio.parser.internal.powerpoint.records;

public class EmbedAtom extends GenericAtom {
    EmbedAtom() {
        super(0x0FB3);
    }
}
