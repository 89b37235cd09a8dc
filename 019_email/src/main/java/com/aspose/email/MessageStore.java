/*
 * Wraps a MapiMessageStore provider. At construction it copies every non-null property the
 * provider enumerates into a local MapiPropertyCollection, and the getters read from that cached
 * copy. Writes go through setProperty, which updates the cache and then sends just the one
 * property to the provider under a fixed key and commits. changeDisplayName and changePassword
 * build a property and delegate to setProperty. All three writes reject store type 1 with
 * NotImplementedException. The password is never stored itself: a masked 32-bit CRC of its encoded
 * bytes is stored and compared.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * Represents a storage container for MAPI properties.
 */
public class MessageStore
{
	
////////////////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////////////////

    private final MapiMessageStore provider;
    /**
     * Fixed key under which setProperty writes properties back to the provider; every write in
     * this class uses it.
     */
    private final PackedKey storeKey = new PackedKey(33L);
    
////////////////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////////////////

    MessageStore(MapiMessageStore provider)
    {
        // Checked before the enumeration below, which dereferences the provider.
        ArgumentCheck.requireNonNull(provider, XorStringDecoder.decode(new byte[]{}));

        this.provider = provider;
        // Properties are copied once here; afterwards only setProperty updates this copy within
        // this class.
        IGenericEnumerator<MapiPropertyValue> enumerator = this.provider.enumerateProperties();
        while (enumerator.hasNext())
        {
            MapiPropertyValue entry = (MapiPropertyValue)enumerator.next();
            // Null entries are skipped, and each entry is keyed by its tag, so all later lookups
            // go by tag.
            if (entry != null)
            	getProperties().add(entry.getTag(), entry.toMapiProperty());
        }
    }

////////////////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////////////////


     /**
     * Get the Message Store Display Name.
     * 
     */
    public final String getDisplayName()
    {
        // Prefers the first tag, falls back to the second, and returns empty if neither is
        // present.
        String name =properties.containsKey(805371935L)?properties.get_Item(805371935L).getString():(properties.containsKey(805371934L)?properties.get_Item(805371934L).getString():StringHelper.Empty);
        // A stored property whose string is null is also mapped to empty, so callers never get
        // null.
        return name == null ? StringHelper.Empty:name;
	}
    
    
 // Properties information collection
  	private final MapiPropertyCollection properties= new MapiPropertyCollection();
      
     /**
      * Returns Message Store Properties.
      * 
     */
     public final MapiPropertyCollection getProperties()
     {
         return this.properties;
 	}
 	
      /**
       * Specifies whether Message Store is protected with a password.
       * 
      */
      public final boolean isPasswordProtected()
      {
          // A stored CRC of 0, which changePassword(null) writes, makes this false just as a
          // missing property does.
          return provider.getItemCount() != 1 &&
                 getProperties().containsKey(1744764931L) &&
                 getProperties().get_Item(1744764931L).getLong() != 0;
 	}
      
    final byte[] getStoreKeyBytes()
    {
        // Returns null rather than an empty array when the tag is absent, so callers must check
        // for null.
        return properties.containsKey(267976962L) ? properties.get_Item(267976962L).getData() : null;
    }    

    final byte[] getProviderBytes()
    {
        // Same contract as getStoreKeyBytes: null when the tag is absent.
        return properties.containsKey(903872770L) ? properties.get_Item(903872770L).getData() : null;
    }
 	
    /**
     * Gets total number of items in the message store.
     * 
     */
    public final int getTotalItemsCount()
    {
        return provider.getStoreFlags();
    }

    
////////////////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////////////////   
    
    
    /// <summary>
    /// Checks message store password.
    /// </summary>
    /// <param name="password">Message store password.</param>
    /// <returns>Returns true is password is correct, otherwise false.</returns>
    public final boolean isPasswordValid(String password )
    {
        // Any password fails on an unprotected store because of the short-circuit. Otherwise the
        // CRC is masked to unsigned 32 bits before comparison; for example, a CRC of -1 becomes
        // 4294967295, matching what changePassword stored.
        return isPasswordProtected() &&
               getProperties().get_Item(1744764931L).getLong() == (MapiPropertyUtils.computeCrc(TextEncoding.getPasswordEncoding().getBytes(password)) & 0xFFFFFFFFL);
    }

    
    /// <summary>
    /// Sets message store display name.
    /// </summary>
    /// <param name="newName">Display name.</param>
    public final void changeDisplayName(String newName )
    {
    	String PARAMETER_NAME = XorStringDecoder.decode(new byte[]{});
		// The store-type check comes before the argument checks, so type 1 fails even for a valid
		// name.
		if (provider.getStoreType() == 1)
    	{    		
    		throw new NotImplementedException(XorStringDecoder.decode(new byte[]{}));
    	}
		 
		if (StringHelper.isNullOrEmpty(newName))
		{			
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		}
		// The size check rejects a store whose constructor found no properties.
		if (getProperties() == null || getProperties().size() == 0)
		{			
			throw new InvalidOperationException(StringHelper.concat(new String[]{}));
		}
		// The tag that must already exist depends on the store type; a missing tag throws instead
		// of adding a new name property.
		long propertyTag = provider.getStoreType() == 0 ? 805371935L : 805371934L;
		if (getProperties().containsKey(propertyTag))
		{
			setProperty(MapiProperty.createMapiPropertyFromBytes(805371935L, TextEncoding.getUnicode().getBytes(newName)));
		}
		else
		{			
			throw new InvalidOperationException(StringHelper.concat(new String[]{}));
		}		
	}
    
    
    /// <summary>
    /// Sets messageStore password.
    /// </summary>
    /// <param name="password">New password.</param>
    public final void changePassword(String password )
    {
		if (provider.getStoreType() == 1)
    	{
 
			throw new NotImplementedException(XorStringDecoder.decode(new byte[]{}));
    	}
		
		// A null password stores 0, which isPasswordProtected treats as unprotected. The same
		// masking as isPasswordValid keeps the stored value and the later comparison in step; the
		// value is stored as an 8-byte long.
		long passwordCrc = password == null ? 0 : MapiPropertyUtils.computeCrc(TextEncoding.getPasswordEncoding().getBytes(password)) & 0xFFFFFFFFL;
        setProperty(new MapiProperty(1744764931L, BitConverter.getBytesInt64(passwordCrc)));
    }

    
    /// <summary>
    /// Sets message store property.
    /// </summary>
    /// <param name="property">Property to be set.</param>
    public final void setProperty(MapiProperty property )
    {
    	
		if (provider.getStoreType() == 1)
    	{
    		throw new NotImplementedException(XorStringDecoder.decode(new byte[]{}));
    	}
		 
		// Runs after the store-type check, so type 1 throws NotImplementedException even for a
		// null property.
		ArgumentCheck.requireNonNull(property, XorStringDecoder.decode(new byte[]{}));

		// update cached properties
		if (properties.containsKey(((MapiProperty)property).getTag()))
		{
			// An existing cached property keeps its object and only has its data replaced; a new
			// tag caches the caller's object itself.
			properties.get_Item(((MapiProperty)property).getTag()).setDataCopy(((MapiProperty)property).getData());
		}
		else
		{
			getProperties().add(((MapiProperty)property).getTag(), property);
		}

		// save the property to the store
		MapiPropertyCollection properties = new MapiPropertyCollection();
		// This local collection shadows the field, so the provider receives only the changed
		// property, not the whole cache.
		properties.add(((MapiProperty)property).getTag(), property);
		provider.setFolderProperties(storeKey, properties);
		// Each setProperty call commits on its own.
		provider.commitChanges();
		}

}
