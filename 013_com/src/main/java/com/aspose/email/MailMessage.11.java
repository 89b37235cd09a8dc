package com.aspose.email;

import com.aspose.email.internal.core.ApiMarker;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.util.RandomGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.DirectoryEntry;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.io.FileSystemPaths;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 
 Represents an Internet mail message.
*/
@ApiMarker
public class MailMessage extends ValueHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
	private final String instanceId = StringHelper.concat(new String[]{GuidGenerator.newGuid().toString(), ResourceStringDecoder.decode(new byte[]{}), DateTime.getNow().toLongTimeString(), ResourceStringDecoder.decode(new byte[]{}), NumberFormatter.format(new RandomGenerator().next())});
	private static final String SHARED_TEXT = ResourceStringDecoder.decode(new byte[]{});
	private static final String SHARED_TEXT_ALT = ResourceStringDecoder.decode(new byte[]{});
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String textBody;
	String secondaryText;
	Encodings bodyEncoding;
	boolean flag;
	Encodings fallbackEncoding;
	private ConversionProgressEventHandler progressHandler;

	private static String rewriteHtmlLinks(MailMessage message, HeadersFormattingOptions options)
	{
		final TextBuffer buffer = new TextBuffer(message.getHtmlBody());

		Runnable performCheck = new Runnable(){
			@Override
			public void run()
			{
				// the pattern is matched against the reversed body
				String pattern = ResourceStringDecoder.decode(new byte[]{});
				Pattern r = Pattern.compile(new StringBuilder(pattern).reverse().toString());
				Matcher m = r.matcher(new StringBuilder(message.getHtmlBody()).reverse());
				java.util.List<String> matches = new ArrayList<String>();
				while (m.find())
				{
					matches.add(new StringBuilder(m.group()).reverse().toString());
				}
				for (int i = 0; i < matches.size(); i++)
				{
					String link = matches.get(i);
					if (!StringHelper.areEqual(link, StringHelper.EMPTY) && RegexHelper.isMatch(link, ResourceStringDecoder.decode(new byte[]{})))
					{
						if (i < matches.size() - 1 && !matches.get(i + 1).contains(ResourceStringDecoder.decode(new byte[]{})))
						{
							String decodedLink = StringHelper.replace(link, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
							buffer.replace(link, decodedLink);
						}
					}
				}
			}};
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Future<?> future = executor.submit(performCheck);
		try
		{
			if (options.getTimeout() <= 0)
			{
				future.get();
			}
			else
			{
				future.get(options.getTimeout(), TimeUnit.MILLISECONDS);
			}
		}
		catch(java.util.concurrent.TimeoutException exp)
		{
			// report the timeout; the task is interrupted below
			options.onTimeout(message);
		}
		catch(InterruptedException exp3)
		{
		}
		catch (ExecutionException exp2)
		{
			if (exp2.getCause() != null)
			{
				throw new AsposeException(exp2.getCause());
			}
		}
		finally
		{
			future.cancel(true);
			executor.shutdownNow();
		}
		return buffer.toString();
	}

	private static String rewriteHtmlImages(MailMessage message, HeadersFormattingOptions options)
	{
		final TextBuffer buffer = new TextBuffer(message.getHtmlBody());

		Runnable rewriteImages = new Runnable() {

			@Override
			public void run()
			{
				String pattern =  ResourceStringDecoder.decode(new byte[]{});
				Pattern r = Pattern.compile(pattern);
				Matcher m = r.matcher(message.getHtmlBody());
				while (m.find())
				{
					String link =  m.group();
					String decodedLink =  StringHelper.replace(StringHelper.replace(link,  ResourceStringDecoder.decode(new byte[]{}),  StringHelper.EMPTY),  ResourceStringDecoder.decode(new byte[]{}),  StringHelper.EMPTY);
					buffer.replace(link, decodedLink);
				}
			}
		};

		ExecutorService executor = Executors.newSingleThreadExecutor();
		Future<?> future = executor.submit(rewriteImages);
		try
		{		
			if (options.getTimeout() <= 0)
			{
				future.get();
			}
			else
			{
				future.get(options.getTimeout(), TimeUnit.MILLISECONDS);
			}
		}
		catch (java.util.concurrent.TimeoutException exp)
		{
			// report the timeout; the task is interrupted below
			options.onTimeout(message);
		}
		catch (InterruptedException exp3)
		{
		}
		catch (ExecutionException exp2)
		{
			if (exp2.getCause() != null)
			{
				throw new AsposeException(exp2.getCause());
			}
		}
		finally
		{
			future.cancel(true);
			executor.shutdownNow();
		}
		return buffer.toString();
	}

	private String rewriteResourceSource(String html, Encodings fallbackEncoding)
	{
		if (fallbackEncoding != null && !StringHelper.isNullOrEmpty(html))
		{
			int contentId = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison());
			if (contentId != -1)
			{
				int contentIdEndPos = StringHelper.indexOfFrom(html, ">", contentId);
				String cidValue = StringHelper.substring(html, contentId + ResourceStringDecoder.decode(new byte[]{}).length(), contentIdEndPos - (contentId + ResourceStringDecoder.decode(new byte[]{}).length()));
				return StringHelper.replace(html, cidValue, StringHelper.startsWith(cidValue, "\"", (short)4) ? StringHelper.concat(Character.valueOf('"'), fallbackEncoding.getWebName(), Character.valueOf('"')) : StringHelper.concat(new Object[]{ fallbackEncoding.getWebName(), Character.valueOf('"')}));
			}

			int start = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison());
			if (start != -1)
			{
				int k = StringHelper.indexOfFrom(html, ResourceStringDecoder.decode(new byte[]{}), start, EncodingHelper.defaultComparison());
				if (k != -1) return StringHelper.insert(html, k + ResourceStringDecoder.decode(new byte[]{}).length(), StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ fallbackEncoding.getWebName() }));
				k = StringHelper.indexOfFrom(html, ">", start, EncodingHelper.defaultComparison());
				return StringHelper.insert(html, k + 1, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ fallbackEncoding.getWebName() }));
			}

			int lastPos = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison());
			if (lastPos != -1)
			{
				return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { fallbackEncoding.getWebName() , html });
			}

			return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { fallbackEncoding.getWebName() , html });
		}
		return StringHelper.EMPTY;
	}

	static Encodings parseContentLocation(String resourcePath)
	{
		if (StringHelper.isNullOrEmpty(resourcePath))
		{
			return null;
		}

		Encodings contentLocationEncoding = null;

		int i = StringHelper.lastIndexOf(resourcePath, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison());
		if (i != -1)
		{
			int qoutePos = StringHelper.indexOfFrom(resourcePath, "\"", i + ResourceStringDecoder.decode(new byte[]{}).length() + 1);
			if (qoutePos == -1 || qoutePos < i)
			{
				qoutePos = StringHelper.indexOfFrom(resourcePath, "'", i + ResourceStringDecoder.decode(new byte[]{}).length() + 1);
			}
			if (qoutePos <= i)
			{
				return null;
			}
			String charset = StringHelper.substring(resourcePath, i + ResourceStringDecoder.decode(new byte[]{}).length(), qoutePos - (i + ResourceStringDecoder.decode(new byte[]{}).length()));
			try
			{
				contentLocationEncoding = EncodingHelper.getEncoding(StringHelper.replace(charset, "\"", StringHelper.EMPTY));
			}
			catch(RuntimeException e)
			{
			}
		}

		return contentLocationEncoding;
	}

	private void writeHtml(Stream htmlStream, HtmlSaveOptions options)
	{
		try
		{
			progressHandler = options.getCustomProgressHandler();
			ProgressEventHandlerInfo info = new ProgressEventHandlerInfo();
			FlagSet flags;
			String rewrittenHtml = StringHelper.EMPTY;
			if (StringHelper.contains(getHtmlBody(), ResourceStringDecoder.decode(new byte[]{})))
			{
				rewrittenHtml = rewriteHtmlLinks(this, options);
				if (StringHelper.contains(getHtmlBody(), ResourceStringDecoder.decode(new byte[]{})))
				{
					rewrittenHtml = rewriteHtmlImages(this, options);
				}
			}

			if (this.fallbackEncoding != null || this.bodyEncoding != null)
			{
				Encodings enc = this.bodyEncoding;
				if (enc == null)
				{
					enc = this.fallbackEncoding;
				}
				rewrittenHtml = rewriteResourceSource(StringHelper.isNullOrEmpty(rewrittenHtml) ? getHtmlBody() : rewrittenHtml, enc);
			}

			String htmlBody = RegexHelper.replace(StringHelper.isNullOrEmpty(rewrittenHtml) ? getHtmlBody() : rewrittenHtml, ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);

			if ((options.getHtmlFormatOptions() & 1) == 1 || (options.getHtmlFormatOptions() & 0x80) == 128 || (options.getHtmlFormatOptions() & 0x100) == 256)
			{
				flags = new FlagSet();

				if ((options.getHtmlFormatOptions() & 1) == 1)
				{
					flags.setFlagH(true);
					flags.setFlagA((options.getHtmlFormatOptions() & 2) == 2);
					flags.setFlagD((options.getHtmlFormatOptions() & 4) == 4);
					flags.setFlagB((options.getHtmlFormatOptions() & 8) == 8);
					flags.setFlagE((options.getHtmlFormatOptions() & 0x10) == 16);
					flags.setFlagF((options.getHtmlFormatOptions() & 0x20) == 32);
					flags.setFlagG((options.getHtmlFormatOptions() & 0x40) == 64);
					flags.setFlagC(true);
				}

				boolean processCalendar = (options.getHtmlFormatOptions() & 0x80) == 128 || (options.getHtmlFormatOptions() & 0x200) == 512;
				boolean processContacts = (options.getHtmlFormatOptions() & 0x100) == 256;

				HtmlMessageFormatter formatter = new HtmlMessageFormatter(options);

				// single-element arrays receive the found calendar and contacts
				CalendarComponent2[] calendarRef = { null };
				VCardPropertyList[] contactsRef = { null };

				HtmlMessageFormatter.findCalendarAndContacts(this, calendarRef, contactsRef);
				CalendarComponent2 calendar = calendarRef[0];
				VCardPropertyList contacts = contactsRef[0];

				if (calendar != null && processCalendar == true)
				{
					htmlBody = formatter.renderCalendar(calendar, getHtmlBody(), getValue(), flags.duplicate());
				}
				else if (contacts != null && contacts.size() > 0 && processContacts == true)
				{
					this.applyBodyEncoding(Encodings.getUtf8());
					htmlBody = formatter.renderContacts(contacts);
				}
				else
				{
					TextBuffer attachmentBuffer = formatter.formatHeaders(this, flags.duplicate());

					if (attachmentBuffer.length() > 0)
					{
						attachmentBuffer.append(ResourceStringDecoder.decode(new byte[]{}));
					}
					if (StringHelper.isNullOrEmpty(htmlBody) && !StringHelper.isNullOrEmpty(textBody))
					{
						htmlBody = RtfConverter.decodeWith(textBody , getValue());
					}

					HtmlHeaderInserter headerInserter = new HtmlHeaderInserter();
					headerInserter.setBody(HtmlMessageFormatter.insertStyle(HtmlMessageFormatter.normalizeHtml(htmlBody), formatter.getHeaderStyle()));
					htmlBody = headerInserter.insertHeaders(attachmentBuffer.toString());
				}

				if ((options.getHtmlFormatOptions() & 0x400) == 1024 && !StringHelper.isNullOrEmpty(htmlBody))
				{
					htmlBody = HtmlMessageFormatter.insertStyle(htmlBody, ResourceStringDecoder.decode(new byte[]{}));
				}
			}

			List<AttachmentBase> attachmentCollection = new List<AttachmentBase>();

			for (LinkedResource lres : getLinkedResources())
			{
				attachmentCollection.addItem(lres);
			}
			for (Attachment attachment : getAttachments())
			{
				attachmentCollection.addItem(attachment);
			}
			AlternateView alternateView = findHtmlView();
			if (alternateView != null)
			{
				for (LinkedResource alternateLres : alternateView.getLinkedResources())
				{
					attachmentCollection.addItem(alternateLres);
				}
			}

			info.setEventType(0);
			info.setTotalMimePartCount(attachmentCollection.size() == 0 ? 1 : attachmentCollection.size() + 1);
			raiseProgress(info);

			if (!StringHelper.isNullOrEmpty(htmlBody))
			{
				info.setEventType(1);
				info.setSavedMimePartCount(1);
				raiseProgress(info);
			}

			if (!attachmentCollection.isEmpty() || options.getExtractHTMLBodyResourcesAsAttachments())
			{
				htmlBody = StringHelper.replace(renderResourceReferences(options, info, htmlBody, attachmentCollection), ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
			}

			if (StringHelper.isNullOrEmpty(htmlBody) && !StringHelper.isNullOrEmpty(textBody))
			{
				htmlBody = RtfConverter.decodeWith(textBody , getValue());
			}

			if (StringHelper.indexOf(htmlBody, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison()) < 0 &&
				StringHelper.indexOf(htmlBody, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison()) < 0)
			{
				htmlBody = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { htmlBody });
			}

			if (info.getSavedMimePartCount() == 0)
			{
				info.setEventType(1);
				info.setSavedMimePartCount(1);
				raiseProgress(info);
			}

			Encodings charset = this.getBodyCharset();
			if (charset == null)
			{
				charset = this.getValue();
			}

			StreamWriter writer = new StreamWriter(htmlStream , charset);
			StreamReader reader = new StreamReader(new MemoryStream(Encodings.getUtf8().getBytes(htmlBody)));

			// a trailing '=' is dropped from each line
			String l;
			while ((l = reader.readLine()) != null)
			{
				writer.writeLine(!StringHelper.endsWith(l, "=") ? l : StringHelper.substring(l, 0, l.length() - 1));
			}

			writer.flush();

			info.setEventType(2);
			raiseProgress(info);
		}
		finally
		{
			progressHandler = null;
		}
	}

	private static String resourceFileName(String name)
	{
		if (name == null)
		{
			return null;
		}
		int sep = Math.max(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')), name.lastIndexOf(':'));
		String result = sep >= 0 ? name.substring(sep + 1) : name;
		if (".".equals(result) || "..".equals(result))
		{
			return StringHelper.EMPTY;
		}
		return result;
	}

	private String renderResourceReferences(HtmlSaveOptions options, ProgressEventHandlerInfo info, String htmlBody, List<AttachmentBase> attachmentCollection)
	{
		if (options.getResourceRenderingMode() != 1 && !options.getExtractHTMLBodyResourcesAsAttachments())
		{
			if (options.getResourceRenderingMode() == 3)
			{
				for (AttachmentBase attachment : attachmentCollection)
				{
					ResourceHtmlRenderingEventArgs e = new ResourceHtmlRenderingEventArgs();
					options.raiseResourceRendering(attachment, e);
					htmlBody = replaceSourceReference(htmlBody, attachment, e.getPathToResourceFile(), e.getCaption());

					if (!StringHelper.isNullOrEmpty(htmlBody))
					{
						info.setEventType(1);
						info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
						raiseProgress(info);
					}
				}
			}
			else if (options.getResourceRenderingMode() == 2)
			{
				for (AttachmentBase attachment : attachmentCollection)
				{
					ResourceHtmlRenderingEventArgs e = new ResourceHtmlRenderingEventArgs();
					options.raiseResourceRendering(attachment, e);

					String fileName = resourceFileName(attachment.getContentType() != null && !StringHelper.isNullOrEmpty(attachment.getContentType().getName()) ? attachment.getContentType().getName() : attachment.getContentId());
					String path = StringHelper.EMPTY;

					if (StringHelper.isNullOrEmpty(e.getPathToResourceFile()))
					{
						if (!StringHelper.isNullOrEmpty(options.getOutputFilePath()))
						{
							String dirPath = StringHelper.concat(new String[]{ FileSystemPaths.getFileNameWithoutExtension(options.getOutputFilePath()), ResourceStringDecoder.decode(new byte[]{}) });
							DirectoryEntry dirInfo = DirectoryHelper.createDirectory(FileSystemPaths.combine(FileSystemPaths.getDirectoryName(options.getOutputFilePath()), dirPath));
							attachment.save(FileSystemPaths.combine(dirInfo.getFullName(), fileName));
							path = options.getUseRelativePathToResources() ? FileSystemPaths.combine(dirInfo.getName(), fileName) : FileSystemPaths.combine(dirInfo.getFullName(), fileName);
						}
					}
					else
					{
						path = StringHelper.trim(e.getPathToResourceFile(), new char[]{});
						String baseDirectory = StringHelper.replace(FileSystemPaths.getDirectoryName(options.getOutputFilePath()), FileSystemPaths.getPathRoot(options.getOutputFilePath()), StringHelper.EMPTY);
						String fullName = options.getUseRelativePathToResources() ? FileSystemPaths.combine(baseDirectory, StringHelper.trimStart(e.getPathToResourceFile(), new char[]{})) : e.getPathToResourceFile();
						String directory = FileSystemPaths.getDirectoryName(fullName);
						if (!DirectoryHelper.exists(directory))
						{
							DirectoryHelper.createDirectory(directory);
						}
						attachment.save(fullName);
					}
					htmlBody = replaceSourceReference(htmlBody, attachment, path, e.getCaption());

					if (!StringHelper.isNullOrEmpty(htmlBody))
					{
						info.setEventType(1);
						info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
						raiseProgress(info);
					}
				}
			}
		}
		else
		{
			if (options.getExtractHTMLBodyResourcesAsAttachments())
			{
				HtmlResourceAttachmentResolver resolver = new HtmlResourceAttachmentResolver(htmlBody, options);
				htmlBody = resolver.resolve();
				for (AttachmentBase attachment : resolver.getAttachments())
				{
					attachmentCollection.addItem(attachment);
				}
			}
			for (AttachmentBase attachment : attachmentCollection)
			{
				ResourceHtmlRenderingEventArgs e = new ResourceHtmlRenderingEventArgs();
				options.raiseResourceRendering(attachment, e);
				htmlBody = resolveResourceUrl(htmlBody, attachment, e);
				if (!StringHelper.isNullOrEmpty(htmlBody))
				{
					info.setEventType(1);
					info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
					raiseProgress(info);
				}
			}
		}
		return htmlBody;
	}
}
