/*
 * Reports type information for one node, fixed at construction and keyed on its node type. Type 2
 * gives the name "attribute", type 1 gives "element", and any other type yields null.
 * isDerivedFrom always answers false, whatever its arguments.
 */
package com.belvovio.parser.internal.html.dom;

public class TypeInfoImpl extends EventDispatcher
{
    private final Node2 node;
    
    public TypeInfoImpl(final Node2 node) {
        this.node = node;
    }
    
    public String getTypeName() {
        if (this.node.getNodeType() == 2) {
            return "attribute";
        }
        if (this.node.getNodeType() == 1) {
            return "element";
        }
        return null;
    }
    
    public String getTypeNamespace() {
        if (this.node.getNodeType() == 2) {
            return Attr.class.cast(this.node).getNamespaceURI();
        }
        if (this.node.getNodeType() == 1) {
            return Attr.class.cast(this.node).getNamespaceURI();
        }
        return null;
    }
    
    public boolean isDerivedFrom(final String s, final String s2, final long n) {
        return false;
    }
}
