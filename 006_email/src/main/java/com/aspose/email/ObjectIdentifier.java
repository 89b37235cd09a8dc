/*
 * Holds string identifiers keyed by ImapStatusTokens values, with every access guarded by a
 * private lock object. getValue returns null for absent keys. setValue never leaves a null or
 * whitespace-only value in the map, because it removes or skips such values. The named getters and
 * setters each read or write one fixed token key.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;

public class ObjectIdentifier
{
    private final Dictionary map;
    private final Object lock;

    public ObjectIdentifier()
    {
        this.map = new Dictionary();
        this.lock = new Object();
    }

    /**
     * Stores the pair directly, without the blank-value check that setValue applies.
     */
    ObjectIdentifier(String key, String value)
    {
        this.map = new Dictionary();
        this.lock = new Object();
        this.map.addItem(key, value);
    }

    final String getValue(String key)
    {
        synchronized (this.lock)
        {
            return this.map.containsKey(key)
                    ? (String) this.map.get_Item(key)
                    : null;
        }
    }

    /**
     * Example: setValue(k, "  ") removes k if it is present and adds nothing otherwise, while
     * setValue(k, " x") stores " x" untrimmed, since only the emptiness test trims.
     */
    final void setValue(String key, String value)
    {
        synchronized (this.lock)
        {
            if (this.map.containsKey(key))
            {
                value = (value == null ? StringUtils.EMPTY : value);

                if (StringUtils.areEqual(StringUtils.trim(value), StringUtils.EMPTY))
                    this.map.removeItemByKey(key);
                else
                    this.map.set_Item(key, value);
            }
            else
            {
                value = (value == null ? StringUtils.EMPTY : value);

                if (!StringUtils.areEqual(StringUtils.trim(value), StringUtils.EMPTY))
                    this.map.addItem(key, value);
            }
        }
    }

    public final String getEWSId()
    {
        return getValue(ImapStatusTokens.primaryToken);
    }

    final void setEWSId(String value)
    {
        setValue(ImapStatusTokens.primaryToken, value);
    }

    public final String getWebDavId()
    {
        return getValue(ImapStatusTokens.quinaryToken);
    }

    final void setWebDavId(String value)
    {
        setValue(ImapStatusTokens.quinaryToken, value);
    }

    public final String getGoogleId()
    {
        return getValue(ImapStatusTokens.quaternaryToken);
    }

    final void setGoogleId(String value)
    {
        setValue(ImapStatusTokens.quaternaryToken, value);
    }
}
