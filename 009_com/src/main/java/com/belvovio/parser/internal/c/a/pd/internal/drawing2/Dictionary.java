package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

/**
 * <summary>Represents a dictionary of key - value pairs.</summary>
 *
 * <typeparam name="K">The key type.</typeparam>
 * <typeparam name="V">The value type.</typeparam>
 */
public class Dictionary<K, V> extends com.belvovio.parser.internal.pdf.annotations.internal.generic.DictionaryBase<K, V> {
}
