/*
 * Holds a content-disposition header value as a disposition type plus a dictionary of named
 * parameters, parsing it from a header string at construction and rebuilding the text on demand.
 * Each constructor stores its input in cachedString and calls parseHeader, which splits it into
 * dispositionType and parameters. The typed accessors for file name, dates and size read and write
 * entries of that same dictionary. toString regenerates cachedString only when the type changed or
 * the dictionary reports a modification, and equals and hashCode are both computed from that
 * generated text.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.FormatProviders;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

	/**
	* Helper class representing content-disposition
	*/
	public class ContentDisposition
	{
		


		private boolean compact;
		/**
		 * Last header text, either the string given to a constructor or the one toString produced;
		 * it is returned as is while nothing has changed.
		 */
		private String cachedString;
		/**
		 * True when dispositionType changed since cachedString was built, which forces toString to
		 * rebuild.
		 */
		private boolean dirty;
		/** type of disposition (how we intend the receiving application to use to attached content."  An example of a valid disposition
		would be the word "attachment" or "inline"
		*/
		private String dispositionType;
		/** Content of the additional header parameters
		*/
		private TrackingStringDictionary parameters;

		/**
		 * Builds a fresh instance, copies the scalar fields, then copies every parameter entry by
		 * key, so the copy gets its own dictionary object and later edits to one dictionary do not
		 * reach the other.
		 */
		final ContentDisposition copy()
		{
			ContentDisposition contentDisposition = new ContentDisposition();

			contentDisposition.dispositionType = this.dispositionType;
			contentDisposition.cachedString = this.cachedString;
			contentDisposition.dirty = this.dirty;
			contentDisposition.compact = this.compact;

			for (String key : this.parameters.getKeyList())
			{
				contentDisposition.parameters.set_Item(key, this.parameters.get_Item(key));
			}

			return contentDisposition;
		}


		/**
		* Constructor for the object which parses a default disposition header
		*/
		public ContentDisposition()
		{
			dirty = true;
			cachedString = ResourceStringReader.decodeString(new byte[]{});
			parseHeader();
		}

		public ContentDisposition(String disposition)
		{
			// Null is rejected before any field is set.
			if (disposition == null)
			{
				throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
			}

			// Marking dirty makes the first toString call rebuild the text from the parsed type
			// and parameters instead of returning the input as given.
			dirty = true;
			cachedString = disposition;
			parseHeader();
		}

		/**
		* @return The disposition type.
		*/
		public final String getDispositionType()
		{
			return dispositionType;
		}

		/**
		* Set the initial type of the disposition
		* @param value String value to set.
		*/
		public final void setDispositionType(String value)
		{
			// Null and the empty string are both rejected, so a type set here is never empty;
			// dirty is raised only after validation passes.
			if (value == null)
			{
				throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
			}
			else if (StringHelper.areEqual(value, StringHelper.EMPTY))
			{
				throw new ArgumentException("This property cannot be set to an empty string.", ResourceStringReader.decodeString(new byte[]{}));
			}

			dirty = true;
			dispositionType = value;
		}

		/**
		* Gets the content parameters.
		*/
		public final TrackingStringDictionary getParameters()
		{
			// Both constructors already create the dictionary through parseHeader, so this lazy
			// creation only covers a null field.
			if (parameters == null)
			{
				parameters = new TrackingStringDictionary();
			}
			return parameters;
		}

		/**
		* Gets the file name parameter, decoding it if it is encoded.
		*/
		public final String getFileName()
		{
			String fileName = getParameters().get_Item(ResourceStringReader.decodeString(new byte[]{}));
			// When the plain parameter is absent, the name is assembled by
			// ParameterValueHelper.getValuesByPrefix from the dictionary; the result may still be
			// null.
			if (fileName == null)
			{
				fileName = ParameterValueHelper.getValuesByPrefix(ResourceStringReader.decodeString(new byte[]{}), getParameters());
			}

			// Encoded words are checked first; only if none are found but the encoded-word pattern
			// matches is the value decoded as an extended value; otherwise it is returned
			// unchanged.
			if (MimeEncodingHelper.containsEncodedWord(fileName))
			{
				return MimeEncodingHelper.decodeEncodedWords(fileName);
			}
			else if (MimeEncodingHelper.hasEncodedWordPattern(fileName))
			{
				return MimeEncodingHelper.decodeExtendedValue(fileName);
			}
			else
			{
				return fileName;
			}
		}

		/**
		* Set the file name parameter; non-ASCII names are stored encoded
		*/
		public final void setFileName(String value)
		{
			// Null or empty removes the parameter instead of storing an empty value.
			if (StringHelper.isNullOrEmpty(value))
			{
				getParameters().remove(ResourceStringReader.decodeString(new byte[]{}));
			}
			else
			{
				// Non-ASCII names are encoded before storage, using the encoding looked up from
				// MimeEncodingHelper.emptyString and telling the encoder whether it is wide; ASCII
				// names are stored verbatim.
				if (!MimeEncodingHelper.isAsciiText(value, true))
				{
					Encoding encoding = TextEncodingUtils.getEncodingByName(MimeEncodingHelper.emptyString);
					getParameters().set_Item(ResourceStringReader.decodeString(new byte[]{}), MimeEncodingHelper.encodeEncodedWords(value, encoding, MimeEncodingHelper.isWideEncoding(encoding)));
				}
				else
				{
					getParameters().set_Item(ResourceStringReader.decodeString(new byte[]{}), value);
				}
			}
		}

		/**
		* Gets the creation date of the part.
		*/
		public final java.util.Date getCreationDate()
		{
			return JavaDateConverter.toJavaDate(getCreationDateTime());
		}
		
		/**
		 * Converts the parameter text in two attempts: DateTime.tryParse on the trimmed text, then
		 * HeaderValueParser.parseDate from position 0. A missing parameter, or a RuntimeException
		 * from the second parser, yields DateTime.MinValue. The modification and read date getters
		 * follow the same steps for their own parameters.
		 */
		DateTime getCreationDateTime()
		{
			int pos = 0;
			String dateTimeString = getParameters().get_Item(ResourceStringReader.decodeString(new byte[]{}));
			if (dateTimeString == null)
			{
				return DateTime.MinValue.Clone();
			}

			DateTime result = new DateTime();
			// tryParse writes its output into the one-element array, and CloneTo copies it back
			// into result.
			DateTime[] resultHolder = {result};
			boolean futureResult = DateTime.tryParse(StringHelper.trim(dateTimeString, new char[]{}), resultHolder);
			resultHolder[0].CloneTo(result);

			if (futureResult)
			{
				// Only the tryParse result is converted to universal time; the parseDate result is
				// returned as the parser produced it.
				return result.toUniversalTime();
			}

			try
			{
				result = HeaderValueParser.parseDate(dateTimeString, new int[]{pos});
				return result;
			}
			catch (java.lang.RuntimeException e)
			{
				// A runtime failure yields MinValue rather than propagating, so a malformed date
				// reads the same as an absent one.
				return DateTime.MinValue.Clone();
			}
		}

		/**
		* Set the creation time of the part
		*/
		public final void setCreationDate(java.util.Date value)
		{
			DateTime dt = DateTime.fromJava(value);
			setCreationDateTime(dt);
		}

		void setCreationDateTime(DateTime dt)
		{
			// The value is formatted from a clone, so the formatter never receives the caller's
			// DateTime instance.
			getParameters().set_Item(ResourceStringReader.decodeString(new byte[]{}), HeaderValueParser.formatDate(dt.Clone(), null));
		}

		/**
		* Gets the modification date of the part.
		*/
		public final java.util.Date getModificationDate()
		{
			return JavaDateConverter.toJavaDate(getModificationDateTime());
		}

		/**
		 * Same parsing steps as getCreationDateTime, applied to a different parameter.
		 */
		DateTime getModificationDateTime()
		{
			int pos = 0;
			String dateTimeString = getParameters().get_Item(ResourceStringReader.decodeString(new byte[]{}));
			if (dateTimeString == null)
			{
				return DateTime.MinValue.Clone();
			}

			DateTime result = new DateTime();
			DateTime[] resultHolder = {result};
			boolean futureResult = DateTime.tryParse(StringHelper.trim(dateTimeString, new char[]{}), resultHolder);
			resultHolder[0].CloneTo(result);

			if (futureResult)
			{
				return result.toUniversalTime();
			}

			try
			{
				result = HeaderValueParser.parseDate(dateTimeString, new int[]{pos});
				return result;
			}
			catch (java.lang.RuntimeException e)
			{
				return DateTime.MinValue.Clone();
			}
		}

		/**
		* Set the modification time for the part
		*/
		public final void setModificationDate(java.util.Date value)
		{
			DateTime dt = DateTime.fromJava(value);
			setModificationDateTime(dt);
		}

		void setModificationDateTime(DateTime dt)
		{
			getParameters().set_Item(ResourceStringReader.decodeString(new byte[]{}), HeaderValueParser.formatDate(dt.Clone(), null));
		}

		/**
		* Gets whether the disposition type is inline.
		*/
		public final boolean getInline()
		{
			// Exact, case-sensitive String.equals against DispositionTypeNames.INLINE; any other
			// type, including ATTACHMENT or null, gives false.
			return DispositionTypeNames.INLINE.equals(dispositionType);
		}

		/**
		* Set whether the part's object shall be initially displayed inside the message 
		*/
		public final void setInline(boolean value)
		{
			// False always selects ATTACHMENT, replacing whatever type was present.
			dirty = true;
			if (value)
			{
				dispositionType = DispositionTypeNames.INLINE;
			}
			else
			{
				dispositionType = DispositionTypeNames.ATTACHMENT;
			}
		}

		/**
		* Gets the read date of the part.
		*/
		public final java.util.Date getReadDate()
		{
			return JavaDateConverter.toJavaDate(getReadDateTime());
		}

		/**
		 * Same parsing steps as getCreationDateTime, applied to a different parameter.
		 */
		DateTime getReadDateTime()
		{
			int pos = 0;
			String dateTimeString = getParameters().get_Item(ResourceStringReader.decodeString(new byte[]{}));
			if (dateTimeString == null)
			{
				return DateTime.MinValue.Clone();
			}

			DateTime result = new DateTime();
			DateTime[] resultHolder = {result};
			boolean futureResult = DateTime.tryParse(StringHelper.trim(dateTimeString, new char[]{}), resultHolder);
			resultHolder[0].CloneTo(result);
			if (futureResult)
			{
				return result.toUniversalTime();
			}

			try
			{
				result = HeaderValueParser.parseDate(dateTimeString, new int[]{pos});
				return result;
			}
			catch (java.lang.RuntimeException e)
			{
				return DateTime.MinValue.Clone();
			}
		}

		/**
		* Set the read time for the part
		*/
		public final void setReadDate(java.util.Date value)
		{
			DateTime dt = DateTime.fromJava(value);
			setReadDateTime(dt);
		}

		void setReadDateTime(DateTime dt)
		{
			getParameters().set_Item(ResourceStringReader.decodeString(new byte[]{}), HeaderValueParser.formatDate(dt.Clone(), null));
		}

		/**
		* Gets the size parameter, or -1 if it is absent.
		*/
		public final long getSize()
		{
			String str = getParameters().get_Item(ResourceStringReader.decodeString(new byte[]{}));
			// An absent parameter gives -1; a present one is parsed with the default format
			// provider.
			return str == null ? -1L : NumberFormatter.parseLong(str, FormatProviders.getDefault());
		}

		/**
		* Set the size parameter
		*/
		public final void setSize(long value)
		{
			getParameters().set_Item(ResourceStringReader.decodeString(new byte[]{}), NumberFormatter.format(value, FormatProviders.getDefault()));
		}

		@Override
		public String toString()
		{
			// Rebuilds when there is no cached text, the type changed, or the dictionary reports a
			// change; otherwise the cached text is returned. Example: with the type set by
			// setInline(true) and one parameter k holding v, the output is the INLINE name, then
			// "; k=", then v passed through appendQuoted.
			if (cachedString == null || dirty || (parameters != null && parameters.isModified()))
			{
				TextBuilder builder = new TextBuilder();
				builder.append(dispositionType);
				for (String key : getParameters().getKeyList())
				{
					builder.append("; ");
					builder.append(key);
					builder.append('=');
					String value = parameters.get_Item(key);

					// ASCII values go through appendQuoted; any other value is appended raw.
					if (MimeEncodingHelper.isAsciiText(value, true))
					{
						HeaderValueParser.appendQuoted(value, builder);
					}
					else
					{
						builder.append(value);
					}
				}
				cachedString = builder.toString();
				dirty = false;
				// Clearing both flags after the rebuild keeps later calls on the cached path until
				// the next change.
				parameters.setModified(false);
				compact = false;
			}
			return cachedString;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (obj == null)
			{
				return false;
			}
			// Compares this object's generated text with obj.toString() through
			// StringHelper.compare, so any object whose text compares equal counts as equal, not
			// only a ContentDisposition.
			return StringHelper.compare(toString(), obj.toString(), (short) 5) == 0;
		}

		@Override
		public int hashCode()
		{
			String s = toString();
			int h = 0;
			for (int i = 0; i < s.length(); i++)
			{
				// Each character is folded through upper and then lower case before the usual
				// multiply-by-31 accumulation, so texts differing only in letter case hash the
				// same. Example: "Ab" folds to "ab" and gives 31*97+98 = 3105.
				h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
			}
			return h;
		}

		/**
		* Extracts information from the content disposition header fields
		*/
		private void parseHeader()
		{
			// Replaces the dictionary with a fresh one, reads the type token from cachedString
			// starting at 0, then parses parameters from where that token ended; startPosRef
			// carries the position out of parseToken.
			int startPos = 0;

			parameters = new TrackingStringDictionary();

			int[] startPosRef = {0};
			dispositionType = HeaderValueParser.parseToken(cachedString, startPosRef, null);
			startPos = startPosRef[0];
			parameters.parseParameters(cachedString, startPos);
			// Parsing fills the dictionary, so the modified flag is cleared to keep freshly parsed
			// parameters from counting as a change.
			parameters.setModified(false);
		}
	}
