package com.aspose.email;

abstract class StateHolderBase
    {
        abstract void setValue(com.aspose.email.internal.y.TextEncoding encoding);

        abstract com.aspose.email.internal.y.TextEncoding getValue();
    }
