/*
 * Names the ten standard IPM folders as int constants 0 to 9. It registers them with the library's
 * enum registry under the same names and values, so they can be handled like an enum.
 */
package com.aspose.email;

/** 
 Standard ipm folder.
*/
public final class StandardIpmFolder
{
    private StandardIpmFolder(){}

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
   
    
    static {
		// Each registered name and value must match its constant above, or lookups by name and by
		// value disagree.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(StandardIpmFolder.class, Integer.class) {
	        {
	            addConstant("Inbox", (long)0);
	            addConstant("DeletedItems", (long)1);
	            addConstant("Outbox", (long)2);
	            addConstant("SentItems", (long)3);
	            addConstant("Appointments", (long)4);
	            addConstant("Contacts", (long)5);
	            addConstant("Drafts", (long)6);
	            addConstant("Journal", (long)7);
	            addConstant("Notes", (long)8);
	            addConstant("Tasks", (long)9);
	           
	        }
	    });
		
		
	}
}
