/*
 * Predicate that matches a NameValuePair whose name equals pseudo and whose value equals key;
 * KeyValueList passes it to findIndex to locate an exact name and value pair.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.runtime.system.Predicate;
import com.aspose.slides.runtime.system.StringUtils;

class EntryMatcher extends Predicate<NameValuePair>
{
    final String pseudo;
    final String key;
    final KeyValueList outer;

    EntryMatcher(KeyValueList outer, String pseudo, String key)
    {
        super();
        this.outer = outer;
        this.pseudo = pseudo;
        this.key = key;
    }

    @Override
    public boolean matches(NameValuePair current)
    {
        return StringUtils.areEqual(current.getName(), pseudo) && StringUtils.areEqual(current.getValue(), key);
    }
}
