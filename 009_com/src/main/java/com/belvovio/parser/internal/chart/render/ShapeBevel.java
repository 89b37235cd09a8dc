package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.helpers.ListenerList;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;

/**
  * Represents the type of bevel applied to the perimeter of the shape.
  */
public class ShapeBevel extends DataLabelFormatBase implements IShapeBevel
{
	/**
	 * Assigned by the initializer of changeListeners; having no initializer of its own, it is not
	 * overwritten during field initialization.
	 */
	private ChangeCallback changeCallback;

    /**
  * Gets the instance of ShapeBevelData for formatting.
  */
    final BevelData getBevelData()
    {
        return (BevelData)getValueObject();
    }

    /**
  * Gets the width of the bevel.
  */
    @Override
    public final double getWidth()
    {
        return ((isValueSet()) ? getBevelData().getWidth() : Double.NaN);
    }

    /**
  * Sets the width of the bevel.
  */
    @Override
    public final void setWidth(double value)
    {
        // The new width is stored and announced only when isValueSet() holds; otherwise only
        // beforeChange runs. The height and type setters follow the same rule.
        beforeChange(Double.NaN, value);
        if (isValueSet())
        {
            getBevelData().setWidth(value);
            notifyChanged();
        }
    }

    /**
  * Gets the height of the bevel.
  */
    @Override
    public final double getHeight()
    {
        return ((isValueSet()) ? getBevelData().getHeight() : Double.NaN);
    }

    /**
  * Sets the height of the bevel.
  */
    @Override
    public final void setHeight(double value)
    {
        beforeChange(Double.NaN, value);
        if (isValueSet())
        {
            getBevelData().setHeight(value);
            notifyChanged();
        }
    }

    /**
  * Gets the type of shape bevel applied.
  */
    @Override
    public final int getBevelType()
    {
        // Returns -1 when no value is set, as width and height return NaN.
        return ((isValueSet()) ? getBevelData().getBevelType() : -1);
    }

    /**
  * Sets the type of shape bevel applied.
  */
    @Override
    public final void setBevelType(int value)
    {
        beforeChange(-1, value);
        if (isValueSet())
        {
            getBevelData().setBevelType(value);
            notifyChanged();
        }
    }

    /**
  * Gets a value that defines is bevel set or not.
  */
    final boolean hasBevelSet()
    {
        return ((isValueSet()) ? getBevelData().isSet() : false);
    }

    final void assign(IShapeBevel bevel)
    {
        // Copies when either side has a value, so even an unset bevel is copied into this one;
        // prepareWrite runs before the write.
        if (isValueSet() || ((DataLabelFormatBase)bevel).isValueSet())
        {
            prepareWrite();
            getBevelData().assign(bevel);
        }
    }

    /**
  * Notifies the registered listeners that a value changed.
  */
    private void notifyChanged()
    {
        // Nothing is sent when no listener is registered.
        if (changeCallback != null && !changeListeners.isEmpty())
        {
            changeCallback.notifyChange();
        }
    }

    @Override
    Object createInstance()
    {
        // Lazy creation is refused; the constructor always sets a BevelData instead.
        throw new NotImplementedException2("Can not create ShapeBevel object with lazy initialization, use instant constructor instead.");
    }

    ShapeBevel(ChartDocument diagram, boolean initObject)
    {
        super(diagram);
        initialize();
        setValueObject(new BevelData(initObject));
    }

    /**
     * Its initializer assigns changeCallback, which forwards each change to every non-null
     * listener.
     */
    final ListenerList<ChangeCallback> changeListeners =
    new ListenerList<ChangeCallback>()
	{
		{
			changeCallback = new ChangeCallback()
			{
				@Override
				public void notifyChange()
				{
					for (ChangeCallback listener : listeners)
					{
						if (listener != null)
						{
							listener.notifyChange();
						}
					}
				}
			};
		}
	};

}
