/*
 * Builds VALARM calendar components: empty, from a given property list, or holding one trigger
 * property made from an alarm source.
 */
package com.aspose.email;

final class AlarmComponent extends CalendarComponent
{
    public AlarmComponent()
    {
        super("VALARM");
    }

    public AlarmComponent(PropertyList propertyList)
    {
        super("VALARM", propertyList);
    }

    public AlarmComponent(AlarmSource alarmResource)
    {
        // Chaining first names the component VALARM with a fresh property list, so the trigger has
        // a list to join.
        this();
        this.getProperties().add(new TriggerProperty(alarmResource));
    }
}
