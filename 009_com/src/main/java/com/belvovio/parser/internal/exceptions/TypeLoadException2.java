package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.conversion.InternalStrings;

public class TypeLoadException2 extends SystemException {

    private String typeName;

    private String assemblyName;

    public TypeLoadException2() {
        super("A type load exception has occurred.");
    }

    /**
     * Initializes a new instance of the TypeLoadException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public TypeLoadException2(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        // Without a type name, the base message is returned unchanged.
        if (typeName == null)
            return super.getMessage();

        // If the assembly is null or equal to InternalStrings.Empty, the short form is used. With
        // type "Foo" and assembly "Bar", the full form reads "Could not load type 'Foo' from
        // assembly 'Bar'."
        if (assemblyName == null || InternalStrings.equalsNullSafe(assemblyName, InternalStrings.Empty))
            return InternalStrings.format("Could not load type '{0}'.", new Object[]{typeName});

        return InternalStrings.format("Could not load type '{0}' from assembly '{1}'.", new Object[]{typeName, assemblyName});
    }
}
