/*
 * Schema type definition whose state is set field by field and read back through plain accessors,
 * with the label mapped onto the name. Static helpers look up built-in types by type code or by
 * qualified name. isDerivedFrom walks the base-type chain unless both types are element types, in
 * which case it compares their facet sets once.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.xml.XmlNodeName;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class XsdTypeDefinition extends DateOnlyEnd {

	private String name;
	private int flags = 0x100;
	private int depth;
	private XsdTypeDefinition baseType;
	private XsdFacetSet facets;
	private int derivationMethod;

	/**
	 * These two fields are volatile, so a value set by one thread is visible to others without
	 * locking; the other fields have no such guarantee.
	 */
	private volatile XsdValidator validator;
	private volatile XmlNodeName qualifiedName = XmlNodeName.EMPTY;
	private XsdTypeDefinition unionMemberType;

	private int orderIndex;

	public static XsdElementType forCode(int typeCode) {

		return XsdSchemaTypes.fromTypeCode(typeCode);
	}

	public static XsdBuiltinTypes findBuiltin(XmlNodeName qname) {
		if (qname == null) {
			throw new ArgumentNullException("qualifiedName");
		}
		// Only anyType and untypedAnyType are recognized here; any other name, including that of
		// another built-in type, gives null.
		if (qname.equals(XsdBuiltinTypes.anyType().getQualifiedName())) {
			return XsdBuiltinTypes.anyType();
		} else if (qname.equals(XsdBuiltinTypes.untypedAnyType().getQualifiedName())) {

			return XsdBuiltinTypes.untypedAnyType();
		}
		return null;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}

	public final int getFlags() {
		return flags;
	}

	public final void setFlags(int value) {
		flags = value;
	}

	public final XmlNodeName getQualifiedName() {
		return qualifiedName;
	}

	public final int getDerivationMethod() {
		return derivationMethod;
	}

	public final XsdTypeDefinition getBaseType() {
		return baseType;
	}

	public final int getDepth() {
		return depth;
	}

	public final XsdFacetSet getFacets() {
		return facets;
	}

	public final int getFacetCount() {
		// anyType reports one facet whatever its facet set holds; other types count zero when they
		// have no facet set.
		if (this == XsdBuiltinTypes.anyType()) {
			return 1;
		}
		return facets == null ? 0 : facets.getFacetCount();
	}

	public final XsdValueConverter getValueConverter() {
		// Without a facet set, the XsdNoConverter instance is returned rather than null.
		return facets == null ? XsdNoConverter.INSTANCE : facets.getValueConverter();
	}

	public final int getOrderIndex() {
		return orderIndex;
	}

	public boolean isComplex() {
		return false;
	}

	public final void setQualifiedName(XmlNodeName value) {
		qualifiedName = value;
	}

	public final void setDerivationMethod(int value) {
		derivationMethod = value;
	}

	public final void setValidator(XsdValidator value) {
		validator = value;
	}

	public final void setDepth(int value) {
		depth = value;
	}

	public final void setFacets(XsdFacetSet value) {
		facets = value;
	}

	public final XsdValidator getValidator() {
		return validator;
	}

	public final void setOrderIndex(int value) {
		orderIndex = value;
	}

	public final XsdTypeDefinition getUnionMemberType() {
		return unionMemberType;
	}

	public final void setUnionMemberType(XsdTypeDefinition value) {
		unionMemberType = value;
	}

	public final void setBaseType(XsdTypeDefinition value) {
		baseType = value;
	}

	public void setMixed(boolean value) {
	}

	public static boolean isDerivedFrom(XsdTypeDefinition dtDerived, XsdTypeDefinition dtBase, int except) {

		// A null on either side gives false; identity or an anyType base gives true before any
		// walking.
		if (dtDerived == null || dtBase == null)
			return false;
		if (dtDerived == dtBase)
			return true;
		if (dtBase == XsdBuiltinTypes.anyType())
			return true;

		do {
			XsdElementType aet = TypeCaster.tryCast(dtDerived, XsdElementType.class);
			XsdElementType aetBase = TypeCaster.tryCast(dtBase, XsdElementType.class);
			if (aetBase == null || aet == null) {
				// When either side is not an element type, each step tests the current depth
				// against the except mask before moving to the base type. For example, except 4
				// with depth 4 stops at once with false. Reaching dtBase gives true, and running
				// out of base types gives false.
				if ((except & dtDerived.getDepth()) != 0) {
					return false;
				}
				dtDerived = dtDerived.getBaseType();
				if (dtDerived == dtBase) {
					return true;
				}
				if (dtDerived == null) {
					return false;
				}
			} else {
				// When both are element types there is no chain walk: an anySimpleType base
				// accepts at once, otherwise the depth must pass the mask and the derived facets
				// must be a subset of the base facets.
				if (aetBase == XsdSchemaTypes.anySimpleType()) {
					return true;
				}
				if (((except & dtDerived.getDepth()) == 0)
						&& aet.getFacets().isSubsetOf(aetBase.getFacets())) {
					return true;
				}
				break;
			}

		} while (true);
		return false;
	}

	public static boolean isFacetSubset(XsdFacetSet baseFacetSet, XsdFacetSet derivedFacetSet, int except) {

		// Accepts at once when the derived set is anySimpleType's own facet set; otherwise the
		// base set is asked whether it is a subset of the derived set.
		if (XsdSchemaTypes.anySimpleType().getFacets() == derivedFacetSet) {
			return true;
		}
		return baseFacetSet.isSubsetOf(derivedFacetSet);
	}

	@Override
	public String getLabel() {
		return this.getName();
	}

	@Override
	public void setLabel(String label) {
		this.setName(label);
	}

}
