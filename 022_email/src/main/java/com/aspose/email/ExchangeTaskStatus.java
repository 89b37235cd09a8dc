package com.aspose.email;

/**

  <p>The status of a task</p>
*/
public final  class ExchangeTaskStatus extends com.aspose.email.system.Enum
{
    private ExchangeTaskStatus() { }

    /**
       <p>The task has not yet started. Its percent complete is 0%.</p>
    */
    public static final int NotStarted = 0;

    /**
       <p>The task is under way.</p>
    */
    public static final int InProgress = 1;

    /**
       <p>The task has finished.</p>
    */
    public static final int Completed = 2;

    /**
       <p>The task is waiting on someone else.</p>
    */
    public static final int WaitingOnOthers = 3;

    /**
       <p>The task is deferred.</p>
    */
    public static final int Deferred = 4;

    static
    {
        register(new SimpleEnum(ExchangeTaskStatus.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0);
                addConstant(StringDecoder.decode(new byte[]{}), 2);
                addConstant(StringDecoder.decode(new byte[]{}), 4);
                addConstant(StringDecoder.decode(new byte[]{}), 1);
                addConstant(StringDecoder.decode(new byte[]{}), 3);
            }
        });
    }
}
