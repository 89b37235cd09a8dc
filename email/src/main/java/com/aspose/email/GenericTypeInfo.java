/*
 * Adds a name, a declaring type and type arguments to the handle and argument count that the
 * constructor passes to AbstractIntRange. getArguments returns the stored array itself, so a
 * caller's changes to it are seen by this object.
 */
package com.aspose.email;

class GenericTypeInfo extends AbstractIntRange {
    private final String name;
    private final AbstractIntRange owner;
    private final AbstractIntRange[] arguments;

    public GenericTypeInfo(int typeHandle, int typeArgCount, AbstractIntRange declaringType, String typeName, AbstractIntRange[] typeArguments) {
        super(typeHandle, typeArgCount);
        this.name = typeName;
        this.arguments = typeArguments;
        this.owner = declaringType;
    }

    public final AbstractIntRange getOwner() {
        return this.owner;
    }

    public final AbstractIntRange[] getArguments() {
        return this.arguments;
    }

    public final String getName() {
        return this.name;
    }
}
