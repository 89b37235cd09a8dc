/*
 * Converts values of an XML schema boolean type among Java booleans, strings and XsdQName
 * wrappers, and sends every other pairing to the inherited convertToTarget. Each public method
 * checks its arguments for null first. It then compares the runtime CLR type of the input, or the
 * requested destination, against the base class's type constants in a fixed order, and the first
 * match wins. Strings are read and written with XmlConvert's XML boolean rules. New wrappers carry
 * the schema type this converter was created with.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.clr.ClrType;
import com.aspose.email.internal.clr.ObjectUtils;
import com.aspose.email.internal.xml.XmlConvert;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Converts XML schema boolean values to and from CLR types.
 */
public class BooleanConverter extends XsdConverter {

    /**
     * The constructor is protected, so instances come from create. The schema type goes to the
     * base class, and getXsdType later returns it to build wrappers.
     */
    protected BooleanConverter(XsdTypeDefinition xsdType){
        super(xsdType);
    }

    /**
     * Each call returns a new converter bound to the given schema type.
     */
    public static XsdValueConverter create(XsdTypeDefinition xsdType) { return new BooleanConverter(xsdType);}

    @Override
    public boolean toBoolean(Object value) {
        if(value == null)
            throw new ArgumentNullException("value");
        // ClrType values are compared with ==, so these checks depend on typeOf returning the same
        // shared constants the base class exposes.
        ClrType valueType = ObjectUtils.typeOf(value);
        if (valueType == BOOLEAN)
            return TypeCaster.cast(value, boolean.class);
        if (valueType == STRING)
            return XmlConvert.parseXmlBoolean((String) value);
        if (valueType == QNAME)
            return ((XsdQName) value).asBoolean();
        // Any other source type is converted by the base class, and its result must cast to
        // boolean or the call fails.
        return TypeCaster.cast(convertToTarget(value, BOOLEAN, null), boolean.class);
    }

    @Override
    public String formatBoolean(Boolean value) {
        return XmlConvert.toXmlBoolean(value);
    }

    @Override
    public String toStringValue(Object value, XmlNamespaceResolver resolver) {
        if(value == null )
            throw new ArgumentNullException("value");
        ClrType valueType = ObjectUtils.typeOf(value);
        if (valueType == BOOLEAN)
            return XmlConvert.toXmlBoolean(TypeCaster.cast(value, boolean.class));
        if (valueType == STRING)
            return (String) value;
        if (valueType == QNAME)
            return ((XsdQName) value).asString();
        return (String) convertToTarget(value, STRING, resolver);
    }

    @Override
    public Object convertBooleanTo(Boolean value, ClrType destinationType) {
        if (destinationType == null)
            throw new ArgumentNullException("destinationType");
        // DEFAULT_TYPE is replaced by the schema type's default CLR type before the comparisons
        // below, so callers can ask for the natural type without knowing it.
        if (destinationType == DEFAULT_TYPE)
            destinationType = getDefaultClrType();
        if (destinationType == BOOLEAN)
            return Boolean.valueOf(value);
        if (destinationType == STRING)
            return XmlConvert.toXmlBoolean(value);
        // Both wrapper destinations get an XsdQName holding the primitive value and this
        // converter's schema type.
        if (destinationType == QNAME)
            return new XsdQName(getXsdType(), value.booleanValue());
        if (destinationType == QNAME_OBJECT)
            return new XsdQName(getXsdType(), value.booleanValue());
        return convertToTarget(value, destinationType, null);
    }

    @Override
    public Object convertStringTo(String value, ClrType destinationType, XmlNamespaceResolver resolver) {
        if( value == null)
            throw new ArgumentNullException("value");
        if (destinationType == null)
            throw new ArgumentNullException("destinationType");
        if (destinationType == DEFAULT_TYPE)
            destinationType = getDefaultClrType();
        if (destinationType == BOOLEAN)
            return XmlConvert.parseXmlBoolean(value);
        if (destinationType == STRING)
            return value;
        if (destinationType == QNAME)
            return new XsdQName(getXsdType(), value);
        if (destinationType == QNAME_OBJECT)
            return new XsdQName(getXsdType(), value);
        return convertToTarget(value, destinationType, resolver);
    }

    @Override
    public Object convertValue(Object value, ClrType destinationType, XmlNamespaceResolver resolver){
        if(value == null )
            throw new ArgumentNullException("value");
        if(destinationType == null )
            throw new ArgumentNullException("destinationType");
        // The source type is read up front because the wrapper branches below choose their
        // constructor by source.
        ClrType sourceType = ObjectUtils.typeOf(value);
        if (destinationType == DEFAULT_TYPE)
            destinationType = getDefaultClrType();
        if (destinationType == BOOLEAN)
            return toBoolean(value);
        if (destinationType == STRING)
            return toStringValue(value, resolver);
        if (destinationType == QNAME) {
            if (sourceType == BOOLEAN)
                return new XsdQName(getXsdType(), (Object) TypeCaster.cast(value, boolean.class));
            if (sourceType == STRING)
                return new XsdQName(getXsdType(), (String) value);
            // An existing wrapper is returned as it is, not rebuilt.
            if (sourceType == QNAME)
                return (XsdQName) value;
        }
        if (destinationType == QNAME_OBJECT) {
            if (sourceType == BOOLEAN)
                return new XsdQName(getXsdType(), (Object) TypeCaster.cast(value, boolean.class));
            if (sourceType == STRING)
                return new XsdQName(getXsdType(), (String) value);
            if (sourceType == QNAME)
                return (XsdQName) value;
        }
        // This line is reached for unlisted destinations, and also for wrapper destinations whose
        // source is not boolean, string or wrapper, since those blocks fall through.
        return convertToTarget(value, destinationType, resolver);
    }

}
