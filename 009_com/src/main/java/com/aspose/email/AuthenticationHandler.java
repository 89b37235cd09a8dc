/*
 * Contract for testing u credentials, building a ContentMetadata context from them, and exposing
 * an AuthMechanism and readiness.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.u;

interface AuthenticationHandler
{
    boolean tryAccept(u credentials);

    ContentMetadata createContext(String value, u credentials, Object request);

    void setTarget(Object value);

    AuthMechanism getHandler();

    boolean isReady();
}
