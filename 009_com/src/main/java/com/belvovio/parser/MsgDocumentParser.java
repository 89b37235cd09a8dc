/*
 * Parses an MSG message. getMessage loads the message lazily from the start of the file source and
 * caches it, and getContainer builds a MapiContainer over that same message. dispose(true)
 * disposes both. Plain text prefers the stored body and falls back to converting the HTML or RTF
 * body. Formatted text feeds the HTML body to a WordParser as an HTML document. Containers and
 * image areas come from the attachments, and metadata comes from the subject, sender and
 * recipients. Requests for a specific page return null.
 */
package com.belvovio.parser;

final class MsgDocumentParser extends DocumentParserBase
{
	private com.aspose.email.MapiMessage message;
	private MapiContainer container;
	/**
	 * Names are listed in the same order as the case numbers in isFeatureSupported.
	 */
	private static final com.belvovio.parser.internal.core.runtime.ms.lang.FeatureNameTable featureNames = new com.belvovio.parser.internal.core.runtime.ms.lang.FeatureNameTable(
		"Text", "Search", "Highlight", "FormattedText", "Structure", "Images", "Container", "Metadata");

	public MsgDocumentParser(StreamDocumentSource source, ParserSettings2 settings)
	{
		super(source, settings);
	}

	@Override
	public boolean isFeatureSupported(String name)
	{
		// Each listed name returns true; a name not in the table falls to default and returns
		// false.
		switch (featureNames.indexOf(name))
		{
			case 0: // Text
			case 1: // Search
			case 2: // Highlight
			case 3: // FormattedText
			case 4: // Structure
			case 5: // Images
			case 6: // Container
			case 7: // Metadata
				return true;

			default:
				return false;
		}
	}

	@Override
	public com.belvovio.parser.internal.core.runtime.ms.System.IO.TextReader getPageText(com.belvovio.parser.internal.core.runtime.ms.System.Nullable<Integer> pageIndex, com.belvovio.parser.options.TextOptions options)
	{
		// Pages are not supported, so any page index gives null and only the whole message is
		// served.
		if (pageIndex.hasValue())
		{
			return null;
		}

		String text = getBodyText();
		// A null body becomes an empty reader rather than null.
		return new com.belvovio.parser.internal.core.runtime.ms.System.IO.StringTextReader(text != null ? text : com.belvovio.parser.internal.core.runtime.ms.System.Strings.Empty);
	}

	@Override
	public com.belvovio.parser.internal.core.runtime.ms.System.IO.TextReader getFormattedPageText(com.belvovio.parser.internal.core.runtime.ms.System.Nullable<Integer> pageIndex, com.belvovio.parser.options.FormattedTextOptions options)
	{
		if (pageIndex.hasValue())
		{
			return null;
		}

		// The HTML body is wrapped as an in-memory HTML source, and the parser is built with
		// settings that are all null.
		WordParser parser = new WordParser(
			new StreamDocumentSource(ParserUtils.stringToStream(getMessage().getBodyHtml()), com.belvovio.parser.options.FileType.HTML),
			new ParserSettings2(null, null, null, null));

		try
		{
			// An empty Nullable asks for the whole document.
			return parser.getFormattedPageText(new com.belvovio.parser.internal.core.runtime.ms.System.Nullable<Integer>(), options);
		}
		finally
		{
			// The parser is disposed once the formatted text has been produced.
			if (parser != null)
			{
				parser.dispose();
			}
		}
	}

	@Override
	public com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericCollection<com.belvovio.parser.data.ContainerItem> getContainers()
	{
		return getContainer().getContainerItems();
	}

	@Override
	public com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericCollection<com.belvovio.parser.data.PageImageArea> getImageAreas(com.belvovio.parser.internal.core.runtime.ms.System.Nullable<Integer> pageIndex, com.belvovio.parser.options.PageAreaOptions options)
	{
		// Image areas come from the attachments, whatever page index and options are passed.
		return ParserUtils.collectImageAreas(getContainers());
	}

	@Override
	public com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericCollection<com.belvovio.parser.data.MetadataItem> getMetadata()
	{
		com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList<com.belvovio.parser.data.MetadataItem> items = new com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList<com.belvovio.parser.data.MetadataItem>();
		com.aspose.email.MapiMessage email = getMessage();
		items.addItem(new com.belvovio.parser.data.MetadataItem("subject", email.getSubject()));
		items.addItem(new com.belvovio.parser.data.MetadataItem("email-sender", email.getSenderEmailAddress()));
		// Reads the message field directly. This relies on the getMessage call above having
		// already loaded it. The second argument selects which recipients are joined, and the
		// results are stored under email-to and email-cc.
		String recipients = MailHelper.joinRecipients(message.getRecipients(), 1);
		items.addItem(new com.belvovio.parser.data.MetadataItem("email-to", recipients));
		recipients = MailHelper.joinRecipients(message.getRecipients(), 2);
		items.addItem(new com.belvovio.parser.data.MetadataItem("email-cc", recipients));
		return items;
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (disposing)
		{
			// The parser disposes the message itself; the container is disposed separately
			// afterwards.
			if (message != null)
			{
				message.dispose();
				message = null;
			}
			if (container != null)
			{
				container.dispose();
				container = null;
			}
		}

		// The base class is disposed in both cases, whether or not disposing is true.
		super.dispose(disposing);
	}

	@Override
	protected ResettableResource createTextSource()
	{
		// Uses the HTML body, unlike getPageText, which prefers the stored plain body.
		return new DocumentElementIterator(
			WordProcessingUtils.r(
				ParserUtils.stringToStream(getMessage().getBodyHtml()),
				null));
	}

	private String getBodyText()
	{
		com.aspose.email.MapiMessage email = getMessage();
		// A stored plain body is used as it is; conversion happens only when it is null.
		if (email.getBody() != null)
		{
			return email.getBody();
		}

		switch (email.getBodyType())
		{
			case 1: // HTML body
				return WordProcessingUtils.E(
					ParserUtils.stringToStream(email.getBodyHtml()));

			case 2: // RTF body
				return WordProcessingUtils.E(
					ParserUtils.stringToStream(email.getBodyRtf()));

			// In this branch getBody is null, so getPageText turns the result into an empty
			// reader.
			default:
				return email.getBody();
		}
	}

	private com.aspose.email.MapiMessage getMessage()
	{
		// The message is loaded once, on first use, from the start of the stream; later calls
		// reuse the cached instance.
		if (message == null)
		{
			message = MailHelper.loadMessage(getFileSource().getStreamFromStart(), getLoadOptions());
		}
		return message;
	}

	private MapiContainer getContainer()
	{
		if (container == null)
		{
			// The container shares the cached message and this parser's owner.
			container = new MapiContainer(getMessage(), getOwner());
		}
		return container;
	}
}
