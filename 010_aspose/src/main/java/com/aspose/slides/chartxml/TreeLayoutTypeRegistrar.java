/*
 * Supplies the name-to-value pairs for TreeLayoutTypeConstants. Each addConstant call pairs a
 * string name with a long equal to the matching int constant; for example, "tldbtCwIn" goes with
 * 7, which is CW_IN.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.runtime.system.EnumDescriptor;

final class TreeLayoutTypeRegistrar extends EnumDescriptor {
    TreeLayoutTypeRegistrar(Class enumType, Class valueType) {
        super(enumType, valueType);
        // NotDefined gets 0, the value TreeLayoutTypeConstants gives NOT_DEFINED. The other
        // seventeen names follow in numeric order, up to 17 for CUST.
        this.addConstant("NotDefined", 0L);
        this.addConstant("tldbtWhole", 1L);
        this.addConstant("tldbtDepthByNode", 2L);
        this.addConstant("tldbtDepthByBranch", 3L);
        this.addConstant("tldbtBreadthByNode", 4L);
        this.addConstant("tldbtBreadthByLvl", 5L);
        this.addConstant("tldbtCw", 6L);
        this.addConstant("tldbtCwIn", 7L);
        this.addConstant("tldbtCwOut", 8L);
        this.addConstant("tldbtCcw", 9L);
        this.addConstant("tldbtCcwIn", 10L);
        this.addConstant("tldbtCcwOut", 11L);
        this.addConstant("tldbtInByRing", 12L);
        this.addConstant("tldbtOutByRing", 13L);
        this.addConstant("tldbtUp", 14L);
        this.addConstant("tldbtDown", 15L);
        this.addConstant("tldbtAllAtOnce", 16L);
        this.addConstant("tldbtCust", 17L);
    }
}
