package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;

import java.util.Iterator;

/// <summary>
/// A class representing &lt;definedNames&gt; element of OOXML.
/// </summary>
public class DefinedNames extends XmlParserBase {
    private GenericList<DefinedNameItem> definedNameList;
    
    
    /// <summary>
    /// Creates an instance of class <see cref="DefinedNames"/>.
    /// </summary>
    // Constructor
    public DefinedNames() {
        initLists();
    }
    
    /// <summary>
    /// Creates an instance of class <see cref="DefinedNames"/>.
    /// </summary>
    // Constructor
    public DefinedNames(final XmlReader reader) {
        // The list must exist before parsing so each definedName can be appended.
        initLists();
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(final XmlReader current) {
                // Only definedName children are kept, in document order, duplicates included. Any
                // other child returns false.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0: {
                        final DefinedNameItem definedName = new DefinedNameItem(reader);
                        definedNameList.addItem(definedName);
                        return true;
                    }
                        
                    default:
                        // This element is not presented in list of known ELEMENTS //
                        return false;
                }
            }
        });
    }
    
    /// <summary>
    ///  Initalizes indexed properties with empty lists.
    /// </summary>
    // Method InitLists
    private void initLists() {
        this.definedNameList = new GenericList<DefinedNameItem>();
    }
    
    /// <summary>
    /// Writes current <see cref="DefinedNames"/> object as XML document into specified <see cref="UriMappingWriter"/>.
    /// </summary>
    /// <param name="nsPrefix">A prefix, assigned to namespace of OOXML document.</param>
    /// <param name="writer">An <see cref="UriMappingWriter"/> object to write the XmlDocument to.</param>
    /// <param name="name">A name of DefinedNames element in OOXML document.</param>
    // Method WriteXml
    public void writeXml(final String nsPrefix, final UriMappingWriter writer, final String name) {
        // Items are always written with the "ssml" prefix, whatever nsPrefix is.
        writer.writeStartElement(nsPrefix, name, null);
        {
            final Iterator<DefinedNameItem> iterator = this.definedNameList.getIterator();
            try {
                while (iterator.hasNext())
                    iterator.next().writeXml("ssml", writer, "definedName");
            } finally {
                // The iterator is disposed even when writing an item throws.
                if (TypeHelper.isInstance(iterator, Disposable.class))
                    ((Disposable)iterator).dispose();
            }
        }
        writer.writeEndElement();
    }
    
    /// <summary>
    /// Gets collection of attached &lt;definedName&gt; elements.
    /// </summary>
    public final DefinedNameItem[] getDefinedNames() {
        return this.definedNameList.toArray(new DefinedNameItem[0]);
    }
    
    // Class attributes holder.
    private static final AttributeNames attributeNames;
    
    static {
        // Runs before any constructor, so the table is ready when parsing starts.
        attributeNames = new AttributeNames("definedName");
    }
}
