package com.belvovio.parser.internal.c.a.i.t.geometry3;

import com.belvovio.parser.internal.core.engine.imaging.drawing.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.imaging.drawing.collections.ObjectList;

import java.util.Iterator;

/**
 * A FrameList object describes a collection of ImageFrame objects with a
 * current position.
 */
public class FrameList implements Iterable<ImageFrame> {

	private final ObjectList items = new ObjectList();
	private int position = 0;

	/**
	 * A count of the ImageFrame objects in this FrameList.
	 */
	public int size() {
		return items.size();
	}

	/**
	 * The Iterator object that iterate over the ImageFrame objects in the
	 * FrameList object.
	 */
	@Override
	public Iterator<ImageFrame> iterator() {
		return items.getIterator();
	}

	/**
	 * Add specifed ImageFrame object into the FrameList.
	 */
	public void add(ImageFrame item) {
		items.addItem( item);
	}

	/**
	 * Remove all ImageFrame from this FrameList object.
	 */
	public void clear() {
		items.clear();
	}

	/**
	 * Return ImageFrame object with specifed index.
	 */
	public ImageFrame getAt(int index) {
		return (ImageFrame)items.getItem(index);
	}

	/**
	 * Return current ImageFrame object. Current instance of ImageFrame is
	 * managed by current position, which setPosition sets.
	 */
	public ImageFrame getCurrent() {
		// The position is checked again on read because clear can shrink the list after
		// setPosition. On an empty list this always throws.
		return (ImageFrame)items.getItem(getCurrentIndex());
	}

	/**
	 * Sets the index of the current ImageFrame in this FrameList.
	 */
	public void setPosition(int value) {
		// A rejected value leaves the current position unchanged.
		position = checkIndex(value);
	}

	private int getCurrentIndex() {
		return checkIndex(position);
	}

	private int checkIndex(int value) {
		if (value >= size()) {
			throw new ArgumentException2("Position is out of range!");
		}
		return value;
	}
}
