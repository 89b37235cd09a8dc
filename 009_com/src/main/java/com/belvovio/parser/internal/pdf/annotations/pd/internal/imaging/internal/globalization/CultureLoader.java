/*
 * Loads culture formatting data (number formats, date and time names and patterns) from XML
 * resources, caches the parsed CultureInfo objects and keeps static lookup tables keyed by numeric
 * culture ids. getCultureInfo is the entry point for the XML path: under the cache lock it finds
 * the resource entry named after the id, parses it with a DOM parser, and fills a CultureInfo
 * through parseCultureInfo, parseNumberFormat and parseDateTimeFormat. Those parsers rely on small
 * helpers that read element text, lists and keyed pattern groups. The static initializer fills
 * four tables once at class load: a default ValueHandler per id, an ordered handler array per id,
 * a parent id per id, and a specific id per neutral id. getHandler, getHandlerChain and
 * getMappedId only read these tables, and no shown code writes them after initialization.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.globalization;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.ArrayHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.FlagHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.GenericHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.NullHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.PairHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.RawHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.SkipHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.TripleHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.ValueHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.resources.ResourceLocator;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.resources.ResourceNames;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.resources.ResourceStream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.IO.MissingResourceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All members are static, so the class acts as a process-wide registry. The four lookup tables are
 * written only inside the static initializer. The JVM finishes class initialization before any
 * static method can run, so callers always see the fully filled tables and need no locking to read
 * them. Only cultureCache changes at run time.
 */
public final class CultureLoader {
    // Cultures already loaded, by LCID
    private static final HashMap<Integer, CultureInfo> cultureCache = new HashMap<>();
    // Default handler per LCID
    private static final HashMap<Integer, ValueHandler> handlers = new HashMap<>();
    // All handlers per LCID
    private static final HashMap<Integer, ValueHandler[]> handlerChains = new HashMap<>();
    // LCID to the LCID of its parent culture
    private static final HashMap<Integer, Integer> parentIds = new HashMap<>();
    // Neutral culture LCID to the LCID of its default specific culture
    private static final HashMap<Integer, Integer> specificIds = new HashMap<>();

    /**
     * Returns the specific id registered for a neutral id, for example 9 gives 1033 and 10 gives
     * 3082. The caller must pass a key present in specificIds. For any other id, get returns null,
     * and unboxing that null to the int return type throws NullPointerException.
     */
    public static int getMappedId(int id) {
        return specificIds.get(id);
    }

    /**
     * Returns the cached CultureInfo for the id, loading and caching it on first use. A resource
     * that is missing, or whose root element is not CultureInfo, raises MissingResourceException
     * naming the entry, for example "1033.xml". XML that cannot be parsed raises a
     * RuntimeException from parseDocument instead.
     */
    public static CultureInfo getCultureInfo(int lcid) {
        // The whole check-load-store sequence runs under one lock, so two threads asking for the
        // same id load it only once. The cost is that a slow load for one id also blocks callers
        // asking for any other id.
        synchronized (cultureCache) {
            // containsKey rather than a null test on get is enough here, because a null value is
            // never put: the null case throws before the put.
            if (!cultureCache.containsKey(lcid)) {
                CultureInfo value = loadCultureInfo(lcid);
                // loadCultureInfo folds both "entry not found" and "root element has the wrong
                // tag" into null, so both end in the same exception.
                if (value == null) {
                    throw new MissingResourceException(lcid + ".xml");
                }
                cultureCache.put(lcid, value);
            }
            // Reads back from the map even right after a put, so the first caller and later
            // callers receive the same instance.
            return cultureCache.get(lcid);
        }
    }

    /**
     * Finds the XML entry for one id inside the globalization resource container and parses it.
     * Returns null only when the entry does not exist or its root is not a CultureInfo element.
     * Parse errors propagate as RuntimeException.
     */
    private static CultureInfo loadCultureInfo(int lcid) {
        // The entry name is the id in decimal followed by ".xml": id 3082 looks up "3082.xml"
        // inside the container named from "System.Globalization" and "patterns.dat".
        ResourceStream stream = ResourceLocator.findEntry(ResourceNames.getResourceName(
                "System.Globalization",
                "patterns.dat"), lcid + ".xml"
        );
        // Parsing starts only when findEntry returned a stream. A null stream goes straight back
        // as null, so getCultureInfo can report the missing entry.
        return stream == null ? null : parseCultureInfo(parseDocument(stream));
    }

    /**
     * Parses the whole stream into a DOM tree and returns its root element. Every checked or
     * unchecked exception from parser setup, I/O or malformed XML is rethrown wrapped in
     * RuntimeException, so callers see one unchecked failure type.
     */
    private static Element parseDocument(ResourceStream stream) {
        try {
            // A new factory is created for every load. Nothing about the factory is shared between
            // calls or threads.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // These two features turn off resolution of external general and parameter
                // entities, so a document cannot pull in content from outside the stream.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                // Both setFeature calls share one try. If the first feature is rejected, the
                // second is never attempted, and the factory keeps its default for both.
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // the parser does not know these features; keep its defaults
            }
            // getDocumentElement returns the root element. It is the only node handed on to
            // parseCultureInfo.
            Document doc = factory.newDocumentBuilder().parse(stream.getStream().toInputStream());
            return doc.getDocumentElement();
        } catch (Exception e) {
            // The original exception is kept as the cause, so the parser's message and stack trace
            // stay available.
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a CultureInfo from a root element that must be tagged CultureInfo; any other root tag
     * yields null. The Name, LCID and IsNeutralCulture attributes are always read. Format children
     * are read only for non-neutral cultures.
     */
    private static CultureInfo parseCultureInfo(Element node) {
        if (node.getTagName().equals("CultureInfo")) {
            CultureInfo cultureInfo = new CultureInfo();
            cultureInfo.name = node.getAttribute("Name");
            // DOM getAttribute returns an empty string for an absent attribute. A missing or
            // non-numeric LCID therefore makes parseInt throw NumberFormatException. That
            // exception is not wrapped and reaches the caller of getCultureInfo directly.
            cultureInfo.lcid = Integer.parseInt(node.getAttribute("LCID"));
            // parseBoolean yields true only for "true" in any letter case. An absent attribute, or
            // any other text, gives false, and the culture is then treated as specific and its
            // format children are parsed.
            cultureInfo.isNeutralCulture = Boolean.parseBoolean(node.getAttribute("IsNeutralCulture"));
            // Neutral cultures skip all child parsing. Their dateTimeFormat and numberFormat stay
            // as the fresh CultureInfo set them.
            if (!cultureInfo.isNeutralCulture) {
                // Only direct children are scanned here. Text and comment nodes between elements
                // are skipped by the node-type test below.
                NodeList children = node.getChildNodes();
                for (int i = 0; i < children.getLength(); i++) {
                    Node child = children.item(i);
                    if (child.getNodeType() == Node.ELEMENT_NODE) {
                        // Tags other than DateTimeFormat and NumberFormat are ignored. If either
                        // tag appears twice, the later element overwrites the result of the
                        // earlier one.
                        if (((Element) child).getTagName().equals("DateTimeFormat")) {
                            cultureInfo.dateTimeFormat = parseDateTimeFormat((Element) child);
                        } else if (((Element) child).getTagName().equals("NumberFormat")) {
                            cultureInfo.numberFormat = parseNumberFormat((Element) child);
                        }
                    }
                }
            }
            return cultureInfo;
        }
        // Returning null lets getCultureInfo raise the same missing-resource error as for an
        // absent entry.
        return null;
    }

    /**
     * Copies every listed child value of a NumberFormat element into a NumberFormatInfo. Each
     * scalar element named here must be present, and each integer one must hold a plain decimal
     * int. A missing element makes getNodeText receive null and throw NullPointerException; bad
     * digits throw NumberFormatException. Either way the load fails.
     */
    private static NumberFormatInfo parseNumberFormat(Element node) {
        // Uses the numberFormat of a throwaway CultureInfo as the object to fill. Any field not
        // assigned below keeps the value that object was created with.
        NumberFormatInfo nfi = new CultureInfo().numberFormat;
        // getChildText searches all descendants, not only direct children. If a same-named element
        // also appeared deeper in the tree, the first one in document order would win.
        nfi.currencyDecimalDigits = Integer.parseInt(getChildText(node, "CurrencyDecimalDigits"));
        nfi.currencyDecimalSeparator = getChildText(node, "CurrencyDecimalSeparator");
        nfi.currencyGroupSeparator = getChildText(node, "CurrencyGroupSeparator");
        nfi.currencyNegativePattern = Integer.parseInt(getChildText(node, "CurrencyNegativePattern"));
        nfi.currencyPositivePattern = Integer.parseInt(getChildText(node, "CurrencyPositivePattern"));
        nfi.currencySymbol = getChildText(node, "CurrencySymbol");
        nfi.numberDecimalDigits = Integer.parseInt(getChildText(node, "NumberDecimalDigits"));
        nfi.numberDecimalSeparator = getChildText(node, "NumberDecimalSeparator");
        nfi.numberGroupSeparator = getChildText(node, "NumberGroupSeparator");
        nfi.numberNegativePattern = Integer.parseInt(getChildText(node, "NumberNegativePattern"));
        nfi.percentDecimalDigits = Integer.parseInt(getChildText(node, "PercentDecimalDigits"));
        nfi.percentDecimalSeparator = getChildText(node, "PercentDecimalSeparator");
        nfi.percentGroupSeparator = getChildText(node, "PercentGroupSeparator");
        nfi.percentNegativePattern = Integer.parseInt(getChildText(node, "PercentNegativePattern"));
        nfi.percentPositivePattern = Integer.parseInt(getChildText(node, "PercentPositivePattern"));
        nfi.percentSymbol = getChildText(node, "PercentSymbol");
        // The special-value symbols are copied as raw text. An element with no content yields the
        // empty string from getNodeText.
        nfi.nanSymbol = getChildText(node, "NaNSymbol");
        nfi.negativeInfinitySymbol = getChildText(node, "NegativeInfinitySymbol");
        nfi.positiveInfinitySymbol = getChildText(node, "PositiveInfinitySymbol");
        nfi.negativeSign = getChildText(node, "NegativeSign");
        nfi.positiveSign = getChildText(node, "PositiveSign");
        nfi.perMilleSymbol = getChildText(node, "PerMilleSymbol");
        // A two-part path, container then item. The result keeps document order, so the first
        // NativeDigit element becomes index 0.
        nfi.nativeDigits = getStringArray(node, "NativeDigits/NativeDigit");
        // Group sizes are read as ints in document order. For example, NumberGroupSize children
        // "3" and "2" give {3, 2}.
        nfi.numberGroupSizes = getIntArray(node, "NumberGroupSizes/NumberGroupSize");
        nfi.numberGroupSizes = getIntArray(node, "NumberGroupSizes/NumberGroupSize");
        nfi.percentGroupSizes = getIntArray(node, "PercentGroupSizes/PercentGroupSize");
        // Each of the three group-size lists is read on its own, so currency, number and percent
        // grouping can differ per culture.
        nfi.currencyGroupSizes = getIntArray(node, "CurrencyGroupSizes/CurrencyGroupSize");
        return nfi;
    }

    /**
     * Fills a DateTimeFormatInfo from a DateTimeFormat element using the same helpers as
     * parseNumberFormat. Scalars come from getChildText, name lists from getStringArray, and the
     * standard patterns from getFormatPatterns. The same presence rules apply: every listed
     * element and list container must exist.
     */
    private static DateTimeFormatInfo parseDateTimeFormat(Element node) {
        // The fill target is taken from a new CultureInfo, so fields not assigned below keep their
        // initial values.
        DateTimeFormatInfo dtf = new CultureInfo().dateTimeFormat;
        // Both values are stored as plain ints with no range check. Whatever number the XML holds
        // is kept.
        dtf.firstDayOfWeek = Integer.parseInt(getChildText(node, "FirstDayOfWeek"));
        dtf.calendarWeekRule = Integer.parseInt(getChildText(node, "CalendarWeekRule"));
        dtf.eraNames = getStringArray(node, "EraNames/EraName");
        dtf.abbreviatedEraNames = getStringArray(node, "AbbreviatedEraNames/AbbreviatedEraName");
        // Name arrays keep the element count found in the XML. A list with fewer or more items
        // than expected is stored as is.
        dtf.abbreviatedDayNames = getStringArray(node, "AbbreviatedDayNames/AbbreviatedDayName");
        dtf.abbreviatedMonthGenitiveNames = getStringArray(node, "AbbreviatedMonthGenitiveNames/AbbreviatedMonthGenitiveName");
        dtf.abbreviatedMonthNames = getStringArray(node, "AbbreviatedMonthNames/AbbreviatedMonthName");
        dtf.dayNames = getStringArray(node, "DayNames/DayName");
        dtf.monthGenitiveNames = getStringArray(node, "MonthGenitiveNames/MonthGenitiveName");
        dtf.monthNames = getStringArray(node, "MonthNames/MonthName");
        dtf.shortestDayNames = getStringArray(node, "ShortestDayNames/ShortestDayName");
        // Designators, separators and patterns are stored verbatim. Whitespace inside the
        // element's first text node is kept.
        dtf.amDesignator = getChildText(node, "AMDesignator");
        dtf.pmDesignator = getChildText(node, "PMDesignator");
        dtf.dateSeparator = getChildText(node, "DateSeparator");
        dtf.timeSeparator = getChildText(node, "TimeSeparator");
        dtf.fullDateTimePattern = getChildText(node, "FullDateTimePattern");
        dtf.longDatePattern = getChildText(node, "LongDatePattern");
        dtf.longTimePattern = getChildText(node, "LongTimePattern");
        dtf.shortDatePattern = getChildText(node, "ShortDatePattern");
        dtf.shortTimePattern = getChildText(node, "ShortTimePattern");
        dtf.rfc1123Pattern = getChildText(node, "RFC1123Pattern");
        dtf.sortableDateTimePattern = getChildText(node, "SortableDateTimePattern");
        dtf.universalSortableDateTimePattern = getChildText(node, "UniversalSortableDateTimePattern");
        dtf.monthDayPattern = getChildText(node, "MonthDayPattern");
        dtf.yearMonthPattern = getChildText(node, "YearMonthPattern");
        // A flat list of every pattern under AllDateTimePatterns. The grouping by format character
        // is kept only in allStandardDateTimePatterns.
        dtf.allDateTimePatterns = getStringArray(node, "AllDateTimePatterns/DateTimePattern");
        // The only three-part path. It groups DateTimePattern texts under the Format character of
        // each StandardDateTimePattern element.
        dtf.allStandardDateTimePatterns = getFormatPatterns(node, "AllStandardDateTimePatterns/StandardDateTimePattern/DateTimePattern");
        return dtf;
    }

    /**
     * Returns the text of the first descendant element with the given tag name. If no such element
     * exists, item(0) is null and getNodeText throws NullPointerException, so callers rely on the
     * element being present.
     */
    private static String getChildText(Element parent, String name) {
        return getNodeText(parent.getElementsByTagName(name).item(0));
    }

    /**
     * Reads a list given as "Container/Item". It takes the first descendant named Container and
     * collects, in order, the text of its direct children named Item. An empty container gives an
     * empty array. A missing container throws NullPointerException on the cast result.
     */
    private static String[] getStringArray(Element parent, String path) {
        // Only the first two segments are used. Any further segment in the path is ignored.
        String[] path1 = Strings.split(path, '/');
        List<String> res = new ArrayList<String>();
        // Container lookup is by descendant search, but items are matched only among direct
        // children. Items nested one level deeper are skipped.
        NodeList itemNodes = ((Element) parent.getElementsByTagName(path1[0]).item(0)).getChildNodes();
        for (int i = 0; i < itemNodes.getLength(); i++) {
            Node child = itemNodes.item(i);
            // The node-type test skips whitespace text nodes between items. The tag test skips
            // sibling elements with other names. For example, in "DayNames/DayName", seven DayName
            // children give a seven-element array.
            if (child.getNodeType() == Node.ELEMENT_NODE && ((Element) child).getTagName().equals(path1[1])) {
                res.add(getNodeText(child));
            }
        }
        // Passing a zero-length array lets toArray allocate a String array of exactly the list's
        // size.
        return res.toArray(new String[0]);
    }

    /**
     * Same walk as getStringArray, but each item's text is parsed as a decimal int. Empty or
     * non-numeric text throws NumberFormatException and fails the whole culture load.
     */
    private static int[] getIntArray(Element parent, String path) {
        String[] path1 = Strings.split(path, '/');
        List<Integer> res = new ArrayList<Integer>();
        NodeList itemNodes = ((Element) parent.getElementsByTagName(path1[0]).item(0)).getChildNodes();
        for (int i = 0; i < itemNodes.getLength(); i++) {
            Node child = itemNodes.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && ((Element) child).getTagName().equals(path1[1])) {
                // Item text must be a bare integer. parseInt does not trim, so surrounding
                // whitespace inside the element also throws.
                res.add(Integer.parseInt(getNodeText(child)));
            }
        }
        // Copies the boxed list into a primitive array of the same length, keeping document order.
        // For example, the list [3, 2] becomes {3, 2}.
        int[] intArr = new int[res.size()];
        int k = 0;
        for (int n : res) {
            intArr[k++] = n;
        }
        return intArr;
    }

    /**
     * Reads "Container/Group/Item" into a map from format character to pattern list. Each direct
     * Group child of the first Container that has a Format attribute contributes one key: the
     * attribute's first character. Its value is the texts of that Group's direct Item children.
     * Groups without the attribute are skipped.
     */
    private static HashMap<Character, String[]> getFormatPatterns(Element parent, String path) {
        HashMap<Character, String[]> res = new HashMap<Character, String[]>();
        String[] path1 = Strings.split(path, '/');
        NodeList itemNodes = ((Element) parent.getElementsByTagName(path1[0]).item(0)).getChildNodes();
        for (int i = 0; i < itemNodes.getLength(); i++) {
            Node child = itemNodes.item(i);
            // Groups lacking Format are dropped. An empty Format attribute still passes
            // hasAttribute, and then charAt(0) throws StringIndexOutOfBoundsException.
            if (child.getNodeType() == Node.ELEMENT_NODE && ((Element) child).getTagName().equals(path1[1]) && ((Element) child).hasAttribute("Format")) {
                List<String> patternList = new ArrayList<String>();
                // Only the first character keys the map. Format values "d" and "dd" would both
                // land on 'd'.
                Character format = ((Element) child).getAttribute("Format").charAt(0);
                NodeList itemNodes1 = child.getChildNodes();
                for (int j = 0; j < itemNodes1.getLength(); j++) {
                    Node child1 = itemNodes1.item(j);
                    // For example, Format="d" with items "P1" and "P2" yields the entry 'd' mapped
                    // to ["P1", "P2"]. A group with no items yields an empty array.
                    if (child1.getNodeType() == Node.ELEMENT_NODE && ((Element) child1).getTagName().equals(path1[2])) {
                        patternList.add(getNodeText(child1));
                    }
                }
                // A repeated key replaces the earlier group's patterns, so the last group for a
                // character wins.
                res.put(format, patternList.toArray(new String[0]));
            }
        }
        return res;
    }

    /**
     * Returns the value of the node's first child only. A childless element gives Strings.EMPTY.
     * Text split across several child nodes, such as text followed by a CDATA section, returns
     * just the first piece. If the first child is an element, DOM reports a null value, and null
     * is returned.
     */
    private static String getNodeText(Node node) {
        Node text = node.getFirstChild();
        // The null-child test is what turns an empty element such as an empty PositiveSign into an
        // empty string instead of an exception.
        return text == null ? Strings.EMPTY : text.getNodeValue();
    }

    /**
     * Returns the single default handler registered for the id, or a new GenericHandler with no
     * argument when none is registered. Known ids always return the same shared instance. Unknown
     * ids get a new object on every call. For example, 41 gives the stored GenericHandler(12),
     * while 23, which has no entry, gives a fresh GenericHandler().
     */
    public static ValueHandler getHandler(int tagId) {
        if (handlers.containsKey(tagId)) {
            return (handlers.get(tagId));
        } else {
            // The fallback is never stored, so repeated misses allocate repeatedly and the table
            // does not grow.
            return new GenericHandler();
        }
    }

    /**
     * Returns the ordered handler array for the id. Unknown ids get a one-element array holding a
     * new GenericHandler(). For example, 1 yields six handlers, starting with a RawHandler and
     * ending with GenericHandler(12).
     */
    public static ValueHandler[] getHandlerChain(int tagId) {
        if (handlerChains.containsKey(tagId)) {
            // The array stored in the map is returned itself, not a copy. A caller that changes
            // its elements changes what every later caller receives for that id.
            return handlerChains.get(tagId);
        } else {
            // A new array on every miss, so callers may always index element 0 without a length
            // check.
            return new ValueHandler[] {new GenericHandler()};
        }
    }

    static {
        // Default handler table. Most ids get GenericHandler(1). The few exceptions are
        // RawHandler, NullHandler or GenericHandler(12). Ids are not contiguous: 23 and 40, for
        // example, are absent and fall back in getHandler.
        handlers.put(1, new RawHandler());
        handlers.put(2, new GenericHandler(1));
        handlers.put(3, new GenericHandler(1));
        handlers.put(4, new GenericHandler(1));
        handlers.put(5, new GenericHandler(1));
        handlers.put(6, new GenericHandler(1));
        handlers.put(7, new GenericHandler(1));
        handlers.put(8, new GenericHandler(1));
        handlers.put(9, new GenericHandler(1));
        handlers.put(10, new GenericHandler(1));
        handlers.put(11, new GenericHandler(1));
        handlers.put(12, new GenericHandler(1));
        handlers.put(13, new GenericHandler(1));
        handlers.put(14, new GenericHandler(1));
        handlers.put(15, new GenericHandler(1));
        handlers.put(16, new GenericHandler(1));
        handlers.put(17, new GenericHandler(1));
        handlers.put(18, new GenericHandler(1));
        handlers.put(19, new GenericHandler(1));
        handlers.put(20, new GenericHandler(1));
        handlers.put(21, new GenericHandler(1));
        handlers.put(22, new GenericHandler(1));
        handlers.put(24, new GenericHandler(1));
        handlers.put(25, new GenericHandler(1));
        handlers.put(26, new GenericHandler(1));
        handlers.put(27, new GenericHandler(1));
        handlers.put(28, new GenericHandler(1));
        handlers.put(29, new GenericHandler(1));
        // Id 30 is one of the two entries given a NullHandler. Its handler chain likewise starts
        // with a NullHandler.
        handlers.put(30, new NullHandler());
        handlers.put(31, new GenericHandler(1));
        handlers.put(32, new GenericHandler(1));
        handlers.put(33, new GenericHandler(1));
        handlers.put(34, new GenericHandler(1));
        handlers.put(35, new GenericHandler(1));
        handlers.put(36, new GenericHandler(1));
        handlers.put(37, new GenericHandler(1));
        handlers.put(38, new GenericHandler(1));
        handlers.put(39, new GenericHandler(1));
        // Id 41 takes GenericHandler(12) rather than 1. Its chain also opens with
        // GenericHandler(12).
        handlers.put(41, new GenericHandler(12));
        handlers.put(42, new GenericHandler(1));
        handlers.put(43, new GenericHandler(1));
        handlers.put(44, new GenericHandler(1));
        handlers.put(45, new GenericHandler(1));
        handlers.put(47, new GenericHandler(1));
        handlers.put(54, new GenericHandler(1));
        handlers.put(55, new GenericHandler(1));
        handlers.put(56, new GenericHandler(1));
        handlers.put(57, new GenericHandler(1));
        handlers.put(62, new GenericHandler(1));
        handlers.put(63, new GenericHandler(1));
        handlers.put(64, new GenericHandler(1));
        handlers.put(65, new GenericHandler(1));
        handlers.put(67, new GenericHandler(1));
        handlers.put(68, new GenericHandler(1));
        handlers.put(70, new GenericHandler(1));
        handlers.put(71, new GenericHandler(1));
        handlers.put(73, new GenericHandler(1));
        handlers.put(74, new GenericHandler(1));
        handlers.put(75, new GenericHandler(1));
        handlers.put(78, new GenericHandler(1));
        handlers.put(79, new GenericHandler(1));
        handlers.put(80, new GenericHandler(1));
        handlers.put(86, new GenericHandler(1));
        handlers.put(87, new GenericHandler(1));
        handlers.put(90, new GenericHandler(1));
        // 101 joins 1, 1025 and 1125 as the ids whose default is a RawHandler.
        handlers.put(101, new RawHandler());
        // 127 gets an ordinary default. In parentIds it is the id most entries lead to, and it
        // maps to itself.
        handlers.put(127, new GenericHandler(1));
        // From here the ids are four digits and above. In parentIds each of these points back to a
        // smaller id, for example 1025 to 1.
        handlers.put(1025, new RawHandler());
        handlers.put(1026, new GenericHandler(1));
        handlers.put(1027, new GenericHandler(1));
        handlers.put(1028, new GenericHandler(1));
        handlers.put(1029, new GenericHandler(1));
        handlers.put(1030, new GenericHandler(1));
        handlers.put(1031, new GenericHandler(1));
        handlers.put(1032, new GenericHandler(1));
        handlers.put(1033, new GenericHandler(1));
        handlers.put(1035, new GenericHandler(1));
        handlers.put(1036, new GenericHandler(1));
        handlers.put(1037, new GenericHandler(1));
        handlers.put(1038, new GenericHandler(1));
        handlers.put(1039, new GenericHandler(1));
        handlers.put(1040, new GenericHandler(1));
        handlers.put(1041, new GenericHandler(1));
        handlers.put(1042, new GenericHandler(1));
        handlers.put(1043, new GenericHandler(1));
        handlers.put(1044, new GenericHandler(1));
        handlers.put(1045, new GenericHandler(1));
        handlers.put(1046, new GenericHandler(1));
        handlers.put(1048, new GenericHandler(1));
        handlers.put(1049, new GenericHandler(1));
        handlers.put(1050, new GenericHandler(1));
        handlers.put(1051, new GenericHandler(1));
        handlers.put(1052, new GenericHandler(1));
        handlers.put(1053, new GenericHandler(1));
        // 1054 is the second NullHandler entry. In parentIds it points to 30, the other one.
        handlers.put(1054, new NullHandler());
        handlers.put(1055, new GenericHandler(1));
        handlers.put(1056, new GenericHandler(1));
        handlers.put(1057, new GenericHandler(1));
        handlers.put(1058, new GenericHandler(1));
        handlers.put(1059, new GenericHandler(1));
        handlers.put(1060, new GenericHandler(1));
        handlers.put(1061, new GenericHandler(1));
        handlers.put(1062, new GenericHandler(1));
        handlers.put(1063, new GenericHandler(1));
        // 1065 mirrors 41, which is its parent in parentIds: both take GenericHandler(12) here and
        // have the same five-handler chain.
        handlers.put(1065, new GenericHandler(12));
        handlers.put(1066, new GenericHandler(1));
        handlers.put(1067, new GenericHandler(1));
        handlers.put(1068, new GenericHandler(1));
        handlers.put(1069, new GenericHandler(1));
        handlers.put(1071, new GenericHandler(1));
        handlers.put(1078, new GenericHandler(1));
        handlers.put(1079, new GenericHandler(1));
        handlers.put(1080, new GenericHandler(1));
        handlers.put(1081, new GenericHandler(1));
        handlers.put(1086, new GenericHandler(1));
        handlers.put(1087, new GenericHandler(1));
        handlers.put(1088, new GenericHandler(1));
        handlers.put(1089, new GenericHandler(1));
        handlers.put(1091, new GenericHandler(1));
        handlers.put(1092, new GenericHandler(1));
        handlers.put(1094, new GenericHandler(1));
        handlers.put(1095, new GenericHandler(1));
        handlers.put(1097, new GenericHandler(1));
        handlers.put(1098, new GenericHandler(1));
        handlers.put(1099, new GenericHandler(1));
        handlers.put(1102, new GenericHandler(1));
        handlers.put(1103, new GenericHandler(1));
        handlers.put(1104, new GenericHandler(1));
        handlers.put(1110, new GenericHandler(1));
        handlers.put(1111, new GenericHandler(1));
        handlers.put(1114, new GenericHandler(1));
        // 1125 mirrors 101, its parent in parentIds: RawHandler default and a two-handler chain
        // starting with RawHandler.
        handlers.put(1125, new RawHandler());
        // Ids from 2049 upward follow the same pattern. Every remaining entry in this table is a
        // GenericHandler(1).
        handlers.put(2049, new GenericHandler(1));
        handlers.put(2052, new GenericHandler(1));
        handlers.put(2055, new GenericHandler(1));
        handlers.put(2057, new GenericHandler(1));
        handlers.put(2058, new GenericHandler(1));
        handlers.put(2060, new GenericHandler(1));
        handlers.put(2064, new GenericHandler(1));
        handlers.put(2067, new GenericHandler(1));
        handlers.put(2068, new GenericHandler(1));
        handlers.put(2070, new GenericHandler(1));
        handlers.put(2074, new GenericHandler(1));
        handlers.put(2077, new GenericHandler(1));
        handlers.put(2092, new GenericHandler(1));
        handlers.put(2110, new GenericHandler(1));
        handlers.put(2115, new GenericHandler(1));
        handlers.put(3073, new GenericHandler(1));
        handlers.put(3076, new GenericHandler(1));
        handlers.put(3079, new GenericHandler(1));
        handlers.put(3081, new GenericHandler(1));
        handlers.put(3082, new GenericHandler(1));
        handlers.put(3084, new GenericHandler(1));
        handlers.put(3098, new GenericHandler(1));
        handlers.put(4097, new GenericHandler(1));
        handlers.put(4100, new GenericHandler(1));
        handlers.put(4103, new GenericHandler(1));
        handlers.put(4105, new GenericHandler(1));
        handlers.put(4106, new GenericHandler(1));
        handlers.put(4108, new GenericHandler(1));
        handlers.put(5121, new GenericHandler(1));
        handlers.put(5124, new GenericHandler(1));
        handlers.put(5127, new GenericHandler(1));
        handlers.put(5129, new GenericHandler(1));
        handlers.put(5130, new GenericHandler(1));
        handlers.put(5132, new GenericHandler(1));
        handlers.put(6145, new GenericHandler(1));
        handlers.put(6153, new GenericHandler(1));
        handlers.put(6154, new GenericHandler(1));
        handlers.put(6156, new GenericHandler(1));
        handlers.put(7169, new GenericHandler(1));
        handlers.put(7177, new GenericHandler(1));
        handlers.put(7178, new GenericHandler(1));
        handlers.put(8193, new GenericHandler(1));
        handlers.put(8201, new GenericHandler(1));
        handlers.put(8202, new GenericHandler(1));
        handlers.put(9217, new GenericHandler(1));
        handlers.put(9225, new GenericHandler(1));
        handlers.put(9226, new GenericHandler(1));
        handlers.put(10241, new GenericHandler(1));
        handlers.put(10249, new GenericHandler(1));
        handlers.put(10250, new GenericHandler(1));
        handlers.put(11265, new GenericHandler(1));
        handlers.put(11273, new GenericHandler(1));
        handlers.put(11274, new GenericHandler(1));
        handlers.put(12289, new GenericHandler(1));
        handlers.put(12297, new GenericHandler(1));
        handlers.put(12298, new GenericHandler(1));
        handlers.put(13313, new GenericHandler(1));
        handlers.put(13321, new GenericHandler(1));
        handlers.put(13322, new GenericHandler(1));
        handlers.put(14337, new GenericHandler(1));
        handlers.put(14346, new GenericHandler(1));
        handlers.put(15361, new GenericHandler(1));
        handlers.put(15370, new GenericHandler(1));
        handlers.put(16385, new GenericHandler(1));
        handlers.put(16394, new GenericHandler(1));
        handlers.put(17418, new GenericHandler(1));
        handlers.put(18442, new GenericHandler(1));
        handlers.put(19466, new GenericHandler(1));
        handlers.put(20490, new GenericHandler(1));
        // 31748 and 31770 are the largest keys. In parentIds, 31748 maps to itself, while 31770
        // maps to 127.
        handlers.put(31748, new GenericHandler(1));
        handlers.put(31770, new GenericHandler(1));


        // A second batch, in no numeric order. HashMap keeps no insertion order, so where an entry
        // sits in this list has no effect on lookups, and putting an id twice would keep only the
        // later handler.
        handlers.put(6203, new GenericHandler(1));
        handlers.put(7194, new GenericHandler(1));
        handlers.put(1077, new GenericHandler(1));
        handlers.put(1076, new GenericHandler(1));
        handlers.put(1122, new GenericHandler(1));
        handlers.put(1074, new GenericHandler(1));
        handlers.put(2107, new GenericHandler(1));
        handlers.put(7227, new GenericHandler(1));
        handlers.put(4122, new GenericHandler(1));
        handlers.put(9275, new GenericHandler(1));
        handlers.put(3179, new GenericHandler(1));
        handlers.put(3131, new GenericHandler(1));
        handlers.put(8251, new GenericHandler(1));
        handlers.put(1106, new GenericHandler(1));
        handlers.put(5146, new GenericHandler(1));
        handlers.put(8218, new GenericHandler(1));
        handlers.put(1124, new GenericHandler(1));
        handlers.put(4155, new GenericHandler(1));
        handlers.put(1146, new GenericHandler(1));
        handlers.put(2141, new GenericHandler(1));
        handlers.put(1153, new GenericHandler(1));
        handlers.put(2155, new GenericHandler(1));
        handlers.put(2108, new GenericHandler(1));
        handlers.put(6170, new GenericHandler(1));
        handlers.put(1148, new GenericHandler(1));
        handlers.put(5179, new GenericHandler(1));
        handlers.put(1134, new GenericHandler(1));
        handlers.put(1132, new GenericHandler(1));
        handlers.put(1131, new GenericHandler(1));
        handlers.put(1083, new GenericHandler(1));
        handlers.put(1082, new GenericHandler(1));
        // Last default-handler entry. Its chain below holds the single GenericHandler(1) as well.
        handlers.put(1047, new GenericHandler(1));

        // Handler arrays, each copied by reference out of getHandlerChain. Order inside an array
        // is kept as written. For id 1, index 0 is a RawHandler and index 5 is GenericHandler(12).
        handlerChains.put(1, new ValueHandler[] {
                new RawHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(10),
                new GenericHandler(1),
                new GenericHandler(12)
        });
        // Most ids have a one-element chain. For these, getHandlerChain(id)[0] is a separate
        // GenericHandler(1) instance, not the one stored in handlers.
        handlerChains.put(2, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(3, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(4, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(5, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(6, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(7, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(8, new ValueHandler[] {
                new GenericHandler(1)
        });
        // Id 9 has two generic handlers, with arguments 1 and 2. The same pair recurs for 1033 and
        // for several ids that map to 9 in parentIds, such as 2057 and 3081.
        handlerChains.put(9, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(10, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(11, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(12, new ValueHandler[] {
                new GenericHandler(1)
        });
        // 13 ends with an ArrayHandler. The same two-element shape is used for 1037, which maps to
        // 13 in parentIds.
        handlerChains.put(13, new ValueHandler[] {
                new GenericHandler(1),
                new ArrayHandler()
        });
        handlerChains.put(14, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(15, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(16, new ValueHandler[] {
                new GenericHandler(1)
        });
        // 17 places a PairHandler between GenericHandler(1) and GenericHandler(2). The same
        // three-handler chain is given to 1041.
        handlerChains.put(17, new ValueHandler[] {
                new GenericHandler(1),
                new PairHandler(),
                new GenericHandler(2)
        });
        // Same shape as 17, with a TripleHandler in the middle. 1042 repeats it.
        handlerChains.put(18, new ValueHandler[] {
                new GenericHandler(1),
                new TripleHandler(),
                new GenericHandler(2)
        });
        handlerChains.put(19, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(20, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(21, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(22, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(24, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(25, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(26, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(27, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(28, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(29, new ValueHandler[] {
                new GenericHandler(1)
        });
        // NullHandler comes first, then GenericHandler(1). 1054 uses the same two-element order.
        handlerChains.put(30, new ValueHandler[] {
                new NullHandler(),
                new GenericHandler(1)
        });
        handlerChains.put(31, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(32, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(33, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(34, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(35, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(36, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(37, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(38, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(39, new ValueHandler[] {
                new GenericHandler(1)
        });
        // Five handlers in this exact order, ending with GenericHandler(11). 1065 repeats the
        // sequence.
        handlerChains.put(41, new ValueHandler[] {
                new GenericHandler(12),
                new GenericHandler(2),
                new GenericHandler(1),
                new RawHandler(),
                new GenericHandler(11)
        });
        handlerChains.put(42, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(43, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(44, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(45, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(47, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(54, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(55, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(56, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(57, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(62, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(63, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(64, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(65, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(67, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(68, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(70, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(71, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(73, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(74, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(75, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(78, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(79, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(80, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(86, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(87, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(90, new ValueHandler[] {
                new GenericHandler(1)
        });
        // RawHandler then GenericHandler(1). 1125 uses the same pair.
        handlerChains.put(101, new ValueHandler[] {
                new RawHandler(),
                new GenericHandler(1)
        });
        handlerChains.put(127, new ValueHandler[] {
                new GenericHandler(1)
        });
        // Like id 1's chain, but with a SkipHandler inserted after the RawHandler, which makes
        // seven elements.
        handlerChains.put(1025, new ValueHandler[] {
                new RawHandler(),
                new SkipHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(10),
                new GenericHandler(1),
                new GenericHandler(12)
        });
        handlerChains.put(1026, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1027, new ValueHandler[] {
                new GenericHandler(1)
        });
        // The only chain containing a FlagHandler, placed third after GenericHandler(1) and
        // GenericHandler(2).
        handlerChains.put(1028, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2),
                new FlagHandler()
        });
        handlerChains.put(1029, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1030, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1031, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1032, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1033, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(1035, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1036, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1037, new ValueHandler[] {
                new GenericHandler(1),
                new ArrayHandler()
        });
        handlerChains.put(1038, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1039, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1040, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1041, new ValueHandler[] {
                new GenericHandler(1),
                new PairHandler(),
                new GenericHandler(2)
        });
        handlerChains.put(1042, new ValueHandler[] {
                new GenericHandler(1),
                new TripleHandler(),
                new GenericHandler(2)
        });
        handlerChains.put(1043, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1044, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1045, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1046, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1048, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1049, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1050, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1051, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1052, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1053, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1054, new ValueHandler[] {
                new NullHandler(),
                new GenericHandler(1)
        });
        handlerChains.put(1055, new ValueHandler[] {
                new GenericHandler(1)
        });
        // RawHandler comes last here, after two generic handlers. That is unlike the chains that
        // place RawHandler first.
        handlerChains.put(1056, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2),
                new RawHandler()
        });
        handlerChains.put(1057, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1058, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1059, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1060, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1061, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1062, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1063, new ValueHandler[] {
                new GenericHandler(1)
        });
        // Identical in content and order to the chain for 41.
        handlerChains.put(1065, new ValueHandler[] {
                new GenericHandler(12),
                new GenericHandler(2),
                new GenericHandler(1),
                new RawHandler(),
                new GenericHandler(11)
        });
        handlerChains.put(1066, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1067, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1068, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1069, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1071, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1078, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1079, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1080, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1081, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1086, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1087, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1088, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1089, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1091, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1092, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1094, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1095, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1097, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1098, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1099, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1102, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1103, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1104, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1110, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1111, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1114, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1125, new ValueHandler[] {
                new RawHandler(),
                new GenericHandler(1)
        });
        // Seven handlers with SkipHandler before RawHandler. Compare 4097 below, which lists them
        // the other way round, so the two chains differ in what sits at index 1 and index 2.
        handlerChains.put(2049, new ValueHandler[] {
                new GenericHandler(1),
                new SkipHandler(),
                new RawHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(11),
                new GenericHandler(12)
        });
        handlerChains.put(2052, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2055, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2057, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(2058, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2060, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2064, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2067, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2068, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2070, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2074, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2077, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2092, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2110, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2115, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(3073, new ValueHandler[] {
                new GenericHandler(1),
                new SkipHandler(),
                new RawHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(10),
                new GenericHandler(12)
        });
        handlerChains.put(3076, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(3079, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(3081, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(3082, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(3084, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(3098, new ValueHandler[] {
                new GenericHandler(1)
        });
        // RawHandler precedes SkipHandler here. The remaining four elements end with
        // GenericHandler(12).
        handlerChains.put(4097, new ValueHandler[] {
                new GenericHandler(1),
                new RawHandler(),
                new SkipHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(10),
                new GenericHandler(12)
        });
        handlerChains.put(4100, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(4103, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(4105, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(4106, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(4108, new ValueHandler[] {
                new GenericHandler(1)
        });
        // Ends with GenericHandler(11) rather than 12. 6145 and 7169 share this exact sequence.
        handlerChains.put(5121, new ValueHandler[] {
                new GenericHandler(1),
                new RawHandler(),
                new SkipHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(10),
                new GenericHandler(11)
        });
        handlerChains.put(5124, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(5127, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(5129, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(5130, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(5132, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(6145, new ValueHandler[] {
                new GenericHandler(1),
                new RawHandler(),
                new SkipHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(10),
                new GenericHandler(11)
        });
        handlerChains.put(6153, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(6154, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(6156, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(7169, new ValueHandler[] {
                new GenericHandler(1),
                new RawHandler(),
                new SkipHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(10),
                new GenericHandler(11)
        });
        handlerChains.put(7177, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(7178, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(8193, new ValueHandler[] {
                new GenericHandler(1),
                new RawHandler(),
                new SkipHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(10),
                new GenericHandler(12)
        });
        handlerChains.put(8201, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(8202, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(9217, new ValueHandler[] {
                new GenericHandler(1),
                new SkipHandler(),
                new RawHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(10),
                new GenericHandler(12)
        });
        handlerChains.put(9225, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(9226, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(10241, new ValueHandler[] {
                new GenericHandler(1),
                new SkipHandler(),
                new RawHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(11),
                new GenericHandler(12)
        });
        handlerChains.put(10249, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(10250, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(11265, new ValueHandler[] {
                new GenericHandler(1),
                new SkipHandler(),
                new RawHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(11),
                new GenericHandler(12)
        });
        handlerChains.put(11273, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(11274, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(12289, new ValueHandler[] {
                new GenericHandler(1),
                new SkipHandler(),
                new RawHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(11),
                new GenericHandler(12)
        });
        handlerChains.put(12297, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(12298, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(13313, new ValueHandler[] {
                new GenericHandler(1),
                new RawHandler(),
                new SkipHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(10),
                new GenericHandler(12)
        });
        handlerChains.put(13321, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(13322, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(14337, new ValueHandler[] {
                new GenericHandler(1),
                new SkipHandler(),
                new RawHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(10),
                new GenericHandler(12)
        });
        handlerChains.put(14346, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(15361, new ValueHandler[] {
                new GenericHandler(1),
                new SkipHandler(),
                new RawHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(10),
                new GenericHandler(12)
        });
        handlerChains.put(15370, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(16385, new ValueHandler[] {
                new GenericHandler(1),
                new SkipHandler(),
                new RawHandler(),
                new GenericHandler(2),
                new GenericHandler(9),
                new GenericHandler(10),
                new GenericHandler(12)
        });
        handlerChains.put(16394, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(17418, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(18442, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(19466, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(20490, new ValueHandler[] {
                new GenericHandler(1)
        });
        // 31748 carries the two-element GenericHandler(1), GenericHandler(2) chain. 31770 below
        // has only GenericHandler(1).
        handlerChains.put(31748, new ValueHandler[] {
                new GenericHandler(1),
                new GenericHandler(2)
        });
        handlerChains.put(31770, new ValueHandler[] {
                new GenericHandler(1)
        });
        // Chains for the second batch of default handlers. Each is a single GenericHandler(1),
        // matching that batch.
        handlerChains.put(6203, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(7194, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1077, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1076, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1122, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1074, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2107, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(7227, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(4122, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(9275, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(3179, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(3131, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(8251, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1106, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(5146, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(8218, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1124, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(4155, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1146, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2141, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1153, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2155, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(2108, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(6170, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1148, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(5179, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1134, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1132, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1131, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1083, new ValueHandler[] {
                new GenericHandler(1)
        });
        handlerChains.put(1082, new ValueHandler[] {
                new GenericHandler(1)
        });
        // Last chain entry. The parent table starts next.
        handlerChains.put(1047, new ValueHandler[] {
                new GenericHandler(1)
        });

        // Parent table. Ids below 128 mostly map to 127. Many four- and five-digit ids map to
        // their value modulo 1024, for example 3082 = 3 × 1024 + 10 gives 10. Exceptions such as
        // 1028 to 31748 and the later batches mapping to 127 show it is not a rule.
        parentIds.put(1, 127);
        parentIds.put(2, 127);
        parentIds.put(3, 127);
        // 4 maps to itself, not to 127. Walking parents from 4, or from 2052 and 4100, which map
        // to 4, stops at 4.
        parentIds.put(4, 4);
        parentIds.put(5, 127);
        parentIds.put(6, 127);
        parentIds.put(7, 127);
        parentIds.put(8, 127);
        parentIds.put(9, 127);
        parentIds.put(10, 127);
        parentIds.put(11, 127);
        parentIds.put(12, 127);
        parentIds.put(13, 127);
        parentIds.put(14, 127);
        parentIds.put(15, 127);
        parentIds.put(16, 127);
        parentIds.put(17, 127);
        parentIds.put(18, 127);
        parentIds.put(19, 127);
        parentIds.put(20, 127);
        parentIds.put(21, 127);
        parentIds.put(22, 127);
        parentIds.put(24, 127);
        parentIds.put(25, 127);
        parentIds.put(26, 127);
        parentIds.put(27, 127);
        parentIds.put(28, 127);
        parentIds.put(29, 127);
        parentIds.put(30, 127);
        parentIds.put(31, 127);
        parentIds.put(32, 127);
        parentIds.put(33, 127);
        parentIds.put(34, 127);
        parentIds.put(35, 127);
        parentIds.put(36, 127);
        parentIds.put(37, 127);
        parentIds.put(38, 127);
        parentIds.put(39, 127);
        parentIds.put(41, 127);
        parentIds.put(42, 127);
        parentIds.put(43, 127);
        parentIds.put(44, 127);
        parentIds.put(45, 127);
        parentIds.put(47, 127);
        parentIds.put(54, 127);
        parentIds.put(55, 127);
        parentIds.put(56, 127);
        parentIds.put(57, 127);
        parentIds.put(62, 127);
        parentIds.put(63, 127);
        parentIds.put(64, 127);
        parentIds.put(65, 127);
        parentIds.put(67, 127);
        parentIds.put(68, 127);
        parentIds.put(70, 127);
        parentIds.put(71, 127);
        parentIds.put(73, 127);
        parentIds.put(74, 127);
        parentIds.put(75, 127);
        parentIds.put(78, 127);
        parentIds.put(79, 127);
        parentIds.put(80, 127);
        parentIds.put(86, 127);
        parentIds.put(87, 127);
        parentIds.put(90, 127);
        parentIds.put(101, 127);
        // 127 maps to itself, which ends every parent walk that reaches it.
        parentIds.put(127, 127);
        // First specific-id entry. 1025 = 1024 + 1 maps to 1, and specificIds maps 1 back to 1025.
        parentIds.put(1025, 1);
        parentIds.put(1026, 2);
        parentIds.put(1027, 3);
        // 1028 maps to 31748, not to 1028 − 1024 = 4. 3076 and 5124 also map to 31748.
        parentIds.put(1028, 31748);
        parentIds.put(1029, 5);
        parentIds.put(1030, 6);
        parentIds.put(1031, 7);
        parentIds.put(1032, 8);
        parentIds.put(1033, 9);
        parentIds.put(1035, 11);
        parentIds.put(1036, 12);
        parentIds.put(1037, 13);
        parentIds.put(1038, 14);
        parentIds.put(1039, 15);
        parentIds.put(1040, 16);
        parentIds.put(1041, 17);
        parentIds.put(1042, 18);
        parentIds.put(1043, 19);
        parentIds.put(1044, 20);
        parentIds.put(1045, 21);
        parentIds.put(1046, 22);
        parentIds.put(1048, 24);
        parentIds.put(1049, 25);
        parentIds.put(1050, 26);
        parentIds.put(1051, 27);
        parentIds.put(1052, 28);
        parentIds.put(1053, 29);
        parentIds.put(1054, 30);
        parentIds.put(1055, 31);
        parentIds.put(1056, 32);
        parentIds.put(1057, 33);
        parentIds.put(1058, 34);
        parentIds.put(1059, 35);
        parentIds.put(1060, 36);
        parentIds.put(1061, 37);
        parentIds.put(1062, 38);
        parentIds.put(1063, 39);
        parentIds.put(1065, 41);
        parentIds.put(1066, 42);
        parentIds.put(1067, 43);
        parentIds.put(1068, 44);
        parentIds.put(1069, 45);
        parentIds.put(1071, 47);
        parentIds.put(1078, 54);
        parentIds.put(1079, 55);
        parentIds.put(1080, 56);
        parentIds.put(1081, 57);
        parentIds.put(1086, 62);
        parentIds.put(1087, 63);
        parentIds.put(1088, 64);
        parentIds.put(1089, 65);
        parentIds.put(1091, 67);
        parentIds.put(1092, 68);
        parentIds.put(1094, 70);
        parentIds.put(1095, 71);
        parentIds.put(1097, 73);
        parentIds.put(1098, 74);
        parentIds.put(1099, 75);
        parentIds.put(1102, 78);
        parentIds.put(1103, 79);
        parentIds.put(1104, 80);
        parentIds.put(1110, 86);
        parentIds.put(1111, 87);
        parentIds.put(1114, 90);
        parentIds.put(1125, 101);
        // Several ids share one parent. 2049, 3073 and others all map to 1, but specificIds maps 1
        // only to 1025.
        parentIds.put(2049, 1);
        parentIds.put(2052, 4);
        parentIds.put(2055, 7);
        parentIds.put(2057, 9);
        parentIds.put(2058, 10);
        parentIds.put(2060, 12);
        parentIds.put(2064, 16);
        parentIds.put(2067, 19);
        parentIds.put(2068, 20);
        parentIds.put(2070, 22);
        // 2074 and 3098 map to 31770. specificIds maps 31770 back to 2074.
        parentIds.put(2074, 31770);
        parentIds.put(2077, 29);
        parentIds.put(2092, 44);
        parentIds.put(2110, 62);
        parentIds.put(2115, 67);
        parentIds.put(3073, 1);
        parentIds.put(3076, 31748);
        parentIds.put(3079, 7);
        parentIds.put(3081, 9);
        parentIds.put(3082, 10);
        parentIds.put(3084, 12);
        parentIds.put(3098, 31770);
        parentIds.put(4097, 1);
        parentIds.put(4100, 4);
        parentIds.put(4103, 7);
        parentIds.put(4105, 9);
        parentIds.put(4106, 10);
        parentIds.put(4108, 12);
        parentIds.put(5121, 1);
        parentIds.put(5124, 31748);
        parentIds.put(5127, 7);
        parentIds.put(5129, 9);
        parentIds.put(5130, 10);
        parentIds.put(5132, 12);
        parentIds.put(6145, 1);
        parentIds.put(6153, 9);
        parentIds.put(6154, 10);
        parentIds.put(6156, 12);
        parentIds.put(7169, 1);
        parentIds.put(7177, 9);
        parentIds.put(7178, 10);
        parentIds.put(8193, 1);
        parentIds.put(8201, 9);
        parentIds.put(8202, 10);
        parentIds.put(9217, 1);
        parentIds.put(9225, 9);
        parentIds.put(9226, 10);
        parentIds.put(10241, 1);
        parentIds.put(10249, 9);
        parentIds.put(10250, 10);
        parentIds.put(11265, 1);
        parentIds.put(11273, 9);
        parentIds.put(11274, 10);
        parentIds.put(12289, 1);
        parentIds.put(12297, 9);
        parentIds.put(12298, 10);
        parentIds.put(13313, 1);
        parentIds.put(13321, 9);
        parentIds.put(13322, 10);
        parentIds.put(14337, 1);
        parentIds.put(14346, 10);
        parentIds.put(15361, 1);
        parentIds.put(15370, 10);
        parentIds.put(16385, 1);
        parentIds.put(16394, 10);
        parentIds.put(17418, 10);
        parentIds.put(18442, 10);
        parentIds.put(19466, 10);
        parentIds.put(20490, 10);
        // A second self-mapped id besides 127 and 4, so a parent walk from 1028 ends at 31748.
        parentIds.put(31748, 31748);
        // 31770 leads on to 127, so 2074 to 31770 to 127 is a two-step walk.
        parentIds.put(31770, 127);

        // Extra ids that mostly map straight to 127. Many of them have no entry in handlers or
        // handlerChains and get the generic fallbacks there, for example 1118.
        parentIds.put(1118, 127);


        parentIds.put(2143, 127);


        parentIds.put(2141, 127);


        parentIds.put(6203, 127);


        parentIds.put(2128, 127);


        parentIds.put(1169, 127);


        // One of the few extra ids with a parent other than 127. 17417 maps to 9, as do 16393 and
        // 18441 below.
        parentIds.put(17417, 9);


        parentIds.put(1164, 127);


        parentIds.put(2117, 127);


        parentIds.put(1160, 127);


        parentIds.put(1159, 127);


        parentIds.put(1158, 127);


        parentIds.put(1157, 127);


        parentIds.put(1156, 127);


        parentIds.put(1155, 127);


        parentIds.put(1154, 127);


        parentIds.put(1153, 127);


        parentIds.put(2108, 127);


        parentIds.put(2107, 127);


        parentIds.put(1150, 127);


        parentIds.put(9275, 127);


        parentIds.put(1148, 127);


        parentIds.put(1146, 127);


        parentIds.put(1144, 127);


        parentIds.put(2094, 127);


        parentIds.put(1136, 127);


        parentIds.put(1135, 127);


        parentIds.put(1134, 127);


        parentIds.put(1133, 127);


        parentIds.put(1132, 127);


        parentIds.put(1131, 127);


        parentIds.put(1130, 127);


        parentIds.put(1128, 127);


        parentIds.put(1124, 127);


        parentIds.put(1123, 127);


        parentIds.put(1122, 127);


        parentIds.put(1121, 127);


        parentIds.put(1083, 127);


        parentIds.put(1117, 127);


        parentIds.put(9242, 127);


        parentIds.put(1115, 127);


        parentIds.put(10266, 127);


        parentIds.put(1108, 127);


        parentIds.put(1107, 127);


        parentIds.put(1106, 127);


        parentIds.put(1105, 127);


        parentIds.put(8251, 127);


        parentIds.put(1101, 127);


        parentIds.put(1100, 127);


        parentIds.put(16393, 9);


        parentIds.put(1096, 127);


        parentIds.put(1093, 127);


        parentIds.put(1090, 127);


        parentIds.put(5146, 127);


        parentIds.put(1082, 127);


        parentIds.put(12314, 127);


        parentIds.put(3131, 127);


        parentIds.put(1077, 127);


        parentIds.put(1076, 127);


        parentIds.put(1074, 127);


        parentIds.put(1070, 127);


        parentIds.put(8218, 127);


        parentIds.put(1064, 127);


        parentIds.put(6170, 127);


        parentIds.put(4155, 127);


        parentIds.put(1047, 127);


        parentIds.put(5179, 127);


        parentIds.put(2155, 127);


        parentIds.put(3179, 127);


        // 4122 maps to 26, which is 4122 modulo 1024, unlike its neighbours in this batch.
        parentIds.put(4122, 26);


        parentIds.put(11290, 127);


        parentIds.put(7227, 127);


        parentIds.put(18441, 9);


        parentIds.put(1152, 127);


        parentIds.put(7194, 127);


        // Last parent entry: 21514 maps to 10, which is 21514 modulo 1024.
        parentIds.put(21514, 10);


        // Neutral-to-specific table read by getMappedId. Most entries add 1024, for example 1
        // gives 1025 and 9 gives 1033. The exceptions are 4, 10, 31748 and 31770, set below.
        specificIds.put(1, 1025);
        specificIds.put(2, 1026);
        specificIds.put(3, 1027);
        // 4 maps to 2052, not 1028. parentIds maps 2052 back to 4.
        specificIds.put(4, 2052);
        specificIds.put(5, 1029);
        specificIds.put(6, 1030);
        specificIds.put(7, 1031);
        specificIds.put(8, 1032);
        specificIds.put(9, 1033);
        // 10 maps to 3082, not 1034, which appears in no table here. parentIds maps 3082 back to
        // 10.
        specificIds.put(10, 3082);
        specificIds.put(11, 1035);
        specificIds.put(12, 1036);
        specificIds.put(13, 1037);
        specificIds.put(14, 1038);
        specificIds.put(15, 1039);
        specificIds.put(16, 1040);
        specificIds.put(17, 1041);
        specificIds.put(18, 1042);
        specificIds.put(19, 1043);
        specificIds.put(20, 1044);
        specificIds.put(21, 1045);
        specificIds.put(22, 1046);
        specificIds.put(24, 1048);
        specificIds.put(25, 1049);
        specificIds.put(26, 1050);
        specificIds.put(27, 1051);
        specificIds.put(28, 1052);
        specificIds.put(29, 1053);
        specificIds.put(30, 1054);
        specificIds.put(31, 1055);
        specificIds.put(32, 1056);
        specificIds.put(33, 1057);
        specificIds.put(34, 1058);
        specificIds.put(35, 1059);
        specificIds.put(36, 1060);
        specificIds.put(37, 1061);
        specificIds.put(38, 1062);
        specificIds.put(39, 1063);
        specificIds.put(41, 1065);
        specificIds.put(42, 1066);
        specificIds.put(43, 1067);
        specificIds.put(44, 1068);
        specificIds.put(45, 1069);
        specificIds.put(47, 1071);
        specificIds.put(54, 1078);
        specificIds.put(55, 1079);
        specificIds.put(56, 1080);
        specificIds.put(57, 1081);
        specificIds.put(62, 1086);
        specificIds.put(63, 1087);
        specificIds.put(64, 1088);
        specificIds.put(65, 1089);
        specificIds.put(67, 1091);
        specificIds.put(68, 1092);
        specificIds.put(70, 1094);
        specificIds.put(71, 1095);
        specificIds.put(73, 1097);
        specificIds.put(74, 1098);
        specificIds.put(75, 1099);
        specificIds.put(78, 1102);
        specificIds.put(79, 1103);
        specificIds.put(80, 1104);
        specificIds.put(86, 1110);
        specificIds.put(87, 1111);
        specificIds.put(90, 1114);
        // Largest of the plain +1024 entries: 101 + 1024 = 1125, and parentIds maps 1125 back to
        // 101.
        specificIds.put(101, 1125);
        // 31748 maps to 3076, and parentIds maps 3076 back to 31748, so the pair round-trips.
        specificIds.put(31748, 3076);
        // 31770 maps to 2074. Ids not listed here, such as 127, make getMappedId throw on
        // unboxing.
        specificIds.put(31770, 2074);
    }
}
