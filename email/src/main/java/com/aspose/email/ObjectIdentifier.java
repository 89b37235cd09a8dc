package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 Holds the identifiers of an object in different stores.*/
public class ObjectIdentifier
{
    private final Dictionary<String, String> values = new Dictionary<String, String>();
    private final Object lock = new Object();
    
    public ObjectIdentifier()
    { }
    
    ObjectIdentifier(String type, String id)
    {
        values.addItem(type, id);
    }
    
    final String getValue(String key)
    {
        synchronized (lock)
        {
            return values.containsKey(key) ? values.get_Item(key) : null;
        }
        
    }
    
    /** 
     Stores the value under the key; a null, empty or blank value removes the key.*/
    final void setValue(String key, String value)
    {
        synchronized (lock)
        {
            if (values.containsKey(key))
            {
                String valueExtended = value;
                if (valueExtended == null)
                {
                    valueExtended = StringExtensions.EMPTY;
                }
                
                if (StringExtensions.areEqual(StringExtensions.trim(valueExtended), StringExtensions.EMPTY))
                {
                    values.removeItemByKey(key);
                }
                else
                {
                    values.set_Item(key, value);
                }
                
            }
            else
            {
                String valueExtended = value;
                if (valueExtended == null)
                {
                    valueExtended = StringExtensions.EMPTY;
                }
                
                if (!StringExtensions.areEqual(StringExtensions.trim(valueExtended), StringExtensions.EMPTY))
                {
                    values.addItem(key, value);
                }
                
            }
            
        }
        
    }
    
    /** 
     Gets the EWS unique identifier for this object.
     May be null if it is not set.
     
     @return ID*/
    public final String getEWSId()
    {
        return getValue(IdentifierKeys.EWS_ID);
    }
    
    /** 
     Sets the EWS unique identifier for this object.
     
     @param value ID*/
    final void setEWSId(String value)
    {
        setValue(IdentifierKeys.EWS_ID, value);
    }
    
    /** 
     Gets the Web DAV unique identifier for this object. May be null if it is not set.
     
     @return ID*/
    public final String getWebDavId()
    {
        return getValue(IdentifierKeys.WEB_DAV_ID);
    }
    
    /** 
     Sets the Web DAV unique identifier for this object.
     
     @param value ID*/
    final void setWebDavId(String value)
    {
        setValue(IdentifierKeys.WEB_DAV_ID, value);
    }
    
    /** 
     Gets the Google unique identifier for this object.
     
     @return ID*/
    public final String getGoogleId()
    {
        return getValue(IdentifierKeys.GOOGLE_ID);
    }
    
    /** 
     Sets the Google unique identifier for this object.
     
     @param value ID*/
    final void setGoogleId(String value)
    {
        setValue(IdentifierKeys.GOOGLE_ID, value);
    }
}
