/*
 * Represents an XML element that requires a non-empty prefix and namespace URI and stores
 * attribute values by name. serializeContent writes those values as child elements. Names match
 * ignoring case, so setting "Id" and then "ID" leaves one entry holding the second value.
 * Serialization walks the entries in the dictionary's order, skips null values and disposes the
 * iterator when it supports that.
 */
package com.belvovio.parser.internal.c.a.s.internal.xml;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.c.a.s.internal.types.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.xmlnode.XmlNodeBase;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.StringComparer;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;

import java.util.Iterator;

public class XmlElement2 extends XmlNodeBase
{
    private final String prefix;
    private final String namespaceUri;
    protected final Dictionary<String, Object> attributes;

    public XmlElement2( String prefix, String namespaceUri )
    {
        // Null and empty strings are both rejected with the same exception type.
        if ( StringHelper.isNullOrEmpty( prefix ) )
        {
            throw new ArgumentNullException( "prefix" );
        }
        if ( StringHelper.isNullOrEmpty( namespaceUri ) )
        {
            throw new ArgumentNullException( "namespaceUri" );
        }
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        attributes = new Dictionary<>( StringComparer.getOrdinalIgnoreCase() );
    }

    public final String getPrefix()
    {
        return prefix;
    }

    public final String getNamespaceUri()
    {
        return namespaceUri;
    }

    /**
     * Adds a new name or replaces the value of an existing one. A null value can be stored but is
     * then left out by serializeContent.
     */
    public final void setAttribute( String name, Object value )
    {
        if ( !attributes.containsKey( name ) )
        {
            attributes.addItem( name, value );
        }
        else
        {
            attributes.set_Item( name, value );
        }
    }

    @Override
    public String serializeContent()
    {
        PathDataBuilder builder = new PathDataBuilder();
        Iterator<KeyValuePair<String, Object>> iterator = attributes.entryIterator();
        try
        {
            // each non-null value is written as <key>value</key> followed by a line break
            while ( iterator.hasNext() )
            {
                KeyValuePair<String, Object> attribute = iterator.next();
                if ( attribute.getValue() != null )
                {
                    // The key fills both {0} slots, so key Title with value 5 gives
                    // <Title>5</Title> followed by a line feed. The builder formats the value.
                    builder.appendFormat( "<{0}>{1}</{0}>{2}", attribute.getKey(), attribute.getValue(), (char) 10 );
                }
            }
        }
        finally
        {
            // Runs in finally, so the iterator is released even if formatting a value throws.
            if ( TypeHelper.isInstance( iterator, Disposable.class ) )
            {
                ( (Disposable) iterator ).dispose();
            }
        }
        return builder.toString();
    }
}
