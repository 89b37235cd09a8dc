package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Dictionary that adds hasKey, a String-typed call to containsKey, and nothing more.
 */
final class StringKeyDictionary extends Dictionary
{
    public StringKeyDictionary()
    {}

    public final boolean hasKey(String key)
    {
        return super.containsKey(key);
    }
}
