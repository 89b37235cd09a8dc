package com.aspose.type1font;

import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;

class ArrayTokenizer extends FilterStep
{
	private String array;
	
	/** 
	 * Gets result of the current tokenize process.
	*/
	public String getArray() {
		return this.array;
	}
	
	/** 
	 * Sets result of the current tokenize process.
	*/
	public void setArray(String value) {
		this.array = value;
	}
	
	private TextBuilder buffer;
	
	/**
	 * The number of '[' bytes accepted minus the number of ']' bytes accepted. reset() sets it
	 * back to zero.
	 */
	private int depth;
	
	/** 
	 * Initializes a new instance of the {@link ArrayTokenizer} class with a preparing tokenize step. Sets start
	 * and end markers.
	 * 
	 * @param lastStep Previously executed tokenize step.
	 * @param input An input byte array.
	*/
	public ArrayTokenizer(FilterStep lastStep, byte[] input) {
		super(lastStep, input);
		setNested(true);
		startMarkers = new byte[][] {CodePageEncoding.getAsciiEncoding().getBytes("[")};
		endMarkers = new byte[][] {CodePageEncoding.getAsciiEncoding().getBytes("]")};
		buffer = new TextBuilder();
	}
	
	/** 
	 * Resets the collected state of the tokenizer.
	*/
	@Override
	public void reset() {
		array = null;
		buffer = new TextBuilder();
		depth = 0;
		super.reset(); 
	}
	
	/** 
	 * Method that called by core to detect the end marker. A closing bracket ends the array only
	 * when no nested array is open.
	 * 
	 * @param index The index to search marker from.
	 * @param position Start position of the confirmed marker start bytes.
	 * @return The found end marker.
	*/
	@Override
	protected byte[] findEnd(int index, int[] position) {
		position[0] = -1;
		byte[] end = CodePageEncoding.getAsciiEncoding().getBytes("]");
		// A ']' ends the array only when every '[' accepted so far has been matched. Otherwise it
		// stays inside as nested text.
		if (ByteArrays.matchesAt(this.input, index, end)) {
			if (this.depth != 0) {
				return null;
			} else {
				position[0] = index;
				return end;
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
		// The bytes 91 and 93 are '[' and ']'.
		if ((this.input[index] & 0xff) == 91) {
			depth++;
		} else if ((this.input[index] & 0xff) == 93) {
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
		array = buffer.toString();
		super.finish(); 
	}
}
