/*
 * Converts values of an XML schema date or time type among DateTime, DateTimeOffset, strings and
 * XsdQName wrappers. Text parsing and formatting are chosen by a switch on the schema type's type
 * code. Seven codes each have their own inherited helper, and every other code uses a default
 * helper. The string and object conversion methods first resolve DEFAULT_TYPE to the schema type's
 * default CLR type. They then dispatch on the destination, and where needed on the source. Any
 * pairing they do not cover goes to the inherited convertToTarget. Most hand-offs pass a Clone of
 * the DateTime or DateTimeOffset rather than the caller's instance.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.clr.ClrType;
import com.aspose.email.internal.clr.ObjectUtils;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Converts XML schema date and time values to and from CLR types.
 */
public class DateTimeConverter extends XsdConverter {

    protected DateTimeConverter(XsdTypeDefinition xsdType){
        super(xsdType);
    }

    /**
     * Each call returns a new converter bound to the given schema type.
     */
    public static XsdValueConverter create(XsdTypeDefinition xsdType) { return new DateTimeConverter(xsdType);}


    // DateTime

    @Override
    public DateTime toDateTimeFromOffset(DateTimeOffset offset){
        // The inherited offset-to-DateTime conversion receives a clone of the argument, so a null
        // offset fails at the Clone call.
        return convertOffsetToDateTime(offset.Clone());
    }

    @Override
    public DateTime parseDateTime(String s){
        // A null string is rejected before the type-code switch, with the parameter reported as
        // "value".
        if (s == null)
            throw new ArgumentNullException("value");
        // the parse format depends on the type code
        switch (getTypeCode()) {
            // Every case returns, so the order of the cases does not matter. A type code outside
            // these seven falls out of the switch to the default parser.
            case 21: return parseDateTimeFormat21(s);
            case 24: return parseDateTimeFormat24(s);
            case 22: return parseDateTimeFormat22(s);
            case 20: return parseDateTimeFormat20(s);
            case 19: return parseDateTimeFormat19(s);
            case 23: return parseDateTimeFormat23(s);
            case 25: return parseDateTimeFormat25(s);
        }
        return parseDateTimeFormatDefault(s);
    }

    @Override
    public DateTime objectToDateTime(Object value){
        if (value == null) throw new ArgumentNullException("value");
        ClrType valueType = ObjectUtils.typeOf(value);
        if (valueType == DATE_TIME) return TypeCaster.cast(value, DateTime.class);
        // An offset source goes through toDateTimeFromOffset, so it follows the same conversion
        // that direct offset callers get.
        if (valueType == DATE_TIME_OFFSET) return toDateTimeFromOffset(TypeCaster.cast(value, DateTimeOffset.class).Clone());
        if (valueType == STRING) return parseDateTime((String) value);
        // For a wrapper, the wrapper itself produces the DateTime.
        if (valueType == QNAME) return ((XsdQName)value).asDateTime();
        return TypeCaster.cast(convertToTarget(value, DATE_TIME, null), DateTime.class);
    }

    // DateTimeOffset

    @Override
    public DateTimeOffset toDateTimeOffset(DateTime time){
        // The offset is built from a clone of the time. How the offset part is set is left to the
        // DateTimeOffset constructor.
        return new DateTimeOffset(time.Clone());
    }

    @Override
    public DateTimeOffset parseDateTimeOffset(String s){
        if (s == null) throw new ArgumentNullException("value");
        // This uses the same seven-code dispatch as parseDateTime, so a new type code needs a case
        // in both parsers and in both formatters.
        switch (getTypeCode()) {
            case 21: return parseDateTimeOffsetFormat21(s);
            case 24: return parseDateTimeOffsetFormat24(s);
            case 22: return parseDateTimeOffsetFormat22(s);
            case 20: return parseDateTimeOffsetFormat20(s);
            case 19: return parseDateTimeOffsetFormat19(s);
            case 23: return parseDateTimeOffsetFormat23(s);
            case 25: return parseDateTimeOffsetFormat25(s);
        }
        return parseDateTimeOffsetFormatDefault(s);
    }

    @Override
    public DateTimeOffset objectToDateTimeOffset(Object value){
        if (value == null) throw new ArgumentNullException("value");
        ClrType valueType = ObjectUtils.typeOf(value);
        if (valueType == DATE_TIME) return toDateTimeOffset(TypeCaster.cast(value, DateTime.class).Clone());
        if (valueType == DATE_TIME_OFFSET) return TypeCaster.cast(value, DateTimeOffset.class);
        if (valueType == STRING) return parseDateTimeOffset((String)value);
        // A wrapper is read as a DateTime and then turned into an offset with to_DateTimeOffset.
        // It is never parsed as offset text.
        if (valueType == QNAME) return DateTimeOffset.to_DateTimeOffset(((XsdQName)value).asDateTime());
        return TypeCaster.cast(convertToTarget(value, DATE_TIME_OFFSET, null), DateTimeOffset.class);
    }

    // Format

    @Override
    public String formatDateTime(DateTime time){
        // Mirrors the type-code dispatch of parseDateTime, using the format helper for each code
        // and the default helper for any other code.
        switch (getTypeCode()) {
            case 21: return formatDateTimeFormat21(time.Clone());
            case 24: return formatDateTimeFormat24(time.Clone());
            case 22: return formatDateTimeFormat22(time.Clone());
            case 20: return formatDateTimeFormat20(time.Clone());
            case 19: return formatDateTimeFormat19(time.Clone());
            case 23: return formatDateTimeFormat23(time.Clone());
            case 25: return formatDateTimeFormat25(time.Clone());
        }
        return formatDateTimeFormatDefault(time.Clone());
    }

    @Override
    public String formatDateTimeOffset(DateTimeOffset offset){
        // Same dispatch as formatDateTime, but with the offset-aware helpers for each code.
        switch (getTypeCode()) {
            case 21: return formatDateTimeOffsetFormat21(offset.Clone());
            case 24: return formatDateTimeOffsetFormat24(offset.Clone());
            case 22: return formatDateTimeOffsetFormat22(offset.Clone());
            case 20: return formatDateTimeOffsetFormat20(offset.Clone());
            case 19: return formatDateTimeOffsetFormat19(offset.Clone());
            case 23: return formatDateTimeOffsetFormat23(offset.Clone());
            case 25: return formatDateTimeOffsetFormat25(offset.Clone());
        }
        return formatDateTimeOffsetFormatDefault(offset.Clone());
    }

    @Override
    public String toStringValue(Object value, XmlNamespaceResolver resolver) {
        if (value == null ) throw new ArgumentNullException("value");
        ClrType valueType = ObjectUtils.typeOf(value);
        // Both time types are formatted through the type-code dispatch. String sources come back
        // unchanged and are not checked against the format.
        if (valueType == DATE_TIME) return formatDateTime(TypeCaster.cast(value, DateTime.class).Clone());
        if (valueType == DATE_TIME_OFFSET) return formatDateTimeOffset(TypeCaster.cast(value, DateTimeOffset.class).Clone());
        if (valueType == STRING) return (String)value;
        if (valueType == QNAME) return ((XsdQName)value).asString();
        // Other source types are converted by the base class, and the result is cast to String.
        return (String)convertToTarget(value, STRING, resolver);
    }

    // Clr

    @Override
    public Object convertDateTimeTo(DateTime time, ClrType destinationType) {
        if (destinationType == null)
            throw new ArgumentNullException("destinationType");
        // DEFAULT_TYPE is resolved first, so the DATE_TIME and DATE_TIME_OFFSET checks below also
        // match when the schema type's default is one of them.
        if (destinationType == DEFAULT_TYPE)
            destinationType = getDefaultClrType();
        // This branch returns the argument itself, while the other branches pass a clone onward.
        if (destinationType == DATE_TIME)
            return time;
        if (destinationType == DATE_TIME_OFFSET)
            return toDateTimeOffset(time.Clone());
        if (destinationType == STRING)
            return formatDateTime(time.Clone());
        if (destinationType == QNAME)
            return new XsdQName(getXsdType(), time.Clone());
        if (destinationType == QNAME_OBJECT)
            return new XsdQName(getXsdType(), time.Clone());
        return convertToTarget(time.Clone(), destinationType, null);
    }

    @Override
    public Object convertStringTo(String s, ClrType destinationType, XmlNamespaceResolver resolver){
        if (s == null)
            throw new ArgumentNullException("value");
        if (destinationType == null)
            throw new ArgumentNullException("destinationType");
        if (destinationType == DEFAULT_TYPE)
            destinationType = getDefaultClrType();
        // Only the two time destinations parse the text. The wrapper branches below store the raw
        // string without checking it.
        if (destinationType == DATE_TIME)
            return parseDateTime(s);
        if (destinationType == DATE_TIME_OFFSET)
            return parseDateTimeOffset(s);
        if (destinationType == STRING)
            return s;
        if (destinationType == QNAME)
            return new XsdQName(getXsdType(), s);
        if (destinationType == QNAME_OBJECT)
            return new XsdQName(getXsdType(), s);
        return convertToTarget(s, destinationType, resolver);
    }

    @Override
    public Object convertValue(Object value, ClrType destinationType, XmlNamespaceResolver resolver) {
        if (value == null)
            throw new ArgumentNullException("value");
        if (destinationType == null)
            throw new ArgumentNullException("destinationType");
        // The source type is captured before DEFAULT_TYPE is resolved, because the wrapper
        // branches choose their constructor by source.
        ClrType sourceType = ObjectUtils.typeOf(value);
        if (destinationType == DEFAULT_TYPE)
            destinationType = getDefaultClrType();
        // Time and string destinations reuse the single-target methods, which accept every
        // supported source and fall back to convertToTarget.
        if (destinationType == DATE_TIME)
            return objectToDateTime(value);
        if (destinationType == DATE_TIME_OFFSET)
            return objectToDateTimeOffset(value);
        if (destinationType == STRING)
            return toStringValue(value, resolver);
        // The QNAME and QNAME_OBJECT blocks do the same thing. A source type not listed in a block
        // falls out of it and reaches convertToTarget at the end.
        if (destinationType == QNAME) {
            if (sourceType == DATE_TIME)
                return new XsdQName(getXsdType(), TypeCaster.cast(value, DateTime.class).Clone());
            if (sourceType == DATE_TIME_OFFSET)
                return new XsdQName(getXsdType(), ((DateTimeOffset)value).Clone());
            if (sourceType == STRING)
                return new XsdQName(getXsdType(), (String)value);
            if (sourceType == QNAME)
                return (XsdQName)value;
        }
        if (destinationType == QNAME_OBJECT) {
            if (sourceType == DATE_TIME)
                return new XsdQName(getXsdType(), TypeCaster.cast(value, DateTime.class).Clone());
            if (sourceType == DATE_TIME_OFFSET)
                return new XsdQName(getXsdType(), ((DateTimeOffset)value).Clone());
            if (sourceType == STRING)
                return new XsdQName(getXsdType(), (String)value);
            if (sourceType == QNAME)
                return (XsdQName)value;
        }
        return convertToTarget(value, destinationType, resolver);
    }

}
