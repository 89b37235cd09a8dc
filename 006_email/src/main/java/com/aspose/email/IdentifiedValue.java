/*
 * Mutable pair of a nullable Long identifier and a ContentValue, each set on its own; only the
 * value can be read back.
 */
package com.aspose.email;

class IdentifiedValue
{
    private Long identifier;
    private ContentValue value;
    
    public void setIdentifier(final Long identifier) {
        this.identifier = identifier;
    }
    
    public ContentValue getValue() {
        return this.value;
    }
    
    public void setValue(final ContentValue value) {
        this.value = value;
    }
}
