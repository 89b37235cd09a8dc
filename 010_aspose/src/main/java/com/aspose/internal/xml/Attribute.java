/*
 * Holds one XML attribute as five string fields and gives it value semantics: copies are made
 * field by field, and equality compares all five fields.
 */
package com.aspose.internal.xml;

import com.aspose.slides.internal.system.GroupShapeRecord;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

class Attribute extends ChartObjectBase
{

	public String name,namespaceUri,value,prefix,type;

	/**
	 * Overwrites every field of the target with this attribute's values, so the target must be
	 * non-null.
	 */
	public void copyInto(Attribute _target)
	{
		_target.name = this.name;
		_target.namespaceUri = this.namespaceUri;
		_target.value = this.value;
		_target.prefix = this.prefix;
		_target.type = this.type;
	}

	public Attribute copy()
	{
		Attribute copy = new Attribute();
		this.copyInto(copy);
		return copy;

	}

	@Override
	public Object clone()
	{
		return copy();
	}

	/**
	 * Two attributes are equal only when all five fields match.
	 */
	private boolean fieldsEqual(Attribute _other)
	{
		return GroupShapeRecord.objectsEqual(_other.name,this.name) && GroupShapeRecord.objectsEqual(_other.namespaceUri,this.namespaceUri) && GroupShapeRecord.objectsEqual(_other.value,this.value) && GroupShapeRecord.objectsEqual(_other.prefix,this.prefix) && GroupShapeRecord.objectsEqual(_other.type,this.type);
	}

	@Override
	public boolean equals(Object _obj)
	{
		boolean result;
		assert _obj != null;
		// A null or non-Attribute argument gives false and the same instance gives true; only
		// otherwise are the fields compared.
		result = ((GroupShapeRecord.referenceEquals(null,_obj)) ? false : ((GroupShapeRecord.referenceEquals(this,_obj)) ? true : ((!(_obj instanceof Attribute)) ? false : fieldsEqual(((Attribute) _obj)))));
		return result;
	}

	/**
	 * Delegates to the first argument's equals, so _a must be non-null.
	 */
	public static boolean areEqual(Attribute _a, Attribute _b)
	{
		return _a.equals((_b));
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object _to)
	{
		copyInto(((Attribute) _to));
	}

	public Attribute()
	{

	}
}
