/*
 * Rewrites resource links in an HTML string so that each one downloadable over HTTP points to a
 * new inline attachment. resolve passes capture group 2 of each match to loadAttachment. On
 * success it substitutes a prefix plus the attachment's random content id, keeping groups 1 and 3
 * around it. Each attempt is reported through the options' raiseResourceHtmlRendering, and the
 * collected attachments are read afterwards through getAttachments.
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

public class HtmlResourceAttachmentResolver
{
	private final String htmlContent;
	private final List<AttachmentBase> attachments;
	private final HeadersFormattingOptions options;
	
	public HtmlResourceAttachmentResolver(String html, HeadersFormattingOptions options)
	{
		attachments = new ArrayList<AttachmentBase>();
		htmlContent = html;
		this.options = options;
	}
	
	public String resolve()
	{
		// Clears the list so that repeated calls do not keep attachments from earlier runs.
		attachments.clear();
		String hrefPattern = StringDecoder.a(new byte[]{});
		Matcher matcher = Pattern.compile(hrefPattern, Pattern.CASE_INSENSITIVE).matcher(htmlContent);
		StringBuffer sb = new StringBuffer();

		while (matcher.find())
		{
			String href = matcher.group(2);
			String replacement = href;
			AttachmentBase attachment = loadAttachment(href);
			// A failed load leaves the original href in place.
			if (attachment != null)
			{
				replacement = StringDecoder.a(new byte[]{}) + attachment.getContentId();
				attachments.add(attachment);
			}
			matcher.appendReplacement(sb, matcher.group(1) + replacement + matcher.group(3));
		}

		matcher.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Downloads the whole body in 4096-byte chunks. The file name is the text after the last '/'.
	 */
	private AttachmentBase loadAttachment(String path)
	{
		Attachment attachment = null;

		try
		{
			URL url = new URL(path);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod(StringDecoder.a(new byte[]{}));
			try (InputStream client = con.getInputStream())
			{
				MemoryStream stream = new MemoryStream();
				byte[] buffer = new byte[4096];
				int byteLeft;
				while ((byteLeft = client.read(buffer)) != -1)
				{
					stream.write(buffer, 0, byteLeft);
				}

				String fullPath = url.getPath();
				String fileName = fullPath.substring(fullPath.lastIndexOf("/") + 1);
				String fileExt = "*";
				// An extension is taken only if the last '.' is within the final five characters.
				// For example, "/img/logo.png" gives "png", while a path with no dot gives "*".
				if (fullPath.lastIndexOf(".") >= 0 && fullPath.lastIndexOf(".") > fullPath.length() - 6)
				{
					fileExt = fullPath.substring(fullPath.lastIndexOf('.') + 1);
				}

				attachment = new Attachment(stream, fileName);
				attachment.setContentId(UUID.randomUUID().toString());
				attachment.getContentDisposition().setInline(true);
				ContentType type = new ContentType();
				type.setMediaType(StringDecoder.a(new byte[]{}) + fileExt);
				type.setName(fileName);
				attachment.setContentType(type);

				ResourceHtmlRenderingEventArgs args = new ResourceHtmlRenderingEventArgs();
				args.setPathToResourceFile(path);
				args.setCaption(fileName);
				options.raiseResourceHtmlRendering(attachment, args);
			}
		}
		catch (Exception exception)
		{
			ResourceHtmlRenderingEventArgs args = new ResourceHtmlRenderingEventArgs();
			args.setPathToResourceFile(path);
			args.setException(exception);
			options.raiseResourceHtmlRendering(new Attachment(), args);
		}

		return attachment;
	}
	
	public Iterable<AttachmentBase> getAttachments()
	{
		return attachments;
	}
}
