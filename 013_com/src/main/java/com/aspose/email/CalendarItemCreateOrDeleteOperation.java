package com.aspose.email;

/**
Specifies how meeting invitations or cancellations are sent when a calendar item is created or deleted.
**/
public final class CalendarItemCreateOrDeleteOperation extends com.aspose.email.system.Enum
{public static final int NotSpecified = 0;
public static final int SendToNone = 1;
public static final int SendOnlyToAll = 2;
public static final int SendToAllAndSaveCopy = 3;
static 
{com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CalendarItemCreateOrDeleteOperation.class,Integer.class) {{addConstant(zbpb.a(new byte[]{}), 0L);addConstant(zbpb.a(new byte[]{}), 1L);addConstant(zbpb.a(new byte[]{}), 2L);addConstant(zbpb.a(new byte[]{}), 3L);}});}

private CalendarItemCreateOrDeleteOperation() {}}
