/*
 * An IMAP operation that changes message flags. It takes the target messages in one of six shapes
 * and builds the matching command when executeCore runs. Each shape has three constructors, one
 * per owner kind: connection, client or parent operation. Every constructor stores flags, action
 * and modSeq, plus the fields of its own shape and a variant number from 1 to 6. Variants 1 to 3
 * (a sequence-set string, start and end strings, or a UID list) build an ImapFetchCommand.
 * Variants 4 to 6 (a single number, a number range, or a number list) build an ImapStoreCommand.
 */
package com.aspose.email;

class AddMessageFlagsAsyncOperation extends ImapCommandBase2 
{
 private final ImapMessageFlags flags;
 private final int action;
 private final long modSeq;
 /**
  * Set by every constructor and read only by executeCore to choose which stored fields and which
  * command form to use; fields belonging to other variants keep their defaults of null or 0.
  */
 private final int variant;

 /**
  * String forms used by variants 1 to 3. They cannot be final because each constructor assigns
  * only the fields of its own shape, and a final field would have to be assigned by all of them.
  */
 private String sequenceSet;
 private String startSet;
 private String endSet;
 private Iterable<String> uidList;

 /**
  * Numeric forms used by variants 4 to 6. They stay 0 or null when a string variant was chosen.
  */
 private int sequence;
 private int startSequence;
 private int endSequence;
 private Iterable<Integer> sequenceList;

 /**
  * Variant 1: the whole message set arrives as one string; the client and parent-operation
  * overloads below differ only in the owner passed to the base.
  */
 public AddMessageFlagsAsyncOperation(IConnection connection, ImapMessageFlags flags, int action, long modSeq, String sequenceSet) 
 {
     super(StringDecoder.decode(new byte[] {}), connection);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.sequenceSet = sequenceSet;
     this.variant = 1;
 }

 public AddMessageFlagsAsyncOperation(EmailClient client, ImapMessageFlags flags, int action, long modSeq, String sequenceSet) 
 {
     super(StringDecoder.decode(new byte[] {}), client);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.sequenceSet = sequenceSet;
     this.variant = 1;
 }

 public AddMessageFlagsAsyncOperation(CompletableImapOperation parentOperation, ImapMessageFlags flags, int action, long modSeq, String sequenceSet) 
 {
     super(StringDecoder.decode(new byte[] {}), parentOperation);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.sequenceSet = sequenceSet;
     this.variant = 1;
 }

 /**
  * Variant 2: the set is given as separate start and end strings.
  */
 public AddMessageFlagsAsyncOperation(IConnection connection, ImapMessageFlags flags, int action, long modSeq, String startSet, String endSet) 
 {
     super(StringDecoder.decode(new byte[] {}), connection);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.startSet = startSet;
     this.endSet = endSet;
     this.variant = 2;
 }

 public AddMessageFlagsAsyncOperation(EmailClient client, ImapMessageFlags flags, int action, long modSeq, String startSet, String endSet) 
 {
     super(StringDecoder.decode(new byte[] {}), client);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.startSet = startSet;
     this.endSet = endSet;
     this.variant = 2;
 }

 public AddMessageFlagsAsyncOperation(CompletableImapOperation parentOperation, ImapMessageFlags flags, int action, long modSeq, String startSet, String endSet) 
 {
     super(StringDecoder.decode(new byte[] {}), parentOperation);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.startSet = startSet;
     this.endSet = endSet;
     this.variant = 2;
 }

 /**
  * Variant 3: a list of UID strings. Iterable<String> and Iterable<Integer> erase to the same
  * type, so the trailing boolean here and the trailing int on the variant 6 constructors keep the
  * overloads distinct.
  */
 public AddMessageFlagsAsyncOperation(IConnection connection, ImapMessageFlags flags, int action, long modSeq, Iterable<String> uidList, boolean radian) 
 {
     super(StringDecoder.decode(new byte[] {}), connection);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.uidList = uidList;
     this.variant = 3;
 }

 public AddMessageFlagsAsyncOperation(EmailClient client, ImapMessageFlags flags, int action, long modSeq, Iterable<String> uidList, boolean radian) 
 {
     super(StringDecoder.decode(new byte[] {}), client);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.uidList = uidList;
     this.variant = 3;
 }

 public AddMessageFlagsAsyncOperation(CompletableImapOperation parentOperation, ImapMessageFlags flags, int action, long modSeq, Iterable<String> uidList, boolean radian) 
 {
     super(StringDecoder.decode(new byte[] {}), parentOperation);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.uidList = uidList;
     this.variant = 3;
 }

 /**
  * Variant 4: a single sequence number.
  */
 public AddMessageFlagsAsyncOperation(IConnection connection, ImapMessageFlags flags, int action, long modSeq, int sequence) 
 {
     super(StringDecoder.decode(new byte[] {}), connection);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.sequence = sequence;
     this.variant = 4;
 }

 public AddMessageFlagsAsyncOperation(EmailClient client, ImapMessageFlags flags, int action, long modSeq, int sequence) 
 {
     super(StringDecoder.decode(new byte[] {}), client);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.sequence = sequence;
     this.variant = 4;
 }

 public AddMessageFlagsAsyncOperation(CompletableImapOperation parentOperation, ImapMessageFlags flags, int action, long modSeq, int sequence) 
 {
     super(StringDecoder.decode(new byte[] {}), parentOperation);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.sequence = sequence;
     this.variant = 4;
 }

 /**
  * Variant 5: a numeric range given by its start and end.
  */
 public AddMessageFlagsAsyncOperation(IConnection connection, ImapMessageFlags flags, int action, long modSeq, int startSequence, int endSequence) 
 {
     super(StringDecoder.decode(new byte[] {}), connection);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.startSequence = startSequence;
     this.endSequence = endSequence;
     this.variant = 5;
 }

 public AddMessageFlagsAsyncOperation(EmailClient client, ImapMessageFlags flags, int action, long modSeq, int startSequence, int endSequence) 
 {
     super(StringDecoder.decode(new byte[] {}), client);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.startSequence = startSequence;
     this.endSequence = endSequence;
     this.variant = 5;
 }

 public AddMessageFlagsAsyncOperation(CompletableImapOperation parentOperation, ImapMessageFlags flags, int action, long modSeq, int startSequence, int endSequence) 
 {
     super(StringDecoder.decode(new byte[] {}), parentOperation);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.startSequence = startSequence;
     this.endSequence = endSequence;
     this.variant = 5;
 }

 /**
  * Variant 6: a list of sequence numbers.
  */
 public AddMessageFlagsAsyncOperation(IConnection connection, ImapMessageFlags flags, int action, long modSeq, Iterable<Integer> sequenceList, int preserveCacheInput) 
 {
     super(StringDecoder.decode(new byte[] {}), connection);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.sequenceList = sequenceList;
     this.variant = 6;
 }

 public AddMessageFlagsAsyncOperation(EmailClient client, ImapMessageFlags flags, int action, long modSeq, Iterable<Integer> sequenceList, int preserveCacheInput) 
 {
     super(StringDecoder.decode(new byte[] {}), client);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.sequenceList = sequenceList;
     this.variant = 6;
 }

 public AddMessageFlagsAsyncOperation(CompletableImapOperation parentOperation, ImapMessageFlags flags, int action, long modSeq, Iterable<Integer> sequenceList, int preserveCacheInput) 
 {
     super(StringDecoder.decode(new byte[] {}), parentOperation);
     this.flags = flags;
     this.action = action;
     this.modSeq = modSeq;
     this.sequenceList = sequenceList;
     this.variant = 6;
 }

 @Override
 void executeCore() 
 {
     ImapCommand cmd;
     
     // Every constructor sets a variant from 1 to 6. A value outside that range is rejected with
     // an out-of-range exception that carries the value.
     switch (variant) 
     {
         case 1:
             // The string-based shapes go to ImapFetchCommand with the same action, flags and
             // modSeq that the numeric shapes pass to ImapStoreCommand.
             cmd = new ImapFetchCommand(this, sequenceSet, action, flags, modSeq);
             break;
         case 2:
             cmd = new ImapFetchCommand(this, startSet, endSet, action, flags, modSeq);
             break;
         case 3:
             cmd = new ImapFetchCommand(this, uidList, action, flags, modSeq);
             break;
         case 4:
             // The numeric shapes go to ImapStoreCommand.
             cmd = new ImapStoreCommand(this, sequence, action, flags, modSeq);
             break;
         case 5:
             cmd = new ImapStoreCommand(this, startSequence, endSequence, action, flags, modSeq);
             break;
         case 6:
             cmd = new ImapStoreCommand(this, sequenceList, action, flags, modSeq);
             break;
         default:
             throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.variant);
     }

     // Remember on the session that messages were marked as deleted
     if (action == 0 && ImapMessageFlags.op_Equality(flags, ImapMessageFlags.getDeleted()))
     {
         // The session flag is set before the command is processed, so it stays recorded even if
         // processing throws.
         getSession().setMessagesDeleted(true);
     }

     // The command runs within executeCore itself, after the session flag has been updated.
     cmd.process();
 }
}
