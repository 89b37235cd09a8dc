package com.aspose.type1font;

import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.internal.convert.text.regex.RegexPattern;

class IdentifierTokenizer extends FilterStep
{
	/**
	 * Null after reset() until finish() runs.
	 */
	private String identifier;
	
	/** 
	 * Gets result of the current tokenize process.
	*/
	public String getIdentifier() {
		return this.identifier;
	}
	
	/** 
	 * Sets result of the current tokenize process.
	*/
	public void setIdentifier(String value) {
		this.identifier = value;
	}
	
	private TextBuilder buffer;
	
	/* static fields initialization */
	static RegexPattern identifierPattern;
	
	/** 
	 * Initializes a new instance of the {@link IdentifierTokenizer} class with a preparing tokenize step.
	 * 
	 * @param lastStep Previously executed tokenize step.
	 * @param input An input byte array.
	*/
	public IdentifierTokenizer(FilterStep lastStep, byte[] input) {
		super(lastStep, input);
		startMarkers = new byte[0][];
		// An identifier runs until a space.
		endMarkers = new byte[][] {CodePageEncoding.getAsciiEncoding().getBytes(" ")};
		buffer = new TextBuilder();
	}
	
	/** 
	 * Resets the collected state of the tokenizer.
	*/
	@Override
	public void reset() {
		identifier = null;
		buffer = new TextBuilder();
		super.reset(); 
	}
	
	/** 
	 * Method to confirm start marker: an identifier starts with a latin letter.
	 * 
	 * @param index The index to search marker from.
	 * @param marker An actual marker start bytes.
	 * @param position Start position of the confirmed marker start bytes.
	 * @return true if the start of marker is confirmed; otherwise, false.
	*/
	@Override
	protected boolean tryMatch(int index, byte[][] marker, int[] position) {
		// Tests only the single byte at index, as a one-character string, against one ASCII
		// letter.
		if (identifierPattern.matches(CodePageEncoding.getAsciiEncoding().getString(new byte[] {this.input[index]}))) {
			position[0] = index;
			marker[0] = new byte[0];
			return true;
		}
		
		// With no start markers, any other byte falls back to the base matching.
		return super.tryMatch(index, marker, position);
	}
	
	/** 
	 * Method that called by core to collect the data.
	 * 
	 * @param index The current byte index.
	*/
	@Override
	protected void accept(int index) {
		buffer.append(CodePageEncoding.getAsciiEncoding().getString(new byte[] {this.input[index]}));
		super.accept(index);
	}
	
	/** 
	 * Stores the collected text as the result.
	*/
	@Override
	protected void finish() {
		identifier = buffer.toString();
		super.finish();
	}
	
	static {
		// Matches exactly one Latin letter, in either case.
		identifierPattern = new RegexPattern("[a-zA-Z]", 0);
	}
}
