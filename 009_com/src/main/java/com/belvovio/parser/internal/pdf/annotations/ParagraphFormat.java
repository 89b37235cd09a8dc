/*
 * Holds a paragraph's indents, alignment and line spacing along with an ordered list of tab stops.
 * Tab stops are created only through addTabStop, which appends an empty stop and returns it for
 * the caller to fill in. getCount and getTabStop read the stops back by position. setFrozen passes
 * a lock state to every stored stop, and deepClone rebuilds the list one stop at a time.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.ICloneable;
import com.belvovio.parser.internal.pdf.annotations.internal.helpers.ContentOperatorSet;
import java.util.Iterator;

public class ParagraphFormat implements ICloneable
{

	private double leftIndent;

	double getLeftIndent()
	{
		return leftIndent;
	}

	void setLeftIndent(double value)
	{
		leftIndent = value;
	}

	private double rightIndent;

	double getRightIndent()
	{
		return rightIndent;
	}

	void setRightIndent(double value)
	{
		rightIndent = value;
	}

	private int alignment;

	int getAlignment()
	{
		return alignment;
	}

	void setAlignment(int value)
	{
		alignment = value;
	}

	private int lineSpacing;

	int getLineSpacing()
	{
		return lineSpacing;
	}

	void setLineSpacing(int value)
	{
		lineSpacing = value;
	}

	private double firstLineIndent;

	double getFirstLineIndent()
	{
		return firstLineIndent;
	}

	void setFirstLineIndent(double value)
	{
		firstLineIndent = value;
	}

	private Future2<TabStop> tabStops = new Future2<TabStop>();
	private boolean frozen;

	/**
	 * The early return makes freezing one-way. Once true is stored, later calls leave the flag and
	 * the stops untouched, even calls that pass false. While the format is unfrozen, each call
	 * passes its value to the lock of every current stop.
	 */
	void setFrozen(boolean value)
	{
		// Once frozen, further calls have no effect.
		if (frozen)
		{
			return;
		}

		frozen = value;

        for (Iterator iterator = tabStops.getIterator(); iterator.hasNext(); )
        {
            TabStop tabStop = (TabStop) iterator.next();
            tabStop.lock(value);
        }
	}

	public TabStop addTabStop()
	{
		TabStop tabStop = new TabStop();
		tabStops.addItem(tabStop);
		return tabStop;
	}

	public int getCount()
	{
		return tabStops.size();
	}


	private static final ContentOperatorSet TAB_STOP_KEY = new
	ContentOperatorSet("TabStop");

	@Override
	public Object deepClone()
	{
		ParagraphFormat result = new ParagraphFormat();

        // Each stop's position, alignment and leader are copied into a fresh stop appended to the
        // new format, so the order is kept.
        for (Iterator iterator = tabStops.getIterator(); iterator.hasNext(); )
        {
            TabStop tab = (TabStop) iterator.next();

            TabStop temp = result.addTabStop();

            temp.setPosition(tab.getPosition());
            temp.setAlignment(tab.getAlignment());
            temp.setLeader(tab.getLeader());
        }

		return result;
	}

	public TabStop getTabStop(int index)
	{
		return tabStops.get_Item(index);
	}
}
