/*
 * Sends error text and exception descriptions to the diagnostic output of the runtime settings,
 * and writes nothing while that output is disabled.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.api.shared.ms.System.StringHelper;

class ErrorLogger implements ErrorSink
{
	/**
	 * Looked up on every call, so a change to the settings applies to the next message.
	 */
	private LogOutput getOutput()
	{
		return RuntimeSettings.getInstance().getDiagnostics().getOutput();
	}

    public ErrorLogger()
    {
    }

    @Override
    public final void logError(String error)
    {
        if (getOutput().isEnabled())
        {
        	getOutput().writeError(StringHelper.format("\r\nError has occured: \r\n{0}", new Object[]{ error }));
        }
    }

    @Override
    public final void logError(String error, RuntimeException ex)
    {
        if (getOutput().isEnabled())
        {
            // Unlike the text-only overload, this goes through writeMessage; a null exception
            // throws NullPointerException here when output is enabled.
            getOutput().writeMessage(StringHelper.format("\r\nError has occured: \r\n{0};\r\nException:\r\n{1}", new Object[]{ error, ex.toString() }));
        }
    }

    @Override
    public final void logError(RuntimeException ex)
    {
        if (getOutput().isEnabled())
        {
            getOutput().writeMessage(StringHelper.format("\r\nError has occured: \r\nException:\r\n{0}", new Object[]{ ex.toString() }));
        }
    }
}
