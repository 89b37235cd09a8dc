/*
 * A HashMap whose String keys are stored and looked up in lower case, using StringHelper.toLower
 * with BoundarySeed.getInvariant(), so keys differing only in case share one entry; put and get
 * route through putValue and getValue.
 */
package com.aspose.email.private_.normalizedmap;

import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.ms.System.StringHelper;

import java.util.HashMap;
import java.util.Map;

public class NormalizedMap extends HashMap
{

    public NormalizedMap(byte dummy) {
    }

    public NormalizedMap() {
 
        throw new NotImplementedException();
    
    }

    public boolean containsKey(Object key)
    {
        // Only String keys can match here; any other key returns false.
        if (key instanceof String && super.containsKey(StringHelper.toLower((String)key, com.aspose.email.private_.culture.BoundarySeed.getInvariant())))
            return true;
        return false;
    }

    public final String getValue(Object key)
    {
        return (String)super.get(key instanceof String ? StringHelper.toLower((String)key, com.aspose.email.private_.culture.BoundarySeed.getInvariant()) : key);
    }

    public String putValue(String key, String value)
    {
        return (String)super.put(StringHelper.toLower(key, com.aspose.email.private_.culture.BoundarySeed.getInvariant()), value);
    }

    public void putAll(Map m)
    {
        throw new NotImplementedException();
    }

    public Object remove(Object key)
    {
        // Lower-cases String keys the same way as putValue so that removal finds the stored entry.
        return (String)super.remove(key instanceof String ? StringHelper.toLower((String)key, com.aspose.email.private_.culture.BoundarySeed.getInvariant()) : key);
    }

    public Object put(Object key, Object value)
    {
 
        // The casts mean a non-String key or value fails with ClassCastException before anything
        // is stored.
        return putValue((String)key, (String)value);
    }

    public Object get(Object key)
    {
 
        return getValue(key);
    }
}
