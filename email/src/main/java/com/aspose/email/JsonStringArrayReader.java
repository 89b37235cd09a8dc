package com.aspose.email;

import com.aspose.email.system.Action;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class JsonStringArrayReader extends Action
{
    final JsonReader owner;
    final StreamReader reader;
    final ArrayList[] list;

    JsonStringArrayReader(JsonReader owner, StreamReader reader, ArrayList[] list)
    {
        this.owner = owner;
        this.reader = reader;
        this.list = list;
    }

    @Override
    public void invoke(Object index)
    {
        String[] value = {null};
        owner.readString(reader, value);
        if (value[0] != null)
        {
            list[0].addItem(value[0]);
        }
    }
}
