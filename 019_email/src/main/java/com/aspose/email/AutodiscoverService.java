/*
 * Resolves where an Autodiscover service lives and fetches user settings from it. Public calls go
 * to one of two paths, chosen by the requested server version. Below 2, getSettings posts a
 * settings command through requestSettings, and tryAutodiscoverHosts follows the codes the command
 * returns. From 2 on, executeCollectionRequest looks for an endpoint in a fixed order: the
 * configured url, then the domain, then candidate hosts, then a host fallback, then an SCP lookup.
 * Every path is capped at 10 redirect hops. Each path reads and writes the shared url, domain,
 * external and enableScpLookup fields, and the two setters keep url and domain consistent with
 * each other.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.UriFormatException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

import java.net.URI;

/**
 * Holds the discovery state that lasts between calls. Once a url succeeds it is cached through
 * setConfiguredUrl, so later requests go straight to that url instead of running discovery again.
 */
public final class AutodiscoverService extends AutodiscoverServiceBase {

/// <summary>
/// Determines whether the redirection URL may be followed when no validation callback is set:
/// it may not, since only a callback can approve a redirection.
/// </summary>
/// <param name="redirectionUrl">The redirection URL.</param>
private boolean isRedirectionUrlValid(String redirectionUrl) {
	// isRedirectionAllowed falls back to this method when no callback is set. As a result, without
	// a callback the host-fallback and SCP urls are always refused in tryRequestWithUrl and
	// executeCollectionRequest.
	return false;
}

/// <summary>
/// Makes request to request autodiscover settings for the specified user.
/// </summary>
/// <param name="domain">Domain to perform autodiscover lookup.</param>
/// <param name="url">The url.</param>
/// <returns>Server info.</returns>
private <TSettings extends SettingsCommand> TSettings requestSettings(String domain, StringWrapper url,
		Class<TSettings> cls) throws ErrorWrapper {
	// Logs the target domain and url before any network work, so a failure further on can be
	// matched to this attempt.
	writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { domain, url }));

	TSettings settingsCommand = null;
	try {
		// Needs a no-argument constructor that can be reached by reflection. Any failure here is
		// rethrown as IllegalAccessError, which carries only the original message.
		settingsCommand = cls.newInstance();
	} catch (Throwable e) {
		throw new IllegalAccessError(e.getMessage());
	}

	ServiceRequest request = this.createRequest(url);

	this.logRequest(request);

	Stream requestStream = request.getStream();
	try {
		// With tracing on, the body is built in memory first so that it can be logged and then
		// copied to the wire. With tracing off, it is written straight to the request stream.
		if (this.getLogger().isEnabled(LogLevel.Trace)) {
			MemoryStream requestBufferStream = new MemoryStream();
			StreamWriter writer = new StreamWriter(requestBufferStream);
			try {
				this.writeRequestBody(domain, settingsCommand, writer);
				// The flush must come before streamToXml reads the buffer; otherwise text still
				// held by the writer would be missing from both the log and the copy.
				writer.flush();
				writeLog(EmailUtils.streamToXml(requestBufferStream));
				StreamHelper.copyTo(requestBufferStream, requestStream);
			} finally {
				if (writer != null)
					writer.dispose();
			}
		} else {
			StreamWriter writer = new StreamWriter(requestStream);

			try {
				this.writeRequestBody(domain, settingsCommand, writer);
			} finally {
				if (writer != null)
					writer.dispose();
			}
		}
	} finally {
		// The request stream is closed before getResponse is called, so the body is complete
		// before the response is requested.
		if (requestStream != null)
			requestStream.dispose();
	}

	ServiceResponse response = request.getResponse();

	try {
		StringWrapper[] redirectUrl = { null };
		// If the response is a valid redirect, its target is handed to the command through writeTo
		// and the body is never parsed.
		if (this.extractRedirectUrl(response, redirectUrl)) {
			settingsCommand.writeTo(redirectUrl[0]);
		} else {
			Stream responseStream = response.getStream();

			try {
				if (getLogger().isEnabled(LogLevel.Trace)) {
					MemoryStream responseBufferStream = new MemoryStream();
					try {
						StreamHelper.copyTo(responseStream, responseBufferStream);
						// copyTo leaves the buffer positioned at its end. Rewinding to 0 lets the
						// logging read and the XML reader see the whole body.
						responseBufferStream.setPosition(0);
						traceHttpHeaders(response.getAttributes());
						writeLog(EmailUtils.getLabel(response));
						writeLog(EmailUtils.readContent(response, responseBufferStream));

						XmlReaderWrapper reader1 = new XmlReaderWrapper(responseBufferStream);
						// The same node check and parseAll run in both branches, so tracing
						// changes only what is logged, not how the response is parsed.
						reader1.expectNodeType(17);
						settingsCommand.parseAll(reader1);
					} finally {
						if (responseBufferStream != null)
							responseBufferStream.dispose();
					}

				} else {
					XmlReaderWrapper reader2 = new XmlReaderWrapper(responseStream);
					reader2.expectNodeType(17);
					settingsCommand.parseAll(reader2);
				}
			} finally {
				if (responseStream != null)
					responseStream.dispose();
			}
		}
	} finally {
		// The response is disposed on every path, including the redirect path and the case where
		// parsing throws.
		if (response != null)
			((IDisposable) response).dispose();
	}
	return settingsCommand;
}

/**
 * Writes the request envelope in six pieces in this order: the opening with envelopeArgument, a
 * fixed piece, the domain, the command name, then two closing pieces. Changing the order would
 * produce a different document.
 */
private void writeRequestBody(String domain, SettingsCommand settingsCommand, StreamWriter writer) {
	writer.write(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { envelopeArgument }));
	writer.write(XorStringDecoder.decode(new byte[] {}));
	writer.write(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { domain }));
	writer.write(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
			new Object[] { settingsCommand.getName() }));
	writer.write(XorStringDecoder.decode(new byte[] {}));
	writer.write(XorStringDecoder.decode(new byte[] {}));
}

/**
 * Sends one probe to the host-fallback url and returns the redirect target it answers with. It
 * returns null when there is no response or when the response is not an acceptable redirect.
 */
private StringWrapper discoverByHostFallback(String emailDomain) {

	Object[] tempVar = {};
	String host = StringHelper.format(hostFallbackUrlFormat, tempVar);
	writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { host }));

	ServiceRequest request = this.createRequest(new StringWrapper(host));

	request.setHeader(XorStringDecoder.decode(new byte[] {}));
	// Both redirect switches are turned off so that a redirect comes back as a response, where
	// extractRedirectUrl can check it, instead of being followed silently.
	request.setFollowRedirects(false);
	request.setAllowAutoRedirect(false);

	ServiceResponse response = null;
	try {
		response = request.getResponse();
	} catch (ErrorWrapper ex) {
		writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { ex.getMessage() }));
		// An ErrorWrapper that reports success still carries a response, which getSource recovers
		// so it can be checked for a redirect. Any other error, like an IOException, leaves
		// response null, and the method ends up returning null.
		if (ex.isSuccess()) {
			response = EmailUtils.getSource(ex);
		}
	} catch (IOException ex) {
		writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { ex.getMessage() }));
	}

	if (response != null) {
		try {
			StringWrapper[] redirectUrl = { null };
			if (extractRedirectUrl(response, redirectUrl)) {
				return redirectUrl[0];
			}
		} finally {
			// The response is disposed whether or not a redirect was found.
			if (response != null)
				((IDisposable) response).dispose();
		}
	}

	writeLog(XorStringDecoder.decode(new byte[] {}));
	return null;
}

/**
 * Output slot pattern: redirectUrl[0] is cleared first. The method returns true only when the
 * response qualifies under EmailEnabled, its value is non-empty, the url built from the headers
 * and that value has REQUIRED_SCHEME, and its host passes hostValidator. If the scheme or host
 * check fails, the slot still holds the parsed url, so callers must trust the return value, not
 * the slot.
 */
private boolean extractRedirectUrl(ServiceResponse response, StringWrapper[] redirectUrl) {

	redirectUrl[0] = null;
	String result;
	if (EmailUtils.EmailEnabled(response)) {
		result = response.getValue();
		if (!StringHelper.isNullOrEmpty(result)) {
			try {
				redirectUrl[0] = new StringWrapper(response.getHeaders(), result);

				com.aspose.email.internal.z.CharsetResult validatedHost = hostValidator
						.convert(redirectUrl[0].getDnsSafeHost());

				if (StringHelper.equals(redirectUrl[0].getScheme(), StringWrapper.REQUIRED_SCHEME)
						&& validatedHost.isValid()) {
					writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
							new Object[] { redirectUrl[0] }));
					return true;
				}

			} catch (UriFormatException ex) {
				// A value that cannot be parsed as a url is logged and treated as no redirect, so
				// false is returned.
				writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { result }));
			}
		}
	}

	return false;
}

// request domain settings
<TSettings extends SettingsCommand> TSettings getSettings(String emailDomain, Class<TSettings> cls) {
	// If we have a cached URL, use it
	if (getConfiguredUrl() != null) {
		// send settings request ahead
		if (hostValidator.convert(getConfiguredUrl().getDnsSafeHost()).isValid()) {
			// Once a url is configured, no other hosts are tried. A host that passes hostValidator
			// is used as is, while any other host gets lookupPath appended. An ErrorWrapper from
			// either request becomes a generic XmlFormatException.
			try {
				return requestSettings(emailDomain, getConfiguredUrl(), cls);
			} catch (ErrorWrapper e) {
				throw new XmlFormatException("The Autodiscover service returned an error.");
			}
		} else {
			StringWrapper url = new StringWrapper(getConfiguredUrl(), lookupPath);
			// send settings request ahead
			try {
				return requestSettings(emailDomain, url, cls);
			} catch (ErrorWrapper e) {
				throw new XmlFormatException("The Autodiscover service returned an error.");
			}
		}
	}

	// If our URL is not cached, use the domain name directly
	if (!StringHelper.isNullOrEmpty(getDomain())) {
		// With no cached url but a domain set, the url is built by putting the domain into
		// domainUrlFormat, and only that one url is requested.
		Object[] tempVar = {getDomain()};
		StringWrapper url = new StringWrapper(StringHelper.format(domainUrlFormat, tempVar));
		// send settings request ahead
		try {
			return requestSettings(emailDomain, url, cls);
		} catch (ErrorWrapper e) {
			throw new XmlFormatException("The Autodiscover service returned an error.");
		}
	}

	// Otherwise attempt to discover the domain
	return tryAutodiscoverHosts(emailDomain, new List<String>(), new int[] { 1 }, cls);
}

/**
 * redirectTargets and the one-element redirectMetatry counter are passed into each recursive call,
 * so the hop limit counts redirects across all levels. getSettings starts the counter at 1, and
 * codes 1 and 2 redirect only while it is below 10. That allows nine hops (1→2 … 9→10); the next
 * one throws.
 */
private <TSettings extends SettingsCommand> TSettings tryAutodiscoverHosts(String emailDomain,
		List<String> redirectTargets, int[] redirectMetatry, Class<TSettings> cls) {

	// Discovery works on the domain part of the address, while requestSettings still receives the
	// full emailDomain.
	String domain = EmailUtils.getDomain(emailDomain);

	int indexScpHost[] = new int[] { 0 };
	// The list starts with scpHostCountIndex SCP candidates, followed by the two urls built from
	// domainUrlFormat.
	List<StringWrapper> urls = this.getCandidateUrls(domain, indexScpHost);
	int scpHostCountIndex = indexScpHost[0];

	// internal exception
	XmlFormatException internalException = null;

	if (urls.size() == 0) {
		throw new XmlFormatException("This Autodiscover request requires that either the Domain or Url be specified.");
	}

	Object internalResponse;
	// Starts out assuming an external endpoint. Only a success from an SCP candidate sets it back
	// to false.
	this.external = true;
	// an index is only advanced when its URL is given up; redirects retry the same index
	int i = 0;
	do {
		StringWrapper url = urls.get_Item(i);
		boolean useScp = i < scpHostCountIndex;
		try {
			SettingsCommand result = requestSettings(emailDomain, url, cls);
			// The result code decides what happens next. Code 0 is an error, 1 replaces this url,
			// 2 restarts discovery for a new address, 3 is success, and any other value fails a
			// condition check.
			switch (result.getCode()) {
			case 0:
				if (useScp) {
					writeLog(XorStringDecoder.decode(new byte[] {}));
					// An error from an SCP candidate is kept and the next url is tried. It is
					// rethrown only if the host fallback and the SCP lookup both fail later; an
					// error from a non-SCP url is thrown at once.
					internalException = new XmlFormatException("The Autodiscover service returned an error.",
							result.getSettings());
					i++;
					continue;
				} else {
					throw new XmlFormatException("The Autodiscover service returned an error.", result.getSettings());
				}
			case 1:
				if (redirectMetatry[0] < 10) {
					redirectMetatry[0]++;
					writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
							new Object[] { result.getCommandText() }));
					// The new url replaces the current slot. Because continue in a do-while goes
					// to the condition, the same index is tried again with the replacement.
					urls.set_Item(i, new StringWrapper(result.getCommandText()));
					continue;
				} else {
					throw new XmlFormatException("The maximum redirection hop count has been reached.");
				}
			case 2:
				if (redirectMetatry[0] < 10) {
					redirectMetatry[0]++;
					writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
							new Object[] { result.getCommandText() }));
					// If this domain was seen before, addRedirectHost turns SCP lookup off. The
					// recursive call then builds its candidate list without SCP hosts, and the
					// flag stays off on this object.
					addRedirectHost(result.getCommandText(), redirectTargets);
					internalResponse = tryAutodiscoverHosts(result.getCommandText(), redirectTargets, redirectMetatry,
							cls);
					return (TSettings) internalResponse;
				} else {
					throw new XmlFormatException("The maximum redirection hop count has been reached.");
				}
			case 3:
				if (useScp) {
					setExternal(Boolean.valueOf(false));
				}
				// cache
				setConfiguredUrl(url);
				internalResponse = result;
				return (TSettings) internalResponse;
			default:
				EmailUtils.checkCondition(false,
						XorStringDecoder.decode(new byte[] {}),
						XorStringDecoder.decode(new byte[] {}));
				continue;
			}

		} catch (ErrorWrapper e) {
			// A successful-status error that carries a valid redirect is followed the same way as
			// code 1: the counter is advanced and the same slot is retried with the new url.
			if (e.isSuccess()) {
				ServiceResponse redirectUrlResponse = EmailUtils.getSource(e);
				StringWrapper[] redirectUrlWrapper = { null };
				if (extractRedirectUrl(redirectUrlResponse, redirectUrlWrapper)) {
					StringWrapper redirectUrl = (StringWrapper) redirectUrlWrapper[0];
					writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { redirectUrl }));
					redirectMetatry[0]++;
					urls.set_Item(i, redirectUrl);
					continue;
				} else {
					logFailure(redirectUrlResponse, e);
					// proceed to next URL
				}
			}
			writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] { this.url, e.getMessage() }));
			// Any failure that is not a followed redirect gives up this url and moves on to the
			// next index.
			i++;
		} catch (XmlException e) {
			writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] { this.url, e.getMessage() }));
			i++;
		} catch (IOException e) {
			writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] { this.url, e.getMessage() }));
			i++;
		}
	} while (i < urls.size());

	// Reached when every candidate has failed. The host fallback and then the SCP lookup are
	// tried, each through tryRequestWithUrl, so each one depends on isRedirectionAllowed approving
	// its url.
	StringWrapper discoverByHostFallbackUrl = discoverByHostFallback(domain);

	// A one-element array of the requested type works as the output slot that tryRequestWithUrl
	// fills.
	TSettings[] requestResponse = (TSettings[]) java.lang.reflect.Array.newInstance(cls, 1);

	boolean useHostFallback = discoverByHostFallbackUrl != null
			&& tryRequestWithUrl(emailDomain, discoverByHostFallbackUrl, requestResponse, cls);

	TSettings settings = requestResponse[0];

	if (useHostFallback) {
		internalResponse = settings;
		return (TSettings) internalResponse;
	}

	StringWrapper autodiscoverScpUrl = lookupScpUrl(domain);

	requestResponse[0] = settings;
	boolean useAutodiscoverScp = autodiscoverScpUrl != null
			&& tryRequestWithUrl(emailDomain, autodiscoverScpUrl, requestResponse, cls);
	settings = requestResponse[0];
	if (useAutodiscoverScp) {
		internalResponse = settings;
		return (TSettings) internalResponse;
	}

	// Keeping the first SCP error gives a more specific failure than the generic "couldn't be
	// located" message.
	if (internalException != null) {
		throw new XmlFormatException(internalException.getMessage(), internalException);
	}

	throw new XmlFormatException("The Autodiscover service couldn't be located.");
}

// SCP lookup
final StringWrapper lookupScpUrl(String emailDomain) {
	// Asks scpLocator for a host for the domain. A non-empty answer is put into domainUrlFormat;
	// an empty one gives null.
	writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { emailDomain }));
	String locatorResult = scpLocator.resolve(emailDomain);
	if (!StringHelper.isNullOrEmpty(locatorResult)) {
		writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { locatorResult }));
		return new StringWrapper(StringHelper.format(domainUrlFormat, new Object[] { locatorResult }));
	}
	writeLog(XorStringDecoder.decode(new byte[] {}));
	return null;
}

/**
 * Allows up to 10 attempts, and only for a url that isRedirectionAllowed approves. Code 3 returns
 * true, and code 2 returns true after a recursive discovery. Errors, a bad code-1 url, an unknown
 * code, or running out of attempts all return false. Code 0 throws an XmlFormatException, which
 * this method does not catch.
 */
private <TSettings extends SettingsCommand> boolean tryRequestWithUrl(String emailAddress, StringWrapper url,
		TSettings[] result, Class<TSettings> cls) {
	result[0] = null;
	List<String> redirectTargets = new List<String>();
	if (isRedirectionAllowed(url.toString())) {
		for (int i = 0; i < 10; i++) {
			try {
				Object internalResult = requestSettings(emailAddress, url, cls);
				result[0] = (TSettings) internalResult;

				switch (result[0].getCode()) {
				case 0:
					throw new XmlFormatException("The Autodiscover service returned an error.", result[0].getSettings());
				case 1:
					try {
						url = new StringWrapper(result[0].getCommandText());
					} catch (UriFormatException e) {
						writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
								new Object[] { result[0].getCommandText() }));
						return false;
					}
					// break leaves only the switch, so the loop runs another attempt with the
					// replacement url.
					break;
				case 2:
					addRedirectHost(result[0].getCommandText(), redirectTargets);
					// The recursive counter starts at the number of attempts already made here, so
					// hops used in this method count toward the limit of 10.
					int[] redirectMetatry = { i };
					result[0] = (TSettings) tryAutodiscoverHosts(result[0].getCommandText(), redirectTargets,
							redirectMetatry, cls);
					i = redirectMetatry[0];
					return true;
				case 3:
					return true;
				default:
					writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
							new Object[] { url, TypeHelper.toText(result[0].getCode()), result[0].getCommandText() }));
					return false;
				}
			} catch (ErrorWrapper e) {
				if (e.isSuccess()) {
					ServiceResponse redirectUrlResponse = EmailUtils.getSource(e);
					// extractRedirectUrl clears this slot first, so seeding it with the current
					// url has no effect on the result.
					StringWrapper[] redirectUrlWrapper = { url };
					if (extractRedirectUrl(redirectUrlResponse, redirectUrlWrapper)) {
						StringWrapper redirectUrl = redirectUrlWrapper[0];
						writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
								new Object[] { redirectUrl }));
						url = redirectUrl;
						continue;
					} else {
						logFailure(redirectUrlResponse, e);
					}
				}
				writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
						new Object[] { this.url, e.getMessage() }));
				return false;
			} catch (XmlException e) {
				writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
						new Object[] { url, e.getMessage() }));
				return false;
			} catch (IOException e) {
				writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
						new Object[] { url, e.getMessage() }));
				return false;
			}
		}

	}
	return false;
}

/**
 * Compares hosts by their extracted domain, so a repeat is stored only once. Seeing a domain a
 * second time turns off SCP lookup for the whole object, not just the current search.
 */
private void addRedirectHost(String redirectHost, List<String> redirectTargets) {
	String redirectHostExtracted = StringHelper.extractDomain(redirectHost);
	if (redirectTargets.containsItem(redirectHostExtracted)) {
		this.setEnableScpLookup(false);
	} else {
		redirectTargets.addItem(redirectHostExtracted);
	}
}

/**
 * Legacy path: getSettings runs discovery and returns a ready command, which then executes the
 * actual settings query.
 */
final GetUserSettingsResponse getUserSettingsLegacy(String smtpAddress, List<Integer> userSettingNames) {
	GetUserSettingsCommand command = getSettings(smtpAddress, GetUserSettingsCommand.class);
	return command.execute(smtpAddress, userSettingNames);
}

/**
 * Sends one address for up to 10 rounds. Error code 1 moves to a new domain and clears the cache,
 * code 2 moves to a new url, and any other code returns the response. If all ten rounds redirect,
 * an exception is thrown.
 */
final GetUserSettingsResponse getUserSettingsRedirected(String smtpAddress, List<Integer> userSettingNames) {
	List<String> smtpAddresses = new List<String>();
	smtpAddresses.addItem(smtpAddress);

	List<String> redirectTargets = new List<String>();
	// The starting domain is recorded first, so a redirect that comes back to it turns off SCP
	// lookup.
	redirectTargets.addItem(StringHelper.extractDomain(smtpAddress));

	for (int i = 0; i < 10; i++) {
		GetUserSettingsResponse response = getUsersSettingsInternal(smtpAddresses, userSettingNames).get_Item(0);

		switch (response.getErrorCode()) {
		case 1:
			writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] { response.getRedirectTarget() }));
			smtpAddresses.clear();
			// Only the domain part of the redirect target is sent on the next round.
			smtpAddresses.addItem(StringHelper.extractDomain(response.getRedirectTarget()));

			// clear cache
			setConfiguredUrl((StringWrapper) null);
			setDomain(null);

			addRedirectHost(response.getRedirectTarget(), redirectTargets);
			break;
		case 2:
			writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] { response.getRedirectTarget() }));
			StringWrapper backUpUrl = new StringWrapper(response.getRedirectTarget());
			// The target with its suffix stripped becomes the configured url, which
			// executeCollectionRequest uses first on the next round.
			setConfiguredUrl(EmailUtils.stripSuffix(backUpUrl));
			break;
		default:
			return response;
		}
	}
	throw new XmlFormatException("The Autodiscover service couldn't be located.");
}

/**
 * Internal method to get user settings for a list of users.
 * 
 * @param smtpAddresses
 *            The SMTP addresses of the users to retrieve information for.
 * @param userSettingNames
 *            The setting names.
 * @return A response containing the requested user settings for the users.
 */
final GetUserSettingsResponseCollection getUsersSettingsInternal(List<String> smtpAddresses,
		List<Integer> userSettingNames) {
	// Both lists must be non-null; the check happens here, before any network call.
	EmailUtils.requireNotNull(smtpAddresses, XorStringDecoder.decode(new byte[] {}));
	EmailUtils.requireNotNull(userSettingNames, XorStringDecoder.decode(new byte[] {}));

	return this.executeCollectionRequest(smtpAddresses, userSettingNames, null,
			new CollectionRequest<GetUserSettingsResponseCollection, Integer>() {
				public GetUserSettingsResponseCollection execute(List<String> addresses, List<Integer> settingNames,
						Integer settingsVersion, StringWrapper[] urlChange) {
					// Each discovery route ends here. The url slot is passed by reference, so
					// redirects followed inside can be seen and cached.
					return requestCollectionFromUrl(addresses, settingNames, settingsVersion, urlChange);
				}
			}, new ValueSupplier<String>() {
				public String get() {
					// Called lazily, only when neither a url nor a domain is configured. Only then
					// is the first address read.
					return EmailUtils.getDomain(smtpAddresses.get_Item(0));
				}
			});
}

/**
 * Execute request.
 */
private <TGetSettingsResponseCollection, TSettingName> TGetSettingsResponseCollection executeCollectionRequest(
		List<String> smtpAddresses, List<TSettingName> settingNames, Integer requestedVersion,
		CollectionRequest<TGetSettingsResponseCollection, TSettingName> executeRequst,
		ValueSupplier<String> getInitialDomain) {
	// The collection protocol needs requested server version 2 or later; lower versions are
	// refused before any request is made.
	if (this.getRequestedServerVersion() < 2) {
		throw new XmlFormatException(StringHelper.format(
				"The Autodiscover service only supports {0} or a later version.",
				new Object[] { TypeHelper.toText(2) }));
	}

	// If a URL is specified for this object, use it.
	if (this.getConfiguredUrl() != null) {
		// The request may follow redirects and change urlChange[0]. The final url is cached so the
		// next call goes to it directly.
		StringWrapper[] urlChange = { getConfiguredUrl() };
		TGetSettingsResponseCollection colResponse = executeRequst.execute(smtpAddresses, settingNames, requestedVersion,
				urlChange);
		setConfiguredUrl(urlChange[0]);
		return colResponse;
	}

	// If a domain name is specified for this object, resolve its endpoint.
	String domain = getDomain();
	if (!StringHelper.isNullOrEmpty(domain)) {
		// If the domain cannot be resolved, tryResolveEndpoint throws, so nothing else is tried
		// once a domain is set.
		StringWrapper cacheable = this.tryResolveEndpoint(domain);

		StringWrapper[] urlChange = { cacheable };
		TGetSettingsResponseCollection colResponse = executeRequst.execute(smtpAddresses, settingNames, requestedVersion,
				urlChange);
		setConfiguredUrl(urlChange[0]);
		return colResponse;
	}

	// Starts out assuming an external endpoint; this becomes false only if an SCP host wins.
	setExternal(true);

	// If an SMTP address is specified, try using the domain portion first.
	domain = getInitialDomain.get();

	int[] indexScpHost = new int[] { 0 };
	List<String> scpHosts = this.getCandidateHosts(domain, indexScpHost);
	int scpHostCountIndex = indexScpHost[0];

	if (scpHosts.size() == 0) {
		throw new XmlFormatException("This Autodiscover request requires that either the Domain or Url be specified.");
	}

	StringWrapper cacheable;
	for (int i = 0; i < scpHosts.size(); i++) {
		String url = scpHosts.get_Item(i);

		// Positions below scpHostCountIndex come from SCP. For example, with 2 SCP hosts the list
		// has 4 entries, and only positions 0 and 1 count as SCP.
		boolean useScp = i < scpHostCountIndex;

		StringWrapper[] endpointResult = { null };
		boolean getUserSettingsEndpoint = tryResolveEndpoint(url, endpointResult);
		cacheable = endpointResult[0];
		if (getUserSettingsEndpoint) {
			try {
				StringWrapper[] urlChange = { cacheable };
				TGetSettingsResponseCollection colResponse = executeRequst.execute(smtpAddresses, settingNames,
						requestedVersion, urlChange);
				cacheable = urlChange[0];
				setConfiguredUrl(cacheable);
				if (useScp) {
					this.setExternal(false);
				}

				return colResponse;
			} catch (XmlFormatException ex) {
				// try the next candidate host
			}
		}
	}

	StringWrapper discoverByHostFallbackUrl = discoverByHostFallback(domain);
	StringWrapper[] urlChange = { discoverByHostFallbackUrl };
	// The fallback url must be approved by isRedirectionAllowed before its host is resolved.
	// tryResolveEndpoint then replaces urlChange[0] with the endpoint url it builds.
	boolean useHostFallback = urlChange[0] != null && isRedirectionAllowed(urlChange[0].toString())
			&& tryResolveEndpoint(urlChange[0].getHost(), urlChange);
	StringWrapper hostFallbackUserSettings = urlChange[0];
	if (useHostFallback) {
		// Autodiscover host guesses
		{
			urlChange[0] = hostFallbackUserSettings;
			TGetSettingsResponseCollection colResponse = executeRequst.execute(smtpAddresses, settingNames,
					requestedVersion, urlChange);
			cacheable = urlChange[0];
			setConfiguredUrl(cacheable);
			return colResponse;
		}
	}

	StringWrapper autodiscoverScpUrl = lookupScpUrl(domain);
	urlChange[0] = autodiscoverScpUrl;
	// Same checks as the host fallback, this time for the url returned by the SCP lookup.
	boolean useAutodiscoverScp = urlChange[0] != null && isRedirectionAllowed(urlChange[0].toString())
			&& tryResolveEndpoint(urlChange[0].getHost(), urlChange);
	StringWrapper autodiscoverUserSettings = urlChange[0];

	if (useAutodiscoverScp) {
		// Service connection points
		{
			urlChange[0] = autodiscoverUserSettings;
			TGetSettingsResponseCollection colResponse = executeRequst.execute(smtpAddresses, settingNames,
					requestedVersion, urlChange);
			cacheable = urlChange[0];
			setConfiguredUrl(cacheable);
			return colResponse;
		}
	}

	// Reached only when every route has failed or been refused.
	throw new XmlFormatException("The Autodiscover service couldn't be located.");
}

// request users settings
private GetUserSettingsResponseCollection requestCollectionFromUrl(List<String> smtpAddresses,
		List<Integer> settingNames, Integer requestedVersion, StringWrapper[] url) {
	// Sends at most 10 requests. A response with error code 2 and a non-null redirection swaps
	// url[0] and tries again. For example, two redirects followed by success leave url[0] holding
	// the third url, which the caller then caches.
	for (int i = 0; i < 10; i++) {
		UserSettingsRequest request = new UserSettingsRequest(this, url[0]);
		request.setSmtpAddresses(smtpAddresses);
		request.setSettingNames(settingNames);

		GetUserSettingsResponseCollection response = request.getUserSettings();
		if (response.getErrorCode() == 2 && response.getRedirection() != null) {
			writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] { url[0].toString(), response.getRedirection() }));
			url[0] = response.getRedirection();
			continue;
		}
		return response;
	}
	writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { TypeHelper.toText(10) }));
	// error too much redirections!!!
	throw new XmlFormatException("The maximum redirection hop count has been reached.");
}

/**
 * Tries the resolve endpoint.
 */
private StringWrapper tryResolveEndpoint(String inputdomain) {
	// Throwing version of the lookup below: it returns the endpoint url, or throws when no
	// acceptable endpoint is found.
	StringWrapper[] endpoint = { null };
	boolean isAbleToResolveEndPoint = tryResolveEndpoint(inputdomain, endpoint);
	StringWrapper cacheable = endpoint[0];
	if (isAbleToResolveEndPoint) {
		return cacheable;
	} else {
		throw new XmlFormatException("No appropriate Autodiscover SOAP or WS-Security endpoint is available.");
	}
}

/**
 * Tries the resolve endpoint.
 */
private boolean tryResolveEndpoint(String emailAddress, StringWrapper[] endpoint) {
	// Follows redirects from the input to a final domain and builds the endpoint from
	// endpointUrlFormat. The endpoint counts only if the response flags include any bit from 2 to
	// 32. getResponseFlags always sets bit 1, so a response carrying none of the listed headers
	// gives 1 and fails, while 1|8 = 9 passes. endpoint[0] is filled even when the method returns
	// false.
	endpoint[0] = null;

	
	String domain;
	
	int redirectState; 
	
	
	// One-element arrays carry the final domain and flags back out of followRedirects.
	String[] domainTemp = {emailAddress};
	int[] stateTemp = {0};
	
	
	boolean isRedirected = followRedirects(domainTemp, stateTemp );

	
	domain = domainTemp[0];
	redirectState = stateTemp[0];
	
	if (isRedirected) {
		endpoint[0] = new StringWrapper(StringHelper.format(endpointUrlFormat, new Object[] { domain }));

		if ((redirectState & 2) == 2 || (redirectState & 4) == 4 || (redirectState & 8) == 8 || (redirectState & 16) == 16 || (redirectState & 32) == 32) {
			return true;
		} else {
			writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { domain }));
			return false;
		}
	} else {
		writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { domain }));
		return false;
	}
}

/**
 * Gets the host candidates.
 */
private IGenericCollection<String> getHostCandidates(String domain) {
	// Always empty. Without a cache, getCandidateUrls therefore adds no SCP candidates.
	return new List<String>();
}

// returned as a List so the number of SCP urls is known in advance
final List<StringWrapper> getCandidateUrls(String emailAddress, int[] scpUrlsCount) {
	List<StringWrapper> urls = new List<StringWrapper>();

	// SCP
	if (enableScpLookup) {
		IGenericCollection<String> hostCandidates;
		if (getCache() != null) {
			hostCandidates = getCache().resolve(emailAddress);
		} else {
			hostCandidates = getHostCandidates(emailAddress);
		}

		for(String url:hostCandidates)
			{
			urls.addItem(new StringWrapper(url));
			}
		
	}
	// When SCP lookup is off, the count is 0, so no candidate is treated as SCP.
	scpUrlsCount[0] = urls.size();

	Object[] tempVar = { emailAddress };
	urls.addItem(new StringWrapper(StringHelper.format(domainUrlFormat, tempVar)));
	Object[] tempVar2 = {  };
	urls.addItem(new StringWrapper(StringHelper.format(domainUrlFormat, tempVar2)));

	return urls;
}

final List<String> getCandidateHosts(String emailDomain, int[] scpHostCount) {
	List<String> list = new List<String>();
	// Keeps the same order as getCandidateUrls, so the SCP count still matches the first hosts.
	for (StringWrapper candidate : this.getCandidateUrls(emailDomain, scpHostCount)) {
		list.addItem(candidate.getHost());
	}

	return list;
}

/**
 * Followups the redirects.
 */
private boolean followRedirects(String[] inputdomain, int[] redirectState) {
	// Probes at most 10 times. A valid redirect moves to the redirect's host and loops again. A
	// response that is not a redirect computes its flags and returns true. No response returns
	// false, and ten redirects in a row throw.
	String domain = inputdomain[0];
	writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { domain }));

	for (int i = 0; i < 10; i++) {
		Object[] tempVar = {domain};
		StringWrapper url = new StringWrapper(StringHelper.format(domainUrlFormat, tempVar));

		// Cleared on every pass so that flags from an earlier response are never returned.
		redirectState[0] = 0;

		ServiceRequest request = this.createRequest(url);

		request.setHeader(XorStringDecoder.decode(new byte[] {}));
		request.setFollowRedirects(false);
		request.setAllowAutoRedirect(false);

		// Pre-authentication is turned off, so these probes send no credentials ahead of a
		// challenge.
		request.setPreAuthenticate(false);

		ServiceResponse response = null;
		try {
			response = request.getResponse();
		} catch (ErrorWrapper ex) {
			writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { ex.getMessage() }));
			if (ex.isSuccess()) {
				response = EmailUtils.getSource(ex);
			}
		} catch (IOException ex) {
			writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { ex.getMessage() }));
		}

		if (response == null) {
			return false;
		}

		try {
			StringWrapper[] redirectUrlWrapper = { null };
			if (extractRedirectUrl(response, redirectUrlWrapper)) {
				StringWrapper redirectUrl = redirectUrlWrapper[0];
				writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
						new Object[] { redirectUrl.getHost() }));
				domain = redirectUrl.getHost();
				// The caller's slot is updated on each hop, so it always holds the latest host.
				inputdomain[0] = domain;
			} else {
				redirectState[0] = getResponseFlags(response);
				writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
						new Object[] { TypeHelper.toText(redirectState[0]) }));
				return true;
			}
		} finally {
			if (response != null)
				((IDisposable) response).dispose();
		}
	}

	writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { TypeHelper.toText(10) }));
	// error too much redirections!!!
	throw new XmlFormatException("The maximum redirection hop count has been reached.");
}

private int getResponseFlags(ServiceResponse response) {
	// Bit 1 is always set. Each listed header with a non-empty value adds its own bit; for
	// example, headerBit4 and headerBit32 together give 1|4|32 = 37.
	int toReturn = 1;
	String oneLocation = response.lookup(headerBit2);
	if (!StringHelper.isNullOrEmpty(oneLocation)) {
		toReturn |= 2;
	}

	String strRetryAfter = response.lookup(headerBit4);
	if (!StringHelper.isNullOrEmpty(strRetryAfter)) {
		toReturn |= 4;
	}

	String strUpgradeHeader = response.lookup(headerBit8);
	if (!StringHelper.isNullOrEmpty(strUpgradeHeader)) {
		toReturn |= 8;
	}

	String strRedirect = response.lookup(headerBit16);
	if (!StringHelper.isNullOrEmpty(strRedirect)) {
		toReturn |= 16;
	}

	String strErrorHeader = response.lookup(headerBit32);
	if (!StringHelper.isNullOrEmpty(strErrorHeader)) {
		toReturn |= 32;
	}

	return toReturn;
}

/**
 * Traces the response.
 * 
 * @param response
 *            The response.
 * @param responseBufferStream
 *            The response buffer stream.
 */
final void traceResponse(ServiceResponse response, MemoryStream responseBufferStream) {
	// Headers and the status label are always logged; the body is logged only when a buffer is
	// passed in.
	this.traceHttpHeaders(response.getAttributes());

	writeLog(EmailUtils.getLabel(response));
	if (responseBufferStream != null) {
		writeLog(EmailUtils.readContent(response, responseBufferStream));
	}

}

// HTTP request
final ServiceRequest createRequest(StringWrapper url) {
	// Every request in this class is created with both createServiceRequest flags set to false.
	return createServiceRequest(url, false, false);
}

private boolean isRedirectionAllowed(String redirectionUrl) {
	// A callback set by the user decides on its own. Without one, isRedirectionUrlValid refuses
	// every url.
	if (this.getRedirectionUrlValidationCallback() != null) {
		return this.getRedirectionUrlValidationCallback().invoke(redirectionUrl);
	}

	return this.isRedirectionUrlValid(redirectionUrl);
}

final void logFailure(ServiceResponse response, ErrorWrapper ex) {
	// Passes the failed response and its error to checkResponse.
	checkResponse(response, ex);
}

public AutodiscoverService() {
	// The requested server version defaults to 2, which selects the redirected settings path.
	this(Integer.valueOf(2));
	
}

public AutodiscoverService(Integer requestedServerVersion) {
	this(null, null, requestedServerVersion);
}

		/**
		 * Initializes a new instance of the AutodiscoverService class.
		 */
		public AutodiscoverService(String domain) {
			// This resolves to the (StringWrapper, String) constructor, which does not pass a
			// version, so the base class's no-argument constructor decides the version.
			this(null, domain);
		}
		
		public AutodiscoverService(String domain, Integer requestedServerVersion) {
			this(null, domain, requestedServerVersion);
		}
		
		/**
		 * Initializes a new instance of the AutodiscoverService class.
		 */
		public AutodiscoverService(URI url) {
			this(StringWrapper.fromUri(url));
		}
		
		/**
		 * Initializes a new instance of the AutodiscoverService class.
		 */
		AutodiscoverService(StringWrapper url) {
			// The domain is taken from the url's host, matching the rule setConfiguredUrl keeps.
			this(url, url.getHost());
		}
		
		public AutodiscoverService(URI url, Integer requestedServerVersion) {
			this(StringWrapper.fromUri(url), requestedServerVersion);
		}
		
		AutodiscoverService(StringWrapper url, Integer requestedServerVersion) {
			this(url, url.getHost(), requestedServerVersion);
		}
		
		/**
		 * Initializes a new instance of the AutodiscoverService class.
		 */
		AutodiscoverService(StringWrapper url, String domain) {
			// With no explicit super call here, the base class's no-argument constructor runs.
			this.url=url;
			this.domain=domain;
			scpLocator=new AutodiscoverResolver(this);
		}
		
		AutodiscoverService(StringWrapper url, String domain, Integer requestedServerVersion) {
			super(requestedServerVersion);
			this.url=url;
			this.domain=domain;
			// The resolver is given this service, and lookupScpUrl later uses it.
			scpLocator=new AutodiscoverResolver(this);
		}

public final GetUserSettingsResponse getUserSettings(String userSmtpAddress, Integer... userSettingNames) {
	// The names are converted first, then the address is checked, then the count, so an empty
	// address is reported before an empty name list.
	List<Integer> settingNames = new List<Integer>(com.aspose.email.system.Array.toGenericList(userSettingNames));
	if (StringHelper.isNullOrEmpty(userSmtpAddress)) {
		throw new XmlFormatException("A valid SMTP address must be specified.");
	}

	if (settingNames.size() == 0) {
		throw new XmlFormatException("At least one setting must be requested.");
	}

	if (this.getRequestedServerVersion() < 2) {
		return getUserSettingsLegacy(userSmtpAddress, settingNames);
	} else {
		return getUserSettingsRedirected(userSmtpAddress, settingNames);
	}
}

public final GetUserSettingsResponseCollection getUsersSettings(IGenericEnumerable<String> userSmtpAddresses, Integer... userSettingNames) {
	if (getRequestedServerVersion() < 2) {
		throw new XmlFormatException(StringHelper.format(
				"The Autodiscover service only supports {0} or a later version.",
				new Object[] { TypeHelper.toText(2) }));
	}

	// Unlike getUserSettings, this performs no check for empty inputs here;
	// getUsersSettingsInternal checks only for null.
	return getUsersSettingsInternal(new List<String>(userSmtpAddresses), new List<Integer>(com.aspose.email.system.Array.toGenericList(userSettingNames)));
}

public final String getDomain() {
	return domain;
}

/**
 * A non-null domain clears the cached url so that discovery starts again from the domain. Passing
 * null leaves the url as it is.
 */
public final void setDomain(String value) {
	// reset stored url when re-assigning domain for autorediscovery
	if (value != null) {
		this.url = null;
	}

	domain = value;
}

public final URI getUrl() {
	// Converts the configured url to a URI; it reads the same field that getConfiguredUrl returns.
	return TimeZoneRuleParser.toUri(getConfiguredUrl());
}

StringWrapper getConfiguredUrl() {
	return this.url;
}

public final void setUrl(URI value) {
	setConfiguredUrl(StringWrapper.fromUri(value));
}

/**
 * A non-null url replaces domain with its host, so the two fields stay in step. Passing null
 * clears the url but leaves the domain.
 */
void setConfiguredUrl(StringWrapper value) {
	if (value != null) {
		this.domain = value.getHost();
	}

	this.url = value;
}

public final Boolean isExternal() {
	return this.external;
}

final void setExternal(Boolean value) {
	this.external = value;
}

public final AutodiscoverRedirectionUrlValidationCallback getRedirectionUrlValidationCallback() {
	return this.redirectionUrlValidationCallback;
}

public final void setRedirectionUrlValidationCallback(AutodiscoverRedirectionUrlValidationCallback value) {
	this.redirectionUrlValidationCallback = value;
}

public final boolean getEnableScpLookup() {
	return enableScpLookup;
}

public final void setEnableScpLookup(boolean value) {
	enableScpLookup = value;
}

final Resolver<String, IGenericCollection<String>> getCache() {
	return this.cache;
}

/**
 * Carries a request over a fixed address list. Its url array is both input and output, reporting
 * the final url after any redirects.
 */
private abstract static class CollectionRequest<TGetSettingsResponseCollection, TSettingName> extends MulticastDelegate
{
	public abstract TGetSettingsResponseCollection execute(List<String> smtpAddresses, List<TSettingName> settingNames, Integer requestedVersion, StringWrapper[] url);
}

/**
 * Lets executeCollectionRequest postpone working out the initial domain until it is actually
 * needed.
 */
abstract static class ValueSupplier<T> extends MulticastDelegate {
	public abstract T get();
}

/**
 * Maps a domain to something it resolves to; the cache uses it to map a domain to candidate SCP
 * hosts.
 */
abstract static class Resolver<T1, T2> extends MulticastDelegate {
	public abstract T2 resolve(T1 domain);
}

// urls
private static final String lookupPath = XorStringDecoder.decode(new byte[] {});

/**
 * Formatted with one argument, a domain or host, in most places, and with no arguments for the
 * second candidate url.
 */
private static final String domainUrlFormat = StringHelper.concat(new String[] {});

private static final String hostFallbackUrlFormat = StringHelper.concat(new String[] {});

private static final String endpointUrlFormat = XorStringDecoder.decode(new byte[] {});

private static final String envelopeArgument = XorStringDecoder.decode(new byte[] {});

/**
 * Its convert(host).isValid() result decides whether a redirect host is accepted and whether a
 * configured url is used without lookupPath.
 */
private static final com.aspose.email.internal.regex.CharsetConverter hostValidator = new com.aspose.email.internal.regex.CharsetConverter(
		XorStringDecoder.decode(new byte[] {}), 66);

// HTTP headers whose presence sets the matching response flag
private static final String headerBit2 = XorStringDecoder.decode(new byte[] {});
/**
 * Along with the headers next to it, this is checked by getResponseFlags; a non-empty value sets
 * the bit named in the field.
 */
private static final String headerBit4 = XorStringDecoder.decode(new byte[] {});
private static final String headerBit8 = XorStringDecoder.decode(new byte[] {});
private static final String headerBit16 = XorStringDecoder.decode(new byte[] {});
private static final String headerBit32 = XorStringDecoder.decode(new byte[] {});

private String domain;
/**
 * Starts out true and is set to false only after an SCP-sourced url succeeds.
 */
private Boolean external = Boolean.valueOf(true);

/**
 * The cached endpoint url. Whenever it is non-null, its host is also stored in domain.
 */
private StringWrapper url;

private AutodiscoverRedirectionUrlValidationCallback redirectionUrlValidationCallback;

/**
 * Final and created in both constructors that set fields directly, so lookupScpUrl can always use
 * it.
 */
private final AutodiscoverResolver scpLocator;

/**
 * Starts out true. addRedirectHost can turn it off for the rest of the object's life.
 */
private boolean enableScpLookup = true;
/**
 * Read through getCache. When it is null, getCandidateUrls falls back to getHostCandidates, which
 * yields no hosts.
 */
private Resolver<String, IGenericCollection<String>> cache;
}
