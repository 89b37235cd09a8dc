package com.aspose.email;

/** <summary>
 * Defines constants that specify the level of a message's importance.</summary>
 */
public final class MapiImportance
{
	/** <summary>
	 * Low.
	 * </summary>
	 */
	public static final int Low = 0;
	/** <summary>
	 * Normal.
	 * </summary>
	 */
	public static final int Normal = 1;
	/** <summary>
	 * High.
	 * </summary>
	 */
	public static final int High = 2;

        static
	{
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiImportance.class, Integer.class) {
            {
                        addConstant("", Low);
                        addConstant("Normal", Normal);
                        addConstant("High", High);
            }
        } );
	}

	private MapiImportance()
	{
	}
}
