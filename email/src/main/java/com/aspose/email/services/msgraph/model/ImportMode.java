package com.aspose.email.services.msgraph.model;

/**
 * Import mode, passed in its string form.
 */
public enum ImportMode
{
    CREATE("create"),
    UPDATE("update");

    /**
     * This lowercase value is the text sent as "Mode" in the import request.
     */
    private final String value;
    ImportMode(String value) { this.value = value; }
    public String getValue() { return value; }
}
