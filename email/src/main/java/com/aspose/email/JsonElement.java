/*
 * Base for JSON element types, where each element holds a name and a HeaderCollection2 of
 * settings. Nested settings and single values are read by key from those settings. toString
 * renders the settings framed by two decoded markers, each followed by ':' and the name.
 */
package com.aspose.email;

abstract class JsonElement
{
    /**
     * prefix opens and infix closes the text produced by toString, and both are followed by ':'
     * and the element name.
     */
    static final String prefix = StringDecoder.decode(new byte[]{
    });
    static final String infix = StringDecoder.decode(new byte[]{
    });

    /**
     * These type-name constants are what JsonElementFactory.createElementWithInfo compares against
     * when an item list is supplied.
     */
    static final String elementTypeName = StringDecoder.decode(new byte[]{
    });
    static final String objectTypeName = StringDecoder.decode(new byte[]{
    });
    static final String arrayTypeName = StringDecoder.decode(new byte[]{
    });
    static final String numberTypeName = StringDecoder.decode(new byte[]{
    });
    static final String booleanTypeName = StringDecoder.decode(new byte[]{
    });

    static final String nullTypeName = StringDecoder.decode(new byte[]{
    });

    static final String dateTypeName = StringDecoder.decode(new byte[]{
    });

    private final String name;
    public String getName()
    {
        return name;
    }

    private final HeaderCollection2 settings;
    public final HeaderCollection2 getSettings()
    {
        return settings;
    }
    /**
     * Both lookups go through getSettings, so they work even when the constructor received null
     * settings.
     */
    public final HeaderCollection2 getSubSettings(String key)
    {
        return getSettings().getHeadersNamed(key);
    }
    public final HeaderValue getSubValue(String key)
    {
        return getSettings().getHeader(key);
    }
  

    protected JsonElement(String elementName)
    {
    	this(elementName, new HeaderCollection2());
    }
  
    /**
     * A null settings argument is replaced with an empty collection, and the field is final, so
     * getSettings never returns null.
     */
    protected JsonElement(String elementName, HeaderCollection2 elementSettings)
    {
        name = elementName;
        HeaderCollection2 objt = elementSettings;
        if (elementSettings == null)
            objt = new HeaderCollection2();
        settings = objt;
    }
       
    /**
     * Output order is the prefix marker with ':' and name, then CsvUtil.DEFAULT_TEXT, the
     * settings, then the infix marker with ':' and name, then CsvUtil.DEFAULT_TEXT again.
     */
    @Override
    public String toString()
    {
        com.aspose.email.internal.text.ItemTarget builder = new com.aspose.email.internal.text.ItemTarget();
        builder.append(prefix);
        builder.append(':');
        builder.append(getName());
        builder.append(CsvUtil.DEFAULT_TEXT);
        builder.append(getSettings());
        builder.append(infix);
        builder.append(':');
        builder.append(getName());
        builder.append(CsvUtil.DEFAULT_TEXT);
        return builder.toString();
    }

}
