/*
 * Exposes the TypeKey that describes the values an implementation handles.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes.converter;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

public interface TypeProvider {
    TypeKey getTypeDescriptor();
}
