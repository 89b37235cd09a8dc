/*
 * Registers the parser's token kinds with EnumBase when the class loads: start tag, end tag,
 * character, comment, doctype, attribute and end-of-file, numbered 0 through 6 in that order, with
 * Integer as the value type. The private constructor blocks outside instances.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.parsing;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumBase;

public final class TokenType extends EnumBase {
  private TokenType() {
  }

  static {
    EnumBase.register(new EnumBase.EnumInfo(TokenType.class, Integer.class) {
      {
        addConstant("StartTag", 0L);
        addConstant("EndTag", 1L);
        addConstant("Character", 2L);
        addConstant("Comment", 3L);
        addConstant("Doctype", 4L);
        addConstant("Attribute", 5L);
        addConstant("EOF", 6L);
      }
    });
  }
}
