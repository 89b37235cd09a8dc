package com.aspose.email;

public class SectionHeader {

    /**
     * Initializes a new instance of this class.
     * 
     * @param type the header type
     * @param value the header text
     */
    public SectionHeader(int type, String value) {
        this.setType(type);
        this.setValue(value);

    }

    /**
     * The type of the section header.
     * 
     */
    private int type = 0;

    public final int getType() {
        return type;
    }

    public final void setType(int value) {
        type = value;
    }

    /**
     * The value of the section header.
     * 
     */
    private String value;

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
