/*
 * Defines the shared contract of a mail client: an access token that can be set and refreshed,
 * proxy and timeout settings, the account's default address, and disposal through close.
 */
package com.aspose.email;

import com.aspose.email.internal.o.ProxySettings;
import com.aspose.email.system.IDisposable;

import java.io.Closeable;

/**
 * The common interface for IMAP and Gmail Rest API 
 */
public interface IBaseGmailClient extends IDisposable, Closeable {

	String getAccessToken();

	void setAccessToken(String accessToken);

	ProxySettings getProxy();

	void setProxy(ProxySettings proxySettings);

	int getTimeout();

	void setTimeout(int timeout);

	void refreshToken();

	String getDefaultEmail();

	@Override
	void close();
  }
