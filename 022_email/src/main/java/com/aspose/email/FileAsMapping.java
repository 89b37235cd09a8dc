package com.aspose.email;

/** 
 Represents a file "as" mapping enumerator.
*/
public final class FileAsMapping extends com.aspose.email.system.Enum
{
	/** 
	 Contact is not filed.
	*/
	public static final long Empty = 0L;
	
	/** 
	 Display name.
	*/
	public static final long DisplayName = 0x3001L;
	
	/** 
	 First name.
	*/
	public static final long FirstName = 0x3A06L;
	
	/** 
	 Last name.
	*/
	public static final long LastName = 0x3A11L;
	
	/** 
	 Organization name.
	*/
	public static final long Organization = 0x3A16L;
	
	/** 
	 Surname First name Middle name Generational suffix.
	*/
	public static final long FirstMiddleLastGen = 0x8037L;
	
	/** 
	 Surname First name Middle name.
	*/
	public static final long LastFirstMiddle = 0x8017L;
	
	/** 
	 {Surname}, {First Name} {Middle Name}.
	*/
	public static final long LastFirstMiddle2 = 0x8030L;
	
	/** 
	 {Surname}, {First Name} {MI}.
	*/
	public static final long LastFirstMiddle3 = 0x8031L;
	
	/** 
	 Company Surname First name Middle name.
	*/
	public static final long OrgLastFirstMiddle = 0x8018L;
	
	/** 
	 {Company}, {Surname}, {First Name} {Middle Name}.
	*/
	public static final long OrgLastFirstMiddle2 = 0x8032L;
	
	/** 
	 {Company}, {Surname}, {First Name} {MI}.
	*/
	public static final long OrgLastFirstMiddle3 = 0x8033L;
	
	/** 
	 Surname First name Middle name Company.
	*/
	public static final long LastFirstMiddleOrg = 0x8019L;
	
	/** 
	 {Surname}, {First Name} {Middle Name} ({Company}).
	*/
	public static final long LastFirstMiddleOrg2 = 0x8034L;
	
	/** 
	 {Surname}, {First Name} {MI} ({Company}).
	*/
	public static final long LastFirstMiddleOrg3 = 0x8035L;
	
	/** 
	 Surname First name Middle name Generational suffix Company.
	*/
	public static final long LastFirstMiddleGen = 0x8036L;
	
	/** 
	 {Surname}, {First Name} {Middle Name} {Generational suffix}.
	*/
	public static final long LastFirstMiddleGen2 = 0x8038L;
	
	/** 
	 Used only with the GetPropertiesSpecific method.
	*/
	public static final long BestMatch = 0xFFFFFFFDL;
	
	/** 
	 Used only with the GetPropertiesSpecific method.
	*/
	public static final long AccordingToLocale = 0xFFFFFFFEL;
	
	/** 
	 No value.
	*/
	public static final long None = 0xFFFFFFFFL;
	
	static
	{
		register(new SimpleEnum(FileAsMapping.class, Long.class)
			{
				{
					addConstant(StringExtensions.decode(new byte[] {  }), 0L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x3001L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x3A06L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x3A11L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x3A16L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x8037L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x8017L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x8030L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x8031L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x8018L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x8032L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x8033L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x8019L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x8034L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x8035L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x8036L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0x8038L);
					addConstant(StringExtensions.decode(new byte[] {  }), 0xFFFFFFFDL);
					addConstant(StringExtensions.decode(new byte[] {  }), 0xFFFFFFFEL);
					addConstant(StringExtensions.decode(new byte[] {  }), 0xFFFFFFFFL);
				}
			});
	}
	
	private FileAsMapping()
	{
	}
}
