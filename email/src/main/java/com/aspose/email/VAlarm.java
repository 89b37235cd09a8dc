/*
 * A VALARM calendar component. Typed getters fetch the ACTION, TRIGGER, DURATION, ATTACH,
 * DESCRIPTION and SUMMARY properties by name and cast them, so a stored property of another type
 * throws ClassCastException.
 */
package com.aspose.email;

class VAlarm extends CalendarComponent
{
	public ActionProperty getAction()
	{
		return (ActionProperty)getProperty("ACTION");
	}	
	
	public TriggerProperty getTrigger()
	{
		return (TriggerProperty)getProperty("TRIGGER");
	}
	
	public DurationProperty getDuration()
	{
		return (DurationProperty) getProperty("DURATION");
	}
	
	public AttachmentProperty getAttach()
	{
		return (AttachmentProperty) getProperty("ATTACH");
	}
	
	public DescriptionProperty getDescription()
	{
		return (DescriptionProperty) getProperty("DESCRIPTION");
	}
	
	public SummaryProperty getSummary()
	{
		return (SummaryProperty) getProperty("SUMMARY");
	}
	
	public VAlarm()
	{
		super("VALARM");
	}
	
	public VAlarm(CalendarContext data)
	{
		super("VALARM", data);
	}
	
	public VAlarm(CalendarParameterValue triggerDuration)
	{
		// Sets the component name through the no-argument constructor before the trigger is added.
		this();
		getProperties().add(new TriggerProperty(triggerDuration));
	}
}
