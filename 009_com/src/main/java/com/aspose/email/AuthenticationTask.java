/*
 * Wraps one IMAP operation on a folder. When executed, it builds either an AuthCommand or a
 * FetchCommand from arguments captured at construction, and stores that command's result as its
 * own. There are three owner types (IConnection, EmailClient and EventedCommand), each forwarded
 * to ImapOperationBase, and six argument shapes, each of which fixes mode. doExecute reads mode to
 * choose the command class and overload. It then calls beginAsync on the command and passes the
 * command's result to setResult. Each constructor fills only the fields its mode uses; the others
 * keep Java's default of null or zero.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ht.b;

class AuthenticationTask extends ImapOperationBase
{
	/**
	 * Mode 1 keeps a single string in primaryValue for the one-string AuthCommand overload. The
	 * EmailClient and EventedCommand forms that follow differ only in the owner handed to
	 * ImapOperationBase.
	 */
	public AuthenticationTask(IConnection client, String folderName, String username) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.mode = 1;
		this.folderName = folderName;
		this.primaryValue = username;
	}
	
	public AuthenticationTask(EmailClient daemon, String folderName, String username) {
		super(StringDecoder.decode(new byte[]{}), daemon);
		this.mode = 1;
		this.folderName = folderName;
		this.primaryValue = username;
	}
	
	public AuthenticationTask(EventedCommand message, String folderName, String username) {
		super(StringDecoder.decode(new byte[]{}), message);
		this.mode = 1;
		this.folderName = folderName;
		this.primaryValue = username;
	}
	
	/**
	 * Mode 2 stores username in firstValue and password in secondValue, the order in which the
	 * two-string AuthCommand overload receives them.
	 */
	public AuthenticationTask(IConnection client, String folderName, String username, String password) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.mode = 2;
		this.folderName = folderName;
		this.firstValue = username;
		this.secondValue = password;
	}
	
	public AuthenticationTask(EmailClient daemon, String folderName, String username, String password) {
		super(StringDecoder.decode(new byte[]{}), daemon);
		this.mode = 2;
		this.folderName = folderName;
		this.firstValue = username;
		this.secondValue = password;
	}
	
	public AuthenticationTask(EventedCommand message, String folderName, String username, String password) {
		super(StringDecoder.decode(new byte[]{}), message);
		this.mode = 2;
		this.folderName = folderName;
		this.firstValue = username;
		this.secondValue = password;
	}
	
	/**
	 * Mode 3 keeps the string sequence by reference. The boolean is never read. It only separates
	 * this overload from the Iterable<Integer> one, because both Iterable types erase to the same
	 * raw type.
	 */
	public AuthenticationTask(IConnection client, String folderName, Iterable<String> credentials, boolean dummy) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.mode = 3;
		this.folderName = folderName;
		this.listValues = credentials;
	}
	
	public AuthenticationTask(EmailClient daemon, String folderName, Iterable<String> credentials, boolean dummy) {
		super(StringDecoder.decode(new byte[]{}), daemon);
		this.mode = 3;
		this.folderName = folderName;
		this.listValues = credentials;
	}
	
	public AuthenticationTask(EventedCommand message, String folderName, Iterable<String> credentials, boolean dummy) {
		super(StringDecoder.decode(new byte[]{}), message);
		this.mode = 3;
		this.folderName = folderName;
		this.listValues = credentials;
	}
	
	private final String folderName;
	private String primaryValue;
	private String firstValue;
	private String secondValue;
	private Iterable<String> listValues;
	/**
	 * intValue serves mode 4, and firstInt and secondInt serve mode 5. In every other mode they
	 * stay 0.
	 */
	private int intValue;
	private int firstInt;
	private int secondInt;
	private Iterable<Integer> intValues;
	
	/**
	 * Every constructor sets this to a value from 1 to 6 and nothing changes it afterwards, so
	 * doExecute takes the same branch on each call.
	 */
	private final int mode; // 1-string 2-2 strings 3-string list 4-int 5-2 ints 6-int list
	
	/**
	 * Modes 4 to 6 mirror modes 1 to 3 with int arguments, and they lead to FetchCommand instead
	 * of AuthCommand.
	 */
	public AuthenticationTask(IConnection client, String folderName, int credentials) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.mode = 4;
		this.folderName = folderName;
		this.intValue = credentials;
	}
	
	public AuthenticationTask(EmailClient daemon, String folderName, int credentials) {
		super(StringDecoder.decode(new byte[]{}), daemon);
		this.mode = 4;
		this.folderName = folderName;
		this.intValue = credentials;
	}
	
	public AuthenticationTask(EventedCommand message, String folderName, int credentials) {
		super(StringDecoder.decode(new byte[]{}), message);
		this.mode = 4;
		this.folderName = folderName;
		this.intValue = credentials;
	}
	
	public AuthenticationTask(IConnection client, String folderName, int firstInt, int secondInt) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.mode = 5;
		this.folderName = folderName;
		this.firstInt = firstInt;
		this.secondInt = secondInt;
	}
	
	public AuthenticationTask(EmailClient daemon, String folderName, int firstInt, int secondInt) {
		super(StringDecoder.decode(new byte[]{}), daemon);
		this.mode = 5;
		this.folderName = folderName;
		this.firstInt = firstInt;
		this.secondInt = secondInt;
	}
	
	public AuthenticationTask(EventedCommand message, String folderName, int firstInt, int secondInt) {
		super(StringDecoder.decode(new byte[]{}), message);
		this.mode = 5;
		this.folderName = folderName;
		this.firstInt = firstInt;
		this.secondInt = secondInt;
	}
	
	/**
	 * The int parameter is never read. Like the boolean in the string-list form, it exists only to
	 * give this overload a distinct signature.
	 */
	public AuthenticationTask(IConnection client, String folderName, Iterable<Integer> credentials, int dummy) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.mode = 6;
		this.folderName = folderName;
		this.intValues = credentials;
	}
	
	public AuthenticationTask(EmailClient daemon, String folderName, Iterable<Integer> credentials, int dummy) {
		super(StringDecoder.decode(new byte[]{}), daemon);
		this.mode = 6;
		this.folderName = folderName;
		this.intValues = credentials;
	}
	
	public AuthenticationTask(EventedCommand message, String folderName, Iterable<Integer> credentials, int dummy) {
		super(StringDecoder.decode(new byte[]{}), message);
		this.mode = 6;
		this.folderName = folderName;
		this.intValues = credentials;
	}
	
	@Override
	void doExecute() {
		
		ImapCommand message = null;
		switch (mode) {
			case 1:
				message = (ImapCommand)new AuthCommand(this, primaryValue, folderName);
				break;
			case 2:
				message = (ImapCommand)new AuthCommand(this, firstValue, secondValue, folderName);
				break;
			case 3:
				message = (ImapCommand)new AuthCommand(this, listValues, folderName);
				break;
			case 4:
				message = (ImapCommand)new FetchCommand(this, intValue, folderName);
				break;
			case 5:
				message = (ImapCommand)new FetchCommand(this, firstInt, secondInt, folderName);
				break;
			case 6:
				message = (ImapCommand)new FetchCommand(this, intValues, folderName);
				break;
			default:
				// The constructors shown only assign 1 to 6, so this branch is not reached through
				// them. mode is passed as the format argument of the message.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
		}
		
		message.beginAsync();
		// If b.a returns null, message is cast to FetchCommand, which is the type built for modes
		// 4 to 6. Otherwise the AuthCommand's result is used.
		AuthCommand auth = b.a(message, AuthCommand.class);
		setResult(auth != null ? auth.getResult() : ((FetchCommand)message).getResult());
	}
}
