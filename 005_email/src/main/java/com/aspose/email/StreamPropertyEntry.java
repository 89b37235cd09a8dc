package com.aspose.email;

/** 
 Represents the entry that contains binary stream.
*/
class StreamPropertyEntry extends PropertyEntry {
    /** 
     Initializes class instance.

     <param name="entryInfo">Describes the entry.</param>
    */
    StreamPropertyEntry(EntryInfo entryInfo) {
        super(entryInfo.copy());
    }

}
