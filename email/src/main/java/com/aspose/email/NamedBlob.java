package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;

/**
 * A name paired with a byte array. The array is stored and returned by reference, so callers share
 * it.
 */
class NamedBlob {
	
    private String name;
    private byte[] data;
    
    /**
    * Constructor accepting name and data of the blob.
    * @param name blob's name
    * @param data blob's data
    */
   public NamedBlob(String name, byte[] data) {
       this.name = name;
       this.data = data;
   }
    
    /**
    * Returns blob's name.
    * @return name
    */
   public String getName() {
   	return this.name;
   }
   
   /**
    * Returns blob's data.
    * @return data
    */
   public byte[] getData() {
   	return this.data;
   }
   
   /**
    * Sets blob's data.
    * @param data blob's data
    */
   public void setData(byte[] data) {
   	this.data = data;
   }
   
   /**
    * Checks the blob's name against a stored string.
    * @param blob blob to check
    * @return true if the name matches
    */
   static boolean hasExpectedName(NamedBlob blob) {
       // Compares the name with entry 8 of StringTable, passing 5 as the third argument of
       // StringUtil.matches.
       return StringUtil.matches(blob.getName(), StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
   }

}
