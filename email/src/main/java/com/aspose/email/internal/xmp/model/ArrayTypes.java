/*
 * Maps the three array kinds to RDF container element names: 0 gives rdf:Bag, 1 gives rdf:Seq and
 * 2 gives rdf:Alt. Any other value throws XmpStructureException.
 */
package com.aspose.email.internal.xmp.model;

import com.aspose.email.internal.xmp.XmpStructureException;

public class ArrayTypes {
    public static String typeName(int type) {
        switch (type) {
            case 0:
                return "rdf:Bag";
            case 1:
                return "rdf:Seq";
            case 2:
                return "rdf:Alt";
            default:
                throw new XmpStructureException("Invalid enum argument exception");
        }
    }
}
