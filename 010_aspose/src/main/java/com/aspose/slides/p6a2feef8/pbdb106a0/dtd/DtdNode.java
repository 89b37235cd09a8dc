/*
 * Base for declaration nodes. It keeps a name, a declared flag, a source line and column, and the
 * owning parse context, and it can write that location to an XML writer.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

abstract class DtdNode implements Locatable {
    private DtdParseContext owner;
    private boolean declared;
    private String name;
    private int line;
    private int column;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public boolean isDeclared() {
        return declared;
    }

    public void setDeclared(boolean value) {
        declared = value;
    }

    @Override
    public int getLine() {
        return line;
    }

    public void setLine(int value) {
        line = value;
    }

    @Override
    public int getColumn() {
        return column;
    }

    public void setColumn(int value) {
        column = value;
    }

    @Override
    public boolean hasLine() {
        return line != 0;
    }

    /**
     * The name is filled from the context's base URI only while it is still null. A name set
     * earlier therefore survives later calls, such as the second attach done in addNotation.
     */
    void attach(DtdParseContext context) {
        owner = context;
        if (name == null)
            setName(context.getBaseUri());
    }

    protected DtdParseContext getOwner() {
        return owner;
    }

    DtdAttributeNode createAttribute(String name) {
        return new DtdAttributeNode(this, getName(), name);
    }

    /**
     * The node name is written as the source URI, so an unnamed node reports the base URI that
     * attach gave it.
     */
    public void writeLocation(XmlWriter writer) {
        writer.setSourceUri(getName());
        writer.setLineNumber(getLine());
        writer.setLinePosition(getColumn());
    }
}
