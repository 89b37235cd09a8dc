package com.aspose.email;

/**
 * One step of a sign-in exchange: the text a mechanism sends to the server, whether this step is
 * the last one, and the text written to the log in its place (the secret may be masked there).
 * The families of callers read the same three values under several names.
 */
class AuthResult
{
    private final String text;
    private final boolean isFinal;
    private final String logText;

    AuthResult(String text, boolean isFinal)
    {
        this(text, isFinal, text);
    }

    AuthResult(String text, boolean isFinal, String logText)
    {
        this.text = text;
        this.isFinal = isFinal;
        this.logText = logText;
    }

    /** @return the text sent to the server. */
    final String getText()
    {
        return this.text;
    }

    final String getData()
    {
        return this.text;
    }

    final String getToken()
    {
        return this.text;
    }

    final String getRequest()
    {
        return this.text;
    }

    final String getResponse()
    {
        return this.text;
    }

    final String getValue()
    {
        return this.text;
    }

    /** @return true when no further step follows. */
    final boolean isFinal()
    {
        return this.isFinal;
    }

    final boolean isSingleStep()
    {
        return this.isFinal;
    }

    /** @return the text written to the log for this step. */
    final String getLogText()
    {
        return this.logText;
    }

    final String getDisplay()
    {
        return this.logText;
    }

    final String getValue3()
    {
        return this.logText;
    }
}
