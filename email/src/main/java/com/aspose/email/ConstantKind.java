/*
 * Declares an enum-like type with three instances holding the values 0, 1 and 2, and registers the
 * class with BaseEnum when it loads.
 */
package com.aspose.email;

final class ConstantKind extends BaseEnum
{
    public static final ConstantKind zero = new ConstantKind(0);
    public static final ConstantKind one = new ConstantKind(1);
    public static final ConstantKind two = new ConstantKind(2);

    static
    {
        register(ConstantKind.class);
    }

    protected ConstantKind()
    {
        super();
    }

    private ConstantKind(int value)
    {
        super(value);
    }
}
