/*
 * Registers three decoded symbol kinds, Literal, Reference and End, under the values 0, 1 and 2.
 */
package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.lang.EnumInfo;

final class SymbolType extends EnumInfo {
    SymbolType(Class _class, Class _exp) {
        super(_class, _exp);
        addValue("Literal", 0L);
        addValue("Reference", 1L);
        addValue("End", 2L);
    }
}
