/*
 * Models a VALARM calendar component that keeps its alarm fields as named properties in the
 * inherited property collection; each getter looks the property up by its calendar name and casts
 * it to the matching type.
 */
package com.aspose.email;

class AlarmComponent extends CalendarEntry
{
    public VAlarmAction getAction() {
        return (VAlarmAction)this.getProperty("ACTION");
    }
    
    public TriggerRecord getTrigger() {
        return (TriggerRecord)this.getProperty("TRIGGER");
    }
    
    public DurationProperty getDuration() {
        return (DurationProperty)this.getProperty("DURATION");
    }
    
    public AttachmentProperty getAttachment() {
        return (AttachmentProperty)this.getProperty("ATTACH");
    }
    
    public DescriptionProperty getDescription() {
        return (DescriptionProperty)this.getProperty("DESCRIPTION");
    }
    
    public SummaryProperty getSummary() {
        return (SummaryProperty)this.getProperty("SUMMARY");
    }
    
    public AlarmComponent() {
        super("VALARM");
    }
    
    public AlarmComponent(final PropertyCollection propertyCollection) {
        super("VALARM", propertyCollection);
    }
    
    /**
     * Builds an empty alarm, then adds a TRIGGER property made from the given duration.
     */
    public AlarmComponent(final DurationParts duration) {
        this();
        this.getProperties().add(new TriggerRecord(duration));
    }
}
