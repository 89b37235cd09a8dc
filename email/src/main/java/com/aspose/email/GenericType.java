/*
 * Describes a generic type as an ExchangeRange spanning a start and end index, holding a name, the
 * range of its base type and the ranges of its type arguments. All three are set once in the
 * constructor, and the arguments array is returned as stored.
 */
package com.aspose.email;

class GenericType extends ExchangeRange {
    private final String name;
    private final ExchangeRange base;
    private final ExchangeRange[] arguments;

    public GenericType(final int startIndex, final int endIndex, final ExchangeRange baseType, final String name,
            final ExchangeRange[] arguments) {
        super(startIndex, endIndex);
        this.name = name;
        this.arguments = arguments;
        base = baseType;
    }

    public final ExchangeRange getBase() {
        return base;
    }

    public final ExchangeRange[] getArguments() {
        return arguments;
    }

    public final String getName() {
        return name;
    }
}
