/*
 * Holds one of six argument shapes, fixed in kind by the constructor used, and on execute builds
 * the matching subcommand. Kinds 1 to 3 (one string, a string pair, a string list) build an
 * ImapSearchCommand, and kinds 4 to 6 (one int, an int range, an int list) build a
 * FetchRangeCommand. Each shape has three constructors that differ only in the owner passed to the
 * base: a connection, a client or a task container. execute runs the subcommand in place and
 * copies its result into this task's result. Fields that do not belong to the chosen shape keep
 * their defaults.
 */
package com.aspose.email;

class MessageFetchCommand extends CompositeTask {
   /**
    * 1 single string, 2 string pair, 3 string list, 4 single int, 5 int range, 6 int list; final,
    * so it cannot change after construction.
    */
   private final int kind;
   private final String name;
   private String singleValue;
   private String firstValue;
   private String secondValue;
   private Iterable<String> listValues;
   private int rangeStart;
   private int rangeEnd;
   private Iterable<Integer> intValues;
   private int intValue;
 
   /**
    * Kind 1: value is passed to the search subcommand as its single argument.
    */
   public MessageFetchCommand(IConnection connection,  String name,  String value) {
      super(StringDecoder.decode(
            new byte[]{}), connection);
      this.kind = 1;
      this.name = name;
      this.singleValue = value;
   }

   public MessageFetchCommand(EmailClient client,  String name,  String value) {
      super(StringDecoder.decode(
            new byte[]{}), client);
      this.kind = 1;
      this.name = name;
      this.singleValue = value;
   }

   public MessageFetchCommand(TaskContainer container,  String name,  String value) {
      super(StringDecoder.decode(
            new byte[]{}), container);
      this.kind = 1;
      this.name = name;
      this.singleValue = value;
   }

   /**
    * Kind 2: start and end are passed together to the search subcommand.
    */
   public MessageFetchCommand(IConnection connection,  String name,  String start,  String end) {
      super(StringDecoder.decode(
            new byte[]{}), connection);
      this.kind = 2;
      this.name = name;
      this.firstValue = start;
      this.secondValue = end;
   }

   public MessageFetchCommand(EmailClient client,  String name,  String start,  String end) {
      super(StringDecoder.decode(
            new byte[]{}), client);
      this.kind = 2;
      this.name = name;
      this.firstValue = start;
      this.secondValue = end;
   }

   public MessageFetchCommand(TaskContainer container,  String name,  String start,  String end) {
      super(StringDecoder.decode(
            new byte[]{}), container);
      this.kind = 2;
      this.name = name;
      this.firstValue = start;
      this.secondValue = end;
   }

   /**
    * The unused boolean keeps these signatures apart from the kind 6 constructors, since
    * Iterable<String> and Iterable<Integer> erase to the same type.
    */
   public MessageFetchCommand(IConnection connection,  String name,  Iterable<String> values,  boolean ignored) {
      super(StringDecoder.decode(
            new byte[]{}), connection);
      this.kind = 3;
      this.name = name;
      this.listValues = values;
   }

   public MessageFetchCommand(EmailClient client,  String name,  Iterable<String> values,  boolean ignored) {
      super(StringDecoder.decode(
            new byte[]{}), client);
      this.kind = 3;
      this.name = name;
      this.listValues = values;
   }

   public MessageFetchCommand(TaskContainer container,  String name,  Iterable<String> values,  boolean ignored) {
      super(StringDecoder.decode(
            new byte[]{}), container);
      this.kind = 3;
      this.name = name;
      this.listValues = values;
   }

   /**
    * Kind 4: one number, which FetchRangeCommand writes alone when it is positive.
    */
   public MessageFetchCommand(IConnection connection,  String name,  int value) {
      super(StringDecoder.decode(
            new byte[]{}), connection);
      this.kind = 4;
      this.name = name;
      this.intValue = value;
   }

   public MessageFetchCommand(EmailClient client,  String name,  int value) {
      super(StringDecoder.decode(
            new byte[]{}), client);
      this.kind = 4;
      this.name = name;
      this.intValue = value;
   }

   public MessageFetchCommand(TaskContainer container,  String name,  int value) {
      super(StringDecoder.decode(
            new byte[]{}), container);
      this.kind = 4;
      this.name = name;
      this.intValue = value;
   }

   /**
    * Kind 5: a range; FetchRangeCommand writes start alone when start is positive and end is 0 or
    * less, as kind 4 does.
    */
   public MessageFetchCommand(IConnection connection,  String name,  int start,  int end) {
      super(StringDecoder.decode(
            new byte[]{}), connection);
      this.kind = 5;
      this.name = name;
      this.rangeStart = start;
      this.rangeEnd = end;
   }

   public MessageFetchCommand(EmailClient client,  String name,  int start,  int end) {
      super(StringDecoder.decode(
            new byte[]{}), client);
      this.kind = 5;
      this.name = name;
      this.rangeStart = start;
      this.rangeEnd = end;
   }

   public MessageFetchCommand(TaskContainer container,  String name,  int start,  int end) {
      super(StringDecoder.decode(
            new byte[]{}), container);
      this.kind = 5;
      this.name = name;
      this.rangeStart = start;
      this.rangeEnd = end;
   }

   /**
    * Kind 6: the numbers are joined with commas by FetchRangeCommand; the int parameter only
    * separates this overload from kind 3.
    */
   public MessageFetchCommand(IConnection connection,  String name,  Iterable<Integer> values,  int ignored) {
      super(StringDecoder.decode(
            new byte[]{}), connection);
      this.kind = 6;
      this.name = name;
      this.intValues = values;
   }

   public MessageFetchCommand(EmailClient client,  String name,  Iterable<Integer> values,  int ignored) {
      super(StringDecoder.decode(
            new byte[]{}), client);
      this.kind = 6;
      this.name = name;
      this.intValues = values;
   }

   public MessageFetchCommand(TaskContainer container,  String name,  Iterable<Integer> values,  int ignored) {
      super(StringDecoder.decode(
            new byte[]{}), container);
      this.kind = 6;
      this.name = name;
      this.intValues = values;
   }

   @Override
   void execute() {
      ValueTask sub = null;
      switch (kind) {
         case 1:
            sub = new ImapSearchCommand(this, this.singleValue, name);
            break;
         case 2:
            sub = new ImapSearchCommand(this, this.firstValue, this.secondValue, name);
            break;
         case 3:
            sub = new ImapSearchCommand(this, this.listValues, name);
            break;
         case 4:
            sub = new FetchRangeCommand(this, this.intValue,  name);
            break;
         case 5:
            sub = new FetchRangeCommand(this, this.rangeStart, this.rangeEnd, name);
            break;
         case 6:
            sub = new FetchRangeCommand(this, this.intValues,  name);
            break;
         default:
            // Guards against a kind outside 1 to 6, which none of the constructors set.
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
      }
      // The subcommand must finish before its result is read below.
      sub.run();

      // A subcommand that is not an ImapSearchCommand was built as a FetchRangeCommand in the
      // switch, so the cast holds.
      ImapSearchCommand cmd = ResponseCodeFormatter.tryCast(sub, ImapSearchCommand.class);
      setResult(cmd != null ? cmd.getResult() : ((FetchRangeCommand) sub).getResult());
      
   }
}
