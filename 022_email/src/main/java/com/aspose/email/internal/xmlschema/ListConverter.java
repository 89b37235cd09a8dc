/*
 * Converts XML schema list values, whose items are handled by a separate item converter.
 * convertValue only checks for nulls and hands everything to convertToTarget. That method boxes
 * Java arrays, splits a source string on whitespace, and then does one of three things. It joins
 * the items into a single space-separated string, or builds an array by converting each item to
 * the destination's element type, or builds a list of items converted to their default types.
 * Item-level rules live entirely in the item converter; this class handles splitting, joining and
 * the shape of the collection. Unsupported pairings raise InvalidCastException, with a message
 * naming the list's item type.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.clr.ClrType;
import com.aspose.email.internal.clr.DecimalValue;
import com.aspose.email.internal.clr.ObjectUtils;
import com.aspose.email.internal.clr.TextValue;
import com.aspose.email.internal.holders.ElementHolder;
import com.aspose.email.internal.holders.ObjectHolder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.xml.StringFormatter;
import com.aspose.email.internal.xml.XmlConvert;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.internal.xml.XmlNodeName;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidCastException;

/**
 * Converts whitespace-separated XML schema list values using the converter of the item type.
 */
public class ListConverter extends XsdConverter {

    /**
     * This is the item converter used for every element. The two constructors that take a base
     * converter set it, while the schema-type constructor leaves it unset.
     */
    protected XsdValueConverter converter;

    protected ListConverter(XsdConverter baseConverter){
        // The same converter sets up the base class state and also becomes the item converter.
        super(baseConverter);
        this.converter = baseConverter;
    }

    protected ListConverter(XsdConverter baseConverter, ClrType destinationType){
        // Same as the constructor above, with a destination type also handed to the base class.
        super(baseConverter, destinationType);
        this.converter = baseConverter;
    }

    protected ListConverter(XsdTypeDefinition xsdType){
        super(xsdType);
    }


    /**
     * The shared converter instances are matched by reference and mapped to shared replacements
     * instead of being wrapped. Any other converter is wrapped in a new ListConverter and must be
     * an XsdConverter, or the cast fails.
     */
    public static XsdValueConverter forConverter(XsdValueConverter converter) {
        if (converter == XsdNoConverter.NO_CONVERTER)
            return XsdNoConverter.NO_CONVERTER_LIST;
        if (converter == XsdSimpleConverter.SIMPLE_CONVERTER)
            return XsdDefaultConverter.DEFAULT_CONVERTER;
        if (converter == XsdSimpleConverter.SIMPLE_CONVERTER_LIST)
            return XsdDefaultConverter.DEFAULT_CONVERTER_LIST;
        return new ListConverter((XsdConverter)converter);
    }


    @Override
    public Object convertValue(Object value, ClrType destinationType, XmlNamespaceResolver resolver){
        if (value == null)
            throw new ArgumentNullException("value");
        if (destinationType == null)
            throw new ArgumentNullException("destinationType");
        // There are no per-type shortcuts here, as the scalar converters have. All conversions go
        // through convertToTarget.
        return convertToTarget(value, destinationType, resolver);
    }

    @Override
    protected Object convertToTarget(Object value, ClrType destinationType, XmlNamespaceResolver resolver) {
        // Java array class names start with '[', for example "[I" for int[]. Boxing such an array
        // lets the IEnumerable check and the item loops treat it like a collection.
        if (value.getClass().getName().startsWith("["))
            value = Array.boxing(value); //to IEnumerable

        // The type is taken after boxing, so it describes the boxed value rather than the raw
        // array.
        ClrType sourceType = ObjectUtils.typeOf(value);

        if (destinationType == DEFAULT_TYPE)
            destinationType = getDefaultClrType();

        // Rejects sources that are not enumerable, and destinations that are neither a collection
        // nor one of ENUM, CHAR_ARRAY, CHAR or STRING.
        if (!TypeCaster.isInstanceOf(value, IEnumerable.class) || !isCollectionType(destinationType))
            throw createCastException(sourceType, destinationType);

        // For a string destination, a string source is returned unchanged and any other enumerable
        // is joined.
        if (destinationType == STRING) {
            if (sourceType == STRING)
                return value;
            return joinToString((IEnumerable)value, resolver);
        }

        // A string source is split on whitespace, so "a  b" becomes the two items "a" and "b"
        // before conversion. sourceType still records STRING afterwards.
        if (sourceType == STRING)
            value = splitToList((String)value);

        if (destinationType.isCollection()) {
            ClrType elementType = destinationType.getElementType();
            // When the element type is DEFAULT_TYPE, the result is an Object array whose items are
            // converted to the CLR type derived from Object.class.
            if (elementType == DEFAULT_TYPE)
                return toArray(Object.class, value, resolver);
            // This check comes after the DEFAULT_TYPE case, so the input is returned unchanged
            // only for a concrete element type equal to the source's type.
            if (sourceType == destinationType)
                return value;
            // Each element type picks the Java class of the result array. SBYTE and BYTE both give
            // Byte, UINT gives Integer, and ULONG and ULONG_ALIAS give Long.
            if (elementType == BOOLEAN)
                return toArray(Boolean.class, value, resolver);
            if (elementType == BYTE)
                return toArray(Byte.class, value, resolver);
            if (elementType == BYTE_ARRAY)
                return toArray(byte[].class, value, resolver);
            if (elementType == DATE_TIME)
                return toArray(DateTime.class, value, resolver);
            if (elementType == DATE_TIME_OFFSET)
                return toArray(DateTimeOffset.class, value, resolver);
            if (elementType == DECIMAL_VALUE)
                return toArray(DecimalValue.class, value, resolver);
            if (elementType == DOUBLE)
                return toArray(Double.class, value, resolver);
            if (elementType == SHORT)
                return toArray(Short.class, value, resolver);
            if (elementType == INT)
                return toArray(Integer.class, value, resolver);
            if (elementType == LONG)
                return toArray(Long.class, value, resolver);
            if (elementType == SBYTE)
                return toArray(Byte.class, value, resolver);
            if (elementType == FLOAT)
                return toArray(Float.class, value, resolver);
            if (elementType == STRING)
                return toArray(String.class, value, resolver);
            if (elementType == TIME_SPAN)
                return toArray(TimeSpan.class, value, resolver);
            if (elementType == UINT)
                return toArray(Integer.class, value, resolver);
            if (elementType == ULONG)
                return toArray(Long.class, value, resolver);
            if (elementType == ULONG_ALIAS)
                return toArray(Long.class, value, resolver);
            if (elementType == TEXT_VALUE)
                return toArray(TextValue.class, value, resolver);
            if (elementType == QNAME)
                return toArray(XsdQName.class, value, resolver);
            if (elementType == XML_NODE_NAME)
                return toArray(XmlNodeName.class, value, resolver);
            if (elementType == QNAME_OBJECT)
                return toArray(ObjectHolder.class, value, resolver);
            if (elementType == ELEMENT_HOLDER)
                return toArray(ElementHolder.class, value, resolver);
            // An element type with no case above is rejected.
            throw createCastException(sourceType, destinationType);
        }
        else {
            // A source that already has the schema type's default CLR type is returned as it is.
            // UNKNOWN is excluded, so a source of unidentified type is still converted item by
            // item.
            if (sourceType == getDefaultClrType() && sourceType != UNKNOWN)
                return value;
            return toList(value, resolver);
        }
    }

    /**
     * Besides real collections, ENUM, CHAR_ARRAY, CHAR and STRING are accepted as list
     * destinations. STRING is then handled by the join branch.
     */
    private boolean isCollectionType(ClrType destinationType) {
        if (destinationType == ENUM || destinationType == CHAR_ARRAY || destinationType == CHAR || destinationType == STRING)
            return true;
        return destinationType.isCollection();
    }

    private <T> T [] toArray(Class<T> elementType, Object value, XmlNamespaceResolver resolver) {
        // An IList source takes an indexed path that sizes the array up front. Other enumerables
        // are first collected into a growable List.
        @SuppressWarnings("unchecked")
        IList list = (IList)TypeCaster.asType(value, IList.class);
        if (list != null) {
            T[] items = TypeCaster.newArray(elementType, list.size());
            for (int i = 0; i < list.size(); i++) {
                // Each item is converted to the CLR type matching the Java element class. The
                // unchecked cast assumes the item converter returns that class.
                items[i] = (T) converter.convertValue(list.get_Item(i), TypeCaster.toClrType(elementType), resolver);
            }
            return items;
        }
        IEnumerable enumerable = (IEnumerable) TypeCaster.asType(value, IEnumerable.class);
        List<T> result = new List<T>();
        for (Object item : enumerable) {
            result.addItem((T) converter.convertValue(item, TypeCaster.toClrType(elementType), resolver));
        }
        return (T[]) result.toArray();
    }

    /**
     * Every item is converted with DEFAULT_TYPE. An IList source yields a boxed Object array, and
     * any other enumerable yields an ArrayList, so the caller gets an IList either way.
     */
    private IList toList(Object value, XmlNamespaceResolver resolver) {
        // items are converted to their default CLR types
        @SuppressWarnings("unchecked")
        IList list = (IList)TypeCaster.asType(value, IList.class);
        if (list != null) {
            Object[] items = new Object[list.size()];
            for (int i = 0; i < list.size(); i++) {
                items[i] = converter.convertValue(list.get_Item(i), DEFAULT_TYPE, resolver);
            }
            return (IList)Array.boxing(items);
        }
        IEnumerable enumerable = (IEnumerable)TypeCaster.asType(value, IEnumerable.class);

        IList result = new ArrayList();
        for (Object item : enumerable) {
            result.addItem(converter.convertValue(item, DEFAULT_TYPE, resolver));
        }
        return result;
    }

    private List<String> splitToList(String value) {
        return new List<String>(Array.toGenericList(XmlConvert.splitWhitespace(value)));
    }

    /**
     * Null items are skipped, and a space is added only when the text so far is non-empty. So [a,
     * null, b] becomes "a b", and an item that formats as empty text at the start leaves no
     * leading space.
     */
    private String joinToString(IEnumerable enumerable, XmlNamespaceResolver resolver) {
        TextBuilder textBuilder = new TextBuilder();
        for ( Object item : enumerable ) {
            if (item != null) {
                if (textBuilder.length() != 0)
                    textBuilder.append(' ');
                textBuilder.append(converter.toStringValue(item, resolver));
            }
        }
        return textBuilder.toString();
    }

    /**
     * When the source and destination types are equal, the message names only one of them;
     * otherwise it names both. In both forms, getTypeName() fills the "List of" slot.
     */
    private RuntimeException createCastException(ClrType sourceType, ClrType destinationType) {
        if (sourceType == destinationType)
            return new InvalidCastException(StringFormatter.formatArgs("Xml type 'List of {0}' does not support Clr type '{1}'." , getTypeName(), sourceType.getFullName()));
        return new InvalidCastException(StringFormatter.formatArgs("Xml type 'List of {0}' does not support a conversion from Clr type '{1}' to Clr type '{2}'." ,
                getTypeName(), sourceType.getFullName(), destinationType.getFullName()));
    }


}
