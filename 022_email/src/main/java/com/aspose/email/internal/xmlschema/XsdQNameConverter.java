/*
 * Converts between strings and XsdQName values for one schema type. Both changeType overloads
 * reject null arguments, replace an object destination with the default type, and then handle
 * string and QName targets directly. Any other target is left to convertByDefault.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.internal.runtime.RuntimeType;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class XsdQNameConverter extends XsdConverter {
	protected XsdQNameConverter(XsdTypeDefinition schemaType) {
		super(schemaType);
	}

	public static XsdValueConverter create(XsdTypeDefinition schemaType) {
		return new XsdQNameConverter(schemaType);
	}

	@Override
	public String convertToString(Object value, XmlNamespaceResolver nsResolver) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		RuntimeType type = ObjectUtils.getType(value);
		if (type == stringType) {
			return (String) value;
		} else if (type == qnameType) {
			return ((XsdQName) value).getText();
		}
		// Only string and QName sources are handled directly; any other value goes through the
		// default conversion, and its result is cast to String.
		return (String) convertByDefault(value, stringType, nsResolver);
	}

	@Override
	public Object changeType(String value, RuntimeType destinationType, XmlNamespaceResolver nsResolver) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}
		// The destination is swapped before the checks below, so asking for object gives whichever
		// case the default type matches.
		if (destinationType == objectType) {
			destinationType = getDefaultType();
		}
		if (destinationType == stringType) {
			return value;
		} else if (destinationType == qnameType) {
			// The qnameType and qualifiedNameType targets both build a new XsdQName from the
			// schema type and the raw text.
			return new XsdQName(getSchemaType(), value);
		} else if (destinationType == qualifiedNameType) {
			return new XsdQName(getSchemaType(), value);
		}
		return convertByDefault(value, destinationType, nsResolver);
	}

	@Override
	public Object changeType(Object value, RuntimeType destinationType, XmlNamespaceResolver nsResolver) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (destinationType == null) {
			throw new ArgumentNullException("destinationType");
		}

		RuntimeType sourceType = ObjectUtils.getType(value);
		if (destinationType == objectType) {
			destinationType = getDefaultType();
		}

		// A QName target either wraps a string or returns the existing QName unchanged; any other
		// source falls through to the default conversion.
		if (destinationType == stringType) {
			return convertToString(value, nsResolver);
		} else if (destinationType == qnameType) {
			if (sourceType == stringType) {
				return new XsdQName(getSchemaType(), (String) value);
			} else if (sourceType == qnameType) {
				return (XsdQName) value;
			}
		} else if (destinationType == qualifiedNameType) {
			if (sourceType == stringType) {
				return new XsdQName(getSchemaType(), (String) value);
			} else if (sourceType == qnameType) {
				return (XsdQName) value;
			}
		}
		return convertByDefault(value, destinationType, nsResolver);
	}
}
