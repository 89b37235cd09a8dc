/*
 * Converts values for a type whose content is a union of element types. The constructor walks base
 * types past depth 4, reads the member types from the union particle, keeps each member's
 * converter and notes whether any member's facets have kind 1 or kind 0. changeType then picks a
 * path from the runtime type of the source value and those two flags.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.internal.runtime.RuntimeType;
import com.aspose.email.internal.xml.StringTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class XsdListConverter extends XsdConverter {

	private XsdValueConverter[] members;
	private boolean hasEmptyMember;
	private boolean hasWildcardMember;

	protected XsdListConverter(XsdTypeDefinition schemaType) {
		super(schemaType);
		XsdTypeDefinition dt = schemaType;
		// Levels of depth 4 are skipped through their base types; the type reached must be an
		// XsdElementType whose particle is an XsdUnionParticle, or the casts below throw.
		while (dt.getDepth() == 4) {
			dt = dt.getBaseType();
		}
		XsdParticle p = ((XsdElementType) dt).getParticle();
		XsdElementType[] etypes = ((XsdUnionParticle) p).getTypes();
		members = new XsdValueConverter[etypes.length];
		for (int i = 0; i < etypes.length; i++) {
			members[i] = etypes[i].getValueConverter();
			if (etypes[i].getFacets().getKind() == 1) {
				hasWildcardMember = true;
			} else if (etypes[i].getFacets().getKind() == 0) {
				hasEmptyMember = true;
			}
		}

	}

	public static XsdValueConverter create(XsdTypeDefinition schemaType) {
		return new XsdListConverter(schemaType);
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
		// A QName converts itself only when a member of kind 0 exists, and an atomic value goes to
		// the default converter only when a member of kind 1 exists.
		if (sourceType == qnameType && hasEmptyMember) {
			return ((XsdQName) value).changeType(destinationType, nsResolver);
		} else if (sourceType == atomicValueType && hasWildcardMember) {
			return XsdDefaultConverter.INSTANCE.changeType(value, destinationType, nsResolver);
		} else if (sourceType == stringType) {
			if (destinationType == stringType) {
				return value;
			} else {
				// A string is parsed by this type's facets to find the member type that matches
				// it, and that member's converter does the conversion; any other source throws an
				// invalid cast.
				return ((XsdTypeResolver) getSchemaType().getFacets().parseValue((String) value, new StringTable(), nsResolver, true)).getSchemaType()
						.getValueConverter().changeType((String) value, destinationType, nsResolver);
			}
		}
		throw createInvalidCastException(sourceType, destinationType);
	}
}
