package com.aspose.email;

import com.aspose.ms.System.StringHelper;

// Builds lists of elements, logging each element as it is added.
// Members used here, declared elsewhere in the class:
//   static AttributedName createElement(String s, String s1, String s2, String s3, String s4, String s5)
//   static AttributedName createElementWithOptions(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10)
class ItemListBuilder
{
	static EntryList2 buildFirstSet()
	{
		EntryList2 elements = new EntryList2();

		AttributedName component = createElement(
			ResourceStringReader.decodeString(new byte[] {}),
			null,
			null,
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));

		component = createElement(
			ResourceStringReader.decodeString(new byte[] {}),
			null,
			null,
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));

		component = createElement(
			ResourceStringReader.decodeString(new byte[] {}),
			null,
			null,
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));

		component = createElementWithOptions(
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));
		return elements;
	}

	static EntryList2 buildSecondSet()
	{
		EntryList2 elements = new EntryList2();

		AttributedName component = createElement(
			ResourceStringReader.decodeString(new byte[] {}),
			null,
			null,
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));

		component = createElement(
			ResourceStringReader.decodeString(new byte[] {}),
			null,
			null,
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));

		component = createElement(
			ResourceStringReader.decodeString(new byte[] {}),
			null,
			null,
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));

		component = createElementWithOptions(
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));
		return elements;
	}

}
