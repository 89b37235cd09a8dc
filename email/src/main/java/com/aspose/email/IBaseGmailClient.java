package com.aspose.email;

import com.aspose.email.system.WebProxy;
import com.aspose.email.system.IDisposable;

import java.io.Closeable;

/**
 * Base interface to provide access to Gmail mails, calendars and contacts.
 */
public interface IBaseGmailClient extends IDisposable, Closeable {

    /**
     * @return Returns the access token for Gmail used by the client if one is set.
     */
    String getAccessToken();

    /**
     * Sets the access token for Gmail used by the client.
     *
     * @param value The access token.
     */
    void setAccessToken(String value);

    /**
     * Returns the proxy used by the client.
     */
    WebProxy getProxy();

    /**
     * Set the proxy used by the client.
     */
    void setProxy(WebProxy value);

    /**
     * Returns the timeout until the client times out.
     */
    int getTimeout();

    /**
     * Set the timeout until the client times out.
     */
    void setTimeout(int value);

    /**
     * Refreshes the access token for Gmail.
     */
    void refreshToken();

    /**
     * Returns the default email of the client.
     */
    String getDefaultEmail();

    /**
     * Closes the client.
     */
    @Override
    void close();
}
