/*
 * Renders a paragraph's chain of styled runs as HTML. formatElement hands the element to
 * buildRuns, which opens a heading or p tag chosen from the paragraph format. Each run is then
 * wrapped in b, i and a tags as its style asks, its text is escaped, and the tags are closed in
 * reverse order. The block tag is closed last, and inline paragraphs get no block tag at all.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Stack;
import com.belvovio.parser.internal.core.runtime.ms.System.Strings;
import com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.core.runtime.ms.lang.NameIndex;

final class HtmlParagraphWriter extends PatternBase
{
    /**
     * headingTag maps index 0 to h1 through index 5 to h6, so this order must stay H1 to H6.
     */
    private static final NameIndex HEADING_NAMES = new NameIndex(
    	"H1", 
    	"H2", 
    	"H3", 
    	"H4", 
    	"H5", 
    	"H6"
    );

    public HtmlParagraphWriter()
    {
    }

    protected String buildRuns(StyledText styledText, ParagraphFormat format)
    {
        TextBuilder writer = new TextBuilder();
        String tag = openTag(writer, format);
        // One stack is reused for every run and cleared at the start of each, so no tag stays open
        // across a run boundary.
        Stack<String> tags = new Stack<String>();

        for (StyledText run = styledText; run != null; run = run.getNext())
        {
            tags.clear();

            if (run.getStyle().isBold())
            {
                tags.push("b");
                writer.append("<b>");
            }

            if (run.getStyle().isItalic())
            {
                tags.push("i");
                writer.append("<i>");
            }

            // The link is opened last, inside b and i, so it is popped and closed first; a bold
            // linked run yields <b><a href="x">text</a></b>.
            if (run.isHyperlink())
            {
                tags.push("a");
                writer.appendFormat("<a href=\"{0}\">", escapeAttribute(run.getHyperlink()));
            }

            // A run with null text writes nothing here, but its formatting tags are still opened
            // and closed.
            writer.append(escapeHtml(run.getText()));

            while (tags.size() > 0)
            {
                appendCloseTag(writer, tags.pop());
            }
        }

        // For an inline format the tag is empty, and appendCloseTag writes nothing.
        appendCloseTag(writer, tag);

        return writer.toString();
    }

    private static String headingTag(String name)
    {
        String value = name;
        if (value == null)
            value = Strings.EMPTY;
        // Upper-casing makes the match case-insensitive, so "h2" and "H2" both give h2. A null
        // name becomes empty and, like any name outside H1 to H6, falls to the empty default.
        String normalized = Strings.toUpperInvariant(value);
        String tag;
        
        switch (HEADING_NAMES.indexOf(normalized))
        {
            case 0:
                tag = "h1";
                break;
            case 1:
                tag = "h2";
                break;
            case 2:
                tag = "h3";
                break;
            case 3:
                tag = "h4";
                break;
            case 4:
                tag = "h5";
                break;
            case 5:
                tag = "h6";
                break;
            default:
                tag = Strings.EMPTY;
                break;            
        }
        
        return tag;
    }

    private static String escapeHtml(String text)
    {
        // "&" is replaced first so entities added afterwards stay single-escaped. "\r\n" is
        // replaced before a lone "\n", so a Windows break gives one <br/> rather than a carriage
        // return followed by <br/>.
        return text == null ? Strings.EMPTY : Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(text, "&", "&amp;"), "<", "&lt;"), ">", "&gt;"), "\"", "&quot;"), "'", "&#39;"), "\r\n", "<br/>"), "\n", "<br/>");
    }

    private static String escapeAttribute(String text)
    {
        // Applies the same entity escaping as escapeHtml but without the line-break replacement,
        // for the href value written inside double quotes.
        return text == null ? Strings.EMPTY : Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(text, "&", "&amp;"), "<", "&lt;"), ">", "&gt;"), "\"", "&quot;"), "'", "&#39;");
    }

    private static void appendCloseTag(TextBuilder writer, String tag)
    {
        if (!Strings.isNullOrEmpty(tag))
        {
            writer.appendFormat("</{0}>", tag);
        }
    }

    /**
     * Returns the tag it wrote so that buildRuns closes the same one. A name that yields no
     * heading tag falls back to p.
     */
    private static String openTag(TextBuilder writer, ParagraphFormat format)
    {
        if (format.isInline())
        {
            return Strings.EMPTY;
        }

        String tag = headingTag(format.getName());

        if (Strings.isNullOrEmpty(tag))
        {
            tag = "p";
        }

        writer.appendFormat("<{0}>", tag);

        return tag;
    }

    @Override
    protected String formatElement(Object element, ParagraphFormat format)
    {
        return buildRuns((StyledText)element, format);
    }
}
