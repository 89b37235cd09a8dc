/*
 * Backs up IMAP folders into a personal storage file or stream and changes message flags, in
 * blocking and begin/end asynchronous forms. Most overloads only fill in defaults (a null
 * connection, 0L for modSeq, null callback and state, settings converted from an int) and forward
 * to a few full overloads. Those full overloads resolve the connection through the session and
 * build a BackupTask or ChangeMessageFlagsTask. The task then runs with execute() for the void
 * calls or with beginExecute(callback, state) for the begin calls, and a backup's IAsyncResult is
 * finished through endBackup. The OutputStream overloads pass their arguments to small task
 * objects run by OutputStreamRunner, and the begin forms read their async result back from a
 * one-element array.
 */
package com.aspose.email;
import com.aspose.email.internal.streams.OutputStreamRunner;
import com.aspose.email.internal.text.StringChecks;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/**
 * Every method shown is final. Overloads that take an IConnection pass it on, and the ones without
 * it forward null to getSession().getConnection.
 */
public final class ImapClient extends CredentialsByHostClient {
  /**
   * Wraps the stream and arguments in BeginBackupStreamTask and runs it through
   * OutputStreamRunner. The task receives arr so that it can store the IAsyncResult it starts,
   * because code inside another object cannot assign this method's local variable. Whatever arr[0]
   * holds when run returns becomes the result, so null is returned if the task never stores one.
   */
  public final IAsyncResult beginBackup(ImapFolderInfoCollection imapFolderInfoCollection, OutputStream outputStream, BackupSettings backupSettings, AsyncCallback asyncCallback) {
    // This one-slot array is the only channel for getting a value back from the runner, which is
    // why it is created before the task is built.
    IAsyncResult[] arr = new IAsyncResult[1];
    OutputStreamRunner.run(new BeginBackupStreamTask(this, outputStream, arr, imapFolderInfoCollection, backupSettings, asyncCallback));
    return arr[0];
  }

  /**
   * Same flow as the four-argument form, with the caller's state object also handed to
   * BeginBackupStreamStateTask. The result is again read from arr[0] after run returns.
   */
  public final IAsyncResult beginBackup(ImapFolderInfoCollection imapFolderInfoCollection, OutputStream outputStream, BackupSettings backupSettings, AsyncCallback asyncCallback, Object state) {
    IAsyncResult[] arr = new IAsyncResult[1];
    OutputStreamRunner.run(new BeginBackupStreamStateTask(this, outputStream, arr, imapFolderInfoCollection, backupSettings, asyncCallback, state));
    return arr[0];
  }

  /**
   * Package-level Stream variant with no state; it forwards null so both Stream entry points end
   * in the same full overload.
   */
  final IAsyncResult beginBackupToStream(ImapFolderInfoCollection imapFolderInfoCollection, Stream stream, BackupSettings backupSettings, AsyncCallback asyncCallback) {
    return beginBackupToStream(imapFolderInfoCollection, stream, backupSettings, asyncCallback, null);
  }

  /**
   * Supplies null as the connection and leaves connection selection to the six-argument overload
   * it calls.
   */
  final IAsyncResult beginBackupToStream(ImapFolderInfoCollection imapFolderInfoCollection, Stream stream, BackupSettings backupSettings, AsyncCallback asyncCallback, Object state) {
    return beginBackupToStream(null, imapFolderInfoCollection, stream, backupSettings, asyncCallback, state);
  }

  /**
   * Finishes a backup started by one of the beginBackup overloads by passing the IAsyncResult that
   * call returned to endAsync.
   */
  public final void endBackup(IAsyncResult asyncResult) {
    endAsync(asyncResult);
  }

  /**
   * Synchronous Stream backup with no explicit connection. All validation happens in the
   * four-argument overload it forwards to.
   */
  final void backupToStream(ImapFolderInfoCollection imapFolderInfoCollection, Stream stream, BackupSettings backupSettings) {
    backupToStream(null, imapFolderInfoCollection, stream, backupSettings);
  }

  /**
   * Blocking backup into a personal storage file at the given path. The path is checked first,
   * then the connection is resolved, and only then is the BackupTask built.
   */
  public final void backup(IConnection iConnection, ImapFolderInfoCollection imapFolderInfoCollection, String persoanlStoragePath, BackupSettings backupSettings) {
    // Rejects both null and an empty string, so PersonalStorage.create is never reached from here
    // with such a path.
    if (StringChecks.isNullOrEmpty(persoanlStoragePath)) {
      throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
    }
    // getConnection maps the caller's IConnection, or null, to a session connection. The cast
    // requires the result to be an ImapConnection, or a ClassCastException is thrown.
    ImapConnection session = (ImapConnection) this.getSession().getConnection(iConnection);
    // The storage target comes from PersonalStorage.create with the path and 0. This form calls
    // execute(), while the begin overloads call beginExecute and return its IAsyncResult.
    new BackupTask(session, imapFolderInfoCollection, PersonalStorage.create(persoanlStoragePath, 0), true, backupSettings).execute();
  }

  /**
   * The OutputStream variant checks nothing here; it passes everything to BackupStreamTask run by
   * OutputStreamRunner, and no result is captured because the method is void.
   */
  public final void backup(IConnection iConnection, ImapFolderInfoCollection imapFolderInfoCollection, OutputStream outputStream, BackupSettings backupSettings) {
    OutputStreamRunner.run(new BackupStreamTask(this, outputStream, iConnection, imapFolderInfoCollection, backupSettings));
  }

  /**
   * The checks run in a fixed order: folder collection, then stream reference, then writability. A
   * null stream therefore raises the null-argument error instead of a NullPointerException from
   * calling canWrite() on null.
   */
  final void backupToStream(IConnection iConnection, ImapFolderInfoCollection imapFolderInfoCollection, Stream stream, BackupSettings backupSettings) {
    if (imapFolderInfoCollection == null) {
      throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }
    if (stream == null) {
      throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }
    // A stream that exists but cannot be written is rejected with NotSupportedException rather
    // than an argument exception.
    if (!stream.canWrite()) {
      throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
    }
    // The connection is resolved only after all three checks pass, so invalid input fails without
    // touching the session.
    ImapConnection session = (ImapConnection) this.getSession().getConnection(iConnection);
    // Unlike the path overloads, the storage is built by createStorage over the open stream, again
    // with 0 as the second argument.
    new BackupTask(session, imapFolderInfoCollection, PersonalStorage.createStorage(stream, 0), true, backupSettings).execute();
  }

  /**
   * Path backup without a connection; it forwards null so the same path check and task setup
   * apply.
   */
  public final void backup(ImapFolderInfoCollection imapFolderInfoCollection, String persoanlStoragePath, BackupSettings backupSettings) {
    backup(null, imapFolderInfoCollection, persoanlStoragePath, backupSettings);
  }

  /**
   * Connectionless OutputStream backup. BackupStreamNoConnTask receives no IConnection at all.
   */
  public final void backup(ImapFolderInfoCollection imapFolderInfoCollection, OutputStream outputStream, BackupSettings backupSettings) {
    OutputStreamRunner.run(new BackupStreamNoConnTask(this, outputStream, imapFolderInfoCollection, backupSettings));
  }

  /**
   * Flag-change overloads that take message infos. The shorter forms pass null for the callback
   * and state, and 0L for modSeq where it is absent, then meet in the six-argument form.
   */
  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq) {
    return beginChangeMessageFlags(iConnection, iterable, imapMessageFlags, modSeq, null, null);
  }

  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback) {
    return beginChangeMessageFlags(iConnection, iterable, imapMessageFlags, modSeq, asyncCallback, null);
  }

  /**
   * Converts the message infos into unique ids and then starts the same kind of task that the
   * ByUids overloads build from ids directly.
   */
  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback, Object state) {
    // The ids are copied into a new list before the task exists, so the task works from the values
    // read at call time. For example, two infos give a two-element id list, and an empty iterable
    // gives an empty list that still starts a task.
    com.aspose.email.system.collections.generic.List uniqueIds = new com.aspose.email.system.collections.generic.List();
    // The raw Iterable is cast element by element to ImapMessageInfo. Any other element type
    // throws ClassCastException inside the loop, and a null iterable throws NullPointerException;
    // both happen before a connection is fetched.
    for (ImapMessageInfo imapMessageInfo : (Iterable<ImapMessageInfo>) iterable) {
      uniqueIds.addItem(imapMessageInfo.getUniqueId());
    }
    ImapConnection session = (ImapConnection) this.getSession().getConnection(iConnection);
    // Arguments are the flags, the constant 2, modSeq, the id list and true. beginExecute starts
    // the task with the caller's callback and state and returns its IAsyncResult.
    return new ChangeMessageFlagsTask(session, imapMessageFlags, 2, modSeq, uniqueIds, true).beginExecute(asyncCallback, state);
  }

  /**
   * The connectionless forms below pass null as the connection and keep every other argument as
   * given.
   */
  public final IAsyncResult beginChangeMessageFlags(Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq) {
    return beginChangeMessageFlags(null, iterable, imapMessageFlags, modSeq, null, null);
  }

  public final IAsyncResult beginChangeMessageFlags(Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback) {
    return beginChangeMessageFlags(null, iterable, imapMessageFlags, modSeq, asyncCallback, null);
  }

  public final IAsyncResult beginChangeMessageFlags(Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback, Object state) {
    return beginChangeMessageFlags(null, iterable, imapMessageFlags, modSeq, asyncCallback, state);
  }

  /**
   * Forms without a modSeq send 0L in its place.
   */
  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags) {
    return beginChangeMessageFlags(iConnection, iterable, imapMessageFlags, 0L, null, null);
  }

  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback) {
    return beginChangeMessageFlags(iConnection, iterable, imapMessageFlags, 0L, asyncCallback, null);
  }

  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback, Object state) {
    return beginChangeMessageFlags(iConnection, iterable, imapMessageFlags, 0L, asyncCallback, state);
  }

  public final IAsyncResult beginChangeMessageFlags(Iterable iterable, ImapMessageFlags imapMessageFlags) {
    return beginChangeMessageFlags(null, iterable, imapMessageFlags, 0L, null, null);
  }

  public final IAsyncResult beginChangeMessageFlags(Iterable iterable, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback) {
    return beginChangeMessageFlags(null, iterable, imapMessageFlags, 0L, asyncCallback, null);
  }

  public final IAsyncResult beginChangeMessageFlags(Iterable iterable, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback, Object state) {
    return beginChangeMessageFlags(null, iterable, imapMessageFlags, 0L, asyncCallback, state);
  }

  public final IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq) {
    return beginChangeMessageFlagsByUids(iConnection, iterable, imapMessageFlags, modSeq, null, null);
  }

  public final IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback) {
    return beginChangeMessageFlagsByUids(iConnection, iterable, imapMessageFlags, modSeq, asyncCallback, null);
  }

  /**
   * Hands the iterable to the task unchanged, so its elements must already be ids. The trailing
   * true selects the same constructor as the message-info path uses.
   */
  public final IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback, Object state) {
    ImapConnection session = (ImapConnection) this.getSession().getConnection(iConnection);
    return new ChangeMessageFlagsTask(session, imapMessageFlags, 2, modSeq, iterable, true).beginExecute(asyncCallback, state);
  }

  public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq) {
    return beginChangeMessageFlagsBySequences(iConnection, iterable, imapMessageFlags, modSeq, null, null);
  }

  public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback) {
    return beginChangeMessageFlagsBySequences(iConnection, iterable, imapMessageFlags, modSeq, asyncCallback, null);
  }

  /**
   * Identical to the ByUids call except that the last argument is 1 instead of true, which selects
   * a different ChangeMessageFlagsTask constructor for the iterable.
   */
  public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback, Object state) {
    ImapConnection session = (ImapConnection) this.getSession().getConnection(iConnection);
    return new ChangeMessageFlagsTask(session, imapMessageFlags, 2, modSeq, iterable, 1).beginExecute(asyncCallback, state);
  }

  /**
   * The connectionless ByUids and BySequences overloads from here on only forward null plus
   * whichever defaults they lack.
   */
  public final IAsyncResult beginChangeMessageFlagsByUids(Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq) {
    return beginChangeMessageFlagsByUids(null, iterable, imapMessageFlags, modSeq, null, null);
  }

  public final IAsyncResult beginChangeMessageFlagsByUids(Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback) {
    return beginChangeMessageFlagsByUids(null, iterable, imapMessageFlags, modSeq, asyncCallback, null);
  }

  public final IAsyncResult beginChangeMessageFlagsByUids(Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback, Object state) {
    return beginChangeMessageFlagsByUids(null, iterable, imapMessageFlags, modSeq, asyncCallback, state);
  }

  public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq) {
    return beginChangeMessageFlagsBySequences(null, iterable, imapMessageFlags, modSeq, null, null);
  }

  public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback) {
    return beginChangeMessageFlagsBySequences(null, iterable, imapMessageFlags, modSeq, asyncCallback, null);
  }

  public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable iterable, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback, Object state) {
    return beginChangeMessageFlagsBySequences(null, iterable, imapMessageFlags, modSeq, asyncCallback, state);
  }

  /**
   * ByUids and BySequences forms without a modSeq pass 0L and otherwise forward their arguments
   * unchanged.
   */
  public final IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags) {
    return beginChangeMessageFlagsByUids(iConnection, iterable, imapMessageFlags, 0L, null, null);
  }

  public final IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback) {
    return beginChangeMessageFlagsByUids(iConnection, iterable, imapMessageFlags, 0L, asyncCallback, null);
  }

  public final IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback, Object state) {
    return beginChangeMessageFlagsByUids(iConnection, iterable, imapMessageFlags, 0L, asyncCallback, state);
  }

  public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags) {
    return beginChangeMessageFlagsBySequences(iConnection, iterable, imapMessageFlags, 0L, null, null);
  }

  public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback) {
    return beginChangeMessageFlagsBySequences(iConnection, iterable, imapMessageFlags, 0L, asyncCallback, null);
  }

  public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable iterable, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback, Object state) {
    return beginChangeMessageFlagsBySequences(iConnection, iterable, imapMessageFlags, 0L, asyncCallback, state);
  }

  public final IAsyncResult beginChangeMessageFlagsByUids(Iterable iterable, ImapMessageFlags imapMessageFlags) {
    return beginChangeMessageFlagsByUids(null, iterable, imapMessageFlags, 0L, null, null);
  }

  public final IAsyncResult beginChangeMessageFlagsByUids(Iterable iterable, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback) {
    return beginChangeMessageFlagsByUids(null, iterable, imapMessageFlags, 0L, asyncCallback, null);
  }

  public final IAsyncResult beginChangeMessageFlagsByUids(Iterable iterable, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback, Object state) {
    return beginChangeMessageFlagsByUids(null, iterable, imapMessageFlags, 0L, asyncCallback, state);
  }

  public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable iterable, ImapMessageFlags imapMessageFlags) {
    return beginChangeMessageFlagsBySequences(null, iterable, imapMessageFlags, 0L, null, null);
  }

  public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable iterable, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback) {
    return beginChangeMessageFlagsBySequences(null, iterable, imapMessageFlags, 0L, asyncCallback, null);
  }

  public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable iterable, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback, Object state) {
    return beginChangeMessageFlagsBySequences(null, iterable, imapMessageFlags, 0L, asyncCallback, state);
  }

  /**
   * Range overloads bounded by the strings s and e. The shorter forms fill null for the callback
   * and state.
   */
  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, String s, String e, ImapMessageFlags imapMessageFlags, long modSeq) {
    return beginChangeMessageFlags(iConnection, s, e, imapMessageFlags, modSeq, null, null);
  }

  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, String s, String e, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback) {
    return beginChangeMessageFlags(iConnection, s, e, imapMessageFlags, modSeq, asyncCallback, null);
  }

  /**
   * s and e go straight into the task, and no bound check happens in this method.
   */
  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, String s, String e, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback, Object state) {
    ImapConnection session = (ImapConnection) this.getSession().getConnection(iConnection);
    return new ChangeMessageFlagsTask(session, imapMessageFlags, 2, modSeq, s, e).beginExecute(asyncCallback, state);
  }

  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, int i, int i2, ImapMessageFlags imapMessageFlags, long modSeq) {
    return beginChangeMessageFlags(iConnection, i, i2, imapMessageFlags, modSeq, null, null);
  }

  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, int i, int i2, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback) {
    return beginChangeMessageFlags(iConnection, i, i2, imapMessageFlags, modSeq, asyncCallback, null);
  }

  /**
   * Integer-bound variant of the range form. i and i2 reach the task unchanged, so their order and
   * validity are left to it.
   */
  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, int i, int i2, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback, Object state) {
    ImapConnection session = (ImapConnection) this.getSession().getConnection(iConnection);
    return new ChangeMessageFlagsTask(session, imapMessageFlags, 2, modSeq, i, i2).beginExecute(asyncCallback, state);
  }

  /**
   * The connectionless string-range and integer-range forms forward null as the connection.
   */
  public final IAsyncResult beginChangeMessageFlags(String s, String e, ImapMessageFlags imapMessageFlags, long modSeq) {
    return beginChangeMessageFlags(null, s, e, imapMessageFlags, modSeq, null, null);
  }

  public final IAsyncResult beginChangeMessageFlags(String s, String e, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback) {
    return beginChangeMessageFlags(null, s, e, imapMessageFlags, modSeq, asyncCallback, null);
  }

  public final IAsyncResult beginChangeMessageFlags(String s, String e, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback, Object state) {
    return beginChangeMessageFlags(null, s, e, imapMessageFlags, modSeq, asyncCallback, state);
  }

  public final IAsyncResult beginChangeMessageFlags(int i, int i2, ImapMessageFlags imapMessageFlags, long modSeq) {
    return beginChangeMessageFlags(null, i, i2, imapMessageFlags, modSeq, null, null);
  }

  public final IAsyncResult beginChangeMessageFlags(int i, int i2, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback) {
    return beginChangeMessageFlags(null, i, i2, imapMessageFlags, modSeq, asyncCallback, null);
  }

  public final IAsyncResult beginChangeMessageFlags(int i, int i2, ImapMessageFlags imapMessageFlags, long modSeq, AsyncCallback asyncCallback, Object state) {
    return beginChangeMessageFlags(null, i, i2, imapMessageFlags, modSeq, asyncCallback, state);
  }

  /**
   * Range forms without a modSeq pass 0L and otherwise match the overloads above.
   */
  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, String s, String e, ImapMessageFlags imapMessageFlags) {
    return beginChangeMessageFlags(iConnection, s, e, imapMessageFlags, 0L, null, null);
  }

  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, String s, String e, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback) {
    return beginChangeMessageFlags(iConnection, s, e, imapMessageFlags, 0L, asyncCallback, null);
  }

  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, String s, String e, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback, Object state) {
    return beginChangeMessageFlags(iConnection, s, e, imapMessageFlags, 0L, asyncCallback, state);
  }

  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, int i, int i2, ImapMessageFlags imapMessageFlags) {
    return beginChangeMessageFlags(iConnection, i, i2, imapMessageFlags, 0L, null, null);
  }

  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, int i, int i2, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback) {
    return beginChangeMessageFlags(iConnection, i, i2, imapMessageFlags, 0L, asyncCallback, null);
  }

  public final IAsyncResult beginChangeMessageFlags(IConnection iConnection, int i, int i2, ImapMessageFlags imapMessageFlags, AsyncCallback asyncCallback, Object state) {
    return beginChangeMessageFlags(iConnection, i, i2, imapMessageFlags, 0L, asyncCallback, state);
  }

  /**
   * These backup overloads take their settings as an int and convert it with
   * BackupSettings.to_BackupSettings before delegating to the overloads that take a
   * BackupSettings.
   */
  public final IAsyncResult beginBackup(IConnection iConnection, ImapFolderInfoCollection imapFolderInfoCollection, String persoanlStoragePath, int backupSettings) {
    return beginBackup(iConnection, imapFolderInfoCollection, persoanlStoragePath, BackupSettings.to_BackupSettings(backupSettings), null, null);
  }

  public final IAsyncResult beginBackup(IConnection iConnection, ImapFolderInfoCollection imapFolderInfoCollection, String persoanlStoragePath, int backupSettings, AsyncCallback asyncCallback) {
    return beginBackup(iConnection, imapFolderInfoCollection, persoanlStoragePath, BackupSettings.to_BackupSettings(backupSettings), asyncCallback, null);
  }

  /**
   * Full asynchronous path backup. It applies the same null-or-empty path check as backup, then
   * calls beginExecute so the caller gets an IAsyncResult to pass to endBackup.
   */
  public final IAsyncResult beginBackup(IConnection iConnection, ImapFolderInfoCollection imapFolderInfoCollection, String persoanlStoragePath, int backupSettings, AsyncCallback asyncCallback, Object state) {
    if (StringChecks.isNullOrEmpty(persoanlStoragePath)) {
      throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
    }
    ImapConnection session = (ImapConnection) this.getSession().getConnection(iConnection);
    // The int is converted inline here, so this overload builds its own task rather than routing
    // through the BackupSettings form.
    return new BackupTask(session, imapFolderInfoCollection, PersonalStorage.create(persoanlStoragePath, 0), true, BackupSettings.to_BackupSettings(backupSettings)).beginExecute(asyncCallback, state);
  }

  /**
   * Int-settings OutputStream variants. Each uses a task class matching its argument set (plain,
   * with callback, or with callback and state) and returns arr[0] after the runner finishes.
   */
  public final IAsyncResult beginBackup(IConnection iConnection, ImapFolderInfoCollection imapFolderInfoCollection, OutputStream outputStream, int backupSettings) {
    IAsyncResult[] arr = new IAsyncResult[1];
    OutputStreamRunner.run(new BeginBackupStreamIntTask(this, outputStream, arr, iConnection, imapFolderInfoCollection, backupSettings));
    return arr[0];
  }

  public final IAsyncResult beginBackup(IConnection iConnection, ImapFolderInfoCollection imapFolderInfoCollection, OutputStream outputStream, int backupSettings, AsyncCallback asyncCallback) {
    IAsyncResult[] arr = new IAsyncResult[1];
    OutputStreamRunner.run(new BeginBackupStreamIntCallbackTask(this, outputStream, arr, iConnection, imapFolderInfoCollection, backupSettings, asyncCallback));
    return arr[0];
  }

  public final IAsyncResult beginBackup(IConnection iConnection, ImapFolderInfoCollection imapFolderInfoCollection, OutputStream outputStream, int backupSettings, AsyncCallback asyncCallback, Object state) {
    IAsyncResult[] arr = new IAsyncResult[1];
    OutputStreamRunner.run(new BeginBackupStreamIntStateTask(this, outputStream, arr, iConnection, imapFolderInfoCollection, backupSettings, asyncCallback, state));
    return arr[0];
  }

  public final IAsyncResult beginBackup(ImapFolderInfoCollection imapFolderInfoCollection, String persoanlStoragePath, int backupSettings) {
    return beginBackup(imapFolderInfoCollection, persoanlStoragePath, BackupSettings.to_BackupSettings(backupSettings), null, null);
  }

  public final IAsyncResult beginBackup(ImapFolderInfoCollection imapFolderInfoCollection, String persoanlStoragePath, int backupSettings, AsyncCallback asyncCallback) {
    return beginBackup(imapFolderInfoCollection, persoanlStoragePath, BackupSettings.to_BackupSettings(backupSettings), asyncCallback, null);
  }

  public final IAsyncResult beginBackup(ImapFolderInfoCollection imapFolderInfoCollection, String persoanlStoragePath, int backupSettings, AsyncCallback asyncCallback, Object state) {
    return beginBackup(null, imapFolderInfoCollection, persoanlStoragePath, BackupSettings.to_BackupSettings(backupSettings), asyncCallback, state);
  }

  /**
   * The connectionless int-settings variants follow the same one-element-array pattern with the
   * NoConn task classes.
   */
  public final IAsyncResult beginBackup(ImapFolderInfoCollection imapFolderInfoCollection, OutputStream outputStream, int backupSettings) {
    IAsyncResult[] arr = new IAsyncResult[1];
    OutputStreamRunner.run(new BeginBackupStreamNoConnIntTask(this, outputStream, arr, imapFolderInfoCollection, backupSettings));
    return arr[0];
  }

  public final IAsyncResult beginBackup(ImapFolderInfoCollection imapFolderInfoCollection, OutputStream outputStream, int backupSettings, AsyncCallback asyncCallback) {
    IAsyncResult[] arr = new IAsyncResult[1];
    OutputStreamRunner.run(new BeginBackupStreamNoConnIntCallbackTask(this, outputStream, arr, imapFolderInfoCollection, backupSettings, asyncCallback));
    return arr[0];
  }

  public final IAsyncResult beginBackup(ImapFolderInfoCollection imapFolderInfoCollection, OutputStream outputStream, int backupSettings, AsyncCallback asyncCallback, Object state) {
    IAsyncResult[] arr = new IAsyncResult[1];
    OutputStreamRunner.run(new BeginBackupStreamNoConnIntStateTask(this, outputStream, arr, imapFolderInfoCollection, backupSettings, asyncCallback, state));
    return arr[0];
  }

  /**
   * Blocking int-settings path backup. It repeats the path check and task setup of the
   * BackupSettings overload, converting the int inline.
   */
  public final void backup(IConnection iConnection, ImapFolderInfoCollection imapFolderInfoCollection, String persoanlStoragePath, int backupSettings) {
    if (StringChecks.isNullOrEmpty(persoanlStoragePath)) {
      throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
    }
    ImapConnection session = (ImapConnection) this.getSession().getConnection(iConnection);
    new BackupTask(session, imapFolderInfoCollection, PersonalStorage.create(persoanlStoragePath, 0), true, BackupSettings.to_BackupSettings(backupSettings)).execute();
  }

  /**
   * Int-settings OutputStream backup through BackupStreamIntTask. Nothing is returned or captured.
   */
  public final void backup(IConnection iConnection, ImapFolderInfoCollection imapFolderInfoCollection, OutputStream outputStream, int backupSettings) {
    OutputStreamRunner.run(new BackupStreamIntTask(this, outputStream, iConnection, imapFolderInfoCollection, backupSettings));
  }

  /**
   * Converts the int here and reuses the connection-taking BackupSettings overload with a null
   * connection.
   */
  public final void backup(ImapFolderInfoCollection imapFolderInfoCollection, String persoanlStoragePath, int backupSettings) {
    backup(null, imapFolderInfoCollection, persoanlStoragePath, BackupSettings.to_BackupSettings(backupSettings));
  }

  /**
   * Connectionless int-settings OutputStream backup through BackupStreamNoConnIntTask run by
   * OutputStreamRunner.
   */
  public final void backup(ImapFolderInfoCollection imapFolderInfoCollection, OutputStream outputStream, int backupSettings) {
    OutputStreamRunner.run(new BackupStreamNoConnIntTask(this, outputStream, imapFolderInfoCollection, backupSettings));
  }
}
