package com.aspose.email;

import com.aspose.email.system.Struct;

/**
 * One property of a record-buffer entry: the property id and its value.
 */
class FontAttr extends Struct<FontAttr>
{
	private int id;
	private UnitValue value = new UnitValue();

	public FontAttr()
	{
	}

	FontAttr(int id, UnitValue value)
	{
		this.id = id;
		value.copyTo(this.value);
	}

	final int getId()
	{
		return id;
	}

	final UnitValue getValue()
	{
		return value;
	}

	/**
	 * True for the empty property (no id): it stands for a value that is not set here.
	 */
	final boolean isInherited()
	{
		return id == 0;
	}

	@Override
	public String toString()
	{
		return id + "=" + value.toString();
	}

	public void copyTo(FontAttr target)
	{
		target.id = id;
		value.copyTo(target.value);
	}

	public FontAttr copy()
	{
		FontAttr result = new FontAttr();
		copyTo(result);
		return result;
	}

	@Override
	public int hashCode()
	{
		return 31 * id + value.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof FontAttr && ((FontAttr) obj).id == id && ((FontAttr) obj).value.equals(value);
	}

	@Override
	public FontAttr Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(FontAttr target)
	{
		copyTo(target);
	}
}
