/*
 * Registers a fixed set of named numeric constants with an enum-style base type, so the numbers
 * can be handled as a simple enumeration. All of the work happens in the constructor. It hands the
 * two type descriptors to the base first, then adds each name/value pair in ascending numeric
 * order. The class keeps no fields of its own, so all state sits in the base type.
 */
package com.aspose.email.internal.net;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SmtpReplyCode extends Enum$SimpleEnum {
    /**
     * Java runs the super call first, so the base is set up before any addConstant call uses it.
     */
    SmtpReplyCode(Class enumType, Class underlyingType) {
        super(enumType, underlyingType);
        // Each name comes from a StringTable lookup rather than a literal. The values fall into
        // bands 100–101, 200–206, 300–307, 400–417 and 500–505.
        this.addConstant(StringTable.get(""), 100L);
        this.addConstant(StringTable.get(""), 101L);
        this.addConstant(StringTable.get(""), 200L);
        this.addConstant(StringTable.get(""), 201L);
        this.addConstant(StringTable.get(""), 202L);
        this.addConstant(StringTable.get(""), 203L);
        this.addConstant(StringTable.get(""), 204L);
        this.addConstant(StringTable.get(""), 205L);
        this.addConstant(StringTable.get(""), 206L);
        // Values 300, 301, 302, 303 and 307 are each added twice, once per lookup, so each of them
        // carries two name entries. How a value with two names resolves depends on
        // Enum$SimpleEnum.
        this.addConstant(StringTable.get(""), 300L);
        this.addConstant(StringTable.get(""), 300L);
        this.addConstant(StringTable.get(""), 301L);
        this.addConstant(StringTable.get(""), 301L);
        this.addConstant(StringTable.get(""), 302L);
        this.addConstant(StringTable.get(""), 302L);
        this.addConstant(StringTable.get(""), 303L);
        this.addConstant(StringTable.get(""), 303L);
        this.addConstant(StringTable.get(""), 304L);
        this.addConstant(StringTable.get(""), 305L);
        this.addConstant(StringTable.get(""), 306L);
        this.addConstant(StringTable.get(""), 307L);
        this.addConstant(StringTable.get(""), 307L);
        // This band runs from 400 to 417 with no gaps, one entry per value.
        this.addConstant(StringTable.get(""), 400L);
        this.addConstant(StringTable.get(""), 401L);
        this.addConstant(StringTable.get(""), 402L);
        this.addConstant(StringTable.get(""), 403L);
        this.addConstant(StringTable.get(""), 404L);
        this.addConstant(StringTable.get(""), 405L);
        this.addConstant(StringTable.get(""), 406L);
        this.addConstant(StringTable.get(""), 407L);
        this.addConstant(StringTable.get(""), 408L);
        this.addConstant(StringTable.get(""), 409L);
        this.addConstant(StringTable.get(""), 410L);
        this.addConstant(StringTable.get(""), 411L);
        this.addConstant(StringTable.get(""), 412L);
        this.addConstant(StringTable.get(""), 413L);
        this.addConstant(StringTable.get(""), 414L);
        this.addConstant(StringTable.get(""), 415L);
        this.addConstant(StringTable.get(""), 416L);
        this.addConstant(StringTable.get(""), 417L);
        // The final band ends at 505, the highest value registered.
        this.addConstant(StringTable.get(""), 500L);
        this.addConstant(StringTable.get(""), 501L);
        this.addConstant(StringTable.get(""), 502L);
        this.addConstant(StringTable.get(""), 503L);
        this.addConstant(StringTable.get(""), 504L);
        this.addConstant(StringTable.get(""), 505L);
    }
}
