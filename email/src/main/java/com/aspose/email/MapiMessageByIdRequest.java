/*
 * Addresses a message by the inner id of its composite id, formatted into a fixed path pattern,
 * and sends it with version 1 and an empty JSON object as payload. A non-zero generation in that
 * id replaces the base resource type with the generation and the base second resource id with the
 * extra.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
Request addressed by the composite id of a message.
*/
class MapiMessageByIdRequest extends GraphRequestExecutor<MapiMessage>
{
    private final CompositeEntryId entryId;
    public MapiMessageByIdRequest(GraphClientImpl context, String itemId)
    {
        super(context);
        entryId = CompositeEntryId.tryParse(itemId);
    }

    @Override
    public String getPathSuffix()
    {
        return StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { entryId.getId() });
    }

    @Override
    protected int getVersion()
    {
        return 1;
    }

    @Override
    public int getResourceType()
    {
        return ((entryId == null) || entryId.getGeneration() == 0) ? super.getResourceType() : entryId.getGeneration();
    }

    @Override
    public String getResourceId2()
    {
        return ((entryId == null) || entryId.getGeneration() == 0) ? super.getResourceId2() : entryId.getExtra();
    }

    @Override
    protected String getPayload()
    {
        return "{}";
    }
}
