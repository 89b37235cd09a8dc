package com.aspose.email;

import com.aspose.email.system.Struct;

class ContainerReader extends Struct
{
	RecordBuffer buffer;
	private int index;
}
