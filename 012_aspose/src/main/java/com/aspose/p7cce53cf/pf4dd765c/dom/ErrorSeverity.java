package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.runtime.system.EnumUtil;

///<summary>
///Represents the error severity of DOM related errors.
///</summary>
public final class ErrorSeverity extends EnumUtil
{
    ///<summary>
    ///A warning.
    ///</summary>
    public static final byte WARNING = 1;
    ///<summary>
    ///An error.
    ///</summary>
    public static final byte ERROR = 2;
    ///<summary>
    ///A fatal error.
    ///</summary>
    public static final byte FATAL_ERROR = 3;
    /**
     * Registers the byte constants with ErrorSeverityType, whose numbers must match WARNING, ERROR
     * and FATAL_ERROR.
     */
    static
    {
        register(new ErrorSeverityType(ErrorSeverity.class, Byte.class));
    }

    /**
     * Holds constants only and cannot be instantiated.
     */
    private ErrorSeverity()
    {
    }
}
