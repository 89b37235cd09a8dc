/*
 * Supplies culture formatting data and calendar lookups: culture records are parsed on demand from
 * XML entries of a resource archive, while calendar and integer-id tables are built once in the
 * static initializer. loadCultureInfo first fills the entry map from the archive. Then, under the
 * cache lock, it turns a lowercased name into an archive entry, a DOM root element and a
 * CultureData whose calendar, text, date-time and number sections each come from their own parser
 * over a few shared DOM helpers. Parsed records are cached by lowercased name, and the same object
 * is returned to every later caller. The integer-keyed tables are never written after class
 * initialization; getCalendar, getCalendars and toSpecificLcid only read them.
 */
package com.belvovio.parser.internal.culture;

import com.belvovio.parser.internal.ported.shared.system.internal.calendars.Calendar;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.ChineseLunisolarCalendar;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.GregorianCalendar;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.HebrewCalendar;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.HijriCalendar;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.JapaneseCalendar;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.JapaneseLunisolarCalendar;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.JulianCalendar;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.KoreanCalendar;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.KoreanLunisolarCalendar;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.PersianCalendar;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.TaiwanCalendar;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.TaiwanLunisolarCalendar;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.TextInfo;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.ThaiBuddhistCalendar;
import com.belvovio.parser.internal.ported.shared.system.internal.calendars.UmAlQuraCalendar;
import com.belvovio.parser.internal.ported.shared.system.internal.exceptions.ResourceNotFoundException;
import com.belvovio.parser.internal.ported.shared.system.internal.ms.core.resources.ResourceArchive;
import com.belvovio.parser.internal.ported.shared.system.internal.ms.core.resources.ResourceEntry;
import com.belvovio.parser.internal.ported.shared.system.internal.ms.core.resources.ResourceProvider;
import com.belvovio.parser.internal.ported.shared.system.internal.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class CultureRegistry {
    /**
     * Maps archive entry names, such as a lowercased culture name plus .xml, to their entries. It
     * stays empty until the first loadCultureInfo call reads the archive into it, and its monitor
     * is the lock that guards that read.
     */
    private static final Map<String, ResourceEntry> resourceEntries = new HashMap<String, ResourceEntry>();
    /**
     * Parsed records keyed by lowercased culture name, guarded by its own monitor in
     * loadCultureInfo. Only successful parses are stored, so a name that failed to load is
     * attempted again in full on the next call.
     */
    private static final HashMap<String, CultureData> cultureCache = new HashMap<String, CultureData>();
    /**
     * Default calendar per integer id, filled only in the static initializer. getCalendar returns
     * these stored instances, so one calendar object is shared by every caller that asks for the
     * same id.
     */
    private static final HashMap<Integer, Calendar> calendars = new HashMap<Integer, Calendar>();
    /**
     * Ordered calendar arrays per id, filled only in the static initializer. The instances here
     * are separate objects from those in calendars, even where the same kind and integer argument
     * appear under the same key.
     */
    private static final HashMap<Integer, Calendar[]> calendarArrays = new HashMap<Integer, Calendar[]>();
    /**
     * Id-to-id table filled in the static initializer. Many keys map to 127, and the values 4, 127
     * and 31748 are also keys that map to themselves.
     */
    private static final HashMap<Integer, Integer> lcidToNeutral = new HashMap<Integer, Integer>();
    /**
     * Id-to-id table read by toSpecificLcid. Its keys are the small ids plus 31748 and 31770, and
     * none of its values is also a key. Passing a result such as 1033 back in therefore returns
     * null instead of 1033.
     */
    private static final HashMap<Integer, Integer> neutralToSpecific = new HashMap<Integer, Integer>();

    /**
     * Plain map lookup after autoboxing the argument. Any id without an entry gets null, not a
     * fallback; that includes 127 and every value this map produces. Example: 10 gives 3082, while
     * 3082 gives null, so callers must check for null before unboxing.
     */
    public static Integer toSpecificLcid(final int lcid) {
        return CultureRegistry.neutralToSpecific.get(lcid);
    }

    /**
     * Returns the cached record for a culture name, or parses it from the archive on the first
     * request. Matching ignores letter case because both the cache key and the entry name are
     * built from the lowercased name. Throws NullPointerException for a null name and
     * ResourceNotFoundException when no entry exists. An entry that is not a valid culture
     * document gives IllegalStateException, NumberFormatException or a wrapped parser error.
     */
    public static CultureData loadCultureInfo(final String cultureName) {
        // The size check and the archive read sit inside one synchronized block, so two first
        // callers cannot both fill the map. If the archive yields no entries, the size stays zero
        // and the next call reads the archive again.
        synchronized (CultureRegistry.resourceEntries) {
            if (CultureRegistry.resourceEntries.size() == 0) {
                ResourceArchive.readEntries(ResourceProvider.getResourceStream("System.Globalization", "patterns.dat"), CultureRegistry.resourceEntries, true);
            }
        }

        // Locale.ROOT makes the lowercasing independent of the JVM default locale, so the cache
        // key and entry name for a given input are the same on every machine. Example: "Ab-CD"
        // becomes "ab-cd" and is looked up as "ab-cd.xml".
        final String lowerName = cultureName.toLowerCase(java.util.Locale.ROOT);
        CultureData cultureInfo;
        // Lookup, load and insert all run under one lock, so concurrent requests for the same name
        // parse it only once. A side effect is that a slow parse also blocks callers asking for
        // names that are already cached.
        synchronized (CultureRegistry.cultureCache) {
            cultureInfo = CultureRegistry.cultureCache.get(lowerName);
            // A hit returns the exact object stored earlier, so any change a caller makes to it is
            // seen by every later caller.
            if (cultureInfo != null) {
                return cultureInfo;
            }

            // Load culture info
            final String cultureFileName = lowerName + ".xml";
            // An entry is found only if the archive stored it under the lowercased name plus .xml.
            // A name that differs in anything other than letter case, such as a separator
            // character, does not match.
            final ResourceEntry resourceEntry = CultureRegistry.resourceEntries.get(cultureFileName);
            // Nothing is cached on this path, so a later call with the same name repeats the
            // lookup and throws again.
            if (resourceEntry == null) throw new ResourceNotFoundException(cultureFileName);

            // Parsing runs while the cache lock is held. Any parser failure surfaces as a
            // RuntimeException from loadXmlDocument and leaves the cache unchanged.
            final Element rootNode = loadXmlDocument(resourceEntry);
            cultureInfo = parseCultureInfo(rootNode);
            // parseCultureInfo signals a wrong root element by returning null rather than
            // throwing, and this check turns that null into an exception that names the entry.
            if (cultureInfo == null) throw new IllegalStateException("Incorrect CultureInfo file: " + cultureFileName);
            // Only a fully parsed record is stored under the lowercased key, so later calls that
            // spell the same name in any letter case hit this entry.
            CultureRegistry.cultureCache.put(lowerName, cultureInfo);
        }

        // Reached only after a successful parse and insert; the returned object is the one now
        // held in the cache.
        return cultureInfo;
    }

    /**
     * Parses one archive entry's stream into a DOM tree and returns its root element. Every
     * exception from factory setup, parsing or I/O is rethrown wrapped in RuntimeException, so
     * callers deal with one unchecked type instead of several checked ones.
     */
    private static Element loadXmlDocument(final ResourceEntry resourceEntry) {
        Element rootNode = null;
        try {
            // A new factory and builder are made on each call, so no parser state is shared
            // between threads or between entries.
            final DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // External entities are never resolved
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // If the underlying parser does not recognise one of these feature names, setFeature
            // throws ParserConfigurationException, which is wrapped like any parse error.
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // With expansion off, entity references can stay in the tree as their own nodes. This
            // matters to getNodeText, which reads only the first child of an element.
            dbFactory.setExpandEntityReferences(false);
            final DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            // Rewinding to position zero makes the parse start at the beginning of the entry even
            // if its shared stream was read before, for example by an earlier failed load of the
            // same name.
            resourceEntry.getStream().setPosition(0L);
            final Document xmlDocument = dBuilder.parse(resourceEntry.getStream().toInputStream());
            rootNode = xmlDocument.getDocumentElement();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return rootNode;
    }

    /**
     * Builds a CultureData from a CultureInfo root element. Four attributes fill the identity
     * fields, then each direct child element with a known tag goes to its section parser. Returns
     * null when the root tag is anything else, and loadCultureInfo turns that into an exception.
     */
    private static CultureData parseCultureInfo(Element specNode) {
        // The tag comparison is exact and case-sensitive.
        if (!specNode.getTagName().equals("CultureInfo")) return null;
        final CultureData cultureInfo = new CultureData();
        // DOM getAttribute returns an empty string, not null, for an absent attribute, so Name and
        // Parent become empty strings when they are missing.
        cultureInfo.name = specNode.getAttribute("Name");
        // LCID must be a decimal integer. A missing or non-numeric value makes Integer.parseInt
        // throw NumberFormatException, which propagates out of loadCultureInfo uncaught.
        cultureInfo.lcid = Integer.parseInt(specNode.getAttribute("LCID"));
        // Boolean.parseBoolean gives true only for the text true in any letter case. A missing
        // attribute or any other text yields false, not an error.
        cultureInfo.neutral = Boolean.parseBoolean(specNode.getAttribute("IsNeutralCulture"));
        cultureInfo.parent = specNode.getAttribute("Parent");
        // getChildNodes returns only direct children, including whitespace text nodes, which the
        // element-type test below skips.
        NodeList children = specNode.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            final Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                // Children are dispatched by exact, case-sensitive tag, and unknown tags are
                // skipped without notice. A repeated known tag is parsed again and replaces the
                // earlier result, because each branch assigns its fields outright.
                if (((Element) child).getTagName().equals("Calendars")) {
                    parseCalendars((Element) child, cultureInfo);
                } else if (((Element) child).getTagName().equals("TextInfo")) {
                    cultureInfo.textInfo = parseTextInfo((Element) child);
                } else if (((Element) child).getTagName().equals("DateTimeFormat")) {
                    cultureInfo.dateTimeFormat = parseDateTimeFormat((Element) child);
                } else if (((Element) child).getTagName().equals("NumberFormat")) {
                    cultureInfo.numberFormat = parseNumberFormat((Element) child);
                }
            }
        }

        return cultureInfo;
    }

    /**
     * Sets the culture's primary calendar and a freshly built optional list from a Calendars
     * element. getElementsByTagName searches all descendants in document order, so the primary
     * Calendar element must come before OptionalCalendars. Otherwise item(0) would pick the first
     * optional calendar as the primary one.
     */
    private static void parseCalendars(final Element calendarNode, final CultureData cultureInfo) {
        // If no Calendar descendant exists, item(0) is null and parseCalendar throws
        // NullPointerException when it reads the Class attribute.
        Node calendarSpecNode = calendarNode.getElementsByTagName("Calendar").item(0);
        cultureInfo.calendar = parseCalendar((Element) calendarSpecNode);
        // OptionalCalendars is required: when it is absent the cast yields null and the next line
        // throws NullPointerException.
        final Element optionalCalendarNode = (Element) calendarNode.getElementsByTagName("OptionalCalendars").item(0);
        NodeList calenderSpecNodeList = optionalCalendarNode.getElementsByTagName("Calendar");
        // A new list replaces whatever the record held, so an OptionalCalendars element with no
        // Calendar children yields an empty list rather than keeping earlier values.
        cultureInfo.optionalCalendars = new ArrayList<Calendar>();
        for (int i = 0; i < calenderSpecNodeList.getLength(); i++) {
            // Each optional calendar becomes a new instance, separate from the shared ones in the
            // static tables, and document order is kept.
            calendarSpecNode = calenderSpecNodeList.item(i);
            cultureInfo.optionalCalendars.add(parseCalendar((Element) calendarSpecNode));
        }
    }

    /**
     * Maps the Class attribute to a calendar instance by exact, case-sensitive name. Only
     * GregorianCalendar takes a value from the document, the integer Type attribute. The other
     * thirteen kinds use their no-argument constructors and ignore any Type attribute.
     */
    private static Calendar parseCalendar(final Element calendarNode) {
        final String className = calendarNode.getAttribute("Class");
        Calendar calendar;
        // For GregorianCalendar the Type attribute is mandatory, because attrAsInt throws
        // NumberFormatException when it is missing or not a decimal integer. Example:
        // Class="GregorianCalendar" with Type="2" yields new GregorianCalendar(2).
        if (className.equals("GregorianCalendar")) calendar = new GregorianCalendar(attrAsInt(calendarNode, "Type"));
        else if (className.equals("ChineseLunisolarCalendar")) calendar = new ChineseLunisolarCalendar();
        else if (className.equals("HebrewCalendar")) calendar = new HebrewCalendar();
        else if (className.equals("HijriCalendar")) calendar = new HijriCalendar();
        else if (className.equals("JapaneseCalendar")) calendar = new JapaneseCalendar();
        else if (className.equals("JapaneseLunisolarCalendar")) calendar = new JapaneseLunisolarCalendar();
        else if (className.equals("JulianCalendar")) calendar = new JulianCalendar();
        else if (className.equals("KoreanCalendar")) calendar = new KoreanCalendar();
        else if (className.equals("KoreanLunisolarCalendar")) calendar = new KoreanLunisolarCalendar();
        else if (className.equals("PersianCalendar")) calendar = new PersianCalendar();
        else if (className.equals("TaiwanCalendar")) calendar = new TaiwanCalendar();
        else if (className.equals("TaiwanLunisolarCalendar")) calendar = new TaiwanLunisolarCalendar();
        else if (className.equals("ThaiBuddhistCalendar")) calendar = new ThaiBuddhistCalendar();
        else if (className.equals("UmAlQuraCalendar")) calendar = new UmAlQuraCalendar();

        else throw new IllegalStateException("Calendar type is not supported: " + className);
        // Reached only through one of the fourteen matching branches. An unmatched name, including
        // the empty string from a missing Class attribute, throws before this point.
        return calendar;
    }

    /**
     * Reads six child values of a TextInfo element and passes them by position to the
     * TextInfo.Data constructor: four integer code pages, a list separator character and a
     * right-to-left flag. The argument order must match that constructor's parameter order. All
     * four integers share one type, so a swap would still compile.
     */
    private static TextInfo.Data parseTextInfo(final Element textInfoNode) {
        // The code pages are parsed as decimal integers. A missing child makes getChildText throw
        // NullPointerException, and non-numeric text throws NumberFormatException. Only the first
        // character of ListSeparator is kept, for example text ";x" gives ';'. Empty ListSeparator
        // text throws StringIndexOutOfBoundsException. IsRightToLeft follows the same parseBoolean
        // rule as the root attributes.
        return new TextInfo.Data(Integer.parseInt(getChildText(textInfoNode, "ANSICodePage")),
                Integer.parseInt(getChildText(textInfoNode, "EBCDICCodePage")),
                Integer.parseInt(getChildText(textInfoNode, "MacCodePage")),
                Integer.parseInt(getChildText(textInfoNode, "OEMCodePage")),
                getChildText(textInfoNode, "ListSeparator").charAt(0),
                Boolean.parseBoolean(getChildText(textInfoNode, "IsRightToLeft")));
    }

    /**
     * Fills a NumberFormatData from a NumberFormat element, with one required child per scalar
     * field and four arrays read from wrapper elements. The object comes from a temporary
     * CultureData, so it starts with whatever that constructor puts there, and each field assigned
     * below overwrites that starting value.
     */
    private static NumberFormatData parseNumberFormat(final Element numberFormatNode) {
        final CultureData nonSpecificCulture = new CultureData();
        // Dereferencing this field below relies on the CultureData constructor having created a
        // non-null NumberFormatData; the temporary record itself is discarded after this method
        // returns.
        final NumberFormatData numberFormat = nonSpecificCulture.numberFormat;
        // getChildText takes the first descendant with the tag anywhere below this node. Each tag
        // name must therefore be unique within the section, or the first occurrence in document
        // order wins.
        numberFormat.currencyDecimalDigits = Integer.parseInt(getChildText(numberFormatNode, "CurrencyDecimalDigits"));
        // Separators are kept exactly as stored, with no trimming, so spaces inside the XML text
        // become part of the value.
        numberFormat.currencyDecimalSeparator = getChildText(numberFormatNode, "CurrencyDecimalSeparator");
        numberFormat.currencyGroupSeparator = getChildText(numberFormatNode, "CurrencyGroupSeparator");
        // Pattern fields are stored as plain integers; only their decimal form is checked here,
        // not their range.
        numberFormat.currencyNegativePattern = Integer.parseInt(getChildText(numberFormatNode, "CurrencyNegativePattern"));
        numberFormat.currencyPositivePattern = Integer.parseInt(getChildText(numberFormatNode, "CurrencyPositivePattern"));
        // The currency symbol is read as a whole string and may hold several characters.
        numberFormat.currencySymbol = getChildText(numberFormatNode, "CurrencySymbol");
        numberFormat.numberDecimalDigits = Integer.parseInt(getChildText(numberFormatNode, "NumberDecimalDigits"));
        numberFormat.numberDecimalSeparator = getChildText(numberFormatNode, "NumberDecimalSeparator");
        numberFormat.numberGroupSeparator = getChildText(numberFormatNode, "NumberGroupSeparator");
        numberFormat.numberNegativePattern = Integer.parseInt(getChildText(numberFormatNode, "NumberNegativePattern"));
        numberFormat.percentDecimalDigits = Integer.parseInt(getChildText(numberFormatNode, "PercentDecimalDigits"));
        numberFormat.percentDecimalSeparator = getChildText(numberFormatNode, "PercentDecimalSeparator");
        numberFormat.percentGroupSeparator = getChildText(numberFormatNode, "PercentGroupSeparator");
        numberFormat.percentNegativePattern = Integer.parseInt(getChildText(numberFormatNode, "PercentNegativePattern"));
        numberFormat.percentPositivePattern = Integer.parseInt(getChildText(numberFormatNode, "PercentPositivePattern"));
        numberFormat.percentSymbol = getChildText(numberFormatNode, "PercentSymbol");
        // The NaN and infinity symbols are plain strings, each read from its own required child
        // element.
        numberFormat.nanSymbol = getChildText(numberFormatNode, "NaNSymbol");
        numberFormat.negativeInfinitySymbol = getChildText(numberFormatNode, "NegativeInfinitySymbol");
        numberFormat.positiveInfinitySymbol = getChildText(numberFormatNode, "PositiveInfinitySymbol");
        // Signs are strings rather than characters, so multi-character signs are carried through
        // unchanged.
        numberFormat.negativeSign = getChildText(numberFormatNode, "NegativeSign");
        numberFormat.positiveSign = getChildText(numberFormatNode, "PositiveSign");
        numberFormat.perMilleSymbol = getChildText(numberFormatNode, "PerMilleSymbol");
        // Each NativeDigit child becomes one array element in document order. The NativeDigits
        // wrapper must exist, or getTextArray throws NullPointerException.
        numberFormat.nativeDigits = getTextArray(numberFormatNode, "NativeDigits/NativeDigit");
        // Group sizes become an int array in document order. Example: NumberGroupSize children
        // with text 3 and then 2 give {3, 2}.
        numberFormat.numberGroupSizes = getIntArray(numberFormatNode, "NumberGroupSizes/NumberGroupSize");
        numberFormat.numberGroupSizes = getIntArray(numberFormatNode, "NumberGroupSizes/NumberGroupSize");
        // Percent and currency group sizes use their own wrapper elements and are read the same
        // way; a wrapper with no items gives a zero-length array.
        numberFormat.percentGroupSizes = getIntArray(numberFormatNode, "PercentGroupSizes/PercentGroupSize");
        numberFormat.currencyGroupSizes = getIntArray(numberFormatNode, "CurrencyGroupSizes/CurrencyGroupSize");

        return numberFormat;
    }

    /**
     * Fills a DateTimeFormatData from a DateTimeFormat element in the same way as
     * parseNumberFormat. A temporary CultureData supplies the object, scalar fields come from
     * single required children and name lists from wrapper elements. The standard patterns come
     * from a three-level structure keyed by format character.
     */
    private static DateTimeFormatData parseDateTimeFormat(final Element dateTimeFormatNode) {
        // As in parseNumberFormat, the temporary record is discarded and only its date-time format
        // object is returned, with every field listed below overwritten.
        final CultureData nonSpecificCulture = new CultureData();
        final DateTimeFormatData dateTimeFormat = nonSpecificCulture.dateTimeFormat;
        // FirstDayOfWeek and CalendarWeekRule are taken as raw integers with no range check.
        dateTimeFormat.firstDayOfWeek = Integer.parseInt(getChildText(dateTimeFormatNode, "FirstDayOfWeek"));
        dateTimeFormat.calendarWeekRule = Integer.parseInt(getChildText(dateTimeFormatNode, "CalendarWeekRule"));
        // Name arrays keep document order, and their length is whatever the XML holds. Nothing
        // here pads them or checks their size against a fixed number of days or months.
        dateTimeFormat.eraNames = getTextArray(dateTimeFormatNode, "EraNames/EraName");
        dateTimeFormat.abbreviatedEraNames = getTextArray(dateTimeFormatNode, "AbbreviatedEraNames/AbbreviatedEraName");
        dateTimeFormat.abbreviatedDayNames = getTextArray(dateTimeFormatNode, "AbbreviatedDayNames/AbbreviatedDayName");
        dateTimeFormat.abbreviatedMonthGenitiveNames = getTextArray(dateTimeFormatNode, "AbbreviatedMonthGenitiveNames/AbbreviatedMonthGenitiveName");
        dateTimeFormat.abbreviatedMonthNames = getTextArray(dateTimeFormatNode, "AbbreviatedMonthNames/AbbreviatedMonthName");
        dateTimeFormat.dayNames = getTextArray(dateTimeFormatNode, "DayNames/DayName");
        dateTimeFormat.monthGenitiveNames = getTextArray(dateTimeFormatNode, "MonthGenitiveNames/MonthGenitiveName");
        dateTimeFormat.monthNames = getTextArray(dateTimeFormatNode, "MonthNames/MonthName");
        dateTimeFormat.shortestDayNames = getTextArray(dateTimeFormatNode, "ShortestDayNames/ShortestDayName");
        // Designators and separators may be blank: an element with no children yields the empty
        // string through getNodeText instead of failing.
        dateTimeFormat.amDesignator = getChildText(dateTimeFormatNode, "AMDesignator");
        dateTimeFormat.pmDesignator = getChildText(dateTimeFormatNode, "PMDesignator");
        dateTimeFormat.dateSeparator = getChildText(dateTimeFormatNode, "DateSeparator");
        dateTimeFormat.timeSeparator = getChildText(dateTimeFormatNode, "TimeSeparator");
        // Pattern strings are copied verbatim; their format letters are not checked here.
        dateTimeFormat.fullDateTimePattern = getChildText(dateTimeFormatNode, "FullDateTimePattern");
        dateTimeFormat.longDatePattern = getChildText(dateTimeFormatNode, "LongDatePattern");
        dateTimeFormat.longTimePattern = getChildText(dateTimeFormatNode, "LongTimePattern");
        dateTimeFormat.shortDatePattern = getChildText(dateTimeFormatNode, "ShortDatePattern");
        dateTimeFormat.shortTimePattern = getChildText(dateTimeFormatNode, "ShortTimePattern");
        dateTimeFormat.rfc1123Pattern = getChildText(dateTimeFormatNode, "RFC1123Pattern");
        dateTimeFormat.sortableDateTimePattern = getChildText(dateTimeFormatNode, "SortableDateTimePattern");
        dateTimeFormat.universalSortableDateTimePattern = getChildText(dateTimeFormatNode, "UniversalSortableDateTimePattern");
        dateTimeFormat.monthDayPattern = getChildText(dateTimeFormatNode, "MonthDayPattern");
        dateTimeFormat.yearMonthPattern = getChildText(dateTimeFormatNode, "YearMonthPattern");
        // A flat list of every DateTimePattern that is a direct child of AllDateTimePatterns, in
        // document order.
        dateTimeFormat.allDateTimePatterns = getTextArray(dateTimeFormatNode, "AllDateTimePatterns/DateTimePattern");
        // Patterns grouped by standard format character; the path gives wrapper, group and item
        // tags in that order, as getFormatPatterns expects.
        dateTimeFormat.allStandardDateTimePatterns = getFormatPatterns(dateTimeFormatNode, "AllStandardDateTimePatterns/StandardDateTimePattern/DateTimePattern");
        return dateTimeFormat;
    }

    /**
     * Returns the text of the first element named childTag anywhere below parentNode. The element
     * must exist: when none matches, item(0) is null and getNodeText throws NullPointerException.
     * That is why every scalar field read through this helper is in effect mandatory.
     */
    private static String getChildText(final Element parentNode, final String childTag) {
        final Node childNode = parentNode.getElementsByTagName(childTag).item(0);
        return getNodeText(childNode);
    }

    /**
     * Collects the text of elements named by the second path segment that are direct children of
     * the first element named by the first segment. Example: path "MonthNames/MonthName" finds the
     * first MonthNames element at any depth below parentNode. It returns the text of its MonthName
     * children in document order and skips any other child tag.
     */
    private static String[] getTextArray(final Element parentNode, final String path) {
        // Only the first two segments of the split path are read.
        final String[] names = StringUtil.split(path, '/');
        final List<String> result = new ArrayList<String>();
        // The wrapper is required. If no element carries the first segment's name, the cast yields
        // null and getChildNodes throws NullPointerException.
        final NodeList children = ((Element) parentNode.getElementsByTagName(names[0]).item(0)).getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            final Node child = children.item(i);
            // Requiring ELEMENT_NODE drops whitespace text and comments between items, and the tag
            // test keeps only the named item elements.
            if (child.getNodeType() == Node.ELEMENT_NODE && ((Element) child).getTagName().equals(names[1])) {
                result.add(getNodeText(child));
            }
        }
        // A wrapper with no matching children gives a zero-length array, not null.
        return result.toArray(new String[0]);
    }

    /**
     * Uses the same traversal as getTextArray, but each item's text is parsed as a decimal int.
     * Surrounding whitespace is not stripped, so Integer.parseInt rejects text such as " 3".
     */
    private static int[] getIntArray(final Element parentNode, final String path) {
        final String[] names = StringUtil.split(path, '/');
        final List<Integer> result = new ArrayList<Integer>();
        // As in getTextArray, the wrapper is found by descendant search and must exist.
        final NodeList children = ((Element) parentNode.getElementsByTagName(names[0]).item(0)).getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            final Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && ((Element) child).getTagName().equals(names[1])) {
                // A NumberFormatException here aborts the whole culture load, since nothing
                // between this helper and loadCultureInfo catches it.
                result.add(Integer.parseInt(getNodeText(child)));
            }
        }
        // The boxed list is copied into a primitive array of exactly its size. The counter i
        // declared below is a new variable, because the loop variable above is out of scope.
        final int[] intResult = new int[result.size()];
        int i = 0;
        // Unboxing here cannot meet a null, because every list element came from Integer.parseInt.
        for (int value : result) intResult[i++] = value;
        return intResult;
    }

    /**
     * Builds a map from a format character to the patterns listed for it, using a three-segment
     * path of wrapper, group element and pattern item. Example: a group with Format="d" holding
     * two DateTimePattern children maps 'd' to an array of those two strings in document order.
     */
    private static HashMap<Character, String[]> getFormatPatterns(final Element parentNode, final String path) {
        final HashMap<Character, String[]> result = new HashMap<Character, String[]>();
        // Only the first three segments are read. The first is matched by descendant search; the
        // second and third are matched against direct children.
        final String[] names = StringUtil.split(path, '/');
        // The wrapper must exist, or the cast yields null and getChildNodes throws
        // NullPointerException.
        final NodeList children = ((Element) parentNode.getElementsByTagName(names[0]).item(0)).getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            final Node child = children.item(i);
            // A child qualifies as a group only if it is an element with the second segment's tag;
            // its Format attribute supplies the key.
            if (child.getNodeType() == Node.ELEMENT_NODE
                    && ((Element) child).getTagName().equals(names[1])
                    && ((Element) child).getAttribute("Format") != null) {
                final List<String> formats = new ArrayList<String>();
                // Only the first character of Format is used, so values that share a first
                // character, such as "dx" and "dy", land on the same key.
                final Character key = ((Element) child).getAttribute("Format").charAt(0);
                // Pattern items are read only from the group's direct children; other child
                // elements and text are skipped.
                final NodeList formatNodes = child.getChildNodes();
                for (int j = 0; j < formatNodes.getLength(); j++) {
                    final Node formatNode = formatNodes.item(j);
                    if (formatNode.getNodeType() == Node.ELEMENT_NODE
                            && ((Element) formatNode).getTagName().equals(names[2])) {
                        formats.add(getNodeText(formatNode));
                    }
                }
                // HashMap.put replaces any earlier group with the same key, so when two groups
                // share a format character only the later one in document order survives. A group
                // with no pattern items still gets an entry, mapped to an empty array.
                result.put(key, formats.toArray(new String[0]));
            }
        }
        return result;
    }

    /**
     * Returns the value of an element's first child node, which for plain text content is the full
     * text. Only that first child is read. Text split across several nodes, for example by an
     * embedded comment or a CDATA section, yields only its leading piece.
     */
    private static String getNodeText(final Node node) {
        final Node child = node.getFirstChild();
        // An element with no children, such as an empty self-closing tag, yields the empty string
        // rather than null, which lets text fields be blank.
        if (child == null) return StringUtil.EMPTY;
        // If the first child is itself an element, DOM getNodeValue returns null, and that null is
        // passed straight back to the caller.
        return child.getNodeValue();
    }

    /**
     * Returns the default calendar registered for an id. A registered id always returns the same
     * stored instance. An unknown id gets a new GregorianCalendar from the no-argument constructor
     * on each call. Example: 30 yields the shared ThaiBuddhistCalendar, while 23, which has no
     * entry, yields a fresh Gregorian instance.
     */
    public static Calendar getCalendar(final int lcid) {
        // No lock is taken because the map is written only during class initialization, and the
        // JVM makes those writes visible to every thread that then uses this class.
        if (CultureRegistry.calendars.containsKey(lcid)) {
            return CultureRegistry.calendars.get(lcid);
        }

        // The fallback uses the no-argument constructor, unlike the stored Gregorian entries,
        // which each pass an explicit integer.
        return new GregorianCalendar();
    }

    /**
     * Returns the ordered calendar array for an id, or a new one-element array holding a
     * no-argument GregorianCalendar when the id is unknown. Registered ids get the stored array
     * itself, not a copy, so callers must not write into it. A change would be seen by every later
     * caller asking for that id.
     */
    public static Calendar[] getCalendars(final int lcid) {
        // Like getCalendar, this reads without locking because the table is written only during
        // class initialization.
        if (CultureRegistry.calendarArrays.containsKey(lcid)) {
            return CultureRegistry.calendarArrays.get(lcid);
        }

        // The fallback array is built anew on every call, so writes to it affect only that caller.
        return new Calendar[] { new GregorianCalendar() };
    }

    static {
        // The static initializer runs once during class initialization and fills the four
        // integer-keyed tables in order: default calendars, calendar arrays, the id-to-neutral
        // table and the neutral-to-specific table. Gregorian entries here are built with explicit
        // integer arguments, unlike the no-argument fallback in getCalendar and getCalendars.
        CultureRegistry.calendars.put(1, new HijriCalendar());
        // Most keys in this table get GregorianCalendar(1). The exceptions are the Hijri,
        // ThaiBuddhist and GregorianCalendar(12) entries at keys 1, 30, 41, 101, 1025, 1054, 1065
        // and 1125.
        CultureRegistry.calendars.put(2, new GregorianCalendar(1));
        CultureRegistry.calendars.put(3, new GregorianCalendar(1));
        CultureRegistry.calendars.put(4, new GregorianCalendar(1));
        CultureRegistry.calendars.put(5, new GregorianCalendar(1));
        CultureRegistry.calendars.put(6, new GregorianCalendar(1));
        CultureRegistry.calendars.put(7, new GregorianCalendar(1));
        CultureRegistry.calendars.put(8, new GregorianCalendar(1));
        CultureRegistry.calendars.put(9, new GregorianCalendar(1));
        CultureRegistry.calendars.put(10, new GregorianCalendar(1));
        CultureRegistry.calendars.put(11, new GregorianCalendar(1));
        CultureRegistry.calendars.put(12, new GregorianCalendar(1));
        CultureRegistry.calendars.put(13, new GregorianCalendar(1));
        CultureRegistry.calendars.put(14, new GregorianCalendar(1));
        CultureRegistry.calendars.put(15, new GregorianCalendar(1));
        CultureRegistry.calendars.put(16, new GregorianCalendar(1));
        CultureRegistry.calendars.put(17, new GregorianCalendar(1));
        CultureRegistry.calendars.put(18, new GregorianCalendar(1));
        CultureRegistry.calendars.put(19, new GregorianCalendar(1));
        CultureRegistry.calendars.put(20, new GregorianCalendar(1));
        CultureRegistry.calendars.put(21, new GregorianCalendar(1));
        CultureRegistry.calendars.put(22, new GregorianCalendar(1));
        CultureRegistry.calendars.put(24, new GregorianCalendar(1));
        CultureRegistry.calendars.put(25, new GregorianCalendar(1));
        CultureRegistry.calendars.put(26, new GregorianCalendar(1));
        CultureRegistry.calendars.put(27, new GregorianCalendar(1));
        CultureRegistry.calendars.put(28, new GregorianCalendar(1));
        CultureRegistry.calendars.put(29, new GregorianCalendar(1));
        // Key 30 has ThaiBuddhistCalendar as its default, which is also the first element of its
        // array in calendarArrays.
        CultureRegistry.calendars.put(30, new ThaiBuddhistCalendar());
        CultureRegistry.calendars.put(31, new GregorianCalendar(1));
        CultureRegistry.calendars.put(32, new GregorianCalendar(1));
        CultureRegistry.calendars.put(33, new GregorianCalendar(1));
        CultureRegistry.calendars.put(34, new GregorianCalendar(1));
        CultureRegistry.calendars.put(35, new GregorianCalendar(1));
        CultureRegistry.calendars.put(36, new GregorianCalendar(1));
        CultureRegistry.calendars.put(37, new GregorianCalendar(1));
        CultureRegistry.calendars.put(38, new GregorianCalendar(1));
        CultureRegistry.calendars.put(39, new GregorianCalendar(1));
        // Key 41 uses GregorianCalendar(12), the same kind and argument that heads its array
        // below; key 1065 is set up the same way.
        CultureRegistry.calendars.put(41, new GregorianCalendar(12));
        CultureRegistry.calendars.put(42, new GregorianCalendar(1));
        CultureRegistry.calendars.put(43, new GregorianCalendar(1));
        CultureRegistry.calendars.put(44, new GregorianCalendar(1));
        CultureRegistry.calendars.put(45, new GregorianCalendar(1));
        CultureRegistry.calendars.put(47, new GregorianCalendar(1));
        CultureRegistry.calendars.put(54, new GregorianCalendar(1));
        CultureRegistry.calendars.put(55, new GregorianCalendar(1));
        CultureRegistry.calendars.put(56, new GregorianCalendar(1));
        CultureRegistry.calendars.put(57, new GregorianCalendar(1));
        CultureRegistry.calendars.put(62, new GregorianCalendar(1));
        CultureRegistry.calendars.put(63, new GregorianCalendar(1));
        CultureRegistry.calendars.put(64, new GregorianCalendar(1));
        CultureRegistry.calendars.put(65, new GregorianCalendar(1));
        CultureRegistry.calendars.put(67, new GregorianCalendar(1));
        CultureRegistry.calendars.put(68, new GregorianCalendar(1));
        CultureRegistry.calendars.put(70, new GregorianCalendar(1));
        CultureRegistry.calendars.put(71, new GregorianCalendar(1));
        CultureRegistry.calendars.put(73, new GregorianCalendar(1));
        CultureRegistry.calendars.put(74, new GregorianCalendar(1));
        CultureRegistry.calendars.put(75, new GregorianCalendar(1));
        CultureRegistry.calendars.put(78, new GregorianCalendar(1));
        CultureRegistry.calendars.put(79, new GregorianCalendar(1));
        CultureRegistry.calendars.put(80, new GregorianCalendar(1));
        CultureRegistry.calendars.put(86, new GregorianCalendar(1));
        CultureRegistry.calendars.put(87, new GregorianCalendar(1));
        CultureRegistry.calendars.put(90, new GregorianCalendar(1));
        // Key 101 defaults to HijriCalendar, and its array lists Hijri first and then
        // GregorianCalendar(1).
        CultureRegistry.calendars.put(101, new HijriCalendar());
        // Key 127 is registered here with GregorianCalendar(1). It has no entry in
        // neutralToSpecific, so toSpecificLcid(127) returns null even though calendar lookups for
        // it succeed.
        CultureRegistry.calendars.put(127, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1025, new HijriCalendar());
        CultureRegistry.calendars.put(1026, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1027, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1028, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1029, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1030, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1031, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1032, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1033, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1035, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1036, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1037, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1038, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1039, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1040, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1041, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1042, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1043, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1044, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1045, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1046, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1048, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1049, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1050, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1051, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1052, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1053, new GregorianCalendar(1));
        // Key 1054 mirrors key 30: ThaiBuddhistCalendar by default, followed by
        // GregorianCalendar(1) in its array.
        CultureRegistry.calendars.put(1054, new ThaiBuddhistCalendar());
        CultureRegistry.calendars.put(1055, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1056, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1057, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1058, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1059, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1060, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1061, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1062, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1063, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1065, new GregorianCalendar(12));
        CultureRegistry.calendars.put(1066, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1067, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1068, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1069, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1071, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1078, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1079, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1080, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1081, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1086, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1087, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1088, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1089, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1091, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1092, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1094, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1095, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1097, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1098, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1099, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1102, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1103, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1104, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1110, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1111, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1114, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1125, new HijriCalendar());
        CultureRegistry.calendars.put(2049, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2052, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2055, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2057, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2058, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2060, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2064, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2067, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2068, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2070, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2074, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2077, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2092, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2110, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2115, new GregorianCalendar(1));
        CultureRegistry.calendars.put(3073, new GregorianCalendar(1));
        CultureRegistry.calendars.put(3076, new GregorianCalendar(1));
        CultureRegistry.calendars.put(3079, new GregorianCalendar(1));
        CultureRegistry.calendars.put(3081, new GregorianCalendar(1));
        CultureRegistry.calendars.put(3082, new GregorianCalendar(1));
        CultureRegistry.calendars.put(3084, new GregorianCalendar(1));
        CultureRegistry.calendars.put(3098, new GregorianCalendar(1));
        CultureRegistry.calendars.put(4097, new GregorianCalendar(1));
        CultureRegistry.calendars.put(4100, new GregorianCalendar(1));
        CultureRegistry.calendars.put(4103, new GregorianCalendar(1));
        CultureRegistry.calendars.put(4105, new GregorianCalendar(1));
        CultureRegistry.calendars.put(4106, new GregorianCalendar(1));
        CultureRegistry.calendars.put(4108, new GregorianCalendar(1));
        CultureRegistry.calendars.put(5121, new GregorianCalendar(1));
        CultureRegistry.calendars.put(5124, new GregorianCalendar(1));
        CultureRegistry.calendars.put(5127, new GregorianCalendar(1));
        CultureRegistry.calendars.put(5129, new GregorianCalendar(1));
        CultureRegistry.calendars.put(5130, new GregorianCalendar(1));
        CultureRegistry.calendars.put(5132, new GregorianCalendar(1));
        CultureRegistry.calendars.put(6145, new GregorianCalendar(1));
        CultureRegistry.calendars.put(6153, new GregorianCalendar(1));
        CultureRegistry.calendars.put(6154, new GregorianCalendar(1));
        CultureRegistry.calendars.put(6156, new GregorianCalendar(1));
        CultureRegistry.calendars.put(7169, new GregorianCalendar(1));
        CultureRegistry.calendars.put(7177, new GregorianCalendar(1));
        CultureRegistry.calendars.put(7178, new GregorianCalendar(1));
        CultureRegistry.calendars.put(8193, new GregorianCalendar(1));
        CultureRegistry.calendars.put(8201, new GregorianCalendar(1));
        CultureRegistry.calendars.put(8202, new GregorianCalendar(1));
        CultureRegistry.calendars.put(9217, new GregorianCalendar(1));
        CultureRegistry.calendars.put(9225, new GregorianCalendar(1));
        CultureRegistry.calendars.put(9226, new GregorianCalendar(1));
        CultureRegistry.calendars.put(10241, new GregorianCalendar(1));
        CultureRegistry.calendars.put(10249, new GregorianCalendar(1));
        CultureRegistry.calendars.put(10250, new GregorianCalendar(1));
        CultureRegistry.calendars.put(11265, new GregorianCalendar(1));
        CultureRegistry.calendars.put(11273, new GregorianCalendar(1));
        CultureRegistry.calendars.put(11274, new GregorianCalendar(1));
        CultureRegistry.calendars.put(12289, new GregorianCalendar(1));
        CultureRegistry.calendars.put(12297, new GregorianCalendar(1));
        CultureRegistry.calendars.put(12298, new GregorianCalendar(1));
        CultureRegistry.calendars.put(13313, new GregorianCalendar(1));
        CultureRegistry.calendars.put(13321, new GregorianCalendar(1));
        CultureRegistry.calendars.put(13322, new GregorianCalendar(1));
        CultureRegistry.calendars.put(14337, new GregorianCalendar(1));
        CultureRegistry.calendars.put(14346, new GregorianCalendar(1));
        CultureRegistry.calendars.put(15361, new GregorianCalendar(1));
        CultureRegistry.calendars.put(15370, new GregorianCalendar(1));
        CultureRegistry.calendars.put(16385, new GregorianCalendar(1));
        CultureRegistry.calendars.put(16394, new GregorianCalendar(1));
        CultureRegistry.calendars.put(17418, new GregorianCalendar(1));
        CultureRegistry.calendars.put(18442, new GregorianCalendar(1));
        CultureRegistry.calendars.put(19466, new GregorianCalendar(1));
        CultureRegistry.calendars.put(20490, new GregorianCalendar(1));
        CultureRegistry.calendars.put(31748, new GregorianCalendar(1));
        CultureRegistry.calendars.put(31770, new GregorianCalendar(1));
        // From here to the end of this table the keys are not in ascending order. HashMap ignores
        // insertion order, so placement has no effect on lookups.
        CultureRegistry.calendars.put(6203, new GregorianCalendar(1));
        CultureRegistry.calendars.put(7194, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1077, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1076, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1122, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1074, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2107, new GregorianCalendar(1));
        CultureRegistry.calendars.put(7227, new GregorianCalendar(1));
        CultureRegistry.calendars.put(4122, new GregorianCalendar(1));
        CultureRegistry.calendars.put(9275, new GregorianCalendar(1));
        CultureRegistry.calendars.put(3179, new GregorianCalendar(1));
        CultureRegistry.calendars.put(3131, new GregorianCalendar(1));
        CultureRegistry.calendars.put(8251, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1106, new GregorianCalendar(1));
        CultureRegistry.calendars.put(5146, new GregorianCalendar(1));
        CultureRegistry.calendars.put(8218, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1124, new GregorianCalendar(1));
        CultureRegistry.calendars.put(4155, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1146, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2141, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1153, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2155, new GregorianCalendar(1));
        CultureRegistry.calendars.put(2108, new GregorianCalendar(1));
        CultureRegistry.calendars.put(6170, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1148, new GregorianCalendar(1));
        CultureRegistry.calendars.put(5179, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1134, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1132, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1131, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1083, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1082, new GregorianCalendar(1));
        CultureRegistry.calendars.put(1047, new GregorianCalendar(1));
        // Multi-calendar arrays list their alternatives in a fixed order, and getCalendars returns
        // them as stored, so element order is the order callers see. Key 1 starts with
        // HijriCalendar, followed by five Gregorian variants.
        CultureRegistry.calendarArrays.put(1, new Calendar[] { new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(1), new GregorianCalendar(12) });
        // Single-element arrays hold GregorianCalendar(1), the same kind and argument as the key's
        // default in calendars, but as a distinct object.
        CultureRegistry.calendarArrays.put(2, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(3, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(4, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(5, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(6, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(7, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(8, new Calendar[] { new GregorianCalendar(1) });
        // Key 9 has two Gregorian variants, with arguments 1 then 2; the same pair appears for
        // other keys such as 1033 and 2057.
        CultureRegistry.calendarArrays.put(9, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(10, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(11, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(12, new Calendar[] { new GregorianCalendar(1) });
        // Key 13 adds HebrewCalendar after the Gregorian default, and 1037 holds the same pair.
        CultureRegistry.calendarArrays.put(13, new Calendar[] { new GregorianCalendar(1), new HebrewCalendar() });
        CultureRegistry.calendarArrays.put(14, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(15, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(16, new Calendar[] { new GregorianCalendar(1) });
        // Key 17 places JapaneseCalendar between two Gregorian variants. Key 18 below does the
        // same with KoreanCalendar, and 1041 and 1042 repeat these layouts.
        CultureRegistry.calendarArrays.put(17, new Calendar[] { new GregorianCalendar(1), new JapaneseCalendar(), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(18, new Calendar[] { new GregorianCalendar(1), new KoreanCalendar(), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(19, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(20, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(21, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(22, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(24, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(25, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(26, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(27, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(28, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(29, new Calendar[] { new GregorianCalendar(1) });
        // Here the first element is ThaiBuddhistCalendar rather than a Gregorian one, matching the
        // default stored for key 30.
        CultureRegistry.calendarArrays.put(30, new Calendar[] { new ThaiBuddhistCalendar(), new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(31, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(32, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(33, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(34, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(35, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(36, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(37, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(38, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(39, new Calendar[] { new GregorianCalendar(1) });
        // Key 41 mixes four Gregorian arguments with HijriCalendar, starting with argument 12; key
        // 1065 repeats this exact sequence.
        CultureRegistry.calendarArrays.put(41, new Calendar[] { new GregorianCalendar(12), new GregorianCalendar(2), new GregorianCalendar(1), new HijriCalendar(), new GregorianCalendar(11) });
        CultureRegistry.calendarArrays.put(42, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(43, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(44, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(45, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(47, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(54, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(55, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(56, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(57, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(62, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(63, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(64, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(65, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(67, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(68, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(70, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(71, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(73, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(74, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(75, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(78, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(79, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(80, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(86, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(87, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(90, new Calendar[] { new GregorianCalendar(1) });
        // Key 101, and later key 1125, both list HijriCalendar and then GregorianCalendar(1).
        CultureRegistry.calendarArrays.put(101, new Calendar[] { new HijriCalendar(), new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(127, new Calendar[] { new GregorianCalendar(1) });
        // Key 1025 lists seven calendars: HijriCalendar, then UmAlQuraCalendar, then five
        // Gregorian variants. Its default in calendars is a HijriCalendar, matching the array's
        // first element.
        CultureRegistry.calendarArrays
                .put(1025, new Calendar[] { new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(1), new GregorianCalendar(12) });
        CultureRegistry.calendarArrays.put(1026, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1027, new Calendar[] { new GregorianCalendar(1) });
        // Key 1028 ends with TaiwanCalendar after two Gregorian variants.
        CultureRegistry.calendarArrays.put(1028, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2), new TaiwanCalendar() });
        CultureRegistry.calendarArrays.put(1029, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1030, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1031, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1032, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1033, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(1035, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1036, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1037, new Calendar[] { new GregorianCalendar(1), new HebrewCalendar() });
        CultureRegistry.calendarArrays.put(1038, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1039, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1040, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1041, new Calendar[] { new GregorianCalendar(1), new JapaneseCalendar(), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(1042, new Calendar[] { new GregorianCalendar(1), new KoreanCalendar(), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(1043, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1044, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1045, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1046, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1048, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1049, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1050, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1051, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1052, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1053, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1054, new Calendar[] { new ThaiBuddhistCalendar(), new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1055, new Calendar[] { new GregorianCalendar(1) });
        // Key 1056 lists HijriCalendar last, after Gregorian arguments 1 and 2.
        CultureRegistry.calendarArrays.put(1056, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2), new HijriCalendar() });
        CultureRegistry.calendarArrays.put(1057, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1058, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1059, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1060, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1061, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1062, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1063, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1065, new Calendar[] { new GregorianCalendar(12), new GregorianCalendar(2), new GregorianCalendar(1), new HijriCalendar(), new GregorianCalendar(11) });
        CultureRegistry.calendarArrays.put(1066, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1067, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1068, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1069, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1071, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1078, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1079, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1080, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1081, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1086, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1087, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1088, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1089, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1091, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1092, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1094, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1095, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1097, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1098, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1099, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1102, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1103, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1104, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1110, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1111, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1114, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1125, new Calendar[] { new HijriCalendar(), new GregorianCalendar(1) });
        // From 2049 on, the seven-element arrays start with GregorianCalendar(1) and then hold
        // UmAlQuraCalendar and HijriCalendar in an order that varies between keys. For example,
        // 2049 has UmAlQura before Hijri, while 4097 has Hijri before UmAlQura.
        CultureRegistry.calendarArrays
                .put(2049, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12) });
        CultureRegistry.calendarArrays.put(2052, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2055, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2057, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(2058, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2060, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2064, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2067, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2068, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2070, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2074, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2077, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2092, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2110, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2115, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays
                .put(3073, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        CultureRegistry.calendarArrays.put(3076, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(3079, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(3081, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(3082, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(3084, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(3098, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays
                .put(4097, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        CultureRegistry.calendarArrays.put(4100, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(4103, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(4105, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(4106, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(4108, new Calendar[] { new GregorianCalendar(1) });
        // The seven-element arrays also differ in their trailing Gregorian arguments: 5121 ends
        // with 9, 10, 11, while 4097 ends with 9, 10, 12.
        CultureRegistry.calendarArrays
                .put(5121, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11) });
        CultureRegistry.calendarArrays.put(5124, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(5127, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(5129, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(5130, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(5132, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays
                .put(6145, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11) });
        CultureRegistry.calendarArrays.put(6153, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(6154, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(6156, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays
                .put(7169, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11) });
        CultureRegistry.calendarArrays.put(7177, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(7178, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays
                .put(8193, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        CultureRegistry.calendarArrays.put(8201, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(8202, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays
                .put(9217, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        CultureRegistry.calendarArrays.put(9225, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(9226, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays
                .put(10241, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12) });
        CultureRegistry.calendarArrays.put(10249, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(10250, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays
                .put(11265, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12) });
        CultureRegistry.calendarArrays.put(11273, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(11274, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays
                .put(12289, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12) });
        CultureRegistry.calendarArrays.put(12297, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(12298, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays
                .put(13313, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        CultureRegistry.calendarArrays.put(13321, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(13322, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays
                .put(14337, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        CultureRegistry.calendarArrays.put(14346, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays
                .put(15361, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        CultureRegistry.calendarArrays.put(15370, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays
                .put(16385, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        CultureRegistry.calendarArrays.put(16394, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(17418, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(18442, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(19466, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(20490, new Calendar[] { new GregorianCalendar(1) });
        // Key 31748 holds Gregorian arguments 1 and 2. It is also the target of several
        // lcidToNeutral entries and a key in neutralToSpecific.
        CultureRegistry.calendarArrays.put(31748, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        CultureRegistry.calendarArrays.put(31770, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(6203, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(7194, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1077, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1076, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1122, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1074, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2107, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(7227, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(4122, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(9275, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(3179, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(3131, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(8251, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1106, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(5146, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(8218, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1124, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(4155, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1146, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2141, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1153, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2155, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(2108, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(6170, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1148, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(5179, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1134, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1132, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1131, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1083, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1082, new Calendar[] { new GregorianCalendar(1) });
        CultureRegistry.calendarArrays.put(1047, new Calendar[] { new GregorianCalendar(1) });
        // The id-to-neutral table begins with the low ids, nearly all mapping to 127; key 4 is the
        // one low id that maps to itself instead.
        CultureRegistry.lcidToNeutral.put(1, 127);
        CultureRegistry.lcidToNeutral.put(2, 127);
        CultureRegistry.lcidToNeutral.put(3, 127);
        CultureRegistry.lcidToNeutral.put(4, 4);
        CultureRegistry.lcidToNeutral.put(5, 127);
        CultureRegistry.lcidToNeutral.put(6, 127);
        CultureRegistry.lcidToNeutral.put(7, 127);
        CultureRegistry.lcidToNeutral.put(8, 127);
        CultureRegistry.lcidToNeutral.put(9, 127);
        CultureRegistry.lcidToNeutral.put(10, 127);
        CultureRegistry.lcidToNeutral.put(11, 127);
        CultureRegistry.lcidToNeutral.put(12, 127);
        CultureRegistry.lcidToNeutral.put(13, 127);
        CultureRegistry.lcidToNeutral.put(14, 127);
        CultureRegistry.lcidToNeutral.put(15, 127);
        CultureRegistry.lcidToNeutral.put(16, 127);
        CultureRegistry.lcidToNeutral.put(17, 127);
        CultureRegistry.lcidToNeutral.put(18, 127);
        CultureRegistry.lcidToNeutral.put(19, 127);
        CultureRegistry.lcidToNeutral.put(20, 127);
        CultureRegistry.lcidToNeutral.put(21, 127);
        CultureRegistry.lcidToNeutral.put(22, 127);
        CultureRegistry.lcidToNeutral.put(24, 127);
        CultureRegistry.lcidToNeutral.put(25, 127);
        CultureRegistry.lcidToNeutral.put(26, 127);
        CultureRegistry.lcidToNeutral.put(27, 127);
        CultureRegistry.lcidToNeutral.put(28, 127);
        CultureRegistry.lcidToNeutral.put(29, 127);
        CultureRegistry.lcidToNeutral.put(30, 127);
        CultureRegistry.lcidToNeutral.put(31, 127);
        CultureRegistry.lcidToNeutral.put(32, 127);
        CultureRegistry.lcidToNeutral.put(33, 127);
        CultureRegistry.lcidToNeutral.put(34, 127);
        CultureRegistry.lcidToNeutral.put(35, 127);
        CultureRegistry.lcidToNeutral.put(36, 127);
        CultureRegistry.lcidToNeutral.put(37, 127);
        CultureRegistry.lcidToNeutral.put(38, 127);
        CultureRegistry.lcidToNeutral.put(39, 127);
        CultureRegistry.lcidToNeutral.put(41, 127);
        CultureRegistry.lcidToNeutral.put(42, 127);
        CultureRegistry.lcidToNeutral.put(43, 127);
        CultureRegistry.lcidToNeutral.put(44, 127);
        CultureRegistry.lcidToNeutral.put(45, 127);
        CultureRegistry.lcidToNeutral.put(47, 127);
        CultureRegistry.lcidToNeutral.put(54, 127);
        CultureRegistry.lcidToNeutral.put(55, 127);
        CultureRegistry.lcidToNeutral.put(56, 127);
        CultureRegistry.lcidToNeutral.put(57, 127);
        CultureRegistry.lcidToNeutral.put(62, 127);
        CultureRegistry.lcidToNeutral.put(63, 127);
        CultureRegistry.lcidToNeutral.put(64, 127);
        CultureRegistry.lcidToNeutral.put(65, 127);
        CultureRegistry.lcidToNeutral.put(67, 127);
        CultureRegistry.lcidToNeutral.put(68, 127);
        CultureRegistry.lcidToNeutral.put(70, 127);
        CultureRegistry.lcidToNeutral.put(71, 127);
        CultureRegistry.lcidToNeutral.put(73, 127);
        CultureRegistry.lcidToNeutral.put(74, 127);
        CultureRegistry.lcidToNeutral.put(75, 127);
        CultureRegistry.lcidToNeutral.put(78, 127);
        CultureRegistry.lcidToNeutral.put(79, 127);
        CultureRegistry.lcidToNeutral.put(80, 127);
        CultureRegistry.lcidToNeutral.put(86, 127);
        CultureRegistry.lcidToNeutral.put(87, 127);
        CultureRegistry.lcidToNeutral.put(90, 127);
        CultureRegistry.lcidToNeutral.put(101, 127);
        CultureRegistry.lcidToNeutral.put(127, 127);
        // From 1025 upward each id maps to a low id, for example 1025 to 1 and 1033 to 9. In this
        // run the target often equals the key minus 1024, as 1033 minus 1024 equals 9 shows.
        CultureRegistry.lcidToNeutral.put(1025, 1);
        CultureRegistry.lcidToNeutral.put(1026, 2);
        CultureRegistry.lcidToNeutral.put(1027, 3);
        // 1028 breaks the minus-1024 pattern and maps to 31748, the same value that 3076 and 5124
        // map to.
        CultureRegistry.lcidToNeutral.put(1028, 31748);
        CultureRegistry.lcidToNeutral.put(1029, 5);
        CultureRegistry.lcidToNeutral.put(1030, 6);
        CultureRegistry.lcidToNeutral.put(1031, 7);
        CultureRegistry.lcidToNeutral.put(1032, 8);
        CultureRegistry.lcidToNeutral.put(1033, 9);
        CultureRegistry.lcidToNeutral.put(1035, 11);
        CultureRegistry.lcidToNeutral.put(1036, 12);
        CultureRegistry.lcidToNeutral.put(1037, 13);
        CultureRegistry.lcidToNeutral.put(1038, 14);
        CultureRegistry.lcidToNeutral.put(1039, 15);
        CultureRegistry.lcidToNeutral.put(1040, 16);
        CultureRegistry.lcidToNeutral.put(1041, 17);
        CultureRegistry.lcidToNeutral.put(1042, 18);
        CultureRegistry.lcidToNeutral.put(1043, 19);
        CultureRegistry.lcidToNeutral.put(1044, 20);
        CultureRegistry.lcidToNeutral.put(1045, 21);
        CultureRegistry.lcidToNeutral.put(1046, 22);
        CultureRegistry.lcidToNeutral.put(1048, 24);
        CultureRegistry.lcidToNeutral.put(1049, 25);
        CultureRegistry.lcidToNeutral.put(1050, 26);
        CultureRegistry.lcidToNeutral.put(1051, 27);
        CultureRegistry.lcidToNeutral.put(1052, 28);
        CultureRegistry.lcidToNeutral.put(1053, 29);
        CultureRegistry.lcidToNeutral.put(1054, 30);
        CultureRegistry.lcidToNeutral.put(1055, 31);
        CultureRegistry.lcidToNeutral.put(1056, 32);
        CultureRegistry.lcidToNeutral.put(1057, 33);
        CultureRegistry.lcidToNeutral.put(1058, 34);
        CultureRegistry.lcidToNeutral.put(1059, 35);
        CultureRegistry.lcidToNeutral.put(1060, 36);
        CultureRegistry.lcidToNeutral.put(1061, 37);
        CultureRegistry.lcidToNeutral.put(1062, 38);
        CultureRegistry.lcidToNeutral.put(1063, 39);
        CultureRegistry.lcidToNeutral.put(1065, 41);
        CultureRegistry.lcidToNeutral.put(1066, 42);
        CultureRegistry.lcidToNeutral.put(1067, 43);
        CultureRegistry.lcidToNeutral.put(1068, 44);
        CultureRegistry.lcidToNeutral.put(1069, 45);
        CultureRegistry.lcidToNeutral.put(1071, 47);
        CultureRegistry.lcidToNeutral.put(1078, 54);
        CultureRegistry.lcidToNeutral.put(1079, 55);
        CultureRegistry.lcidToNeutral.put(1080, 56);
        CultureRegistry.lcidToNeutral.put(1081, 57);
        CultureRegistry.lcidToNeutral.put(1086, 62);
        CultureRegistry.lcidToNeutral.put(1087, 63);
        CultureRegistry.lcidToNeutral.put(1088, 64);
        CultureRegistry.lcidToNeutral.put(1089, 65);
        CultureRegistry.lcidToNeutral.put(1091, 67);
        CultureRegistry.lcidToNeutral.put(1092, 68);
        CultureRegistry.lcidToNeutral.put(1094, 70);
        CultureRegistry.lcidToNeutral.put(1095, 71);
        CultureRegistry.lcidToNeutral.put(1097, 73);
        CultureRegistry.lcidToNeutral.put(1098, 74);
        CultureRegistry.lcidToNeutral.put(1099, 75);
        CultureRegistry.lcidToNeutral.put(1102, 78);
        CultureRegistry.lcidToNeutral.put(1103, 79);
        CultureRegistry.lcidToNeutral.put(1104, 80);
        CultureRegistry.lcidToNeutral.put(1110, 86);
        CultureRegistry.lcidToNeutral.put(1111, 87);
        CultureRegistry.lcidToNeutral.put(1114, 90);
        CultureRegistry.lcidToNeutral.put(1125, 101);
        // Ids above 2048 map to a low id already used by an earlier entry, for example 2057 to 9
        // like 1033. Because several keys share one target, neutralToSpecific picks one id per
        // target instead, for example 9 to 1033.
        CultureRegistry.lcidToNeutral.put(2049, 1);
        CultureRegistry.lcidToNeutral.put(2052, 4);
        CultureRegistry.lcidToNeutral.put(2055, 7);
        CultureRegistry.lcidToNeutral.put(2057, 9);
        CultureRegistry.lcidToNeutral.put(2058, 10);
        CultureRegistry.lcidToNeutral.put(2060, 12);
        CultureRegistry.lcidToNeutral.put(2064, 16);
        CultureRegistry.lcidToNeutral.put(2067, 19);
        CultureRegistry.lcidToNeutral.put(2068, 20);
        CultureRegistry.lcidToNeutral.put(2070, 22);
        // 2074, and 3098 below, map to 31770, which itself maps to 127 further down.
        CultureRegistry.lcidToNeutral.put(2074, 31770);
        CultureRegistry.lcidToNeutral.put(2077, 29);
        CultureRegistry.lcidToNeutral.put(2092, 44);
        CultureRegistry.lcidToNeutral.put(2110, 62);
        CultureRegistry.lcidToNeutral.put(2115, 67);
        CultureRegistry.lcidToNeutral.put(3073, 1);
        CultureRegistry.lcidToNeutral.put(3076, 31748);
        CultureRegistry.lcidToNeutral.put(3079, 7);
        CultureRegistry.lcidToNeutral.put(3081, 9);
        CultureRegistry.lcidToNeutral.put(3082, 10);
        CultureRegistry.lcidToNeutral.put(3084, 12);
        CultureRegistry.lcidToNeutral.put(3098, 31770);
        CultureRegistry.lcidToNeutral.put(4097, 1);
        CultureRegistry.lcidToNeutral.put(4100, 4);
        CultureRegistry.lcidToNeutral.put(4103, 7);
        CultureRegistry.lcidToNeutral.put(4105, 9);
        CultureRegistry.lcidToNeutral.put(4106, 10);
        CultureRegistry.lcidToNeutral.put(4108, 12);
        CultureRegistry.lcidToNeutral.put(5121, 1);
        CultureRegistry.lcidToNeutral.put(5124, 31748);
        CultureRegistry.lcidToNeutral.put(5127, 7);
        CultureRegistry.lcidToNeutral.put(5129, 9);
        CultureRegistry.lcidToNeutral.put(5130, 10);
        CultureRegistry.lcidToNeutral.put(5132, 12);
        CultureRegistry.lcidToNeutral.put(6145, 1);
        CultureRegistry.lcidToNeutral.put(6153, 9);
        CultureRegistry.lcidToNeutral.put(6154, 10);
        CultureRegistry.lcidToNeutral.put(6156, 12);
        CultureRegistry.lcidToNeutral.put(7169, 1);
        CultureRegistry.lcidToNeutral.put(7177, 9);
        CultureRegistry.lcidToNeutral.put(7178, 10);
        CultureRegistry.lcidToNeutral.put(8193, 1);
        CultureRegistry.lcidToNeutral.put(8201, 9);
        CultureRegistry.lcidToNeutral.put(8202, 10);
        CultureRegistry.lcidToNeutral.put(9217, 1);
        CultureRegistry.lcidToNeutral.put(9225, 9);
        CultureRegistry.lcidToNeutral.put(9226, 10);
        CultureRegistry.lcidToNeutral.put(10241, 1);
        CultureRegistry.lcidToNeutral.put(10249, 9);
        CultureRegistry.lcidToNeutral.put(10250, 10);
        CultureRegistry.lcidToNeutral.put(11265, 1);
        CultureRegistry.lcidToNeutral.put(11273, 9);
        CultureRegistry.lcidToNeutral.put(11274, 10);
        CultureRegistry.lcidToNeutral.put(12289, 1);
        CultureRegistry.lcidToNeutral.put(12297, 9);
        CultureRegistry.lcidToNeutral.put(12298, 10);
        CultureRegistry.lcidToNeutral.put(13313, 1);
        CultureRegistry.lcidToNeutral.put(13321, 9);
        CultureRegistry.lcidToNeutral.put(13322, 10);
        CultureRegistry.lcidToNeutral.put(14337, 1);
        CultureRegistry.lcidToNeutral.put(14346, 10);
        CultureRegistry.lcidToNeutral.put(15361, 1);
        CultureRegistry.lcidToNeutral.put(15370, 10);
        CultureRegistry.lcidToNeutral.put(16385, 1);
        CultureRegistry.lcidToNeutral.put(16394, 10);
        CultureRegistry.lcidToNeutral.put(17418, 10);
        CultureRegistry.lcidToNeutral.put(18442, 10);
        CultureRegistry.lcidToNeutral.put(19466, 10);
        CultureRegistry.lcidToNeutral.put(20490, 10);
        // 31748 maps to itself, like 4 and 127, so repeated lookups through this table settle
        // there.
        CultureRegistry.lcidToNeutral.put(31748, 31748);
        CultureRegistry.lcidToNeutral.put(31770, 127);
        // The remaining entries are in no particular order and mostly map to 127. A few map to 9,
        // 10 or 26, such as 17417 to 9, 4122 to 26 and 21514 to 10.
        CultureRegistry.lcidToNeutral.put(1118, 127);
        CultureRegistry.lcidToNeutral.put(2143, 127);
        CultureRegistry.lcidToNeutral.put(2141, 127);
        CultureRegistry.lcidToNeutral.put(6203, 127);
        CultureRegistry.lcidToNeutral.put(2128, 127);
        CultureRegistry.lcidToNeutral.put(1169, 127);
        CultureRegistry.lcidToNeutral.put(17417, 9);
        CultureRegistry.lcidToNeutral.put(1164, 127);
        CultureRegistry.lcidToNeutral.put(2117, 127);
        CultureRegistry.lcidToNeutral.put(1160, 127);
        CultureRegistry.lcidToNeutral.put(1159, 127);
        CultureRegistry.lcidToNeutral.put(1158, 127);
        CultureRegistry.lcidToNeutral.put(1157, 127);
        CultureRegistry.lcidToNeutral.put(1156, 127);
        CultureRegistry.lcidToNeutral.put(1155, 127);
        CultureRegistry.lcidToNeutral.put(1154, 127);
        CultureRegistry.lcidToNeutral.put(1153, 127);
        CultureRegistry.lcidToNeutral.put(2108, 127);
        CultureRegistry.lcidToNeutral.put(2107, 127);
        CultureRegistry.lcidToNeutral.put(1150, 127);
        CultureRegistry.lcidToNeutral.put(9275, 127);
        CultureRegistry.lcidToNeutral.put(1148, 127);
        CultureRegistry.lcidToNeutral.put(1146, 127);
        CultureRegistry.lcidToNeutral.put(1144, 127);
        CultureRegistry.lcidToNeutral.put(2094, 127);
        CultureRegistry.lcidToNeutral.put(1136, 127);
        CultureRegistry.lcidToNeutral.put(1135, 127);
        CultureRegistry.lcidToNeutral.put(1134, 127);
        CultureRegistry.lcidToNeutral.put(1133, 127);
        CultureRegistry.lcidToNeutral.put(1132, 127);
        CultureRegistry.lcidToNeutral.put(1131, 127);
        CultureRegistry.lcidToNeutral.put(1130, 127);
        CultureRegistry.lcidToNeutral.put(1128, 127);
        CultureRegistry.lcidToNeutral.put(1124, 127);
        CultureRegistry.lcidToNeutral.put(1123, 127);
        CultureRegistry.lcidToNeutral.put(1122, 127);
        CultureRegistry.lcidToNeutral.put(1121, 127);
        CultureRegistry.lcidToNeutral.put(1083, 127);
        CultureRegistry.lcidToNeutral.put(1117, 127);
        CultureRegistry.lcidToNeutral.put(9242, 127);
        CultureRegistry.lcidToNeutral.put(1115, 127);
        CultureRegistry.lcidToNeutral.put(10266, 127);
        CultureRegistry.lcidToNeutral.put(1108, 127);
        CultureRegistry.lcidToNeutral.put(1107, 127);
        CultureRegistry.lcidToNeutral.put(1106, 127);
        CultureRegistry.lcidToNeutral.put(1105, 127);
        CultureRegistry.lcidToNeutral.put(8251, 127);
        CultureRegistry.lcidToNeutral.put(1101, 127);
        CultureRegistry.lcidToNeutral.put(1100, 127);
        CultureRegistry.lcidToNeutral.put(16393, 9);
        CultureRegistry.lcidToNeutral.put(1096, 127);
        CultureRegistry.lcidToNeutral.put(1093, 127);
        CultureRegistry.lcidToNeutral.put(1090, 127);
        CultureRegistry.lcidToNeutral.put(5146, 127);
        CultureRegistry.lcidToNeutral.put(1082, 127);
        CultureRegistry.lcidToNeutral.put(12314, 127);
        CultureRegistry.lcidToNeutral.put(3131, 127);
        CultureRegistry.lcidToNeutral.put(1077, 127);
        CultureRegistry.lcidToNeutral.put(1076, 127);
        CultureRegistry.lcidToNeutral.put(1074, 127);
        CultureRegistry.lcidToNeutral.put(1070, 127);
        CultureRegistry.lcidToNeutral.put(8218, 127);
        CultureRegistry.lcidToNeutral.put(1064, 127);
        CultureRegistry.lcidToNeutral.put(6170, 127);
        CultureRegistry.lcidToNeutral.put(4155, 127);
        CultureRegistry.lcidToNeutral.put(1047, 127);
        CultureRegistry.lcidToNeutral.put(5179, 127);
        CultureRegistry.lcidToNeutral.put(2155, 127);
        CultureRegistry.lcidToNeutral.put(3179, 127);
        CultureRegistry.lcidToNeutral.put(4122, 26);
        CultureRegistry.lcidToNeutral.put(11290, 127);
        CultureRegistry.lcidToNeutral.put(7227, 127);
        CultureRegistry.lcidToNeutral.put(18441, 9);
        CultureRegistry.lcidToNeutral.put(1152, 127);
        CultureRegistry.lcidToNeutral.put(7194, 127);
        CultureRegistry.lcidToNeutral.put(21514, 10);
        // The neutral-to-specific table maps each low id to one chosen larger id. For most keys
        // the value is the key plus 1024, for example 9 to 1033 and 101 to 1125, but 4 to 2052 and
        // 10 to 3082 differ.
        CultureRegistry.neutralToSpecific.put(1, 1025);
        CultureRegistry.neutralToSpecific.put(2, 1026);
        CultureRegistry.neutralToSpecific.put(3, 1027);
        // 4 maps to 2052 rather than 1028; in lcidToNeutral, 1028 maps to 31748, not to 4.
        CultureRegistry.neutralToSpecific.put(4, 2052);
        CultureRegistry.neutralToSpecific.put(5, 1029);
        CultureRegistry.neutralToSpecific.put(6, 1030);
        CultureRegistry.neutralToSpecific.put(7, 1031);
        CultureRegistry.neutralToSpecific.put(8, 1032);
        CultureRegistry.neutralToSpecific.put(9, 1033);
        // 10 maps to 3082; 1034, the key-plus-1024 value, is not a key in lcidToNeutral at all.
        CultureRegistry.neutralToSpecific.put(10, 3082);
        CultureRegistry.neutralToSpecific.put(11, 1035);
        CultureRegistry.neutralToSpecific.put(12, 1036);
        CultureRegistry.neutralToSpecific.put(13, 1037);
        CultureRegistry.neutralToSpecific.put(14, 1038);
        CultureRegistry.neutralToSpecific.put(15, 1039);
        CultureRegistry.neutralToSpecific.put(16, 1040);
        CultureRegistry.neutralToSpecific.put(17, 1041);
        CultureRegistry.neutralToSpecific.put(18, 1042);
        CultureRegistry.neutralToSpecific.put(19, 1043);
        CultureRegistry.neutralToSpecific.put(20, 1044);
        CultureRegistry.neutralToSpecific.put(21, 1045);
        CultureRegistry.neutralToSpecific.put(22, 1046);
        CultureRegistry.neutralToSpecific.put(24, 1048);
        CultureRegistry.neutralToSpecific.put(25, 1049);
        CultureRegistry.neutralToSpecific.put(26, 1050);
        CultureRegistry.neutralToSpecific.put(27, 1051);
        CultureRegistry.neutralToSpecific.put(28, 1052);
        CultureRegistry.neutralToSpecific.put(29, 1053);
        CultureRegistry.neutralToSpecific.put(30, 1054);
        CultureRegistry.neutralToSpecific.put(31, 1055);
        CultureRegistry.neutralToSpecific.put(32, 1056);
        CultureRegistry.neutralToSpecific.put(33, 1057);
        CultureRegistry.neutralToSpecific.put(34, 1058);
        CultureRegistry.neutralToSpecific.put(35, 1059);
        CultureRegistry.neutralToSpecific.put(36, 1060);
        CultureRegistry.neutralToSpecific.put(37, 1061);
        CultureRegistry.neutralToSpecific.put(38, 1062);
        CultureRegistry.neutralToSpecific.put(39, 1063);
        CultureRegistry.neutralToSpecific.put(41, 1065);
        CultureRegistry.neutralToSpecific.put(42, 1066);
        CultureRegistry.neutralToSpecific.put(43, 1067);
        CultureRegistry.neutralToSpecific.put(44, 1068);
        CultureRegistry.neutralToSpecific.put(45, 1069);
        CultureRegistry.neutralToSpecific.put(47, 1071);
        CultureRegistry.neutralToSpecific.put(54, 1078);
        CultureRegistry.neutralToSpecific.put(55, 1079);
        CultureRegistry.neutralToSpecific.put(56, 1080);
        CultureRegistry.neutralToSpecific.put(57, 1081);
        CultureRegistry.neutralToSpecific.put(62, 1086);
        CultureRegistry.neutralToSpecific.put(63, 1087);
        CultureRegistry.neutralToSpecific.put(64, 1088);
        CultureRegistry.neutralToSpecific.put(65, 1089);
        CultureRegistry.neutralToSpecific.put(67, 1091);
        CultureRegistry.neutralToSpecific.put(68, 1092);
        CultureRegistry.neutralToSpecific.put(70, 1094);
        CultureRegistry.neutralToSpecific.put(71, 1095);
        CultureRegistry.neutralToSpecific.put(73, 1097);
        CultureRegistry.neutralToSpecific.put(74, 1098);
        CultureRegistry.neutralToSpecific.put(75, 1099);
        CultureRegistry.neutralToSpecific.put(78, 1102);
        CultureRegistry.neutralToSpecific.put(79, 1103);
        CultureRegistry.neutralToSpecific.put(80, 1104);
        CultureRegistry.neutralToSpecific.put(86, 1110);
        CultureRegistry.neutralToSpecific.put(87, 1111);
        CultureRegistry.neutralToSpecific.put(90, 1114);
        CultureRegistry.neutralToSpecific.put(101, 1125);
        // The last two keys are the large ids 31748 and 31770, mapping to 3076 and 2074. Combined
        // with lcidToNeutral, both round-trip: 3076 to 31748 and back to 3076, and 2074 to 31770
        // and back to 2074.
        CultureRegistry.neutralToSpecific.put(31748, 3076);
        CultureRegistry.neutralToSpecific.put(31770, 2074);
    }

    /**
     * Reads an attribute and parses it as a decimal int. A missing attribute comes back from DOM
     * as an empty string, so parseInt throws NumberFormatException rather than returning a
     * default. Example: Type="12" gives 12.
     */
    private static int attrAsInt(Element element, String attr) {
        String attrValue = element.getAttribute(attr);
        return Integer.parseInt(attrValue);
    }
}
