/*
 * Holds the border line formats of a table element (left, right, top, bottom, inside horizontal,
 * inside vertical and the two diagonals) plus an extension list, each kept as at most one optional
 * child. readElement walks the child elements once, matches each name against CHILD_NAMES and
 * builds a LineStyle or ExtensionList from the reader. writeElement emits the non-null children
 * back in a fixed order under the "a" prefix. The create methods add a child only when its slot is
 * empty, the set methods replace it, and the get methods return null for any child that was never
 * read or set.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class TableBorders extends XmlElementBase
{
    /**
     * Every factory field is bound in initChildren to a getter or setter constructed over this
     * instance. The pairing is fixed only there, for example attributeFactory holds
     * TableBordersLeftGetter and textFactory holds TableBordersLeftSetter.
     */
    public LineStyleGetter attributeFactory;
    
    public LineStyleSetter textFactory;
    
    public LineStyleGetter elementFactory;
    
    public LineStyleSetter lineFactory;
    
    public LineStyleGetter fillFactory;
    
    public LineStyleSetter effectFactory;
    
    public LineStyleGetter insetFactory;
    
    public LineStyleSetter anchorFactory;
    
    public LineStyleGetter extensionFactory;
    
    public LineStyleSetter leftFactory;
    
    public LineStyleGetter rightFactory;
    
    public LineStyleSetter topFactory;
    
    public LineStyleGetter bottomFactory;
    
    public LineStyleSetter insideHFactory;
    
    public LineStyleGetter insideVFactory;
    
    public LineStyleSetter tl2brFactory;
    
    /**
     * tr2blFactory and extLstFactory hold the extLst getter and setter, which is why their types
     * differ from the LineStyle pairs above them.
     */
    public ChildHandler2 tr2blFactory;
    
    public ChildWriter extLstFactory;
    
    /**
     * Slots follow CHILD_NAMES order: a left, b right, c top, d bottom, e insideH, f insideV, g
     * tl2br, h tr2bl. Each stays null until it is read, created or set.
     */
    private LineStyle a;
    
    private LineStyle b;
    
    private LineStyle c;
    
    private LineStyle d;
    
    private LineStyle e;
    
    private LineStyle f;
    
    private LineStyle g;
    
    private LineStyle h;
    
    /**
     * The extLst slot, which stays null unless an extension list is read, created or set.
     */
    private ExtensionList i;
    
    @Override
    protected void readElement(XmlReader reader)
    {
        // The name is captured before the attributes are visited so the loop can recognise this
        // element's own end tag.
        String endTag = reader.getName();
        
        readAttributes(reader);
        
        // A self-closing element has no children, so every slot keeps its current value, which is
        // null on a new instance.
        if (reader.isEmptyElement())
            return;
        
        // Set when the last start tag matched no known child, so the next loop test calls
        // reader.skip() to pass over it. The loop ends when the reader runs out of nodes or
        // reaches an end tag named endTag.
        boolean unknowns = false;
        // node type 1 starts an element, 15 ends one
        while ((unknowns && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), endTag)))
        {
            unknowns = false;
            // Only start tags are dispatched; text, whitespace and the end tags of nested children
            // fall through to the next pass.
            if (reader.getNodeType() == 1)
            {
                // The index is the child's position in CHILD_NAMES, for example "top" gives 2 and
                // fills c. A repeated child replaces the earlier one, and any other name reaches
                // default.
                switch (CHILD_NAMES.indexOf(reader.getName()))
                {
                    case 0:
                        a = new LineStyle(reader);
                        break;
                    
                    case 1:
                        b = new LineStyle(reader);
                        break;
                    
                    case 2:
                        c = new LineStyle(reader);
                        break;
                    
                    case 3:
                        d = new LineStyle(reader);
                        break;
                    
                    case 4:
                        e = new LineStyle(reader);
                        break;
                    
                    case 5:
                        f = new LineStyle(reader);
                        break;
                    
                    case 6:
                        g = new LineStyle(reader);
                        break;
                    
                    case 7:
                        h = new LineStyle(reader);
                        break;
                    
                    case 8:
                        i = new ExtensionList(reader);
                        break;
                    
                    default:
                        unknowns = true;
                        break;
                
                }
            }
        }
        
    }
    
    /**
     * Does nothing, so the reader stays on the element node for the isEmptyElement check that
     * follows.
     */
    private void readAttributes(XmlReader reader)
    {
        // this element has no attributes
    }
    
    /**
     * The order of these names fixes the case numbers in readElement, so inserting a name shifts
     * every later case.
     */
    private static final DrawingElementNames CHILD_NAMES = new DrawingElementNames("left", "right", "top", "bottom", "insideH", "insideV", "tl2br", "tr2bl", "extLst");
    
    /**
     * Passes the reader to XmlElementBase, then binds the factory fields. The no-argument form
     * builds an instance with every child null.
     */
    public TableBorders(XmlReader reader)
    {
        super(reader);
        initChildren();
    }
    
    public TableBorders()
    {
        initChildren();
    }
    
    /**
     * Called by both constructors, so no factory field is left null on either path.
     */
    private void initChildren()
    {
        attributeFactory = new TableBordersLeftGetter(this);
        textFactory = new TableBordersLeftSetter(this);
        elementFactory = new TableBordersRightGetter(this);
        lineFactory = new TableBordersRightSetter(this);
        fillFactory = new TableBordersTopGetter(this);
        effectFactory = new TableBordersTopSetter(this);
        insetFactory = new TableBordersBottomGetter(this);
        anchorFactory = new TableBordersBottomSetter(this);
        extensionFactory = new TableBordersInsideHGetter(this);
        leftFactory = new TableBordersInsideHSetter(this);
        rightFactory = new TableBordersInsideVGetter(this);
        topFactory = new TableBordersInsideVSetter(this);
        bottomFactory = new TableBordersTl2brGetter(this);
        insideHFactory = new TableBordersTl2brSetter(this);
        insideVFactory = new TableBordersTr2blGetter(this);
        tl2brFactory = new TableBordersTr2blSetter(this);
        tr2blFactory = new TableBordersExtLstGetter(this);
        extLstFactory = new TableBordersExtLstSetter(this);
        
    }
    
    /**
     * Writes the start tag with no attributes, then each non-null child under the "a" prefix in
     * CHILD_NAMES order, whatever order they were read in, then closes the element. With every
     * child null the output is an empty element.
     */
    @Override
    public void writeElement(String prefix, XmlWriter writer, String name)
    {
        writer.writeStartElement(prefix, name, null);
        
        if (a != null)
        {
            a.writeElement("a", writer, "left");
        }
        if (b != null)
        {
            b.writeElement("a", writer, "right");
        }
        if (c != null)
        {
            c.writeElement("a", writer, "top");
        }
        if (d != null)
        {
            d.writeElement("a", writer, "bottom");
        }
        if (e != null)
        {
            e.writeElement("a", writer, "insideH");
        }
        if (f != null)
        {
            f.writeElement("a", writer, "insideV");
        }
        if (g != null)
        {
            g.writeElement("a", writer, "tl2br");
        }
        if (h != null)
        {
            h.writeElement("a", writer, "tr2bl");
        }
        if (i != null)
        {
            i.writeElement("a", writer, "extLst");
        }
        
        writer.writeEndElement();
    }
    
    /**
     * Throws ParseException when left is already present, so a second left added this way fails
     * while setLeft replaces it silently. On success the new empty LineStyle is stored and
     * returned for the caller to fill.
     */
    @SuppressWarnings("UnusedDeclaration")
    final LineStyle createLeft()
    {
        if (a != null)
        {
            throw new ParseException("Only one <left> element can be added.");
        }
        return a = new LineStyle();
    }
    
    /**
     * Accepts null, which drops the child from the output of writeElement.
     */
    @SuppressWarnings("UnusedDeclaration")
    final void setLeft(LineStyle value)
    {
        a = value;
    }
    
    /**
     * Follows the same one-only rule as createLeft, applied to the right slot.
     */
    @SuppressWarnings("UnusedDeclaration")
    final LineStyle createRight()
    {
        if (b != null)
        {
            throw new ParseException("Only one <right> element can be added.");
        }
        return b = new LineStyle();
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final void setRight(LineStyle value)
    {
        b = value;
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final LineStyle createTop()
    {
        if (c != null)
        {
            throw new ParseException("Only one <top> element can be added.");
        }
        return c = new LineStyle();
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final void setTop(LineStyle value)
    {
        c = value;
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final LineStyle createBottom()
    {
        if (d != null)
        {
            throw new ParseException("Only one <bottom> element can be added.");
        }
        return d = new LineStyle();
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final void setBottom(LineStyle value)
    {
        d = value;
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final LineStyle createInsideH()
    {
        if (e != null)
        {
            throw new ParseException("Only one <insideH> element can be added.");
        }
        return e = new LineStyle();
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final void setInsideH(LineStyle value)
    {
        e = value;
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final LineStyle createInsideV()
    {
        if (f != null)
        {
            throw new ParseException("Only one <insideV> element can be added.");
        }
        return f = new LineStyle();
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final void setInsideV(LineStyle value)
    {
        f = value;
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final LineStyle createTl2br()
    {
        if (g != null)
        {
            throw new ParseException("Only one <tl2br> element can be added.");
        }
        return g = new LineStyle();
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final void setTl2br(LineStyle value)
    {
        g = value;
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final LineStyle createTr2bl()
    {
        if (h != null)
        {
            throw new ParseException("Only one <tr2bl> element can be added.");
        }
        return h = new LineStyle();
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final void setTr2bl(LineStyle value)
    {
        h = value;
    }
    
    /**
     * Stores a new ExtensionList and returns it typed as PathRange. It throws ParseException if
     * extLst is already present.
     */
    @SuppressWarnings("UnusedDeclaration")
    final PathRange createExtLst()
    {
        if (i != null)
        {
            throw new ParseException("Only one <extLst> element can be added.");
        }
        return i = new ExtensionList();
    }
    
    /**
     * The cast throws ClassCastException for a PathRange that is not an ExtensionList, while null
     * passes and clears the slot.
     */
    @SuppressWarnings("UnusedDeclaration")
    final void setExtLst(PathRange value)
    {
        i = (ExtensionList)value;
    }
    
    /**
     * Left Border Formatting
     */
    public LineStyle getLeft()
    {
        // Null when no left child was read, created or set.
        return a;
    }
    
    /**
     * Right Border Formatting
     */
    public LineStyle getRight()
    {
        return b;
    }
    
    /**
     * Top Border Formatting
     */
    public LineStyle getTop()
    {
        return c;
    }
    
    /**
     * Bottom Border Formatting
     */
    public LineStyle getBottom()
    {
        return d;
    }
    
    /**
     * Interior-Horizontal Formatting
     */
    public LineStyle getInsideH()
    {
        return e;
    }
    
    /**
     * Interior-Vertical Formatting
     */
    public LineStyle getInsideV()
    {
        return f;
    }
    
    /**
     * Top Left 2 Bottom Right Formatting
     */
    public LineStyle getTl2br()
    {
        return g;
    }
    
    /**
     * Top Right 2 Bottom Left Formatting
     */
    public LineStyle getTr2bl()
    {
        return h;
    }
    
    /**
     * Extension Element
     */
    public PathRange getExtLst()
    {
        // Returns the stored ExtensionList typed as PathRange, or null.
        return i;
    }
}
