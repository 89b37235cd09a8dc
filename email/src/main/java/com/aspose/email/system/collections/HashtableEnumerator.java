/*
 * Walks a Hashtable's bucket array from the last slot down to the first and caches the key and
 * value of each occupied slot it reaches. hasNext advances and must succeed before next, getEntry,
 * getKey or getValue, which otherwise throw. mode chooses whether next returns the key, the value
 * or a DictionaryEntry. A version snapshot taken at construction makes hasNext and reset throw
 * once the table's version changes.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

class HashtableEnumerator implements IDictionaryEnumerator,IEnumerator
{
   /**
    * Current slot; it starts at buckets.length so the first decrement in hasNext lands on the last
    * slot.
    */
   private int index;
   private boolean valid;
   private Object currentKey;
   private Object currentValue;
   private Hashtable owner;
   /**
    * The owner's version at construction; reset checks it but does not refresh it.
    */
   private int expectedVersion;
   private int mode;

   HashtableEnumerator(Hashtable owner, int mode) 
   {
      this.owner = owner;
      index = owner.buckets.length;
      expectedVersion = owner.version;
      valid = false;
      this.mode = mode;
   }
   @Override
   public boolean hasNext() 
   {
      if (expectedVersion != owner.version) 
      {
         throw new InvalidOperationException(StringPoolE.message(""));
      }

      while(index>0)
      {
         index--;
         Object keyv = owner.buckets[index].key;

         // A slot whose key is null, or is the bucket array itself used as a marker, holds no
         // entry and is skipped.
         if ((keyv == null) || (keyv == owner.buckets)) 
         {
            continue;
         }

         currentKey = keyv;
         currentValue = owner.buckets[index].value;

         valid = true;
         return true;
      }

      // Once index reaches 0 the walk is over, and valid stays false so the accessors throw until
      // reset.
      valid = false;

      return false;
   }
   @Override
   public void reset() 
   {
      if (expectedVersion != owner.version) 
      {
         throw new InvalidOperationException(StringPoolD.message(""));
      }

      valid = false;

      index = owner.buckets.length;
      currentKey = null;
      currentValue = null;
   }
   @Override
   public Object next() 
   {
      if (!valid) 
      {
         throw new InvalidOperationException(StringPoolB.message(""));
      }

      // Any mode other than key or value, DICT_ENUM_MODE included, yields a new DictionaryEntry.
      if (mode == HashtableEnumerator.KEY_ENUM_MODE) 
      {
         return currentKey;
      } else if (mode == HashtableEnumerator.VALUE_ENUM_MODE) 
      {
         return currentValue;
      }

      return new DictionaryEntry(currentKey, currentValue);
   }
   @Override
   public DictionaryEntry getEntry() 
   {
      if (!valid) 
      {
         throw new InvalidOperationException(StringPoolC.message(""));
      }

      return new DictionaryEntry(currentKey, currentValue);
   }
   @Override
   public Object getKey() 
   {
      if (!valid) 
      {
         throw new InvalidOperationException(StringPoolC.message(""));
      }

      return currentKey;
   }
   @Override
   public Object getValue() 
   {
      if (!valid) 
      {
         throw new InvalidOperationException(StringPoolB.message(""));
      }

      return currentValue;
   }
   @Override
   public void remove() 
   {
      throw new NotSupportedException();
   }
   static final int DICT_ENUM_MODE = 3;
   static final int KEY_ENUM_MODE = 1;
   static final int VALUE_ENUM_MODE = 2;

}
