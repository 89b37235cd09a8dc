package com.aspose.email.net.sf.retrotranslator.runtime.java.lang;

/**
 * Retrotranslator runtime stand-in: the Java 5 library member that the retrotranslated code calls through it. (the IllegalStateException constructor that takes a cause)
 */
public final class _IllegalStateException
{
    private _IllegalStateException()
    {
    }

    public static IllegalStateExceptionBuilder createInstanceBuilder(Throwable cause)
    {
        return new IllegalStateExceptionBuilder(cause);
    }

    /**
     * Gives the message of the exception to make, then gives it the cause.
     */
    public static final class IllegalStateExceptionBuilder
    {
        private final Throwable cause;

        IllegalStateExceptionBuilder(Throwable cause)
        {
            this.cause = cause;
        }

        /** The message: the cause's string form, or null without a cause. */
        public String argument1()
        {
            return cause == null ? null : cause.toString();
        }

        public void initialize(IllegalStateException exception)
        {
            exception.initCause(cause);
        }
    }
}
