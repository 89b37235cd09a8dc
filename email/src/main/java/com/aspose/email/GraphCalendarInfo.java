package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/** 
 Represents <a href="https://docs.microsoft.com/en-us/graph/api/resources/calendar">calendar</a> information.
*/
public class GraphCalendarInfo extends BaseRestObject {
	/**
	 Access is allowed to edit the calendar.
	*/
	private boolean editable;
	/**
	 Access is allowed to share the calendar.
	*/
	private boolean shareable;
	/**
	 Access is allowed to view the details of private items on the calendar.
	*/
	private boolean privateItemsVisible;

	/**
	 The color theme to distinguish the calendar from other calendars in a UI.
	*/
	private int color;

	/**
	 The default online meeting provider for meetings organized on the calendar.
	*/
	private int defaultOnlineMeetingProvider;

	/**
	 This calendar is the default calendar for the primary environment.
	*/
	private boolean defaultCalendar;

	/**
	 Indicates that the calendar is used for tallying responses.
	*/
	private boolean tallyingResponses;

	/**
	 Gets the calendar owner.
	 @await-nullable
	*/
	private MailAddress owner;


	GraphCalendarInfo(MapiPropertyCollection properties)
	{
		super(properties, new PropertyDescriptor[] { KnownPropertyList.DISPLAY_NAME });
	}

	/**
	 Gets the calendar name.
	*/
	public String getName()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
		return property == null ? StringUtil.Empty : property.getString();
	}

	/**
	 Sets the calendar name.
	*/
	public void setName(String value)
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
		if (property != null)
			{ property.setString(value); }
		else
			{ getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, value)); }
	}

	/**
	 Gets the calendar item identifier.
	*/
	public String getItemId()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.OBJECT_URI);
		return property == null ? StringUtil.Empty : property.getString();
	}

	/**
	 Gets a value indicating whether access is allowed to edit the calendar.
	*/
	
	public final boolean canEdit()
	{
		return this.editable;
	}
	
	public final void canEdit(boolean value)
	{
		this.editable = value;
	}

	/**
	 Gets a value indicating whether access is allowed to share the calendar.
	*/
	
	public final boolean canShare()
	{
		return this.shareable;
	}
	
	public final void canShare(boolean value)
	{
		this.shareable = value;
	}

	/**
	 Gets a value indicating whether access is allowed to view the details of private items on the calendar.
	*/
	
	public final boolean canViewPrivateItems()
	{
		return this.privateItemsVisible;
	}
	
	public final void canViewPrivateItems(boolean value)
	{
		this.privateItemsVisible = value;
	}

	/**
	 Gets the color theme to distinguish the calendar from other calendars in a UI.
	*/
	
	public final int getColor()
	{
		return this.color;
	}
	
	public final void setColor(int value)
	{
		this.color = value;
	}

	/**
	 Gets the default online meeting provider for meetings organized on the calendar.
	*/
	
	public final int getDefaultOnlineMeetingProvider()
	{
		return this.defaultOnlineMeetingProvider;
	}
	
	public final void setDefaultOnlineMeetingProvider(int value)
	{
		this.defaultOnlineMeetingProvider = value;
	}

	/**
	 Gets a value indicating whether this calendar is the default calendar for the primary environment.
	*/
	
	public final boolean isDefaultCalendar()
	{
		return this.defaultCalendar;
	}
	
	public final void setDefaultCalendar(boolean value)
	{
		this.defaultCalendar = value;
	}
	/**
	 Gets a value indicating whether the user can delete the calendar.
	*/
	private boolean removable;
	
	public final boolean isRemovable()
	{
		return this.removable;
	}
	
	public final void setRemovable(boolean value)
	{
		this.removable = value;
	}

	/**
	 Gets a value indicating whether this calendar is used for tallying responses.
	*/
	
	public final boolean isTallyingResponses()
	{
		return this.tallyingResponses;
	}
	
	public final void setTallyingResponses(boolean value)
	{
		this.tallyingResponses = value;
	}

	/**
	 Gets the calendar owner.
	 @await-nullable
	*/
	
	public final MailAddress getOwner()
	{
		return this.owner;
	}
	
	public final void setOwner(MailAddress value)
	{
		this.owner = value;
	}
}
