package com.aspose.email;

abstract class ValueRange extends TemplateItemBase {
	protected ValueRange(int index, int length) {
		super(index, length);
	}
}
