/*
 * Holds a parameterized type in final fields: its qualified name, its raw type and its type
 * arguments, with the two integers passed on to BufferedBase. The arguments array is kept and
 * returned as given.
 */
package com.aspose.email;

class ParameterizedType extends BufferedBase {
    private final String name;
    private final BufferedBase rawType;
    private final BufferedBase[] typeArguments;

    public ParameterizedType(int anum, int lvl, BufferedBase rType, String qualifiedName, BufferedBase[] typeArgs) {
        super(anum, lvl);
        this.name = qualifiedName;
        this.typeArguments = typeArgs;
        this.rawType = rType;
    }

    public final BufferedBase getRawType() {
        return rawType;
    }

    public final BufferedBase[] getTypeArguments() {
        return typeArguments;
    }

    public final String getName() {
        return name;
    }
}
