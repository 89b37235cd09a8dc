/*
 * Turns one parsed content line, given as a property name, its parameter set and its raw value,
 * into a typed calendar property object. One instance is created when the class loads, and it
 * fills a hash table that maps each known upper-case name to a small nested builder. Each
 * createAttribute call looks the name up and hands the work to that builder. Names without an
 * entry become generic text properties, which keep their parameters and value only when the name
 * starts with X- and has more after it. The builders hold nothing that changes and make a new
 * property on every call, so the table is the only shared data, and nothing in this class alters
 * it after construction.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.IDictionary;

/**
 * The calendar attribute factory manager
 * 
 */
final class CalendarAttributeFactory extends AttributeFactory {

	/**
	 * Maps each upper-case property name to the factory that builds it. It is filled once in the
	 * constructor and only read by createAttribute.
	 */
	IDictionary properties = new Hashtable();

	/**
	 * Created eagerly when the class is initialised, so the whole table is built once and shared
	 * by every caller of getInstance.
	 */
	private static CalendarAttributeFactory INSTANCE = new CalendarAttributeFactory();

	/**
	 * Gets the instance.
	 * 
	 * @return The instance.
	 */
	public static CalendarAttributeFactory getInstance() {
		// Every call returns the same object. Neither it nor the registered factories keep any
		// per-call state, so one instance serves all parsing.
		return INSTANCE;
	}

	/**
	 * Constructor
	 * 
	 */
	private CalendarAttributeFactory() {
		// Each name is registered exactly once, so the order of these calls does not affect
		// lookups. The nested factories only store the reference they receive, so handing out this
		// before the constructor finishes does not read back any half-built state.
		properties.set_Item("ACTION", actionFactory());
		properties.set_Item("ATTACH", attachFactory());
		// ATTENDEE and ORGANIZER have separate entries that build different types, so changing how
		// one of them is built leaves the other as it is.
		properties.set_Item("ATTENDEE", attendeeFactory());
		properties.set_Item("CALSCALE", calscaleFactory());
		properties.set_Item("CATEGORIES", categoriesFactory());
		properties.set_Item("CLASS", classFactory());
		properties.set_Item("COMMENT", commentFactory());
		properties.set_Item("COMPLETED", completedFactory());
		properties.set_Item("CONTACT", contactFactory());
		// Address-part names such as COUNTRY, LOCALITY, REGION and POSTAL-CODE share this table
		// with the calendar names. A name can therefore map to only one property type across both
		// kinds of data.
		properties.set_Item("COUNTRY", countryFactory());
		properties.set_Item("CREATED", createdFactory());
		properties.set_Item("DESCRIPTION", descriptionFactory());
		// DTEND, DTSTART, DUE and DURATION are each built alone from their own line. Nothing in
		// this class checks that their values agree with one another.
		properties.set_Item("DTEND", dtendFactory());
		properties.set_Item("DTSTAMP", dtstampFactory());
		properties.set_Item("DTSTART", dtstartFactory());
		properties.set_Item("DUE", dueFactory());
		properties.set_Item("DURATION", durationFactory());
		// EXDATE, EXRULE, RDATE and RRULE each map to a distinct type, and their builders hand
		// over the raw value as it came, so no date or rule text is parsed in this class.
		properties.set_Item("EXDATE", exdateFactory());
		properties.set_Item("EXRULE", exruleFactory());
		properties.set_Item("EXTENDED-ADDRESS", extendedAddressFactory());
		// FREEBUSY has an entry but no type of its own. Its builder makes the same generic text
		// type that unknown X- names get, with the name fixed to FREEBUSY.
		properties.set_Item("FREEBUSY", freebusyFactory());
		properties.set_Item("GEO", geoFactory());
		properties.set_Item("LAST-MODIFIED", lastModifiedFactory());
		properties.set_Item("LOCALITY", localityFactory());
		properties.set_Item("LOCATION", locationFactory());
		properties.set_Item("LOCATION-TYPE", locationTypeFactory());
		properties.set_Item("METHOD", methodFactory());
		properties.set_Item("NAME", nameFactory());
		properties.set_Item("ORGANIZER", organizerFactory());
		properties.set_Item("PERCENT-COMPLETE", percentCompleteFactory());
		properties.set_Item("POSTAL-CODE", postalCodeFactory());
		properties.set_Item("PRIORITY", priorityFactory());
		properties.set_Item("PRODID", prodidFactory());
		properties.set_Item("RDATE", rdateFactory());
		properties.set_Item("RECURRENCE-ID", recurrenceIdFactory());
		properties.set_Item("REGION", regionFactory());
		properties.set_Item("RELATED-TO", relatedToFactory());
		properties.set_Item("REPEAT", repeatFactory());
		properties.set_Item("REQUEST-STATUS", requestStatusFactory());
		properties.set_Item("RESOURCES", resourcesFactory());
		properties.set_Item("RRULE", rruleFactory());
		properties.set_Item("SEQUENCE", sequenceFactory());
		properties.set_Item("STATUS", statusFactory());
		properties.set_Item("STREET-ADDRESS", streetAddressFactory());
		properties.set_Item("SUMMARY", summaryFactory());
		// TEL does not start with X-, so without this entry it would reach the last branch of
		// createAttribute and keep only its name.
		properties.set_Item("TEL", telFactory());
		properties.set_Item("TRANSP", transpFactory());
		properties.set_Item("TRIGGER", triggerFactory());
		properties.set_Item("TZID", tzidFactory());
		properties.set_Item("TZNAME", tznameFactory());
		// A key must equal the incoming name exactly, so TZOFFSETFROM and TZOFFSETTO are written
		// here without hyphens, and a name spelled any other way misses the table.
		properties.set_Item("TZOFFSETFROM", tzoffsetFromFactory());
		properties.set_Item("TZOFFSETTO", tzoffsetToFactory());
		properties.set_Item("TZURL", tzurlFactory());
		properties.set_Item("UID", uidFactory());
		// Like FREEBUSY, URL is built as a generic text property with a fixed name instead of a
		// dedicated type.
		properties.set_Item("URL", urlFactory());
		properties.set_Item("VERSION", versionFactory());
		// BEGIN and END get their own factories, which build from the value alone and drop any
		// parameters.
		properties.set_Item("BEGIN", beginFactory());
		properties.set_Item("END", endFactory());
		// This name starts with X-. Without this entry it would take the generic extended-name
		// branch of createAttribute and become a plain text property instead of a BusyStatus.
		properties.set_Item("X-MICROSOFT-CDO-BUSYSTATUS",
				microsoftBusyStatusFactory());
	}

	/**
	 * Each helper below returns a new factory bound to this instance. They are private and called
	 * only from the constructor, so exactly one factory exists per registered key.
	 */
	private AttributeFactory actionFactory() {
		return new ActionFactory(this);
	}

	private AttributeFactory attachFactory() {
		return new AttachFactory(this);
	}

	private AttributeFactory attendeeFactory() {
		return new AttendeeFactory(this);
	}

	private AttributeFactory calscaleFactory() {
		return new CalscaleFactory(this);
	}

	private AttributeFactory categoriesFactory() {
		return new CategoriesFactory(this);
	}

	private AttributeFactory classFactory() {
		return new ClassFactory(this);
	}

	private AttributeFactory commentFactory() {
		return new CommentFactory(this);
	}

	private AttributeFactory completedFactory() {
		return new CompletedFactory(this);
	}

	private AttributeFactory contactFactory() {
		return new ContactFactory(this);
	}

	private AttributeFactory countryFactory() {
		return new CountryFactory(this);
	}

	private AttributeFactory createdFactory() {
		return new CreatedFactory(this);
	}

	private AttributeFactory descriptionFactory() {
		return new DescriptionFactory(this);
	}

	private AttributeFactory dtendFactory() {
		return new DtendFactory(this);
	}

	private AttributeFactory dtstampFactory() {
		return new DtstampFactory(this);
	}

	private AttributeFactory dtstartFactory() {
		return new DtstartFactory(this);
	}

	private AttributeFactory dueFactory() {
		return new DueFactory(this);
	}

	private AttributeFactory durationFactory() {
		return new DurationFactory(this);
	}

	private AttributeFactory exdateFactory() {
		return new ExdateFactory(this);
	}

	private AttributeFactory exruleFactory() {
		return new ExruleFactory(this);
	}

	private AttributeFactory extendedAddressFactory() {
		return new ExtendedAddressFactory(this);
	}

	private AttributeFactory freebusyFactory() {
		return new FreebusyFactory(this);
	}

	private AttributeFactory geoFactory() {
		return new GeoFactory(this);
	}

	private AttributeFactory lastModifiedFactory() {
		return new LastModifiedFactory(this);
	}

	private AttributeFactory localityFactory() {
		return new LocalityFactory(this);
	}

	private AttributeFactory locationFactory() {
		return new LocationFactory(this);
	}

	private AttributeFactory locationTypeFactory() {
		return new LocationTypeFactory(this);
	}

	private AttributeFactory methodFactory() {
		return new MethodFactory(this);
	}

	private AttributeFactory nameFactory() {
		return new NameFactory(this);
	}

	private AttributeFactory organizerFactory() {
		return new OrganizerFactory(this);
	}

	private AttributeFactory percentCompleteFactory() {
		return new PercentCompleteFactory(this);
	}

	private AttributeFactory postalCodeFactory() {
		return new PostalCodeFactory(this);
	}

	private AttributeFactory priorityFactory() {
		return new PriorityFactory(this);
	}

	private AttributeFactory prodidFactory() {
		return new ProdidFactory(this);
	}

	private AttributeFactory rdateFactory() {
		return new RdateFactory(this);
	}

	private AttributeFactory recurrenceIdFactory() {
		return new RecurrenceIdFactory(this);
	}

	private AttributeFactory regionFactory() {
		return new RegionFactory(this);
	}

	private AttributeFactory relatedToFactory() {
		return new RelatedToFactory(this);
	}

	private AttributeFactory repeatFactory() {
		return new RepeatFactory(this);
	}

	private AttributeFactory requestStatusFactory() {
		return new RequestStatusFactory(this);
	}

	private AttributeFactory resourcesFactory() {
		return new ResourcesFactory(this);
	}

	private AttributeFactory rruleFactory() {
		return new RruleFactory(this);
	}

	private AttributeFactory sequenceFactory() {
		return new SequenceFactory(this);
	}

	private AttributeFactory statusFactory() {
		return new StatusFactory(this);
	}

	private AttributeFactory streetAddressFactory() {
		return new StreetAddressFactory(this);
	}

	private AttributeFactory summaryFactory() {
		return new SummaryFactory(this);
	}

	private AttributeFactory telFactory() {
		return new TelFactory(this);
	}

	private AttributeFactory transpFactory() {
		return new TranspFactory(this);
	}

	private AttributeFactory triggerFactory() {
		return new TriggerFactory(this);
	}

	private AttributeFactory tzidFactory() {
		return new TzidFactory(this);
	}

	private AttributeFactory tznameFactory() {
		return new TznameFactory(this);
	}

	private AttributeFactory tzoffsetFromFactory() {
		return new TzoffsetFromFactory(this);
	}

	private AttributeFactory tzoffsetToFactory() {
		return new TzoffsetToFactory(this);
	}

	private AttributeFactory tzurlFactory() {
		return new TzurlFactory(this);
	}

	private AttributeFactory uidFactory() {
		return new UidFactory(this);
	}

	private AttributeFactory urlFactory() {
		return new UrlFactory(this);
	}

	private AttributeFactory versionFactory() {
		return new VersionFactory(this);
	}

	private AttributeFactory beginFactory() {
		return new BeginFactory(this);
	}

	private AttributeFactory endFactory() {
		return new EndFactory(this);
	}

	private AttributeFactory microsoftBusyStatusFactory() {
		return new MicrosoftBusyStatusFactory(this);
	}

	/**
	 * Creates the attribute.
	 * 
	 * @param name
	 *            The name.
	 * @param addrAttrs
	 *            The addr attrs.
	 * @param value
	 *            The value.
	 * @return The created attribute.
	 */
	@Override
	public CalendarProperty createAttribute(String name,
			AddressAttributes addrAttrs, String value) {
		// The name goes to the table unchanged, with no case folding here, and every registered
		// key is upper case.
		AttributeFactory factory = (AttributeFactory) properties
				.get_Item(name);
		// A hit in the table decides everything that follows. For example, SUMMARY finds its
		// builder and yields a SummaryRecord. Lower-case summary finds nothing, fails the X- test
		// and becomes a name-only text property, so its value is lost.
		if (factory != null) {
			// The registered factory also receives the name, but none of the nested factories read
			// it; the table key alone decides the property type.
			return factory.createAttribute(name, addrAttrs, value);
		} else if (isExtendedName(name)) {
			// Extension names such as X-FOO keep both their parameters and their value.
			return new ParameterizedTextProperty(name, addrAttrs, value);
		} else {
			// Any other unknown name, including a bare X-, keeps only the name. The parameters and
			// value passed in are dropped.
			return new ParameterizedTextProperty(name);
		}
	}

	/**
	 * True only for names that start with X- and have at least one more character. For example,
	 * X-A gives true (length 3 > 2), while X- alone gives false (length 2 is not > 2).
	 */
	private boolean isExtendedName(String name) {
		// The two tests are joined by a short-circuit and, so the length is read only for names
		// that already begin with X-.
		return (StringArrayUtil.startsWith(name, "X-"))
				&& (name.length() > "X-".length());
	}

	/**
	 * Registered under X-MICROSOFT-CDO-BUSYSTATUS. Like every factory below, it only stores the
	 * outer factory, ignores the name argument and builds a new property on each call, so its
	 * single shared instance can serve every lookup.
	 */
	private static class MicrosoftBusyStatusFactory extends AttributeFactory {
		/**
		 * Assigned once, through setOuter from the constructor, and never reassigned in this
		 * class.
		 */
		private CalendarAttributeFactory outer;

		/**
		 * Receives the outer factory while that factory's own constructor is still running,
		 * because each helper passes this.
		 */
		public MicrosoftBusyStatusFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		/**
		 * Private, and called only from the constructor above, so the reference is fixed once the
		 * builder exists.
		 */
		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// Both the parameters and the value go to BusyStatus. The name is not passed on; when
			// reached through the table it equals the key anyway.
			return new BusyStatus(addrAttrs, value);
		}
	}

	/**
	 * Registered under END. It builds from the value alone, so any parameters on the line are not
	 * kept.
	 */
	private static class EndFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public EndFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// addrAttrs is never read here, so a null or empty parameter set has no effect on the
			// property that is built.
			return new EndProperty(value);
		}
	}

	/**
	 * Registered under BEGIN. As with END, the parameters are not passed on to the property.
	 */
	private static class BeginFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public BeginFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// For a line such as BEGIN:VEVENT, the value VEVENT is all that BeginProperty
			// receives.
			return new BeginProperty(value);
		}
	}

	/**
	 * Reached through the VERSION entry. Like most builders here, it passes the parameter set and
	 * the raw value on together.
	 */
	private static class VersionFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public VersionFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new VersionProperty is made on every call, so two VERSION lines never share one
			// property object.
			return new VersionProperty(addrAttrs, value);
		}
	}

	/**
	 * Reached through the URL entry. Unlike most builders, it makes a generic text property rather
	 * than a type of its own.
	 */
	private static class UrlFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public UrlFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The literal URL equals the key this builder is stored under, because createAttribute
			// reaches it only on an exact match, so the property keeps the incoming name.
			return new ParameterizedTextProperty("URL", addrAttrs, value);
		}
	}

	/**
	 * Reached through the UID entry.
	 */
	private static class UidFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public UidFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// Gives UidProperty the same parameter set and value that createAttribute received,
			// with nothing changed in between.
			return new UidProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves the TZURL key. Note that the type it builds is spelled TzUrlProperty, with a
	 * different letter case from this class name.
	 */
	private static class TzurlFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public TzurlFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new TzUrlProperty per call keeps each time-zone block's URL line in its own
			// object.
			return new TzUrlProperty(addrAttrs, value);
		}
	}

	/**
	 * Paired with TzoffsetFromFactory below. The two keys build different types, so swapping their
	 * registrations would swap which offset each line is read as.
	 */
	private static class TzoffsetToFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public TzoffsetToFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The parameters and the raw offset text are handed over unparsed, and no check of the
			// offset format is made here.
			return new TzOffsetToProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves TZOFFSETFROM, the counterpart of the builder above.
	 */
	private static class TzoffsetFromFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public TzoffsetFromFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// Builds TzOffsetFromProperty from the given parameters and the raw value, without
			// changing either one here.
			return new TzOffsetFromProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves TZNAME, which has its own key separate from TZID.
	 */
	private static class TznameFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public TznameFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A fresh TzNameProperty per call, so several TZNAME lines in one block become
			// distinct objects.
			return new TzNameProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves TZID. The key and the built type are spelled differently, as TimeZoneIdProperty, so
	 * searching for the key name alone will not find the type.
	 */
	private static class TzidFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public TzidFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// Builds a new TimeZoneIdProperty from the parameters and value exactly as received.
			return new TimeZoneIdProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves TRIGGER.
	 */
	private static class TriggerFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public TriggerFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The value goes through untouched, so whether it holds a duration or a date-time is
			// not decided in this builder.
			return new TriggerProperty(addrAttrs, value);
		}
	}

	/**
	 * Registered under TRANSP; the property type built is Transparency.
	 */
	private static class TranspFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public TranspFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The parameters and value pass straight to Transparency, and no mapping of the value
			// text is done here.
			return new Transparency(addrAttrs, value);
		}
	}

	/**
	 * Serves TEL. This builder is what keeps telephone lines out of the name-only fallback.
	 */
	private static class TelFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public TelFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new TelProperty per call, built from both the parameter set and the value.
			return new TelProperty(addrAttrs, value);
		}
	}

	/**
	 * Registered under SUMMARY; it builds a SummaryRecord.
	 */
	private static class SummaryFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public SummaryFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new SummaryRecord per call, so repeated SUMMARY lines each get their own object.
			return new SummaryRecord(addrAttrs, value);
		}
	}

	/**
	 * Serves STREET-ADDRESS, one of the address-part keys registered in this table.
	 */
	private static class StreetAddressFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public StreetAddressFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// Passes both arguments to StreetAddressProperty. The address text is not split or
			// trimmed here.
			return new StreetAddressProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves STATUS.
	 */
	private static class StatusFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public StatusFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The raw status text is handed over as given. This builder does not check it against
			// any fixed list of values.
			return new StatusProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves SEQUENCE.
	 */
	private static class SequenceFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public SequenceFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The value arrives as a string and is passed on unconverted, so no number parsing,
			// and no failure on bad digits, happens in this builder.
			return new SequenceProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves RRULE. EXRULE has its own builder and type further down.
	 */
	private static class RruleFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public RruleFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The whole rule text goes to RruleProperty as one string. No rule parts are read
			// here.
			return new RruleProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves RESOURCES.
	 */
	private static class ResourcesFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public ResourcesFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A value holding several comma-separated resources is passed as one string, not split
			// in this builder.
			return new ResourcesProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves REQUEST-STATUS. The key has a hyphen and the class name has none, so the table key is
	 * the spelling to match.
	 */
	private static class RequestStatusFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public RequestStatusFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// Builds RequestStatusProperty from the parameters and raw value, with no parsing of
			// status codes here.
			return new RequestStatusProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves REPEAT.
	 */
	private static class RepeatFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public RepeatFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The repeat count stays a string here, and no conversion or range check is made
			// before RepeatProperty gets it.
			return new RepeatProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves RELATED-TO.
	 */
	private static class RelatedToFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public RelatedToFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new RelatedToProperty per call, so each relation line gets its own object.
			return new RelatedToProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves REGION, one of the address-part keys.
	 */
	private static class RegionFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public RegionFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// Both arguments pass to RegionProperty unchanged by this builder.
			return new RegionProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves RECURRENCE-ID.
	 */
	private static class RecurrenceIdFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public RecurrenceIdFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The raw date text goes to RecurrenceIdProperty as received, and no date parsing
			// happens in this builder.
			return new RecurrenceIdProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves RDATE. EXDATE has a separate builder and type, so the two are never confused by this
	 * table.
	 */
	private static class RdateFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public RdateFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new RdateProperty per call, built from the parameter set and raw value.
			return new RdateProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves PRODID. The type it builds is spelled ProdIdProperty.
	 */
	private static class ProdidFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public ProdidFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// Passes both arguments on, and the product text is not checked here.
			return new ProdIdProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves PRIORITY.
	 */
	private static class PriorityFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public PriorityFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The value stays a string, so no check of its numeric range is made in this builder.
			return new PriorityProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves POSTAL-CODE, an address-part key.
	 */
	private static class PostalCodeFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public PostalCodeFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new PostalCodeProperty per call, from both arguments as received.
			return new PostalCodeProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves PERCENT-COMPLETE.
	 */
	private static class PercentCompleteFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public PercentCompleteFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The percentage stays a string here, and no bounds check is made before
			// PercentCompleteProperty gets it.
			return new PercentCompleteProperty(addrAttrs, value);
		}
	}

	/**
	 * Registered under ORGANIZER. Every organizer value is built as a DistributionListAddress, so
	 * changing the type here changes how all organizers are represented.
	 */
	private static class OrganizerFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public OrganizerFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// Receives the same two arguments that the ATTENDEE builder passes on, but hands them
			// to a different type.
			return new DistributionListAddress(addrAttrs, value);
		}
	}

	/**
	 * Registered under NAME; it builds a NamedAttribute.
	 */
	private static class NameFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public NameFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The key NAME only selects this builder. NamedAttribute is built from the parameters
			// and value, not from the name argument.
			return new NamedAttribute(addrAttrs, value);
		}
	}

	/**
	 * Registered under METHOD; it builds a CalendarMethod.
	 */
	private static class MethodFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public MethodFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The method text is passed as received, and no check against a list of allowed
			// methods is made in this builder.
			return new CalendarMethod(addrAttrs, value);
		}
	}

	/**
	 * Serves LOCATION-TYPE. Keys match whole names only, so this entry and LOCATION never capture
	 * each other's lines.
	 */
	private static class LocationTypeFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public LocationTypeFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new LocationTypeProperty per call, from both arguments.
			return new LocationTypeProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves LOCATION.
	 */
	private static class LocationFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public LocationFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// Passes both arguments to LocationProperty. The location text is not altered here.
			return new LocationProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves LOCALITY, one of the address-part keys.
	 */
	private static class LocalityFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public LocalityFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new LocalityProperty per call, built from the parameters and value.
			return new LocalityProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves LAST-MODIFIED.
	 */
	private static class LastModifiedFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public LastModifiedFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The timestamp text is passed unparsed, so a malformed value is not rejected in this
			// builder.
			return new LastModifiedProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves GEO.
	 */
	private static class GeoFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public GeoFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The value is handed over as one string, and no splitting into separate numbers
			// happens here.
			return new GeoProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves FREEBUSY, one of the two keys built as generic text.
	 */
	private static class FreebusyFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public FreebusyFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The fixed name FREEBUSY equals the table key, so the resulting property carries the
			// same name that was looked up.
			return new ParameterizedTextProperty("FREEBUSY", addrAttrs, value);
		}
	}

	/**
	 * Serves EXTENDED-ADDRESS, an address-part key.
	 */
	private static class ExtendedAddressFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public ExtendedAddressFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new ExtendedAddressProperty per call, from both arguments as received.
			return new ExtendedAddressProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves EXRULE. It is kept apart from RRULE by having its own type.
	 */
	private static class ExruleFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public ExruleFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The rule text is passed whole, and no rule parts are read in this builder.
			return new ExruleProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves EXDATE.
	 */
	private static class ExdateFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public ExdateFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The date list is passed as a single string, not split in this builder.
			return new ExdateProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves DURATION.
	 */
	private static class DurationFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public DurationFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The duration text is passed unparsed, so no length is computed here.
			return new DurationProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves DUE.
	 */
	private static class DueFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public DueFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new DueProperty per call, built from the parameters and raw value.
			return new DueProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves DTSTART.
	 */
	private static class DtstartFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public DtstartFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// Parameters, such as a time-zone reference, travel with the value in addrAttrs to
			// DtStartProperty.
			return new DtStartProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves DTSTAMP.
	 */
	private static class DtstampFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public DtstampFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The timestamp text is passed as received to DtStampProperty.
			return new DtStampProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves DTEND.
	 */
	private static class DtendFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public DtendFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new DtEndProperty per call. Nothing here compares it with any DTSTART line.
			return new DtEndProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves DESCRIPTION.
	 */
	private static class DescriptionFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public DescriptionFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The description text is passed unchanged, and no unescaping of its content happens
			// in this builder.
			return new DescriptionProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves CREATED.
	 */
	private static class CreatedFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public CreatedFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new CreatedProperty per call, from both arguments as received.
			return new CreatedProperty(addrAttrs, value);
		}
	}

	/**
	 * Registered under COUNTRY; it builds a CountryRecord.
	 */
	private static class CountryFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public CountryFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// Both arguments go to CountryRecord, so any parameters on a country line are kept
			// with it.
			return new CountryRecord(addrAttrs, value);
		}
	}

	/**
	 * Registered under CONTACT; it builds a VCardContact2.
	 */
	private static class ContactFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public ContactFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The parameters and value go together to VCardContact2, unchanged by this builder.
			return new VCardContact2(addrAttrs, value);
		}
	}

	/**
	 * Registered under COMPLETED; it builds a VCardCompleted.
	 */
	private static class CompletedFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public CompletedFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The completion timestamp is passed unparsed to VCardCompleted.
			return new VCardCompleted(addrAttrs, value);
		}
	}

	/**
	 * Registered under COMMENT; it builds a VCardComment.
	 */
	private static class CommentFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public CommentFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new VCardComment per call, so each comment line becomes its own object.
			return new VCardComment(addrAttrs, value);
		}
	}

	/**
	 * Serves CLASS.
	 */
	private static class ClassFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public ClassFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The class text is passed as given, and no check against fixed values is made here.
			return new ClassProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves CATEGORIES.
	 */
	private static class CategoriesFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public CategoriesFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A list of comma-separated categories is passed as one string, not split in this
			// builder.
			return new CategoriesProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves CALSCALE.
	 */
	private static class CalscaleFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public CalscaleFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// A new CalscaleProperty per call, from both arguments as received.
			return new CalscaleProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves ATTENDEE.
	 */
	private static class AttendeeFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public AttendeeFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// Each ATTENDEE line gets its own AttendeeProperty, so several attendees never share
			// one object.
			return new AttendeeProperty(addrAttrs,
					value);
		}
	}

	/**
	 * Serves ATTACH. The type it builds is named AttachmentProperty.
	 */
	private static class AttachFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public AttachFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The attachment value, whether a reference or inline data, is passed as one string
			// without decoding here.
			return new AttachmentProperty(addrAttrs, value);
		}
	}

	/**
	 * Serves ACTION.
	 */
	private static class ActionFactory extends AttributeFactory {
		private CalendarAttributeFactory outer;

		public ActionFactory(CalendarAttributeFactory self) {
			setOuter(self);
		}

		private void setOuter(CalendarAttributeFactory self) {
			outer = self;
		}

		@Override
		public CalendarProperty createAttribute(String name,
				AddressAttributes addrAttrs, String value) {
			// The action text is passed as received to ActionProperty, and no check of its value
			// is made in this builder.
			return new ActionProperty(addrAttrs, value);
		}
	}
}
