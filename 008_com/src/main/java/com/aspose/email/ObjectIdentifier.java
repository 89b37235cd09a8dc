/*
 * Keeps a small map from identifier kind to identifier string, so one component can carry several
 * ids side by side. Every typed getter and setter goes through getValue and setValue, which share
 * one lock. A getter returns null for a kind with no id, and a setter given null or a blank string
 * removes that kind instead of storing it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 A class to store the identifiers of primitive component.
*/
public class ObjectIdentifier
{
	//Dictionary to store ids by their type
	private final Dictionary<String, String> properties = new Dictionary<String, String>();
        /**
         * Private monitor for properties; getValue and setValue both synchronize on it, while the
         * two-argument constructor writes before the object is shared.
         */
        private final Object syncLock = new Object();

	/// Default constructor
	public ObjectIdentifier()
	{
	}

	 /**
	  * Seeds the map with one entry directly, skipping the blank check that setValue applies.
	  */
	 ObjectIdentifier(String objectInfo, String objectId)
	{
            properties.addItem(objectInfo, objectId);
	}

        final String getValue(String key) {

            synchronized(syncLock) {
                return (properties.containsKey(key)) ? properties.get_Item(key) : null;
            }
        }

        final void setValue(String key, String objectId) 
        {
            synchronized(syncLock) {

                if (properties.containsKey(key))
                {
                    // Null counts as empty and whitespace is trimmed, so setValue(k, "  ") on an
                    // existing key removes it and a later getValue(k) returns null.
                    if (StringHelper.equals(StringHelper.trim((objectId != null) ? objectId : StringHelper.EMPTY), StringHelper.EMPTY))
                    {
                        properties.removeItemByKey(key);
                    }
                    else
                    {
                        properties.set_Item(key, objectId);
                    }
                }
                else
                {
                    if (!StringHelper.equals(StringHelper.trim((objectId != null) ? objectId : StringHelper.EMPTY), StringHelper.EMPTY))
                    {
                        properties.addItem(key, objectId);
                    }
                }
            }
        }
	/// Returns EWS id for primitive component
	public final String getEWSId()
	{
		return getValue(ImapLiterals.EWS_ID);
	}
        final void setEWSId(String value) 
        {
            setValue(ImapLiterals.EWS_ID, value);
        }
	/// Returns WebDAV id for primitive component
	public final String getWebDavId()
	{
		return getValue(ImapLiterals.WEBDAV_ID);
	}
        final void setWebDavId(String value) 
        {
            setValue(ImapLiterals.WEBDAV_ID, value);
        }
	/// Returns Google id for primitive component
	public final String getGoogleId() 
	{
		return getValue(ImapLiterals.GOOGLE_ID);
	}
        final void setGoogleId(String value) {
            setValue(ImapLiterals.GOOGLE_ID, value);
        }
}
