package com.aspose.email;

/**
 * Specifies a reaction type.
 */
public final class ReactionType extends com.aspose.email.system.Enum
{
	/**
	 * Indicates the reaction is like emoji.
	 */
	public final static int Like = 0;
	/**
	 * Indicates the reaction is heart emoji.
	 */
	public final static int Heart = 1;
	/**
	 * Indicates the reaction is celebrate emoji.
	 */
	public final static int Celebrate = 2;
	/**
	 * Indicates the reaction is laugh emoji.
	 */
	public final static int Laugh = 3;
	/**
	 * Indicates the reaction is surprised emoji.
	 */
	public final static int Surprised = 4;
	/**
	 * Indicates the reaction is sad emoji.
	 */
	public final static int Sad = 5;
	/**
	 * Indicates that the reaction is custom.
	 */
	public final static int Unknown = 6;

	static
	{
		register(new SimpleEnum(ReactionType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), Like);
				addConstant(StringDecoder.decode(new byte[]{}), Heart);
				addConstant(StringDecoder.decode(new byte[]{}), Celebrate);
				addConstant(StringDecoder.decode(new byte[]{}), Laugh);
				addConstant(StringDecoder.decode(new byte[]{}), Surprised);
				addConstant(StringDecoder.decode(new byte[]{}), Sad);
				addConstant(StringDecoder.decode(new byte[]{}), Unknown);
			}
		});	
	}

	/**
	 * Initializes a new instance of the {@link com.aspose.email.ReactionType} class.
         */
	private ReactionType()
	{

	}
}
