/*
 * Defines integer codes 0 to 3 for create or delete operations on calendar items, and registers
 * each code under a name with the shared Enum registry when the class loads.
 */
package com.aspose.email;

public final class CalendarItemCreateOrDeleteOperation extends com.aspose.email.system.Enum {
  public static final int NotSpecified = 0;

  public static final int SendToNone = 1;

  public static final int SendOnlyToAll = 2;

  public static final int SendToAllAndSaveCopy = 3;

  static {
    // Each constant is widened to long for addConstant, and the values are registered in ascending
    // order.
    com.aspose.email.system.Enum.register(new SimpleEnum(CalendarItemCreateOrDeleteOperation.class, Integer.class) {{
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) NotSpecified);
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) SendToNone);
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) SendOnlyToAll);
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) SendToAllAndSaveCopy);
    }});
  }

  private CalendarItemCreateOrDeleteOperation() {
  }
}
