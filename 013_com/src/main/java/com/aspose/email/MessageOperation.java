/*
 * Runs one IMAP message operation whose target form is chosen by the constructor: a single id, a
 * pair of ids, a list of ids, a number, a number range or a number list, stored as mode 1 to 6.
 * Only the fields of that mode are set. startCore reads the session's search support once and
 * either runs a single lookup command or a fetch followed by an ImapDeleteTask, storing a result
 * in both cases.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.TypeConverter;

class MessageOperation extends ImapCommandBase2 {
	/**
	 * Selects the target form, 1 to 6; each constructor fixes it and startCore switches on it in
	 * both branches.
	 */
	private final int mode;

	/**
	 * Mode 1 target, passed unchanged to the lookup or fetch and delete commands.
	 */
	private String firstValue;

	/**
	 * Mode 2 range start; thirdValue holds its end.
	 */
	private String secondValue;

	private String thirdValue;

	/**
	 * Mode 3 id list, handed to the commands as given.
	 */
	private Iterable<String> valueList;

	/**
	 * Mode 4 target; start and end below serve mode 5.
	 */
	private int number;

	/* =============  for ranges  */
	private int start;

	private int end;

	private Iterable<Integer> numberList;

	private final String folderName;

	/**
	 * Passed only to ImapDeleteTask; the search branch does not read it.
	 */
	private final boolean flag;

	public MessageOperation(IConnection session, String folderName, String uid, boolean isUid) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		mode = 1;
		this.folderName = folderName;
		firstValue = uid;
		flag = isUid;
	}

	public MessageOperation(EmailClient client, String folderName, String uid, boolean isUid) {
		super(ResourceStringDecoder.decode(new byte[]{}), client);
		mode = 1;
		this.folderName = folderName;
		firstValue = uid;
		flag = isUid;
	}

	public MessageOperation(IConnection session, String folderName, String firstUID, String lastUID, boolean isUid) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		mode = 2;
		this.folderName = folderName;
		secondValue = firstUID;
		thirdValue = lastUID;
		flag = isUid;
	}

	public MessageOperation(EmailClient client, String folderName, String firstUID, String lastUID, boolean isUid) {
		super(ResourceStringDecoder.decode(new byte[]{}), client);
		mode = 2;
		this.folderName = folderName;
		secondValue = firstUID;
		thirdValue = lastUID;
		flag = isUid;
	}

	/**
	 * The trailing ignore flag is not stored; with Iterable erased, its boolean type keeps this
	 * overload distinct from the int-ended mode 6 one.
	 */
	public MessageOperation(IConnection session, String folderName, Iterable<String> uids, boolean isUids, boolean ignore) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		mode = 3;
		this.folderName = folderName;
		valueList = uids;
		flag = isUids;
	}

	public MessageOperation(EmailClient client, String folderName, Iterable<String> uids, boolean isUids, boolean ignore) {
		super(ResourceStringDecoder.decode(new byte[]{}), client);
		mode = 3;
		this.folderName = folderName;
		valueList = uids;
		flag = isUids;
	}

	public MessageOperation(CompletableImapOperation session, String folderName, Iterable<String> uids, boolean isUids,
			boolean ignore) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		mode = 3;
		this.folderName = folderName;
		valueList = uids;
		flag = isUids;
	}

	public MessageOperation(IConnection session, String folderName, int number, boolean isUid) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		mode = 4;
		this.folderName = folderName;
		this.number = number;
		flag = isUid;
	}

	public MessageOperation(EmailClient client, String folderName, int number, boolean isUid) {
		super(ResourceStringDecoder.decode(new byte[]{}), client);
		mode = 4;
		this.folderName = folderName;
		this.number = number;
		flag = isUid;
	}

	public MessageOperation(IConnection session, String folderName, int start, int end, boolean isUid) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		mode = 5;
		this.folderName = folderName;
		this.start = start;
		this.end = end;
		flag = isUid;
	}

	public MessageOperation(EmailClient client, String folderName, int start, int end, boolean isUid) {
		super(ResourceStringDecoder.decode(new byte[]{}), client);
		mode = 5;
		this.folderName = folderName;
		this.start = start;
		this.end = end;
		flag = isUid;
	}

	/**
	 * The int ignore argument only separates this signature from the mode 3 list constructor after
	 * generic erasure.
	 */
	public MessageOperation(IConnection session, String folderName, Iterable<Integer> numbers, boolean isUids, int ignore) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		mode = 6;
		this.folderName = folderName;
		numberList = numbers;
		flag = isUids;
	}

	public MessageOperation(EmailClient client, String folderName, Iterable<Integer> numbers, boolean isUids, int ignore) {
		super(ResourceStringDecoder.decode(new byte[]{}), client);
		mode = 6;
		this.folderName = folderName;
		numberList = numbers;
		flag = isUids;
	}

	@Override
	void startCore() {
		// A null support answer counts as unsupported, so the fallback branch runs; the value is
		// unboxed only after the null check.
		if (getFolderSession().isSearchSupported() != null && getFolderSession().isSearchSupported()) {
			ImapCommand cmd = null;
			switch (mode) {
			case 1:
				cmd = new LookupRequest(this, firstValue, folderName);
				break;
			case 2:
				cmd = new LookupRequest(this, secondValue, thirdValue, folderName);
				break;
			case 3:
				cmd = new LookupRequest(this, valueList, folderName);
				break;
			case 4:
				cmd = new FindSequenceNumberCommand(this, number, folderName);
				break;
			case 5:
				cmd = new FindSequenceNumberCommand(this, start, end, folderName);
				break;
			case 6:
				cmd = new FindSequenceNumberCommand(this, numberList, folderName);
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
			}
			cmd.run();
			// Modes 4 to 6 built a FindSequenceNumberCommand and yield its matched value; for
			// modes 1 to 3 the cast yields null and the LookupRequest's resolved value is used.
			FindSequenceNumberCommand search = TypeConverter.cast(cmd, FindSequenceNumberCommand.class);
			setResult(search != null ? search.getResultValue() : ((LookupRequest) cmd).getResolved());
		} else {
			// Without search support, a fetch for the same target runs first and the
			// ImapDeleteTask for it runs second, both built from the same mode fields.
			CompletableImapOperation selectCmd = null;
			CompletableImapOperation deleteCmd = null;
			switch (mode) {
			case 1:
				selectCmd = new FetchRequest(this, folderName, firstValue);
				deleteCmd = new ImapDeleteTask(this, firstValue, 0L, flag);
				break;
			case 2:
				selectCmd = new FetchRequest(this, folderName, secondValue, thirdValue);
				deleteCmd = new ImapDeleteTask(this, secondValue, thirdValue, 0L, flag);
				break;
			case 3:
				selectCmd = new FetchRequest(this, folderName, valueList, true);
				deleteCmd = new ImapDeleteTask(this, valueList, 0L, flag, true);
				break;
			case 4:
				selectCmd = new FetchRequest(this, folderName, number);
				deleteCmd = new ImapDeleteTask(this, number, 0L, flag);
				break;
			case 5:
				selectCmd = new FetchRequest(this, folderName, start, end);
				deleteCmd = new ImapDeleteTask(this, start, end, 0L, flag);
				break;
			case 6:
				selectCmd = new FetchRequest(this, folderName, numberList, 1);
				deleteCmd = new ImapDeleteTask(this, numberList, 0L, flag, 1);
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
			}
			// The result is taken from the fetch before the delete task runs, so it reflects the
			// messages as they were before that step.
			selectCmd.run();
			setResult(selectCmd.getResult());
			deleteCmd.run();
		}
	}
}
