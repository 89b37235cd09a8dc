package com.aspose.type1font;

import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;

class BraceTokenizer extends FilterStep
{
	/**
	 * Null after reset() until finish() runs.
	 */
	private String content;
	
	/** 
	 * Gets a result of current tokenize process.
	*/
	public String getContent() {
		return this.content;
	}
	
	/** 
	 * Sets a result of current tokenize process.
	*/
	public void setContent(String value) {
		this.content = value;
	}
	
	private TextBuilder buffer;
	
	/** 
	 * Initializes a new instance of the {@link com.aspose.type1font.BraceTokenizer} class with a preparing tokenize
	 * step. 
	 * Sets start and end markers to the tokenizer.
	 * 
	 * @param lastStep Previously executed tokenize step.
	 * @param input An input byte array.
	*/
	public BraceTokenizer(FilterStep lastStep, byte[] input) {
		super(lastStep, input);
		// Nested, so inner braces do not end the block early.
		setNested(true);
		startMarkers = new byte[][] {CodePageEncoding.getAsciiEncoding().getBytes("{")};
		endMarkers = new byte[][] {CodePageEncoding.getAsciiEncoding().getBytes("}")};
		buffer = new TextBuilder();
	}
	
	/** 
	 * Resets the collected state of the tokenizer.
	*/
	@Override
	public void reset() {
		content = null;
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
		content = buffer.toString();
		super.finish();
	}
}
