package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.resolvers.ListResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

//
//Property BorderImageOutsetProperty
//<summary>
//Define the outset of the Border Image Area.
//</summary>
//
public class BorderImageOutsetProperty extends ListResolver
{
    //<summary>
    //Gets the name of the CSS property.
    //</summary>
    @Override
    public String getName()
    {
        return "border-image-outset";
    }

    //<summary>
    //Gets the type of this property (from CssValueType enum).
    //</summary>
    @Override
    public CssValueType getPropertyKind()
    {
        return CssValueType.IMAGE_OUTSET;
    }

    //<summary>
    //Indicates whether this property is inherited from the parent element.
    //A value of "false" means that the property will not be inherited, while "true" allows inheritance.
    //</summary>
    @Override
    public boolean isInherited()
    {
        // This property is not inherited, so each element starts from the initial list unless it
        // sets its own value.
        return false;
    }

    //<summary>
    //Gets the initial value of the CSS property.
    //</summary>
    @Override
    public CssValueBase getInitialValue()
    {
        // The initial value is a one-entry list holding ZERO. No resolveValue override here
        // expands it to four.
        return new CssValueList(new CssValueBase[] { CssKeywords.NamedColors.ZERO });
    }

    //<summary>
    //Parses each value of the chain into a list.
    //</summary>
    //<param name="value">The value.</param>
    //<param name="resolver">The resolver.</param>
    //<returns>The list of parsed values.</returns>
    @Override
    public CssValueBase parseValue(CssValue value, CascadeResolver resolver)
    {
        // Each value is parsed by ListResolver and the walk moves towards earlier siblings. A null
        // value gives an empty list.
        CssValueList list = new CssValueList();
        while (value != null) {
            list.add(super.parseValue(value, resolver));
            value = value.getPreviousSibling();
        }
        return list;
    }
}
