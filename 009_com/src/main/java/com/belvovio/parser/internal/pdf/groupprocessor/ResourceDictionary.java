/*
 * A Dictionary from String to EncodingEntry that adds only a public no-argument constructor.
 */
package com.belvovio.parser.internal.pdf.groupprocessor;

import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary;

class ResourceDictionary
        extends
        Dictionary<String, EncodingEntry>
{
    public ResourceDictionary()
    {
    }
}
