package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.runtime.system.EnumUtil;

///<summary>
///Contains error codes related to the DOM exception.
///</summary>
public final class DomExceptionCodes extends EnumUtil
{
    ///<summary>
    ///If index or size is negative, or greater than the allowed value.
    ///</summary>
    public static final byte INDEX_SIZE_ERR = 1;
    ///<summary>
    ///If the specified range of text does not fit into a DOMString.
    ///</summary>
    public static final byte DOMSTRING_SIZE_ERR = 2;
    ///<summary>
    ///If any node is inserted somewhere it doesn't belong.
    ///</summary>
    public static final byte HIERARCHY_REQUEST_ERR = 3;
    ///<summary>
    ///If a node is used in a different document that the one that created it.
    ///</summary>
    public static final byte WRONG_DOCUMENT_ERR = 4;
    ///<summary>
    ///If an invalid or illegal character is specified in a name.
    ///</summary>
    public static final byte INVALID_CHARACTER_ERR = 5;
    ///<summary>
    ///If data is specified for a node which does not support data.
    ///</summary>
    public static final byte NO_DATA_ALLOWED_ERR = 6;
    ///<summary>
    ///If update is attempted on a node of a read-only nature.
    ///</summary>
    public static final byte NO_MODIFICATION_ALLOWED_ERR = 7;
    ///<summary>
    ///If an attempt is to be made to reference a non-existent node.
    ///</summary>
    public static final byte NOT_FOUND_ERR = 8;
    ///<summary>
    ///If the implementation does not supported the requested type of node.
    ///</summary>
    public static final byte NOT_SUPPORTED_ERR = 9;
    ///<summary>
    ///An attempt has been made to add an attribute to two element types at the same time.
    ///</summary>
    public static final byte INUSE_ATTRIBUTE_ERR = 10;
    ///<summary>
    ///If the object is in an invalid state.
    ///</summary>
    public static final byte INVALID_STATE_ERR = 11;
    ///<summary>
    ///If a string could not be parsed or cannot be rendered.
    ///</summary>
    public static final byte SYNTAX_ERR = 12;
    ///<summary>
    ///If the specified node is incapable of performing the specified operation.
    ///</summary>
    public static final byte INVALID_MODIFICATION_ERR = 13;
    ///<summary>
    ///If the specified qualified name specifies a prefix in an unsupported namespace.
    ///</summary>
    public static final byte NAMESPACE_ERR = 14;
    ///<summary>
    ///If the parameter of a method is not supported.
    ///</summary>
    public static final byte INVALID_ACCESS_ERR = 15;
    ///<summary>
    ///If the implementation does not support the requested type of validation.
    ///</summary>
    public static final byte VALIDATION_ERR = 16;
    ///<summary>
    ///Exception is raised attempting an operation on a schema type that could not manage such a parameter.
    ///</summary>
    public static final byte TYPE_MISMATCH_ERR = 17;
    /**
     * Registers the codes with DomExceptionCodeType. The codes run 1 to 17 without gaps, and each
     * must keep the same number there.
     */
    static
    {
        register(new DomExceptionCodeType(DomExceptionCodes.class, Byte.class));
    }

    /**
     * Holds constants only and cannot be instantiated.
     */
    private DomExceptionCodes()
    {
    }
}
