/*
 * Maps calendar property names to objects that build the matching typed Property, and falls back
 * to a generic property for names it does not recognise. One shared instance is built when the
 * class initializes. Its constructor fills the properties table with one nested factory per
 * recognised name, and hands each factory this instance as its owner. create looks the name up in
 * that table and delegates to the factory it finds. Otherwise it builds a GenericProperty, which
 * keeps parameters and value only for extension names that begin with "X-" and have text after the
 * prefix. Callers reach the dispatcher through getInstance.
 */
package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.IDictionary;

/**
 * Extends PropertyFactory itself, so the top-level dispatcher and every per-name factory share the
 * same create(name, parameters, value) signature and can stand in for one another.
 */
final class CalendarPropertyFactory extends PropertyFactory {
    /**
     * Name-to-factory table filled by the constructor; keys are the exact strings passed to
     * set_Item, and values are cast back to PropertyFactory in create. This initializer runs
     * before the constructor body, so the table already exists when registration starts.
     */
    IDictionary properties = new Hashtable();

    /**
     * Created eagerly when the class initializes, so every getInstance call returns this same
     * object and the table is built only once.
     */
    private static CalendarPropertyFactory instance = new CalendarPropertyFactory();

    public static CalendarPropertyFactory getInstance() {
        return instance;
    }

    /**
     * Private so that the static instance is the only object of this class. Each key in the list
     * below appears once, so no registration replaces an earlier one, and each value is a fresh
     * nested factory.
     */
    private CalendarPropertyFactory() {
        properties.set_Item("ACTION", actionFactory());
        properties.set_Item("ATTACH", attachFactory());
        properties.set_Item("ATTENDEE", attendeeFactory());
        properties.set_Item("CALSCALE", calscaleFactory());
        properties.set_Item("CATEGORIES", categoriesFactory());
        properties.set_Item("CLASS", classFactory());
        properties.set_Item("COMMENT", commentFactory());
        properties.set_Item("COMPLETED", completedFactory());
        properties.set_Item("CONTACT", contactFactory());
        properties.set_Item("COUNTRY", countryFactory());
        properties.set_Item("CREATED", createdFactory());
        properties.set_Item("DESCRIPTION", descriptionFactory());
        properties.set_Item("DTEND", dtendFactory());
        properties.set_Item("DTSTAMP", dtstampFactory());
        properties.set_Item("DTSTART", dtstartFactory());
        properties.set_Item("DUE", dueFactory());
        properties.set_Item("DURATION", durationFactory());
        properties.set_Item("EXDATE", exdateFactory());
        properties.set_Item("EXRULE", exruleFactory());
        properties.set_Item("EXTENDED-ADDRESS", extendedAddressFactory());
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
        properties.set_Item("TEL", telFactory());
        properties.set_Item("TRANSP", transpFactory());
        properties.set_Item("TRIGGER", triggerFactory());
        properties.set_Item("TZID", tzidFactory());
        properties.set_Item("TZNAME", tznameFactory());
        properties.set_Item("TZOFFSETFROM", tzoffsetfromFactory());
        properties.set_Item("TZOFFSETTO", tzoffsettoFactory());
        properties.set_Item("TZURL", tzurlFactory());
        properties.set_Item("UID", uidFactory());
        properties.set_Item("URL", urlFactory());
        properties.set_Item("VERSION", versionFactory());
        // BEGIN and END are registered like ordinary properties, so component delimiter lines also
        // come out of create as property objects; their factories pass only the value on.
        properties.set_Item("BEGIN", beginFactory());
        properties.set_Item("END", endFactory());
        // These two X- names are registered explicitly because the table lookup in create runs
        // before the extension check; without these entries they would become GenericProperty
        // objects instead of typed ones.
        properties.set_Item("X-MICROSOFT-CDO-BUSYSTATUS", busyStatusFactory());
        properties.set_Item("X-MICROSOFT-CDO-INTENDEDSTATUS", intendedStatusFactory());
    }

    /**
     * Each of these helpers builds a new nested factory bound to this instance; the constructor
     * calls each one exactly once, and only the object it stores is ever reached through create.
     */
    private PropertyFactory actionFactory() {
        return new ActionFactory(
            this);
    }

    private PropertyFactory attachFactory() {
        return new AttachFactory(
            this);
    }

    private PropertyFactory attendeeFactory() {
        return new AttendeeFactory(
            this);
    }

    private PropertyFactory calscaleFactory() {
        return new CalscaleFactory(
            this);
    }

    private PropertyFactory categoriesFactory() {
        return new CategoriesFactory(
            this);
    }

    private PropertyFactory classFactory() {
        return new ClassFactory(
            this);
    }

    private PropertyFactory commentFactory() {
        return new CommentFactory(
            this);
    }

    private PropertyFactory completedFactory() {
        return new CompletedFactory(
            this);
    }

    private PropertyFactory contactFactory() {
        return new ContactFactory(
            this);
    }

    private PropertyFactory countryFactory() {
        return new CountryFactory(
            this);
    }

    private PropertyFactory createdFactory() {
        return new CreatedFactory(
            this);
    }

    private PropertyFactory descriptionFactory() {
        return new DescriptionFactory(
            this);
    }

    /**
     * Feeds the DTEND key; DTSTART, DUE and DURATION get their own helpers, so each time-related
     * name resolves to a distinct property type.
     */
    private PropertyFactory dtendFactory() {
        return new DtendFactory(
            this);
    }

    private PropertyFactory dtstampFactory() {
        return new DtstampFactory(
            this);
    }

    private PropertyFactory dtstartFactory() {
        return new DtstartFactory(
            this);
    }

    private PropertyFactory dueFactory() {
        return new DueFactory(
            this);
    }

    private PropertyFactory durationFactory() {
        return new DurationFactory(
            this);
    }

    private PropertyFactory exdateFactory() {
        return new ExdateFactory(
            this);
    }

    private PropertyFactory exruleFactory() {
        return new ExruleFactory(
            this);
    }

    /**
     * Feeds EXTENDED-ADDRESS; the address-part names (COUNTRY, LOCALITY, POSTAL-CODE, REGION,
     * STREET-ADDRESS) each get a separate factory of the same shape.
     */
    private PropertyFactory extendedAddressFactory() {
        return new ExtendedAddressFactory(
            this);
    }

    private PropertyFactory freebusyFactory() {
        return new FreebusyFactory(
            this);
    }

    private PropertyFactory geoFactory() {
        return new GeoFactory(
            this);
    }

    private PropertyFactory lastModifiedFactory() {
        return new LastModifiedFactory(
            this);
    }

    private PropertyFactory localityFactory() {
        return new LocalityFactory(
            this);
    }

    private PropertyFactory locationFactory() {
        return new LocationFactory(
            this);
    }

    private PropertyFactory locationTypeFactory() {
        return new LocationTypeFactory(
            this);
    }

    private PropertyFactory methodFactory() {
        return new MethodFactory(
            this);
    }

    private PropertyFactory nameFactory() {
        return new NameFactory(
            this);
    }

    private PropertyFactory organizerFactory() {
        return new OrganizerFactory(
            this);
    }

    private PropertyFactory percentCompleteFactory() {
        return new PercentCompleteFactory(
            this);
    }

    private PropertyFactory postalCodeFactory() {
        return new PostalCodeFactory(
            this);
    }

    private PropertyFactory priorityFactory() {
        return new PriorityFactory(
            this);
    }

    private PropertyFactory prodidFactory() {
        return new ProdidFactory(
            this);
    }

    private PropertyFactory rdateFactory() {
        return new RdateFactory(
            this);
    }

    private PropertyFactory recurrenceIdFactory() {
        return new RecurrenceIdFactory(
            this);
    }

    private PropertyFactory regionFactory() {
        return new RegionFactory(
            this);
    }

    private PropertyFactory relatedToFactory() {
        return new RelatedToFactory(
            this);
    }

    private PropertyFactory repeatFactory() {
        return new RepeatFactory(
            this);
    }

    private PropertyFactory requestStatusFactory() {
        return new RequestStatusFactory(
            this);
    }

    private PropertyFactory resourcesFactory() {
        return new ResourcesFactory(
            this);
    }

    /**
     * Feeds RRULE; EXRULE uses a separate factory, so recurrence and exclusion rules become
     * different property types.
     */
    private PropertyFactory rruleFactory() {
        return new RruleFactory(
            this);
    }

    private PropertyFactory sequenceFactory() {
        return new SequenceFactory(
            this);
    }

    private PropertyFactory statusFactory() {
        return new StatusFactory(
            this);
    }

    private PropertyFactory streetAddressFactory() {
        return new StreetAddressFactory(
            this);
    }

    private PropertyFactory summaryFactory() {
        return new SummaryFactory(
            this);
    }

    private PropertyFactory telFactory() {
        return new TelFactory(
            this);
    }

    private PropertyFactory transpFactory() {
        return new TranspFactory(
            this);
    }

    private PropertyFactory triggerFactory() {
        return new TriggerFactory(
            this);
    }

    private PropertyFactory tzidFactory() {
        return new TzidFactory(
            this);
    }

    private PropertyFactory tznameFactory() {
        return new TznameFactory(
            this);
    }

    /**
     * Feeds TZOFFSETFROM; TZOFFSETTO has its own helper, so the two offsets stay distinct property
     * types.
     */
    private PropertyFactory tzoffsetfromFactory() {
        return new TzoffsetfromFactory(
            this);
    }

    private PropertyFactory tzoffsettoFactory() {
        return new TzoffsettoFactory(
            this);
    }

    private PropertyFactory tzurlFactory() {
        return new TzurlFactory(
            this);
    }

    private PropertyFactory uidFactory() {
        return new UidFactory(
            this);
    }

    private PropertyFactory urlFactory() {
        return new UrlFactory(
            this);
    }

    private PropertyFactory versionFactory() {
        return new VersionFactory(
            this);
    }

    /**
     * Feeds BEGIN; the factory it builds drops parameters, unlike most others.
     */
    private PropertyFactory beginFactory() {
        return new BeginFactory(
            this);
    }

    private PropertyFactory endFactory() {
        return new EndFactory(
            this);
    }

    /**
     * Feeds X-MICROSOFT-CDO-BUSYSTATUS, which is one of the two extension names given a typed
     * factory.
     */
    private PropertyFactory busyStatusFactory() {
        return new BusyStatusFactory(
            this);
    }

    /**
     * Feeds X-MICROSOFT-CDO-INTENDEDSTATUS, the last entry the constructor registers.
     */
    private PropertyFactory intendedStatusFactory() {
        return new IntendedStatusFactory(
            this);
    }

    /**
     * Entry point for turning a parsed name, parameter set and value into a Property; it never
     * returns null, because every path ends in a constructor call.
     */
    @Override
    public Property create(String name, ParameterSet parameters, String value)
    {
        // Lookup by the exact name string; for example "SUMMARY" finds the SummaryFactory
        // registered in the constructor. The cast relies on every stored value being a
        // PropertyFactory, which holds for each entry the constructor adds.
        PropertyFactory factory = (PropertyFactory)properties.get_Item(name);

        // A registered name is handled entirely by its factory, which receives the same three
        // arguments; for example create("UID", p, "abc") returns a UidProperty built from p and
        // "abc".
        if (factory != null) {
            return factory.create(name, parameters, value);
        }

        // For unregistered names, an extension name such as "X-FOO" (length 5, above the prefix
        // length 2) keeps its parameters and value. A plain unknown name such as "FOO", or the
        // bare "X-", yields GenericProperty(name), and its parameters and value are not passed on.
        if (isExtensionName(name)) {
            return new GenericProperty(name, parameters, value);
        } else {
            return new GenericProperty(name);
        }
    }

    /**
     * True only when the name starts with "X-" and has at least one more character. For example,
     * "X-A" gives 3 > 2 (true), "X-" gives 2 > 2 (false), and "XA" fails the prefix test before
     * the length is compared.
     */
    private boolean isExtensionName(String name)
    {
        return com.aspose.email.internal.b.StringExtensions.startsWith(name, "X-") && name.length() > "X-".length();
    }

    /**
     * Registered under X-MICROSOFT-CDO-INTENDEDSTATUS, so that extension name gets this typed
     * result rather than a GenericProperty; create ignores the name argument and passes parameters
     * and value to IntendedStatusProperty.
     */
    private static class IntendedStatusFactory extends PropertyFactory {
        /**
         * Holds the dispatcher that built this factory. As a static nested class it has no
         * implicit link to the outer instance, so the reference is kept explicitly here, as in
         * every factory below.
         */
        private CalendarPropertyFactory owner;

        public IntendedStatusFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new IntendedStatusProperty(parameters, value);
        }
    }

    /**
     * Handles X-MICROSOFT-CDO-BUSYSTATUS ahead of the extension fallback in create; builds a
     * BusyStatusProperty from parameters and value and ignores the name argument.
     */
    private static class BusyStatusFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public BusyStatusFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new BusyStatusProperty(parameters, value);
        }
    }

    /**
     * Mapped to END; unlike most factories here it passes only the value to EndProperty, so any
     * parameters on an END line are not carried into the result.
     */
    private static class EndFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public EndFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new EndProperty(value);
        }
    }

    /**
     * Mapped to BEGIN; like the END factory it drops the parameters and builds the property from
     * the value alone, naming BeginProperty by its full package path.
     */
    private static class BeginFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public BeginFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new com.aspose.email.BeginProperty(value);
        }
    }

    /**
     * Mapped to VERSION; hands the parameter set and raw value string to VersionProperty without
     * inspecting either.
     */
    private static class VersionFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public VersionFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new VersionProperty(parameters, value);
        }
    }

    /**
     * Mapped to URL; the incoming name is not consulted, since the table lookup has already
     * decided the property type.
     */
    private static class UrlFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public UrlFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new UrlProperty(parameters, value);
        }
    }

    /**
     * Mapped to UID; builds a UidProperty from the parameters and value exactly as they arrive
     * from create.
     */
    private static class UidFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public UidFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new UidProperty(parameters, value);
        }
    }

    /**
     * Mapped to TZURL; same shape as the other time-zone factories below, each producing its own
     * property type.
     */
    private static class TzurlFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public TzurlFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new TzurlProperty(parameters, value);
        }
    }

    /**
     * Mapped to TZOFFSETTO; the value string goes unchanged into TzoffsettoProperty.
     */
    private static class TzoffsettoFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public TzoffsettoFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new TzoffsettoProperty(parameters, value);
        }
    }

    /**
     * Mapped to TZOFFSETFROM; kept separate from the TZOFFSETTO factory so the two offsets yield
     * different property types.
     */
    private static class TzoffsetfromFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public TzoffsetfromFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new TzoffsetfromProperty(parameters, value);
        }
    }

    /**
     * Mapped to TZNAME; builds a TznameProperty from parameters and value and ignores the name.
     */
    private static class TznameFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public TznameFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new TznameProperty(parameters, value);
        }
    }

    /**
     * Mapped to TZID; passes the parameter set along, so any parameters on the line reach
     * TzidProperty.
     */
    private static class TzidFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public TzidFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new TzidProperty(parameters, value);
        }
    }

    /**
     * Mapped to TRIGGER; builds a TriggerProperty from the parameters and value string as given.
     */
    private static class TriggerFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public TriggerFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new TriggerProperty(parameters, value);
        }
    }

    /**
     * Mapped to TRANSP; builds a TranspProperty from the parameters and value and ignores the
     * name.
     */
    private static class TranspFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public TranspFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new TranspProperty(parameters, value);
        }
    }

    /**
     * Mapped to TEL; builds a TelProperty, keeping any parameters that accompany the number text.
     */
    private static class TelFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public TelFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new TelProperty(parameters, value);
        }
    }

    /**
     * Mapped to SUMMARY; for example create("SUMMARY", p, "Review") ends here and returns a
     * SummaryProperty holding p and "Review".
     */
    private static class SummaryFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public SummaryFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new SummaryProperty(parameters, value);
        }
    }

    /**
     * Mapped to STREET-ADDRESS, one of several address-part keys that each have a factory of this
     * shape.
     */
    private static class StreetAddressFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public StreetAddressFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new StreetAddressProperty(parameters, value);
        }
    }

    /**
     * Mapped to STATUS; builds a StatusProperty from the parameters and value and ignores the
     * name.
     */
    private static class StatusFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public StatusFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new StatusProperty(parameters, value);
        }
    }

    /**
     * Mapped to SEQUENCE; the value stays a string here, and any numeric reading is left to
     * SequenceProperty.
     */
    private static class SequenceFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public SequenceFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new SequenceProperty(parameters, value);
        }
    }

    /**
     * Mapped to RRULE; the rule text is passed whole to RruleProperty with its parameters.
     */
    private static class RruleFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public RruleFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new RruleProperty(parameters, value);
        }
    }

    /**
     * Mapped to RESOURCES; builds a ResourcesProperty from the parameters and value string.
     */
    private static class ResourcesFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public ResourcesFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new ResourcesProperty(parameters, value);
        }
    }

    /**
     * Mapped to REQUEST-STATUS; builds a RequestStatusProperty from the parameters and value as
     * given.
     */
    private static class RequestStatusFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public RequestStatusFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new RequestStatusProperty(parameters, value);
        }
    }

    /**
     * Mapped to REPEAT; builds a RepeatProperty from the raw value string and parameters.
     */
    private static class RepeatFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public RepeatFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new RepeatProperty(parameters, value);
        }
    }

    /**
     * Mapped to RELATED-TO; builds a RelatedToProperty and ignores the name argument.
     */
    private static class RelatedToFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public RelatedToFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new RelatedToProperty(parameters, value);
        }
    }

    /**
     * Mapped to REGION; an address-part factory like COUNTRY and LOCALITY.
     */
    private static class RegionFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public RegionFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new RegionProperty(parameters, value);
        }
    }

    /**
     * Mapped to RECURRENCE-ID; parameters are kept alongside the value in RecurrenceIdProperty.
     */
    private static class RecurrenceIdFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public RecurrenceIdFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new RecurrenceIdProperty(parameters, value);
        }
    }

    /**
     * Mapped to RDATE; builds an RdateProperty from the parameters and value string.
     */
    private static class RdateFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public RdateFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new RdateProperty(parameters, value);
        }
    }

    /**
     * Mapped to PRODID; builds a ProdidProperty from the parameters and value and ignores the
     * name.
     */
    private static class ProdidFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public ProdidFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new ProdidProperty(parameters, value);
        }
    }

    /**
     * Mapped to PRIORITY; the value stays a string here and goes unchanged into PriorityProperty.
     */
    private static class PriorityFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public PriorityFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new PriorityProperty(parameters, value);
        }
    }

    /**
     * Mapped to POSTAL-CODE; an address-part factory like the others of this shape.
     */
    private static class PostalCodeFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public PostalCodeFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new PostalCodeProperty(parameters, value);
        }
    }

    /**
     * Mapped to PERCENT-COMPLETE; hands the raw value string to PercentCompleteProperty.
     */
    private static class PercentCompleteFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public PercentCompleteFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new PercentCompleteProperty(parameters, value);
        }
    }

    /**
     * Mapped to ORGANIZER; keeps the parameter set so any parameters on the line reach
     * OrganizerProperty.
     */
    private static class OrganizerFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public OrganizerFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new OrganizerProperty(parameters, value);
        }
    }

    /**
     * Mapped to NAME; builds a NameProperty from the parameters and value and ignores the name
     * argument, even though the two share a word.
     */
    private static class NameFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public NameFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new NameProperty(parameters, value);
        }
    }

    /**
     * Mapped to METHOD; builds a MethodProperty from the parameters and value.
     */
    private static class MethodFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public MethodFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new MethodProperty(parameters, value);
        }
    }

    /**
     * Mapped to LOCATION-TYPE, a key distinct from LOCATION, so each gets its own property type.
     */
    private static class LocationTypeFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public LocationTypeFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new LocationTypeProperty(parameters, value);
        }
    }

    /**
     * Mapped to LOCATION; builds a LocationProperty from the parameters and value.
     */
    private static class LocationFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public LocationFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new LocationProperty(parameters, value);
        }
    }

    /**
     * Mapped to LOCALITY; an address-part factory of the same shape as the others.
     */
    private static class LocalityFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public LocalityFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new LocalityProperty(parameters, value);
        }
    }

    /**
     * Mapped to LAST-MODIFIED; builds a LastModifiedProperty from the parameters and value as
     * given.
     */
    private static class LastModifiedFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public LastModifiedFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new LastModifiedProperty(parameters, value);
        }
    }

    /**
     * Mapped to GEO; the whole value string goes to GeoProperty unsplit.
     */
    private static class GeoFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public GeoFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new GeoProperty(parameters, value);
        }
    }

    /**
     * Mapped to FREEBUSY; builds a FreebusyProperty from the parameters and value.
     */
    private static class FreebusyFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public FreebusyFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new FreebusyProperty(parameters, value);
        }
    }

    /**
     * Mapped to EXTENDED-ADDRESS; builds an ExtendedAddressProperty and ignores the name.
     */
    private static class ExtendedAddressFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public ExtendedAddressFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new ExtendedAddressProperty(parameters, value);
        }
    }

    /**
     * Mapped to EXRULE; kept apart from the RRULE factory so exclusion rules get their own type.
     */
    private static class ExruleFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public ExruleFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new ExruleProperty(parameters, value);
        }
    }

    /**
     * Mapped to EXDATE; builds an ExdateProperty from the parameters and value string.
     */
    private static class ExdateFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public ExdateFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new ExdateProperty(parameters, value);
        }
    }

    /**
     * Mapped to DURATION; the value goes unchanged into DurationProperty.
     */
    private static class DurationFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public DurationFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new DurationProperty(parameters, value);
        }
    }

    /**
     * Mapped to DUE; builds a DueProperty with the incoming parameters and value.
     */
    private static class DueFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public DueFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new DueProperty(parameters, value);
        }
    }

    /**
     * Mapped to DTSTART; parameters are passed through so they reach DtstartProperty with the
     * value.
     */
    private static class DtstartFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public DtstartFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new DtstartProperty(parameters, value);
        }
    }

    /**
     * Mapped to DTSTAMP; builds a DtstampProperty from the parameters and value.
     */
    private static class DtstampFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public DtstampFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new DtstampProperty(parameters, value);
        }
    }

    /**
     * Mapped to DTEND; builds a DtendProperty from the parameters and value and ignores the name.
     */
    private static class DtendFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public DtendFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new DtendProperty(parameters, value);
        }
    }

    /**
     * Mapped to DESCRIPTION; builds a DescriptionProperty from the parameters and value text.
     */
    private static class DescriptionFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public DescriptionFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new DescriptionProperty(parameters, value);
        }
    }

    /**
     * Mapped to CREATED; builds a CreatedProperty from the parameters and value string.
     */
    private static class CreatedFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public CreatedFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new CreatedProperty(parameters, value);
        }
    }

    /**
     * Mapped to COUNTRY; an address-part factory like REGION and LOCALITY.
     */
    private static class CountryFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public CountryFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new CountryProperty(parameters, value);
        }
    }

    /**
     * Mapped to CONTACT; builds a ContactProperty from the parameters and value.
     */
    private static class ContactFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public ContactFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new ContactProperty(parameters, value);
        }
    }

    /**
     * Mapped to COMPLETED; builds a CompletedProperty from the parameters and value as given.
     */
    private static class CompletedFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public CompletedFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new CompletedProperty(parameters, value);
        }
    }

    /**
     * Mapped to COMMENT; builds a CommentProperty and ignores the name argument.
     */
    private static class CommentFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public CommentFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new CommentProperty(parameters, value);
        }
    }

    /**
     * Mapped to CLASS; builds a ClassProperty from the parameters and value.
     */
    private static class ClassFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public ClassFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new ClassProperty(parameters, value);
        }
    }

    /**
     * Mapped to CATEGORIES; the value string goes unsplit into CategoriesProperty.
     */
    private static class CategoriesFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public CategoriesFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new CategoriesProperty(parameters, value);
        }
    }

    /**
     * Mapped to CALSCALE; builds a CalscaleProperty from the parameters and value.
     */
    private static class CalscaleFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public CalscaleFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new CalscaleProperty(parameters, value);
        }
    }

    /**
     * Mapped to ATTENDEE; keeps the parameter set so any parameters on the line reach
     * AttendeeProperty, which is named by its full package path.
     */
    private static class AttendeeFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public AttendeeFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new com.aspose.email.AttendeeProperty(parameters, value);
        }
    }

    /**
     * Mapped to ATTACH; builds an AttachProperty, named by its full package path, from the
     * parameters and value.
     */
    private static class AttachFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public AttachFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new com.aspose.email.AttachProperty(parameters, value);
        }
    }

    /**
     * Mapped to ACTION, the first key the constructor registers; builds an ActionProperty from the
     * parameters and value.
     */
    private static class ActionFactory extends PropertyFactory {
        private CalendarPropertyFactory owner;

        public ActionFactory(CalendarPropertyFactory owner) {
            this.setOwner(owner);
        }

        private void setOwner(CalendarPropertyFactory value) {
            owner = value;
        }

        @Override
        public Property create(String name, ParameterSet parameters, String value) {
            return new com.aspose.email.ActionProperty(parameters, value);
        }
    }
}
