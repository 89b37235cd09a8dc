/*
 * Works out the extra subject, HTML and plain-text snippets that the lock status calls for, then
 * splices them into a MailMessage or a MAPI item unless the text already holds them. The two fix
 * methods both call parseHeaders first, which fills one-element arrays that act as output slots.
 * Each non-null result is then applied, so a null slot means nothing to add. Each snippet is
 * checked against the current text before it is inserted, so calling a fix method twice does not
 * add it twice.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PlatformInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.text.EncodingProvider;

class MailBodyUpdater
{
	/**
	 * Format that takes two arguments: the phrase or notice text, then a link part that is empty
	 * in the status 1 branch.
	 */
	private static final String htmlFormat = StringDecoder.decode(new byte []{ });
	/**
	 * Searched for in the body or the RTF to tell whether the snippet is already there.
	 */
	private static final String rtfSignature = StringDecoder.decode(new byte []{ });

	MailBodyUpdater()
	{
	}

	static void fixMessage(MailMessage message)
	{
		// MailMessageData instances are returned untouched.
		if (TypeCaster.isInstanceOf(message, MailMessageData.class))
			return;
		String[] headerSubject = { null };
		String[] headerHtml = { null };
		String[] headerRtf = { null };
		parseHeaders(message.getState(), message.htmlBody, headerSubject, headerHtml, headerRtf);
		String factoredSubject = headerSubject[0];
		String factoredHtmlString = headerHtml[0];
		String factoredRtfString = headerRtf[0];
		// Only a non-empty subject that does not already end with the suffix is extended. For
		// example, "Hi" with suffix " X" becomes "Hi X", and a second call sees the ending and
		// leaves it alone.
		if ((factoredSubject != null) && (!StringHelper.endsWith(message.getSubject(), factoredSubject))
			&& (!StringHelper.isNullOrEmpty(message.getSubject())))
		{
			message.setSubject(StringHelper.concat(new String[] { message.getSubject(), factoredSubject }));
		}
		// The HTML snippet needs bodyFlag set and a non-null htmlBody2 that lacks it. The markup
		// is inserted at position 1 of the loaded body, and insertText returns the whole new body.
		if ((factoredHtmlString != null) && (message.bodyFlag) && (message.htmlBody2 != null)
			&& (!StringHelper.contains(message.htmlBody2, factoredHtmlString)))
		{
			MarkupInserter htmlBuilder = new MarkupInserter();
			htmlBuilder.load(message.getHtmlBody());
			htmlBuilder.setPosition(1);
			message.setHtmlBody(htmlBuilder.insertText(factoredHtmlString));
		}
		// The htmlBody field serves as the plain-text source here, matching what parseHeaders was
		// given, and the result is stored through setBody.
		if (factoredRtfString != null && message.htmlBody != null
				&&  StringHelper.indexOf(message.htmlBody, rtfSignature, (short) 5) == -1)
		{
			PlainTextInserter rtfBuilder = new PlainTextInserter();
			rtfBuilder.load(message.htmlBody);
			rtfBuilder.setPosition(1);
			message.setBody(rtfBuilder.insertText(factoredRtfString));
		}
	}

	static void fixMapiItem(MapiMessageItemBase item)
	{
		String[] headerSubject = { null };
		String[] headerHtml = { null };
		String[] headerRtf = { null };
		parseHeaders(item.getUserData(), item.getBodyText(), headerSubject, headerHtml, headerRtf);
		String factoredSubject = headerSubject[0];
		String factoredHtmlString = headerHtml[0];
		String factoredRtfString = headerRtf[0];
		if ((factoredSubject != null) && (item.getSubject() != null)
			&& (!StringHelper.endsWith(item.getSubject(), factoredSubject))
			&& (!StringHelper.isNullOrEmpty(item.getSubject())))
		{
			item.setSubject(StringHelper.concat(new String[] { item.getSubject(), factoredSubject }));
		}
		if (factoredHtmlString != null)
		{
			// updateRtfBody does its own check for whether the text is already present.
			updateRtfBody(item, factoredHtmlString);
		}
		if (factoredRtfString != null && item.getBody() != null
				&&  StringHelper.indexOf(item.getBody(), rtfSignature, (short) 5) == -1)
		{
			updatePlainBody(item, factoredRtfString);
		}
	}

	private static void updatePlainBody(MapiMessageItemBase item, String value)
	{
		PlainTextInserter rtfBuilder = new PlainTextInserter();
		rtfBuilder.load(item.getBody());
		rtfBuilder.setPosition(1);
		value = rtfBuilder.insertText(value);
		// Unicode stores get the text in Unicode bytes. Other stores use the item's code page.
		boolean isUnicodeStore = item.isStoreUnicodeOk();
		byte[] rawValue = isUnicodeStore ? EncodingProvider.getUnicode().getBytes(value)
			: CharsetRegistry.getEncoding(item.getCodePage()).getBytes(value);
		int unicodeIncrement = isUnicodeStore ? 1 : 0;
		// 268435486 is 0x1000001E. Adding one gives 0x1000001F, and the low word picks the MAPI
		// Unicode string type instead of the 8-bit one.
		long prop_body = 268435486L + unicodeIncrement;
		item.setProperty(new MapiProperty(prop_body, rawValue));
	}

	private static void updateRtfBody(MapiMessageItemBase item, String value)
	{
		// For body type 1 the RTF is rebuilt from the HTML body and the property below is removed.
		// Otherwise the RTF is only replaced when it is empty or lacks the signature.
		if (item.getBodyType() == 1 && (!StringHelper.contains(item.getBodyHtml(), value)))
		{
			// build rtf from html
			MarkupFormatter rtfBuilder = TemplateFactory.create(1);
			rtfBuilder.load(item.getBodyHtml());
			rtfBuilder.setPosition(1);
			String compressedValue = TextCodec.encodeHeaderWord(rtfBuilder.insertText(value));
			item.setBodyRtf(compressedValue, false);
			item.removeProperty(269680898L);
		}
		else if (!StringHelper.contains(item.getBodyHtml(), value))
		{
			// try inserting fixed plain text in rtf
			MarkupFormatter rtfBuilder = TemplateFactory.create(2);
			rtfBuilder.load(item.getBodyRtf());
			rtfBuilder.setPosition(1);
			// The value is compressed with the item's text encoding before it is inserted.
			value = TextCodec.compressTextWith(value, item.getTextEncoding());
			if (StringHelper.isNullOrEmpty(item.getBodyRtf())
				|| (!StringHelper.contains(item.getBodyRtf(), rtfSignature)))
				item.setBodyRtf(rtfBuilder.insertText(value), false);
		}
	}

	static void parseHeaders(Object userData, String messageContent, String[] headerSubject, String[] headerHtml, String[] headerPlain)
	{
		// All outputs are reset first, so any status other than 0 or 1 leaves every slot null.
		headerSubject[0] = null;
		headerHtml[0] = null;
		headerPlain[0] = null;
		byte[][] result = new byte[][] { null };
		int status = SyncLock.getStatus((SyncLock) userData, result);
		byte[] data = result[0];
		if (status == 1)
		{
			String phrase = StringHelper.trim(
				StringHelper.replace(
					EvaluationNotice.decodeText(data),

					StringDecoder.decode(new byte [] 
							{ }),
					StringDecoder.decode(new byte [] 
							{ })
				)
			);

			// This guards against trim returning null, so the format calls below always get a
			// string.
			if (phrase == null)
				phrase = StringHelper.EMPTY;

			headerSubject[0] = StringHelper.format(StringDecoder.decode(new byte [] 
							{ }), new Object[] { phrase });

			headerHtml[0] =
				StringHelper.format(htmlFormat, new Object[] { phrase, StringHelper.EMPTY });

			// The plain snippet is only produced when there is content and it does not already
			// contain the phrase.
			if (
				messageContent != null
					&& (!StringHelper.contains(messageContent, phrase))
			)
				headerPlain[0] =  StringHelper.format(StringDecoder.decode(new byte [] 
						{ }), new Object[] { phrase, PlatformInfo.getNewLine() });
		}
		else if (status == 0)
		{
			// A license status other than 0 returns with all three slots still null.
			if (LicenseLoader.getLicenseStatus() != 0)
				return;
			headerSubject[0] = EvaluationNotice.getSubjectNotice();
			String uriPart = StringHelper.format(StringDecoder.decode(new byte [] 
					{ }), new Object[] { EvaluationNotice.getLinkHost(), EvaluationNotice.getLinkPath() });

			headerHtml[0] =
				StringHelper.format(htmlFormat, new Object[] { EvaluationNotice.getNoticeText(), uriPart });

			// This compares against the trimmed notice text, so a body that already holds it gets
			// no plain snippet.
			if (
				messageContent != null
					&& (!StringHelper.contains(messageContent,
							 StringHelper.trim(EvaluationNotice.getNoticeText())))
			)
			{
				uriPart = StringHelper.format(StringDecoder.decode(new byte [] 
							{ }),
						new Object[] { EvaluationNotice.getLinkHost(), EvaluationNotice.getLinkPath() });

				headerPlain[0] =
					StringHelper.format(StringDecoder.decode(new byte [] 
							{ }),
							new Object[] { StringHelper.trim(EvaluationNotice.getNoticeText()),
							PlatformInfo.getNewLine(), uriPart });
			}
		}
	}
}
