/*
 * Models a text span element that resolves its named style and keeps a plain-text copy of its
 * content. normalizeChildren searches the document for the style whose name matches style-name,
 * then rebuilds text from the span's text nodes, space-count elements and tab elements.
 * refreshChildren goes the other way: it moves leading and trailing spaces of the inner text into
 * space-count elements, escapes ampersands and less-than signs, turns tabs into tab elements and
 * installs the result as inner XML.
 */
package com.aspose.slides;

import java.util.Iterator;

class OdfTextSpan extends StyledXmlElement
{
    private String text;

    /**
     * Assigned by normalizeChildren when a style with a matching name is found; setStyleNode only
     * writes the style-name attribute and leaves this field as it is.
     */
    OdfStyle styleNode;

    static final String spanElementName = "span";

    static final String xhtmlNamespace = "http://www.w3.org/1999/xhtml";

    static final String styleNamespace = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";

    public OdfTextSpan(String prefix, String localName, String namespaceURI, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument doc)
    {
        super(prefix, localName, namespaceURI, doc);
    }

    @Override
    void normalizeChildren()
    {
        super.normalizeChildren();
        // Resolve the referenced style element by its name
        if (!"".equals(getStyleName()))
        {
            // Takes the first style element in the owning document whose name attribute equals
            // this span's style-name, casting each candidate to OdfStyle.
            Iterator iterator = getOwnerDocument().getElementsByTagName("style", styleNamespace).iterator();
            while (iterator.hasNext())
            {
                OdfStyle node = (OdfStyle)iterator.next();
                if (com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(node.getNameAttribute(), getStyleName()))
                {
                    styleNode = node;
                    break;
                }
            }
        }
        // Text is rebuilt from scratch on each pass.
        text = null;
        for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode xmlNode : (Iterable<com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode>)getChildNodes())
        {
            // text and whitespace nodes
            if (xmlNode.getNodeType() == 3 || xmlNode.getNodeType() == 13)
            {
                text = com.aspose.slides.p6a2feef8.convert.StringHelper.concat(text, xmlNode.getInnerText());
            }
            else if ("text:s".equals(xmlNode.getName()))
            {
                OdfSpaceElement whitespace = (OdfSpaceElement)xmlNode;
                if (whitespace != null)
                {
                    // A space element adds as many spaces as its count, e.g. a count of 3 appends
                    // three spaces; other element children add nothing to the text.
                    text = com.aspose.slides.p6a2feef8.convert.StringHelper.concat(text, com.aspose.slides.p6a2feef8.convert.StringHelper.repeat(' ', whitespace.getCount()));
                }
            }
            else if ("text:tab".equals(xmlNode.getName()))
            {
                text = com.aspose.slides.p6a2feef8.convert.StringHelper.concat(text, "\t");
            }
        }
    }

    @Override
    void refreshChildren()
    {
        String text = com.aspose.slides.internal.convert.text.TextCleaner.normalizeSpaces(getInnerText());
        int leading = 0;
        while ((text.length() > 0 && text.charAt(0) == ' '))
        {
            leading++;
            text = com.aspose.slides.p6a2feef8.convert.StringHelper.remove(text, 0, 1);
        }
        int trailing = 0;
        while ((text.length() > 0 && text.charAt(text.length() - 1) == ' '))
        {
            trailing++;
            text = com.aspose.slides.p6a2feef8.convert.StringHelper.remove(text, text.length() - 1, 1);
        }
        // Escaping runs after trimming, so the space elements added below are not escaped; & is
        // replaced first so the &lt; made here is not rewritten as &amp;lt;.
        text = com.aspose.slides.p6a2feef8.convert.StringHelper.replace(com.aspose.slides.p6a2feef8.convert.StringHelper.replace(text, "&", "&amp;"), "<", "&lt;");
        if (leading > 0)
        {
            text = com.aspose.slides.p6a2feef8.convert.StringHelper.format("<text:s text:c=\"{0}\" />{1}", leading, text);
        }
        if (trailing > 0)
        {
            // The placeholders are swapped, with {1} the text and {0} the count, so this element
            // goes after the text; e.g. two leading and one trailing space around a<b give a
            // count-2 element, a&lt;b, then a count-1 element.
            text = com.aspose.slides.p6a2feef8.convert.StringHelper.format("{1}<text:s text:c=\"{0}\" />", trailing, text);
        }

        setInnerXml(com.aspose.slides.p6a2feef8.convert.StringHelper.replace(text, "\t", "<text:tab/>"));
    }

    public String getClassNames()
    {
        return getString("class-names", getNamespaceURI(), "");
    }

    public void setClassNames(String value)
    {
        setString("class-names", getNamespaceURI(), value);
    }

    public String getStyleName()
    {
        return getString("style-name", getNamespaceURI(), "");
    }

    public OdfStyle getStyleNode()
    {
        return styleNode;
    }

    public void setStyleNode(OdfStyle value)
    {
        setString("style-name", getNamespaceURI(), value.getNameAttribute());
    }

    /**
     * Null before normalizeChildren or setText runs, and still null after normalizeChildren when
     * the span has no text, space or tab children.
     */
    public String getText()
    {
        return text;
    }

    public void setText(String value)
    {
        text = value;
    }
}
