/*
 * Rewrites HTML by downloading each resource the regex finds and pointing its reference at an
 * inline attachment built from the downloaded bytes. resolve() clears and refills the attachment
 * list, so getAttachments reflects only the most recent resolve call. fetchAttachment reports each
 * download to options.onResourceHtmlRendering, with the file name as caption on success and with
 * the exception on failure. A resource that cannot be fetched keeps its original source text.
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
 * Fetches Html embedded resources and use them as attachments
 */
public class HtmlResourceAttachmentResolver {

	private final String html;
	/**
	 * Refilled on every resolve call; getAttachments hands out this same list.
	 */
	private final List<AttachmentBase> attachments = new ArrayList<AttachmentBase>();
	private final HeadersFormattingOptions options;

	/**
	 * Initializes the resolver with Html content
	 * @param htmlContent Html string
	 * @param options formatting options
	 */
	public HtmlResourceAttachmentResolver(String htmlContent, HeadersFormattingOptions options) {		
		this.html = htmlContent;
		this.options = options;
	}

	/**
	 * Returns processed Html content
	 * @return processed Html content
	 */
	public String resolve() {		
		// Clearing first keeps repeated resolve calls from piling up attachments from earlier
		// runs.
		attachments.clear();

		Matcher matcher = Pattern.compile(EncodedStrings.decode(new byte[]{}), Pattern.CASE_INSENSITIVE).matcher(html);
		StringBuffer stringBuffer = new StringBuffer();
		
		// Group 2 holds the resource source, and groups 1 and 3 hold the text around it, which is
		// written back unchanged.
		while (matcher.find()) {
			String source = matcher.group(2);
			String replacement = source;
			
			AttachmentBase attachment = fetchAttachment(source);
			if (attachment != null) {
				// The new reference is a fixed prefix plus the attachment's generated content id,
				// which ties the markup to that attachment.
				replacement = EncodedStrings.decode(new byte[]{}) + attachment.getContentId();
				attachments.add(attachment);
			}
	
			matcher.appendReplacement(stringBuffer, matcher.group(1) + replacement + matcher.group(3));
		}
		// Copies everything after the last match; with no match the HTML comes back unchanged.
		matcher.appendTail(stringBuffer);

		return stringBuffer.toString();
	}

	private AttachmentBase fetchAttachment(String source) {
		Attachment attachment = null;
		try {
			// A relative or malformed source throws here, and a non-HTTP URL fails the cast below;
			// either case goes to the catch block and the method returns null.
			URL url = new URL(source);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod(EncodedStrings.decode(new byte[]{}));
	
			try(InputStream inputStream = connection.getInputStream()) {
				MemoryStream ms = new MemoryStream();
				byte[] buf = new byte[4096];
				int read;
				while ((read = inputStream.read(buf)) != -1) {
					ms.write(buf, 0, read);
				}
				String path = url.getPath();
				// The file name is the last path segment, so "/img/logo.png" gives "logo.png".
				String fileName = path.substring(path.lastIndexOf("/") + 1);
				String subType = "*";
				// Example: "/img/logo.png" has length 13 and its last dot at 9, and 9 > 7, so the
				// subtype is "png". Without such a dot the subtype stays "*".
				if (path.lastIndexOf(".") > path.length() - 6) { // if the dot is near the end of the path, use the extension as the media subtype
					subType = path.substring(path.lastIndexOf('.') + 1);
				}
				attachment = new Attachment(ms, fileName);
				// A random content id is made for every match, so the same URL found twice is
				// fetched twice and gets two attachments.
				attachment.setContentId(UUID.randomUUID().toString());
				attachment.getContentDisposition().setInline(true);
				ContentType contentType = new ContentType();
				contentType.setMediaType(EncodedStrings.decode(new byte[]{}) + subType);
				contentType.setName(fileName);
				attachment.setContentType(contentType);

				ResourceHtmlRenderingEventArgs args = new ResourceHtmlRenderingEventArgs();
				args.setPathToResourceFile(source);
				args.setCaption(fileName);
				options.onResourceHtmlRendering(attachment, args);
			} 
		} catch (Exception e) {
			ResourceHtmlRenderingEventArgs args = new ResourceHtmlRenderingEventArgs();
			args.setPathToResourceFile(source);
			args.setException(e);
			// On failure the callback gets a new empty Attachment along with the exception, while
			// the method itself returns null.
			options.onResourceHtmlRendering(new Attachment(), args);
		}
		return attachment;
	}

	/**
	 * Returns inline attachments
	 * @return  inline attachments
	 */
	public Iterable<AttachmentBase> getAttachments() {
		return attachments;
	}
}
