package com.aspose.email;

/**
 Class represents a MSG stream info.
*/
abstract class MsgStreamInfo
{
    /**
     Initializes a new instance of the MsgStreamInfo class.
 
     @param info The stream info.
    */
    protected MsgStreamInfo(StreamInfo info)
    {
        info.copyTo(this.info);
    }

    /**
     Gets stream name.
    */
    public String getName()
    {
        return this.info.name;
    }

    /**
     Gets stream size.
    */
    public long getSize()
    {
        return this.info.size;
    }

    private StreamInfo info = new StreamInfo();
}
