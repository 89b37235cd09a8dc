/*
 * Runs an IMAP command, created with a fixed command name under a parent command, and scans its
 * responses for a failure. processResponse sets no result and only throws, so a caller learns of
 * success only by the call returning.
 */
package com.aspose.email;

 class ImapStatusCheckCommand extends ImapCommand
    {
        
        public ImapStatusCheckCommand(EventedCommand parent)
        {
            super(StringDecoder.decode(new byte[]{}), parent);            
        }

               
        @Override
        public void processResponse()
        {            
            // A null or empty response array passes silently. Only responses of kind 2 are
            // checked, and only status 4 among them throws, carrying that response's status and
            // text; the first such response ends the scan.
            if (getResponses() != null && getResponses().length > 0) {
                for (ImapResponse response : getResponses()) {
                    switch (response.getKind())
                    {
                        case 2: {
                                if(response.getStatus() == 4) {
                                    throw new ImapException(response.getStatus(), response.getText());
                                }
                                break;
                           }
                    }
                }
            }
            
        }
    }
