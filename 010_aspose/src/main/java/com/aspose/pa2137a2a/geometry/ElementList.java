/*
 * An ordered list of RotatedBox, rendered one after another and used as scratch storage by
 * ElementGroup; its accessors treat bad indices in different ways.
 */
package com.aspose.pa2137a2a.geometry;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.PointF;

import java.util.Iterator;

public class ElementList extends Drawable {
	private final ArrayList items;

	public ElementList() {
		items = new ArrayList();
	}

	public ElementList(int count) {
		items = new ArrayList(count);
	}

	@Override
	public void render(Graphics2 gr, PointF p) {
		int i = 0;
		while (i < size()) {
			getItem(i).render(gr, p.copy());
			i = i + 1;
		}
	}

	public RotatedBox getItem(int index) {
		// An empty list yields null for any index; on a non-empty list the index check is left to
		// ArrayList.
		if ((items.size()) == 0) {
			return null;
		}
		return (RotatedBox) items.get_Item(index);
	}

	/**
	 * Unlike getItem, an index outside 0 to size minus one throws here even on an empty list.
	 */
	public void setItem(int value, RotatedBox index) {
		if (((value >= size() || (value < 0)))) {
			throw new ArgumentException("Please report exception. Index out of range.");
		} else {
			items.set_Item(value, index);
		}
	}

	public void add(RotatedBox box) {
		items.addItem(box);
	}

	public void addAll(ElementList boxes) {
		Iterator boxIterator = boxes.items.iterator();
		while (boxIterator.hasNext()) {
			Object item = boxIterator.next();
			RotatedBox box = (RotatedBox) item;
			add(box);
		}
	}

	public void removeAt(int index) {
		// An index at or past the end is ignored instead of thrown.
		if ((index >= size()) || (size()) == 0) {
			return;
		}
		items.removeAt(index);
	}

	public int size() {
		return items.size();
	}

}
