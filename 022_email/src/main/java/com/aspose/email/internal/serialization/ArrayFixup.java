/*
 * Fixup that stores the target record's instance into the source array at the position given by
 * the stored index array.
 */
package com.aspose.email.internal.serialization;

class ArrayFixup extends Fixup {
	
	private int[] indices;
	
	public ArrayFixup(ObjectRecord objectRecord, int[] intArray, ObjectRecord objectRecord0) {
		super(objectRecord, objectRecord0);
		this.indices = intArray;
	}
	
	@Override
	protected void applyFixup(SerializationContext serializationContext) {
		this.source.setArrayElement(serializationContext, this.target.instance, this.indices);
	}
}
