package com.aspose.email;

import com.aspose.email.system.Enum;

public final class FlaggedForAction extends Enum {
	private FlaggedForAction() {
	}

	/**
	 * Message is flagged for attention sometime in the future, but no date is
	 * specified.
	 */
	public static final int Undefined = -1;

	/**
	 * Message is flagged, but no specific action is requested.
	 */
	public static final int Any = 0;

	/**
	 * Call back the sender..
	 */
	public static final int Call = 1;

	/**
	 * Do not forward the message to another recipient.
	 */
	public static final int DoNotForward = 2;

	/**
	 * Flag the message for follow-up sometime in the future.
	 */
	public static final int FollowUp = 3;

	/**
	 * Message is for information purpses only.
	 */
	public static final int FYI = 4;

	/**
	 * Forward the message to another recipient.
	 */
	public static final int Forward = 5;

	/**
	 * Do not send a response to this message.
	 */
	public static final int NoResponseNecessary = 6;

	/**
	 * Indicates that the message should be read immediatly.
	 */
	public static final int Read = 7;

	/**
	 * Reply to this message.
	 */
	public static final int Reply = 8;

	/**
	 * Reply to all recipients of the message.
	 */
	public static final int ReplyToAll = 9;

	/**
	 * Message should be reviewed sometime in the future.
	 */
	public static final int Review = 10;

	static {
		Enum.register(new SimpleEnum(FlaggedForAction.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), Long.valueOf(-1));
				addConstant(zbpi.a(new byte[]{}), Long.valueOf(0));
				addConstant(zbpi.a(new byte[]{}), Long.valueOf(1));
				addConstant(zbpi.a(new byte[]{}), Long.valueOf(2));
				addConstant(zbpi.a(new byte[]{}), Long.valueOf(3));
				addConstant(zbpi.a(new byte[]{}), Long.valueOf(4));
				addConstant(zbpi.a(new byte[]{}), Long.valueOf(5));
				addConstant(zbpi.a(new byte[]{}), Long.valueOf(6));
				addConstant(zbpi.a(new byte[]{}), Long.valueOf(7));
				addConstant(zbpi.a(new byte[]{}), Long.valueOf(8));
				addConstant(zbpi.a(new byte[]{}), Long.valueOf(9));
				addConstant(zbpi.a(new byte[]{}), Long.valueOf(10));
			}
		});
	}
}
