package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

class PropertyTable extends MhtBodyFormatter
{
	public PropertyTable()
	{
		this.formatTemplates = new StringDictionary();
		this.templates = new List();
		// Thirteen definitions are added in this order. Each has a decoded name, a numeric
		// property tag and a small integer. The priority and status definitions also carry the
		// MapiTaskPriority or MapiTaskStatus type.
		this.templates.addItem(new PropertyDefinition(StringDecoder.decode(new byte[] {}), 0x37001EL, 0));
		this.templates.addItem(new PropertyDefinition(StringDecoder.decode(new byte[] {}), 0x8104L, 1));
		this.templates.addItem(new PropertyDefinition(StringDecoder.decode(new byte[] {}), 0x8105L, 1));
		this.templates.addItem(new PropertyDefinition(StringDecoder.decode(new byte[] {}), 0x260003L, 3, com.aspose.email.internal.types.TypeCast.typeOf(MapiTaskPriority.class)));
		this.templates.addItem(new PropertyDefinition(StringDecoder.decode(new byte[] {}), 0x8101L, 3, com.aspose.email.internal.types.TypeCast.typeOf(MapiTaskStatus.class)));
		this.templates.addItem(new PropertyDefinition(StringDecoder.decode(new byte[] {}), 0x8102L, 2));
		this.templates.addItem(new PropertyDefinition(StringDecoder.decode(new byte[] {}), 0x8111L, 5));
		this.templates.addItem(new PropertyDefinition(StringDecoder.decode(new byte[] {}), 0x8110L, 5));
		this.templates.addItem(new PropertyDefinition(StringDecoder.decode(new byte[] {}), 0x811FL, 0));
		this.templates.addItem(new PropertyDefinition(StringDecoder.decode(new byte[] {}), 0L, 0));
		this.templates.addItem(new PropertyDefinition(StringDecoder.decode(new byte[] {}), 0x8539L, 0));
		this.templates.addItem(new PropertyDefinition(StringDecoder.decode(new byte[] {}), 0x8534L, 0));
		this.templates.addItem(new PropertyDefinition(StringDecoder.decode(new byte[] {}), 0x8535L, 0));
	}

	@Override
	MapiMessageConverter createConverter()
	{
		// Each call returns a newly built table with its own dictionary and list instead of
		// sharing this instance's collections.
		return new PropertyTable();
	}
}
