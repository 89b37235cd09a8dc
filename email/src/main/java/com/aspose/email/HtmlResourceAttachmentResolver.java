/*
 * Rewrites HTML by replacing each resource reference that a case-insensitive pattern matches. The
 * matched URI is fetched over HTTP and stored as an inline attachment with a random content ID,
 * and the reference is changed to point at that ID. resolve clears the list first, so
 * getAttachments holds only the latest call's attachments. Each fetch, whether it succeeds or
 * fails, is reported through the options' resource-rendering event; on failure the original URI
 * stays in the HTML.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* Resolves html resources and add them as attachments.
*/
public class HtmlResourceAttachmentResolver
{
	private final List<AttachmentBase> attachments = new ArrayList<AttachmentBase>();
	private final String htmlContent;
	private final HeadersFormattingOptions options;

	public HtmlResourceAttachmentResolver(String htmlContent, HeadersFormattingOptions options)
	{
		this.htmlContent = htmlContent;
		this.options = options;
	}

	public String resolve()
	{
		attachments.clear();
		Pattern p = Pattern.compile(ResourceStringDecoder.decode(new byte[]{}), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(htmlContent);
		StringBuffer sb = new StringBuffer();
		while (m.find())
		{
			String attachmentId = null;

			// Group 2 is the URI; groups 1 and 3 are the text around it and are kept.
			String uri = m.group(2);
			// If the fetch fails, the reference keeps the original URI.
			attachmentId = uri;
			AttachmentBase attachment = fetchResource(uri);
			if (attachment != null)
			{
				attachmentId = ResourceStringDecoder.decode(new byte[]{}) + attachment.getContentId();
				attachments.add(attachment);
			}

			// quoteReplacement makes any $ or backslash in the new text literal.
			m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + attachmentId + m.group(3)));
		}

		m.appendTail(sb);
		return sb.toString();
	}

	private AttachmentBase fetchResource(String uri)
	{
		Attachment attachment = null;
		try
		{
			URL url = new URL(uri);
			HttpURLConnection cnx = (HttpURLConnection)url.openConnection();
			cnx.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}));
			try (InputStream in = cnx.getInputStream())
			{
				MemoryStream stream = new MemoryStream();
				byte[] buffer = new byte[1024 * 4];
				int bytesRead;
				// Copies the response 4 KB at a time until end of stream.
				while ((bytesRead = in.read(buffer)) != -1)
				{
					stream.write(buffer, 0, bytesRead);
				}
				// Take the file name from the last segment of the URL path
				String decodedUrl = url.getPath();
				// "/img/logo.png" gives "logo.png"; a path ending in a slash gives an empty name.
				String fileName = decodedUrl.substring(decodedUrl.lastIndexOf("/") + 1);

				// Take the file type from the extension in the URL path
				String fileType = "*";
				// An extension counts only if the last dot is within the last five chars:
				// "/a/logo.png" has length 11 and its dot at index 6, which is above 5, so the
				// type is "png"; otherwise it stays "*".
				if (decodedUrl.lastIndexOf(".") > decodedUrl.length() - 6)
				{
					fileType = decodedUrl.substring(decodedUrl.lastIndexOf('.') + 1);
				}

				attachment = new Attachment(stream, fileName);
				attachment.setContentId(UUID.randomUUID().toString());
				attachment.getContentDisposition().setInline(true);
				ContentType contentType = new ContentType();
				contentType.setMediaType(ResourceStringDecoder.decode(new byte[]{}) + fileType);
				contentType.setName(fileName);
				attachment.setContentType(contentType);

				ResourceHtmlRenderingEventArgs eventData = new ResourceHtmlRenderingEventArgs();
				eventData.setPathToResourceFile(uri);
				eventData.setCaption(fileName);

				// Handlers see the finished attachment before it is returned and added.
				this.options.invokeResourceHtmlRendering(attachment, eventData);

			}
		}
		catch (Exception ex)
		{
			// Any failure, including a malformed URL, is reported with an empty Attachment, and
			// the method returns null.
			ResourceHtmlRenderingEventArgs eventData = new ResourceHtmlRenderingEventArgs();
			eventData.setPathToResourceFile(uri);
			eventData.setException(ex);
			this.options.invokeResourceHtmlRendering(new Attachment(), eventData);
		}

		return attachment;
	}

	/**
	 Return the attachments found by the resolver in the html resources.
	
	 @return The attachments found by the resolver in the html resources.
	*/
	public Iterable<AttachmentBase> getAttachments()
	{
		return attachments;
	}
}
