package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder {

    // Each item is added to the list, then its text form is checked against the expected one.
    static NamedItemList buildShortList() {
        NamedItemList result = new NamedItemList();

        Item contact = ItemListBuilder.createItem(
            StringDecoder.decode(new byte[] {}),
            null, null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
        );

        result.addItem(contact);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}),
            contact.toString()));

        Item meetingRequest = ItemListBuilder.createItem(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
        );

        result.addItem(meetingRequest);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), meetingRequest.toString()));

        return result;
    }

    static NamedItemList buildLongList() {
        NamedItemList result = new NamedItemList();

        Item meetingResponse = ItemListBuilder.createItem(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
        );

        result.addItem(meetingResponse);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), meetingResponse.toString()));

        Item meetingCancellation = ItemListBuilder.createItem(
            StringDecoder.decode(new byte[] {}),
            null, null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
        );

        result.addItem(meetingCancellation);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}),
            meetingCancellation.toString()));

        Item taskRequest = ItemListBuilder.createItem(
            StringDecoder.decode(new byte[] {}),
            null, null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
        );

        result.addItem(taskRequest);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}),
            taskRequest.toString()));

        Item extraItem = ItemListBuilder.createItem(
            StringDecoder.decode(new byte[] {}),
            null, null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
        );

        result.addItem(extraItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), extraItem.toString()));

        Item task = ItemListBuilder.createItem(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
        );

        result.addItem(task);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), task.toString()));

        return result;
    }
}
