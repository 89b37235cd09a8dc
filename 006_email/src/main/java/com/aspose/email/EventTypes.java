package com.aspose.email;

/**
 * An enumeration describing the type of notifications sent to client software.
*/
public final class EventTypes extends com.aspose.email.system.Enum
{
    
    /**
     * No flags.
    */
	public static final int None = 0;
    
    /**
     * Copy an object into the same message store.
    */
	public static final int Copied = 1;
    
    /**
     * Create a new object in the message store.
    */
	public static final int Created = 2;
    
    /**
     * Delete an object from the message store.
    */
	public static final int Deleted = 4;
    
    /**
     * Generated when the free or busy information for a user is updated.
    */
	public static final int FreeBusyChanged = 8;
    
    /**
     * Modify an object in the message store.
    */
	public static final int Modified = 16;
    
    /**
     * Move an object from one message store to another.
    */
	public static final int Moved = 32;
    
    /**
     * Generated when a new mail message is received.
    */
	public static final int NewMail = 64;
	static
	{
		com.aspose.email.system.Enum.register(new BitFlagEnum2(EventTypes.class, Integer.class));
	}
	private EventTypes()
	{}
}
