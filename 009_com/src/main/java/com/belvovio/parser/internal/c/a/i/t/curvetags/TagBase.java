package com.belvovio.parser.internal.c.a.i.t.curvetags;

import com.belvovio.parser.internal.core.graphics.imaging.common.data.DataReader;

public abstract class TagBase {

	protected int type;

	/**
	 * Reserved value read after the type signature.
	 */ 
	protected long reserved;

	
	/**
	 * Creates new ICC tag.
	 * @param tagType tagged type
	 * @return ICC tag
	 */
	public static TagBase create(int tagType) {
        return TagFactory.create(tagType);
    }
	
	public abstract void read(DataReader reader);
	
	
	protected abstract void validateType();

}
