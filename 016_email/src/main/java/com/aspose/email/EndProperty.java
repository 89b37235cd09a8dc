/*
 * Represents an END calendar property whose value is the stored string, which is null when built
 * with the no-argument constructor.
 */
package com.aspose.email;

class EndProperty extends CalendarElement
{
    private String value;
    
    public EndProperty() {
        super("END");
    }
    
    public EndProperty(final String value) {
        super("END");
        this.value = value;
    }
    
    @Override
    String getPropertyValue() {
        return this.value;
    }
}
