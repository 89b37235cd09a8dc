/*
 * Writes a preserve-aspect-ratio value as two words separated by a space. Its align and
 * meet-or-slice settings are stored as integers, and each is turned back into its text keyword by
 * a reverse lookup in the string-to-integer dictionaries on PreserveAspectRatioAttribute.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.PreserveAspectRatioAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPreserveAspectRatio;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

import java.util.Iterator;

public class IntPairFormatter extends ValueConverterBase<SvgPreserveAspectRatio> {

    @SuppressWarnings("unchecked")
    private static <TKey, TValue> TKey findKeyByValue(Class<TKey> keyClass, Class<TValue> valueClass, Dictionary<TKey, TValue> dict, TValue value) {
        Iterator iterator = dict.getEnumerator();
        try {
            while (iterator.hasNext()) {
                DictionaryEntry pair = (DictionaryEntry) iterator.next();
                if (pair.getValue().equals(value)) {
                    return (TKey) pair.getKey();
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // When no entry matches, the default value for the key class is returned instead of
        // throwing.
        return (TKey) ValueConverter.defaultValue(keyClass);
    }

    @Override
    public String format(SvgPreserveAspectRatio ratio, ConversionContext context) {
        // Produces align, a space, then meet-or-slice, each the keyword found for its integer.
        return StringUtils.format(
                "{0} {1}",
                findKeyByValue(String.class, Integer.class, PreserveAspectRatioAttribute.alignValues, ratio.getAlign()),
                findKeyByValue(String.class, Integer.class, PreserveAspectRatioAttribute.meetOrSliceValues, ratio.getMeetOrSlice()));
    }
}
