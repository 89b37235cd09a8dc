package com.aspose.slides;

/**
 * Odd-columns template element; both style names are in the table namespace and read as an empty
 * string when absent.
 */
class OddColumnsStyle extends StyledXmlElement
{
    static final String oddColumnsName = "odd-columns";
    static final String tableNamespace = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";

    public OddColumnsStyle(String prefix, String localName, String ns, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument doc)
    {
        super(prefix, localName, ns, doc);
    }

    public java.lang.String getParagraphStyleName()
    {
        return getString("paragraph-style-name", tableNamespace, "");
    }

    public void setParagraphStyleName(java.lang.String value)
    {
        setString("paragraph-style-name", tableNamespace, value);
    }

    public java.lang.String getStyleName()
    {
        return getString("style-name", tableNamespace, "");
    }
  
    public void setStyleName(java.lang.String value)
    {
        setString("style-name", tableNamespace, value);
    }
}
