/*
 * Represents a content-line value drawn from a fixed set of eight kinds, each available as a
 * shared static instance and checked against the eight-entry kindIndex lookup. setValue accepts an
 * empty value or one whose normalized form kindIndex finds, and rejects anything else. fromIndex
 * and toIndex convert between instances and the numeric codes 1 to 8, with 0 meaning none or
 * unknown. The two mappings are not positional, because toIndex reorders kindIndex positions.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;

class EncodingType extends ContentLine 
{
	static final String defaultKind = StringDecoder.decode(new byte[]{});
	public EncodingType()
	{
		super(defaultKind);
	}	
	public static final EncodingType kind1 = new EncodingType(StringDecoder.decode(new byte[]{}));
	public static final EncodingType kind2 = new EncodingType(StringDecoder.decode(new byte[]{}));
	public static final EncodingType kind3 = new EncodingType(StringDecoder.decode(new byte[]{}));
	public static final EncodingType kind4 = new EncodingType(StringDecoder.decode(new byte[]{}));
	public static final EncodingType kind5 = new EncodingType(StringDecoder.decode(new byte[]{}));
	public static final EncodingType kind6 = new EncodingType(StringDecoder.decode(new byte[]{}));
	public static final EncodingType kind7 = new EncodingType(StringDecoder.decode(new byte[]{}));
	public static final EncodingType kind8 = new EncodingType(StringDecoder.decode(new byte[]{}));
	private String value;
	public EncodingType(String value)
	{
		super(defaultKind);
		this.value = value;
	}
	
	public EncodingType(HeaderCollection2 attributes, String value)
	{
		super(defaultKind, attributes);
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return value;
	}
	@Override
	protected void setValue(String aValue)
	{
		if (!StringUtil.isEmpty(aValue))
		{
			// Only positions 0 to 7 of kindIndex pass, so a value outside the known set throws
			// before it can be stored; an empty or null value skips the check and is stored as is.
			switch (kindIndex.indexOf(StringUtil.normalize(aValue)))
			{				
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					break;
				default:
					throw new AsposeException(StringUtil.format("Unexpected value is discovered: {0}", new Object[]{ aValue }));
			}
		}
		value = aValue;
	}
	
	/**
	 * Returns the shared constant for codes 1 to 8; 0, negative numbers and anything above 8 give
	 * null.
	 */
	static EncodingType fromIndex(int value)
	{
		switch (value)
		{
			
			case 1:
				return kind1;
			case 2:
				return kind2;
			case 3:
				return kind3;
			case 4:
				return kind4;
			case 5:
				return kind5;
			case 6:
				return kind6;
			case 7:
				return kind7;
			case 8:
				return kind8;
			default:
				return null;
		}
	}

	public static int toIndex(EncodingType value)
	{
		if (value == null || StringUtil.isEmpty(value.getValue()))
		{
			return 0;
		}
		
        String name = value.getValue();
		if (name == null)
		{
			name = "";
		}
		// Maps a kindIndex position to a code rather than position plus one: position 0 gives 4,
		// position 4 gives 1 and position 7 gives 2, and an unmatched name gives 0.
		switch (kindIndex.indexOf(StringUtil.normalize(name)))
		{
			case 0:
				return 4;
			case 1:
				return 5;
			case 2:
				return 7;
			case 3:
				return 8;
			case 4:
				return 1;
			case 5:
				return 6;
			case 6:
				return 3;
			case 7:
				return 2;
			default:
				return 0;
		}
	}

    /**
     * The order of these entries must stay as it is, since setValue and toIndex switch on the
     * positions it returns.
     */
    private static final ColorIndex kindIndex = new ColorIndex(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
