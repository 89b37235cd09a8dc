package com.aspose.email;

public final class MapiPropertyType extends com.aspose.email.system.Enum
{
	
	/**
	 int None. No Property Data.
	*/
	public static final int None = (int)0x00000000L;
	
	/**
	 int PT_SHORT. 16-bit integer.
	*/
	public static final int PT_SHORT = (int)0x00000002L;
	
	/**
	 int PT_LONG. 32-bit integer.
	*/
	public static final int PT_LONG = (int)0x00000003L;
	
	/**
	 int PT_FLOAT. 32-bit floating point.
	*/
	public static final int PT_FLOAT = (int)4L;
	
	/**
	 int PT_DOUBLE. 64-bit floating point.
	*/
	public static final int PT_DOUBLE = (int)5L;
	
	/**
	 int PT_ERROR. 32-bit error value.
	*/
	public static final int PT_ERROR = (int)10L;
	
	/**
	 int PT_BOOLEAN. 16-bit Boolean (non-zero TRUE).
	*/
	public static final int PT_BOOLEAN = (int)0x0000000BL;
	
	/**
	 int PT_OBJECT. Embedded object in a property.
	*/
	public static final int PT_OBJECT = (int)13L;
	
	/**
	 int PT_LONGLONG. 64-bit integer.
	*/
	public static final int PT_LONGLONG = (int)20L;
	
	 /**
	 int PT_STRING8. Sequence of single byte (ANSI) characters.
	*/
	public static final int PT_STRING8 = (int)30L;
	
	 /**
	 int PT_UNICODE. Double byte strings.
	*/
	public static final int PT_UNICODE = (int)31L;
	
	 /**
	 int PT_SYSTIME. Time.
	*/
	public static final int PT_SYSTIME = (int)64L;
	
	 /**
	 int PT_CLSID. OLE GUID
	*/
	public static final int PT_CLSID = (int)0x00000048L;
	
	/**
	 int PT_SRESTRICTION. Substructure restriction; variable length
	*/
	public static final int PT_SRESTRICTION = (int)0x000000FDL;
	
	/**
	 int PT_ACTIONS. Array of ACTION objects; variable length
	*/
	public static final int PT_ACTIONS = (int)0x000000FEL;
	
	/**
	 int PT_BINARY. No structure implied; variable length
	*/
	public static final int PT_BINARY = (int)0x00000102L;

	/**
	  int PT_UNSPECIFIED
	*/
	public static final int PT_UNSPECIFIED = (int)0x00000000L;

	/**
	 int PT_NULL
	*/
	public static final int PT_NULL = (int)0x00000001L;
	
	/**
	 int PT_MV_xxx. Multi-value property type flag.
	*/
	public static final int PT_MV_xxx = (int)0x00001000L;
	public static final int PT_MV_SHORT = (int)0x00001002L;
	public static final int PT_MV_LONG = (int)0x00001003L;
	public static final int PT_MV_FLOAT = (int)0x00001004L;
	public static final int PT_MV_DOUBLE = (int)0x00001005L;
	public static final int PT_MV_CURRENCY = (int)0x00001006L;
	public static final int PT_MV_APPTIME = (int)0x00001007L;
	public static final int PT_MV_SYSTIME = (int)0x00001040L;
	public static final int PT_MV_STRING8 = (int)0x0000101EL;
	public static final int PT_MV_BINARY = (int)0x00001102L;
	public static final int PT_MV_UNICODE = (int)0x0000101FL;
	public static final int PT_MV_CLSID = (int)0x00001048L;
	public static final int PT_MV_LONGLONG = (int)0x00001014L;
	public static final int PT_MV_BOOLEAN = (int)0x0000100BL;
	 /**
	 int PT_SVREID. Server EntryID; variable length
	*/
	public static final int PT_SVREID = (int)0x000000FBL;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiPropertyType.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00000000L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00000002L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00000003L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x0000000aL);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x0000000BL);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x0000000DL);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00000014L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x0000001eL);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x0000001fL);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00000040L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00000048L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x000000FDL);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x000000FEL);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00000102L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00001000L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x0000101EL);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x0000101FL);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00001102L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)5L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)4L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00001004L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00001005L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00001006L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00001007L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00001014L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00001048L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00001002L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00001040L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x0000100BL);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x000000FBL);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00000000L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00000001L);
				addConstant(ByteStringHelper.decode(new byte[] {}), (long)0x00001003L);
			}
		});
	}
	private MapiPropertyType()
	{
	}
}
