package com.belvovio.parser.exceptions.System;

import com.belvovio.parser.internal.vendor.arrays.ms.System.Strings;
import com.belvovio.parser.internal.vendor.arrays.ms.System.ExceptionBase;

//--------------------------------------------------------------------------------------------------------------------
// <summary>
// The exception that is thrown when type load failures occur.
// </summary>
//--------------------------------------------------------------------------------------------------------------------
public class TypeLoadException extends SystemException {
    /**
     * Initializes a new instance of the TypeLoadException class.
     */
    public TypeLoadException() {
        super("A type load exception has occurred.");
    }

    /**
     * Initializes a new instance of the TypeLoadException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public TypeLoadException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the TypeLoadException class with a specified error
     * message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message The error message that explains the reason for the exception.
     * @param inner   The exception that is the cause of the current exception.
     */
    public TypeLoadException(String message, ExceptionBase inner) {
        super(message, inner);
    }

    /**
     * Initializes a new instance with the names of the type and of its assembly.
     *
     * @param className    The name of the type being loaded.
     * @param assemblyName The name of the assembly that contains the type being loaded, or null.
     */
    TypeLoadException(String className, String assemblyName) {
        // Chains to the default constructor, so the stored message stays generic; getMessage
        // builds the type-specific text from the two fields instead.
        this();
        this.className = className;
        this.assemblyName = assemblyName;
    }

    /**
     * Gets the error message and the name of the requested type for this exception.
     * If the type name was not provided to the constructor, no name is included with the
     * message.
     *
     * @return The error message and the name of the requested type for this exception.
     */
    @Override
    public String getMessage() {
        // A null className leaves the base message in place, which is always the case after any
        // public constructor.
        if (this.className != null) {
            // An empty assembly name counts as absent, e.g. ("Foo", "") gives "Could not load type
            // 'Foo'." while ("Foo", "Bar") also names the assembly.
            if (this.assemblyName == null || Strings.equals(this.assemblyName, Strings.EMPTY)) {
                return Strings.format("Could not load type '{0}'.",
                        this.className);
            }

            return Strings.format("Could not load type '{0}' from assembly '{1}'.",
                    this.className,
                    this.assemblyName);
        }

        return super.getMessage();
    }

    /**
     * Gets the name of the requested type if it was provided, otherwise an empty string.
     */
    public String getTypeName() {
        // Never returns null; a missing name reads as an empty string.
        if (this.className == null) {
            return Strings.EMPTY;
        }

        return this.className;
    }

    /**
     * The type being loaded.
     */
    private String className;

    /**
     * The assembly being loaded.
     */
    private String assemblyName;
}
