/*
 * Namespace manager that binds any unknown non-empty prefix, on its first lookup, to a generated
 * URI made from the prefix and the content type, then returns that URI. Null or empty prefixes go
 * straight to the base manager. prefixToUri records each generated binding under a
 * 'prefix:contentType' key.
 */
package com.belvovio.parser.internal.c.a.s.internal.workbook;

import com.belvovio.parser.internal.core.common.runtime.ms.System.Xml.XmlNamespaceManager;
import com.belvovio.parser.internal.core.common.runtime.ms.System.Xml.XmlNameTable;
import com.belvovio.parser.internal.core.common.runtime.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.common.runtime.ms.System.StringHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.SerializationException2;

public class PrefixNamespaceContext extends XmlNamespaceManager
{
    public PrefixNamespaceContext(XmlNameTable nameTable, String contentType)
    {
        super(nameTable);
        // Empty is rejected as well as null because the content type goes into every generated
        // URI.
        if (StringHelper.isNullOrEmpty(contentType))
        {
            throw new ArgumentNullException("contentType");
        }
        this.contentType = contentType;
    }

    private final String contentType;
    private final Dictionary<String, String> prefixToUri = new Dictionary<String, String>();

    // Binds an unknown prefix to a generated placeholder namespace URI
    private void registerPrefix(String prefix)
    {
        if (prefix == null)
        {
            throw new ArgumentNullException("prefix");
        }
        String fullPrefix = StringHelper.format("{0}:{1}", prefix, contentType);
        String storedUri = StringHelper.format("http://namespaces.example/2017/12/fake/namespace/for/prefix/{0}/{1}", contentType, prefix);

        // Throws when some prefix in scope already maps to the generated URI.
        if (lookupPrefix(storedUri) != null)
        {
            throw new SerializationException2(StringHelper.format("Uri already exists \"{0}\"", storedUri));
        }

        if (!prefixToUri.containsKey(fullPrefix))
        {
            prefixToUri.addItem(fullPrefix, storedUri);
        }
        addNamespace(prefix, storedUri);
    }

    @Override
    public String lookupNamespace(String prefix)
    {
        if (StringHelper.isNullOrEmpty(prefix))
        {
            return super.lookupNamespace(prefix);
        }
        // Registering only on a miss leaves existing bindings untouched.
        if (super.lookupNamespace(prefix) == null)
        {
            registerPrefix(prefix);
        }
        return super.lookupNamespace(prefix);
    }
}
