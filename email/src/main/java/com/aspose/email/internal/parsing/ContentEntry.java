/*
 * Holds the value string, Element2 type and name of a content node built on Node3, each kept in a
 * plain field that callers set.
 */
package com.aspose.email.internal.parsing;

public abstract class ContentEntry extends Node3 {
    protected ContentEntry() {
    	super();
    }
    private String value;
    public String getValue() {
        return this.value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    private Element2 type;
    public Element2 getType() {
        return this.type;
    }
    public void setType(Element2 value) {
        this.type = value;
    }
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
