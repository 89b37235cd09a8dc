/*
 * Declares a page count and text retrieval for a page index that may be absent.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.Nullable;

interface PageTextProvider 
{
    int getPageCount();

    String getPageText(Nullable<Integer> pageIndex);
}
