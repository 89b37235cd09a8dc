/*
 * Holds a task's fields and turns them into an iCalendar object with a single to-do component,
 * which is then wrapped as a base64, UTF-8 text/calendar alternate view. Callers fill the fields
 * through the getter and setter pairs and then call request. request picks the calendar method,
 * buildCalendar assembles the calendar header and to-do properties from the current field values,
 * and createView wraps the resulting text. buildCalendar writes a generated UID back into the
 * task, and dispose releases the attachment collection.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;

import java.util.Date;
import java.util.Iterator;

/** Represents an exchange task.*/
public class Task implements IDisposable
{
	protected String _relatedTo;
	protected String _subject;
	/**
	 * Start and due dates are held as instances that the internal setters overwrite in place;
	 * buildCalendar leaves out DTSTART or DUE while the value equals DateTime.MinValue.
	 */
	protected DateTime _startDate = new DateTime();
	protected DateTime _dueDate = new DateTime();
	protected int _priority;
	protected float _percentComplete;
	protected String _body;
	protected String _uid;
	/**
	 * Version counter emitted as the SEQUENCE property.
	 */
	protected int _sequeneId;
	protected MailAddressCollection _attendees;
	protected MailAddress _organizer;
	/**
	 * Read by request: 1 selects PUBLISH, and any other value selects REQUEST.
	 */
	protected int _method;
	/**
	 * Starts as an empty collection; buildCalendar iterates it without a null check, so it must be
	 * non-null when request is called.
	 */
	protected AttachmentCollection _attachments = new AttachmentCollection();
	
	/** Getter : The task's RelatedTo.*/
	public String getRelatedTo()
	{
		return _relatedTo;
	}
	
	/** Setter : The task's RelatedTo.*/
	public void setRelatedTo(String value)
	{
		_relatedTo = value;
	}
	
	/** Getter : The task's subject/title.*/
	public String getSubject()
	{
		return _subject;
	}
	
	/** Setter : The task's subject/title.*/
	public void setSubject(String value)
	{
		_subject = value;
	}
	
	/** Gets the task's start date.*/
	DateTime startDateTime()
	{
		return _startDate;
	}
	
	/** Getter : The task's StartDate.*/
	public Date getStartDate()
	{
		return DateTime.toJava(this.startDateTime());
	}
	
	/** Sets the task's start date.*/
	void setStartDateTime(DateTime dateTime)
	{
		// Writes into the existing _startDate through CloneTo instead of replacing the field, so a
		// reference obtained earlier from startDateTime sees the new value.
		dateTime.CloneTo(_startDate);
	}
	
	/** Setter : The task's StartDate.*/
	public void setStartDate(Date value)
	{
		this.setStartDateTime(DateTime.fromJava(value));
	}
	
	/** Gets the task's due date.*/
	DateTime dueDateTime()
	{
		return this._dueDate;
	}
	
	/** Getter : The task's DueDate.*/
	public Date getDueDate()
	{
		return DateTime.toJava(this.dueDateTime());
	}
	
	/** Sets the task's due date.*/
	void setDueDateTime(DateTime dateTime)
	{
		dateTime.CloneTo(this._dueDate);
	}
	
	/** Setter : The task's DueDate.*/
	public void setDueDate(Date value)
	{
		this.setDueDateTime(DateTime.fromJava(value));
	}
	
	/** Getter : The task's Priority.*/
	public int getPriority()
	{
		return _priority;
	}
	
	/** Setter : The task's Priority.*/
	public void setPriority(int value)
	{
		_priority = value;
	}
	
	/** Getter : The task's percent complete in the period from 0 to 100.*/
	public float getPercentComplete()
	{
		return _percentComplete;
	}
	
	/** Setter : The task's percent complete in the period from 0 to 100.*/
	public void setPercentComplete(float value)
	{
		_percentComplete = value;
	}
	
	/** Getter : The task's task text body.*/
	public String getBody()
	{
		return _body;
	}
	
	/** Setter : The task's task text body.*/
	public void setBody(String value)
	{
		_body = value;
	}
	
	/** Getter : The task's unique identifier.*/
	public String getUniqueId()
	{
		return this._uid;
	}
	
	/** Setter : The task's unique identifier.*/
	public void setUniqueId(String value)
	{
		this._uid = value;
	}
	
	/** Getter : A representation of the task versions.*/
	public int getSequenceId()
	{
		return this._sequeneId;
	}
	
	/** Setter : A representation of the task versions.*/
	public void setSequenceId(int value)
	{
		this._sequeneId = value;
	}
	
	/** Getter : The task's attendees.*/
	public MailAddressCollection getAttendees()
	{
		return _attendees;
	}
	
	/** Setter : The task's attendees.*/
	public void setAttendees(MailAddressCollection value)
	{
		_attendees = value;
	}
	
	/** Getter : The task's organizer.*/
	public MailAddress getOrganizer()
	{
		return this._organizer;
	}
	
	/** Setter : The task's organizer.*/
	public void setOrganizer(MailAddress value)
	{
		this._organizer = value;
	}
	
	/** Getter : The task's method.*/
	public int getMethod()
	{
		return this._method;
	}
	
	/** Setter : The task's method.*/
	public void setMethod(int value)
	{
		this._method = value;
	}
	
	/** Getter : The task's Attachments.*/
	public AttachmentCollection getAttachments()
	{
		return this._attachments;
	}
	
	/** Setter : The task's Attachments.*/
	public void setAttachments(AttachmentCollection value)
	{
		this._attachments = value;
	}
	
	/**
	 * Puts the method, product id and version into calObject and the to-do properties into
	 * content, then joins them into one calendar; a null method falls back to REQUEST.
	 */
	private CalendarObject buildCalendar(CalendarMethod method) 
	{
		CalendarContext calObject = new CalendarContext();
	
	
		if (method == null)
	        method = CalendarMethod.REQUEST;
	
		calObject.add(method);
		String id = "-//Example Corp//iCalender Builder (v3.0)//EN";
		calObject.add(new ProdIdProperty(id));
		calObject.add(VersionProperty.DEFAULT);
		
		CalendarContext content = new  CalendarContext();
		if (this.getOrganizer() != null)
		{
			AddressAttributes params = new AddressAttributes();
			// The CN is the display name when it is non-empty and the bare address otherwise; the
			// MAILTO value always uses the address.
			String name = this.getOrganizer().getAddress();
	
			if (this.getOrganizer().getDisplayName() != null && this.getOrganizer().getDisplayName().length() > 0)
			{
				name = this.getOrganizer().getDisplayName();
			}
			params.add(new VCardCommonName(name));
			DistributionListAddress orgAddress = new DistributionListAddress(params, StringArrayUtil.format("MAILTO:{0}", new Object[]{this.getOrganizer().getAddress()}));
	
			content.add(orgAddress);
		}
	
		if (this.getAttendees() != null)
		{
			for (MailAddress attendee : this.getAttendees())
			{
				AddressAttributes attend = new AddressAttributes();
				// Each attendee is written with RSVP set to true.
				attend.add(RsvpBoolean.trueValue);
				String attName = attendee.getAddress();
	
				if (attendee.getDisplayName() != null && attendee.getDisplayName().length() > 0)
				{
					attName = attendee.getDisplayName();
				}
	
				attend.add(new VCardCommonName(attName));
				AttendeeProperty att = new AttendeeProperty(attend, StringArrayUtil.format("MAILTO:{0}", new Object[]{attendee.getAddress()}));
	
				content.add(att);
			}
		}
	
		AddressAttributes properties = new AddressAttributes();
		DescriptionProperty description = new DescriptionProperty(properties, this.getBody());
		content.add(description);
	
		SummaryRecord summary = new SummaryRecord(this.getSubject());
		content.add(summary);
	
		// Side effect: an empty UID is replaced by a new GUID stored on the task, so later builds
		// reuse the same UID.
		if (StringArrayUtil.isNullOrEmpty(this.getUniqueId()))
	        this.setUniqueId(Guid.newGuid().toString());
		content.add(new UidProperty(this.getUniqueId()));
	
		if (!StringArrayUtil.isNullOrEmpty(this.getRelatedTo()))
			content.add(new RelatedToProperty(this.getRelatedTo()));
	
		content.add(ClassProperty.DEFAULT);
		content.add(new PriorityProperty(this.getPriority()));
		// DTSTAMP comes from the current clock, so two builds of an unchanged task still differ.
		content.add(new DtStampProperty(DateTime.getNow().Clone()));
		content.add(StatusProperty.NEEDS_ACTION);
		// The cast truncates; for example, 62.9 becomes 62.
		content.add(new PercentCompleteProperty((int)this.getPercentComplete()));
	    content.add(new SequenceProperty(this.getSequenceId()));
	
		Iterator attachments = this.getAttachments().iterator();
		while (attachments.hasNext())
		{
			Attachment row = (Attachment) attachments.next();
			AttachmentProperty attach1 = row.toCalendarProperty();
			// Attachments that yield no calendar property are skipped.
			if (attach1 != null)
			{
				content.add(attach1);
			}
	
		}
	
		TimeZoneRef tzRef = new TimeZoneRef(TimeZoneRegistry.getLocalZone());
	
		DateTime entry = this.startDateTime();
		if (DateTime.op_Inequality(entry, DateTime.MinValue))
		{
			// A date of any kind other than 2 is converted to local time, while kind 2 is cloned
			// as is; either way it is tagged with the local zone's TZID.
			DateTime dtStamp = entry.getKind() != 2 ? entry.toLocalTime() : entry.Clone();
			DtStartProperty start = new DtStartProperty(tzRef);
			start.setValue(new DateTimeValue(dtStamp.Clone()));
			start.getParameters().add(new TzIdParameter(TimeZoneRegistry.getLocalZone().getId()));
			content.add(start);
		}
	
		entry = this.dueDateTime();
		if (DateTime.op_Inequality(entry, DateTime.MinValue))
		{
			// Due date follows the same rule as the start date: converted to local time unless its
			// kind is 2, then tagged with the local TZID.
			DateTime dtStamp = entry.getKind() != 2 ? entry.toLocalTime() : entry.Clone();
			DueProperty end = new DueProperty(tzRef);
			end.setValue(new DateTimeValue(dtStamp.Clone()));
			end.getParameters().add(new TzIdParameter(TimeZoneRegistry.getLocalZone().getId()));
			content.add(end);
		}
	
		TodoComponent task = new TodoComponent(content);
	
		VCardPropertyList _properties = new VCardPropertyList();
		_properties.addProperty(task);
	
		CalendarObject result = new CalendarObject(calObject, _properties);
		return result;
	}
	/** Creates a request.
	 @return A request.*/
	public AlternateView request()
	{
		// For example, getMethod() returning 1 gives PUBLISH, and 0 or any other value gives
		// REQUEST; the method's string value is also placed in the content type.
		CalendarMethod method = this.getMethod() == 1 ? CalendarMethod.PUBLISH : CalendarMethod.REQUEST;
	
		CalendarObject icsObject = buildCalendar(method);
	
		return createView(icsObject, method.getValue());
	}
	
	private AlternateView createView(CalendarObject icsObject, String stringMethod) 
	{
		// The calendar text is encoded as UTF-8 and labelled with the same charset, plus a Method
		// parameter that matches the calendar's own method.
		AlternateView result = AlternateView.fromString(icsObject.toString(), CodePage.getUtf8(), StringArrayUtil.format("text/calendar; Method={0}; Name=calendar.ics; charset=utf-8", new Object[]{stringMethod}));
		result.setTransferEncoding(TransferEncoding.Base64);
	
	
		// Links the view back to this task.
		result.source = this;
	
		return result;
	}
	@Override
	public void dispose()
	{
	// Disposal is skipped when the attachment collection has been set to null.
	if(getAttachments() != null)
		getAttachments().dispose();
		
	}
}
