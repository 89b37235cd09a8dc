package com.belvovio.parser;

import com.belvovio.parser.options.ExternalResourceHandler;

final class WordDocumentExtractor extends DocumentParserBase
{
	private String baseUri;
	private static final com.belvovio.parser.internal.core.runtime.ms.lang.FeatureNameTable featureNames = new com.belvovio.parser.internal.core.runtime.ms.lang.FeatureNameTable(
		"Text", "FormattedText", "Search", "Highlight", "Images", "Structure");

	public WordDocumentExtractor(StreamDocumentSource source, ParserSettings2 settings)
	{
		super(source, settings);
		if (com.belvovio.parser.internal.core.runtime.ms.System.Strings.isNullOrEmpty(source.getFilePath()))
		{
			setBaseUri(com.belvovio.parser.internal.core.runtime.ms.System.Strings.Empty);
			return;
		}

		com.belvovio.parser.internal.core.runtime.ms.System.Uri[] refout_uri = new com.belvovio.parser.internal.core.runtime.ms.System.Uri[1];
		// Anything but an absolute non-file URI is treated as a local path
		boolean localUri = !(com.belvovio.parser.internal.core.runtime.ms.System.Uri.tryCreate(source.getFilePath(),
			1, refout_uri) && !refout_uri[0].isFile());
		com.belvovio.parser.internal.core.runtime.ms.System.Uri uri = refout_uri[0];
		if (localUri)
		{
			setBaseUri(com.belvovio.parser.internal.core.runtime.ms.System.IO.PathHelper.getDirectoryName(source.getFilePath()));
		}
		else
		{
			com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder baseUri = new com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder();
			baseUri.append(uri.getScheme());
			baseUri.append("://");
			baseUri.append(uri.getHost());
			for (int i = 0; i < uri.getSegments().length - 1; i++)
			{
				baseUri.append(uri.getSegments()[i]);
			}
			setBaseUri(baseUri.toString());
		}
	}

	public final String getBaseUri()
	{
		return baseUri;
	}

	private void setBaseUri(String value)
	{
		baseUri = value;
	}

	@Override
	public boolean isFeatureSupported(String name)
	{
		switch (featureNames.indexOf(name))
		{
			case 0: // Text
			case 1: // FormattedText
			case 2: // Search
			case 3: // Highlight
			case 4: // Images
			case 5: // Structure
				return true;

			default:
				return false;
		}
	}

	@Override
	public com.belvovio.parser.internal.core.runtime.ms.System.IO.TextReader getPageText(com.belvovio.parser.internal.core.runtime.ms.System.Nullable<Integer> pageIndex, com.belvovio.parser.options.TextOptions options)
	{
		return new com.belvovio.parser.internal.core.runtime.ms.System.IO.StringTextReader(getText());
	}

	@Override
	public com.belvovio.parser.internal.core.runtime.ms.System.IO.TextReader getFormattedPageText(com.belvovio.parser.internal.core.runtime.ms.System.Nullable<Integer> pageIndex, com.belvovio.parser.options.FormattedTextOptions options)
	{
		com.aspose.words.Document document = WordProcessingUtils.r(
			getFileSource().getStreamFromStart(),
			null);
		String text = FormattedTextExtractor.extract(pageIndex, createFormatter(options.getMode()), WordProcessingUtils.a(document),
			EvaluationLimits.isEvaluation() ? null : new LengthCounter());
		return new com.belvovio.parser.internal.core.runtime.ms.System.IO.StringTextReader(text);
	}

	@Override
	public com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericCollection<com.belvovio.parser.data.PageImageArea> getImageAreas(com.belvovio.parser.internal.core.runtime.ms.System.Nullable<Integer> pageIndex, com.belvovio.parser.options.PageAreaOptions options)
	{
		return getPageImages();
	}

	@Override
	protected ResettableResource createTextSource()
	{
		return new DisposableStreamDocument(getFileSource().getStreamFromStart());
	}

	private static com.aspose.words.Document loadDocument(com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream document, String baseUri, ExternalResourceHandler resourceHandler)
	{
		try
		{
			document.setPosition(0L);
			com.aspose.words.LoadOptions loadOptions = new com.aspose.words.LoadOptions();
			if (!com.belvovio.parser.internal.core.runtime.ms.System.Strings.isNullOrEmpty(baseUri))
			{
				loadOptions.setBaseUri(baseUri);
			}
			if (resourceHandler != null)
			{
				loadOptions.setResourceLoadingCallback(new ResourceLoadingCallback(resourceHandler));
			}
			return new com.aspose.words.Document(
				StreamConverter.toInputStream(document),
				loadOptions);
		}
		catch (com.aspose.words.UnsupportedFileFormatException ex)
		{
			throw new com.belvovio.parser.exceptions.UnsupportedDocumentFormatException();
		}
		catch (com.aspose.words.FileCorruptedException ex)
		{
			throw new com.belvovio.parser.exceptions.BelvoVioParserException(ex.getMessage());
		}
		catch (Exception exception)
		{
			throw new RuntimeException(exception);
		}
	}

	private String getText()
	{
		try
		{
			com.aspose.words.LoadOptions loadOptions = new com.aspose.words.LoadOptions(50, null, null);
			com.aspose.words.PlainTextDocument document = new com.aspose.words.PlainTextDocument(
				StreamConverter.toInputStream(getFileSource().getStreamFromStart()),
				loadOptions);

			String text = document.getText();
			return com.belvovio.parser.internal.core.runtime.ms.System.Strings.replace(
				com.belvovio.parser.internal.core.runtime.ms.System.Strings.replace(text, "\u000b", com.belvovio.parser.internal.core.runtime.ms.System.Platform.getNewLine()),
				"\f",
				com.belvovio.parser.internal.core.runtime.ms.System.Platform.getNewLine());
		}
		catch (com.aspose.words.UnsupportedFileFormatException ex)
		{
			throw new com.belvovio.parser.exceptions.UnsupportedDocumentFormatException();
		}
		catch (com.aspose.words.FileCorruptedException ex)
		{
			throw new com.belvovio.parser.exceptions.BelvoVioParserException(ex.getMessage());
		}
		catch (Exception exception)
		{
			throw new RuntimeException(exception);
		}
	}

	public final com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericCollection<com.belvovio.parser.data.PageImageArea> getPageImages()
	{
		try
		{
			com.aspose.words.Document document = loadDocument(getFileSource().getStreamFromStart(), getBaseUri(), getExternalResourceHandler());
			com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IGenericList<com.belvovio.parser.data.PageImageArea> images = new com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList<com.belvovio.parser.data.PageImageArea>();
			// 18 is the shape node type
			java.util.Iterator iterator = document.getChildNodes(18, true).iterator();
			try
			{
				while (iterator.hasNext())
				{
					com.aspose.words.Shape shape = com.belvovio.parser.internal.runtime.lang.TypeCast.asType((com.aspose.words.Node)iterator.next(), com.aspose.words.Shape.class);
					if (shape != null && shape.getImageData() != null && shape.getImageData().getImageBytes() != null)
					{
						java.io.InputStream imageStream = shape.getImageData().toStream();
						try
						{
							images.addItem(new com.belvovio.parser.data.PageImageArea(
								imageStream, WordProcessingUtils.a(shape.getImageData()), shape.getRotation()));
						}
						finally
						{
							if (imageStream != null)
							{
								imageStream.close();
							}
						}
					}
				}
			}
			finally
			{
				if (com.belvovio.parser.internal.runtime.lang.TypeCast.isType(iterator,
					com.belvovio.parser.internal.core.runtime.ms.System.IDisposable.class))
				{
					((com.belvovio.parser.internal.core.runtime.ms.System.IDisposable)iterator).dispose();
				}
			}
			return images;
		}
		catch (Exception exception)
		{
			throw new RuntimeException(exception);
		}
	}

	private static final class ResourceLoadingCallback implements com.aspose.words.IResourceLoadingCallback
	{
		private final ExternalResourceHandler handler;

		public ResourceLoadingCallback(ExternalResourceHandler handler)
		{
			this.handler = handler;
		}

		@Override
		public final int resourceLoading(com.aspose.words.ResourceLoadingArgs args)
		{
			com.belvovio.parser.options.ExternalResourceLoadingArgs loadingArgs = new com.belvovio.parser.options.ExternalResourceLoadingArgs(args.getOriginalUri());
			handler.onLoading(loadingArgs);
			args.setUri(loadingArgs.getUri());
			if (loadingArgs.isSkipped())
			{
				return 1; // skip
			}
			else if (loadingArgs.getData() != null)
			{
				args.setData(loadingArgs.getData());
				return 2; // user provided
			}
			else
			{
				return 0; // default
			}
		}
	}
}
