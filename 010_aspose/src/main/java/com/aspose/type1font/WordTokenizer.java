package com.aspose.type1font;

import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;

class WordTokenizer extends FilterStep
{
	/**
	 * Null after reset() until finish() runs.
	 */
	private String word;
	
	/** 
	 * Gets result of the current tokenize process.
	*/
	public String getWord() {
		return this.word;
	}
	
	/** 
	 * Sets result of the current tokenize process.
	*/
	public void setWord(String value) {
		this.word = value;
	}
	
	private TextBuilder buffer;
	
	/** 
	 * Initializes a new instance of the {@link com.aspose.type1font.WordTokenizer} class with a preparing tokenize
	 * step. Sets end markers to the tokenizer.
	 * 
	 * @param lastStep Previously executed tokenize step.
	 * @param input An input byte array.
	*/
	public WordTokenizer(FilterStep lastStep, byte[] input) {
		super(lastStep, input);
		// No start markers, because tryMatch starts a word at any index.
		startMarkers = new byte[0][];
		// Space and line breaks end a word and are consumed. '{' and '[' also end it, but findEnd
		// leaves them for the brace and array steps.
		endMarkers = new byte[][] {
			CodePageEncoding.getAsciiEncoding().getBytes(" "), 
			CodePageEncoding.getAsciiEncoding().getBytes("{"),
			CodePageEncoding.getAsciiEncoding().getBytes("["),
			CodePageEncoding.getAsciiEncoding().getBytes("\r"),
			CodePageEncoding.getAsciiEncoding().getBytes("\n")};
		
		buffer = new TextBuilder();
	}
	
	/** 
	 * Resets the collected state of the tokenizer.
	*/
	@Override
	public void reset() {
		word = null;
		buffer = new TextBuilder();
		super.reset(); 
	}
	
	/** 
	 * Method to confirm start marker without actual marker bytes.
	 * 
	 * @param index The index to search marker from.
	 * @param marker An actual marker start bytes.
	 * @param position Start position of the confirmed marker start bytes.
	 * @return true if the start of marker is confirmed; otherwise, false.
	*/
	@Override
	protected boolean tryMatch(int index, byte[][] marker, int[] position) {
		// Always succeeds with an empty marker, so a word may start at any byte.
		position[0] = index;
		marker[0] = new byte[0];
		return true;
	}
	
	/** 
	 * Method to find end marker. When the found marker is not a space or line break, the word ends
	 * before the current index.
	 * 
	 * @param index The index to search marker from.
	 * @param position Start position of the confirmed marker start bytes.
	 * @return The found end marker, or null.
	*/
	@Override
	protected byte[] findEnd(int index, int[] position) {
		byte[] marker = super.findEnd(index, position);
		if (marker != null && this.input[position[0]] != CodePageEncoding.getAsciiEncoding().getBytes(" ")[0] && this.input[position[0]] != CodePageEncoding.getAsciiEncoding().getBytes("\r")[0] && this.input[position[0]] != CodePageEncoding.getAsciiEncoding().getBytes("\n")[0]) {
			// When the word ends on '{' or '[', its end moves back one byte so the bracket is not
			// part of the word.
			position[0] = index - 1;
		}
		
		return marker;
	}
	
	/** 
	 * Method that called by core to collect the data.
	 * 
	 * @param index The current byte index.
	*/
	@Override
	protected void accept(int index) {
		// Spaces are never added to the word text.
		if ((this.input[index] & 0xff) != 32) {
			buffer.append(CodePageEncoding.getAsciiEncoding().getString(new byte[] {this.input[index]}));
		}
		
		super.accept(index);
	}
	
	/** 
	 * Stores the collected text as the result.
	*/
	@Override
	protected void finish() {
		word = buffer.toString();
		// After the first word, the delimiter is no longer kept. Type1Parser.reset turns it back
		// on for its first child.
		setKeepDelimiter(false);
		super.finish();
	}
}
