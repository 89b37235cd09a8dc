package com.aspose.email;

import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.system.Struct;

class RunStyle extends Struct {
	short firstShort;
	short secondShort;
	char charValue;
	short thirdShort;
	boolean flag;
	String text;

	public RunStyle() {
	}

	/**
	 Initializes a new instance with the given values.
	 @param pixelX
	 @param pixelY
	 @param width
	 @param height
	 @param layout
	 @param key
	*/
	RunStyle(short pixelX, short pixelY, char width, short height, boolean layout, String key) {
		firstShort = pixelX;
		secondShort = pixelY;
		charValue = width;
		thirdShort = height;
		flag = layout;
		text = key;
	}

	/**
	 Copies all values of this instance into the target.
	 @param target
	*/
	public void copyTo(RunStyle target) {
		target.firstShort = firstShort;
		target.secondShort = secondShort;
		target.charValue = charValue;
		target.thirdShort = thirdShort;
		target.flag = flag;
		target.text = text;
	}

	/**
	 @return A new instance with the same values.
	*/
	public RunStyle copy() {
		final RunStyle copyResult = new RunStyle();
		copyTo(copyResult);
		return copyResult;
	}

	/**
	 Clones this instance.
	 @return A new instance that is a copy of this instance.
	*/
	@Override
	public Object clone() {
		return copy();
	}

	/**
	 @param obj
	 @return true if all values of obj equal those of this instance; otherwise, false.
	*/
	private boolean valuesEqual(RunStyle obj) {
		return (obj.firstShort == firstShort && obj.secondShort == secondShort && obj.charValue == charValue && obj.thirdShort == thirdShort && obj.flag == flag && ObjectUtils.equals(obj.text, text));
	}

	/**
	 Returns a hash code for this instance.
	*/
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (flag ? 1231 : 1237);
		result = prime * result + charValue;
		result = prime * result + thirdShort;
		result = prime * result + firstShort;
		result = prime * result + secondShort;
		result = prime * result + (text == null ? 0 : text.hashCode());
		return result;
	}

	/**
	 @param obj
	 @return true if obj and this instance are the same type and represent the same value; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj) {
		assert obj !=null;
		if (ObjectUtils.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectUtils.referenceEquals(this, obj)) {
			return true;
		}
		if (!(obj instanceof RunStyle)) {
			return false;
		}
		return valuesEqual((RunStyle)obj);
	}
	@Override
	public Object Clone(){
		return copy();
	}
	@Override
	public void CloneTo(Object obj){
		copyTo((RunStyle)obj);

	}
}
