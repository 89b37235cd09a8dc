/*
 * Presents an owning Hashtable's values as a live collection. Counts and locking come from the
 * owner, enumeration uses a value-mode HashtableEnumerator, and copyTo checks its target before
 * the owner copies the values.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class HashtableValueCollection implements ICollection, IEnumerable 
{
   private Hashtable owner;

   HashtableValueCollection(Hashtable owner) 
   {
      this.owner = owner;
   }
   @Override
   public void copyTo(Array array, int arrayIndex) 
   {
      // Room is the array length minus arrayIndex and must be at least the owner's size. A
      // length-5 array at index 0 with 5 entries passes because 5 is not less than 5.
      if (array == null) 
      {
         throw new ArgumentNullException(StringPoolE.message(""), StringPoolE.message(""));
      } else if (array.getRank() != 1) 
      {
         throw new ArgumentException(StringPoolE.message(""));
      } else if (arrayIndex < 0) 
      {
         throw new ArgumentOutOfRangeException(StringPoolE.message(""), StringPoolE.message(""));
      } else if ((array.getLength() - arrayIndex) < owner.size()) 
      {
         throw new ArgumentException(StringPoolE.message(""));
      }

      owner.copyValuesTo(array, arrayIndex);
   }
    /**
     * Each call returns a new enumerator that snapshots the owner's current version, so changing
     * the table during the walk makes its hasNext throw.
     */
    public IEnumerator iterator()
   {
      return new HashtableEnumerator(owner, HashtableEnumerator.VALUE_ENUM_MODE);
   }
   public int size() 
   {
      return owner.size();
   }
   public boolean isSynchronized() 
   {
     return owner.isSynchronized();
   }
   public Object getSyncRoot() 
   {
      return owner.getSyncRoot();
   }

}
