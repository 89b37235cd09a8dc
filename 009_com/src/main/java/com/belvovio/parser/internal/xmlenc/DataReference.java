/*
 * A cipher reference whose reference type is set to "DataReference" on construction.
 */
package com.belvovio.parser.internal.xmlenc;

public final class DataReference extends CipherReference2 {
    public DataReference() {
        this.setReferenceType("DataReference");
    }
}
