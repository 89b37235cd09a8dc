/*
 * Holds a name, an element item and an array of argument items on top of a sized item, passing
 * access and item count to the parent. All three fields are set once in the constructor and
 * returned as stored.
 */
package com.aspose.email;

class TypeInfoWithArgs extends SizedItem
{
    private final String name;
    private final SizedItem element;
    private final SizedItem[] arguments;

    public TypeInfoWithArgs(int access, int items, SizedItem element, String name, SizedItem[] arguments)
    {
        super(access, items);
        this.name = name;
        this.arguments = arguments;
        this.element = element;
    }

    public final SizedItem getElement() { return this.element; }
    public final SizedItem[] getArguments() { return arguments; }

    public final String getName() { return name; }
}
