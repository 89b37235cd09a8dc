package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;

class PropertyHandlerFactory
{
	/** 
	 Initializes new instance of <see cref="PropertyHandlerFactory"/> class.
	*/
	protected PropertyHandlerFactory()
	{
	}
	
	private static final PropertyHandlerFactory instance = new PropertyHandlerFactory();
	
    /** 
	 Returns factory instance.
	*/
	public static PropertyHandlerFactory getInstance()
	{
		return instance;
	}

	private final char[] separator = new char[]{'.'};
	
	/** 
	 Creates handler for property streams.
	 
	 <returns>Entry handler instance.</returns>
	*/
	public MapiPropertySerializer createPropertyHandler()
	{
		return new MapiPropertyParser();
	}
	
	/** 
	 Creates handler for recipient substorage.
	 
	 <returns>Entry handler instance.</returns>
	*/
	public MapiPropertySerializer createRecipientHandler()
	{
		return new RecipientPropertyHandler();
	}
	
	/** 
	 Creates handler for address streams.
	 
	 <returns>Entry handler instance.</returns>
	*/
	public MapiPropertySerializer createAddressHandler()
	{
		return new AttachmentWriter();
	}
	
	/** 
	 Creates handler for name streams.
	 
	 <returns>Entry handler instance.</returns>
	*/
	public MapiPropertySerializer createNameHandler()
	{
		return new NamedPropertyHandler();
	}
	
	private static final CategoryMapper keywordTable = new CategoryMapper(
		"","",
		EncodedStrings.decode(new byte[]{}),
		"",
		EncodedStrings.decode(new byte[]{}),
		"","",
		"",
		EncodedStrings.decode(new byte[]{})
		)
		;
		
	/** 
	 Creates entry processor for entry with given name.
	 
	 <param name="name">Entry name.</param>
	 <returns>Entry processor instance.</returns>
	*/
	public MapiPropertySerializer createHandler(String name)
	{
		Guard.requireNonNull(name, EncodedStrings.decode(new byte[]{}));
        
        String[] parts = StringHelper.split(name, this.separator);
		
		switch (keywordTable.map(name))
		{
			case 0:
				return new LongMapiProperty(1L);
			case 1:
				return new LongMapiProperty(2L);
			case 2:
				return new LongMapiProperty(3L);
			case 3:
				return new LongMapiProperty(4L);
			case 4:
				return new LongMapiProperty(5L);
			case 5:
				return new LongMapiProperty(6L);
			case 6:
				return new LongMapiProperty(7L);
			case 7:
				return new LongMapiProperty(8L);
			case 8:
				return new LongMapiProperty(9L);
			default:
				break;
		}
		
		if (parts.length <= 1)
		{
			return new BinaryPropertyHandler();
		}
		
		if (parts[0] == null || parts[0].length() <= 3)
			return new BinaryPropertyHandler();
		
		// Select the handler by the third character of the first name part
		switch (parts[0].charAt(2))
		{
			case 'a':
			case 'A':
				if (StringHelper.comparePrefix(parts[0], EncodedStrings.decode(new byte[]{}), (short)5) == 0)
					return createAddressHandler();
				break;
			case 'n':
			case 'N':
				if (StringHelper.comparePrefix(parts[0], EncodedStrings.decode(new byte[]{}), (short)5) == 0)
					return createNameHandler();
				break;
			case 'p':
			case 'P':
				if (StringHelper.comparePrefix(parts[0], EncodedStrings.decode(new byte[]{}), (short)5) == 0)
					return createPropertyHandler();
				break;
			case 'r':
			case 'R':
				if (StringHelper.comparePrefix(parts[0], EncodedStrings.decode(new byte[]{}), (short)5) == 0)
					return createRecipientHandler();
				break;
			case 's':
			case 'S':
				if (StringHelper.comparePrefix(parts[0], EncodedStrings.decode(new byte[]{}), (short)5) == 0)
				{
					try
					{
						// Property tag is read as hexadecimal from the second name part
						String token = StringHelper.substringFrom(parts[1], 2);
					
						if (token.length() > 8)
							token = StringHelper.leftPart(token, 0, 8);
						
						long value = LongParser.parseLong(token, 515);
						if ((value & 0x1dL) == 13L)
							return new SizedPropertyHandler(value);
						else
							return new LongMapiProperty(value);

					}
					catch (RuntimeException e)
					{
						return new BinaryPropertyHandler();
					}
				}
				break;
			default:
				break;
		}
		return new BinaryPropertyHandler();
	}
}
