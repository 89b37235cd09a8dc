/*
 * Registers the named TNEF attribute ids with the system enum registry, so Enum.isDefined in
 * TnefAttribute's building constructor accepts only these ids. The private constructor keeps the
 * class from being instantiated, so it serves only as the enum's type key.
 */
package com.aspose.email;

final class TnefPropertyId 
{
	static
	{
		// Values are long constants over an Integer base type. An id must be added here before
		// TnefAttribute can build attributes with it.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TnefPropertyId.class, Integer.class)
		{
			{
				addConstant("TnefVersion", 561158L);
				addConstant("OemCodepage", 430087L);
				addConstant("MessageClass", 491528L);
				addConstant("From", 32768L);
				addConstant("Subject", 98308L);
				addConstant("DateSent", 229381L);
				addConstant("DateRecd", 229382L);
				addConstant("MessageStatus", 425991L);
				addConstant("MessageId", 98313L);
				addConstant("Body", 163852L);
				addConstant("Priority", 294925L);
				addConstant("DateModified", 229408L);
				addConstant("MsgProps", 430083L);
				addConstant("RecipTable", 430084L);
				addConstant("OriginalMessageClass", 460288L);
				addConstant("Owner", 393216L);
				addConstant("SentFor", 393217L);
				addConstant("Delegate", 393728L);
				addConstant("DateStart", 196614L);
				addConstant("DateEnd", 196615L);
				addConstant("AidOwner", 327688L);
				addConstant("RequestRes", 262153L);
				addConstant("AttachData", 425999L);
				addConstant("AttachTitle", 98320L);
				addConstant("AttachMetaFile", 426001L);
				addConstant("AttachCreateDate", 229394L);
				addConstant("AttachModifyDate", 229395L);
				addConstant("AttachTransportFilename", 430081L);
				addConstant("AttachRendData", 430082L);
				addConstant("Attachment", 430085L);
			}
		});
	}

    private TnefPropertyId()
    {
    }
}
