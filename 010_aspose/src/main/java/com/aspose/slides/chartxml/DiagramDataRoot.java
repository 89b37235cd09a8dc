/*
 * Represents diagram data as an element without read attributes. Its optional children are a point
 * list, a connection list, a background fill group, a whole-shape properties group and an
 * extension list. readElement builds each recognised child in the order the children appear and
 * skips the rest; writeElement emits them in a fixed order under the dgm prefix. init, run by both
 * constructors, binds eight mapper objects to this instance. Each create method builds its child
 * at most once and throws on a second call, while each set method replaces the child unchecked.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.xml.XmlReader;
import com.aspose.slides.runtime.convert.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class DiagramDataRoot extends XmlElementBase
{
    /**
     * writeElement writes this without a null check, so it must be set before writing. The
     * no-argument constructor creates an empty list; an instance read from XML gets one only from
     * a ptLst child.
     */
    private PointList pointList;
    
    public PointList getPointList()
    {
        return pointList;
    }
    
    public PointListRef pointsRef;
    private ConnectionList connectionList;
    
    public ConnectionList getConnectionList()
    {
        return connectionList;
    }
    
    public ConnectionListRef connectionsRef;
    private FillEffectGroup background;
    
    public FillEffectGroup getBackground()
    {
        return background;
    }
    
    public BackgroundRef backgroundRef;
    private ShapeProperties2 whole;
    
    public ShapeProperties2 getWhole()
    {
        return whole;
    }
    
    public WholeRef wholeRef;
    public ShapeRef shapeRef;
    private ExtensionList extensionList;
    
    /**
     * Returns the ExtensionList as an AnimationNode; setExtensionList casts back to ExtensionList.
     */
    public AnimationNode getExtensionList()
    {
        return extensionList;
    }
    
    public ExtensionRef extensionRef;
    public ChildHandler2 contentRef;
    public ChildWriter styleRef;
    
    /**
     * The position of each name selects the case in readElement's switch, so reordering these
     * names means reordering the cases too.
     */
    private static final DrawingElementNames CHILD_NAMES = new DrawingElementNames("ptLst", "cxnLst", "bg", "whole", "extLst");
    
    @Override
    protected void readElement(XmlReader reader)
    {
        
        java.lang.String elementName = reader.getName();
        
        parseAttributes(reader);
        if(reader.isEmptyElement())
            return;
        
        // node type 1 is a start tag, 15 an end tag; the loop stops at this element's end tag
        int state = 0;
        // state 1 marks that reader.skip() has already advanced past a child, so the current node
        // is examined without another read(); otherwise read() moves to the next node.
        while (((state != 0 && !reader.isEof()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName)))
        {
            state = 0;
            if (reader.getNodeType() == 1)
            {
                // A child name that occurs twice builds a new object that replaces the earlier
                // one, so the last occurrence wins.
                switch (CHILD_NAMES.indexOf(reader.getName()))
                {
                    case 0:
                        pointList = new PointList(reader);
                        break;
                    
                    case 1:
                        connectionList = new ConnectionList(reader);
                        break;
                    
                    case 2:
                        background = new FillEffectGroup(reader);
                        break;
                    
                    case 3:
                        whole = new ShapeProperties2(reader);
                        break;
                    
                    case 4:
                        extensionList = new ExtensionList(reader);
                        break;
                    
                     default:
                        reader.skip();
                        state = 1;
                        break;
                } // switch
            }
        } //while
        
    }
    
    /**
     * No attribute is read here, so the reader never leaves the element node and needs no move
     * back before readElement checks for an empty element.
     */
    private void parseAttributes(XmlReader reader)
    {
    }
    
    public DiagramDataRoot(XmlReader reader)
    {
        super(reader);
        init();
    }
    
    /**
     * Creates pointList because writeElement writes it unconditionally.
     */
    public DiagramDataRoot()
    {
        init();
        pointList = new PointList();
    }
    
    private void init()
    {
        pointsRef = new PointListMapper(this);
        connectionsRef = new ConnectionListMapper(this);
        backgroundRef = new BackgroundMapper(this);
        wholeRef = new WholeMapper(this);
        shapeRef = new ShapeMapper(this);
        extensionRef = new ExtensionMapper(this);
        contentRef = new ContentMapper(this);
        styleRef = new StyleMapper(this);
        
    }
    
    @Override
    public void writeElement(java.lang.String ns, XmlWriter writer, java.lang.String name)
    {
        
        // Ignores ns and always opens the element with the dgm prefix bound to the diagram
        // namespace URI.
        writer.writeStartElement("dgm", name, "http://schemas.openxmlformats.org/drawingml/2006/diagram");
        // The a and r prefixes are declared only when the writer has no prefix in scope for those
        // namespaces, so an enclosing declaration is not repeated.
        if(writer.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
            writer.writePrefixedAttribute("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
        if(writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            writer.writePrefixedAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        // Children are written as ptLst, cxnLst, bg, whole, extLst regardless of the order they
        // were read in; every child except ptLst is omitted when null.
        pointList.writeElement("dgm", writer, "ptLst");
        
        if(connectionList != null)
            connectionList.writeElement("dgm", writer, "cxnLst");
        
        if(background != null)
            background.writeElement("dgm", writer, "bg");
        
        if(whole != null)
            whole.writeElement("dgm", writer, "whole");
        
        if(extensionList != null)
            extensionList.writeElement("dgm", writer, "extLst");
        
        writer.writeEndElement();
    }
    
    /**
     * Throws ParseException if a connection list already exists; createBackground, createWhole and
     * createExtensionList follow the same rule for their children.
     */
    final ConnectionList createConnectionList()
    {
        if(connectionList != null)
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <cxnLst> element can be added.");
        
        connectionList = new ConnectionList();
        return connectionList;
    }
    
    final void setConnectionList(ConnectionList list)
    {
        connectionList = list;
    }
    
    final FillEffectGroup createBackground()
    {
        if(background != null)
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <bg> element can be added.");
        
        background = new FillEffectGroup();
        return background;
    }
    
    final void setBackground(FillEffectGroup group)
    {
        background = group;
    }
    
    final ShapeProperties2 createWhole()
    {
        if(whole != null)
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <whole> element can be added.");
        
        whole = new ShapeProperties2();
        return whole;
    }
    
    final void setWhole(ShapeProperties2 props)
    {
        whole = props;
    }
    
    final AnimationNode createExtensionList()
    {
        if(extensionList != null)
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <extLst> element can be added.");
        
        extensionList = new ExtensionList();
        return extensionList;
    }
    
    /**
     * Passing an AnimationNode that is not an ExtensionList throws ClassCastException here.
     */
    final void setExtensionList(AnimationNode list)
    {
        extensionList = (ExtensionList)list;
    }
    
}
