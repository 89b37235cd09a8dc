/*
 * Type-load exception whose message is built from a type name and an optional assembly name when a
 * type name is present.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Exception that is thrown when a type cannot be loaded
 */
public class TypeLoadException2 extends SystemException2 {
    /**
     * While this is null, getMessage returns the message given at construction.
     */
    private String typeName;
    private String assemblyName;


    public TypeLoadException2() {
        super("A type load exception has occurred.");
    }

    public TypeLoadException2(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        // A non-null typeName replaces the constructor's message entirely.
        if (this.typeName != null) {
            // A null assemblyName, or one equal to StringHelper.empty, gives the type-only
            // message; any other value adds the assembly clause.
            if (this.assemblyName == null || StringHelper.equalsSafe(this.assemblyName, StringHelper.empty)) {
                return StringHelper.formatWithArgs("Could not load type '{0}'.", new Object[]{this.typeName});
            } else {
                return StringHelper.formatWithArgs("Could not load type '{0}' from assembly '{1}'.", new Object[]{this.typeName, this.assemblyName});
            }
        } else {
            return super.getMessage();
        }
    }

}
