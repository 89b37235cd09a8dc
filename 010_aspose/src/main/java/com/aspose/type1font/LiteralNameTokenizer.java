package com.aspose.type1font;

import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;

class LiteralNameTokenizer extends FilterStep
{
	/**
	 * Null after reset() until finish() runs.
	 */
	private String name;
	
	/** 
	 * Gets a result of current tokenize process.
	*/
	public String getName() {
		return this.name;
	}
	
	/** 
	 * Sets a result of current tokenize process.
	*/
	public void setName(String value) {
		this.name = value;
	}
	
	private TextBuilder buffer;
	
	/** 
	 * Initializes a new instance of the {@link LiteralNameTokenizer} with a preparing tokenize step. Sets start
	 * markers and end markers to the tokenizer.
	 * 
	 * @param lastStep Previously executed tokenize step.
	 * @param input An input byte array.
	*/
	public LiteralNameTokenizer(FilterStep lastStep, byte[] input) {
		super(lastStep, input);
		// A literal name starts at "/" and runs until a space.
		startMarkers = new byte[][] {CodePageEncoding.getAsciiEncoding().getBytes("/")};
		endMarkers = new byte[][] {CodePageEncoding.getAsciiEncoding().getBytes(" ")};
		buffer = new TextBuilder();
	}
	
	/** 
	 * Resets the collected state of the tokenizer.
	*/
	@Override
	public void reset() {
		name = null;
		buffer = new TextBuilder();
		super.reset(); 
	}
	
	/** 
	 * Method that called by core to collect the data.
	 * 
	 * @param index The current byte index.
	*/
	@Override
	protected void accept(int index) {
		// One ASCII character is appended for each input byte.
		buffer.append(CodePageEncoding.getAsciiEncoding().getString(new byte[] {this.input[index]}));
		super.accept(index);
	}
	
	/** 
	 * Stores the collected text as the result.
	*/
	@Override
	protected void finish() {
		name = buffer.toString();
		super.finish(); 
	}
}
