/*
 * Declares PseudoClass as an EnumBase type whose seventeen named constants, Undefined through
 * Selection, are registered with Integer as their underlying type.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.css;

import com.belvovio.parser.internal.chart.render.engine.ms.System.EnumBase;

public final class PseudoClass extends EnumBase {

    /**
     * Private, so code outside this class cannot create instances, and the class serves as the key
     * for the registered constant set.
     */
    private PseudoClass() {
    }

    static {
        // Registration runs in the static initializer when the class is initialized. The anonymous
        // ConstantSet subclass adds its constants in its instance initializer before the set is
        // handed to register.
        EnumBase.register(
            new EnumBase.ConstantSet(PseudoClass.class, Integer.class) {
                {
                    // Values run from 0 to 16 in declaration order with no gaps, so a new constant
                    // needs a name and a number not yet listed here.
                    addConstant(
                        "Undefined", 0L
                    );
                    addConstant(
                        "FirstLine", 1L
                    );
                    addConstant(
                        "FirstLetter", 2L
                    );
                    addConstant(
                        "After", 3L
                    );
                    addConstant(
                        "Before", 4L
                    );
                    addConstant(
                        "Marker", 5L
                    );
                    addConstant(
                        "First", 6L
                    );
                    addConstant(
                        "Left", 7L
                    );
                    addConstant(
                        "Right", 8L
                    );
                    addConstant(
                        "Link", 9L
                    );
                    addConstant(
                        "Visited", 10L
                    );
                    addConstant(
                        "Focus", 11L
                    );
                    addConstant(
                        "Active", 12L
                    );
                    addConstant(
                        "Hover", 13L
                    );
                    addConstant(
                        "Target", 14L
                    );
                    addConstant(
                        "Default", 15L
                    );
                    addConstant(
                        "Selection", 16L
                    );
                }
            }
        );
    }
}
