/*
 * Represents a text area element whose value is its text content. A separate cached value field is
 * filled lazily from that content on first need, or set directly through setRawValue. Sizes fall
 * back to 20 columns and 2 rows, disabled and readonly use presence checks, and the reported type
 * is always textarea. Visiting passes the visitor the element together with content the visitor
 * itself computes.
 */
package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.defaultstyles.core.HtmlElement;
import com.aspose.defaultstyles.html.NodeVisitor;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;

public class TextArea extends HtmlElement
{
    /**
     * Cached value, meaningful only once loaded is true.
     */
    private String value;

    private boolean loaded;

    public TextArea(QualifiedName2 qname, DocumentImpl owner)
    {
        super(qname, owner);

    }

    public String getValue()
    {
        return getTextContent();
    }

    public void setValue(String value)
    {
        // loadValue runs before the text changes, so the first write caches the content as it was
        // before that write. Later writes leave the cache alone because loaded is already true.
        loadValue();
        setTextContent(value);
    }

    private void loadValue()
    {
        if (loaded)
            return;

        value = getValue();

        loaded = true;
    }

    public FormElement getForm()
    {
        return this.<FormElement>findAncestor(FormElement.class);
    }

    public String getAccessKey()
    {
        return getAttributeValue("accesskey", "");
    }

    public void setAccessKey(String value)
    {
        setAttribute("accesskey", value);
    }

    public int getCols()
    {
        return getIntAttribute("cols", 20);
    }

    public void setCols(int value)
    {
        setIntAttribute("cols", value);
    }

    public boolean isDisabled()
    {
        return hasFlagAttribute("disabled");
    }

    public void setDisabled(boolean value)
    {
        setFlagAttribute("disabled", value);
    }

    public String getName()
    {
        return getAttributeValue("name", "");
    }

    public void setName(String value)
    {
        setAttribute("name", value);
    }

    public boolean isReadOnly()
    {
        return hasFlagAttribute("readonly");
    }

    public void setReadOnly(boolean value)
    {
        setFlagAttribute("readonly", value);
    }

    public int getRows()
    {
        return getIntAttribute("rows", 2);
    }

    public void setRows(int value)
    {
        setIntAttribute("rows", value);
    }

    public int getTabIndex()
    {
        return getIntAttribute("tabindex", 0);
    }

    public void setTabIndex(int value)
    {
        setIntAttribute("tabindex", value);
    }

    public String getType()
    {
        return "textarea";
    }

    public void onAttach()
    {
    }

    public void onReset()
    {
    }

    public void onDetach()
    {
    }

    /**
     * Returns the cached value, filling it from the text content on the first call. After
     * setRawValue, that raw value is returned instead.
     */
    public String getCurrentValue()
    {
        loadValue();
        return value;
    }

    public void setRawValue(String value)
    {
        this.value = value;
        loaded = true;
    }

    @Override
    public void accept(NodeVisitor visitor)

    {
        visitor.visitTextArea(this, visitor.getTextAreaContent(this));
    }

}
