package com.aspose.email;

import com.aspose.ms.System.ObjectExtensions;

/**
 * Subclasses supply the value through getValue; the name is fixed at construction and never
 * changes.
 */
abstract class NameValuePair
{
    private String name; private static char[] SEPARATORS = new char[]{ ':', ';', ',' };

    // Names of the pair classes of the hidden-string family (their names are hidden literals there too).
    static final String DEFAULT_NAME = StringDecoder.decode(new byte[]{});
    static final String QUOTED_KIND = StringDecoder.decode(new byte[]{});
    static final String KEYWORD_KIND = StringDecoder.decode(new byte[]{});
    static final String NAMED_CONSTANT_TYPE = StringDecoder.decode(new byte[]{});
    static final String TOKEN_KIND = StringDecoder.decode(new byte[]{});
    static final String TEXT_TYPE = StringDecoder.decode(new byte[]{});
    static final String preserveBody = StringDecoder.decode(new byte[]{});
    static final String TEXT_TRIPLE_KIND = StringDecoder.decode(new byte[]{});
    static final String SimpleEnumFour = StringDecoder.decode(new byte[]{});
    static final String TextValueKind = StringDecoder.decode(new byte[]{});
    static final String ADDRESS_TYPE = StringDecoder.decode(new byte[]{});
    static final String DEFAULT_TYPE = StringDecoder.decode(new byte[]{});

    /** /summary/
              Gets the name part of the name-value pair.
        returns
              The name part of the name-value pair.
    
              /summary/
    */
    public final String getName()
    {
        return name;
    }

    /** /summary/
              Initializes a new instance of the NameValuePair class.
        param name="name"
              The name.
    
              /summary/
    */
    public NameValuePair(String name)
    {
        this.name = name;
    }

    /** /summary/
              Returns a String that represents the current Object.
        returns
              A String that represents the current Object.
    
    
              /summary/
    */
    public String toString()
    {
        StringBuffer stringBuilder = new StringBuffer();

        stringBuilder.append(name);
        stringBuilder.append('=');

        String value = getValue();
        // The value is quoted only if it holds ':', ';' or ','. For example, "a;b" is written
        // quoted, while "abc" is written bare as name=abc.
        if ((value != null && (com.aspose.email.internal.b.StringExtensions.indexOfAny(value, SEPARATORS) >= 0)))
        {
            stringBuilder.append(PackedTypeValue.formatQuoted((Object)PackedTypeValue.toStringOrEmpty((Object)getValue())));
        }
        else
        {
            stringBuilder.append(PackedTypeValue.toStringOrEmpty((Object)getValue()));
        }

        return stringBuilder.toString();
    }

    /** /summary/
              Gets the value part of the name-value pair.
        returns
              The value part of the name-value pair.
    
              /summary/
    */
    abstract String getValue();

    /** /summary/
              Gets the raw value part of the name-value pair.
        returns
              The raw value part of the name-value pair.
    
              /summary/
    */
    public final String getRawValue()
    {
        return getValue();
    }

    /** /summary/
              Matches the pair.
        param name="pair"
              The pair.
        returns
              A value indicating whether the name-value pair matches the specified name-value pair.
    
              /summary/
    */
    public final boolean matchesPair(NameValuePair pair)
    {
        if (ObjectExtensions.referenceEquals(null, pair))
        {
            return false;
        }
        if (ObjectExtensions.referenceEquals(this, pair))
        {
            return true;
        }
        // Names and values are compared exactly. Any two pairs with the same name and value match,
        // whatever their subclass.
        if (ObjectExtensions.objectEquals(pair.name, name) && ObjectExtensions.objectEquals(pair.getValue(), getValue()))
        {
            return true;
        }
        return false;
    }

    /** /summary/
              Determines whether the specified Object is equal to the current Object.
        param name="obj"
              The Object to compare with the current Object.
        returns
              true if the specified Object is equal to the current Object; otherwise, false.
    
    
              /summary/
    */
    public boolean equals(Object obj)
    {
        if (ObjectExtensions.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectExtensions.referenceEquals(this, obj))
        {
            return true;
        }
        // Unlike matchesPair, equals also demands the exact same runtime class, so two different
        // subclasses with equal name and value are not equal.
        if (obj.getClass() != this.getClass())
        {
            return false;
        }
        return matchesPair((NameValuePair)obj);
    }

    /** /summary/
              A hash function for this type.
        returns
              A hash code for the current Object.
    
    
              /summary/
    */
    public int hashCode()
    {
        // The name is upper-cased here, so names that differ only in case hash alike even though
        // equals treats them as different.
        return name.toUpperCase().hashCode() + getValue().hashCode();
    }
}
