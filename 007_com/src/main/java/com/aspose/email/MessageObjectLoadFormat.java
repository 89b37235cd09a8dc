package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Lists file formats accepted by MessageObject constructor.
 */
public final class MessageObjectLoadFormat extends Enum {
	static {
		Enum.register(new PropertyFlagEnum (MessageObjectLoadFormat.class, Integer.class));
	}


    /** MAPIFile (.msg). */
    public static final int Msg = 0;

    private MessageObjectLoadFormat() {
    }
}
