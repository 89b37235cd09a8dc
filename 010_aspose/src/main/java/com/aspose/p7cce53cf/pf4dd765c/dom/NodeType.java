/*
 * Byte codes 1 to 17 for node kinds, registered once with EnumBase in the static block through
 * NodeTypeDescriptor; the private constructor keeps the class from being instantiated. Node
 * classes return these numbers from getNodeType, such as 2 for SelectorNode, 5 for IdentifierNode
 * and 6 for QualifiedName.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class NodeType extends EnumBase
{
    public static final byte ELEMENT = 1;
    public static final byte ATTRIBUTE = 2;
    public static final byte TEXT = 3;
    public static final byte CDATA = 4;
    public static final byte ENTITY_REFERENCE = 5;
    public static final byte ENTITY = 6;
    public static final byte PROCESSING_INSTRUCTION = 7;
    public static final byte COMMENT = 8;
    public static final byte DOCUMENT = 9;
    public static final byte DOCUMENT_TYPE = 10;
    public static final byte DOCUMENT_FRAGMENT = 11;
    public static final byte NOTATION = 12;
    public static final byte WHITESPACE = 13;
    public static final byte SIGNIFICANT_WHITESPACE = 14;
    public static final byte END_ELEMENT = 15;
    public static final byte END_ENTITY = 16;
    public static final byte XML_DECLARATION = 17;

    static
    {
        register(new NodeTypeDescriptor(NodeType.class, Byte.class));
    }

    private NodeType()
    {
    }
}
