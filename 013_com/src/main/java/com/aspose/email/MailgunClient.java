package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

import java.net.HttpURLConnection;

public class MailgunClient implements IDeliveryServiceClient
{
	private final String apiKey;
	private final String domainName;
	private final String baseUrl;
	/**
	 * Initializes a new instance of the {@link MailgunClient} class.
	 * @param domainName The domain name to use to send emails.
	 * @param apiKey A Mailgun private api key.
	 */
	public MailgunClient(String domainName, String apiKey)
	{
		this(domainName, apiKey, MailgunRegion.USA);
	}

	/**
	 * Initializes a new instance of the {@link MailgunClient} class.
	 * @param domainName The domain name to use to send emails.
	 * @param apiKey A Mailgun private api key.
	 * @param mailGunRegion Which Mailgun platform region to use.
	 */
	public MailgunClient(String domainName, String apiKey, int mailGunRegion)
	{
		this.domainName = domainName;
		this.apiKey = apiKey;

		switch (mailGunRegion)
		{
		case MailgunRegion.USA:
			baseUrl = ResourceStringDecoder.decode(new byte[] {}) + domainName + ResourceStringDecoder.decode(new byte[] {});
			break;
		case MailgunRegion.EU:
			baseUrl = ResourceStringDecoder.decode(new byte[] {}) + domainName + ResourceStringDecoder.decode(new byte[] {});
			break;
		default:
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}
	}


	@Override
	public void dispose()
	{
	}

	/**
	 * Sends an email message to Mailgun for delivery.
	 * @param message An instance of {@link MailMessage} containing the message to send.
	 * @return A {@link DeliveryServiceResponse} indicating success or failure.
	 */	 
	@Override
	public final DeliveryServiceResponse send(MailMessage message)
	{
		return send(message, null, null);
	}
	
	private final java.util.Set<String> skippedHeaderNames = new java.util.HashSet<String> (java.util.Arrays.asList(
		new String [] {
			ResourceStringDecoder.decode(new byte[] {}),
			"",
			"cc",
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}) }));

	/**
	 * Sends an {@link MailMessage} instance to Mailgun for delivery, with the given metadata tags.
	 * @param message An instance of {@link MailMessage} containing the message to send.
	 * @param tags A list of metadata tags to attach to the message.
	 * @param token Cancellation token.
	 * @return A {@link DeliveryServiceResponse} indicating success or failure.
	 */	 
	@Override
	public final DeliveryServiceResponse send(MailMessage message, java.util.List<String> tags, CancellationToken token)
	{
		java.util.Map<String, String> multiPartFormFields = new java.util.LinkedHashMap<String, String>();
		multiPartFormFields.put(ResourceStringDecoder.decode(new byte[] {}), message.getFrom().toString());
		for (MailAddress t : message.getTo())
		{
			multiPartFormFields.put("", t.toString());
		}
		for (MailAddress c : message.getCC())
		{
			multiPartFormFields.put("cc", c.toString());
		}
		for (MailAddress b : message.getBcc())
		{
			multiPartFormFields.put(ResourceStringDecoder.decode(new byte[] {}), b.toString());
		}
		for (MailAddress r : message.getReplyToList())
		{
			multiPartFormFields.put(ResourceStringDecoder.decode(new byte[] {}), r.toString());
		}
		multiPartFormFields.put(ResourceStringDecoder.decode(new byte[] {}), message.getSubject());
		if (message.isBodyHtml())
		{
			multiPartFormFields.put(ResourceStringDecoder.decode(new byte[] {}), message.getHtmlBody());
		}
		multiPartFormFields.put(ResourceStringDecoder.decode(new byte[] {}), message.getBody());
		if (tags != null)
		{
			for (String tag : tags)
			{
				multiPartFormFields.put(ResourceStringDecoder.decode(new byte[] {}), tag);
			}
		}

		for (String key : message.getHeaders().getAllKeys())
		{
			if (skippedHeaderNames.contains(key.toLowerCase()))
				continue;

			String headerKey = key, headerValue = com.aspose.email.internal.ky.TypeConverter.tryCast(message.getHeaders().get(headerKey), String.class);

			if (headerValue == null)
			{
				headerValue = "";
			}

			if (!StringHelper.startsWith(headerKey, ""))
			{
				headerKey = StringHelper.concat(new String[] {"", headerKey});
			}

			multiPartFormFields.put(headerKey, headerValue);
		}

		java.util.List<ContentInfo> attachmentList = new java.util.ArrayList<ContentInfo>();
		for (Attachment attachment : message.getAttachments())
		{
			String disposition;
			if (attachment.getContentDisposition().getInline())
			{
				disposition = ResourceStringDecoder.decode(new byte[] {});
			}
			else
			{
				disposition = ResourceStringDecoder.decode(new byte[] {});	
			}

			ContentInfo contentInfo = new ContentInfo();
			contentInfo.setLabel(disposition);
			byte[] attachmentData = new byte[(int)(attachment.getInternalContentStream().getLength())];
			attachment.getInternalContentStream().setPosition(0);
			attachment.getInternalContentStream().read(attachmentData, 0, attachmentData.length);
			contentInfo.setData(attachmentData);
			contentInfo.setText(attachment.getName());
			contentInfo.setDescription(attachment.getContentType().toString());

			attachmentList.add(contentInfo);
		}

		try
		{
			java.util.Map<String, String> extraRequestHeaders = new java.util.HashMap<String, String>();
			extraRequestHeaders.put(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}) + Base64Encoder.encode((ResourceStringDecoder.decode(new byte[] {}) + apiKey).getBytes (java.nio.charset.StandardCharsets.UTF_8)));
			MultipartFormDataWriter formData = new MultipartFormDataWriter(baseUrl, ResourceStringDecoder.decode(new byte[] {}), extraRequestHeaders);

			for (String key : multiPartFormFields.keySet())
			{
				String value = multiPartFormFields.get(key);
				formData.addFormField(key, value);
			}

			for (ContentInfo attachment : attachmentList)
			{
				formData.addFilePart(attachment.getLabel(), attachment.getText(), attachment.getDescription(), attachment.getData());
			}

			HttpURLConnection response = formData.finish();

			DeliveryServiceResponse dr = new DeliveryServiceResponse();

			if (response.getResponseCode() >= 400)
			{
				String errorBody = readResponseBody(response.getErrorStream());
				com.aspose.email.internal.json.JsonReader j2 = new com.aspose.email.internal.json.JsonReader(errorBody);

				if (j2.hasKey(""))
				{
					dr.setMessageId(j2.getString(""));
				}
				if (j2.hasKey(ResourceStringDecoder.decode(new byte[] {})))
				{
					dr.getErrorMessages().addItem(j2.getString(ResourceStringDecoder.decode(new byte[] {})));
				}
				else
				{
					dr.getErrorMessages().addItem(ResourceStringDecoder.decode(new byte[] {}) + j2);
				}
			}
			else
			{
				String successBody = readResponseBody(response.getInputStream());
				com.aspose.email.internal.json.JsonReader j2 = new com.aspose.email.internal.json.JsonReader(successBody);
				dr.setMessageId(j2.getString(""));
			}

			response.disconnect();
			return dr;
		}
		catch (Exception ex)
		{
			throw new AsposeException(ex);
		}
	}

	private String readResponseBody(java.io.InputStream responseStream)
	{
		if (responseStream == null)
			return "";

		java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(responseStream));

		StringBuilder sb = new StringBuilder();
		String line;

		try
		{
			while ((line = reader.readLine()) != null)
			{
				sb.append(line).append(com.aspose.email.internal.b.CaseOptions.getNewLine());
			}
		}
		catch (java.io.IOException ex)
		{
		}

		return sb.toString();
	}
}
