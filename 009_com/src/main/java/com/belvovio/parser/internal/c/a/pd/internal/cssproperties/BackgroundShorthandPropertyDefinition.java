/*
 * Expands the background shorthand into five longhands: attachment, color, image, position and
 * repeat. It fetches each longhand's keyword map from the cascade resolver. It then walks the
 * detached component values and, based on each item's type code, adds the item to one, several or
 * all of five per-longhand buckets. Identifiers are lowercased and matched against the keyword
 * maps in a fixed order. Empty color and image buckets receive the initial value, and each bucket
 * then goes to applyLonghand with the declaration's importance flag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import java.util.Iterator;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue2;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ValueVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.util.TypeUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.KeywordResolver;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

public class BackgroundShorthandPropertyDefinition extends ShorthandResolver {
    @Override
    public String getPropertyName() {
        return  "background";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.BACKGROUND;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void applyShorthand(CascadeResolver resolver, ValueVisitor visitor, CssValue value, boolean important) {
        // The casts require the resolver to register definitions of these classes for the five
        // value types. Any other registration throws ClassCastException before a single value is
        // read.
        KeywordMap<CssValueBase> attachmentKeywords = ((ValueResolver)resolver.getPropertyByKeyword(CssValueType.BACKGROUND_ATTACHMENT)).getKeywords();
        KeywordMap<CssValueBase> colorKeywords = ((ValueResolver)resolver.getPropertyByKeyword(CssValueType.BACKGROUND_COLOR)).getKeywords();
        KeywordMap<CssValueBase> imageKeywords = ((KeywordResolver)resolver.getPropertyByKeyword(CssValueType.BACKGROUND_IMAGE)).getKeywords();
        KeywordMap<CssValueBase> positionKeywords = ((CssKeywordPropertyBase)resolver.getPropertyByKeyword(CssValueType.BACKGROUND_POSITION)).getKeywords();
        KeywordMap<CssValueBase> repeatKeywords = ((ValueResolver)resolver.getPropertyByKeyword(CssValueType.BACKGROUND_REPEAT)).getKeywords();

        // There is one bucket per longhand. An item may land in several buckets, and a bucket may
        // stay empty.
        Future2<CssValue> attachmentValues = new Future2<>();
        Future2<CssValue> colorValues = new Future2<>();
        Future2<CssValue> imageValues = new Future2<>();
        Future2<CssValue> positionValues = new Future2<>();
        Future2<CssValue> repeatValues = new Future2<>();

        // The finally block below releases this iterator even when an unsupported item throws.
        Iterator<CssValue> iterator = CssValue2.detachAll(value).getEnumerator();
        try {
            while (iterator.hasNext()) {
                CssValue item = iterator.next();
                switch (item.getType()) {
                    // Items with either of these two type codes are copied into all five buckets,
                    // so every longhand receives them.
                    case 12:
                    case 51:
                        attachmentValues.addItem(item);
                        colorValues.addItem(item);
                        imageValues.addItem(item);
                        positionValues.addItem(item);
                        repeatValues.addItem(item);
                        break;
                    // These two type codes feed only the color bucket.
                    case 27:
                    case 50:
                        colorValues.addItem(item);
                        break;
                    // These three type codes feed only the image bucket.
                    case 47:
                    case 41:
                    case 24:
                        imageValues.addItem(item);
                        break;
                    // All eleven of these type codes feed only the position bucket.
                    case 19:
                    case 18:
                    case 16:
                    case 13:
                    case 17:
                    case 15:
                    case 14:
                    case 23:
                    case 22:
                    case 21:
                    case 20:
                        positionValues.addItem(item);
                        break;
                    case 35:
                        // identifiers go to the first longhand whose keywords contain them
                        String name = StringUtils.toLowerCase(item.getName());
                        // The order of the checks settles overlaps: a word found in both the
                        // attachment and color maps goes only to attachment. For example,
                        // "REPEAT-X" becomes "repeat-x", and if no earlier map holds it, the
                        // repeat map matches. "auto" skips the item through continue, which goes
                        // straight to the next item. Any other unknown word throws.
                        if (attachmentKeywords.get(name) != null)
                            attachmentValues.addItem(item);
                        else if (colorKeywords.get(name) != null)
                            colorValues.addItem(item);
                        else if (imageKeywords.get(name) != null)
                            imageValues.addItem(item);
                        else if (positionKeywords.get(name) != null)
                            positionValues.addItem(item);
                        else if (repeatKeywords.get(name) != null)
                            repeatValues.addItem(item);
                        else if ("auto".equals(name))
                            continue;
                        else
                            throw unsupportedLexicalUnit(item.getType());
                        break;

                    // Items with type code 4 are dropped without effect.
                    case 4:
                        break;
                    // An unknown type code rejects the whole shorthand. Because no longhand has
                    // been applied yet, nothing is partly set.
                    default:
                        throw unsupportedLexicalUnit(item.getType());
                }
            }
        }
        finally {
            // Only iterators that implement Disposable are disposed; others need no release.
            if (TypeUtils.isInstance(iterator, Disposable.class))
                ( (Disposable)iterator).dispose();
        }

        // Only the color and image buckets are defaulted. Empty attachment, position or repeat
        // buckets are passed on empty.
        if (colorValues.size() == 0)
            colorValues.addItem(initialValue());
        if (imageValues.size() == 0)
            imageValues.addItem(initialValue());

        // The longhands are applied by name only after every item has been sorted, and all five
        // use the shorthand's important flag.
        applyLonghand(visitor, "background-attachment", attachmentValues, important);
        applyLonghand(visitor, "background-color", colorValues, important);
        applyLonghand(visitor, "background-image", imageValues, important);
        applyLonghand(visitor, "background-position", positionValues, important);
        applyLonghand(visitor, "background-repeat", repeatValues, important);
    }
}
