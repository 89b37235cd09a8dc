/*
 * A DOM node for a named property whose name, namespace, prefix and local name all come from its
 * ComponentInfo owner, while the string value and two flags live on the node itself. Node-level
 * accessors such as getNodeName and setNodeValue forward to the property accessors.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.runtime.types.TypeUtil;

public final class PropertyNode extends BaseNode
{
    private ComponentInfo owner;
    private String value;
    private boolean valueChanged;
    private boolean flagged;

    public PropertyNode(ComponentInfo owner, Document doc)
    {
        super(doc);
        this.owner = owner;
    }

    public String getName()
    {
        return owner.getName();
    }

    public boolean isValueChanged()
    {
        return valueChanged;
    }

    public void setValueChanged(boolean value)
    {
        valueChanged = value;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * Storing a value clears valueChanged, so a caller that wants the change flagged must call
     * setValueChanged(true) afterwards.
     */
    public void setValue(String value)
    {
        this.value = value;
        valueChanged = false;
    }

    public ScanWriter getParentContainer()
    {
        return TypeUtil.<ScanWriter> cast(getParent(), ScanWriter.class);
    }

    ///<summary>
    ///Creates a property box encloser.
    ///</summary>
    public PropertyBox createBox()
    {
        return new PropertyBox(this);
    }

    public boolean isFlagged()
    {
        return flagged;
    }

    public void setFlagged(boolean value)
    {
        flagged = value;
    }

    ///<summary>
    ///The qualified property name.
    ///</summary>
    @Override
    public String getNodeName()
    {
        return this.getName();
    }

    @Override
    public String getNodeValue()
    {
        return this.getValue();
    }

    @Override
    public void setNodeValue(String value)
    {
        this.setValue(value);
    }

    ///<inheritdoc />
    @Override
    public String getNamespace()
    {
        return owner.getNamespace();
    }

    ///<inheritdoc />
    @Override
    public String getPrefix()
    {
        return owner.getPrefix();
    }

    ///<inheritdoc />
    @Override
    public String getLocalName()
    {
        return owner.getLocalName();
    }

    ///<inheritdoc />
    @Override
    public void setNamespace(String value)
    {
        // The namespace is interned in the owner's document pool before it is stored on the owner.
        owner.setNamespace(owner.getDocument().getStringPool().intern(value));
    }

    ///<inheritdoc />
    @Override
    public byte getNodeType()
    {
        return 2;
    }

    ///<inheritdoc />
    @Override
    public BaseNode resolve(boolean copyChildren)
    {
        // The copy is built by the document from the same local name, namespace and prefix, but
        // this node's value and flags are not carried over.
        return getDocument().createProperty(getLocalName(), getNamespace(), getPrefix());
    }
}
