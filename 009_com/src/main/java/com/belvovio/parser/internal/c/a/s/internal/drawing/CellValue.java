/*
 * Reads a spreadsheet cell-value element: each recognized text: or office: attribute is parsed
 * into a typed field, and then skipElement moves past the element's content without keeping any of
 * it. initialize sets sentinel defaults first, so a field whose attribute is absent keeps a
 * recognizable unset value. Those values are valueType 0, doubleValue NaN, the shared default date
 * and duration, and booleanValue -1. The class has no writeTo and only carries parsed data.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.interop.shared.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.core.interop.shared.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.core.interop.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.interop.shared.ms.System.DateTime;
import com.belvovio.parser.internal.core.interop.shared.ms.System.TimeSpan;

/// <summary>Represents CellValue element</summary>
public class CellValue extends XmlParserBase {
    private String name;
    private String formula;
    /**
     * Holds the position that ValueTypes.indexOf returns for the office:value-type text, not the
     * text itself.
     */
    private int valueType;
    private double doubleValue;
    private String currency;
    /**
     * dateValue and durationValue are created once per cell and afterwards filled through copyTo;
     * the field references are never reassigned.
     */
    private DateTime dateValue = new DateTime();
    private TimeSpan durationValue = new TimeSpan();
    /**
     * Three-state flag: -1 until office:boolean-value is seen, otherwise whatever parseBoolean
     * returns for the attribute text.
     */
    private byte booleanValue;
    private String stringValue;
    /**
     * Static defaults that initialize copies into every new cell's date and duration fields.
     */
    public static final DateTime DEFAULT_DATE = DateTime.DEFAULT_VALUE.copy();
    public static final TimeSpan DEFAULT_DURATION = TimeSpan.DEFAULT_VALUE.copy();
    private static final AttributeNames attributeNames = new AttributeNames(
            "text:name", "text:formula", "office:value-type", "office:value",
            "office:currency", "office:date-value", "office:time-value",
            "office:boolean-value", "office:string-value");

    public CellValue(XmlReader xmlReader) {
        initialize();
        skipAttributes(xmlReader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                switch (attributeNames.indexOf(localName)) {
                    case 0:
                        name = value;
                        return true;
                    case 1:
                        formula = value;
                        return true;
                    case 2:
                        valueType = ValueTypes.indexOf(value);
                        return true;
                    case 3:
                        doubleValue = parseDouble(value);
                        return true;
                    case 4:
                        currency = value;
                        return true;
                    case 5:
                        // The date text is parsed with the culture from CultureProvider and style
                        // flags 16, and the result is copied into the existing dateValue object.
                        DateTime.parse(value, CultureProvider.getCulture(), 16).copyTo(dateValue);
                        return true;
                    case 6:
                        parseDuration(value).copyTo(durationValue);
                        return true;
                    case 7:
                        booleanValue = parseBoolean(value);
                        return true;
                    case 8:
                        stringValue = value;
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Child content is never read; this only moves the reader past the element.
        skipElement(xmlReader);
    }

    public CellValue() {
        initialize();
    }

    private void initialize() {
        valueType = 0;
        // NaN marks an absent office:value, because 0 is a legitimate cell value.
        doubleValue = Double.NaN;
        DEFAULT_DATE.copyTo(dateValue);
        DEFAULT_DURATION.copyTo(durationValue);
        booleanValue = -1;
    }
}
