/*
 * Holds a key string and a value string that BinaryReader decodes from the record bytes given to
 * the base AutodiscoverItem.
 */
package com.aspose.email;

class KeyValueRecord extends AutodiscoverItem
{
    private String key;
    private String value;

    public KeyValueRecord()
    {
		
	}
	
    /**
     * Saves the cursor that super left, steps index back by getHeaderLength, reads the key and
     * then the value from there, and restores both arrays so the caller sees the cursor as super
     * left it.
     */
    public KeyValueRecord(byte[] buf, int[] index, int[] length)
    {
		super(buf, index, length);
		int copy_start_index = index[0];
        int copy_length = length[0];
        index[0] = index[0] - super.getHeaderLength();
        length[0] = length[0] + super.getHeaderLength(); 

        this.key = BinaryReader.readCharacterString(buf, index);
        this.value = BinaryReader.readCharacterString(buf, index);
        index[0] = copy_start_index;
        length[0] = copy_length; 
	}
}
