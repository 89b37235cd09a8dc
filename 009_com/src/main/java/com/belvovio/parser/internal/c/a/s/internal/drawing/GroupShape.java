/*
 * Represents a group shape. The reader constructor parses its non-visual and group properties, a
 * mixed sequence of child shapes and an optional extension list, and write serializes them back
 * with the p prefix. Child shapes of seven kinds share one list of NamedChoice entries, each
 * pairing an element name with the parsed or created object, so input order is kept across kinds.
 * One elementNames table maps names to kinds when parsing, when writing and in createChild, so the
 * name stored in each entry decides how it is cast and written. Nested group shapes are parsed and
 * written recursively.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.exceptions2.ElementException;

import java.util.Iterator;

public class GroupShape extends ShapeContainerElement {
    private NvGrpSpPrWrapper nvGrpSpPr;
    private GrpSpPrElement grpSpPr;
    /**
     * All child shapes, in one list whatever their kind. Each entry's name must be one of the
     * names at positions 2 to 8 of elementNames for write to emit it.
     */
    private GenericList<NamedChoice> children;
    private ExtLstWrapper extLst;
    
    private static final AttributeNames elementNames;
    
    public GroupShape(XmlReader reader) {
        initChildren();
        skipElements(reader, new ChildHandler() {
            
            @Override
            public boolean accept(XmlReader element) {
                switch (GroupShape.elementNames.lookup(reader.getLocalName())) {
                    case 0: {
                        nvGrpSpPr = new NvGrpSpPrWrapper(reader);
                        break;
                    }
                    case 1: {
                        grpSpPr = new GrpSpPrElement(reader);
                        break;
                    }
                    case 2: {
                        ShapeElement shape = new ShapeElement(reader);
                        // The name stored with each child is the same string as its elementNames
                        // entry, so write can look it up again and recover the type to cast to.
                        children.addItem(new NamedChoice("sp", shape));
                        break;
                    }
                    case 3: {
                        AlternateContentElement altContent = new AlternateContentElement(reader);
                        children.addItem(new NamedChoice("AlternateContent", altContent));
                        break;
                    }
                    case 4: {
                        // A nested grpSp is parsed by a recursive GroupShape constructor on the
                        // same reader, so groups nest as deep as the input does.
                        GroupShape grpSp = new GroupShape(reader);
                        children.addItem(new NamedChoice("grpSp", grpSp));
                        break;
                    }
                    case 5: {
                        GraphicFrameElement gFrame = new GraphicFrameElement(reader);
                        children.addItem(new NamedChoice("graphicFrame", gFrame));
                        break;
                    }
                    case 6: {
                        ConnectorElement connector = new ConnectorElement(reader);
                        children.addItem(new NamedChoice("cxnSp", connector));
                        break;
                    }
                    case 7: {
                        PictureElement pic = new PictureElement(reader);
                        children.addItem(new NamedChoice("pic", pic));
                        break;
                    }
                    case 8: {
                        ContentPartElement contentPart = new ContentPartElement(reader);
                        children.addItem(new NamedChoice("contentPart", contentPart));
                        break;
                    }
                    case 9: {
                        extLst = new ExtLstWrapper(reader);
                        break;
                    }
                    default: {
                        return false;
                    }
                }
                return true;
            }
        });
    }
    
    /**
     * The reader constructor leaves nvGrpSpPr and grpSpPr null when the input lacks them. This
     * constructor creates both, because write emits them without a null check.
     */
    public GroupShape() {
        initChildren();
        nvGrpSpPr = new NvGrpSpPrWrapper();
        grpSpPr = new GrpSpPrElement();
    }
    
    private void initChildren() {
        children = new GenericList<NamedChoice>();
    }
    
    public void write(String prefix, UriMappingWriter writer, String elementName) {
        writer.writeStartElement(prefix, elementName, null);
        nvGrpSpPr.write("p", writer, "nvGrpSpPr");
        grpSpPr.write("p", writer, "grpSpPr");
        Iterator<NamedChoice> childIterator = children.getEnumerator();
        try {
            while (childIterator.hasNext()) {
                NamedChoice nc = childIterator.next();
                // Looking up the stored name gives back the case used when the child was added.
                // For example, an entry named pic gives 7 and is cast to PictureElement, and a
                // value whose type does not match its name makes the cast throw
                // ClassCastException. Entries whose names are not child kinds, such as extLst,
                // match no case and are written as nothing.
                switch (elementNames.lookup(nc.getName())) {
                    case 2: {
                        ((ShapeElement) nc.getValue()).write("p", writer, nc.getName());
                        break;
                    }
                    // AlternateContent is the only child written with the mc prefix; all other
                    // children use p.
                    case 3: {
                        ((AlternateContentElement) nc.getValue()).write("mc", writer, nc.getName());
                        break;
                    }
                    case 4: {
                        ((GroupShape) nc.getValue()).write("p", writer, nc.getName());
                        break;
                    }
                    case 5: {
                        ((GraphicFrameElement) nc.getValue()).write("p", writer, nc.getName());
                        break;
                    }
                    case 6: {
                        ((ConnectorElement) nc.getValue()).write("p", writer, nc.getName());
                        break;
                    }
                    case 7: {
                        ((PictureElement) nc.getValue()).write("p", writer, nc.getName());
                        break;
                    }
                    case 8: {
                        ((ContentPartElement) nc.getValue()).write("p", writer, nc.getName());
                        break;
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstance(childIterator, Disposable.class)) {
                ((Disposable) childIterator).dispose();
            }
        }
        // extLst is written after all children, matching its last place in elementNames.
        if (extLst != null) {
            extLst.write("p", writer, "extLst");
        }
        writer.writeEndElement();
    }
    
    @Override
    public void setExtLst(ExtensionBase extension) {
        // Replaces the stored extension list without a check. Anything other than an ExtLstWrapper
        // or null fails the cast.
        extLst = (ExtLstWrapper) extension;
    }
    
    @Override
    public NamedChoice createChild(String elementName) {
        NamedChoice nc;
        // Only names at positions 2 to 8 are accepted. createChild("pic") gives 7 and appends a
        // NamedChoice holding a new PictureElement. nvGrpSpPr, grpSpPr and extLst are in
        // elementNames too, but they reach the default and throw ElementException with the message
        // Wrong element: followed by the name.
        switch (elementNames.lookup(elementName)) {
            case 2: {
                nc = new NamedChoice("sp", new ShapeElement());
                break;
            }
            case 3: {
                nc = new NamedChoice("AlternateContent", new AlternateContentElement());
                break;
            }
            case 4: {
                nc = new NamedChoice("grpSp", new GroupShape());
                break;
            }
            case 5: {
                nc = new NamedChoice("graphicFrame", new GraphicFrameElement());
                break;
            }
            case 6: {
                nc = new NamedChoice("cxnSp", new ConnectorElement());
                break;
            }
            case 7: {
                nc = new NamedChoice("pic", new PictureElement());
                break;
            }
            case 8: {
                nc = new NamedChoice("contentPart", new ContentPartElement());
                break;
            }
            default: {
                throw new ElementException(StringHelper.concatAll("Wrong element: ", elementName));
            }
        }
        // The new child is appended, so it is written after all existing children.
        children.addItem(nc);
        return nc;
    }
    
    @Override
    public NvGrpSpPrElement getNvGrpSpPr() {
        return nvGrpSpPr;
    }
    
    @Override
    public GrpSpPrElement getGrpSpPr() {
        return grpSpPr;
    }
    
    @Override
    public GenericList<NamedChoice> getChildren() {
        // Returns the live list rather than a copy, so entries added or removed through it change
        // what write emits.
        return children;
    }
    
    @Override
    public ExtensionBase getExtLst() {
        return extLst;
    }
    
    static {
        elementNames = new AttributeNames("nvGrpSpPr", "grpSpPr", "sp", "AlternateContent", "grpSp", "graphicFrame", "cxnSp", "pic", "contentPart", "extLst");
    }
}
