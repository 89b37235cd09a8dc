/*
 * Registers the WrapAlgorithmNames name table with Enum once, when the class first loads.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.system.Enum;

final class WrapAlgorithm extends Enum
{
    private WrapAlgorithm()
    {
    }

    static
    {
        Enum.register(new WrapAlgorithmNames(WrapAlgorithm.class, Integer.class));
    }
}
