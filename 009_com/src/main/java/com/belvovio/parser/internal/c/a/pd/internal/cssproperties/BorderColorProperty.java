package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValueLists;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ValueVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

//
//Property: BorderColorProperty
//<summary>
//Border Color property.
//</summary>
//
public class BorderColorProperty extends ShorthandResolver
{
    //
    //Gets the name of the CSS property.
    //
    @Override
    public String getName()
    {
        // The four per-side names visited below must match the names of the single-side
        // properties.
        return "border-color";
    }

    //
    //<summary>
    //Gets the type of this property (from CssValueType enum).
    //</summary>
    //
    @Override
    public CssValueType getPropertyKind()
    {
        return CssValueType.COLOR_LIST;
    }

    //
    //<summary>
    //Indicates whether this property is inherited from the parent element.
    //A value of "false" means that the property will not be inherited, while "true" allows inheritance.
    //</summary>
    //
    @Override
    public boolean isInherited()
    {
        return false;
    }

    //
    //<summary>
    //Sets the four border sides (top, right, bottom, left) of a border shorthand property.
    //</summary>
    //<param name="resolver">Style resolver for fetching different styles, as required.</param>
    //<param name="visitor">Visitor object to visit each value in the list.</param>
    //<param name="value">Cascaded style value of the current element (NULL for missing).</param>
    //<param name="important">Important flag</param>
    //
    @Override
    public void setSideColors(CascadeResolver resolver, ValueVisitor visitor, CssValue value, boolean important)
    {
        // The chained shorthand values are split into a list. More than four values is an error,
        // reported with the type of the fifth value.
        ItemList<CssValue> values = CssValueLists.detachAll(value);
        if (values.size() > 4) {
            throw  unknownType(values.get_Item(4).getType());
        }

        // emulate the css default value logic
        switch (values.size()) {
            case 1:
                values.addItem(values.get_Item(0));
                values.addItem(values.get_Item(0));
                values.addItem(values.get_Item(0));
                break;

            case 2:
                values.addItem(values.get_Item(0));
                values.addItem(values.get_Item(1));
                break;

            case 3:
                values.addItem(values.get_Item(1));
                break;
        }

        // add values
        visitor.visit("border-top-color", values.get_Item(0), important);
        visitor.visit("border-right-color", values.get_Item(1), important);
        visitor.visit("border-bottom-color", values.get_Item(2), important);
        visitor.visit("border-left-color", values.get_Item(3), important);
    }
}
