/*
 * Contract for a string-keyed view: getKeys lists its keys and fillFrom takes a string-to-string
 * dictionary.
 */
package com.belvovio.parser.internal.graphics2;

import com.belvovio.parser.internal.core.net.runtime.Collections.Generic.IGenericDictionary;

public interface StringMapView
{
    public String[] getKeys();
    public void fillFrom(IGenericDictionary<String, String> map);
}
