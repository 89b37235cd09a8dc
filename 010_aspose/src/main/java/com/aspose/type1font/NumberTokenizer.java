package com.aspose.type1font;

import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;

class NumberTokenizer extends FilterStep
{
	private double value;
	
	/** 
	 * Gets a result of current tokenize process.
	*/
	public double getValue() {
		return this.value;
	}
	
	/** 
	 * Sets a result of current tokenize process.
	*/
	public void setValue(double value) {
		this.value = value;
	}
	
	private TextBuilder buffer;
	
	/** 
	 * Initializes a new instance of the {@link NumberTokenizer} with a preparing tokenize step. Sets start markers
	 * and end markers to the tokenizer.
	 * 
	 * @param lastStep Previously executed tokenize step.
	 * @param input An input byte array.
	*/
	public NumberTokenizer(FilterStep lastStep, byte[] input) {
		super(lastStep, input);
		// Both marker lists are empty because tryMatch and findEnd decide the bounds from
		// NumberUtil.
		startMarkers = new byte[0][];
		endMarkers = new byte[0][];
		buffer = new TextBuilder();
	}
	
	/** 
	 * Resets the collected state of the tokenizer.
	*/
	@Override
	public void reset() {
		// The most negative double marks "no number parsed yet". finish() overwrites it.
		value = -1.7976931348623157e+308;
		buffer = new TextBuilder();
		super.reset(); 
	}
	
	/** 
	 * Method to confirm start marker: a number starts at the index.
	 * 
	 * @param index The index to search marker from.
	 * @param marker An actual marker start bytes.
	 * @param position Start position of the confirmed marker start bytes.
	 * @return true if the start of marker is confirmed; otherwise, false.
	*/
	@Override
	protected boolean tryMatch(int index, byte[][] marker, int[] position) {
		position[0] = -1;
		marker[0] = null;
		
		// A number starts only where NumberUtil recognises one at this index.
		if (NumberUtil.isNumberAt(this.input, index)) {
			position[0] = index;
			marker[0] = new byte[0];
			return true;
		}
		
		return false;
	}
	
	/** 
	 * Method to confirm end marker: the number ends where no number continues.
	 * 
	 * @param index The index to search marker from.
	 * @param position Start position of the confirmed marker start bytes.
	 * @return The found end marker, or null.
	*/
	@Override
	protected byte[] findEnd(int index, int[] position) {
		position[0] = -1;
		if (!NumberUtil.isNumberAt(this.input, index)) {
			// The number ends on the byte before the first one that does not continue it, so that
			// byte stays for the next step.
			position[0] = index - 1;
			return new byte[0];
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
		buffer.append(CodePageEncoding.getAsciiEncoding().getString(new byte[] {this.input[index]}));
		super.accept(index);
	}
	
	/** 
	 * Parses the collected text as the result.
	*/
	@Override
	protected void finish() {
		// The whole collected text is parsed at once, after its end is found.
		value = NumberUtil.parseNumber(buffer.toString());
		super.finish();
	}
}
