package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapSearchCommand2 extends ImapResponseCommand {
    public ImapSearchCommand2(TaskContainer parent, String expression) {
        super(StringDecoder.decode(new byte[] {}), parent,
                StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[] { ImapStringEncoder.quote(expression) }));
    }
}
