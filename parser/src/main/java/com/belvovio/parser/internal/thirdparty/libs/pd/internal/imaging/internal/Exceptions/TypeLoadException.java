package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;

/**
 * The exception thrown when a type load failure occurs.
 */
public class TypeLoadException extends SystemException
{
    /**
     * Read only by getMessage; null means the constructor message is used.
     */
    private String typeName;
    private String assemblyName;

    /**
     * Initializes a new instance of the {@link TypeLoadException} class.
     */
    public TypeLoadException()
    {
        super("A type load exception has occurred.");
    }

    /**
     * Initializes a new instance of the {@link TypeLoadException} class with an error message.
     *
     * @param message - The error message that explains the reason for the exception.
     */
    public TypeLoadException(String message)
    {
        super(message);
    }

    @Override
    public String getMessage()
    {
        // Without a type name, the constructor message is returned unchanged.
        if (this.typeName != null)
            return this.assemblyName == null || Strings.contains(this.assemblyName, Strings.EMPTY)
                    ? Strings.format("Could not load type '{0}'.", this.typeName)
                    : Strings.format("Could not load type '{0}' from assembly '{1}'.", new Object[]{this.typeName, this.assemblyName});
        else
            return super.getMessage();
    }
}
