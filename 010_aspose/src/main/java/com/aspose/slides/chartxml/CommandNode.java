/*
 * Reads and writes a command element holding a type code, a cmd string and a cBhvr child parsed as
 * an AnimationBehavior. readElement takes the attributes through readAttributes and then scans the
 * children. writeElement emits type and cmd only when they are set, followed by the behavior.
 */
package com.aspose.slides.chartxml;

public class CommandNode extends XmlElementBase {
    private Byte type;
    private String cmd;
    private com.aspose.slides.chartxml.AnimationBehavior behavior;
    /**
     * Marks type as absent, and writeElement then omits the type attribute.
     */
    public static final byte UNSET = -1;
    /**
     * Index 0 is the only child name; indexes 1 and 2 are the attributes handled in
     * readAttributes.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames ELEMENT_NAMES = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("cBhvr", "type", "cmd");

    @Override
    protected void readElement(com.aspose.slides.runtime.convert.dtd.XmlReader reader) {
        // A null type becomes -1 so a missing type attribute stays unset and getType can unbox it.
        if (this.type == null)
            this.type = (byte)-1;
        String rootName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean isUnknown = false;
        // Read child elements until the closing tag of this element
        while (((isUnknown == true) && (reader.skipElement() == false) || reader.read()) && ((reader.getNodeType() != 15) || (com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getName(), rootName) == false))) {
            isUnknown = false;
            if (reader.getNodeType() == 1) {
                switch (ELEMENT_NAMES.indexOf(reader.getName())) {
                    case 0:
                        // A second cBhvr replaces the first; any other child name sets isUnknown
                        // and is skipped whole.
                        this.behavior = new com.aspose.slides.chartxml.AnimationBehavior(reader);
                        continue;
                }
                isUnknown = true;
            }
        }
    }

    private void readAttributes(com.aspose.slides.runtime.convert.dtd.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            switch (ELEMENT_NAMES.indexOf(qualifyName(reader))) {
                case 1:
                    this.type = CommandTypeConverter.parse(reader.getValue());
                    continue;
                case 2:
                    this.cmd = reader.getValue();
                    continue;
            }
        }
        reader.moveToElement();
    }

    /**
     * Unlike the no-arg constructor, this one leaves behavior null unless the XML supplies a cBhvr
     * child.
     */
    public CommandNode(com.aspose.slides.runtime.convert.dtd.XmlReader reader) {
        super(reader);
        initChildren();
    }

    public CommandNode() {
        super();
        initChildren();
        this.behavior = new com.aspose.slides.chartxml.AnimationBehavior();
    }

    private void initChildren() {
    }

    @Override
    public void writeElement(String prefix, com.aspose.slides.runtime.convert.dtd.XmlWriter writer, String elementName) {
        if (this.type == null)
            this.type = (byte)-1;
        writer.writeStartElement(prefix, elementName, null);
        if (type.byteValue() != -1)
            writer.writeAttribute("type", CommandTypeConverter.format(type));
        if (this.cmd != null)
            writer.writeAttribute("cmd", this.cmd);
        // The behavior is written unconditionally as p:cBhvr, so it must be non-null.
        this.behavior.writeElement("p", writer, "cBhvr");
        writer.writeEndElement();
    }

    /**
     * Unboxes type, so on a fresh instance it throws NullPointerException until readElement,
     * writeElement or setType has run.
     */
    public byte getType() {
        return this.type;
    }

    public void setType(byte value) {
        this.type = value;
    }

    public String getCmd() {
        return this.cmd;
    }

    public void setCmd(String value) {
        this.cmd = value;
    }

    public com.aspose.slides.chartxml.AnimationBehavior getBehavior() {
        return this.behavior;
    }
}
