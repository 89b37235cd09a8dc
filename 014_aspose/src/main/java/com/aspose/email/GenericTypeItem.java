/*
 * A zti node for a generic type: it holds the inner element type, the type-argument array and a
 * name in final fields, and passes the two integer contexts to the zti constructor. The array is
 * stored and returned as given, so callers share it.
 */
package com.aspose.email;

class GenericTypeItem extends zti {
	public GenericTypeItem(int typeContext, int parentNamespaceType, zti inner, String name, zti[] typeArgs) {
		super(typeContext, parentNamespaceType);
		this.name = name;
		this.typeArguments = typeArgs;
		this.elementType = inner;
	}

	private final zti elementType;

	public final zti getElementType() {
		return this.elementType;
	}

	private final zti[] typeArguments;

	public final zti[] getTypeArguments() {
		return this.typeArguments;
	}

	private final String name;

	public final String getName() {
		return this.name;
	}
}
