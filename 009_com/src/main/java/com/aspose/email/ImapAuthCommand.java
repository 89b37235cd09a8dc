/*
 * Runs an IMAP authentication exchange as rounds of send and processResponse, driven by the chosen
 * AuthMethod. The first send writes the tag, the command name and the mechanism, and can add an
 * initial response. Each later send answers the server's last response through authMethod.respond.
 * processResponse keeps the final response in lastResponse and marks sending complete only on
 * status 2, so any other status leads to another round. send resets responseGate before each
 * write, processResponse calls bCe on it, and prepare records a timeout if sY fails.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ah.b;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.u;

class ImapAuthCommand extends ImapCommand
{
	private final b responseGate;	

	/**
	 * Null until the first processResponse; send uses it to tell the opening round from a
	 * challenge round.
	 */
	private volatile ImapResponse lastResponse;	
	private final AuthMethod authMethod;	
	private final u credential;	
	private final boolean useInitialResponse;	

	/**
	 * ImapAuthCommand クラスのインスタンスを初期化します。
	 * @param decorator ImapCommandDecoratorクラスのインスタンスです。
	 * @param authMethod AuthMethodクラスのインスタンスで、SASL メカニズムを表します。
	 * @param useInitialResponse true の場合は initial-response を使い、そうでない場合は false です。              
	 */
	public ImapAuthCommand(EventedCommand decorator, AuthMethod authMethod, boolean useInitialResponse)	
	{
		super(StringDecoder.decode(new byte[]{}), decorator);
		responseGate = new b(true);
		this.authMethod = authMethod;
		// Null when the settings have no credential provider; otherwise it is looked up once by
		// host, user name and mechanism value, and passed to every respond call.
		credential = decorator.getSession().getSettings().getCredentialProvider() == null ? null : decorator.getSession().getSettings().getCredentialProvider().getCredential(decorator.getSession().getSettings().getHost(), decorator.getSession().getSettings().getUserName(), AuthMechanism.toValue(authMethod.getMechanism()));
		this.useInitialResponse = useInitialResponse;
	}

	/**
	 * サーバーからの最後の応答を取得します。
	 */
	public final ImapResponse getLatestResponse()	
	{
		return lastResponse;
	}

    /// <summary>
    /// 応答を待ち、タイムアウトした場合はエラーを設定します。
    /// </summary>
	@Override
	public void prepare()	
	{
		// A false result from sY within getRemainingTimeout() is recorded as a TimeoutException
		// naming the command and its timeout.
		if (!responseGate.sY(getRemainingTimeout()))
			setErrorInfo(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeout()));
	}

    /// <summary>
    /// コマンドをサーバーへ送信します。
    /// </summary>
	@Override
	public void send()	
	{
		CommandBuilder commandBuilder = new CommandBuilder();
		if (lastResponse == null)	
		{
			commandBuilder.append(getFolderId());
			commandBuilder.append(' ');
			commandBuilder.append(getCommandName());
			commandBuilder.append(' ');
			commandBuilder.append(AuthMechanism.toValue(authMethod.getMechanism()));

			// Taken before any initial response is appended, so the second string never holds that
			// response.
			String dollorLine = commandBuilder.toString();
			String utfLine;
			if (useInitialResponse && authMethod.supportsInitialResponse())	
			{
				commandBuilder.append(' ');
				commandBuilder.append(authMethod.respond("+", credential, this).getName());

				// The second string passed to writeLiteral carries Formatter.maskedValue where the
				// built command carries the real response.
				utfLine = r.a(new String[] { dollorLine, " ", Formatter.maskedValue });
			}
			else	
			{
				utfLine = dollorLine;
			}

			String literalLine = r.a(utfLine, StringDecoder.decode(new byte[]{}));

			commandBuilder.append(CRLF);

			responseGate.reset();
			getSession().writeLiteral(commandBuilder.build(), literalLine);
		}
		else	
		{
			try	
			{
				// Answers the previous response's data; the ContentMetadata name goes into the
				// command and its description into the second string.
				ContentMetadata currentResponse = authMethod.respond(lastResponse.getData(), credential, this);

				commandBuilder.append(currentResponse.getName());
				commandBuilder.append(CRLF);

				responseGate.reset();
				getSession().writeLiteral(commandBuilder.build(), r.a(new String[] { currentResponse.getDescription(), StringDecoder.decode(new byte[]{}) }));
			}
			catch (RuntimeException ex)	
			{
				// If respond throws, only CRLF is sent, and the exception message fills the second
				// string.
				commandBuilder.append(CRLF);
				responseGate.reset();
				getSession().writeLiteral(commandBuilder.build(), r.a(new String[] { ex.getMessage(), StringDecoder.decode(new byte[]{}) }));
			}
		}
	}

    /// <summary>
    /// メールサーバー応答を処理します。
    /// </summary>
	@Override
    public void processResponse()
	{
		try	
		{
			super.processResponse();

			if (getLastResponse() != null && getLastResponse().getCode() == 1)
				getFolder().checkResponse(1);
		}
		finally	
		{
			// Runs even if super.processResponse or checkResponse throws, so lastResponse, the
			// completion flag and the gate are still updated; only status 2 ends the exchange.
			lastResponse = getResponses()[getResponses().length - 1];
			setSendCompleted(lastResponse.getStatus() == 2);
			responseGate.bCe();
		}
	}

    /// <summary>
    /// リソースを解放します。
    /// </summary>
	@Override
	public void dispose()	
	{
		super.dispose();

		responseGate.close();
	}
}
