/*
 * Sends an IMAP LOGIN as raw bytes and gives the session a separate text for logging, in which the
 * password is masked unless showCredentialsInLog is set. The password goes through quoteIfNeeded
 * once, at construction. After the base check, checkResponse sets the owning operation's state to
 * 1 when the tagged line has size 1.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;

class LoginCommand extends ImapCommand
{
    private final String userName;
    private final String password;
    
    // constructors
    public LoginCommand(NotifyingOperation parent, String userName, String password){
      super(ByteStringDecoder.decode(new byte[]{}), parent);
      this.userName = userName;
      // Because quoting is applied here, both send and buildCommand use the quoted form.
      this.password = quoteIfNeeded(password);
    }

    // public methods
    @Override
    public void send(){
        try {
            byte[] userNameUtfBytes = TextEncoding.getUTF8().getBytes(userName);
            byte[] passwordUtfBytes = TextEncoding.getUTF8().getBytes(password);

            // If either value is not ASCII, both are re-encoded with the client's encoding, or a
            // default when it is null, and each is wrapped in double quotes; otherwise both are
            // sent as unquoted UTF-8.
            if (!Endpoint.isAscii(userName) || !Endpoint.isAscii(password)) {
                String encoding = getClient().getEncodingName();
                if(encoding == null) {
                    encoding = ByteStringDecoder.decode(new byte[]{});
                }
                userNameUtfBytes = TextEncoding.getEncoding(encoding).getBytes("\"" + userName + "\"");
                passwordUtfBytes = TextEncoding.getEncoding(encoding).getBytes("\"" + password + "\"");
            }

            ByteWriter2 writer =  new ByteWriter2();
            // Wire layout is: tag, space, name, space, user name bytes, space, password bytes,
            // then commandTag.
            writer.writeString(getTag()).writeChar(' ')
                    .writeString(getName()).writeChar(' ')
                    .writeBytes(userNameUtfBytes)
                    .writeChar(' ')
                    .writeBytes(passwordUtfBytes)
                    .writeBytes(commandTag);

            // The logged text is built from the strings rather than the bytes, so it never shows
            // the quotes that the non-ASCII path adds.
            TextBuilder sb = new TextBuilder();
            sb.append(getTag())
                    .append(' ')
                    .append(getName())
                    .append(' ')
                    .append(userName)
                    .append(' ')
                    .append(EmailClient.showCredentialsInLog ? password : Formatter.timestampLabel)
                    .append(ByteStringDecoder.decode(new byte[]{}));

            getSessionBase().writeLabeled(writer.toByteArray(), sb.toString());
        }
        catch(RuntimeException e)
        {
            throw new ImapException("An error has arisen while command is sent.", e);
        }
        finally {
            // Marks the command done whether the write succeeded or threw.
            setDone(true);
        }
	}

    @Override
    public String buildCommand(){
        String command = StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ userName, password });
        return command;
    }
    @Override
    public void checkResponse(){
        super.checkResponse();

        if(getTaggedLine() != null && getTaggedLine().getSize() == 1) {
            getOperation().setState(1);
        }
    }
    // private methods
    private static String quoteIfNeeded(String password) {
        // Null or empty passwords are returned unchanged, and so is any password without '(', ')'
        // or '*'.
        if(StringUtil.isNullOrEmpty(password)) {
            return password;
        }
        if (!password.contains("(") && !password.contains(")") && !password.contains("*")) {
            return password;
        }
        return StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{password});
    }
}
