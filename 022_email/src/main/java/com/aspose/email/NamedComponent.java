package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

abstract class NamedComponent
{
    static final String beginToken = StringDecoder.decode(new byte[] {});
    static final String endToken = StringDecoder.decode(new byte[] {});
    static final String typeKeyC = StringDecoder.decode(new byte[] {});
    static final String typeKeyD = StringDecoder.decode(new byte[] {});
    static final String keyE = StringDecoder.decode(new byte[] {});
    static final String keyF = StringDecoder.decode(new byte[] {});
    static final String typeKeyG = StringDecoder.decode(new byte[] {});
    static final String keyH = StringDecoder.decode(new byte[] {});
    static final String keyI = StringDecoder.decode(new byte[] {});

    private final String name;
    private final ContentLineCollection parameters;

    ///
    /// Represents the name of this instance.
    ///
    public String getName()
    {
        return name;
    }

    /**
     Creates a new instance of this class with an empty parameter list.
    */
    protected NamedComponent(String name)
    {
        this(name, new ContentLineCollection());
    }

    /**
     Creates a new instance of this class with the specified list of parameters.
    
     @param name Represents the name of this instance.
     @param parameters List of parameters. A null value indicates an empty list.
    */
    protected NamedComponent(String name, ContentLineCollection parameters)
    {
        this.name = name;

        if (parameters == null)
        {
            parameters = new ContentLineCollection();
        }

        this.parameters = parameters;
    }

    /**
     Returns a VCalendar formatted string of this instance.
    */
    @Override
    public String toString()
    {
        TextBuilder builder = new TextBuilder();
        builder.append(beginToken);
        builder.append(':');
        builder.append(this.getName());
        builder.append(CsvUtils.DEFAULT_TEXT);
        builder.append(this.getParameters());
        builder.append(endToken);
        builder.append(':');
        builder.append(this.getName());
        builder.append(CsvUtils.DEFAULT_TEXT);
        return builder.toString();
    }

    /**
     List of parameters for the component.
    */
    public final ContentLineCollection getParameters()
    {
        return parameters;
    }


    /** 
     Retrieves the list of parameters from the current one which have the given <paramref name="key" />.
     
     @param key The key used to search the parameters.
     @return A <see cref="ContentLineCollection" /> containing the parameters corresponding to <paramref name="key" />.
    */
    public final ContentLineCollection getParameter(String key)
    {
        return this.getParameters().getAllNamed(key);
    }

    /**
     Finds a parameter in the parameter-list.
    
     @param key The key to search the value for.
     @return The parameter found for the given <paramref name="key" />.
    */
    public final ContentLine getValue(String key)
    {
        return this.getParameters().getByName(key);
    }
}
