/*
 * Provides an export handler whose callbacks all do nothing, so a subclass overrides only the
 * events it needs. Every callback is also reachable by name. getMember hands out a ModelFunction
 * bound to this object and the callback name. invokeMember takes a name plus an argument array,
 * casts the arguments and calls the matching method. Because those calls are virtual, a name
 * routed here reaches a subclass override, such as the spreadsheet writer's row and cell methods.
 * Names outside the switch, including null, fall through to ModelBase.
 */
package com.belvovio.parser.internal.c.a.pd.internal.export;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.backgrounds.Background;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.images.ImageInfo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.layout.Document;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.layout.Page;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.layout.PageEnd;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.layout.Paragraph;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.layout.RectangleShape;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.layout.Section;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.layout.TextBlock;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.lists.ListStyle;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.ModelBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.ModelContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.ModelFunction;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.ModelValues;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ValueList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tables.CellBox;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tables.Table;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tables.TableCell;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tables.TableRow;

public class XmlVisitorBase extends ModelBase implements ExportHandler
{
    /**
     * The context argument is ignored, and the implicit ModelBase no-argument constructor runs; no
     * state is set here.
     */
    public XmlVisitorBase(ModelContext context)
    {
    }
 
    /**
     * Empty; subclass setup such as XmlSpreadsheetWriter.initialize calls it as one of its steps,
     * so base setup could be added here without changing callers.
     */
    protected static void initialize(XmlVisitorBase value)
    {
    }
 
    /**
     * Like every callback in this class, this does nothing, so an event that a subclass does not
     * override is dropped silently rather than failing.
     */
    public void startDocument(Document document, boolean isRoot)
    {
    }
 
    public void endDocument(Document document)
    {
    }
 
    public void endSection(Section section)
    {
    }
 
    public void visitImage(ImageInfo image)
    {
    }
 
    public void addBackground(Background bg)
    {
    }
 
    public void addRectangle(RectangleShape rect)
    {
    }
 
    public void visitTextLine(ValueList<TextBlock> blocks)
    {
    }
 
    /**
     * Unlike their start counterparts, the region and cell end callbacks take no argument; the
     * spreadsheet writer emits complete cells in visitTableCellStart and leaves these empty.
     */
    public void visitRegionEnd()
    {
    }
 
    public void visitTableCellEnd()
    {
    }
 
    public void addCellFormat(CellBox cellFormat)
    {
    }
 
    public void addListStyle(ValueList<ListStyle> listStyles)
    {
    }
 
    public void visitParagraph(Paragraph paragraph)
    {
    }
 
    public void visitPageStart(Page page)
    {
    }
 
    public void visitPageEnd(PageEnd page)
    {
    }
 
    public void visitRegionStart(TableCell box, java.lang.Object additionalInfo, boolean isCollapsed)
    {
    }
 
    public void visitTableStart(Table table)
    {
    }
 
    public void visitTableEnd(Table table)
    {
    }
 
    public void visitTextRun(java.lang.String text, java.lang.Object wordStyle)
    {
    } 
  
    public void visitTableCellStart(TableCell box, java.lang.Object additionalInfo)
    {
    }

    
    /**
     * Receives the argument of the "addFontStyle" name through invokeMember; there is no separate
     * addFontStyle method.
     */
    public void write(java.lang.Object value)
    {
    }

    
    public void addBorderStyle(java.lang.Object value)
    {
    } 
 
    /**
     * The styles arrive untyped next to a typed list of cell boxes; nothing is done with either
     * here.
     */
    public void addCellStyle(java.lang.Object cellStyles, ValueList<CellBox> cellBoxes)
    {
    } 
 
    public void visitTableRowStart(TableRow table)
    {
    } 
 
    public void visitTableRowEnd(TableRow table)
    {
    }

    
    @Override
    public Object getMember(String name, boolean b, boolean b2, boolean b3)
    {
        // Each lookup creates a new ModelFunction bound to this instance and the same name. The
        // names listed here match the cases in invokeMember one for one and in the same order.
        if (name != null)
        {
            switch (name)
            {
                case "endSection":
                    return new ModelFunction(this, "endSection");
                case "visitImage":
                    return new ModelFunction(this, "visitImage");
                case "addCellFormat":
                    return new ModelFunction(this, "addCellFormat");
                case "addFontStyle":
                    return new ModelFunction(this, "addFontStyle");
                case "visitRegionStart":
                    return new ModelFunction(this, "visitRegionStart");
                case "visitRegionEnd":
                    return new ModelFunction(this, "visitRegionEnd");
                case "addListStyle":
                    return new ModelFunction(this, "addListStyle");
                case "addBackground":
                    return new ModelFunction(this, "addBackground");
                case "visitPageStart":
                    return new ModelFunction(this, "visitPageStart");
                case "endDocument":
                    return new ModelFunction(this, "endDocument");
                case "visitTableStart":
                    return new ModelFunction(this, "visitTableStart");
                case "visitTableRowStart":
                    return new ModelFunction(this, "visitTableRowStart");
                case "visitTableRowEnd":
                    return new ModelFunction(this, "visitTableRowEnd");
                case "visitParagraph":
                    return new ModelFunction(this, "visitParagraph");
                case "visitTextLine":
                    return new ModelFunction(this, "visitTextLine");
                case "visitTableEnd":
                    return new ModelFunction(this, "visitTableEnd");
                case "addRectangle":
                    return new ModelFunction(this, "addRectangle");
                case "startDocument":
                    return new ModelFunction(this, "startDocument");
                case "visitTextRun":
                    return new ModelFunction(this, "visitTextRun");
                case "visitTableCellEnd":
                    return new ModelFunction(this, "visitTableCellEnd");
                case "addBorderStyle":
                    return new ModelFunction(this, "addBorderStyle");
                case "addCellStyle":
                    return new ModelFunction(this, "addCellStyle");
                case "visitTableCellStart":
                    return new ModelFunction(this, "visitTableCellStart");
                case "visitPageEnd":
                    return new ModelFunction(this, "visitPageEnd");
            }
        }
        
        return super.getMember(name, b, b2, b3);
    } 
 
    @Override
    public Object invokeMember(java.lang.String name, Object[] args)
    {
        // Arguments are positional and cast without checks: a wrong type raises
        // ClassCastException, and a short array raises ArrayIndexOutOfBoundsException. The
        // ValueList casts are unchecked, so element types are not verified here. Every handled
        // name returns null.
        if (name != null)
        {
            switch (name)
            {
                case "endSection":
                    endSection((Section)args[0]);
                    return null;
                case "visitImage":
                    visitImage((ImageInfo)args[0]);
                    return null;
                case "addCellFormat":
                    addCellFormat((CellBox)args[0]);
                    return null;
                case "addFontStyle":
                    // addFontStyle has no method of its own and is sent to write with its single
                    // argument.
                    write(args[0]);
                    return null;
                case "visitRegionStart":
                    // The third argument must be a Boolean; it is cast and passed through
                    // ModelValues.asBoolean to become isCollapsed.
                    visitRegionStart((TableCell)args[0], args[1], ModelValues.asBoolean((Boolean)args[2]));
                    return null;
                case "visitRegionEnd":
                    visitRegionEnd();
                    return null;
                case "addListStyle":
                    addListStyle((ValueList<ListStyle>)args[0]);
                    return null;
                case "addBackground":
                    addBackground((Background)args[0]);
                    return null;
                case "visitPageStart":
                    // On an XmlSpreadsheetWriter this reaches its visitPageStart override, which
                    // writes the worksheet header and column widths.
                    visitPageStart((Page)args[0]);
                    return null;
                case "endDocument":
                    endDocument((Document)args[0]);
                    return null;
                case "visitTableStart":
                    visitTableStart((Table)args[0]);
                    return null;
                case "visitTableRowStart":
                    visitTableRowStart((TableRow)args[0]);
                    return null;
                case "visitTableRowEnd":
                    visitTableRowEnd((TableRow)args[0]);
                    return null;
                case "visitParagraph":
                    visitParagraph((Paragraph)args[0]);
                    return null;
                case "visitTextLine":
                    visitTextLine((ValueList)args[0]);
                    return null;
                case "visitTableEnd":
                    visitTableEnd((Table)args[0]);
                    return null;
                case "addRectangle":
                    addRectangle((RectangleShape)args[0]);
                    return null;
                case "startDocument":
                    // The second argument must be a Boolean and becomes isRoot.
                    startDocument((Document)args[0], ModelValues.asBoolean((Boolean)args[1]));
                    return null;
                case "visitTextRun":
                    // The text is converted with ModelValues.asString instead of being cast, and
                    // the style object is passed on unchanged.
                    visitTextRun(ModelValues.asString(args[0]), args[1]);
                    return null;
                case "visitTableCellEnd":
                    visitTableCellEnd();
                    return null;
                case "addBorderStyle":
                    addBorderStyle(args[0]);
                    return null;
                case "addCellStyle":
                    addCellStyle(args[0], (ValueList<CellBox>)args[1]);
                    return null;
                case "visitTableCellStart":
                    visitTableCellStart((TableCell)args[0], args[1]);
                    return null;
                case "visitPageEnd":
                    visitPageEnd((PageEnd)args[0]);
                    return null;
            }
        }
        
        // Unknown names, and a null name, are left to ModelBase.invokeMember.
        return super.invokeMember(name, args);
    }
}
