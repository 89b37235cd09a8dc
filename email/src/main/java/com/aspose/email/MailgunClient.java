/*
 * Sends a MailMessage through an HTTP delivery service by posting it as a multipart form. The
 * constructor fixes the key and a region-specific base URL. send copies the sender, address lists,
 * subject, bodies, tags and non-reserved headers into an ordered map of form fields and turns each
 * attachment into a file field. It then writes all of them through MultipartFormWriter with an
 * authorization header built from the key. The HTTP status decides whether an id and error text
 * are read from the error stream or an id from the normal stream.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Delivery service client based on the Mailgun service.
 *
 */
public class MailgunClient implements IDeliveryServiceClient {
	/**
	 * Read only when the authorization header is built in send; the domain is used only inside
	 * apiBaseUrl.
	 */
	private final String apiKey;
	private final String domainName;
	/**
	 * Fixed once in the constructor and used as the target of every send.
	 */
	private final String apiBaseUrl;

	/**
	 * Initializes a new instance of the MailgunClient class with the specified
	 * private domain name and API key.
	 *
	 */
	public MailgunClient(String domainName, String apiKey) {
		// The two-argument form always uses MailgunRegion.USA.
		this(domainName, apiKey, MailgunRegion.USA);
	}

	/**
	 * Initializes a new instance of the MailgunClient class with the specified
	 * private domain name, API key and region.
	 *
	 */
	public MailgunClient(String domainName, String apiKey, int mailGunRegion) {
		this.domainName = domainName;
		this.apiKey = apiKey;
		// Any region value other than USA or EU throws ArgumentException, so no instance exists
		// without a base URL.
		switch (mailGunRegion) {
			case MailgunRegion.USA:
				this.apiBaseUrl = zbpi.a(new byte[]{}) + domainName + zbpi.a(new byte[]{});
				break;
			case MailgunRegion.EU:
				this.apiBaseUrl = zbpi.a(new byte[]{}) + domainName + zbpi.a(new byte[]{});
				break;
			default:
				throw new ArgumentException(zbpi.a(new byte[]{}));
		}
	}

	@Override
	public final DeliveryServiceResponse send(MailMessage message) {
		// Sends with no tags and a null token.
		return send(message, null, null);
	}

	/**
	 * Header names found in this set after lower-casing (for example "cc") are left out when
	 * message headers are copied into form fields.
	 */
	private final Set<String> reservedHeaderNames = new HashSet<String>(Arrays.asList(new String[]{zbpi.a(new byte[]{}), "",
			"cc", zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{})}));

	@Override
	public final DeliveryServiceResponse send(MailMessage message, List<String> tags, CancellationToken token) {
		// A LinkedHashMap writes fields in insertion order; putting a key that is already present
		// keeps its first position and takes the latest value.
		Map<String, String> formDataFields = new LinkedHashMap<String, String>();
		formDataFields.put(zbpi.a(new byte[]{}), message.getFrom().toString());
		for (MailAddress to : message.getTo()) {
			formDataFields.put("", to.toString());
		}
		for (MailAddress cc : message.getCC()) {
			formDataFields.put("cc", cc.toString());
		}
		for (MailAddress bcc : message.getBcc()) {
			formDataFields.put(zbpi.a(new byte[]{}), bcc.toString());
		}
		for (MailAddress replyTo : message.getReplyToList()) {
			formDataFields.put(zbpi.a(new byte[]{}), replyTo.toString());
		}
		formDataFields.put(zbpi.a(new byte[]{}), message.getSubject());
		// The HTML body is added only for HTML messages, while the plain body below is added in
		// every case.
		if (message.isBodyHtml()) {
			formDataFields.put(zbpi.a(new byte[]{}), message.getHtmlBody());
		}

		formDataFields.put(zbpi.a(new byte[]{}), message.getBody());
		// A null tag list adds no tag fields.
		if (tags != null) {
			for (String tag : tags) {
				formDataFields.put(zbpi.a(new byte[]{}), tag);
			}
		}
		for (String key : message.getHeaders().getAllKeys()) {
			if (!reservedHeaderNames.contains(key.toLowerCase())) {
				// A header whose value comes back null is sent as an empty string rather than
				// skipped.
				String value = com.aspose.email.internal.ky.TypeHelper.castTo(message.getHeaders().get(key), String.class);
				if (value == null) {
					value = "";
				}

				String name = key;
				if (!StringHelper.startsWith(name, "")) {
					name = StringHelper.concat(new String[]{"", name});
				}

				formDataFields.put(name, value);
			}
		}

		List<FileField> fileDataFields = new ArrayList<FileField>();
		for (Attachment attachment : message.getAttachments()) {
			String fieldName;
			// The inline flag of the content disposition picks the form field name; the attachment
			// name travels as the description.
			if (attachment.getContentDisposition().getInline()) {
				fieldName = zbpi.a(new byte[]{});
			} else {
				fieldName = zbpi.a(new byte[]{});
			}

			FileField fileField = new FileField();
			fileField.setFileName(fieldName);
			// The buffer is sized from the stream length cast to int, and the stream is rewound to
			// 0 first so earlier reads do not shift the copied bytes.
			byte[] buffer = new byte[(int) attachment.getStream().getLength()];
			attachment.getStream().setPosition(0L);
			attachment.getStream().read(buffer, 0, buffer.length);
			fileField.setContent(buffer);
			fileField.setDescription(attachment.getName());
			String contentType = attachment.getContentType().toString();
			fileField.setContentType(contentType);
			fileDataFields.add(fileField);
		}

		try {
			Map<String, String> headers = new HashMap<String, String>();
			// The header value is a fixed prefix followed by the Base64 of the UTF-8 bytes of
			// another prefix joined to the API key.
			headers.put(zbpi.a(new byte[]{}), zbpi.a(new byte[]{})
					+ Base64Codec.encodeToString((zbpi.a(new byte[]{}) + apiKey).getBytes(StandardCharsets.UTF_8)));

			MultipartFormWriter mfdClient = new MultipartFormWriter(apiBaseUrl, zbpi.a(new byte[]{}), headers);

			for (String fieldName : formDataFields.keySet()) {
				mfdClient.writeFormField(fieldName, formDataFields.get(fieldName));
			}

			for (FileField fileField : fileDataFields) {
				mfdClient.writeFileField(fileField.getFileName(), fileField.getDescription(), fileField.getContentType(), fileField.getContent());
			}

			// finish completes the request, and the status and body are read from the returned
			// connection.
			HttpURLConnection response = mfdClient.finish();
			DeliveryServiceResponse result = new DeliveryServiceResponse();
			// Any status of 400 or more is a failure: the error body is parsed as JSON, an id is
			// copied if present, and exactly one error message is added, either the value under a
			// known key or the whole parsed object after a prefix.
			if (response.getResponseCode() >= 400) {
				String errorMsg = readResponseBody(response.getErrorStream());
				com.aspose.email.internal.json.ContactSourceEntry respDic = new com.aspose.email.internal.json.ContactSourceEntry(errorMsg);
				if (respDic.hasKey("")) {
					result.setId(respDic.getString(""));
				}
				if (respDic.hasKey(zbpi.a(new byte[]{}))) {
					result.getErrorMessages().addItem(respDic.getString(zbpi.a(new byte[]{})));
				} else {
					result.getErrorMessages().addItem(zbpi.a(new byte[]{}) + respDic);
				}
			} else {
				// On success the id is read straight from the parsed body.
				String messagePayload = readResponseBody(response.getInputStream());
				com.aspose.email.internal.json.ContactSourceEntry respDic = new com.aspose.email.internal.json.ContactSourceEntry(messagePayload);
				result.setId(respDic.getString(""));
			}

			response.disconnect();
			return result;
		} catch (Exception exception) {
			throw new AsposeException(exception);
		}
	}

	/**
	 * Returns "" for a null stream; otherwise each line is followed by the platform newline, and a
	 * read failure returns the text gathered so far.
	 */
	private String readResponseBody(InputStream inputStream) {
		if (inputStream == null) {
			return "";
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		String line = null;
		StringBuilder responseStrBuilder = new StringBuilder();
		try {
			while ((line = reader.readLine()) != null) {
				responseStrBuilder.append(line).append(com.aspose.email.internal.b.EnvironmentHelper.getNewLine());
			}
		} catch (IOException e) {
		}
		line = responseStrBuilder.toString();
		return line;
	}

	/**
	 * Nothing is held between calls, so there is nothing to release.
	 */
	@Override
	public void dispose() {
	}
}
