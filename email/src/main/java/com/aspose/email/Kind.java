/*
 * Defines four fixed instances with values 0 to 3 and registers the class with its enum base type.
 */
package com.aspose.email;

final class Kind extends BaseEnum
{
    public static final Kind zero = new Kind(0);
    public static final Kind one = new Kind(1);
    public static final Kind two = new Kind(2);
    public static final Kind three = new Kind(3);
    static { register(Kind.class); }

    protected Kind()
    {
    }

    private Kind(int value)
    {
        super(value);
    }

}
