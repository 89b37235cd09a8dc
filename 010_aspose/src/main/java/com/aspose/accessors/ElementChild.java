/*
 * Mutable holder for one child entry: a required flag, a string value and a label, each with a
 * plain getter and setter and no validation.
 */
package com.aspose.accessors;

public class ElementChild {
    private boolean required;

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean value) {
        required = value;
    }

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * ElementDeclaration.read never sets this, so children it builds keep a null label.
     */
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }
}
