/*
 * Wraps another Hashtable and forwards every operation shown here to it. Mutations, copies, value
 * searches, key and value collection fetches and deep clones run under a lock on the target's sync
 * root. Key lookups, size, get_Item, the fixed-size and read-only flags and iterator are forwarded
 * without the lock. The data lives in the target, and getSyncRoot gives out the target's lock so
 * callers can hold the same lock around multi-step work.
 */
package com.aspose.email.system.collections;

import com.aspose.email.internal.runtime.Converter2;
import com.aspose.email.internal.serialization.Snapshot;
import com.aspose.email.internal.serialization.SnapshotContext;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

class SynchronizedHashtable extends Hashtable 
{
   /**
    * The table that holds all entries; protected so subclasses can reach it.
    */
   protected Hashtable target;

   SynchronizedHashtable(Hashtable target) 
   {
      super(false);
      this.target = target;
   }
   @Override
   public void addItem(Object key, Object value) 
   {
      synchronized (target.getSyncRoot()) 
      {
         target.addItem(key, value);
      }
   }
   @Override
   public void clear() 
   {
      synchronized (target.getSyncRoot()) 
      {
         target.clear();
      }
   }
   @Override
   public Object deepClone() 
   {
      synchronized (target.getSyncRoot()) 
      {
         // The target is cloned while the lock is held, and the clone is wrapped again through
         // Hashtable.sync so the copy stays synchronized.
         return Hashtable.sync((Hashtable) target.deepClone());
      }
   }
   @Override
   public boolean contains(Object key) 
   {
      return target.contains(key);
   }
   @Override
   public boolean	containsKey(Object key) 
   {
      return target.containsKey(key);
   }
   @Override
   public boolean containsValue(Object value) 
   {
      synchronized (target.getSyncRoot()) 
      {
         return target.containsValue(value);
      }
   }
   @Override
   public void copyTo(Array array, int arrayIndex) 
   {
      synchronized (target.getSyncRoot()) 
      {
         target.copyTo(array, arrayIndex);
      }
   }
   @Override
   public IDictionaryEnumerator iterator() 
   {
      // Returned without taking the lock, so a caller who needs a consistent walk must hold
      // getSyncRoot for the whole walk.
      return target.iterator();
   }
   @Override
   public void getObjectData(Snapshot info, SnapshotContext context) 
   {
      if (info == null) 
      {
         throw new ArgumentNullException(StringPoolE.message(""));
      }

      // A null info is refused first; then only the target is written, under one named field typed
      // as Hashtable.
      info.writeObject(StringPoolE.message(""), target, Converter2.typeOf(Hashtable.class));
   }
   @Override
   public void onDeserialization(Object sender) 
   {
   }
   @Override
   public void removeItem(Object key) 
   {
      synchronized (target.getSyncRoot()) 
      {
         target.removeItem(key);
      }
   }
   @Override
   HashtableEntry[] toEntryArray() 
   {
      synchronized (target.getSyncRoot()) 
      {
         return target.toEntryArray();
      }
   }

   public int size() 
   {
      return target.size();
   }
   @Override
   public boolean isFixedSize() 
   {
      return target.isFixedSize();
   }
   @Override
   public boolean isReadOnly() 
   {
      return target.isReadOnly();
   }
   @Override
   public boolean isSynchronized() 
   {
      // Always true for the wrapper, whatever the target reports.
      return true;
   }
   @Override
   public Object get_Item(Object key) 
   {
      return target.get_Item(key);
   }
   @Override
   public void set_Item(Object key, Object value) 
   {
      synchronized (target.getSyncRoot()) 
      {
         target.set_Item(key, value);
      }
   }
   @Override
    public ICollection getKeys() 
    {
      synchronized (target.getSyncRoot()) 
      {
         // Only fetching the key collection is locked; later reads from the returned collection
         // are not.
         return target.getKeys();
      }
   }
   @Override
   public Object getSyncRoot() 
   {
      return target.getSyncRoot();
   }
   @Override
   public ICollection getValues() 
   {
      synchronized (target.getSyncRoot()) 
      {
         return target.getValues();
      }
   }

}
