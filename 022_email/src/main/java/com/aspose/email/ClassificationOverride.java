/*
 * Holds a rule that classifies mail from one sender, with an optional item id, and converts it to
 * and from a JSON object. toProperties turns the classification code into a string, takes the item
 * id from the parsed EntryId and nests the sender's address and display name. fromProperties
 * reverses each step, wrapping the raw id in a new EntryId and storing its encoded form.
 */
package com.aspose.email;

public class ClassificationOverride
{
	/**
	 * Passed as the fourth EntryId argument when fromProperties rebuilds an id.
	 */
	static final String emptyId = StringDecoder.decode(new byte[]{});

	private String id;
	private int classifyAs;
    private MailAddress sender;

    static com.aspose.email.internal.json.JsonObject toProperties(ClassificationOverride value)
    {
        com.aspose.email.internal.json.JsonObject data = new com.aspose.email.internal.json.JsonObject();

        // A code other than Focused or Other adds no classification entry.
        switch(value.getClassifyAs())
        {
            case ClassificationType.Focused:
                data.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                break;
            case ClassificationType.Other:
                data.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                break;
        }

        // The id entry is written only when the stored id parses into an EntryId; a null result
        // leaves it out.
        EntryId entryId = EntryId.fromString(value.getId());
        if (entryId != null)
        {
            data.put("", (Object) entryId.getItemId());
        }

        if (value.getSender() != null)
        {
            com.aspose.email.internal.json.JsonObject senderInfo = new com.aspose.email.internal.json.JsonObject();
            data.put(StringDecoder.decode(new byte[]{}), senderInfo);

            senderInfo.put(StringDecoder.decode(new byte[]{}), (Object) value.getSender().getAddress());
            senderInfo.put(StringDecoder.decode(new byte[]{}), (Object) value.getSender().getDisplayName());
        }

        return data;
    }

    static ClassificationOverride fromProperties(com.aspose.email.internal.json.JsonObject value)
    {
        ClassificationOverride classification = new ClassificationOverride();
        classification.setId(EntryId.toEncodedString(new EntryId(10, value.getString(""), null, emptyId, 0, null)));

        String classifyAs = value.getString(StringDecoder.decode(new byte[]{}));
        // When the text matches neither value, classifyAs keeps its default 0, which equals
        // ClassificationType.Focused.
        if (classifyAs.equals(StringDecoder.decode(new byte[]{})))
        {
            classification.setClassifyAs(ClassificationType.Focused);
        }
        else if (classifyAs.equals(StringDecoder.decode(new byte[]{})))
        {
            classification.setClassifyAs(ClassificationType.Other);
        }

        // Sender is set only when the nested object is present and otherwise stays null. This
        // matches toProperties, which leaves the object out for a null sender.
        if (value.hasKey(StringDecoder.decode(new byte[]{})))
        {
            classification.setSender(new MailAddress(
                    value.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})),
                    value.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})),
                    true)
            );
        }

        return classification;
    }

	public ClassificationOverride()
	{
	}

	public ClassificationOverride(MailAddress sender, int classifyAs)
	{
		this(null, sender, classifyAs);
	}

	public ClassificationOverride(String id, MailAddress sender, int classifyAs)
	{
		this.setId(id);
		this.setClassifyAs(classifyAs);
		this.setSender(sender);
	}

	public final String getId()
	{
		return this.id;
	}

	public final void setId(String value)
	{
		this.id = value;
	}

	public final int getClassifyAs()
	{
		return this.classifyAs;
	}

	public final void setClassifyAs(int value)
	{
		this.classifyAs = value;
	}

	public final MailAddress getSender()
	{
		return this.sender;
	}

	public final void setSender(MailAddress value)
	{
		this.sender = value;
	}
}
