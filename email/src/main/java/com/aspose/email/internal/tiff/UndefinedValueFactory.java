/*
 * Each getItem call builds a new tagvalue-package UndefinedValue for the given tag key.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.tagvalue.UndefinedValue;

class UndefinedValueFactory implements ItemLookup {
    @Override
    public TiffTag getItem(int key) {
        return new UndefinedValue(key);
    }
}
