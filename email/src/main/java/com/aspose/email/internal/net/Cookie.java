package com.aspose.email.internal.net;

/**
 * An HTTP cookie: a name and a value a server set, sent back on later requests.
 */
public class Cookie
{
    private String name;
    private String value;

    public Cookie()
    {
    }

    public Cookie(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Reads the name and value of a Set-Cookie header ("name=value; Path=/; ..."); null when the
     * header has no name.
     */
    public static Cookie parseSetCookie(String header)
    {
        if (header == null)
        {
            return null;
        }
        String pair = header;
        int semi = pair.indexOf(';');
        if (semi >= 0)
        {
            pair = pair.substring(0, semi);
        }
        int eq = pair.indexOf('=');
        String name = (eq < 0 ? pair : pair.substring(0, eq)).trim();
        if (name.length() == 0)
        {
            return null;
        }
        return new Cookie(name, eq < 0 ? "" : pair.substring(eq + 1).trim());
    }

    /** The "name=value" form a Cookie request header carries. */
    @Override
    public String toString()
    {
        return name + "=" + (value == null ? "" : value);
    }
}
