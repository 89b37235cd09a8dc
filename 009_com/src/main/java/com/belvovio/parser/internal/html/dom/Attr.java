package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * Represents an attribute and its value.
 */
public class Attr extends Node {

    /**
     * Fixed at construction from the qualified name and never reassigned.
     */
    private final String prefix;
    private String value;
    private String name;
    private HtmlElement ownerElement;
    private boolean idFlag;
    private String localName;
    private String namespaceUri;

    /**
     * Creates a new attribute.
     *
     * @param qualifiedName The qualified name of the attribute.
     * @param document The document for the attribute.
     */
    public Attr(QualifiedName qualifiedName, HtmlDocument document) {
        super(document);
        setName(qualifiedName.getQualifiedName());
        setLocalName(qualifiedName.getLocalName());
        setNamespaceURI(qualifiedName.getNamespaceURI());
        this.prefix = qualifiedName.getPrefix();
    }


    /**
     * Applies the specified attribute to the specified element and triggers the corresponding events.
     *
     * @param attr The attribute to be modified.
     * @param element The element to apply the changes on.
     * @param value The value of the attribute to set.
     */
    public static void applyAttribute(Attr attr, HtmlElement element, String value) {
        ((BrowsingContext) element.getOwnerDocument().getBrowserContext()).queueAttributeMutation(element, attr.getLocalName(), attr.getNamespaceURI(), attr.getValue());
        ((BrowsingContext) element.getOwnerDocument().getBrowserContext()).notifyAttributeChanged(element, attr.getLocalName(), null);

        // Called before setAttributeValue, so attr.getValue() is still the old value here and the
        // handler sees old and new side by side.
        BrowsingContext.getAttributeHandler().onAttributeChanged(element, attr.getLocalName(), attr.getValue(), value, attr.getNamespaceURI());
        setAttributeValue(element, attr, value);
    }

    /**
     * Stores the value without the change handler; only the element's attribute list and the
     * changed notification are touched.
     */
    public static void setAttributeValue(HtmlElement element, Attr attr, String value) {
        attr.value = value;
        // The id flag tracks only an "id" attribute with no namespace; a null or empty value
        // clears it.
        if (StringUtils.isEqual(attr.getLocalName(), "id") && attr.getNamespaceURI() == null) {
            attr.setIdFlag(!StringUtils.isNullOrEmpty(value));
        }
        // Runs on every call, including when the attribute is already on the element.
        element.getAttributes().add(attr);

        ((BrowsingContext) element.getOwnerDocument().getBrowserContext()).notifyAttributeChanged(element, attr.getLocalName(), value);
    }

    /**
     * Gets the name of the attribute.
     *
     * @return The name.
     */
    public String getName() {
        return name;
    }

    private void setName(String value) {
        name = value;
    }

    /**
     * Gets whether this attribute was explicitly given a value.
     *
     * @return Always true.
     */
    public boolean getSpecified() {
        return true;
    }

    /**
     * Gets the value of the attribute.
     *
     * @return The value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the attribute.
     *
     * @param value The value to set.
     */
    public void setValue(String value) {
        // A detached attribute just stores the value; an owned one goes through applyAttribute so
        // mutation and change events fire.
        if (getOwnerElement() == null) {
            if (StringUtils.isEqual(getLocalName(), "id") && getNamespaceURI() == null) {
                setIdFlag(!StringUtils.isNullOrEmpty(value));
            }

            this.value = value;
        } else {
            applyAttribute(this, getOwnerElement(), value);
        }
    }

    /**
     * Gets the element which owns this attribute, if any.
     *
     * @return The element or null.
     */
    public HtmlElement getOwnerElement() {
        return ownerElement;
    }

    /**
     * Sets the element which owns this attribute.
     *
     * @param value The new value.
     */
    public void setOwnerElement(HtmlElement value) {
        ownerElement = value;
    }

    /**
     * Builds a new list on each call; results are not cached.
     */
    public AttributeNodeList getAttributeNodeList() {
        return new AttributeNodeList(this);
    }

    /**
     * Kept in step with the value by setValue and setAttributeValue.
     */
    public boolean isId() {
        return idFlag;
    }

    public void setIdFlag(boolean idFlag) {
        this.idFlag = idFlag;
    }

    /**
     * Gets the name of the current node.
     *
     * @return The name.
     */
    @Override
    public String getNodeName() {
        return getName();
    }

    /**
     * Gets the value of the current node.
     *
     * @return The value.
     */
    @Override
    public String getNodeValue() {
        return getValue();
    }

    /**
     * Sets the value of the current node.
     *
     * @param value The value.
     */
    @Override
    public void setNodeValue(String value) {
        setValue(value);
    }

    /**
     * Gets the text content of the node.
     *
     * @return The text content.
     */
    @Override
    public String getTextContent() {
        return getValue();
    }

    /**
     * Text content is the attribute value, so this follows the same owned or detached path as
     * setValue.
     */
    @Override
    public void setTextContent(String textContent) {
        setValue(textContent);
    }

    /**
     * Returns the local part of the qualified name of an attribute.
     *
     * @return The local name.
     */
    @Override
    public String getLocalName() {
        return localName;
    }

    @Override
    protected void setLocalName(String value) {
        localName = value;
    }

    /**
     * Returns the namespace URI of an attribute.
     *
     * @return The namespace URI.
     */
    @Override
    public String getNamespaceURI() {
        return namespaceUri;
    }

    @Override
    protected void setNamespaceURI(String namespaceUri) {
        this.namespaceUri = namespaceUri;
    }

    /**
     * Returns the namespace prefix of an attribute.
     *
     * @return The namespace prefix.
     */
    @Override
    public String getPrefix() {
        return prefix;
    }

    /**
     * Gets the type of the current node.
     *
     * @return The type.
     */
    @Override
    public int getNodeType() {
        // Node type 2 marks attributes, matching the DOM node type constants.
        return 2;
    }
}
