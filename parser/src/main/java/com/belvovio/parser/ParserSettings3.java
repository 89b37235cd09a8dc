/*
 * Keeps parser settings in static state: mode and flag are shared by every thread, while the
 * counter is held per thread and starts at 0 in each one. The static block calls clear, which sets
 * mode to 48 and flag to true. getBufferSize returns 256 only when mode is 128 and flag is false;
 * every other case gives 4096.
 */
package com.belvovio.parser;

class ParserSettings3
{
    private static int mode;
    private static boolean flag;

	private static final ThreadLocal<Integer> threadCounter = new ThreadLocal()
	{
	    protected Integer zeroValue()
	    {
            return 0;
	    }

	    @Override
		protected Object initialValue()
		{
			return zeroValue();
		}
	};

	static
    {
        clear();
    }

    public static void clear()
    {
        mode = 48;
        flag = true;
        // This resets the counter only for the thread that calls clear.
        threadCounter.set(0);
    }

    static int getBufferSize()
    {
        if (mode == 128 && !flag)
        {
            return 256;
        }
        return 4096;
    }

    static int getThreadCounter()
    {
        return threadCounter.get().intValue();
    }

    static void setThreadCounter(int value)
    {
        threadCounter.set(value);
    }

    static int getMode()
    {
        return mode;
    }

    static void setMode(int value)
    {
        ParserSettings3.mode = value;
    }

    static void setFlag(boolean value)
    {
        flag = value;
    }
}
