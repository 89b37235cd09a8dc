/*
 * Writes XML through a LineSource opened on a stream, passing text and attribute values through a
 * filter that removes characters XML does not allow. Static helpers turn dictionary keys into
 * valid XML names. Element helpers write a tag name and the filtered content, then close the start
 * tag on the underlying writer. finish closes an open start tag, clears the writer state and
 * flushes. Filtering reuses one text buffer held by the instance.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.format.util.DictionaryFactory;
import com.aspose.slides.format.util.ValueFormatter;
import com.aspose.slides.format.util.XmlHelper;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.runtime.convert.StringUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.LineSource;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * XML writer that drops characters not allowed in XML.
 */
public class XmlWriter {
	private final LineSource writer;
	private final TextBuilder buffer;

	public XmlWriter(SeekableStream stream, CodePageEncoding encoding, boolean indent) {
		// For code page 65000 with an empty preamble, the UTF-7 preamble is written straight to
		// the stream before the line writer is opened, so it comes ahead of any XML.
		if (encoding.getCodePage() == 65000) {
			Trace.check("utf-7".equals(encoding.getBodyName())); // code page 65000 is expected to be UTF-7
			byte[] preamble = encoding.getPreamble();
			if (ArrayUtil2.wrap(preamble).length() == 0) {
				preamble = CodePages.getUtf7Preamble();
				stream.write(preamble, 0, ArrayUtil2.wrap(preamble).length());
			}
		}
		writer = XmlHelper.openLines(stream, encoding);
		buffer = new TextBuilder(2048);

		writer.setWrapLines(false);
		// Indenting starts at level 1 and uses one tab per level.
		if (indent) {
			writer.setIndentLevel(1);
			writer.setIndentSize(1);
			writer.setIndentChar('\t');
		}
	}
	public XmlWriter(SeekableStream stream, boolean indent) {
		this(stream, CodePageEncoding.getUtf8Encoding(), indent);
	}

	public LineSource getWriter() {
		return writer;
	}

	public void writeElementStart(String elementName) {
		writer.setInStartTag(true);
		writeTagName(elementName);
	}

	public void finish() {
		writer.closeStartTag();
		writer.clearState();
		writer.flushAll();
	}

	public void writeTagName(String name) {
		writer.writeName(name);
	}

	public void closeTag() {
		writer.closeStartTag();
	}

	public void closeNamedTag(String name)
	{
		writer.closeStartTag();
	}

	public void writeLineBreak() {
		writer.writeLineBreak();
	}

	public void writeNamedLineBreak(String name) {
		writer.writeLineBreak();
	}

	public void writeComment(String text) {
		writer.writeComment(text);
	}

	public void writeEmptyElement(String name) {
		writeElement(name, null);
	}

	public void writeElement(String name, String content) {
		writeTagName(name);
		writeText(content);
		closeTag();
	}

	public void writeElementIfNotEmpty(String name, String value) {
		if (BinaryUtils.isNotEmpty(value))
			writeElement(name, value);
	}

	public void writeDateElement(String name, DateValue value)
	{
		// A date with precision 1 or less produces no element at all.
		if (value.getPrecision() > 1)
			writeElement(name, ValueFormatter.formatIso8601(value.getDateValue()));
	}

	public void writeIntElement(String name, int value) {
		writeElement(name, ValueFormatter.formatInt(value));
	}

	public void writeText(String text) {
		writer.writeText(escape(text));
	}

	public void writeAttribute(String name, String value) {
		writer.writeAttribute(name, escape(value));
	}

	public void writeStream(SeekableStream reader) {
		MemoryStream memoryStream = ValueConverter.cast(reader, MemoryStream.class);
		// A MemoryStream's backing array is used directly, limited to the stream's length rather
		// than the size of the array.
		if (memoryStream != null)
			writeLines(memoryStream.getBuffer(), 0, (int)reader.getLength());
		else {
			byte[] bytes = BinaryUtils.readAllBytes(reader);
			writeLines(bytes, 0, (int)reader.getLength());
		}
	}

	public void writeLines(byte[] linesBuf, int offset, int maxPos) {

		LineWrapper wrapper = new LineWrapper(linesBuf, offset, maxPos);

		while (!wrapper.isAtEnd()) {
			writeText(wrapper.nextLine());
			// Each line is filtered and then followed by CRLF, the last line included.
			writer.writeLine("\r\n");
		}	
	}

	public String escapeText(String text, boolean replaceInvalid) {
		// The fast path returns the same string when every char is allowed. Surrogate halves are
		// not allowed chars, so any text holding a surrogate pair takes the slow path.
		if (!needsEscape(text)) // No need to escape anything
			return text;

		// The instance's single buffer is cleared and reused on every call.
		buffer.setLength(0);

		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);

			// A high surrogate followed by a low one is copied as a pair. An unpaired surrogate is
			// dropped, or turned into a space when replaceInvalid is set. "a", U+0001, "b" gives
			// "ab", or "a b" with replacement.
			if (Character.isHighSurrogate(ch) && i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1))) {
				// keep valid surrogate pairs
				buffer.append(ch);
				buffer.append(text.charAt(++i));
			}
			else if (isXmlChar(ch))
				// keep valid characters
				buffer.append(ch);
			else if (replaceInvalid)
				// replace invalid characters with spaces
				buffer.append(" ");
		}

		return buffer.toString();
	}

	public String escape(String text) {
		return escapeText(text, false);
	}

	private static boolean needsEscape(String text) {
		if (!BinaryUtils.isNotEmpty(text))
			return false;

		for (int i = 0; i < text.length(); i++)
			// check for invalid characters
			if (!isXmlChar(text.charAt(i)))
				return true;

		return false;
	}

	private static boolean isXmlChar(char ch) {
		// Accepts tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD; surrogates, other control
		// chars, 0xFFFE and 0xFFFF fail.
		return ch == '\t' || ch == '\n' || ch == '\r' || (ch >= ' ' && ch <= 0xD7FF) || (ch >= 0xE000 && ch <= 0xFFFD);
	}

	// maps each key that is not a valid XML name to a unique sanitized name; null if all keys are valid
	public static IDictionary sanitizeKeys(IDictionary keys) {
		IDictionary resolvedKeys = null;
		TextBuilder buffer = new TextBuilder(1024);
		for (String key : (ICollection<String>)keys.getKeys()) {
			if (!isValidName(key)) {
				if (resolvedKeys == null)
					resolvedKeys = DictionaryFactory.create();

				sanitizeName(key, buffer);
				String baseName = buffer.toString();
				String resolvedKey = baseName;

				// Tries the sanitized name, then name_1 up to name_998, skipping any name that is
				// an original key or already assigned. Keys "1a" and "_a" map "1a" to "_a_1". If
				// every candidate is taken, the key gets no entry.
				for (int i = 1; i < 1000; i++) {
					if (keys.contains(resolvedKey) || resolvedKeys.contains(resolvedKey)) {
						resolvedKey = StringUtils.format("{0}_{1}", baseName, i);
					} else {
						resolvedKeys.addItem(key, resolvedKey);
						break;
					}
				}
			}
		}

		return resolvedKeys;
	}

	private static boolean isValidName(String name) {
		// validate if name is starting with a valid character
		if (name.length() == 0 || !isNameStartChar(name.charAt(0)))
			return false;

		// check for invalid characters in the name
		for (int i = 1; i < name.length(); i++)
			if (!isNameChar(name.charAt(i)))
				return false;

		// no more invalid or unsafe name characters encountered
		// consider this name valid
		return true;
	}

	/**
	 * Keeps valid characters and puts '_' in place of each invalid one: "2x" becomes "_x", since
	 * digits may follow but not start a name.
	 */
	private static void sanitizeName(String name, TextBuilder buffer) {
		buffer.setLength(0);
		if (name.length() == 0)
			return;

		// replace an invalid first character with '_'
		buffer.append(isNameStartChar(name.charAt(0)) ? name.charAt(0) : '_');

		// replace invalid name characters with '_'
		for (int i = 1; i < name.length(); i++) {
			buffer.append(isNameChar(name.charAt(i)) ? name.charAt(i) : '_');
		}
	}

	private static boolean isNameStartChar(char ch) {
		// A colon is not accepted, so "a:b" is sanitized to "a_b"; only single chars are tested,
		// and surrogates fall outside every range.
		return (ch >= 'A' && ch <= 'Z') || ch == '_' || (ch >= 'a' && ch <= 'z') || (ch >= 0xC0 && ch <= 0xD6) || (ch >= 0xD8 && ch <= 0xF6) || (ch >= 0xF8 && ch <= 0x2FF) || (ch >= 0x370 && ch <= 0x37D) || (ch >= 0x37F && ch <= 0x1FFF) || (ch >= 0x200C && ch <= 0x200D) || (ch >= 0x2070 && ch <= 0x218F) || (ch >= 0x2C00 && ch <= 0x2FEF) || (ch >= 0x3001 && ch <= 0xD7FF) || (ch >= 0xF900 && ch <= 0xFDCF) || (ch >= 0xFDF0 && ch <= 0xFFFD);
	}

	private static boolean isNameChar(char ch) {
		return isNameStartChar(ch) || ch == '-' || ch == '.' || (ch >= '0' && ch <= '9') || ch == 0xB7 || (ch >= 0x300 && ch <= 0x36F) || (ch >= 0x203F && ch <= 0x2040);
	}
}
