package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.exceptions2.InvalidOperationException;

import java.util.Iterator;

/// <summary>
/// A class representing an OOXML element with &lt;ptCount&gt;, &lt;lvl&gt; and &lt;extLst&gt; children.
/// </summary>
public class MultiLevelStringData extends XmlParserBase {
    /**
     * At most one ptCount is allowed through createPtCount. When reading, a repeated element
     * simply replaces the earlier one.
     */
    private UnsignedIntElement ptCount;
    private GenericList<LevelData> levels;
    private ExtensionList extLst;
    
    /// <summary>
    /// Creates an instance of class <see cref="MultiLevelStringData"/>.
    /// </summary>
    // Constructor
    public MultiLevelStringData() {
        initLists();
    }
    
    /// <summary>
    /// Creates an instance of class <see cref="MultiLevelStringData"/>.
    /// </summary>
    // Constructor
    public MultiLevelStringData(final XmlReader reader) {
        // The list must exist before parsing so addItem has a target. ptCount and extLst stay null
        // when their elements are absent.
        initLists();
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(final XmlReader current) {
                // The indices follow childNames: 0 is ptCount, 1 is lvl and 2 is extLst.
                switch (childNames.indexOf(reader.getLocalName())) {
                    case 0: {
                        ptCount = new UnsignedIntElement(reader);
                        break;
                    }
                        
                    case 1: {
                        final LevelData level = new LevelData(reader);
                        levels.addItem(level);
                        break;
                    }
                        
                    case 2: {
                        extLst = new ExtensionList(reader);
                        break;
                    }
                        
                    default:
                        return false;
                }
                return true;
            }
        });
    }
    
    /// <summary>
    ///  Initalizes indexed properties with empty lists.
    /// </summary>
    // Method InitLists
    private void initLists() {
        this.levels = new GenericList<LevelData>();
    }
    
    /// <summary>
    /// Writes current MultiLevelStringData object as XML document into specified <see cref="T:UriMappingWriter"/>.
    /// </summary>
    /// <param name="nsPrefix">A prefix, assigned to namespace of OOXML document.</param>
    /// <param name="writer">An <see cref="T:UriMappingWriter"/> object to write the XmlDocument to.</param>
    /// <param name="name">A name of MultiLevelStringData element in OOXML document.</param>
    public void writeXml(final String nsPrefix, final UriMappingWriter writer, final String name) {
        // Children are always written in the order ptCount, lvl, extLst, whatever order they were
        // read in. Their prefix is always "c", independent of nsPrefix.
        writer.writeStartElement(nsPrefix, name, null);
        if (this.ptCount != null) {
            this.ptCount.writeTo("c", writer, "ptCount");
        }
        {
            final Iterator<LevelData> iterator = this.levels.getIterator();
            try {
                while (iterator.hasNext())
                    iterator.next().writeXml("c", writer, "lvl");
            } finally {
                // The iterator is disposed even if writing a level throws.
                if (TypeHelper.isInstance(iterator, Disposable.class))
                    ((Disposable)iterator).dispose();
            }
        }
        if (this.extLst != null) {
            this.extLst.writeXml("c", writer, "extLst");
        }
        writer.writeEndElement();
    }
    
    /// <summary>
    /// Creates new <see cref="UnsignedIntElement"/> object as &lt;ptCount&gt; child element.
    /// </summary>
    /// <returns>An <see cref="UnsignedIntElement"/> object.</returns>
    // Method CreatePtCount
    public final UnsignedIntElement createPtCount() {
        // A ptCount read from XML counts too, so calling this on a parsed object that already has
        // one throws.
        if (this.ptCount != null) {
            throw new InvalidOperationException("Only one <ptCount> element can be added.");
        }
        return this.ptCount = new UnsignedIntElement();
    }
    
    /// <summary>
    /// Add a new <see cref="LevelData"/> object to collection of &lt;lvl&gt; child objects.
    /// </summary>
    /// <returns>Newly created <see cref="LevelData"/> object.</returns>
    // Method AddLevel
    public final LevelData addLevel() {
        final LevelData level = new LevelData();
        this.levels.addItem(level);
        return level;
    }
    
    /// <summary>
    /// Gets a &lt;ptCount&gt; child element.
    /// </summary>
    // Method PtCount
    public final UnsignedIntElement getPtCount() {
        return this.ptCount;
    }
    
    /// <summary>
    /// Gets collection of &lt;lvl&gt; child elements.
    /// </summary>
    // Method Levels
    public final LevelData[] getLevels() {
        return this.levels.toArray(new LevelData[0]);
    }
    
    /**
     * Assigned in the static block below, which runs before any constructor can use it.
     */
    private static final AttributeNames childNames;
    
    static {
        childNames = new AttributeNames("ptCount", "lvl", "extLst");
    }
}
