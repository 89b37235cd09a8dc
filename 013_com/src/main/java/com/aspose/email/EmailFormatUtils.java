/*
 * Static helpers that check arguments, map integer tags to label strings and back, convert values
 * to and from text, and render XML or raw content as a string. The tag lookups read string
 * constants and a lookup map that are filled when the class loads, so they hold the same values
 * for every call. Date helpers pick a conversion by the DateTime's kind and then format with the
 * invariant culture. Stream and string content are written through an XmlTextWriter into an
 * in-memory builder, and getContent chooses between the two paths.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.b.FileAttachmentData;
import com.aspose.email.internal.core.PlatformInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.globalization.DateTimeFormat;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.xml.ReaderSettings;
import com.aspose.email.internal.xml.TokenReader;
import com.aspose.email.internal.xml.XmlQueryWriter;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.MemoryStream;

class EmailFormatUtils
{
	/**
	 * Nine lookup strings whose position, as returned by indexOf, is what parseKindCode switches
	 * on; reordering them changes every code it returns.
	 */
	private static final StringSwitchMap kindLookup = new StringSwitchMap(zblm.a(new byte[] {}),
			zblm.a(new byte[] {}),
			zblm.a(new byte[] {}),
			zblm.a(new byte[] {}),
			zblm.a(new byte[] {}),
			zblm.a(new byte[] {}),
			zblm.a(new byte[] {}),
			zblm.a(new byte[] {}),
			zblm.a(new byte[] {}));

	static final String kindLabel4And5 = zblm.a(new byte[] {});

	static final String kindLabel6 = zblm.a(new byte[] {});

	static final String kindLabel7 = zblm.a(new byte[] {});

	static final String kindLabel8 = zblm.a(new byte[] {});

	static final String kindLabel9 = zblm.a(new byte[] {});

	static final String auxiliaryKindLabel = zblm.a(new byte[] {});

	static final String auxiliaryNameLabel = zblm.a(new byte[] {});

	static final String nameLabel1 = zblm.a(new byte[] {});

	static final String nameLabel2 = zblm.a(new byte[] {});

	static final String nameLabel3 = zblm.a(new byte[] {});

	static final String nameLabel4 = zblm.a(new byte[] {});

	static final String nameLabel5 = zblm.a(new byte[] {});

	static final String nameLabel6 = zblm.a(new byte[] {});

	static final String nameLabel7 = zblm.a(new byte[] {});

	static final String nameLabel8 = zblm.a(new byte[] {});

	static final String nameLabel9 = zblm.a(new byte[] {});

	static final String nameLabel10 = zblm.a(new byte[] {});

	static final String auxiliaryTextLabel = zblm.a(new byte[] {});

	static final String auxiliaryValueLabel = zblm.a(new byte[] {});

	/**
	 * Throws AsposeArgumentNullException when value is null or is a string that is null or empty.
	 * Any other non-null object passes, whatever its contents.
	 */
	static void requireNotEmpty(Object value, String name)
	{
		String text = TypeCaster.tryCast(value, String.class);
		boolean isEmpty = false;

		if (text != null)
		{
			isEmpty = !StringHelper.isNullOrEmpty(text);
		}
		else
		{
			isEmpty = value != null;
		}

		if (!isEmpty)
		{

			throw new AsposeArgumentNullException(name);
		}
	}

	/**
	 * Delegates to Logger2.assertTrue with a message built from the parameter name and the error
	 * text, so what a false condition does is decided there.
	 */
	static void requireTrue(boolean condition, String paramName, String errorMessage)
	{
		Logger2.assertTrue(condition,
				StringHelper.format(zblm.a(new byte[] {}), new Object[] { paramName, errorMessage }));
	}

	/**
	 * Tags 4 and 5 share one label. Any tag outside 1 to 10 yields StringHelper.EMPTY rather than
	 * throwing.
	 */
	static String getRecordTypeName(int tag)
	{
		String returnValue = "";

		switch (tag)
		{
		case 1:
			returnValue = "";
			break;
		case 2:
			returnValue = "";
			break;
		case 3:
			returnValue = "";
			break;
		case 4:
		case 5:
			returnValue = kindLabel4And5;
			break;
		case 6:
			returnValue = kindLabel6;
			break;
		case 7:
			returnValue = kindLabel7;
			break;
		case 8:
			returnValue = kindLabel8;
			break;
		case 9:
			returnValue = kindLabel9;
			break;
		case 10:
			returnValue = "";
			break;
		default:
			returnValue = StringHelper.EMPTY;
			break;
		}

		return returnValue;
	}

	/**
	 * Each tag from 1 to 10 has its own label, and any other tag yields StringHelper.EMPTY.
	 */
	static String getTypeTag(int tag)
	{
		String returnValue = "";

		switch (tag)
		{
		case 1:
			returnValue = nameLabel1;
			break;
		case 2:
			returnValue = nameLabel2;
			break;
		case 3:
			returnValue = nameLabel3;
			break;
		case 4:
			returnValue = nameLabel4;
			break;
		case 5:
			returnValue = nameLabel5;
			break;
		case 6:
			returnValue = nameLabel6;
			break;
		case 7:
			returnValue = nameLabel7;
			break;
		case 8:
			returnValue = nameLabel8;
			break;
		case 9:
			returnValue = nameLabel9;
			break;
		case 10:
			returnValue = nameLabel10;
			break;
		default:
			returnValue = StringHelper.EMPTY;
			break;
		}

		return returnValue;
	}

	/**
	 * Maps the string's position in kindLookup to a code: positions 0, 1 and 2 give 3, 2 and 1,
	 * and positions 3 to 8 give 4 to 9. For example, position 3 gives 4. An unknown string gives
	 * 0.
	 */
	static int parseKindCode(String typeName)
	{
		switch (kindLookup.indexOf(typeName))
		{
		case 0:
			return 3;
		case 1:
			return 2;
		case 2:
			return 1;
		case 3:
			return 4;
		case 4:
			return 5;
		case 5:
			return 6;
		case 6:
			return 7;
		case 7:
			return 8;
		case 8:
			return 9;
		default:
			return 0;
		}
	}

	/**
	 * Enum targets are parsed case-sensitively, since ignoreCase is false, and are returned as a
	 * boxed Integer cast to T. Every other type goes through Base64Codec.changeType with the
	 * invariant culture, so the result does not depend on the machine's locale.
	 */
	static <T> T parseValue(String content, Class<T> typeToConvert)
	{
		if (TypeCaster.toType(typeToConvert).isEnum())
		{
			return (T) Integer.valueOf((int) com.aspose.email.system.Enum.parse(TypeCaster.toType(typeToConvert),
					content, Boolean.valueOf(false)));
		}

		return (T) Base64Codec.changeType(content, TypeCaster.toType(typeToConvert),
				CultureInfoProvider.getInvariantCulture());
	}

	static String enumToString(com.aspose.email.system.Enum value)
	{
		return value.toString();
	}

	static String boolToString(boolean value)
	{
		// The two texts are static finals set at class load, so this is consistent across calls.
		return (value) ? EmailFormatUtils.trueText : EmailFormatUtils.falseText;
	}

	static final String trueText = zblm.a(new byte[] {});

	static final String falseText = zblm.a(new byte[] {});

	static String formatDateTime(DateTime date)
	{
		String mask = zblm.a(new byte[] {});

		// Kind 2 gets an extra suffix appended to the base mask. Kinds not listed keep the base
		// mask unchanged.
		switch ((int) date.getKind())
		{
		case 1:
			mask = StringHelper.concat(mask, "");
			break;
		case 2:
			mask = StringHelper.concat(mask, zblm.a(new byte[] {}));
			break;
		}

		return date.toString(mask, CultureInfoProvider.getInvariantCulture());
	}

	/**
	 * An AsposeArgumentException from the converter is rethrown as AutodiscoverException with the
	 * original as its cause. The message names the input time and the converter id.
	 */
	static DateTime convertDateTime(DateTime time, DateTimeConverter converter)
	{
		try
		{
			return converter.convert(time.Clone());
		}
		catch (AsposeArgumentException ex)
		{
			throw new AutodiscoverException(
					StringHelper.format("Unable to convert {0} from {1} to {2}.",
							new Object[] { formatDateTime(time.Clone()),
									converter.getId(), zblm.a(new byte[] {}) }),
					ex);
		}
	}

	static String convertDateTimeForOutput(DateTime time, DateTimeConverter converter)
	{
		DateTime convertedDate = new DateTime();

		// Kind 0 goes through the caller's converter, and kind 2 goes through the default zone
		// from TimeZoneLookup. Any other kind is formatted as it is, with no conversion.
		switch ((int) time.getKind())
		{
		case 0:
			convertDateTime(time.Clone(), converter)
					.CloneTo(convertedDate);
			break;
		case 2:
			convertDateTime(time.Clone(),
					TimeZoneLookup.getDefaultZone()).CloneTo(convertedDate);
			break;
		default:
			time.CloneTo(convertedDate);
			break;
		}

		return convertedDate.toString(zblm.a(new byte[] {}),
				CultureInfoProvider.getInvariantCulture());
	}

	/**
	 * Opens an element and writes its attributes: the given name, the current thread id and the
	 * current UTC time. The element is left open, so the caller must write the matching end
	 * element.
	 */
	private static void writeHeader(XmlQueryWriter writer, String name, boolean verbose)
	{
		writer.writeStartElement(zblm.a(new byte[] {}));

		writer.writeAttribute(zblm.a(new byte[] {}), name);
		writer.writeAttribute(zblm.a(new byte[] {}), "" + ThreadUtils.getCurrentThreadId());
		writer.writeAttribute(zblm.a(new byte[] {}),
				DateTime.getUtcNow().toString("", DateTimeFormat.getInvariantInfo()));

		if (verbose)
		{
			writer.writeAttribute(zblm.a(new byte[] {}), zblm.a(new byte[] {}));
		}
	}

	/**
	 * Copies the stream's XML into a formatted document wrapped in the header element. If the
	 * stream does not parse as XML, its raw text is returned instead.
	 */
	static String serializeStreamToString(MemoryStream stream)
	{
		StringBuilderWrapper _builder = new StringBuilderWrapper();

		ReaderSettings _rdrSettings = new ReaderSettings();
		// Whitespace and comments are dropped and character checking is off, so the copy holds
		// only the markup nodes.
		_rdrSettings.setConformanceLevel(1);
		_rdrSettings.setIgnoreWhitespace(true);
		_rdrSettings.setIgnoreComments(true);
		_rdrSettings.setCheckCharacters(false);

		// The caller's position is saved so it can be restored after either the XML path or the
		// fallback. Reading always starts from offset 0.
		long positionRem = stream.getPosition();
		stream.setPosition(0);

		try
		{
			TokenReader _reader = TokenReader.create(stream, _rdrSettings);
			try
			{
				TextWriter tr = new TextWriter(_builder);
				try
				{
					XmlTextWriter writer = new XmlTextWriter(tr);
					try
					{
						writer.setFormatting(1);
						writeHeader(writer, "", true);

						// writeNode with true copies each node with its children and advances the
						// reader, so the loop ends at end of file.
						while (!_reader.isEof())
						{
							writer.writeNode(_reader, true);
						}

						// Closes the element that writeHeader left open.
						writer.writeEndElement();
						writer.writeRaw(PlatformInfo.getNewLine());
					}
					finally
					{
						if (writer != null)
						{
							writer.dispose();
						}
					}
				}
				finally
				{
					if (tr != null)
					{
						tr.dispose();
					}
				}
			}
			finally
			{
				if (_reader != null)
				{
					_reader.dispose();
				}
			}
		}
		catch (XmlException ex)
		{
			// The stream is not readable as XML: fall back to its raw text.
			_builder.setLength(0);
			// The builder is cleared first, so partial XML output does not precede the raw text.
			// The whole buffer, up to the stream's length, is then decoded with the configured
			// text encoding.
			stream.setPosition(0);
			_builder.append(EncodingProvider.getTextEncoding()
					.getString(stream.getBuffer(), 0, (int) stream.getLength()));
		}

		stream.setPosition(positionRem);
		return _builder.toString();
	}

	static String buildXmlString(String s)
	{
		StringBuilderWrapper _builder = new StringBuilderWrapper();

		TextWriter tr = new TextWriter(_builder);
		try
		{
			XmlTextWriter writer = new XmlTextWriter(tr);
			try
			{

				// Writes the thread id and UTC time attributes, then the content, then closes the
				// element, each followed by a platform newline.
				writer.setFormatting(1);
				writer.writeAttribute(zblm.a(new byte[] {}), "" + ThreadUtils.getCurrentThreadId());
				writer.writeAttribute(zblm.a(new byte[] {}),
						DateTime.getUtcNow().toString("", DateTimeFormat.getInvariantInfo()));
				writer.writeRaw(PlatformInfo.getNewLine());
				writer.writeContent(s);
				writer.writeRaw(PlatformInfo.getNewLine());
				writer.writeEndElement();
				writer.writeRaw(PlatformInfo.getNewLine());
			}
			finally
			{
				if (writer != null)
				{
					writer.dispose();
				}
			}
		}
		finally
		{
			if (tr != null)
			{
				tr.dispose();
			}
		}

		return _builder.toString();
	}

	static String getValueText(ValueText value)
	{
		return value.getText();
	}

	static String getContent(NamedContent content, MemoryStream stream)
	{
		// Stream-backed content is serialized from the passed stream. Any other content is built
		// from a fixed text, and the stream is not read.
		if (content.isStreamContent())
		{
			return serializeStreamToString(stream);
		}
		else
		{
			return buildXmlString(zblm.a(new byte[] {}));
		}
	}

	static String getName(NamedContent content)
	{
		return content.getName();
	}

	static NamedContent getInnerValue(HttpRequestException value)
	{
		return value.getNamedContent();
	}

	static boolean isEnabled(NamedContent content)
	{
		return content.isEnabled();
	}

	static String extractDomain(String email)
	{
		String[] pieces = StringHelper.split(email, '@');
		if (pieces.length != 2 || StringHelper.isNullOrEmpty(pieces[1]))
		{

			throw new FormatException(
					String.valueOf(new char[] { 'T', 'h', 'e', ' ', 'e', '-', 'm', 'a', 'i', 'l', ' ', 'a', 'd',
							'd', 'r', 'e', 's', 's', ' ', 'i', 's', ' ', 'f', 'o', 'r', 'm', 'e', 'd', ' ', 'i', 'n', 'c', 'o', 'r', 'r', 'e', 'c', 't', 'l',
							'y', '.' }));
		}

		return pieces[1];
	}

	/**
	 * Returns the text before the first occurrence of the marker, or the whole text if the marker
	 * is absent. For example, a marker found at index 7 keeps characters 0 to 6. A new
	 * FileAttachmentData is built in both cases.
	 */
	static FileAttachmentData truncateAtMarker(FileAttachmentData data)
	{
		String text = data.getValue();
		int start = StringHelper.indexOf(text, zblm.a(new byte[] {}), (short) 5);
		return (start != -1) ? new FileAttachmentData(StringHelper.substring(text, 0, start))
				: new FileAttachmentData(text);
	}
}
