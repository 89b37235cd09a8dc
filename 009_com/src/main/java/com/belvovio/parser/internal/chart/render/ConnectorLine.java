/*
 * A line style element that adds a direction value and a flipped flag, and counts two connector
 * lines as equal when type, direction and flipped all match.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;

public class ConnectorLine extends StyleElement implements IConnectorLine
{
    private int direction;
    private boolean flipped;

    ConnectorLine(int lineStyle)
    {
        super(lineStyle);
    }

    @Override
    public final int getDirection()
    {
        return direction;
    }

    @Override
    public final void setDirection(int value)
    {
        this.direction = value;
    }

    @Override
    public final boolean isFlipped()
    {
        return flipped;
    }

    @Override
    public final void setFlipped(boolean value)
    {
        this.flipped = value;
    }

    @Override
    boolean isEqual(StyleBase g)
    {
        // Any object that TypeHelper.isInstance does not accept as a ConnectorLine is unequal, and
        // its fields are never looked at.
        if (TypeHelper.isInstance(g, ConnectorLine.class))
        {
            return equalsConnector((IConnectorLine)g);
        }

        return false;
    }

    final boolean equalsConnector(IConnectorLine obj)
    {
        if (obj == null)
        {
            return false;
        }

        ConnectorLine connector = ((ConnectorLine)obj);

        // type is the field inherited from StyleElement; a null argument has already returned
        // false above.
        return type == connector.type
            && direction == connector.direction
            && flipped == connector.flipped;
    }
}
