/*
 * Inherits all parsing from NameTypeBase, setting only its order and type code.
 */
package com.belvovio.parser.internal.xml.schema.types;

class NameTokenHandler extends NameTypeBase {
    @Override
    public int getOrder() {
        return 4;
    }

    @Override
    public int getTypeCode() {
        return 39;
    }
}
