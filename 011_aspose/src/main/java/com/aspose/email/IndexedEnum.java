/*
 * Enum type whose class initializer constructs instances with ids 0 through 6 and then passes the
 * class to register.
 */
package com.aspose.email;

final class IndexedEnum extends BaseEnum
{
    /**
     * Filled on first use with IndexedEnum.class, taken as the component type of an empty array.
     */
    static Class cachedClass;

    static
    {
        new IndexedEnum(0);
        new IndexedEnum(1);
        new IndexedEnum(2);
        new IndexedEnum(3);
        new IndexedEnum(4);
        new IndexedEnum(5);
        new IndexedEnum(6);
        register((cachedClass != null ? cachedClass : (cachedClass = new IndexedEnum[0].getClass().getComponentType())));
    }

    protected IndexedEnum()
    {
    }

    private IndexedEnum(int id)
    {
        super(id);
    }

}
