package com.aspose.email;

/**
 Class represents a simple MSG file stream.
*/
class SimpleStreamInfo extends MsgStreamInfo
{
    /**
     Initializes a new instance of the SimpleStreamInfo class.
 
     @param info The stream info.
    */
    SimpleStreamInfo (StreamInfo info)
    {
        super(info.copy());
    }
}
