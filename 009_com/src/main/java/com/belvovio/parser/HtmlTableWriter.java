/*
 * Writes a table as HTML one row at a time. formatElement hands each row to buildRow, which
 * prefixes the opening table element while the inherited isEmpty reports true. getFormatName then
 * closes the table with </table> and resets the inherited state, or returns empty if isEmpty is
 * true.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.Strings;
import com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder;

final class HtmlTableWriter extends AbstractTableBuilder
{
    public HtmlTableWriter()
    {
    }

    @Override
    public String getFormatName()
    {
        // With isEmpty true it returns empty and leaves the state as it is; otherwise it calls
        // reset before returning the closing tag.
        if (isEmpty())
        {
            return Strings.EMPTY;
        }
        
        reset();
        
        return "</table>";
    }

    protected String buildRow(TableRow row, ParagraphFormat format)
    {
        TextBuilder writer = new TextBuilder();

        if (isEmpty())
        {
            writer.append("<table border=\"1\">");
        }

        writer.append("<tr>");

        for (int i = 0; i < row.getCount(); i++)
        {
            TableCell cell=row.getCell(i);
            
            // A cell whose row index differs from this row's, such as one carried down by a
            // rowspan from an earlier row, is skipped so it is written once.
            if (cell.getRowIndex() == row.getRowIndex())
            {
                writer.append("<td");

                // Span attributes are written only for values above 1, so a plain 1-by-1 cell gets
                // neither.
                if (cell.getRowSpan() > 1)
                {
                    writer.appendFormat(" rowspan=\"{0}\"", cell.getRowSpan());
                }

                if (cell.getColumnSpan() > 1)
                {
                    writer.appendFormat(" colspan=\"{0}\"", cell.getColumnSpan());
                }
                
                // Null or empty text yields a self-closed cell such as <td colspan="2"/>.
                if (Strings.isNullOrEmpty(cell.getText()))
                {
                    writer.append("/>");
                }
                else
                {
                    writer.appendFormat(">{0}</td>", escapeHtml(cell.getText()));
                }
            }
        }
        
        writer.append("</tr>");
        
        return writer.toString();
    }

    private static String escapeHtml(String text)
    {
        // "&" is replaced first so the entities added later are not escaped twice; "a<b" becomes
        // "a&lt;b".
        return text == null ? Strings.EMPTY : Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(text, "&", "&amp;"), "<", "&lt;"), ">", "&gt;"), "\"", "&quot;"), "'", "&#39;");
    }

    @Override
    protected String formatElement(Object element, ParagraphFormat format)
    {
        return buildRow((TableRow)element, format);
    }
}
