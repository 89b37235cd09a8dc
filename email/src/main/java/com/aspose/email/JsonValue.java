/*
 * Base for named values whose content is a HeaderCollection2 of settings. A null settings argument
 * is replaced by an empty collection, so getSettings never returns null. toString places the
 * settings' text between an opening and a closing marker, each followed by ':', the name and
 * QuoteUtil.TEXT. The type-name constants here are the ones JsonValueFactory compares against.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringBuilderWrapper;

abstract class JsonValue
{

    static final String openPrefix = StringDecoder.decode(new byte[] {});

    static final String closePrefix = StringDecoder.decode(new byte[] {});
    static final String typeNameC = StringDecoder.decode(new byte[] {});
    static final String typeNameD = StringDecoder.decode(new byte[] {});
    
    static final String typeNameE = StringDecoder.decode(new byte[] {});
    static final String typeNameF = StringDecoder.decode(new byte[] {});
    static final String typeNameG = StringDecoder.decode(new byte[] {});

    static final String typeNameH = StringDecoder.decode(new byte[] {});

    static final String typeNameI = StringDecoder.decode(new byte[] {});

    private final String name;

    public String getName() {return name;}

    protected JsonValue(String name)
    {
        // Starts with a fresh empty collection instead of a shared one, so each value owns its
        // settings.
        this(name, new HeaderCollection2());
    }

    protected JsonValue(String name,  HeaderCollection2 settings)
    {

        this.name = name;

        // The final field is assigned once here, after the null is replaced.
        HeaderCollection2 o = settings;
        if (o == null)
        {
            o = new HeaderCollection2();
        }

        this.settings =  o;
    }

    @Override
    public String toString()
    {

        StringBuilderWrapper b = new StringBuilderWrapper();

        b.append(openPrefix);
        b.append(':');
        b.append(getName());
        b.append(QuoteUtil.TEXT);
        // The settings are added through their own text form, between the two markers.
        b.append(getSettings());
        b.append(closePrefix);
        b.append(':');
        b.append(getName());
        b.append(QuoteUtil.TEXT);

        return b.toString();
    }

    private final HeaderCollection2 settings;

    public final HeaderCollection2 getSettings()
    {
        return this.settings;
    }

    /**
     * Returns the nested collection found under the name in this value's settings.
     */
    public final HeaderCollection2 getSection( String name)
    {
        return this.getSettings().getHeadersNamed(name);
    }

    public final HeaderValue getValue( String name)
    {
        // Looks up a single header by name in the same settings that toString writes.
        return getSettings().getHeader(name);
    }
}
