package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class RecordSet2
{
     private final RecordHeader header;	
    /**
     
      List of records.
     
    */
    private final IGenericList<RecordItem> records;
        
    
    /**
     * The mode of the RecordSet.
     */
    private final int mode;
    
    public RecordSet2(int type, byte format,int mode)
    {		
        this.records = new List<RecordItem>();
        this.mode = mode;
        this.header = new RecordHeader();
        this.getHeader().setType(type);
        this.flags = format;
    }

    /**
     
      Type of records in this record set.
     
    */
    public final RecordHeader getHeader() {
        return header;
    }
    
    /**
     * Get the format of the record set
     */
    private final byte flags;
		
    public final byte getFlags(){
		return flags;
	}
	
    /**
     * Get Header Length
     * @return byte
     */
    public final byte getHeaderLength() {
        if (this.mode == 0) {
            if (this.header.getType() == 128 | this.flags!= 0)
                return (byte)(8 * 3);
            else
                return (byte)(8 * 4);
        } else {
            if (this.header.getType() == 128 | this.flags!= 0)
                return (byte)(4 * 3);
            else
                return (byte)(4 * 4);
        }
    }
    
    public final byte getIdLength() {
        if (this.mode == 0) {
            if (this.header.getType() == 128 | this.flags!= 0)
                return (byte)20;
            else
                return (byte)15;
        } else {
            if (this.header.getType() == 128 | this.flags!= 0)
                return (byte)41;
            else
                return (byte)31;
        }
    }	
	
    /**
     
      Count of records in this record set.
     
    */
    public final byte getCount() 
    {
        return (byte)this.getRecords().size();
    }
    
    /**
     
      Records in this record set.
     
    */
    public final IGenericList<RecordItem> getRecords() {
        return records;
    }
    
    /**
     
      Handles for records and block table.
     
    */
    private BlockHandle table;

    public final BlockHandle getTable(){
	  return table;
    }
    
    public final void setTable(BlockHandle value){
	  table = value; 
    }
	
}
