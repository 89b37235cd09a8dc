package com.aspose.email;

import java.util.ArrayList;

/** 
 <p>Represents typed collection of the MessageInfo objects.</p>
*/
public final class MessageInfoCollection extends ArrayList<MessageInfo>
{
}
