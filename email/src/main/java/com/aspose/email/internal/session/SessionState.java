package com.aspose.email.internal.session;

/**
 * The state object a protocol session keeps for the life of the session; the sessions create it
 * and hand it out, nothing is read from it yet.
 */
public class SessionState
{
    public SessionState()
    {
    }
}
