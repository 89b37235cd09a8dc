/*
 * Maps an array kind to its RDF container tag: 0 to rdf:Bag, 1 to rdf:Seq and 2 to rdf:Alt; any
 * other value throws XmpException.
 */
package com.belvovio.parser.internal.xmp;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.XmpException;

public final class XmpArrayKind {
    public static String arrayTypeName(int value) {
        switch (value) {
            case 0: {
                return "rdf:Bag";
            }
            case 1: {
                return "rdf:Seq";
            }
            case 2: {
                return "rdf:Alt";
            }
        }
        throw new XmpException("Invalid enums argument exception");
    }
}
