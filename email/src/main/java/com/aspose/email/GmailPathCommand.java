/*
 * A response command whose base URL is produced by formatting a fixed pattern with dir, paired
 * with a fixed HTTP method.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailPathCommand extends ProtoResponseCommand 
{
 public GmailPathCommand(IBaseGmailClient client, String dir) 
 {
     super(client);
     this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { dir });
     this.httpMethod = StringDecoder.decode(new byte[] {});
 }
}
