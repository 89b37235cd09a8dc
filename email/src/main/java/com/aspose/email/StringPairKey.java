package com.aspose.email;

/**
 * A key of two strings (a property's name and its namespace or group), equal to another key with
 * the same two strings.
 */
final class StringPairKey
{
    private final String first;
    private final String second;

    StringPairKey(String first, String second)
    {
        this.first = first;
        this.second = second;
    }

    /** @return the first string (the name) */
    String getFirst()
    {
        return this.first;
    }

    /** @return the second string (the namespace or group) */
    String getSecond()
    {
        return this.second;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof StringPairKey))
            return false;
        StringPairKey other = (StringPairKey) obj;
        return java.util.Objects.equals(this.first, other.first) && java.util.Objects.equals(this.second, other.second);
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hash(this.first, this.second);
    }
}
