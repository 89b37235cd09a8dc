package com.aspose.email;

/**
* Represents the allowed types for mime multi part messages. 
*/
public final class MimeMultiPartType
{
    
    /// <summary>
    /// Alternative multipart type.
    /// </summary>
    public static final int Alternative = 1;
    /// <summary>
    /// Just a mixed part.
    /// </summary>
    public static final int Mixed = 0;
    /// <summary>
    /// Parallel multipart type.
    /// </summary>
    public static final int Parallel = 2;
	/// Related type multipart. 
	public static final int Related = 3;
    /// <summary>
    /// Invalid multipart content type
    /// </summary>
    public static final int Unknown = -1;
	/**
	 * Registration lets Enum helpers resolve every type by name and value. Each addConstant value
	 * must match its field above.
	 */
	static
	{
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MimeMultiPartType.class, Integer.class)
			{
				{
					addConstant("Alternative", (long)1);
					addConstant("Mixed", (long)0);
					addConstant("Parallel", (long)2);
					addConstant("Related", (long)3);
					// Unknown is -1 and stands for an invalid multipart content type, outside the
					// 0 to 3 range of the real types.
					addConstant("Unknown", (long)-1);
				}
			});
	}
}
