/*
 * Holds one tab stop as a position and alignment pair, filled at construction because lazy
 * creation always throws. Position and alignment read as 0 while no data is held. Changing the
 * position goes through the parent collection, so that collection's position-keyed map stays
 * consistent. compareTo orders stops by position.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;

public final class TabStop4 extends DataLabelFormatBase implements TabStop3
{
    public TabStop4(double position, int alignment)
    {
        super(null);
        initLazy();
        setData(new TabStopData(position, alignment));
    }

    @Override
    Object createLazyObject()
    {
        // Data is set directly in the constructor right after initLazy, so this stop has no lazy
        // path to fall back on.
        throw new NotImplementedException2("Can not create Tab object with lazy initialization, use instant " +
                "constructor instead.");
    }

    final TabStopData getTabData()
    {
        return (TabStopData) getData();
    }

    @Override
    public final double getPosition()
    {
        if (hasData())
        {
            return getTabData().getPosition();
        }
        return 0;
    }

    @Override
    public final void setPosition(double value)
    {
        checkPosition(0, value);

        if (hasData())
        {
            // Positions are compared with exact double equality. An unchanged value returns early,
            // so the parent map is not touched and no change is signalled.
            if (getTabData().getPosition() == value)
            {
                return;
            }

            // The parent collection is keyed by position. This stop is removed under its old position
            // and detached, any stop at the new position is removed, then this stop is re-added under
            // the new value.
            TabStopCollection2 b = (TabStopCollection2) getParent();
            if (b != null)
            {
                b.removeAtPosition(getTabData().getPosition());
                if (getParent() != null)
                {
                    attachTo(null);
                }
                b.removeAtPosition(value);
            }

            getTabData().setPosition(value);

            if (b != null)
            {
                b.add(this);
            }
        }
    }

    @Override
    public final int getAlignment()
    {
        if (hasData())
        {
            return getTabData().getAlignment();
        }
        return 0;
    }

    @Override
    public final int compareTo(Object obj)
    {
        // The argument is cast without a check, so comparing with an object that is not a TabStop4
        // throws ClassCastException.
        return DoubleHelper.compare(getPosition(), ((TabStop4) obj).getPosition());
    }

    final void attachTo(TabStopCollection2 value)
    {
        // The change is signalled before the stop's data is re-pointed at the new collection, or
        // at null when detaching.
        notifyChanged();
        getTabData().attachTo(value);
    }
}
