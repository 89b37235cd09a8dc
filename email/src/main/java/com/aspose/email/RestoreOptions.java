package com.aspose.email;

import com.aspose.email.services.ews.attribute.Flags;

/** 
 <p>Restore options</p>
*/
@Flags
public final class RestoreOptions
{
    /** No options.*/
    public static final int None = 0;
    /** Restore recursively (all subfolder's items and subfolders).*/
    public static final int Recursive = 1;
    /** Remove folders in the store that do not exist in the backup.*/
    public static final int RemoveNonexistentFolders = 2;
    /** Remove items in the folder that do not exist in the backup.*/
    public static final int RemoveNonexistentItems = 4;

   private RestoreOptions(){}
   
	static {
		// These are bit flags meant to be OR-ed together, for example Recursive |
		// RemoveNonexistentItems = 5. The registered names and values must match the fields.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.FlagsEnum(RestoreOptions.class, Integer.class) {
               {
                   addConstant("None", (long)0);
                   addConstant("Recursive", (long)1);
                   addConstant("RemoveNonexistentFolders", (long)2);
                   addConstant("RemoveNonexistentItems", (long)4);
               }
           });
		
		
	}

}
