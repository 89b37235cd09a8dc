package com.aspose.email;

/**
Simple container for array of the bytes.
 */
class IndexedBytes extends TypedRecord
{
	/**
    
    * Constructs an empty record.
    */
    public IndexedBytes ()
        
    {
    }
	
    /**
    Constructs new record, based on the byte-array.
    
    * @param data The bytes of the record.
    */
    public IndexedBytes (byte[] data, int[] indexer, int[] size)
    {
        super(data, indexer, size);
        
    }
}
