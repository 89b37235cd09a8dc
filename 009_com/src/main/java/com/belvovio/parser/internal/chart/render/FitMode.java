/*
 * Registers FitMode as an integer-backed enum with the library's Enum helper. The private
 * constructor blocks instances, so the type only carries the named constants registered in its
 * static block.
 */
package com.belvovio.parser.internal.chart.render;

final class FitMode extends com.belvovio.parser.internal.core.api.slides.ms.System.Enum
{
    private FitMode()
    {
    }

    static
    {
        // Runs once when the class is loaded and maps fourteen names, in order, to the values 0
        // through 13.
        com.belvovio.parser.internal.core.api.slides.ms.System.Enum.register(new com.belvovio.parser.internal.core.api.slides.ms.System.Enum.SimpleEnum(FitMode.class, java.lang.Integer.class)
        {
            {
                this.addConstant("Any", 0L);
                this.addConstant("NoFit", 1L);
                this.addConstant("StandartITrimmed", 2L);
                this.addConstant("StandartIPointed", 3L);
                this.addConstant("StandartISerifed", 4L);
                this.addConstant("HighITrimmed", 5L);
                this.addConstant("HighIPointed", 6L);
                this.addConstant("HighISerifed", 7L);
                this.addConstant("ConstantITrimmed", 8L);
                this.addConstant("ConstantIPointed", 9L);
                this.addConstant("ConstantISerifed", 10L);
                this.addConstant("LowITrimmed", 11L);
                this.addConstant("LowIPointed", 12L);
                this.addConstant("LowISerifed", 13L);
            }
        });
    }
}
