package com.aspose.email;

class CloneableRecord extends com.aspose.email.MessageConverter
{
    @Override
    MessageConverter newInstance() {
        return new CloneableRecord();
    }
}
