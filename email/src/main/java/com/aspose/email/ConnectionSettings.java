/*
 * Connection settings and state: host, port, SSL, user name, domain, credentials, authentication
 * and default-credential switches, tracing, headers and proxy settings. It also gives access to
 * the underlying stream and to the next response token, and reading that token may throw
 * WrappedException.
 */
package com.aspose.email;

import com.aspose.email.system.ICredentials;
import com.aspose.email.system.io.Stream;

interface ConnectionSettings
    {
        Stream getStream();

        ResponseToken getResponse() throws WrappedException;

        void setUseSsl(boolean value);

        void setPort (int value);

        void setHost(String value);

        String getHost();

        void setUserName(String value);

        void setAuthEnabled(boolean value);

        void setUseDefaultCredentials(boolean value);

        void setDomain(String value);

        void resetState();

        void setCredentials(ICredentials value);

        void setTrace(boolean value);

        boolean isEnabled();

        void setHeader(String key, String value);

        void setListener(com.aspose.email.internal.net.ProxySettings proxy);
    }
