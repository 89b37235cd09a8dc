/*
 * Wraps a styled XML placeholder element. It exposes the "object" attribute as a value from a
 * fixed twelve-name list and keeps a ControlLayoutInfo built from the element. The layout state is
 * created when children are normalized and written back before children are refreshed.
 */
package com.aspose.slides;

class PlaceholderObjectElement extends StyledXmlElement {
    final static ValueList placeholderTypeNames = new ValueList(new String[]{
            "title", "outline", "subtitle", "text",
            "graphic", "object", "chart", "table",
            "orgchart", "page", "notes", "handout" });
    final static String placeholderElementName = "placeholder";

    protected ControlLayoutInfo objectState;

    @Override
    void normalizeChildren() {
        super.normalizeChildren();

        // Rebuilt after the base normalization, so getObjectState returns null until this has run
        // once.
        objectState = new ControlLayoutInfo(this);
    }

    public PlaceholderObjectElement(String namespaceUri, String prefix, String localname, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument doc) {
        super(namespaceUri, prefix, localname, doc);
    }

    @Override
    void refreshChildren() {
        // Writes the layout state into the element before the base refresh runs, so that the
        // refresh sees the current state.
        objectState.saveTo(this);

        super.refreshChildren();
    }

    public byte getObjectType() {
        // Passes 5 as the default to getEnum and narrows the result to a byte.
        return (byte) getEnum(placeholderTypeNames,
                "object", getNamespaceURI(), 5);
    }

    public void setObjectType(byte value) {
        setEnum(placeholderTypeNames,
                "object", getNamespaceURI(), value);
    }

    public ControlLayoutInfo getObjectState() {
        return objectState;
    }
}
