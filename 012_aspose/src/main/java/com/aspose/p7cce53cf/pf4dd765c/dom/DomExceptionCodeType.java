/*
 * Registers the seventeen DOM exception code names with their values 1 to 17, the same numbers as
 * the byte constants in DomExceptionCodes, which registers this definition in its static block.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.runtime.system.EnumDefinition;

final class DomExceptionCodeType extends EnumDefinition
{
    DomExceptionCodeType(Class enumType, Class underlyingType)
    {
        super(enumType, underlyingType);
        // Each name is paired with the matching constant's value, so adding a code means adding
        // both an entry here and a constant there.
        addValue("INDEX_SIZE_ERR", 1);
        addValue("DOMSTRING_SIZE_ERR", 2);
        addValue("HIERARCHY_REQUEST_ERR", 3);
        addValue("WRONG_DOCUMENT_ERR", 4);
        addValue("INVALID_CHARACTER_ERR", 5);
        addValue("NO_DATA_ALLOWED_ERR", 6);
        addValue("NO_MODIFICATION_ALLOWED_ERR", 7);
        addValue("NOT_FOUND_ERR", 8);
        addValue("NOT_SUPPORTED_ERR", 9);
        addValue("INUSE_ATTRIBUTE_ERR", 10);
        addValue("INVALID_STATE_ERR", 11);
        addValue("SYNTAX_ERR", 12);
        addValue("INVALID_MODIFICATION_ERR", 13);
        addValue("NAMESPACE_ERR", 14);
        addValue("INVALID_ACCESS_ERR", 15);
        addValue("VALIDATION_ERR", 16);
        addValue("TYPE_MISMATCH_ERR", 17);
    }
}
