/*
 * Drives a long-running IMAP command through a numbered state kept under stateLock. send writes an
 * opening line in state 0 and moves to state 1. It writes a closing line in state 3 and moves to
 * state 4, and otherwise sleeps 100 ms. prepare first calls bCg on writeEvent, then sets the
 * send-completed flag from the state. processResponse moves state 1 to state 2 on a status-0
 * reply. In state 2 it stores each batch of responses, fires onEvent and calls bCe on
 * responseGate. Status 2 with code 1 or 65536 ends in state 5; status 1 with code 16 ends in state
 * 6 with an exception.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ah.b;
import com.belvovio.parser.internal.exceptions.A;
import com.belvovio.parser.internal.c.a.e.system.l;
import com.belvovio.parser.internal.c.a.e.system.m;
import com.belvovio.parser.internal.c.a.e.system.n;

class ImapMonitorSession extends ImapCommand
{
	private final b responseGate;	
	private volatile int state;
	private final Object stateLock = new Object();
	/**
	 * Holds the latest batch seen in state 2, replaced as a whole rather than appended to.
	 */
	private volatile ImapResponse[] responses;
	private volatile ImapMessageInfoCollection messages;
	private final Object messagesLock = new Object();
	private volatile String folderName;
	private volatile ImapMonitoringEventHandler monitoringHandler;
	/**
	 * Set by ImapMonitoringEvent's constructor when the monitoringEvent field below is
	 * initialized.
	 */
	n onEvent;
	public final l<n> monitoringEvent = new ImapMonitoringEvent(this);

	/**
	 * Initializes a new instance of the ImapMonitorSession class.
	 */
	public ImapMonitorSession(EventedCommand decorator)	
	{
		super(StringDecoder.decode(new byte[]{}), decorator);	
		responseGate = new b(false);
		responses = new ImapResponse[0];
	}	

    /// <summary>
    /// Gets the millisecond of the remained timeout
    /// </summary>	
	@Override
	public int getRemainingTimeout()	
	{
		// 86400000 ms is 24 hours.
		return 86400000;
	}

	/**
	 * Gets the state.
	 * @return 
	 */
	final int getState()	
	{
		synchronized (stateLock)
		{
			return state;
		}
	}

	/**
	 * Sets the state.
	 * @param value The value.
	 */
	final void setState(int value)
	{
		synchronized (stateLock)
		{
			state = value;
		}
	}

    /// <summary>
    /// 状態に応じて送信完了フラグを設定します。
    /// </summary>	
	@Override
	public void prepare()	
	{
		writeEvent.bCg();

		// States above 5 match no case and leave the flag unchanged; state 6 is set when the
		// server reports code 16.
		switch (getState())	
		{
			case 0:
			case 1:
			case 2:
			case 3:
				setSendCompleted(false);	
				break;	
			case 4:
			case 5:
				setSendCompleted(true);	
				break;	
		}
	}

    /// <summary>
    /// バイトストリームを送信するメソッドです。
    /// </summary>	
	@Override
	public void send()	
	{
		try	
		{
			CommandBuilder commandBuilder = new CommandBuilder();
			switch (getState())	
			{
				case 0:
					commandBuilder.append(getFolderId());
					commandBuilder.append(' ');
					commandBuilder.append(StringDecoder.decode(new byte[]{}));
					commandBuilder.append(CRLF);

					getSession().writeLine(commandBuilder.build());
					setState(1);
					// This class never sets state 3 itself; until that happens, sends in states 1
					// and 2 go to the 100 ms sleep.
					writeEvent.reset();
					break;

				case 3:
					commandBuilder.append(StringDecoder.decode(new byte[]{}));
					commandBuilder.append(CRLF);

					getSession().writeLine(commandBuilder.build());
					setState(4);
					setSendCompleted(true);
					break;
	
				default:
					ThreadHelper.sleep(100);
					break;
			}
		}
		catch (RuntimeException e)	
		{
			// A RuntimeException while writing is wrapped in ImapException, with the original as
			// its cause.
			throw new ImapException("An error has arisen while command is sent.", e);	
		}
	}

    /// <summary>
    /// サーバーからの応答を処理します。
    /// </summary>	
	@Override
	public void processResponse()	
	{
		ImapResponse[] responses = com.belvovio.parser.internal.c.a.e.i.ht.b.c(getResult(), ImapResponse[].class);
		ImapResponse last = responses != null && responses.length > 0 ? responses[responses.length - 1] : null;
		// A null or empty result counts as invalid.
		if (last == null)
			throw new ImapException("Imap server returned an invalid response.");

		if (last.getStatus() == 1 && last.getCode() == 16)
		{
			setState(6);	
			setSendCompleted(true);
			throw new A(last.getText());
		}
		else if (last.getStatus() == 2)
		{
			// Codes 1 and 65536 are the only status-2 codes accepted; any other raises
			// ImapException with the code and response text.
			if (last.getCode() == 1 || last.getCode() == 65536)
			{
				setState(5);	
				setSendCompleted(true);
			}
			else
				throw new ImapException(last.getCode(), last.toString());
		}
		else
		{
			switch (getState())	
			{
				case 1:
					if (last.getStatus() != 0)
						throw new ImapException(last.getCode(), last.toString());

					setState(2);
					break;

				case 2:
					this.responses = responses;

					if (onEvent != null)
						onEvent.invoke(this, new m());
					responseGate.bCe();
					break;
			}
		}
	}

	/**
	 * 変更を監視する対象となるメッセージのコレクションを取得または設定します。
	 */
	public final ImapMessageInfoCollection getMessages()	
	{
		synchronized (messagesLock)
		{
			return messages;
		}
	}	
	public final void setMessages(ImapMessageInfoCollection value)
	{
		synchronized (messagesLock)
		{
			messages = value;
		}
	}

	/**
	 * 監視中のフォルダの名前を取得または設定します。 
	 */
	public final String getFolderName()	
	{
		return folderName;
	}
	public final void setFolderName(String value)
	{
		folderName = value;
	}

	/**
	 * 応答ゲートを取得します。
	 */
	public final b getEventGate()	
	{
		return responseGate;
	}

	/**
	 * 現在のメッセージ監視イベントハンドラーを取得または設定します。
	 */
	public final ImapMonitoringEventHandler getMonitoringHandler()	
	{
		return monitoringHandler;
	}	
	public final void setMonitoringHandler(ImapMonitoringEventHandler value)
	{
		monitoringHandler = value;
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
