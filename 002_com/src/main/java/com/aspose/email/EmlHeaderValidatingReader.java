/*
 * Validates the header block of an EML message and, for content types matching the table prefix,
 * the headers of each MIME part, collecting problems into an EmlValidationErrorCollection instead
 * of stopping at the first one. validate reads top-level headers through the inherited readHeader
 * and checks selected values by each name's index in transitionTable. It then hands the declared
 * boundary to parseSection, which walks the parts and recurses for nested boundaries. The
 * overridden readByte, readToken and checkHighBit update lineNumber and add to errors while the
 * base reader scans, so validate has to create the collection before they report anything. The
 * valid flag, set from the value at table index 12, decides whether later bytes above 0x7f are
 * reported.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.LookupTable;
import com.aspose.email.internal.util.RandomGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.encoding.Encoding;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 Ensures that Email header lines are compatible with EmailHeaderReader.
*/
final class EmlHeaderValidatingReader extends EmailHeaderReader
{
	public EmlHeaderValidatingReader(Stream baseStream) {
			super(baseStream);
	}
		
	/**
	 * Counts each byte that readByte returns above zero; every error recorded while reading is
	 * stamped with its current value.
	 */
	private int lineNumber;
	/**
	 * When false, checkHighBit reports bytes above 0x7f; reset, validate and each parseSection
	 * call set it back to true.
	 */
	private boolean valid = true;
	/**
	 * Created anew by each validate call, which the overrides below rely on when they add errors.
	 */
	private EmlValidationErrorCollection errors;

	@Override
	protected void reset() {
			// Only the valid flag is restored; lineNumber and errors keep their values.
			this.valid = true;
	}
	
	@Override
	protected void checkHighBit() {
		super.checkHighBit();
		// An error is added only when valid is false, the current byte read as unsigned exceeds
		// 0x7f, and the last error is not already on this line, so two such bytes on one line, say
		// 0xC3 then 0xA9, give a single error.
		if (valid == false && ((getCurrentByte() & 0xff) > 0x0000007f) && (errors.size() == 0 || errors.get_Item(errors.size() - 1).getLineNumber() != this.lineNumber)) {
			final String s = StringUtils.format(MapiTaskMode.ExpectedTokenErrors.getString(""), new Object[]{});
			errors.addItem(new EmlValidationError(2, this.lineNumber, s));
		}
	}
	
	/**
	 * Reads headers until readHeader returns null or the stream ends, checks them, walks any parts
	 * with parseSection, and returns the collection built during this call.
	 */
	public EmlValidationErrorCollection validate() {
		errors = new EmlValidationErrorCollection();

		valid = true;
		ContentType contentType;
		
		byte[] boundary = null;		
		boolean hasBoundaries = false;
		
		// Only headers with a raw value are kept; after the loop the list shows whether any header
		// exists and supplies the first name to check.
		IGenericList<HeaderField> headers = new List<HeaderField>();
	
		while (isEndOfStream() == false) {
			HeaderField header = readHeader();
			if (header == null) {
				break;
			}
			
			// The raw value is decoded and two substrings are removed before the checks; a null
			// raw value becomes empty, so the cases that require a value report it.
			String s = header.getRawValue() == null ? StringUtils.Empty : StringUtils.replaceAll(StringUtils.replaceAll(HeaderValueDecoder.getInstance().decode(header.getRawValue()), ByteStringDecoder.decode(new byte[] {}), StringUtils.Empty),  
					ByteStringDecoder.decode(new byte[] {}), StringUtils.Empty);
			
			// collect the headers that have a value
			if (header.getRawValue() != null) {
				headers.addItem(header);
			}

			// Names are lower-cased and mapped to their table index; indexes with no case here are
			// not checked.
			switch (transitionTable.indexOf(StringUtils.toLower2(header.getName()))) {
				case 0:
					if (StringUtils.isNullOrEmpty(s)) {
						String messageText = StringUtils.format(ErrorMessageLookup.getString(""), new Object[] { });
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, messageText));
					} else {
						// validate the ContentType value
						try {
							String regEx = StringUtils.concat(new String[] {ByteStringDecoder.decode(new byte[] {}),
									 ByteStringDecoder.decode(new byte[] {}),
									 ErrorMessageLookup.getString(""), ErrorMessageLookup.getString(""), ErrorMessageLookup.getString(""), ErrorMessageLookup.getString(""), ErrorMessageLookup.getString(""), ErrorMessageLookup.getString(""),
									 ByteStringDecoder.decode(new byte[] {}), ErrorMessageLookup.getString(""), ErrorMessageLookup.getString(""), ByteStringDecoder.decode(new byte[] {}),
									 ErrorMessageLookup.getString(""), ErrorMessageLookup.getString(""), ErrorMessageLookup.getString("") });
							// The text must match the pattern built above, with flags 66, before a
							// ContentType is built; a mismatch throws a FormatException that the
							// catch below records with its message.
							if (new Regex(regEx, 66).isMatch(s)) {
								contentType = new ContentType(s);
							}
							else {
								throw new FormatException(ErrorMessageLookup.getString(""));
							}
							
							// A media type matching this prefix, compared with option 5, sets
							// hasBoundaries; its boundary must be present, and its ASCII bytes
							// then become the separator for parseSection.
							if (StringUtils.startsWith(contentType.getMediaType(), ByteStringDecoder.decode(new byte[] {}), (short) 5))
							{
								hasBoundaries = true;
								// check that there IS a boundary defined
								if (StringUtils.isNullOrEmpty(contentType.getBoundary())) {
									this.errors.addItem(new EmlValidationError(0, 
											this.lineNumber, ErrorMessageLookup.getString("")));	
								}
								else {
									boundary = Encoding.getAscii().encode(contentType.getBoundary());
								}
							}							
						}
						catch (FormatException x) {
							this.errors.addItem(new EmlValidationError(0, 
									this.lineNumber, x.getMessage()));	
						}
					}
					break;

				case 1:
					if (StringUtils.isNullOrEmpty(s)) {
						String messageText = StringUtils.format(ErrorMessageLookup.getString(""), new Object[] { });
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, messageText));	
					}
					else {
						// validate the ContentDisposition value
						try {
							// note: intentionally not saving the ContentDisposition object
							new ContentDisposition(s);
						}
						catch (FormatException x) 
						{
							this.errors.addItem(new EmlValidationError(0, 
									this.lineNumber, x.getMessage()));	
						}
					}
					break;

				case 2:
				case 3:					
					if (!StringUtils.isNullOrEmpty(s)) {
						
						// Indexes 2 and 3 use the lenient validate; a non-empty result is a format
						// string filled with the header name and recorded with code 1.
						String message = MailAddressParser.validate(s);
						if (!StringUtils.isNullOrEmpty(message)) {
							message = StringUtils.format(message, new Object[] { header.getName() });
							this.errors.addItem(new EmlValidationError(1, this.lineNumber, message));
						}
					}
					break;
				
				case 4:	
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
					
					if (!StringUtils.isNullOrEmpty(s)) {
						// Indexes 4 to 11 use validateStrict instead; empty values are skipped
						// here rather than reported.
						String message = MailAddressParser.validateStrict(s);
						
						if (!StringUtils.isNullOrEmpty(message)) {
							message = StringUtils.format(message, new Object[] { header.getName() });
							this.errors.addItem(new EmlValidationError(1, this.lineNumber, message));
						}
					}
					break;
					
				case 12:
					if (StringUtils.isNullOrEmpty(s))
					{
						String messageText = StringUtils.format(ErrorMessageLookup.getString(""), new Object[] { });
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, messageText));
					}
					else
					{
						// check the value against the accepted ones
						switch (transitionTable.indexOf(StringUtils.toLower2(s)))
						{					
						case 13:
						case 14:
							this.valid = true;
							break;
						default:
							this.valid = false;
							break;
						}
					}
					break;
				}
		}	
		
		if (headers.size() != 0)  {			
			for (int i = 0; i < headers.size(); i++) {
				// only the name of the first header is checked
				if (i == 0 && StringUtils.startsWith( headers.get_Item(i).getName(), ByteStringDecoder.decode(new byte[] {}))) {
					errors.addItem(new EmlValidationError(0, 0, ErrorMessageLookup.getString("")));
					break;
				}
			}		
		}
		else {
			errors.addItem(new EmlValidationError(0, 0, ErrorMessageLookup.getString("")));
		}
		
		if (boundary == null) {
			// no boundary declared: use random bytes as one
        	boundary = new byte[100];
        	// The random bytes give setBoundary a non-null value; they are scanned for only when
        	// hasBoundaries is set, as when a matching content type had no boundary.
        	new RandomGenerator().nextBytes(boundary );
		}
		
		setBoundary(boundary);
		if (hasBoundaries) {
			while (parseSection(boundary) && isAtFinalBoundary() == false) {}; 
			if (isAtFinalBoundary() == false) {
				// missing terminating boundary
				String message = StringUtils.format(ErrorMessageLookup.getString(""), 
					new Object[] { Encoding.getAscii().getString(boundary) });
				this.errors.addItem(new EmlValidationError(0, this.lineNumber, message));	
			}	
		}
		
		return errors;
	}

	@Override
	protected int readByte() {
			int byteRead = super.readByte();
			// A result of zero or below leaves lineNumber unchanged.
			if (byteRead > 0) {
				lineNumber++;
			}
			return byteRead;
	}

	/**
	 * Parses a section of the input as defined by the boundary. This
	 * function recursively calls itself when a nested MIME part is detected.
	 *
	 * @param boundary defines the section within which to parse headers
	 * @return false if there are no more sub-sections
	 */
	private boolean parseSection(byte[] boundary) {
		 
		if (boundary == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}
		
		if (isEndOfStream()) {
			return false;
		}
		
		// A FormatException from readBoundary is recorded and the walk goes on with this section.
		try {
			readBoundary(boundary);
		}
		catch (FormatException x) {
			this.errors.addItem(new EmlValidationError(0, 
					this.lineNumber, x.getMessage()));
		}	
		
		// Reaching the closing delimiter returns false, which ends the caller's loop.
		if (isAtFinalBoundary()) {
			return false;
		}

		// Each part starts with valid true, so a previous part's value at index 12 does not carry
		// over.
		valid = true;
		byte[] innerBoundary = null;
		boolean hasInnerBoundaries = false;
		ContentType contentType;
		
		while (isEndOfStream() == false) {
			HeaderField header = readHeader();
			if (header == null) {
				break;
			}
			
			String s = header.getRawValue() == null ? StringUtils.Empty : StringUtils.replaceAll(StringUtils.replaceAll(HeaderValueDecoder.getInstance().decode(header.getRawValue()), ByteStringDecoder.decode(new byte[] {}), StringUtils.Empty),  
					ByteStringDecoder.decode(new byte[] {}), StringUtils.Empty);
			
			// Inside parts only indexes 0, 1 and 12 are checked; address headers and the content
			// type pattern are not tested here.
			switch (transitionTable.indexOf(StringUtils.toLower2(header.getName()))) {
				case 0:
					if (StringUtils.isNullOrEmpty(s)) {
						String messageText = StringUtils.format(AddressErrorLookup.getString(""), new Object[] { });
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, messageText));
					} else {
						// validate the ContentType value
						try {
							contentType = new ContentType(s);
							if (StringUtils.startsWith(contentType.getMediaType(), ByteStringDecoder.decode(new byte[] {}), (short) 5))
							{
								if (StringUtils.isNullOrEmpty(contentType.getBoundary())) {
									this.errors.addItem(new EmlValidationError(0, 
											this.lineNumber, AddressErrorLookup.getString("")));	
								}
								else {
									// Unlike validate, the inner flag is set only when a boundary
									// exists, so a part without one is not recursed into.
									hasInnerBoundaries = true;
									innerBoundary = Encoding.getAscii().encode(contentType.getBoundary());
								}
							}																		
						}
						catch (FormatException x) {
							this.errors.addItem(new EmlValidationError(0, 
									this.lineNumber, x.getMessage()));	
						}
					}
					break;

				case 1:
					if (StringUtils.isNullOrEmpty(s)) {
						String messageText = StringUtils.format(AddressErrorLookup.getString(""), new Object[] { });
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, messageText));	
					}
					else {
						// validate the ContentDisposition value
						try {
							// note: intentionally not saving the ContentDisposition object
							new ContentDisposition(s);
						}
						catch (FormatException x) {
							this.errors.addItem(new EmlValidationError(0, 
									this.lineNumber, x.getMessage()));	
						}
					}
					break;

				case 12:
					if (StringUtils.isNullOrEmpty(s)) {
						String messageText = StringUtils.format(AddressErrorLookup.getString(""), new Object[] { });
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, messageText));	
					} else {
						// check the value against the accepted ones
						switch (transitionTable.indexOf(StringUtils.toLower2(s))) {
							case 13:
							case 14:
								this.valid = true;
								break;
							default:
								this.valid = false;
								break;
						}
					}
					break;
			}
		}

		// The reader scans for the inner boundary while nested parts are read, and otherwise keeps
		// the enclosing one.
		if (hasInnerBoundaries) {
			setBoundary(innerBoundary );
		}
		else {
			setBoundary(boundary );
		}

		if (hasInnerBoundaries) {
			while (parseSection(innerBoundary) && isAtFinalBoundary() == false) {}; 
			if (isAtFinalBoundary() == false) {				
				String message = StringUtils.format(AddressErrorLookup.getString(""), 
						new Object[] { Encoding.getAscii().getString(innerBoundary) });
				this.errors.addItem(new EmlValidationError(0, this.lineNumber, message));	
			}	
			// Clearing the flag after the nested closing delimiter keeps the enclosing loop going,
			// since that delimiter does not end the enclosing level.
			setAtFinalBoundary(false );
		}

		// True tells the caller that more sections may follow.
		return true;
	}
		
	@Override
	protected String readToken() {
		String result;
		// A token must start with a printable non-space ASCII byte other than the colon (58);
		// otherwise null is returned, and only bytes 127 to 254 also add a code-2 error, since 255
		// returns first.
		if (isEndOfStream() || ((getCurrentByte() & 0xff) < 33) || ((getCurrentByte() & 0xff) > 126) || ((getCurrentByte() & 0xff) == 255) || (getCurrentByte() == 58)) {
			if ((getCurrentByte() & 0xff) == 255) {
				return null;
			}
			else if ((getCurrentByte() & 0xff) > 126) {
				String s = StringUtils.format(MapiTaskMode.ExpectedTokenErrors.getString(""), 
						new Object[] { });
				errors.addItem(new EmlValidationError(2, lineNumber, s));
				
			}
			return null;
		} 
				
		// The token spans from this position; setTokenBuffer(null) selects the direct buffer path
		// below unless a token buffer is set during the scan.
		setTokenStart( getPosition() );
		setTokenBuffer((MemoryStream)null );
		while (isEndOfStream() == false) {
			// Control bytes, 127 and space inside a name make it invalid and return null; a colon
			// ends the token.
			if (((getCurrentByte() & 0xff) <= 31) || ((getCurrentByte() & 0xff) == 127) || ((getCurrentByte() & 0xff) == 32)) {
				return null;
			}
			checkHighBit();
			if (getCurrentByte() == 58) {
				break;
			}
		}
	
		if (getTokenBuffer() != null) {
			// Remaining bytes are appended only when the span holds two or more, so with
			// tokenStart 10, position 12 writes two bytes and position 11 writes none.
			if(getPosition() - 1 > getTokenStart()) {
				getTokenBuffer().write(getBuffer(), getTokenStart(), (getPosition() - getTokenStart()));
			}

			byte[] bytes = getTokenBuffer().toArray();
			getTokenBuffer().close();
			result = Encoding.getUtf8().getString(bytes);
		}
		else {
			// An empty span is no token; otherwise the bytes from tokenStart up to position decode
			// as UTF-8, so start 4 and position 11 give seven bytes.
			if (getPosition() == getTokenStart()) {
				return null;
			}

			result = Encoding.getUtf8().getString(getBuffer(), getTokenStart(), (getPosition() - getTokenStart()));
		}
		return result;
	}	
	
	// lookup table driving the switch statements above
	private static final LookupTable transitionTable = new LookupTable(ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}));
}
