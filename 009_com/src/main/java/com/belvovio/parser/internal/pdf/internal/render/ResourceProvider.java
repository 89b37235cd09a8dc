/*
 * Gives callers a ResourceDictionary through a single getter.
 */
package com.belvovio.parser.internal.pdf.internal.render;

import com.belvovio.parser.internal.c.a.pd.internal.resources.ResourceDictionary;

public interface ResourceProvider {
    ResourceDictionary getResources();
}
