/*
 * Defines integer constants for the standard IPM folders, numbered 0 for Inbox through 9 for
 * Tasks, and registers them by name with the library's enum helper; the private constructor keeps
 * the class from being instantiated.
 */
package com.aspose.email;

/** Indicates a standard IPM folder.*/
public final class StandardIpmFolder 
{
	public static final int Inbox = 0; 
		
	public static final int DeletedItems = 1; 
		
	public static final int Outbox = 2; 
		
	public static final int SentItems = 3; 
		
	public static final int Appointments = 4; 
		
	public static final int Contacts = 5; 
		
	public static final int Drafts = 6; 
		
	public static final int Journal = 7; 
		
	public static final int Notes = 8; 
		
	public static final int Tasks = 9; 
		
	static 
	{
		// Registration runs once, when the class is first loaded; each name string must match its
		// constant so that lookups by name resolve correctly.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(StandardIpmFolder.class, Integer.class) {
			{
				addConstant("Inbox", Inbox);
				addConstant("DeletedItems", DeletedItems);
				addConstant("Outbox", Outbox);
				addConstant("SentItems", SentItems);
				addConstant("Appointments", Appointments);
				addConstant("Contacts", Contacts);
				addConstant("Drafts", Drafts);
				addConstant("Journal", Journal);
				addConstant("Notes", Notes);
				addConstant("Tasks", Tasks);
			}
		});
	}
	
	private StandardIpmFolder() {};
	
}
