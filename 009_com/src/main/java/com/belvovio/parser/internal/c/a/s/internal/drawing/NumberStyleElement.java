/*
 * Parses a number style that carries time fields: style and language attributes, an optional
 * text-properties child, hours, am-pm, minutes, seconds and text fields, and map children. The
 * constructor handles the attributes first, then the children. Each field child is wrapped in a
 * NamedChoice tagged with its element name and added to one shared list, while map children go to
 * a separate list. Values that need conversion become booleans, bytes or enum codes.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.office.spreadsheet.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.office.spreadsheet.internal.util.AttributeNames;

public class NumberStyleElement extends XmlParserBase {
    private boolean truncateOnOverflow;
    private String styleName;
    private String language;
    private String country;
    private String title;
    /**
     * Holds the result of XmlParserBase.parseBoolean for style:volatile; the -1 set by initFields
     * remains when the attribute is absent.
     */
    private byte volatileFlag;
    private String transliterationFormat;
    private String transliterationLanguage;
    private String transliterationCountry;
    /**
     * A LengthEnum code; it is DEFAULT_TRANSLITERATION_STYLE, the code for "short", when the
     * attribute is absent.
     */
    private int transliterationStyle;
    /**
     * A FitEnum code; it is DEFAULT_FORMAT_SOURCE, the code for "fixed", when the attribute is
     * absent.
     */
    private int formatSource;
    private CalendarField textProperties;
    private GenericList<NamedChoice> fields;
    private GenericList<TextMapping> textMappings;

    public static final int DEFAULT_TRANSLITERATION_STYLE = LengthEnum.parse("short");
    public static final int DEFAULT_FORMAT_SOURCE = FitEnum.parse("fixed");

    /**
     * Indices 0 to 10 are attribute names and indices 11 to 17 are child names. The attribute
     * switch handles only the first range and the child switch only the second, so inserting a
     * name shifts every later case number.
     */
    private final static AttributeNames attributeNames = new AttributeNames(
            "number:truncate-on-overflow",
            "style:name",
            "number:language",
            "number:country",
            "number:title",
            "style:volatile",
            "number:transliteration-format",
            "number:transliteration-language",
            "number:transliteration-country",
            "number:transliteration-style",
            "number:format-source",
            "text-properties",
            "hours",
            "am-pm",
            "minutes",
            "seconds",
            "text",
            "map"
    );

    public NumberStyleElement(final XmlReader reader) {
        initFields();

        skipAttributes(reader, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                switch (attributeNames.indexOf(localName)) {
                    case 0:
                        // XmlConvert.toBoolean converts the text; without the attribute,
                        // truncateOnOverflow keeps the true value set by initFields.
                        truncateOnOverflow = XmlConvert.toBoolean(value);
                        return true;
                    case 1:
                        styleName = value;
                        return true;
                    case 2:
                        language = value;
                        return true;
                    case 3:
                        country = value;
                        return true;
                    case 4:
                        title = value;
                        return true;
                    case 5:
                        volatileFlag = XmlParserBase.parseBoolean(value);
                        return true;
                    case 6:
                        transliterationFormat = value;
                        return true;
                    case 7:
                        transliterationLanguage = value;
                        return true;
                    case 8:
                        transliterationCountry = value;
                        return true;
                    case 9:
                        transliterationStyle = LengthEnum.parse(value);
                        return true;
                    case 10:
                        formatSource = FitEnum.parse(value);
                        return true;
                    default:
                        return false;
                }
            }
        });

        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 11:
                        textProperties = new CalendarField(reader);
                        break;
                    case 12:
                        HoursField hoursField = new HoursField(reader);
                        // The tag stored with each field is its element name, so a consumer can
                        // tell which kind of object the NamedChoice holds.
                        fields.addItem(new NamedChoice("hours", hoursField));
                        break;
                    case 13:
                        AmPmField amPmField = new AmPmField(reader);
                        fields.addItem(new NamedChoice("am-pm", amPmField));
                        break;
                    case 14:
                        MinutesField minutesField = new MinutesField(reader);
                        fields.addItem(new NamedChoice("minutes", minutesField));
                        break;
                    case 15:
                        NumberFormat numberFormat = new NumberFormat(reader);
                        // A seconds child is parsed with NumberFormat and tagged "seconds".
                        fields.addItem(new NamedChoice("seconds", numberFormat));
                        break;
                    case 16:
                        // Advances to the next node and stores its value as a plain String, so a
                        // text field holds a String rather than a parsed object.
                        reader.read();
                        String textField = reader.getValue();
                        fields.addItem(new NamedChoice("text", textField));
                        break;
                    case 17:
                        // Map children go to textMappings, not to fields; this case returns true
                        // directly, which has the same effect as the break in the other cases.
                        TextMapping map = new TextMapping(reader);
                        textMappings.addItem(map);
                        return true;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    public NumberStyleElement() {
        initFields();
    }

    /**
     * Sets the values used when attributes are missing: truncateOnOverflow true,
     * transliterationFormat "1", the two enum defaults above and -1 for volatileFlag. Both lists
     * start empty so the handlers can add to them.
     */
    private void initFields() {
        truncateOnOverflow = true;
        volatileFlag = -1;
        transliterationFormat = "1";
        transliterationStyle = DEFAULT_TRANSLITERATION_STYLE;
        formatSource = DEFAULT_FORMAT_SOURCE;
        fields = new GenericList<NamedChoice>();
        textMappings = new GenericList<TextMapping>();
    }

}
