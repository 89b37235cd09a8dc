package com.aspose.email;

/**  Header property that is compared by its date value */
abstract class HeaderPropertyBase extends Property implements Comparable
{
	static final String kindKey = StringDecoder.decode(new byte[]{});
	static final String nameKey = StringDecoder.decode(new byte[]{});

	/**  Gets header date value */
	public DateValueProperty getPrimaryValue()
	{
        return ((DateValueProperty)(this.getChildSetting(HeaderField2.PRIMARY_VALUE)));
	}

	/**  Gets the secondary header value */
	public SecondaryValueProperty getSecondaryValue()
	{
        return ((SecondaryValueProperty)(this.getChildSetting(HeaderField2.SECONDARY_VALUE)));
	}

	/**  Gets the tertiary header value */
	public TertiaryValueProperty getTertiaryValue()
	{
        return ((TertiaryValueProperty)(this.getChildSetting(HeaderField2.TERTIARY_VALUE)));
	}

	/** 
	 Initializes a new instance of the {@link HeaderPropertyBase} class.
	 
	 @param name  Header name
	*/
	protected HeaderPropertyBase(String name)
	{
		super (name);
	}

	/**  Initializes a new instance of the {@link HeaderPropertyBase} class and allows to specify the child setting collection. */
	protected HeaderPropertyBase(String name, HeaderCollection2 children)
	{
		super (name, children);
	}

	public final int compareByPrimary(HeaderPropertyBase other)
	{
		if (other == null)
		{
			return 1;
		}

        DateValueProperty header = (DateValueProperty) this.getChildSetting(HeaderField2.PRIMARY_VALUE);
        DateValueProperty otherHeader = (DateValueProperty) other.getChildSetting(HeaderField2.PRIMARY_VALUE);
		if (header == null)
		{
			return -1;
		}

		return header.getValue().getDateTime().compareTo(otherHeader.getValue().getDateTime().Clone());
	}

	@Override
	public int compareTo(Object other)
	{
		return compareByPrimary((HeaderPropertyBase) other);
	}
}
