package com.aspose.type1font;

import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;

class StringTokenizer extends FilterStep
{
	private String text;
	
	/** 
	 * Gets a result of current tokenize process.
	*/
	public String getText() {
		return this.text;
	}
	
	/** 
	 * Sets a result of current tokenize process.
	*/
	public void setText(String value) {
		this.text = value;
	}
	
	private TextBuilder buffer;
	
	/**
	 * The number of '(' bytes accepted minus the number of ')' bytes accepted. reset() sets it
	 * back to zero.
	 */
	private int depth;
	
	/** 
	 * Initializes a new instance of the {@link StringTokenizer} class with a preparing tokenize step. Sets start
	 * markers
	 * and end markers to the tokenizer.
	 * 
	 * @param lastStep Previously executed tokenize step.
	 * @param input An input byte array.
	*/
	public StringTokenizer(FilterStep lastStep, byte[] input) {
		super(lastStep, input);
		setNested(true);
		startMarkers = new byte[][] {CodePageEncoding.getAsciiEncoding().getBytes("(")};
		// Empty because findEnd detects the closing parenthesis itself, depending on depth.
		endMarkers = new byte[0][];
		buffer = new TextBuilder();
	}
	
	/** 
	 * Resets the collected state of the tokenizer.
	*/
	@Override
	public void reset() {
		text = null;
		depth = 0;
		buffer = new TextBuilder();
		super.reset(); 
	}
	
	/** 
	 * Method that called by core to detect the end marker. A closing parenthesis ends the string only
	 * when no nested parenthesis is open.
	 * 
	 * @param index The index to search marker from.
	 * @param position Start position of the marker bytes.
	 * @return The found end marker.
	*/
	@Override
	protected byte[] findEnd(int index, int[] position) {
		position[0] = -1;
		byte[] endMarker = CodePageEncoding.getAsciiEncoding().getBytes(")");
		// A ')' ends the string only when every '(' accepted so far has been matched. Inner pairs
		// stay part of the text.
		if (ByteArrays.matchesAt(this.input, index, endMarker)) {
			if (this.depth != 0) {
				return null;
			} else {
				position[0] = index;
				return endMarker;
			}
		}
		
		return null;
	}
	
	/** 
	 * Method that called by core to collect the data.
	 * 
	 * @param index The current byte index.
	*/
	@Override
	protected void accept(int index) {
		// The bytes 40 and 41 are '(' and ')'.
		if ((this.input[index] & 0xff) == 40) {
			depth++;
		} else if ((this.input[index] & 0xff) == 41) {
			depth--;
		}
		
		buffer.append(CodePageEncoding.getAsciiEncoding().getString(new byte[] {this.input[index]}));
		super.accept(index);
	}
	
	/** 
	 * Stores the collected text as the result.
	*/
	@Override
	protected void finish() {
		text = buffer.toString();
		super.finish(); 
	}
}
