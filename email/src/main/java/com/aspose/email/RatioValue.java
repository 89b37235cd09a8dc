package com.aspose.email;

/** 
 Holds a pair of offsets together with a ratio value. 
*/
class RatioValue extends BaseItem {
	/** 
	 Initializes a new ratio value. 
	 @param srcOffset The source offset. 
	 @param dstOffset The destination offset. 
	 @param srcToDstRatio The ratio value. 
	*/
	public RatioValue(int srcOffset, int dstOffset, double srcToDstRatio) {
		super(srcOffset, dstOffset);
		privateScale = srcToDstRatio;
	}

	
	private final double privateScale;
	
	/** 
	 Returns the ratio value. 
	*/
	public final double getScale() {
		return privateScale;
	}
}
