package com.aspose.email;

public final class DisplayNameOrdering extends com.aspose.email.system.Enum
{
	/**
     * Prefix + First + Middle + Last + Suffix
     */
    public static final int PrefixFirstMiddleLastSuffix = 0;
    /**
     * Prefix + First + Middle + Last
     */
    public static final int PrefixFirstMiddleLast = 1;
    /**
     * First + Middle + Last + Suffix
     */
    public static final int FirstMiddleLastSuffix = 2;
    /**
     * First + Middle + Last
     */
    public static final int FirstMiddleLast = 3;
    /**
     * Prefix + First + Last + Suffix
     */
    public static final int PrefixFirstLastSuffix = 4;
    /**
     * Prefix + First + Last
     */
    public static final int PrefixFirstLast = 5;
    /**
     * First + Last + Suffix
     */
    public static final int FirstLastSuffix = 6;
    /**
     * First + Last
     */
    public static final int FirstLast = 7;
    /**
     * Prefix + Last + First + Middle + Suffix
     */
    public static final int PrefixLastFirstMiddleSuffix = 8;
    /**
     * Prefix + Last + First + Middle
     */
    public static final int PrefixLastFirstMiddle = 9;
    /**
     * Last + First + Middle + Suffix
     */
    public static final int LastFirstMiddleSuffix = 10;
    /**
     * Last + First + Middle
     */
    public static final int LastFirstMiddle = 11;
    /**
     * Prefix + Last + First + Suffix
     */
    public static final int PrefixLastFirstSuffix = 12;
    /**
     * Prefix + Last + First
     */
    public static final int PrefixLastFirst = 13;
    /**
     * Last + First + Suffix
     */
    public static final int LastFirstSuffix = 14;
    /**
     * Last + First
     */
    public static final int LastFirst = 15;
    /**
     * First name only
     */
    public static final int FirstName = 16;
    /**
     * Last name only
     */
    public static final int LastName = 17;
    
    
    private DisplayNameOrdering() {}
    
	static
	{
		com.aspose.email.system.Enum.register(new NumberedEnum2(DisplayNameOrdering.class, Integer.class));
	}
}
