/*
 * Handles a server reply and turns the extensions it lists into client settings. On a 250 reply,
 * every line after the first is kept as an extension, handed to the transport, and then parsed.
 * Parsing sets setStartTls, two extension-support flags and a session mask on the client. Any
 * other reply code throws.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;

class SmtpEhloCommand extends SmtpCommand {
    private volatile String[] extensions;
    public SmtpEhloCommand(CompletableImapOperation operation, String text){
    	this(EncodedStrings.decode(new byte[]{}), operation, text);
    }
    public SmtpEhloCommand(String name, CompletableImapOperation operation, String text) {
    	super(name, operation, text);
    }
    
    @Override
    public void handleResponse(){
    	super.handleResponse();
        switch (getResponseCode()) {
            case 250: {
            	// The first reply line is skipped, so a reply with the lines greeting, A and B
            	// yields the two extensions A and B.
            	extensions = new String[getResponseLines().length - 1];
            	for (int i = 1; i < getResponseLines().length; i++){
            		extensions[i - 1] = getResponseLines()[i].getText();
            	}
            	String[] list = extensions;
            	if (list == null)
                    list = new String[0];

                getTransport().setHeaders(list);

                parseExtensions();
                return;
            }

            default: {
                // Codes below 400 other than 250 are treated as a protocol violation; codes of 400
                // and above raise an SmtpException that carries the code.
                if (getResponseCode() < 400)
                    throw new SmtpException("The server committed a protocol violation.", getResponseText());
                throw new SmtpException(getResponseCode(), getResponseText(), true);
            }
        }
    }

    protected final void parseExtensions() {
        if (extensions == null)
            return;

        long flags = 0;

        // setStartTls is reset first, so it ends true only when some extension, upper-cased,
        // equals the single keyword in extensionKeywords.
        getClient().setStartTls(false);

        for (String extension : extensions) {
            String name = extension != null ? extension : "";

            int nameID = extensionKeywords.indexOf(StringHelper.toUpperInvariant(name));
            switch (nameID) {
                case 0:
                    getClient().setStartTls(true);
                    break;
            }

            // The prefix tests are exclusive and run in this order. A 5-character match splits the
            // line into words and ORs into flags the bits of each word that names a
            // FileAttributeFlag. Otherwise a 3-character match, or failing that an 8-character
            // match, sets the matching supported flag.
            if (StringHelper.compare(name, 0, EncodedStrings.decode(new byte[]{}), 0, 5, true) == 0) {
                String[] words = StringHelper.split(name, ' ');
                for (String word : words) {
                	FileAttributeFlag fileAttributeFlags = FileAttributeFlag.findByLabel(word);
			        if(fileAttributeFlags != null)
			        	flags |= (int) fileAttributeFlags.getBits();
                }
            } else if (StringHelper.compare(name, 0, EncodedStrings.decode(new byte[]{}), 0, 3, true) == 0) {
                getClient().setShortExtensionSupported(true);
            } else if (StringHelper.compare(name, 0, EncodedStrings.decode(new byte[]{}), 0, 8, true) == 0) {
                getClient().setLongExtensionSupported(true);
            }
        }

        // The mask is set on every parse, and it is 0 when no flag words were found.
        getClient().setSessionMask(flags);
    }
    
    private static final ContactSchema extensionKeywords = new ContactSchema(
            EncodedStrings.decode(new byte[]{}));
}
