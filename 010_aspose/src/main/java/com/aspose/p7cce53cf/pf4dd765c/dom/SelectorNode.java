/*
 * Attribute-type node (node type 2) that takes its name, local name, namespace and prefix from a
 * QualifiedName2 source while keeping its own value and important and hidden flags. Setting the
 * value, directly or through setNodeValue, clears important, so important must be set after the
 * value. A prefix change is interned through the source's owner document and written to the
 * source.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public final class SelectorNode extends Node2
{
    private QualifiedName2 source;
    private String value;
    private boolean important;
    private boolean hidden;

    public SelectorNode(QualifiedName2 source, DocumentImpl document)
    {
        super(document);
        this.source = source;
    }

    public final String getSourceName()
    {
        return this.source.getName();
    }

    public final boolean getImportant()
    {
        return this.important;
    }

    public final void setImportant(boolean value)
    {
        this.important = value;
    }

    public String getValue()
    {
        return this.value;
    }

    public void setValue(String value)
    {
        this.value = value;
        // Any new value resets important to false.
        this.important = false;
    }

    public final ElementImpl asElement()
    {
        // The parent node is cast to ElementImpl.
        return ValueConverter.castTo(getParentNode(), ElementImpl.class);
    }

    public final NamedNodeMap toBuilder()
    {
        return new NamedNodeMap(this);
    }

    public final boolean getHidden()
    {
        return hidden;
    }

    public final void setHidden(boolean aValue)
    {
        hidden = aValue;
    }

    @Override
    public String getName()
    {
        return this.getSourceName();
    }

    @Override
    public final String getNodeValue()
    {
        return this.getValue();
    }

    @Override
    public final void setNodeValue(String value)
    {
        this.setValue(value);
    }

    @Override
    public final String getLocalName()
    {
        return this.source.getLocalName();
    }

    @Override
    public final String getNamespaceURI()
    {
        return this.source.getNamespaceURI();
    }

    @Override
    public final String getPrefix()
    {
        return this.source.getPrefix();
    }

    @Override
    public final void setPrefix(String value)
    {
        // The new prefix is interned through the source's owner document, not this node's.
        this.source.setPrefix(this.source.getOwnerDocument().getNameTable().add(value));
    }

    @Override
    public byte getNodeType()
    {
        return 2;
    }

    @Override
    public Node2 cloneNode(boolean deep)
    {
        // The copy carries only prefix, local name and namespace; value, important and hidden are
        // not passed, and deep is ignored.
        return this.getOwnerDocument().createAttribute(getPrefix(), getLocalName(), getNamespaceURI());
    }
}
