package com.aspose.email;

/// <summary>
/// Represents position inside of week or month
/// </summary>
public final class DayPosition extends com.aspose.email.system.Enum
{
	/**
     * None
     */
    public static final int None = 0;
    
	/**
     * First
     */
    public static final int First = 1;
    
	/**
     * Second
     */
    public static final int Second = 2;
    
	/**
     * Third
     */
    public static final int Third = 3;
    
	/**
     * Fourth
     */
    public static final int Fourth = 4;
    
	/**
     * Last
     */
    public static final int Last = 5;
    
    
    private DayPosition() {}
    
	static
	{
		com.aspose.email.system.Enum.register(new SixValueEnum(DayPosition.class, Integer.class));
	}
}
