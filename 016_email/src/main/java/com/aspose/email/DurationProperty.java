/*
 * Represents a DURATION calendar property that keeps its value as DurationParts, parsed from text
 * by setDuration, and renders it with toString when the property is written.
 */
package com.aspose.email;

class DurationProperty extends CalendarElement
{
    private DurationParts duration;
    
    public DurationProperty() {
        super("DURATION");
    }
    
    public DurationProperty(final ParamList list, final String duration) {
        super("DURATION", list);
        this.setDuration(duration);
    }
    
    public DurationProperty(final DurationParts duration) {
        super("DURATION");
        this.duration = duration;
    }
    
    DurationParts getDuration() {
        return this.duration;
    }
    
    void setDuration(final String s) {
        this.duration = new DurationParts(s);
    }
    
    /**
     * The duration must first be set by a constructor or by setDuration, because the no-argument
     * constructor leaves it null.
     */
    @Override
    String getPropertyValue() {
        return this.duration.toString();
    }
}
