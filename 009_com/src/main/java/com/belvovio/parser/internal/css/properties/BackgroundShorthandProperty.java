/*
 * Expands the background shorthand into five longhands. writeProperty fetches the keyword tables
 * of the attachment, color, image, position and repeat handlers from the StyleContext. It sorts
 * each component into lists by type code or, for type 35, by which table holds its text. It then
 * writes every list as a longhand with the shorthand's importance flag.
 */
package com.belvovio.parser.internal.css.properties;

import java.util.Iterator;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.base.GradientParser;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.runtime.collections.Generic.ItemList;

public class BackgroundShorthandProperty extends PropertyValueWriter
{
    @Override
    public String getName()
    {
        return "background";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.BACKGROUND;
    }

    @Override
    public void writeProperty(StyleContext valueParser, PropertyHandler definition, CssValue value, boolean isImportant)
    {
        // The casts require the handlers registered under these keys to be of these classes; any
        // other handler would raise ClassCastException here.
        StringDictionary<Node2> attachment = ((CalcValueParser) valueParser.getPropertyByKey(PropertyKey.BACKGROUND_ATTACHMENT)).getValueRegistry();
        StringDictionary<Node2> color = ((CalcValueParser) valueParser.getPropertyByKey(PropertyKey.BACKGROUND_COLOR)).getValueRegistry();
        StringDictionary<Node2> image = ((GradientParser) valueParser.getPropertyByKey(PropertyKey.BACKGROUND_IMAGE)).getValueRegistry();
        StringDictionary<Node2> position = ((KeywordLookupHandler) valueParser.getPropertyByKey(PropertyKey.BACKGROUND_POSITION)).getValueRegistry();
        StringDictionary<Node2> repeat = ((CalcValueParser) valueParser.getPropertyByKey(PropertyKey.BACKGROUND_REPEAT)).getValueRegistry();


        // One list per longhand; each list keeps its components in the order they appear in the
        // shorthand.
        ItemList<CssValue> lstAttachment = new ItemList<CssValue>();
        ItemList<CssValue> lstColor = new ItemList<CssValue>();
        ItemList<CssValue> lstImage = new ItemList<CssValue>();
        ItemList<CssValue> lstPosition = new ItemList<CssValue>();
        ItemList<CssValue> lstRepeat = new ItemList<CssValue>();

        // Distribute each component of the shorthand to the longhand it belongs to
        Iterator en = ValueNodeBase.toNodeList(value).getEnumerator();
        while (en.hasNext())
        {
            CssValue val = (CssValue) en.next();
            switch (val.getType())
            {
                // Components of type 4 are skipped and reach no list.
                case 4:
                    break;

                case 35:
                {
                    // Lowercasing first lets 'NONE' and 'none' hit the same table key.
                    String str = StringHelper.toLowerInvariant(val.getText());
                    // Tables are tried in this fixed order and the first hit wins, so a key held
                    // by several tables goes to the earliest; 'auto' is accepted but dropped, and
                    // unknown text throws invalidType with the component's type. Example: 'TOP'
                    // becomes 'top' and, if neither the attachment nor the color table holds it,
                    // is found in the position table.
                    if (attachment.get(str) != null) lstAttachment.addItem(val);
                    else if (color.get(str) != null) lstColor.addItem(val);
                    else if (image.get(str) != null) lstImage.addItem(val);
                    else if (position.get(str) != null) lstPosition.addItem(val);
                    else if (repeat.get(str) != null) lstRepeat.addItem(val);
                    else if ("auto".equals(str)) { }
                    else throw invalidType(val.getType());
                    break;
                }

                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    lstPosition.addItem(val);
                    break;

                case 24:
                case 41:
                    lstImage.addItem(val);
                    break;

                case 27:
                    lstColor.addItem(val);
                    break;

                // A component of type 12 is added to all five lists, so every longhand receives
                // it.
                case 12:
                    lstAttachment.addItem(val);
                    lstColor.addItem(val);
                    lstImage.addItem(val);
                    lstPosition.addItem(val);
                    lstRepeat.addItem(val);
                    break;

                // Any unlisted type, such as 5, aborts the whole shorthand here; since the
                // longhands are written only after the loop, none of them is set by this call.
                default: 
                    throw invalidType(val.getType());
            }
        }

        // Only color gets a fallback: with no color component, background-color is set to an
        // 'initial' keyword, while the other four lists may be written empty.
        if (lstColor.isEmpty())
        {
            lstColor.addItem(ValueNodeBase.newKeyword(null, "initial"));
        }

        // Each longhand is written in this fixed order with the same isImportant flag the
        // shorthand carried.
        setPropertyList(definition, "background-attachment", lstAttachment, isImportant);
        setPropertyList(definition, "background-color", lstColor, isImportant);
        setPropertyList(definition, "background-image", lstImage, isImportant);
        setPropertyList(definition, "background-position", lstPosition, isImportant);
        setPropertyList(definition, "background-repeat", lstRepeat, isImportant);
    }
}
