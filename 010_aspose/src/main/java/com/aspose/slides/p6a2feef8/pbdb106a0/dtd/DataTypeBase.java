/*
 * Declares the base data type that most converters here extend directly. It parses text into a
 * plain string result, answers size, kind, scale and flags with defaults, and offers helpers that
 * subclasses reuse. Subclasses override getMask, compareValues, measureLength and the parse
 * methods. supportsFlag tests a ValueFlags bit against whatever mask the subclass returns.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.p6a2feef8.convert.CloneableBase;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueHolder;

class DataTypeBase extends AbstractDataType
{
	/**
	 * Shared instance returned by getInstance; the protected constructor still lets subclasses be
	 * created.
	 */
	static DataTypeBase INSTANCE = new DataTypeBase();
	static char[] SPACE_CHARS = new char[]{' '};

	static int DEFAULT_MASK = 40;
	static int WIDE_MASK = 4088;
	static int NARROW_MASK = 1016;
	static int BYTE_MASK = 63;

	protected DataTypeBase()
	{
    }

	static public DataTypeBase getInstance()
	{
		return INSTANCE;
	}
	
	@Override
	public int getKind()
	{
		return 10;
	}

	public boolean isNullable()
	{
		return false;
	}

	public boolean isComparable()
	{
		return false;
	}

	public boolean isNumeric()
	{
		return false;
	}

	public int getScale()
	{
		return 0;
	}

	@Override
	public TypeInfoBase getValueType()
	{
		// The value type follows the global DtdEnvironment.useNativeStrings switch: String when it
		// is on, Object otherwise.
		if (DtdEnvironment.useNativeStrings)
			return ValueConverter.getTypeInfo(String.class);
		else
			return ValueConverter.getTypeInfo(Object.class);
	}

	@Override
	public int getSize()
	{
		return 12;
	}

	@Override
	public Object parseValue(String source, DtdOwner parent, ParseFlags flags)
    {
	    return parseString(source);
	}

	@Override
	CloneableBase parseResult(String source, DtdOwner parent, ParseFlags flags)
	{
		return new ValueResult(parseString(source));
	}

    String[] splitValue(String source, DtdOwner parent)
    {
		// The text is normalized with mode 2 first, then split on single spaces.
		return StringHelper.split(normalizeText(source, 2), SPACE_CHARS);
	}

    protected static Object unwrapValue(Object value)
    {
		// Strips one ValueHolder layer; any other value, including null, comes back as given.
		if (value instanceof ValueHolder)
		{
			ValueHolder holder = (ValueHolder) value;
			return holder.getValue();
		}
		return value;
	}

	boolean supportsFlag(ValueFlags flag)
	{
		return (getMask() & flag.getBits()) != 0;
	}
	
	/**
	 * The default is 2, the same result the subclasses here return when their two values are of
	 * the wrong type; -1, 0 and 1 give the order.
	 */
	int compareValues(Object a, Object b)
	{
		return 2;
	}

	int measureLength(String source)
	{
		return source.length();
	}

	int getMask()
	{
		return ValueFlags.ALL;
	}
}
