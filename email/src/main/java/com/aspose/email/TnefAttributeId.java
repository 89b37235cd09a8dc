/*
 * Registers named integer TNEF attribute ids with the Enum helper when the class initialises.
 * TnefAttribute's building constructor calls Enum.isDefined on this class and throws
 * InvalidEnumArgumentException for an id outside this set.
 */
package com.aspose.email;

final class TnefAttributeId
{
    private static TnefAttributeId INSTANCE = new TnefAttributeId();

    static
    {
        // The anonymous SimpleEnum subclass adds its constants in an instance initialiser, so the
        // whole name-to-value table is built before register receives it. The table lives in the
        // Enum registry and not in fields of this class, which has none besides INSTANCE.
        com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(
            com.aspose.email.TnefAttributeId.class, Integer.class)
        {
            {
                addConstant("TnefVersion", 0x00089006);
                addConstant("OemCodepage", 0x00069007);
                addConstant("MessageClass", 0x00078008);
                addConstant("From", 0x00008000);
                addConstant("Subject", 0x00018004);
                addConstant("DateSent", 0x00038005);
                addConstant("DateRecd", 0x00038006);
                addConstant("MessageStatus", 0x00068007);
                addConstant("MessageId", 0x00018009);
                addConstant("Body", 0x0002800C);
                addConstant("Priority", 0x0004800D);
                addConstant("DateModified", 0x00038020);
                addConstant("MsgProps", 0x00069003);
                addConstant("RecipTable", 0x00069004);
                addConstant("OriginalMessageClass", 0x00070600);
                addConstant("Owner", 0x00060000);
                addConstant("SentFor", 0x00060001);
                addConstant("Delegate", 0x00060200);
                addConstant("DateStart", 0x00030006);
                addConstant("DateEnd", 0x00030007);
                addConstant("AidOwner", 0x00050008);
                addConstant("RequestRes", 0x00040009);
                addConstant("AttachData", 0x0006800F);
                addConstant("AttachTitle", 0x00018010);
                addConstant("AttachMetaFile", 0x00068011);
                addConstant("AttachCreateDate", 0x00038012);
                addConstant("AttachModifyDate", 0x00038013);
                addConstant("AttachTransportFilename", 0x00069001);
                addConstant("AttachRendData", 0x00069002);
                addConstant("Attachment", 0x00069005);
            }
        });
    }

    public TnefAttributeId()
    {
    }
}
