package com.aspose.pf4dd765c.collections;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.internal.internal.TypeUtil;

/**
 * dictionary with default value
 * @param <TKey> key type
 * @param <T> value type
 */
public class DefaultMap <TKey, T >
{
	private Hashtable entries = new Hashtable();
	/**
	 * Stays null when the no-argument constructor is used, so get returns null for missing keys.
	 */
	private T defaultValue;
	
   /**
    * Creates a map without a default value
    */
   public DefaultMap()
   {
   }


   /**
    * init with default value
    * @param defaultValue value returned for missing keys
    */
   public DefaultMap( T defaultValue)
   {
       this.defaultValue = defaultValue;
   }

   /**
    * map assigning
    * @param key key to assign
    * @param value value to store
    */
   public void put(TKey key, T value)
   {
       // An existing key has its value replaced rather than gaining a second entry; addItem is
       // used only for keys not yet present.
       if (entries.containsKey(TypeUtil.toObject(key)))
    	   entries.set_Item(TypeUtil.toObject(key), TypeUtil.toObject(value));
       else
    	   entries.addItem(TypeUtil.toObject(key), TypeUtil.toObject(value));
   }

   /**
    * get value by key
    * @param key key to look up
    * @return the stored value, or the default value if the key is missing
    */
   public T get(TKey key)
   {
       // Every method converts the key through TypeUtil.toObject, so lookups match only keys
       // stored by put in the same converted form.
       if (entries.containsKey(TypeUtil.toObject(key)))
       {
       	return (T) entries.get_Item(TypeUtil.toObject(key));
       }
       else
       {
           return defaultValue;
       }
   }

   /**
    * deleting key
    * @param key key to remove
    */
   public void remove(TKey key)
   {
	   entries.removeItem(TypeUtil.toObject(key));   
   }
   
   
   /**
    * Checking for key
    * @param key key to check
    * @return true if the key is present
    */
   public boolean containsKey(TKey key)
   {
	   return entries.containsKey(TypeUtil.toObject(key));
   }
   
   /**
    * Size
    * @return number of entries
    */
   public int size()
   {
       return entries.size();
   }
}
