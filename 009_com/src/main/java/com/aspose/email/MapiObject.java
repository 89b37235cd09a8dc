package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;

class MapiObject extends NamedElement
{
	
	private NamedItemCollection propertyBag;
	
	/**
	 * Initializes a new instance of the {@link MapiObject} class.
	 */
	public MapiObject()
	{
		super(NamedElement.MAPI_OBJECT);
		this.propertyBag = new NamedItemCollection();
		getItems().a(new DateTimeText());
	}
	
	/**
	 * Initializes a new instance of the {@link MapiObject} class.
	 *
	 * @param containerObject the container object
	 */
	public MapiObject(ItemContext containerObject)
	{
		super(NamedElement.MAPI_OBJECT, containerObject);
		this.propertyBag = new NamedItemCollection();
	}
	
	/**
	 * Initializes a new instance of the {@link MapiObject}  class.
	 *
	 * @param containerObject the container object
	 * @param propertyDescriptions the property descriptions
	 */
	public MapiObject(ItemContext containerObject, NamedItemCollection propertyDescriptions)
	{
		super(NamedElement.MAPI_OBJECT, containerObject);
		this.propertyBag = propertyDescriptions;
	}
	
	/**
	 * Gets the property bag.
	 *
	 * @return {@link NamedItemCollection}
	 */
	public NamedItemCollection getPropertyBag()
	{
		return propertyBag;
	}
	
	/**
	 * Gets the body property.
	 *
	 * @return {@link BodyProperty}
	 */
	public BodyProperty getBodyProperty()
	{
		return (BodyProperty)getProperty(PropertyBase.BODY);
	}
	
	/**
	 * Gets the calendar property.
	 *
	 * @return {@link StringValueItem}
	 */
	public StringValueItem getCalendarProperty()
	{
		return (StringValueItem)getProperty(PropertyBase.CALENDAR);
	}
	
	/**
	 * Gets the contact property.
	 *
	 * @return {@link DateProperty}
	 */
	public DateProperty getContactProperty()
	{
		return (DateProperty)getProperty(PropertyBase.CONTACT);
	}
	
	/**
	 * Gets the task property.
	 *
	 * @return {@link DateTimeValue2}
	 */
	public DateTimeValue2 getTaskProperty()
	{
		return (DateTimeValue2)getProperty(PropertyBase.TASK);
	}
	
	/**
	 * Gets the recipient property.
	 *
	 * @return {@link StatusRequest}
	 */
	public StatusRequest getRecipientProperty()
	{
		return (StatusRequest)getProperty(PropertyBase.RECIPIENT);
	}
	
	/**
	 * Gets the folder property.
	 *
	 * @return {@link FolderProperty}
	 */
	public FolderProperty getFolderProperty()
	{
		return (FolderProperty)getProperty(PropertyBase.FOLDER);
	}
	
	/**
	 * Gets the recurrence property.
	 *
	 * @return {@link RecurrenceProperty}
	 */
	public RecurrenceProperty getRecurrenceProperty()
	{
		return (RecurrenceProperty)getProperty(PropertyBase.RECURRENCE);
	}
	
	/**
	 * Gets the attendee property.
	 *
	 * @return {@link AttendeeProperty}
	 */
	public AttendeeProperty getAttendeeProperty()
	{
		return (AttendeeProperty)getProperty(PropertyBase.ATTENDEE);
	}
	
	/**
	 *  Gets category property
	 *
	 * @return {@link CategoryProperty} which holds category properties 
	 */
	public CategoryProperty getCategoryProperty()
	{
		return (CategoryProperty)getProperty(PropertyBase.CATEGORY);
	}
	
	/**
	 * Gets the meeting property.
	 *
	 * @return {@link MeetingProperty}
	 */
	public MeetingProperty getMeetingProperty()
	{
		return (MeetingProperty)getProperty(PropertyBase.MEETING);
	}
	
	/**
	 * Gets subject property.
	 *
	 * @return {@link StringPropertyItem}
	 */
	public StringPropertyItem getSubjectProperty()
	{
		return (StringPropertyItem)getProperty(PropertyBase.SUBJECT);
	}
	
	/**
	 * To string.
	 *
	 * @return java.lang.String
	 */
	@Override
	public String toString()
	{
		t buffer = new t();
		
		buffer.jv(openToken);
		buffer.V(':');
		buffer.jv(getName());
		buffer.jv(TextTokens.SEPARATOR);
		buffer.au(getItems());
		buffer.au(getPropertyBag());
		buffer.jv(closeToken);
		buffer.V(':');
		buffer.jv(getName());
		buffer.jv(TextTokens.SEPARATOR);
		
		return buffer.toString();
	}
	
	
}
