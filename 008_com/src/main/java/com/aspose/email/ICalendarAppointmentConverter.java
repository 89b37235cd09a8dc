/*
 * Converts one calendar appointment between an Appointment object, an iCalendar-style MimeEntity
 * component tree, a MapiCalendar or MapiMessage, and an XML stream read into a MapiMessage. Each
 * constructor fixes sourceType (0 from an Appointment, 3 from a parsed entity or from separate
 * zone and event lists, 4 from an XmlReader). The to... methods switch on that value to pick a
 * builder; value 2 reads the calendar field and value 1 throws NotImplementedException.
 * parseAppointment picks one event, resolves its times against embedded or known zones and maps
 * status names through nameLookup, while convertAppointmentToCalendar does the reverse and writes
 * zone definitions ahead of the event.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Iterator;

/**
 * One instance converts one source, and which fields are read depends on the sourceType its
 * constructor set.
 */
class ICalendarAppointmentConverter {
   static final String NAME;

   /**
    * Source for sourceType 2: toCalendarComponent and toAppointment rebuild a component from it,
    * and toMapiCalendar returns it as is.
    */
   protected MapiCalendar calendar;
   /**
    * Selects the path in the to... methods: 0 Appointment, 2 MapiCalendar, 3 component, 4
    * XmlReader; 1 throws NotImplementedException and unlisted values throw
    * AsposeArgumentOutOfRangeException.
    */
   protected int sourceType;
   protected Appointment appointment;
   protected MimeEntity calendarComponent;
   /**
    * The component constructors replace this with the caller's options, which may be null;
    * parseAppointment restores defaults in that case.
    */
   protected AppointmentLoadOptions loadOptions;
   /**
    * Written into the header by convertAppointmentToCalendar; keeps its decoded default unless the
    * Appointment constructor receives a non-empty value.
    */
   private String prodId;
   /**
    * Emitted as the event's integer sequence property; only the Appointment constructor sets it,
    * so on other paths it stays 0.
    */
   private int sequence;
   /**
    * When set, this list and eventComponents take the place of the components parseAppointment
    * would otherwise look up in the source entity.
    */
   private NamedItemList timeZoneComponents;
   private NamedItemList eventComponents;
   /**
    * 0 means unset: parseAppointment then reads the method from the entity's default entry, and
    * convertAppointmentToCalendar maps the value with fromInt, falling back to DEFAULT_METHOD on
    * null.
    */
   private int methodType;
   /**
    * Null unless the list constructor set it; when null, parseAppointment takes the event index
    * from loadOptions.
    */
   private Integer eventIndex;
   /**
    * Used only by path 4; buildMapiMessage advances it past the element it reads, so a later call
    * finds the reader where the previous one stopped.
    */
   protected XmlReader reader;

   static {
      NAME = StringDecoder.decode(new byte[]{});
   }

   /**
    * sourceType stays 0 and appointment null, so the protected fields have to be filled before any
    * to... call.
    */
   public ICalendarAppointmentConverter() {
      this.loadOptions = new AppointmentLoadOptions();
      this.prodId = StringDecoder.decode(new byte[]{});
      this.reader = null;
      this.methodType = 0;
      this.eventIndex = null;
   }

   /**
    * The reader must sit on the root element when toMapiCalendar or getMapiMessage runs, or
    * buildMapiMessage returns null.
    */
   public ICalendarAppointmentConverter(XmlReader reader) {
      this.loadOptions = new AppointmentLoadOptions();
      this.prodId = StringDecoder.decode(new byte[]{});
      this.reader = null;
      this.methodType = 0;
      this.eventIndex = null;
      this.sourceType = 4;
      this.reader = reader;
   }

   /**
    * A null or empty prodId keeps the default product id; methodType and sequence matter only when
    * this appointment is written out as a component.
    */
   public ICalendarAppointmentConverter(Appointment appointment, int methodType, int sequence, String prodId) {
      this.loadOptions = new AppointmentLoadOptions();
      this.prodId = StringDecoder.decode(new byte[]{});
      this.reader = null;
      this.methodType = 0;
      this.eventIndex = null;
      this.sourceType = 0;
      if(!StringHelper.isNullOrEmpty(prodId)) {
         this.prodId = prodId;
      }

      this.appointment = appointment;
      this.methodType = methodType;
      this.sequence = sequence;
   }

   /**
    * The entity's zone and event components are looked up later by parseAppointment, not here.
    */
   public ICalendarAppointmentConverter(MimeEntity calendarComponent, AppointmentLoadOptions loadOptions) {
      this.loadOptions = new AppointmentLoadOptions();
      this.prodId = StringDecoder.decode(new byte[]{});
      this.reader = null;
      this.methodType = 0;
      this.eventIndex = null;
      this.sourceType = 3;
      this.calendarComponent = calendarComponent;
      this.loadOptions = loadOptions;
   }

   /**
    * calendarComponent stays null, so parseAppointment works from these lists alone and uses
    * methodType as given, and toCalendarComponent returns null on this path.
    */
   public ICalendarAppointmentConverter(NamedItemList timeZoneComponents, NamedItemList eventComponents, int methodType, int eventIndex, AppointmentLoadOptions loadOptions) {
      this.loadOptions = new AppointmentLoadOptions();
      this.prodId = StringDecoder.decode(new byte[]{});
      this.reader = null;
      this.methodType = 0;
      this.eventIndex = null;
      this.sourceType = 3;
      this.timeZoneComponents = timeZoneComponents;
      this.eventComponents = eventComponents;
      this.methodType = methodType;
      this.loadOptions = loadOptions;
      this.eventIndex = Integer.valueOf(eventIndex);
   }

   /**
    * Tries daily, weekly, monthly and yearly in that order and returns the first native rule that
    * matches; a null pattern or any other subtype gives null, which convertAppointmentToCalendar
    * treats as no recurrence.
    */
   static RecurrenceRule toRecurrenceRule(RecurrencePattern pattern) {
      if(pattern != null) {
         DailyRecurrencePattern daily;
         if((daily = com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(pattern, DailyRecurrencePattern.class)) != null) {
            return RecurrencePattern.toNativeDaily(daily);
         }

         WeeklyRecurrencePattern weekly;
         if((weekly = com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(pattern, WeeklyRecurrencePattern.class)) != null) {
            return RecurrencePattern.toNativeWeekly(weekly);
         }

         MonthlyRecurrencePattern monthly;
         if((monthly = com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(pattern, MonthlyRecurrencePattern.class)) != null) {
            return RecurrencePattern.toNativeMonthly(monthly);
         }

         YearlyRecurrencePattern yearly;
         if((yearly = com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(pattern, YearlyRecurrencePattern.class)) != null) {
            return RecurrencePattern.toNativeYearly(yearly);
         }
      }

      return null;
   }

   /**
    * Only paths 0, 2 and 3 produce a component; path 3 returns the stored entity itself instead of
    * rebuilding it.
    */
   MimeEntity toCalendarComponent() {
      switch(this.sourceType) {
      case 0:
         return this.buildCalendar();
      case 1:
         throw new NotImplementedException();
      case 2:
         return this.getCalendarFromMapiCalendar();
      case 3:
         return this.calendarComponent;
      default:
         throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{Integer.valueOf(this.sourceType)});
      }
   }

   /**
    * Path 0 returns the stored Appointment unchanged, while paths 2 and 3 parse a component into a
    * new Appointment.
    */
   Appointment toAppointment() {
      switch(this.sourceType) {
      case 0:
         return this.appointment;
      case 1:
         throw new NotImplementedException();
      case 2:
         return this.buildAppointmentFromMapiCalendar();
      case 3:
         return this.readAppointment();
      default:
         throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{Integer.valueOf(this.sourceType)});
      }
   }

   /**
    * Path 4 reads the XML into a MapiMessage and casts its item to MapiCalendar, path 0 serialises
    * the Appointment first and converts that, and path 3 converts the stored entity.
    */
   MapiCalendar toMapiCalendar() {
      switch(this.sourceType) {
      case 0:
         return this.buildMapiCalendar();
      case 1:
         throw new NotImplementedException();
      case 2:
         return this.calendar;
      case 3:
         return this.buildMapiCalendarFromComponent();
      case 4:
         MapiMessage message = this.buildMapiMessage();
         return (MapiCalendar)message.toMapiMessageItem();
      default:
         throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{Integer.valueOf(this.sourceType)});
      }
   }

   /**
    * Any path other than 4 throws NotImplementedException.
    */
   MapiMessage getMapiMessage() {
      switch(this.sourceType) {
      case 4:
         return this.buildMapiMessage();
      default:
         throw new NotImplementedException();
      }
   }

   /**
    * Builds a message only when the reader is on an element (node type 1) at depth 0 whose local
    * name matches a decoded constant; otherwise, or with no reader, it returns null. It then reads
    * forward, mapping each child element's name through nameLookup to a property, and skips names
    * that have no case.
    */
   private MapiMessage buildMapiMessage() {
      if(this.reader == null) {
         return null;
      } else if(this.reader.getNodeType() == 1 && this.reader.getDepth() == 0 && StringDecoder.decode(new byte[]{}).equals(this.reader.getLocalName())) {
         MapiMessage message = new MapiMessage(1);
         message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));

         // The depth test ends the loop once a read lands back at depth 0, the root's end, so
         // nothing after the root is consumed.
         while(this.reader.read() && this.reader.getDepth() > 0) {
            if(this.reader.getNodeType() == 1) {
               DateTime time;
               switch(nameLookup.lookup(this.reader.getLocalName())) {
               // Start and end each fill two properties with the same value, the whole-appointment
               // one and the common one, so both stay in step.
               case 5:
                  time = MapiHelper.getDateValue(this.reader).Clone();
                  message.setProperty(KnownPropertyList.APPOINTMENT_END_WHOLE, time.Clone());
                  message.setProperty(KnownPropertyList.COMMON_END, time.Clone());
                  break;
               case 7:
                  message.setProperty(KnownPropertyList.TIME_ZONE_DESCRIPTION, MapiHelper.getStringValue(this.reader));
                  break;
               case 9:
                  time = MapiHelper.getDateValue(this.reader).Clone();
                  // MinValue is skipped, leaving the modification time unset.
                  if(DateTime.op_Inequality(time, DateTime.MinValue)) {
                     message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, time.Clone());
                  }
                  break;
               case 10:
                  message.setProperty(KnownPropertyList.REMINDER_DELTA, Integer.valueOf(MapiHelper.getIntValue(this.reader)));
                  break;
               case 11:
                  time = MapiHelper.getDateValue(this.reader).Clone();
                  message.setProperty(KnownPropertyList.APPOINTMENT_START_WHOLE, time.Clone());
                  message.setProperty(KnownPropertyList.COMMON_START, time.Clone());
                  break;
               case 13:
                  message.setProperty(KnownPropertyList.TAG_SUBJECT, MapiHelper.getStringValue(this.reader));
                  break;
               case 15:
                  message.setProperty(KnownPropertyList.CALENDAR_UID, MapiHelper.getStringValue(this.reader));
                  break;
               case 18:
                  message.setProperty(KnownPropertyList.REMINDER_SET, Boolean.valueOf(MapiHelper.getBooleanValue(this.reader)));
                  break;
               case 23:
                  message.setProperty(KnownPropertyList.RECURRING, Boolean.valueOf(MapiHelper.getBooleanValue(this.reader)));
                  break;
               case 25:
                  message.setProperty(KnownPropertyList.LOCATION, MapiHelper.getStringValue(this.reader));
                  break;
               case 29:
                  // Hands the reader over to readRecipients, which consumes nodes for as long as
                  // they stay at depth 2.
                  this.readRecipients(this.reader, message);
                  break;
               case 30:
                  message.setBodyContent(MapiHelper.getStringValue(this.reader), 1);
                  break;
               default:
                  break;
               }
            }
         }

         return message;
      } else {
         return null;
      }
   }

   /**
    * Reads one recipient per element at depth 2 that has attributes, stopping at the first node at
    * another depth. The address type starts at a decoded default and is replaced when the type
    * attribute exists: code 31 gives another decoded value and any other name gives an empty
    * string. A missing or empty display name falls back to the address.
    */
   private void readRecipients(XmlReader recipientReader, MapiMessage message) {
      while(recipientReader.read() && recipientReader.getDepth() == 2) {
         if(recipientReader.getNodeType() == 1 && recipientReader.getAttributeCount() > 0) {
            String addressType = StringDecoder.decode(new byte[]{});
            String displayName = null;
            String address = null;
            if(recipientReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
               switch(nameLookup.lookup(recipientReader.getValue())) {
               case 31:
                  addressType = StringDecoder.decode(new byte[]{});
                  break;
               default:
                  addressType = "";
                  break;
               }
            }

            if(recipientReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
               displayName = recipientReader.getValue();
            }

            if(recipientReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
               address = recipientReader.getValue();
            }

            if(address != null && StringHelper.isNullOrEmpty(displayName)) {
               displayName = address;
            }

            // The recipient's index is the current count, so recipients are numbered 0, 1, 2 in
            // read order.
            MapiRecipient recipient = new MapiRecipient(address, addressType, displayName, -1, message.getRecipients().size(), 1, message.getCodePage());
            message.getRecipients().addMapiRecipient(recipient);
         }
      }

   }

   /**
    * Parses the stored entity; after the list constructor it is null and parseAppointment relies
    * on the lists alone.
    */
   protected final Appointment readAppointment() {
      return this.parseAppointment(this.calendarComponent);
   }

   /**
    * Serialises the Appointment to a component, converts that to a message, then stores the EWS id
    * under OBJECT_URI, which buildAppointmentFromMapiCalendar reads back.
    */
   private MapiCalendar buildMapiCalendar() {
      MapiMessage message = MapiMessage.fromCalendarItem(this.buildCalendar(), 1, StringHelper.EMPTY);
      message.setProperty(KnownPropertyList.OBJECT_URI, this.appointment.getIdentifier().getEWSId());
      return new MapiCalendar(message);
   }

   private MapiCalendar buildMapiCalendarFromComponent() {
      MapiMessage message = MapiMessage.fromCalendarItem(this.calendarComponent, 1, StringHelper.EMPTY);
      return new MapiCalendar(message);
   }

   /**
    * Reverse of buildMapiCalendar: parses the MAPI calendar's component, then restores the EWS id
    * from OBJECT_URI when that property exists.
    */
   private Appointment buildAppointmentFromMapiCalendar() {
      Appointment result = this.parseAppointment(this.calendar.buildCalendar());
      MapiProperty property = this.calendar.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
      if(property != null) {
         result.getIdentifier().setEWSId((String)property.getValue());
      }

      return result;
   }

   /**
    * Returns a default DateTime for a null property. A UTC flag gives kind 1; otherwise, when the
    * property carries a zone, the value is marked kind 2 and, if TimeZoneLookup knows that zone
    * id, converted to universal time. An unknown zone id leaves the wall-clock value as kind 2.
    */
   private DateTime resolveDateTime(DateTimeProperty property) {
      DateTime time = new DateTime();
      if(property != null) {
         property.getDateValue().getDateTime().CloneTo(time);
         if(property.isUtc()) {
            DateTime.specifyKind(time.Clone(), 1L).CloneTo(time);
         }

         if(property.getZone() != null && time.getKind() != 1L) {
            DateTime.specifyKind(time.Clone(), 2L).CloneTo(time);
            RuleSegment zone = TimeZoneLookup.findZone(property.getZone().getZoneId());
            if(zone != null) {
               zone.toUniversalTime(time.Clone()).CloneTo(time);
            }
         }
      } else {
         time = new DateTime();
      }

      return time;
   }

   /**
    * Builds an Appointment from one event of a component tree. Lists come from the fields first
    * and the entity second; an event list that ends up empty throws, and so does an index at or
    * past its size. Order matters: times are resolved before zones are chosen, zones before the
    * optional local conversion, and the chosen uid before exceptions are gathered.
    */
   private Appointment parseAppointment(MimeEntity source) {
      boolean sourceMissing = source == null;
      // The component constructors accept null options, so defaults are restored before
      // getEventIndex or getApplyLocalTZ is read.
      if(this.loadOptions == null) {
         this.loadOptions = new AppointmentLoadOptions();
      }

      Iterable timeZones = this.timeZoneComponents;
      if(timeZones == null) {
         timeZones = sourceMissing ? null : source.getComponents(StringDecoder.decode(new byte[]{}));
      }

      Iterable timeZoneList = timeZones;
      if(timeZoneList == null) {
         timeZoneList = new NamedItemList();
      }

      NamedItemList events = this.eventComponents;
      if(events == null) {
         events = sourceMissing ? null : source.getComponents(StringDecoder.decode(new byte[]{}));
      }

      if(events == null) {
         events = new NamedItemList();
      }

      if(events.size() == 0) {
         throw new AsposeInvalidOperationException("Source does not contains VEvent component.");
      }

      // A list-constructor index wins over the load options; with three events, index 2 picks the
      // third and index 3 throws.
      int index = this.eventIndex != null ? this.eventIndex.intValue() : this.loadOptions.getEventIndex();
      if(index >= events.size()) {
         throw new AsposeInvalidOperationException("Source does not contains VEvent with index: {0}.", new Object[]{Integer.valueOf(index)});
      }

      // The entity's default entry sets the method only when an entity exists and no method was
      // given; with a non-zero methodType or no entity the field is used as is.
      int method = source != null && this.methodType == 0 ? AppointmentMethodType.toInt(source.getDefaultEntry()) : this.methodType;

      // time zones defined in the calendar itself, keyed by their id
      Dictionary zones = new Dictionary<>();
      // Definitions RuleSegment cannot convert are skipped; this table is the last resort in the
      // start and end zone lookups below.
      for(Property component : (Iterable<Property>)timeZoneList) {
         RuleSegment zone = RuleSegment.fromTimeZoneComponent((Item)component);
         if(zone != null) {
            zones.addItem(zone.getId(), zone);
         }
      }

      ElementNode event = (ElementNode)events.get_Item(index);
      // A missing uid becomes the empty string, which the exception search below compares against.
      String uid = event.getUid() != null ? event.getUid().getValue() : StringHelper.EMPTY;
      LocationProperty location = event.getLocation();
      SummaryField summary = event.getSummary();
      ImapTextPart description = null;
      if(event.getDescription() != null) {
         // The description text goes through one string replacement and is wrapped again with its
         // original parameters.
         String text = StringHelper.replace(event.getDescription().getValue(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
         description = new ImapTextPart(event.getDescription().getParameters(), text);
      }

      DateValueProperty start = event.getStart();
      // The end is fetched by name and cast, so any property under that name must be a
      // UtcTimeProperty.
      UtcTimeProperty end = (UtcTimeProperty)event.getProperty(StringDecoder.decode(new byte[]{}));
      DateTime startTime = this.resolveDateTime(start).Clone();
      DateTime endTime = this.resolveDateTime(end).Clone();
      DomainNameRecord duration = event.getDuration();
      // End falls back to start plus duration only when end is absent and start is present; e.g.
      // start 10:00 with a 1h30m duration gives end 11:30. An explicit end always wins over a
      // duration.
      if(DateTime.op_Equality(endTime, DateTime.MinValue) && DateTime.op_Inequality(startTime, DateTime.MinValue) && duration != null && duration.getDomainName() != null) {
         duration.getDomainName().addTo(startTime.Clone()).CloneTo(endTime);
      }

      // With no embedded zones, a start whose kind is not 0 makes both start and end kind 1; the
      // end is relabelled on the start's kind alone.
      if(zones.size() == 0 && startTime.getKind() != 0L) {
         DateTime.specifyKind(startTime.Clone(), 1L).CloneTo(startTime);
         DateTime.specifyKind(endTime.Clone(), 1L).CloneTo(endTime);
      }

      boolean allDay = false;
      // A non-empty all-day property decides on its own; only without one are the start and end
      // parameters compared, and both must match for the event to be all-day.
      CalendarProperty allDayProperty = event.getProperty(StringDecoder.decode(new byte[]{}));
      if(allDayProperty != null && !StringHelper.isNullOrEmpty(allDayProperty.getValue())) {
         if(StringDecoder.decode(new byte[]{}).equals(StringHelper.normalizeValue(allDayProperty.getValue()))) {
            allDay = true;
         }
      } else if(start != null && end != null) {
         HeaderField startParameter = start.getParameter(StringDecoder.decode(new byte[]{}));
         HeaderField endParameter = end.getParameter(StringDecoder.decode(new byte[]{}));
         if(startParameter != null && StringHelper.equalsWithComparison(startParameter.getValue(), StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultCodePageType()) && endParameter != null && StringHelper.equalsWithComparison(endParameter.getValue(), StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultCodePageType())) {
            allDay = true;
         }
      }

      RuleSegment startZone = null;
      // Zone id resolution tries TimeZoneLookup.findZone, then findZoneWithFallback, then the
      // embedded table; with a zone id present, an unspecified start (kind 0) becomes kind 2.
      HeaderField startZoneId = start != null ? start.getParameter(StringDecoder.decode(new byte[]{})) : null;
      if(startZoneId != null) {
         RuleSegment zone = TimeZoneLookup.findZone(startZoneId.getValue());
         if(zone == null) {
            zone = TimeZoneLookup.findZoneWithFallback(startZoneId.getValue());
         }

         if(zone == null) {
            zone = (RuleSegment)zones.get_Item(startZoneId.getValue());
         }

         startZone = zone;
         if(startTime.getKind() == 0L) {
            DateTime.specifyKind(startTime.Clone(), 2L).CloneTo(startTime);
         }
      } else if(startTime.getKind() != 1L) {
         startZone = TimeZoneLookup.getLocalZone();
      }

      RuleSegment endZone = null;
      // Same three-step resolution as for the start, applied to the end's own zone id, so start
      // and end can resolve to different zones.
      HeaderField endZoneId = end != null ? end.getParameter(StringDecoder.decode(new byte[]{})) : null;
      if(endZoneId != null) {
         RuleSegment zone = TimeZoneLookup.findZone(endZoneId.getValue());
         if(zone == null) {
            zone = TimeZoneLookup.findZoneWithFallback(endZoneId.getValue());
         }

         if(zone == null) {
            zone = (RuleSegment)zones.get_Item(endZoneId.getValue());
         }

         endZone = zone;
         if(endTime.getKind() == 0L) {
            DateTime.specifyKind(endTime.Clone(), 2L).CloneTo(endTime);
         }
      } else if(endTime.getKind() != 1L) {
         endZone = TimeZoneLookup.getLocalZone();
      }

      // With ApplyLocalTZ, each non-UTC time is first taken to UTC through its own zone, or the
      // local zone when none resolved; then both times, UTC ones included, are shifted into the
      // local zone, which also replaces both zone fields.
      if(this.loadOptions.getApplyLocalTZ()) {
         if(startTime.getKind() != 1L) {
            DateTime.specifyKind(startTime.Clone(), 2L).CloneTo(startTime);
            RuleSegment zone = startZone;
            if(zone == null) {
               zone = TimeZoneLookup.getLocalZone();
            }

            zone.toUniversalTime(startTime.Clone()).CloneTo(startTime);
         }

         if(endTime.getKind() != 1L) {
            DateTime.specifyKind(endTime.Clone(), 2L).CloneTo(endTime);
            RuleSegment zone = endZone;
            if(zone == null) {
               zone = TimeZoneLookup.getLocalZone();
            }

            zone.toUniversalTime(endTime.Clone()).CloneTo(endTime);
         }

         RuleSegment localZone = TimeZoneLookup.getLocalZone();
         endZone = localZone;
         startZone = localZone;
         startZone.toLocalTime(startTime.Clone()).CloneTo(startTime);
         endZone.toLocalTime(endTime.Clone()).CloneTo(endTime);
      }

      MailAddress organizer = null;
      if(event.getOrganizer() != null) {
         HeaderField nameParameter = event.getOrganizer().getParameter("");
         // A decoded substring is removed before validation. A value passing isSimpleMatch becomes
         // the address, with the name parameter as display name unless it equals the address;
         // otherwise a non-empty name alone gives an organizer with an empty address, and anything
         // else gives none.
         String address = StringHelper.replace(event.getOrganizer().getValue(), StringDecoder.decode(new byte[]{}), "");
         if(AddressValidator.isSimpleMatch(address)) {
            organizer = nameParameter != null && !StringHelper.areEqual(nameParameter.getValue(), address) ? new MailAddress(address, nameParameter.getValue()) : new MailAddress(address);
         } else if(nameParameter != null && !StringHelper.isNullOrEmpty(nameParameter.getValue())) {
            organizer = new MailAddress(StringHelper.EMPTY, nameParameter.getValue(), true);
         }
      }

      // Every parameter of each attendee property is copied onto its MailAddress, and
      // convertAppointmentToCalendar writes those attributes back, so the parameters survive a
      // round trip.
      Iterable attendeeProperties = event.getProperties(StringDecoder.decode(new byte[]{}));
      MailAddressCollection attendees = new MailAddressCollection();
      MailAddressCollection optionalAttendees = new MailAddressCollection();
      if(attendeeProperties != null) {
         for(CalendarProperty property : (Iterable<CalendarProperty>)attendeeProperties) {
            HeaderField nameParameter = property.getParameter("");
            String address = StringHelper.replace(StringHelper.replace(property.getValue(), StringDecoder.decode(new byte[]{}), ""), StringDecoder.decode(new byte[]{}), "");
            HeaderField roleParameter = property.getParameter(StringDecoder.decode(new byte[]{}));
            MailAddress attendee;
            // IgnoreSmtpAddressCheck switches to createAddress and createFromAddress in place of
            // the MailAddress constructors used otherwise.
            if(this.loadOptions.getIgnoreSmtpAddressCheck()) {
               attendee = nameParameter != null && !StringHelper.areEqual(nameParameter.getValue(), address) ? MailAddress.createAddress(address, nameParameter.getValue()) : MailAddress.createFromAddress(address);
            } else {
               attendee = nameParameter != null && !StringHelper.areEqual(nameParameter.getValue(), address) ? new MailAddress(address, nameParameter.getValue()) : new MailAddress(address);
            }

            for(HeaderField parameter : property.getParameters().getItems()) {
               attendee.getAttributes().add(parameter);
            }

            (roleParameter != null && StringDecoder.decode(new byte[]{}).equals(roleParameter.getValue()) ? optionalAttendees : attendees).addMailAddress(attendee);
         }
      }

      // A recurrence property of any other type counts as no rule and gives a non-recurring
      // appointment.
      RecurrenceRule rule = com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(event.getProperty(StringDecoder.decode(new byte[]{})), RecurrenceRule.class);
      Appointment appointment = rule == null
            ? new Appointment(location, summary, description, startTime.Clone(), endTime.Clone(), organizer, attendees, uid)
            : new Appointment(location, summary, description, startTime.Clone(), endTime.Clone(), organizer, attendees, uid, RecurrenceRule.toRecurrencePattern(rule));
      // Setting htmlCached stops convertAppointmentToCalendar from adding default parameters to
      // attendees that have no attributes.
      appointment.htmlCached = true;

      // other events of the same series that carry a recurrence id
      List exceptions = new List<>();
      // The scan covers the whole event list, chosen event included, keeping each event with a
      // non-empty recurrence id and the same uid; with an empty uid it matches events whose uid
      // value is also empty.
      Iterator eventIterator = events.iterator();
      while(eventIterator.hasNext()) {
         ElementNode other = (ElementNode)eventIterator.next();
         RecurrenceIdProperty recurrenceId = other.getRecurrenceId();
         if(recurrenceId != null && !StringHelper.isNullOrEmpty(recurrenceId.getValue()) && other.getUid() != null && StringHelper.areEqual(other.getUid().getValue(), uid)) {
            exceptions.addItem(other);
         }
      }

      // These entries are written again after the main event by convertAppointmentToCalendar, with
      // zone ids added.
      appointment.calendarEntries = exceptions;
      Iterable dateProperties = event.getProperties(CalendarProperty.RECURRENCE_DATES);
      if(dateProperties != null) {
         Iterator propertyIterator = dateProperties.iterator();
         while(propertyIterator.hasNext()) {
            // Dates from all recurrence date properties are appended, in order, to one list.
            for(Iterator dateIterator = ((RecurrenceDateList)propertyIterator.next()).getDates().iterator(); dateIterator.hasNext();) {
               TimestampBase date = (TimestampBase)dateIterator.next();
               appointment.recurrenceDates.addItem(date.getDateTime().Clone());
            }
         }
      }

      StringListProperty categories = com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(event.getProperty(CalendarProperty.CATEGORIES), StringListProperty.class);
      if(categories != null) {
         for(String tag : categories.getList().getValues()) {
            appointment.tags.addItem(tag);
         }
      }

      // An absent timestamp leaves MinValue, which convertAppointmentToCalendar replaces with the
      // current UTC time when writing.
      DateStringProperty stamp = (DateStringProperty)event.getProperty(CalendarProperty.TIMESTAMP);
      (stamp != null ? stamp.getDateValue().getDateTime() : DateTime.MinValue).CloneTo(appointment.timeStamp);
      CalendarProperty sequenceProperty = event.getProperty(CalendarProperty.SEQUENCE);
      // The hash slot starts at the current value and takes whatever tryParse leaves in it; the
      // text form is kept only when the parse succeeds.
      int[] parsed = {appointment.sequenceIdHash};
      boolean isNumber = sequenceProperty != null && com.aspose.email.internal.b.GenderHelper.tryParse(sequenceProperty.getValue(), parsed);
      appointment.sequenceIdHash = parsed[0];
      if(isNumber) {
         appointment.sequenceId = sequenceProperty.getValue();
      }

      CalendarProperty htmlProperty = event.getProperty(CalendarProperty.HTML_DESCRIPTION);
      if(htmlProperty != null && !StringHelper.isNullOrEmpty(htmlProperty.getValue())) {
         appointment.setDescriptionHtml(true);
         appointment.appointmentHtml = htmlProperty.getValue();
      }

      // -1 means absent. Codes 32 to 35 give 0 to 3, which the writer emits as FREE, TENTATIVE,
      // BUSY and OUT_OF_OFFICE; any other non-empty value throws, so an unknown status fails the
      // whole parse.
      int busyStatus = -1;
      CalendarProperty busyProperty = event.getProperty(CalendarProperty.BUSY_STATUS);
      if(busyProperty != null && !StringHelper.isNullOrEmpty(busyProperty.getValue())) {
         switch(nameLookup.lookup(StringHelper.normalizeKey(busyProperty.getValue()))) {
         case 32:
            busyStatus = 0;
            break;
         case 33:
            busyStatus = 1;
            break;
         case 34:
            busyStatus = 2;
            break;
         case 35:
            busyStatus = 3;
            break;
         default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{busyProperty.getValue()});
         }
      }

      appointment.setMicrosoftBusyStatus(busyStatus);
      // Uses the same codes and values as the busy status; the writer maps them to the
      // AltStandardType constants.
      int intendedStatus = -1;
      CalendarProperty intendedProperty = event.getProperty(CalendarProperty.INTENDED_STATUS);
      if(intendedProperty != null && !StringHelper.isNullOrEmpty(intendedProperty.getValue())) {
         switch(nameLookup.lookup(StringHelper.normalizeKey(intendedProperty.getValue()))) {
         case 32:
            intendedStatus = 0;
            break;
         case 33:
            intendedStatus = 1;
            break;
         case 34:
            intendedStatus = 2;
            break;
         case 35:
            intendedStatus = 3;
            break;
         default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{intendedProperty.getValue()});
         }
      }

      appointment.setMicrosoftIntendedStatus(intendedStatus);
      // Code 36 gives 2 and 37 gives 0, which the writer maps to Primary and Secondary; value 1 is
      // never produced here and the writer rejects it.
      int transparency = -1;
      CalendarProperty transparencyProperty = event.getProperty(CalendarProperty.TRANSPARENCY);
      if(transparencyProperty != null && !StringHelper.isNullOrEmpty(transparencyProperty.getValue())) {
         switch(nameLookup.lookup(StringHelper.normalizeKey(transparencyProperty.getValue()))) {
         case 36:
            transparency = 2;
            break;
         case 37:
            transparency = 0;
            break;
         default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{transparencyProperty.getValue()});
         }
      }

      appointment.setTransparency(transparency);
      // Code 33 is shared with the busy mapping and gives 1 (written back as TENTATIVE); 38 gives
      // 0 (CONFIRMED) and 39 gives 2 (CANCELLED).
      int status = -1;
      CalendarProperty statusProperty = event.getProperty(CalendarProperty.STATUS);
      if(statusProperty != null && !StringHelper.isNullOrEmpty(statusProperty.getValue())) {
         switch(nameLookup.lookup(StringHelper.normalizeKey(statusProperty.getValue()))) {
         case 33:
            status = 1;
            break;
         case 38:
            status = 0;
            break;
         case 39:
            status = 2;
            break;
         default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{statusProperty.getValue()});
         }
      }

      appointment.setStatus(status);
      // Flag value 1 marks all-day; convertAppointmentToCalendar tests the same bit.
      if(allDay) {
         appointment.setFlags(1);
      }

      // Optional attendees are assigned only when some were found, so an empty set leaves the
      // appointment's existing value.
      if(optionalAttendees.size() != 0) {
         appointment.optionalAttendees = optionalAttendees;
      }

      if(startZone != null) {
         appointment.setStartZone(startZone);
      }

      if(endZone != null) {
         appointment.setEndZone(endZone);
      }

      appointment.method = method;
      // Each alarm becomes a reminder; attachment properties whose toAttachment returns null are
      // dropped.
      Iterator alarmIterator = event.getAlarms().iterator();
      while(alarmIterator.hasNext()) {
         AlarmComponent alarm = (AlarmComponent)alarmIterator.next();
         appointment.getReminders().addItem(new AppointmentReminder(alarm));
      }

      Iterator attachmentIterator = event.getProperties(StringDecoder.decode(new byte[]{})).iterator();
      while(attachmentIterator.hasNext()) {
         Attachment attachment = ((EncodedAttachmentProperty)attachmentIterator.next()).toAttachment();
         if(attachment != null) {
            appointment.getAttachments().addItem(attachment);
         }
      }

      // Missing created or last-modified properties give a default DateTime through
      // resolveDateTime.
      appointment.setCreated(this.resolveDateTime(event.getCreated()).Clone());
      appointment.setLastModified(this.resolveDateTime(event.getLastModified()).Clone());
      return appointment;
   }

   /**
    * Path 2 rebuilds the component from the MAPI calendar on each call.
    */
   private MimeEntity getCalendarFromMapiCalendar() {
      return this.calendar.buildCalendar();
   }

   private MimeEntity buildCalendar() {
      return this.convertAppointmentToCalendar(this.appointment);
   }

   /**
    * Collects the event properties, then a header with method, product id and a default group
    * parameter, then a component list of zone definitions, the main event with its alarms, and any
    * exception events. The input is changed: a missing unique id is generated and stored, and
    * exception entries gain zone parameters.
    */
   private MimeEntity convertAppointmentToCalendar(Appointment appointment) {
      PropertyCollection properties = new PropertyCollection();
      // All tags go into a single list property; an empty tag list writes none.
      if(appointment.tags.size() > 0) {
         StringList tags = new StringList();
         Iterator tagIterator = appointment.tags.iterator();
         while(tagIterator.hasNext()) {
            tags.add((String)tagIterator.next());
         }

         properties.add(new StringListProperty(tags));
      }

      if(appointment.getOrganizer() != null) {
         AddressHeaderValue organizer = new AddressHeaderValue();
         // The name parameter is the display name, or the address when that is empty; the value is
         // the address passed through a decoded format.
         String name = appointment.getOrganizer().getAddress();
         if(!StringHelper.isNullOrEmpty(appointment.getOrganizer().getDisplayName())) {
            name = appointment.getOrganizer().getDisplayName();
         }

         organizer.getParameters().add(new FixedTextSetting(name));
         organizer.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{appointment.getOrganizer().getAddress()}));
         properties.add(organizer);
      }

      if(appointment.getAttendees() != null) {
         for(MailAddress address : appointment.getAttendees()) {
            ParameterList parameters = new ParameterList();
            // Defaults are added only for appointments not produced by parseAppointment and only
            // for attendees with no attributes; parsed attendees carry their original parameters
            // instead.
            if(!appointment.htmlCached && address.getAttributes().getCount() == 0) {
               parameters.add(EncodingType.REQUIRED);
               parameters.add(ContentKind.DEFAULT);
               parameters.add(AttendeeFlag.DEFAULT);
            }

            Iterator attributeIterator = address.getAttributes().getItems().iterator();
            while(attributeIterator.hasNext()) {
               parameters.add((HeaderField)attributeIterator.next());
            }

            // The name parameter is applied last, after the copied attributes, taking the display
            // name or the address when the name is empty.
            parameters.set(address.getDisplayName().length() > 0 ? new FixedTextSetting(address.getDisplayName()) : new FixedTextSetting(address.getAddress()));
            properties.add(new AddressField(parameters, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{address.getAddress()})));
         }
      }

      // Optional attendees always get the OPTIONAL role and default flag and never copied
      // attributes.
      if(appointment.getOptionalAttendees() != null) {
         for(MailAddress address : appointment.getOptionalAttendees()) {
            ParameterList parameters = new ParameterList();
            parameters.add(EncodingType.OPTIONAL);
            parameters.add(AttendeeFlag.DEFAULT);
            parameters.add(StringHelper.isNullOrEmpty(address.getDisplayName()) ? new FixedTextSetting(address.getAddress()) : new FixedTextSetting(address.getDisplayName()));
            properties.add(new AddressField(parameters, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{address.getAddress()})));
         }
      }

      properties.add(new ImapTextPart(appointment.getDescription()));
      properties.add(new SummaryField(appointment.getSummary()));
      // All-day events write their dates without zone parameters and add a marker property; timed
      // events go through applyTimeZone, which adds a zone id only for non-UTC times.
      if((appointment.getFlags() & 1) == 1) {
         properties.add(new AllDayEventProperty(StringDecoder.decode(new byte[]{})));
         DateValueProperty start = new DateValueProperty();
         start.setDateValue(new TimestampBase(appointment.getStartTime().Clone()));
         properties.add(start);
         UtcTimeProperty end = new UtcTimeProperty();
         end.setDateValue(new TimestampBase(appointment.getEndTime().Clone()));
         properties.add(end);
      } else {
         properties.add(this.applyTimeZone(new DateValueProperty(appointment.getStartTime().Clone()), appointment.getStartZone()));
         properties.add(this.applyTimeZone(new UtcTimeProperty(appointment.getEndTime().Clone()), appointment.getEndZone()));
      }

      // Unset (MinValue) created and modified times are omitted; kind 1 marks the written value as
      // UTC.
      if(DateTime.op_Inequality(appointment.getCreated(), DateTime.MinValue)) {
         DateTimeValue created = appointment.getCreated().getKind() == 1L ? new DateTimeValue(appointment.getCreated().Clone(), true) : new DateTimeValue(appointment.getCreated().Clone(), false);
         properties.add(new SimpleTextProperty(created));
      }

      if(DateTime.op_Inequality(appointment.getLastModified(), DateTime.MinValue)) {
         DateTimeValue lastModified = appointment.getLastModified().getKind() == 1L ? new DateTimeValue(appointment.getLastModified().Clone(), true) : new DateTimeValue(appointment.getLastModified().Clone(), false);
         properties.add(new LastModifiedProperty(lastModified));
      }

      // The generated id is written back into the caller's Appointment, so later conversions reuse
      // the same uid.
      if(appointment.getUniqueId() == null) {
         appointment.setUniqueId(com.aspose.email.internal.b.ByteBlob.newGuid().toString());
      }

      properties.add(new UidProperty(appointment.getUniqueId()));
      properties.add(GmailLabel.PRIMARY_LABEL);
      // Each status field is written only when not -1, and a value outside the mapped set throws
      // instead of being dropped.
      if(appointment.getMicrosoftBusyStatus() != -1) {
         StandardType busyStatus;
         switch(appointment.getMicrosoftBusyStatus()) {
         case 0:
            busyStatus = StandardType.FREE;
            break;
         case 1:
            busyStatus = StandardType.TENTATIVE;
            break;
         case 2:
            busyStatus = StandardType.BUSY;
            break;
         case 3:
            busyStatus = StandardType.OUT_OF_OFFICE;
            break;
         default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{Integer.valueOf(appointment.getMicrosoftBusyStatus())});
         }

         properties.add(busyStatus);
      }

      if(appointment.getMicrosoftIntendedStatus() != -1) {
         AltStandardType intendedStatus;
         switch(appointment.getMicrosoftIntendedStatus()) {
         case 0:
            intendedStatus = AltStandardType.FREE;
            break;
         case 1:
            intendedStatus = AltStandardType.TENTATIVE;
            break;
         case 2:
            intendedStatus = AltStandardType.BUSY;
            break;
         case 3:
            intendedStatus = AltStandardType.OUT_OF_OFFICE;
            break;
         default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{Integer.valueOf(appointment.getMicrosoftIntendedStatus())});
         }

         properties.add(intendedStatus);
      }

      // Priority is written as 5 whatever the appointment holds.
      properties.add(new PriorityProperty(5));
      // An unset timestamp is replaced by the current UTC time, so two writes of the same
      // appointment can differ in this field.
      DateTime stamp = (DateTime.op_Equality(appointment.timeStamp, DateTime.MinValue) ? DateTime.getNow().toUniversalTime() : appointment.timeStamp).Clone();
      properties.add(new DateStringProperty(stamp.Clone()));
      if(appointment.getTransparency() != -1) {
         HeaderKind transparency;
         switch(appointment.getTransparency()) {
         case 0:
            transparency = HeaderKind.Secondary;
            break;
         case 2:
            transparency = HeaderKind.Primary;
            break;
         default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{Integer.valueOf(appointment.getTransparency())});
         }

         properties.add(transparency);
      }

      if(appointment.getStatus() != -1) {
         StatusProperty status;
         switch(appointment.getStatus()) {
         case 0:
            status = StatusProperty.CONFIRMED;
            break;
         case 1:
            status = StatusProperty.TENTATIVE;
            break;
         case 2:
            status = StatusProperty.CANCELLED;
            break;
         default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{Integer.valueOf(appointment.getStatus())});
         }

         properties.add(status);
      }

      // Sequence comes from the converter, not the appointment, so it is 0 unless the Appointment
      // constructor supplied it.
      properties.add(new IntValueField(this.sequence));
      properties.add(new LocationProperty(appointment.getLocation()));
      RecurrenceRule rule = toRecurrenceRule(appointment.getRecurrence());
      if(rule != null) {
         properties.add(rule);
      }

      // HTML text, when present, goes out as an extra text property carrying a type parameter.
      if(!StringHelper.isNullOrEmpty(appointment.appointmentHtml)) {
         ParameterList parameters = new ParameterList();
         parameters.add(new TypeParameter(StringDecoder.decode(new byte[]{})));
         properties.add(new TextStyle(parameters, appointment.appointmentHtml));
      }

      Iterator attachmentIterator = appointment.getAttachments().iterator();
      while(attachmentIterator.hasNext()) {
         EncodedAttachmentProperty part = ((Attachment)attachmentIterator.next()).toMimePart();
         if(part != null) {
            properties.add(part);
         }
      }

      // Each recurrence date gets its own list property holding one date.
      for(DateTime date : appointment.recurrenceDates) {
         MailAddressList dates = new MailAddressList();
         dates.add(new TimestampBase(date.Clone()));
         properties.add(new RecurrenceDateList(dates));
      }

      PropertyCollection header = new PropertyCollection();
      AppointmentMethodType methodValue = AppointmentMethodType.fromInt(this.methodType);
      if(methodValue == null) {
         methodValue = AppointmentMethodType.DEFAULT_METHOD;
      }

      header.add(methodValue);
      header.add(new ProductIdProperty(this.prodId));
      header.add(VCardGroupedParameter.DEFAULT);
      NamedItemList components = new NamedItemList();
      // A start zone definition is added only when the start time is set; an end zone is added
      // only when there is also a start zone with a different id and the end is set, so a shared
      // zone appears once.
      if(appointment.getStartZone() != null && DateTime.op_Inequality(appointment.getStartTime(), DateTime.MinValue)) {
         components.addItem(createTimeZoneComponent(appointment.getStartZone(), appointment.getStartTime().Clone()));
      }

      if(appointment.getStartZone() != null && appointment.getEndZone() != null && !StringHelper.areEqual(appointment.getStartZone().getId(), appointment.getEndZone().getId()) && DateTime.op_Inequality(appointment.getEndTime(), DateTime.MinValue)) {
         components.addItem(createTimeZoneComponent(appointment.getEndZone(), appointment.getEndTime().Clone()));
      }

      NamedItemList alarms = new NamedItemList();
      Iterator reminderIterator = appointment.getReminders().iterator();
      while(reminderIterator.hasNext()) {
         alarms.addItem(((AppointmentReminder)reminderIterator.next()).toAlarmComponent());
      }

      // The main event follows the zone definitions, and exception entries follow it.
      components.addItem(new ElementNode(properties, alarms));
      if(appointment.calendarEntries != null) {
         for(ElementNode entry : appointment.calendarEntries) {
            // applyTimeZone changes the stored entries in place before they are appended.
            this.applyTimeZone(entry.getStart(), appointment.getStartZone());
            this.applyTimeZone(entry.getRecurrenceId(), appointment.getStartZone());
            this.applyTimeZone(entry.getEnd(), appointment.getEndZone());
            components.addItem(entry);
         }
      }

      MimeEntity calendar = new MimeEntity(header, components);
      com.aspose.email.internal.g.ErrorReporter.log(calendar.toString());
      return calendar;
   }

   /**
    * Adds a zone id parameter only when the value is not UTC and a zone is given, then resets the
    * date through setDateTimeAuto; returns the same property so the call can be nested inside add.
    */
   private DateTimeProperty applyTimeZone(DateTimeProperty property, RuleSegment zone) {
      DateTime time = property.getDateValue().getDateTime().Clone();
      if(time.getKind() != 1L && zone != null) {
         property.getParameters().add(new ZoneIdParameter(zone.getId()));
      }

      property.setDateTimeAuto(time.Clone());
      return property;
   }

   /**
    * Builds or reuses a zone definition for the offset in force at the given time. An unspecified
    * time is treated as kind 2 and taken to UTC through the zone, and the base offset's sign and
    * whole hours fill a decoded format whose parse yields candidate definitions; e.g. -5h gives
    * -05 and +5h30m gives +05, since minutes are dropped.
    */
   static Item createTimeZoneComponent(RuleSegment zone, DateTime time) {
      if(time.getKind() == 0L) {
         DateTime.specifyKind(time.Clone(), 2L).CloneTo(time);
      }

      DateTime utcTime = zone.toUniversalTime(time.Clone()).Clone();
      RuleSegment.OffsetInfo offsetInfo = zone.getOffsetInfo(utcTime.Clone()).getValue();
      TimeSpan offset = offsetInfo.baseOffset.getSpan().Clone();
      String format = StringDecoder.decode(new byte[]{});
      NamedItemList candidates = ItemListBuilder.parse(TimeSpan.op_LessThan(offset, TimeSpan.Zero)
            ? StringHelper.format(format, new Object[]{StringHelper.concat(new String[]{"-", com.aspose.email.internal.b.GenderHelper.format(offset.negate().getHours(), "00")})})
            : StringHelper.format(format, new Object[]{StringHelper.concat(new String[]{"+", com.aspose.email.internal.b.GenderHelper.format(offset.getHours(), "00")})}));

      // reuse a known time zone definition with the same id if there is one
      for(int i = 0; i < candidates.size(); i++) {
         Item candidate = (Item)candidates.get_Item(i);
         String candidateId = candidate.getZoneIdProperty().getValue();
         RuleSegment found = TimeZoneLookup.findZone(candidateId);
         if(found == null) {
            found = TimeZoneLookup.findZoneWithFallback(candidateId);
         }

         // A candidate matches when it resolves, directly or by fallback, to a zone with this
         // zone's id; its id is then set to that id before it is returned.
         if(found != null && StringHelper.areEqual(found.getId(), zone.getId())) {
            if(!StringHelper.areEqual(candidate.getZoneIdProperty().getValue(), zone.getId())) {
               candidate.getZoneIdProperty().setValue(zone.getId());
            }

            return candidate;
         }
      }

      // With no match, a definition with one standard and one daylight child is built. Daylight
      // offset is the base plus the daylight delta: base -5h with a 1h delta gives -0500 standard
      // and -0400 daylight, and each child's from and to offsets are the other's swapped.
      PropertyCollection standardProperties = new PropertyCollection();
      PropertyCollection daylightProperties = new PropertyCollection();
      TimeSpan standardOffset = offsetInfo.baseOffset.getSpan().Clone();
      TimeSpan daylightOffset = TimeSpan.op_Addition(offsetInfo.baseOffset.getSpan(), offsetInfo.daylightDelta).Clone();
      RuleSegment.TransitionInfo transitions = zone.getTransitions(offsetInfo.getRule(), utcTime.Clone()).getValue();
      // A missing transition (MinValue) is replaced with the fixed DateTime constructed here, for
      // the daylight start and likewise for the standard start.
      DateTime daylightStart = (DateTime.op_Equality(transitions.firstTransition, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0) : transitions.firstTransition).Clone();
      daylightProperties.add(new DateValueProperty(daylightStart.toString(StringDecoder.decode(new byte[]{}))));
      DateTime standardStart = (DateTime.op_Equality(transitions.secondTransition, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0) : transitions.secondTransition).Clone();
      standardProperties.add(new DateValueProperty(standardStart.toString(StringDecoder.decode(new byte[]{}))));
      standardProperties.add(new OffsetFromProperty(formatUtcOffset(daylightOffset.Clone())));
      standardProperties.add(new OffsetToProperty(formatUtcOffset(standardOffset.Clone())));
      daylightProperties.add(new OffsetFromProperty(formatUtcOffset(standardOffset.Clone())));
      daylightProperties.add(new OffsetToProperty(formatUtcOffset(daylightOffset.Clone())));
      SmtpDefaultContext standard = new SmtpDefaultContext(standardProperties);
      ExtendedPropertyList daylight = new ExtendedPropertyList(daylightProperties);
      PropertyCollection zoneProperties = new PropertyCollection();
      zoneProperties.add(new StringProperty(zone.getId()));
      NamedItemList children = new NamedItemList();
      children.addItem(standard);
      children.addItem(daylight);
      return new Item(zoneProperties, children);
   }

   /**
    * Formats as sign, two-digit hours and two-digit minutes: -4h30m gives -0430 and zero gives
    * +0000. A negative span is negated in place, so callers pass clones.
    */
   private static String formatUtcOffset(TimeSpan span) {
      if(TimeSpan.op_LessThan(span, TimeSpan.Zero)) {
         span.negate().CloneTo(span);
         return StringHelper.concat(new String[]{"-", com.aspose.email.internal.b.GenderHelper.format(span.getHours(), "00"), com.aspose.email.internal.b.GenderHelper.format(span.getMinutes(), "00")});
      } else {
         return StringHelper.concat(new String[]{"+", com.aspose.email.internal.b.GenderHelper.format(span.getHours(), "00"), com.aspose.email.internal.b.GenderHelper.format(span.getMinutes(), "00")});
      }
   }

   /**
    * Each switch in this class tests the int this table returns for a name, so its entries and
    * those case labels must change together.
    */
   private static final com.aspose.email.internal.collections.CategoryMapping nameLookup = new com.aspose.email.internal.collections.CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "0", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

}
