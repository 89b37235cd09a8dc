/*
 * Abstract holder of a text encoding value with package-private accessors.
 */
package com.aspose.email;

abstract class StateHolderBase
    {
        abstract void setValue(com.aspose.email.internal.text.TextEncoding encoding);

        abstract com.aspose.email.internal.text.TextEncoding getValue();
    }
