package com.belvovio.parser.internal.xmp.types.complex.resourceref;

import com.belvovio.parser.internal.xmp.types.complex.XmpStructure;

/**
 * Represents the ResourceRef type.
 */
public final class ResourceRefType extends XmpStructure {

    /**
     * Initializes a new instance of the ResourceRefType class.
     */
    public ResourceRefType() {
        // This type declares no fields of its own, so its output is whatever was added through
        // setField.
        super("stRef", "http://ns.adobe.com/xap/1.0/sType/ResourceRef#");
    }

}
