/*
 * Writes a document as an XMLSpreadSheet2003-style workbook text stream, driven by visitor
 * callbacks. The calls are expected in order. startDocument opens the Workbook root and declares
 * the styles. Each page becomes a worksheet between visitPageStart and visitPageEnd, each region
 * or cell becomes Row and Cell elements, and endDocument closes the root. All output goes to the
 * shared writer field, and pixelCoefficient scales the column widths. Both fields can also be read
 * or replaced by name ("XML" and "pixCoeff") through the member accessors, and any other name is
 * left to the base class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.export;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.formats.ExportFormat;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.layout.Document;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.layout.Page;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.layout.PageEnd;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.ModelContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.ModelFunction;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.ModelValues;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.TextWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ValueList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tables.TableCell;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tables.TableRow;

public class XmlSpreadsheetWriter extends XmlVisitorBase
{
    /**
     * The context passed up is always ModelContext.EMPTY. Field setup lives in the protected
     * static initialize, so a subclass can call the same steps.
     */
    public XmlSpreadsheetWriter(TextWriter writer)
    {
        super(ModelContext.EMPTY);
        XmlSpreadsheetWriter.initialize(this, writer);
    }
 
    /**
     * Destination of every write in this class; it can be replaced through setMember("XML") and is
     * returned by getMember("XML").
     */
    public TextWriter writer;
 
    /**
     * Multiplier applied to each column width before rounding up; initialize sets it to 1.05, and
     * it is exposed by name as "pixCoeff".
     */
    public double pixelCoefficient;

    
    /**
     * Sets the coefficient first, then runs the base setup (empty), then stores the writer.
     * Nothing is written here, so a null writer is not detected at this point.
     */
    protected static void initialize(XmlSpreadsheetWriter value, TextWriter writer)
    {
        value.pixelCoefficient = 1.05;
        XmlVisitorBase.initialize(value);
        value.writer = writer;
    } 
 
    @Override
    public void startDocument(Document document, boolean isRoot)
    {
        // The declaration and processing instruction must come first. The Workbook root opened
        // here stays open until endDocument writes its closing tag. isRoot is not used.
        writer.write(ModelValues.asString("<?xml version=\"1.0\"?>\r\n"));
 
        writer.write(ModelValues.asString("<?mso-application progid=\"Excel.Sheet\"?>\r\n"));
 
        writer.write(ModelValues.asString("<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\" xmlns:x=\"urn:schemas-microsoft-com:office:excel\" xmlns:h=\"http://www.w3.org/TR/REC-html40\">\r\n"));
 
        // Two styles are declared: Default, which is top-aligned and applies to every cell without
        // a style, and "wrap", which visitTableCellStart attaches to multiline cells.
        writer.write(ModelValues.asString("<Styles>\r\n"));
 
        writer.write(ModelValues.asString("  <Style ss:ID=\"Default\" ss:Name=\"Normal\">\r\n"));
 
        writer.write(ModelValues.asString("    <Alignment ss:Vertical=\"Top\"/><Borders/>\r\n"));
 
        writer.write(ModelValues.asString("    <Font ss:FontName=\"Calibri\" x:Family=\"Swiss\" ss:Size =\"11\" ss:Color =\"#000000\"/>\r\n"));
 
        writer.write(ModelValues.asString("    <Interior/>\r\n    <NumberFormat/>\r\n    <Protection/>\r\n"));
 
        writer.write(ModelValues.asString("  </Style>\r\n"));
 
        writer.write(ModelValues.asString("  <Style ss:ID=\"wrap\">\r\n"));
 
        writer.write(ModelValues.asString("    <Alignment ss:Vertical=\"Top\" ss:WrapText=\"1\"/>\r\n"));
 
        writer.write(ModelValues.asString("  </Style>\r\n"));
 
        writer.write(ModelValues.asString("</Styles>\r\n"));
 
    }

    
    @Override
    public void endDocument(Document document)
    {
        // Closes only the root element, so each worksheet must already have been closed by
        // visitPageEnd.
        writer.write(ModelValues.asString("</Workbook>"));
    }

    
    @Override
    public void visitPageStart(Page page)
    {
        writer.write(ModelValues.asString("<Worksheet ss:Name=\""));
 
        // The page name is escaped because it lands inside a double-quoted attribute; a page named
        // Q&A is written as Q&amp;A.
        writer.write(escapeAttribute(ModelValues.asString(page.getName())));
 
        writer.write(ModelValues.asString("\">\r\n<Table>\r\n"));
 
        // Writes one Column element per page column, in order, before any row. The width is the
        // column width times pixelCoefficient, rounded up: 10 at 1.05 gives 10.5 and is written as
        // 11, and 33 gives 34.65 and is written as 35. An empty column list writes no Column
        // element.
        if (page.columns.count > 0)
        {
            int index = 0;
            int columnCount = page.columns.count;
            while (index < columnCount)
            {
                int column = index++;
                
                writer.write(ModelValues.asString("  <Column ss:AutoFitWidth=\"0\" ss:Width=\"" + (int)Math.ceil(page.columns.get(column).width*pixelCoefficient) + "\"/>\r\n"));

            }
        } 
    }
 
    @Override
    public void visitPageEnd(PageEnd page)
    {
        // Closes the Table and Worksheet opened by visitPageStart, so the two calls must be paired
        // for each page.
        writer.write(ModelValues.asString("</Table>\r\n</Worksheet>\r\n"));
 
    }

    /**
     * Escapes the five XML special characters. For example, A&B "x" becomes A&amp;B &quot;x&quot;.
     * A null input returns null, and an empty string returns an empty string.
     */
    private static String escapeAttribute(String text)
    {
        if (text == null)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    
    @Override
    public void visitRegionStart(TableCell region, java.lang.Object additionalInfo, boolean isCollapsed)
    {
        // A region without a parent writes nothing. Otherwise it becomes one complete row: row
        // start, then the row's first cell when collapsed, then the region's own cell, then row
        // end. A collapsed region therefore yields a row of two cells.
        if (region.parent != null)
        {
            visitTableRowStart(region.getRow());
            if (isCollapsed)
            {
                visitTableCellStart((TableCell)region.getRow().getCells().get(0), additionalInfo);
            }
 
            visitTableCellStart(region, additionalInfo);
            visitTableRowEnd(region.getRow());
        } 
    } 
 
    @Override
    public void visitTableCellStart(TableCell cell, java.lang.Object additionalInfo)
    {
         
        // Example: a cell with three lines is written as <Cell ss:StyleID="wrap">, while a cell
        // with null lines or a single line keeps a bare <Cell>.
        String styleIDAttr = "";
        // For multiline cells set "wrap" stype attribute for their value. Default style will not wrap the text.
        if (cell.lines != null && cell.lines.count > 1)
        {
            styleIDAttr = " ss:StyleID=\"wrap\"";
        }
 

        // Each call writes a whole Cell element on one line, with the type taken from the cell and
        // the text converted by CellTextConverter for the XMLSpreadSheet2003 format.
        writer.write(ModelValues.asString("  <Cell" + styleIDAttr + "><Data ss:Type=\"" + cell.getDataType() + "\">" + CellTextConverter.convertRow(ExportFormat.XMLSpreadSheet2003, cell, false) + "</Data></Cell>\r\n"));
 
    } 
 
    @Override
    public void visitTableRowStart(TableRow table)
    {
        // Opens a row without closing it; visitTableRowEnd must follow once the row's cells are
        // written.
        writer.write(ModelValues.asString(" <Row>\r\n"));
 
    }

    
    @Override
    public void visitTableRowEnd(TableRow table)
    {
        writer.write(ModelValues.asString("</Row>\r\n"));
 
    }

     
    @Override
    public double setDouble(java.lang.String name, double x, boolean e)
    {
        // Only "pixCoeff" is handled here: it stores the value and returns it. Any other name,
        // including null, goes to the base class.
        if (name != null)
        {
            switch (name)
            {
                case "pixCoeff":
                    pixelCoefficient = x;
                    return x;
            }
        }
        
        return super.setDouble(name, x, e);
    }
 
    @Override
    public Object setMember(java.lang.String name, Object x, boolean e)
    {
        if (name != null)
        {
            switch (name)
            {
                case "pixCoeff":
                    // The value is converted with ModelValues.asDouble. Only columns written after
                    // this call use the new factor.
                    pixelCoefficient = ModelValues.asDouble(x);
                    return x;
                case "XML":
                    // Output after this call goes to the new writer, and earlier text stays in the
                    // old one; a value that is not a TextWriter fails the cast.
                    writer = (TextWriter)x;
                    return x;
            }
        }
        
        return super.setMember(name, x, e);
    }

     
    @Override
    public Object getMember(java.lang.String name, boolean bTrap, boolean bThrow, boolean bReturnRef)
    {
        // Callback names return a new ModelFunction bound to this instance and the name, while
        // "pixCoeff" and "XML" return the current field values. Unmatched names go to the base
        // lookup, which covers the remaining callbacks.
        if (name != null)
        {
            switch (name)
            {
                case "visitRegionStart":
                    return new ModelFunction(this, "visitRegionStart");
                case "visitPageStart":
                    return new ModelFunction(this, "visitPageStart");
                case "endDocument":
                    return new ModelFunction(this, "endDocument");
                case "pixCoeff":
                    return pixelCoefficient;
                case "visitTableRowStart":
                    return new ModelFunction(this, "visitTableRowStart");
                case "XML":
                    return writer;
                case "visitTableRowEnd":
                    return new ModelFunction(this, "visitTableRowEnd");
                case "startDocument":
                    return new ModelFunction(this, "startDocument");
                case "visitTableCellStart":
                    return new ModelFunction(this, "visitTableCellStart");
                case "visitPageEnd":
                    return new ModelFunction(this, "visitPageEnd");
            }
        }
        
        return super.getMember(name, bTrap, bThrow, bReturnRef);
    }

    @Override
    public double getDouble(java.lang.String name, boolean bTrap, boolean bThrow)
    {
        if (name != null)
        {
            switch (name)
            {
                case "pixCoeff":
                    return pixelCoefficient;
            }
        }
        
        return super.getDouble(name, bTrap, bThrow);
    }
 
    @Override
    public void collectNames(ValueList<java.lang.String> enumeration)
    {
        // The two property names are added ahead of the base class's names.
        enumeration.add("pixCoeff");

        enumeration.add("XML");

        super.collectNames(enumeration);
    }
}
