/*
 * Presents an owning Hashtable's keys as a live collection. Size, sync state and sync root come
 * from the owner, enumeration uses a key-mode HashtableEnumerator, and copyTo checks its target
 * before the owner copies the keys.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class HashtableKeyCollection implements ICollection, IEnumerable
{
   private Hashtable owner;

   HashtableKeyCollection(Hashtable owner) 
   {
      this.owner = owner;
   }
   @Override
   public void copyTo(Array array, int arrayIndex) 
   {
      // Checks run in order: null array, rank other than 1, negative index, then too little room.
      // A length-10 array at index 7 leaves 3 slots, so an owner with 4 entries throws.
      if (array == null) 
      {
         throw new ArgumentNullException(StringPoolD.message(""), StringPoolD.message(""));
      } else if (array.getRank() != 1) 
      {
         throw new ArgumentException(StringPoolD.message(""));
      } else if (arrayIndex < 0) 
      {
         throw new ArgumentOutOfRangeException(StringPoolD.message(""), StringPoolD.message(""));
      } else if ((array.getLength() - arrayIndex) < owner.size()) 
      {
         throw new ArgumentException(StringPoolD.message(""));
      }

      owner.copyKeysTo(array, arrayIndex);
   }
   @Override
   public IEnumerator iterator() 
   {
      return new HashtableEnumerator(owner, HashtableEnumerator.KEY_ENUM_MODE);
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
