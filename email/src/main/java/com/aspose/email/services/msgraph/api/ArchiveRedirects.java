package com.aspose.email.services.msgraph.api;

import com.aspose.ext.http.HttpClientException;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for HTTP 409 Conflict responses whose body names a target mailbox
 * by an {@code MBX:...} identifier.
 *
 * <p>Callers can catch {@link HttpClientException}, check it with
 * {@link #isImportRedirect(HttpClientException)}, and read the target mailbox
 * with {@link #targetMailboxId(com.aspose.ext.http.HttpClientException)}.
 */
public final class ArchiveRedirects {

	/**
	 * Matches the {@code MBX:...} identifier in a 409 response body.
	 */
	private static final Pattern mailboxIdPattern =
			Pattern.compile("MBX:[^\\s\"']+");

	/**
	 * Static helpers only; never instantiated.
	 */
	private ArchiveRedirects() {
	}

	/**
	 * Determines whether the given HTTP exception is a 409 redirect.
	 *
	 * @param e The HTTP exception, may be null.
	 * @return {@code true} if the status code is 409 Conflict.
	 */
	public static boolean isImportRedirect(HttpClientException e) {
		// Only the status is checked, so any 409 counts, even when its body holds no MBX
		// identifier.
		return e != null && e.getStatusCode() == HttpURLConnection.HTTP_CONFLICT;
	}

	/**
	 * Extracts the target mailbox identifier from the response body of a 409 exception.
	 *
	 * @param e The HTTP exception, may be null.
	 * @return The {@code MBX:...} identifier, or null if the exception is null
	 *     or no identifier is present.
	 */
	public static String targetMailboxId(HttpClientException e) {
		return e == null ? null : targetMailboxId(e.getResponseBody());
	}

	/**
	 * Extracts the first {@code MBX:...} identifier from a response body.
	 *
	 * @param conflictBody The response body, may be null.
	 * @return The identifier without trailing '.', ',' or ';', or null if none is present.
	 */
	public static String targetMailboxId(String conflictBody) {
		if (conflictBody == null) return null;

		Matcher matcher = mailboxIdPattern.matcher(conflictBody);
		// Only the first match is used; any later MBX identifiers in the body are ignored.
		if (!matcher.find()) return null;

		String id = matcher.group();
		// Strip any trailing punctuation captured by [^\s"']+ (e.g. the
		// "." closing a sentence).
		while (id.length() > 0) {
			// The loop cannot empty the string: at worst it stops at "MBX:", because ':' is never
			// stripped. For example, "MBX:a1b2.," becomes "MBX:a1b2".
			char last = id.charAt(id.length() - 1);
			if (last != '.' && last != ',' && last != ';') break;
			id = id.substring(0, id.length() - 1);
		}
		return id;
	}
}
