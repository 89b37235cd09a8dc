/*
 * Abstract base that exposes a ListLogicalElement structure element to subclasses and the package
 * through a read-only getter.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.tagged.logicalstructure.elements.ils.ListLogicalElement;

public abstract class StructureElementHolder {
    private ListLogicalElement structureElement;

    final ListLogicalElement getStructureElement() {
        return structureElement;
    }
}
