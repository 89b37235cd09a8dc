/*
 * Wraps a java.lang.Process launched through Runtime.exec behind a surface of process queries,
 * stream accessors and static lookups. startCore builds a command line from the WindowSettings
 * path and title, an optional working directory from getNote and an optional environment from the
 * dictionary, then wraps the child's error, output and input pipes in readers. start and the
 * startWith* factories both go through startCore. Members that need a running child call
 * ensureStarted, which needs both the process field and a handle other than EMPTY. Many queries
 * delegate to private query* helpers that throw ApplicationException, so those members throw
 * instead of returning. Exit notification is scheduled on ThreadPool and reaches exitedEvent
 * through onExitCallback and raiseExited.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Specialized.StringDictionary;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.AsyncArgsBase;
import com.aspose.slides.p6a2feef8.convert.ColorValue;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.Environment;
import com.aspose.slides.p6a2feef8.convert.EventHandler;
import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.SystemException;
import com.aspose.slides.p6a2feef8.pbdb106a0.concurrency.ProcessAccessException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.LineReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.ProcessStreamReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.threading.ThreadPool;

import java.io.File;
import java.io.IOException;

public class SystemProcess
{
	/**
	 * Starts at -1 rather than EMPTY; hasProcess treats only EMPTY as absent, so a fresh instance
	 * counts as started as soon as process is set.
	 */
	private Identifier handle = new Identifier( (long) -1 );
	private int id = 0;
	private boolean raisingEvents = false;
	/**
	 * Set once the exit wait is scheduled, so registerExitHandler never queues a second wait;
	 * onExitCallback clears it.
	 */
	private boolean eventsWired = false;
	/**
	 * When set, raiseExited hands the exit notification to this invoker instead of calling the
	 * handler directly.
	 */
	private EventInvoker synchronizingObject = null;
	private EventHandler exitedEvent = null;
	private Identifier startHandle = Identifier.EMPTY;
	private Identifier exitHandle = Identifier.EMPTY;
	private String mainModuleName = null;
	/**
	 * Bit set of StreamState flags recording whether each redirected stream has been read
	 * synchronously or asynchronously; starts at NoneYet (0).
	 */
	private StreamState streamState = StreamState.fromValue( 0 );
	private boolean pendingFlag;
	private boolean handlerAttached;
	private boolean closed = false;

	/**
	 * Assigned by startCore only after exec succeeds and cleared by releaseHandle on restart.
	 */
	Process process = null;

	private ProcessModuleCollection processModules;
	private ProcessStreamReader standardError = null;
	private LineReader standardInput = null;
	private ProcessStreamReader standardOutput = null;
	private WindowSettings startInfo = null;

	/**
	 * Called by applyVerb and applyErrorData with one LineHandler per line; a null handler means
	 * lines are dropped.
	 */
	public EventHandler outputDataReceived = null;
	public EventHandler errorDataReceived = null;

	/**
	 * Used by the lookup factories to attach an existing handle and id without a Process object.
	 */
	private SystemProcess( Identifier handle, int id )
	{
		this.handle = handle;
		this.id = id;
	}

	public SystemProcess()
	{
	}

	/**
	 * Both checks matter: process stays null until exec succeeds, and start sets handle to EMPTY
	 * while relaunching.
	 */
	private boolean hasProcess()
	{
		return process != null && !handle.equals( Identifier.EMPTY );
	}

	private void ensureStarted()
	{
		if ( !hasProcess() )
			throw new ApplicationException( "Process has not been started." );
	}

	/**
	 * Schedules the exit wait only when events are enabled, an exitedEvent exists, nothing is
	 * wired yet and a child is running; otherwise it does nothing and a later call may try again.
	 */
	private void registerExitHandler()
	{
		boolean isExitHandlerValid = !eventsWired && raisingEvents && exitedEvent != null;
		if ( isExitHandlerValid && hasProcess() )
		{
			ExitHandler exitHandler = new ExitHandler( this );
			ThreadPool.scheduleInt( new HandleWrapper( handle ), exitHandler, this, -1, true );
			eventsWired = true;
		}
	}

	public int getBasePriority()
	{
		return 0;
	}

	public boolean getEnableRaisingEvents()
	{
		return raisingEvents;
	}

	/**
	 * Registers the exit handler only on a false-to-true change; turning events off does not
	 * remove a wait that is already scheduled.
	 */
	public void setEnableRaisingEvents( boolean value )
	{
		boolean prev = raisingEvents;
		raisingEvents = value;
		if ( raisingEvents && !prev )
			registerExitHandler();
	}

	/**
	 * Process.exitValue throws IllegalThreadStateException while the child is still running, and
	 * that case is turned into the sentinel 259 that getExitCode and hasExited treat as still
	 * running; the handle argument is not read.
	 */
	private int queryExitCode( Identifier handle )
	{
		ensureStarted();
		try
		{
			return process.exitValue();
		}
		catch ( IllegalThreadStateException e )
		{
			return 259;
		}
	}

	/**
	 * Throws while the sentinel comes back, so callers have to wait for exit, for example with
	 * waitForExit, before reading the code.
	 */
	public int getExitCode()
	{
		int result = queryExitCode( handle );
		if ( result == 259 )
			throw new ApplicationException( "The process must exit before getting the requested information." );
		return result;
	}

	private long queryStartTime( Identifier handle )
	{
		throw new ApplicationException();
	}

	/**
	 * Needs an exited child, then converts queryStartTime's ticks with DateValue; queryStartTime
	 * throws ApplicationException on every call.
	 */
	public DateValue getStartTime()
	{
		ensureStarted();
		if ( !hasExited() )
			throw new ApplicationException( "The process must exit before getting the requested information." );
		return DateValue.fromTicks( queryStartTime( handle ) );
	}

	public Identifier getHandle()
	{
		return handle;
	}

	public int getHandleCount()
	{
		return 0;
	}

	/**
	 * Goes through ensureStarted, so asking an unstarted instance throws rather than returning
	 * false.
	 */
	public boolean hasExited()
	{
		ensureStarted();
		int dummy = 0;
		try
		{
			return queryExitCode( handle ) != 259;
		}
		catch ( IllegalThreadStateException e )
		{
			return false;
		}
	}

	/**
	 * 0 marks an unset id; startCore never assigns one, so only instances made by
	 * getCurrentProcess or getProcessById carry an id.
	 */
	public int getId()
	{
		if ( id == 0 )
			throw new ApplicationException( "Process ID has not been set." );
		return id;
	}

	public String getMachineName()
	{
		return Environment.getHostName();
	}

	/**
	 * Index 0 of the lazily built module list is taken as the main module.
	 */
	public ProcessModule getMainModule()
	{
		return getModules().getItem( 0 );
	}

	public Identifier getMainWindowHandle()
	{
		return Identifier.EMPTY;
	}

	public String getMainWindowTitle()
	{
		throw new ApplicationException( "Platform depended operation. Use native API." );
	}

	boolean queryTimes( Identifier handle, Holder<Integer> creation, Holder<Integer> exit )
	{
		throw new ApplicationException( "Platform depended operation. Use native API." );
	}

	boolean queryProcessInfo( Identifier handle, int kind, int value, boolean flag )
	{
		throw new ApplicationException( "Platform depended operation. Use native API." );
	}

	/**
	 * Holder objects act as out-parameters for queryTimes; their values are copied back before the
	 * result is checked, and only the user time becomes the returned Identifier.
	 */
	public Identifier getProcessorTime() throws ProcessAccessException
	{
		if ( hasExited() )
			throw new ApplicationException( "The process has exited" );

		int kernelTime = 0, userTime = 0;
		Holder<Integer> kernelHolder = new Holder<Integer>( this, kernelTime );
		Holder<Integer> userHolder = new Holder<Integer>( this, userTime );

		boolean result = queryTimes( handle, kernelHolder, userHolder );

		kernelTime = kernelHolder.value;
		userTime = userHolder.value;

		if ( !result )
			throw new ProcessAccessException();

		return new Identifier( userTime );
	}

	public void setMinWorkingSet( Identifier value )
	{
		if ( hasExited() )
			throw new ApplicationException( "The process has exited" );

		throw new ApplicationException( "Use native API" );
	}

	public Identifier getWorkingSetMin()
	{
		if ( hasExited() )
			throw new ApplicationException( "The process has exited" );

		throw new ApplicationException( "Use native API" );
	}

	public void setMaxWorkingSet( Identifier value )
	{
		if ( hasExited() )
			throw new ApplicationException( "The process has exited" );

		throw new ApplicationException( "Use native API" );
	}

	private ProcessModule[] queryModules( Identifier id )
	{
		throw new ApplicationException( "Native operation." );
	}

	/**
	 * Caches the collection on the first call; if queryModules throws, processModules stays null
	 * and the next call tries again.
	 */
	public ProcessModuleCollection getModules()
	{
		if ( processModules == null )
		{
			ProcessModule[] modules = queryModules( handle );
			processModules = new ProcessModuleCollection( modules );
		}

		return processModules;
	}

	/**
	 * Backing call for the memory getters below; each passes the stored id, a kind code and a
	 * status holder whose value is read but not checked.
	 */
	private static long queryNative( int pid, int kind, Holder<Integer> status )
	{
		throw new ApplicationException( "Use native API. E.g. GetProcessData() WinApi." );
	}

	@Deprecated
	public int getNonpagedSystemMemorySize()
	{
		throw new ApplicationException( "Use native API" );
	}

	@Deprecated
	public int getPagedMemorySize()
	{
		throw new ApplicationException( "Use native API" );
	}

	@Deprecated
	public int getPagedSystemMemorySize()
	{
		throw new ApplicationException( "Use native API" );
	}

	@Deprecated
	public int getPeakPagedMemorySize()
	{
		throw new ApplicationException( "Use native API" );
	}

	@Deprecated
	public int getPeakVirtualMemorySize()
	{
		Holder<Integer> status = new Holder<Integer>( this, 0 );
		int result = (int) queryNative( id, 8, status );
		status.value.intValue();
		return result;
	}

	@Deprecated
	public int getPeakWorkingSet()
	{
		Holder<Integer> status = new Holder<Integer>( this, 0 );
		int result = (int) queryNative( id, 5, status );
		status.value.intValue();
		return result;
	}

	public long getPrivateMemorySize()
	{
		throw new ApplicationException( "Use Native API." );
	}

	public long getVirtualMemorySize()
	{
		throw new ApplicationException( "Use Native API." );
	}

	public long getPrivilegedTime()
	{
		throw new ApplicationException( "Use Native API." );
	}

	public long getUserTime()
	{
		throw new ApplicationException( "Use Native API." );
	}

	public long getPeakPagedMemory()
	{
		Holder<Integer> status = new Holder<Integer>( this, 0 );
		long result = queryNative( id, 8, status );
		status.value.intValue();
		return result;
	}

	public long getNonpagedMemory()
	{
		Holder<Integer> status = new Holder<Integer>( this, 0 );
		long result = queryNative( id, 5, status );
		status.value.intValue();
		return result;
	}

	public boolean getResponding()
	{
		throw new ApplicationException();
	}

	public void setSafeMode( boolean value )
	{
		throw new ApplicationException();
	}

	public ProcessPriorityClass getPriorityClass()
	{
		throw new ApplicationException( "Use native API" );
	}

	public void setPriorityClass( ProcessPriorityClass value )
	{
		throw new ApplicationException( "Use native API" );
	}

	/**
	 * The message includes getId(), which itself throws while id is 0.
	 */
	private void throwIfExited()
	{
		if ( hasExited() )
			throw new ApplicationException(
					String.format( "Cannot process request because the process (%1$s) has exited.", getId() ) );
	}

	int queryPriorityBoost( Identifier handle, Holder<Integer> status )
	{
		throw new ApplicationException( "Platform depended operation. Use native API." );
	}

	boolean queryAffinity( Identifier handle, int kind, Holder<Integer> status )
	{
		throw new ApplicationException( "Platform depended operation. Use native API." );
	}

	@Deprecated
	public int getSessionId()
	{
		Holder<Integer> status = new Holder<Integer>( this, 0 );
		int result = (int) queryNative( id, 6, status );
		status.value.intValue();
		return result;
	}

	public int getThreadCount()
	{
		throw new NotSupportedException2();
	}

	public ColorValue getThreads()
	{
		throw new ApplicationException( "Platform depended operation. Use native API, "
				+ "e.g. WINAPI long Times(IntPtr handle, int type)." );
	}

	/**
	 * Derived from the start-info path rather than the running image, and cached in mainModuleName
	 * after the first success.
	 */
	public String getProcessName()
	{
		if ( mainModuleName == null )
		{
			ensureStarted();
			mainModuleName = getStartInfo().getPath();
			if ( mainModuleName == null )
				throw new ApplicationException( "Process has exited, so the requested information is not available." );

			// The suffix test is case-sensitive: C:\tools\run.bat loses .bat here and then its
			// directory below, giving run, while RUN.BAT keeps its extension.
			if ( mainModuleName.endsWith( ".exe" ) || mainModuleName.endsWith( ".bat" )
					|| mainModuleName.endsWith( ".com" ) )
				mainModuleName = mainModuleName.substring( 0, mainModuleName.length() - 4 );
			int index;
			// Taking the larger index copes with paths that mix both separators; -1 from both
			// means there is no directory part to strip.
			index = Math.max( mainModuleName.lastIndexOf( '\\' ), mainModuleName.lastIndexOf( '/' ) );

			if ( index != -1 )
				mainModuleName = mainModuleName.substring( index + 1 );

		}
		return mainModuleName;
	}

	public Identifier getNullHandle()
	{
		return new Identifier( 0L );
	}

	public void clearHandle( Identifier hndl )
	{

	}

	public boolean isSecureProcess()
	{
		return false;
	}

	/**
	 * The reader exists only after startCore has run; once the async-error bit is set the
	 * synchronous reader is refused, otherwise each call records the sync-error bit.
	 */
	public ProcessStreamReader getStandardError()
	{
		if ( standardError == null )
			throw new ApplicationException( "Standard error has not been redirected" );
		if ( (streamState.getValue() & StreamState.AsyncError.getValue()) != 0 )
			throw new ApplicationException( "Cannot mix asynchronous and synchonous reads." );

		streamState.value |= StreamState.SyncError.getValue();
		return standardError;
	}

	/**
	 * Unlike the two readers, standard input has no sync/async mode check.
	 */
	public LineReader getStandardInput()
	{
		if ( standardInput == null )
			throw new ApplicationException( "Standard input has not been redirected" );

		return standardInput;
	}

	/**
	 * Same rule as getStandardError for the output pipe, using the AsyncOutput and SyncOutput
	 * bits.
	 */
	public ProcessStreamReader getStandardOutput()
	{
		if ( standardOutput == null )
			throw new ApplicationException( "Standard output has not been redirected" );

		if ( (streamState.getValue() & StreamState.AsyncOutput.getValue()) != 0 )
			throw new ApplicationException( "Cannot mix asynchronous and synchonous reads." );

		streamState.value |= StreamState.SyncOutput.value;
		return standardOutput;
	}

	/**
	 * Creates default settings lazily so start always has something to pass to startCore;
	 * setStartInfo rejects null, so once set the field stays non-null.
	 */
	public WindowSettings getStartInfo()
	{
		if ( startInfo == null )
			startInfo = new WindowSettings();
		return startInfo;
	}

	public void setStartInfo( WindowSettings value )
	{
		if ( value == null )
			throw new ArgumentNullException3( "value" );

		startInfo = value;
	}

	private static native long byte__2( Identifier handle );

	public DateValue getEnvironment()
	{
		throw new ApplicationException( "Use native API" );
	}

	public EventInvoker getSynchronizingObject()
	{
		return synchronizingObject;
	}

	public void setSynchronizingObject( EventInvoker value )
	{
		synchronizingObject = value;
	}

	/**
	 * The array is sized by queryThreadCount and its entries are left null.
	 */
	public ProcessThreadCollection getThreadCollection()
	{
		Holder<Integer> status = new Holder<Integer>( this, 0 );
		ProcessThread[] threads = new ProcessThread[queryThreadCount( id, 0, status )];
		return new ProcessThreadCollection( threads );
	}

	private int queryThreadCount( int id, int kind, Holder<Integer> status )
	{
		throw new ApplicationException( "Native operation" );
	}

	public ColorValue getTotalProcessorTime()
	{
		return new ColorValue( queryProcessorTime( handle, 2 ) );
	}

	private long queryProcessorTime( Identifier hndl, int kind )
	{
		throw new ApplicationException( "Native operation" );
	}

	public ColorValue getUserProcessorTime()
	{
		return new ColorValue( queryProcessorTime( handle, 0 ) );
	}

	@Deprecated
	public int getHandleCountNative()
	{
		Holder<Integer> holder = new Holder<Integer>( this, 0 );
		int result = (int) queryNative( id, 7, holder );
		holder.value.intValue();
		return result;
	}

	@Deprecated
	public int getMaxWorkingSet()
	{
		Holder<Integer> holder = new Holder<Integer>( this, 0 );
		int result = (int) queryNative( id, 4, holder );
		holder.value.intValue();
		return result;
	}

	public long getMinWorkingSetNative()
	{
		Holder<Integer> holder = new Holder<Integer>( this, 0 );
		long result = queryNative( id, 6, holder );
		holder.value.intValue();
		return result;
	}

	public long getPrivateMemory()
	{
		Holder<Integer> holder = new Holder<Integer>( this, 0 );
		long result = queryNative( id, 7, holder );
		holder.value.intValue();
		return result;
	}

	public long getVirtualMemory()
	{
		Holder<Integer> holder = new Holder<Integer>( this, 0 );
		long result = queryNative( id, 4, holder );
		holder.value.intValue();
		return result;
	}

	public void close2()
	{
		closeStreams();
	}

	/**
	 * The closed flag makes repeat calls return at once, so close2 and finalize can both run.
	 * Closing the pipes does not stop the child. Everything sits in one try, so an exception on
	 * one stream is printed and the remaining streams stay open.
	 */
	protected void closeStreams()
	{

		if ( process == null || closed )
			return;
		closed = true;
		try
		{
			if ( process.getErrorStream() != null )
				process.getErrorStream().close();

			if ( process.getInputStream() != null )
				process.getInputStream().close();

			if ( process.getOutputStream() != null )
				process.getOutputStream().close();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void finalize() throws Throwable
	{
		closeStreams();
	}

	/**
	 * Runs from the ThreadPool wait with the SystemProcess as sender; clearing eventsWired lets
	 * registerExitHandler schedule again after a later start.
	 */
	static void onExitCallback( Object sender, boolean abnormal )
	{
		SystemProcess process = (SystemProcess) sender;
		process.eventsWired = false;
		process.raiseExited();
	}

	/**
	 * With no synchronizingObject the handler runs on the calling thread and any exception it
	 * throws is swallowed; with one, the call is handed to its invoke with this and
	 * AsyncArgsBase.EMPTY, and exceptions are not caught here.
	 */
	protected void raiseExited()
	{
		if ( exitedEvent == null )
			return;
		if ( synchronizingObject == null )
		{
			try
			{
				exitedEvent.invoke( this, AsyncArgsBase.EMPTY );
			}
			catch ( Exception e )
			{
				// handler failures are ignored
			}
		}
		else
			synchronizingObject.invoke( exitedEvent, new Object[] { this, AsyncArgsBase.EMPTY } );
	}

	@SuppressWarnings ( "unused" )
	private static boolean isOsSupported()
	{
		// Accepts OS kind codes 0 through 3 from Environment.getPlatformInfo.
		int os = Environment.getPlatformInfo().getOsKind();
		if ( os == 0 || os == 1 || os == 2 || os == 3 )
			return true;
		else
			return false;
	}

	public static void stopAll()
	{
		throw new ApplicationException();
	}

	public boolean hasWindow()
	{
		throw new ApplicationException();
	}

	private static Identifier openHandle( int id )
	{
		throw new ApplicationException( "Use native API." );
	}

	private static int getCurrentId()
	{
		throw new ApplicationException( "Use native API." );
	}

	/**
	 * The private constructor sets id and handle but leaves process null, so hasProcess is false
	 * on the returned instance.
	 */
	public static SystemProcess getCurrentProcess()
	{
		int id = getCurrentId();
		Identifier handle = openHandle( id );
		if ( Identifier.EMPTY.equals( handle ) )
			throw new SystemException( "Can't find current process" );
		SystemProcess p = new SystemProcess( handle, id );
		return p;
	}

	public static SystemProcess getProcessById( int processID )
	{
		Identifier handle = openHandle( processID );
		// An EMPTY handle is reported as IllegalArgumentException with the requested id in the
		// message.
		if ( handle.equals( Identifier.EMPTY ) )
			throw new IllegalArgumentException( "Can't find process with ID " + new Integer( processID ).toString() );
		SystemProcess p = new SystemProcess( handle, processID );
		return p;
	}

	/**
	 * Only the local machine ('.', empty, or this host's name, ignoring case) is accepted;
	 * anything else raises NotSupportedException2.
	 */
	public static SystemProcess getProcessByIdOnMachine( int processId, String machineName )
	{
		if ( machineName == null )
			throw new ArgumentNullException3( "machineName" );
		if ( !isLocalMachine( machineName ) )
			throw new NotSupportedException2();
		return getProcessById( processId );
	}

	private static int[] getProcessIds()
	{
		throw new ApplicationException();
	}

	/**
	 * A null id list gives an empty array; ids whose lookup throws SystemException are skipped, so
	 * one failed id does not end the listing.
	 */
	public static SystemProcess[] getProcesses()
	{
		int[] pids = getProcessIds();
		if ( pids == null )
			return new SystemProcess[0];
		ArrayList process = new ArrayList( pids.length );
		for ( int i = 0; i < pids.length; i++ )
		{
			try
			{
				process.addItem( getProcessById( pids[i] ) );
			}
			catch ( SystemException e )
			{
				// skip ids that cannot be opened
			}
		}
		return (SystemProcess[]) process.toArray();
	}

	public static SystemProcess[] getProcessesOnMachine( String machineName )
	{
		if ( machineName == null )
			throw new ArgumentNullException3( "machineName" );

		if ( !isLocalMachine( machineName ) )
			throw new ApplicationException( "There is no support for retrieving "
					+ "process information from a remote machine" );

		return SystemProcess.getProcesses();
	}

	public static SystemProcess[] getProcessesByName( String pName )
	{
		int[] ids = getProcessIds();
		if ( ids == null )
			return new SystemProcess[0];
		ArrayList procs = new ArrayList( ids.length );
		for ( int i = 0; i < ids.length; i++ )
		{
			try
			{
				SystemProcess p = getProcessById( ids[i] );
				// Matching compares the given name with each process's getProcessName ignoring
				// case, so NOTEPAD matches notepad.
				if ( pName.compareToIgnoreCase( p.getProcessName() ) == 0 )
					procs.addItem( p );
			}
			catch ( SystemException ex )
			{
				// skip ids that cannot be opened
			}
		}
		return (SystemProcess[]) procs.toArray();
	}

	public static SystemProcess[] getProcessesByNameOnMachine( String processName, String machineName )
	{
		throw new ApplicationException( "Use native API or parse internal utility" );
	}

	/**
	 * Checks in order: no child gives SystemException, an exited one gives ApplicationException,
	 * and only a running child reaches Process.destroy.
	 */
	public void kill()
	{
		if ( !hasProcess() )
			throw new SystemException( "No process to kill." );
		if ( hasExited() )
			throw new ApplicationException( "The process already finished." );
		process.destroy();
	}

	public static void enterDebugMode()
	{
		throw new ApplicationException( "Use native API." );
	}

	public void refresh()
	{
		throw new ApplicationException();
	}

	/**
	 * Validates before launching: a non-empty path is required, and getParent without isLocked, or
	 * getSibling without isPinned, is rejected with the encoding messages.
	 */
	private static boolean startCore( WindowSettings processStartInfo, SystemProcess process )
	{
		if ( processStartInfo == null )
			throw new ArgumentNullException3( "startInfo" );

		if ( processStartInfo.getPath() == null || processStartInfo.getPath().length() == 0 )
			throw new ApplicationException( "File name has not been set" );

		if ( processStartInfo.getParent() != null && !processStartInfo.isLocked() )
			throw new ApplicationException( "StandardErrorEncoding is only supported when standard error is redirected" );

		if ( processStartInfo.getSibling() != null && !processStartInfo.isPinned() )
			throw new ApplicationException(
					"StandardOutputEncoding is only supported when standard output is redirected" );

		if ( processStartInfo.isWrap() && (processStartInfo.getCaption() != null) )
			if ( processStartInfo.getCaption().isEmpty() )
				// no action taken
				;

		// The command is the path plus the title joined by one space, so path app and title -v x
		// give "app -v x"; Runtime.exec(String, ...) splits on whitespace, so a space inside the
		// path also splits it.
		String cmd = processStartInfo.getPath();

		if ( processStartInfo.getTitle() != null && processStartInfo.getTitle().trim().length() > 0 )
		{
			cmd += " " + processStartInfo.getTitle();
		}
		File parent = null;

		// A null or empty note leaves parent null, which makes the child run in this process's
		// working directory.
		if ( processStartInfo.getNote() != null && processStartInfo.getNote().length() > 0 )
		{
			parent = new File( processStartInfo.getNote() );
		}

		String[] emmedVars = null;
		StringDictionary d = null;

		// A non-null envp array replaces the child's whole environment. With a dictionary the
		// child sees only these entries; without one it inherits this process's environment. Each
		// entry is built as key=value, so A and 1 give "A=1".
		if ( processStartInfo.hasDictionary() )
		{
			d = processStartInfo.getDictionary();
			emmedVars = new String[d.getCount()];
			int i = 0;
			for ( Object key : d.getKeys() )
			{
				emmedVars[i++] = key.toString() + "=" + d.get_Item( key.toString() ).toString();
			}
		}

		try
		{
			// The readers are wrapped only after exec succeeds; an IOException returns false and
			// leaves process and all three readers as they were.
			process.process = Runtime.getRuntime().exec( cmd, emmedVars, parent );

			process.standardError =
					new ProcessStreamReader( new InputAdapter( process.process.getErrorStream() ) );

			process.standardOutput =
					new ProcessStreamReader( new InputAdapter( process.process.getInputStream() ) );

			process.standardInput =
					new LineReader( new OutputAdapter( process.process.getOutputStream() ) );

			return true;
		}
		catch ( IOException e )
		{
			return false;
		}
	}

	/**
	 * Relaunching drops the reference to the previous Process without closing its streams or
	 * destroying it.
	 */
	public boolean start()
	{
		if ( hasProcess() )
		{
			releaseHandle( handle );
			handle = Identifier.EMPTY;
		}

		WindowSettings info = getStartInfo();

		boolean started = startCore( info, this );
		// Needed after a relaunch, where handle was set to EMPTY above; without restoring -1,
		// hasProcess would stay false for the new child.
		if ( started && handle.equals( Identifier.EMPTY ) )
			handle = new Identifier( (long) -1 );
		return started;
	}

	private void releaseHandle( Identifier hndl )
	{
		process = null;
	}

	/**
	 * Returns null rather than throwing when exec fails; the new instance keeps its initial -1
	 * handle, so a successful launch counts as started.
	 */
	public static SystemProcess startWithInfo( WindowSettings processStartInfo )
	{
		if ( processStartInfo == null )
			throw new ArgumentNullException3( "startInfo" );
		SystemProcess process = new SystemProcess();
		process.setStartInfo( processStartInfo );
		if ( startCore( processStartInfo, process ) )
			return process;
		return null;
	}

	public static SystemProcess startWithFileName( String fileName )
	{
		return startWithInfo( new WindowSettings( fileName ) );
	}

	public static SystemProcess startWithArguments( String fileName, String arguments )
	{
		return startWithInfo( new WindowSettings( fileName, arguments ) );
	}

	public static SystemProcess startWithCredentials( String fileName, String arguments,
			SecureCredential credentials, String domain )
	{
		// Passes null as the argument string and hands its own arguments value to the userName
		// slot of startWithCredentialsFull.
		return startWithCredentialsFull( fileName, null, arguments, credentials, domain );
	}

	public static SystemProcess startWithCredentialsFull( String fileName, String arguments, String userName,
			SecureCredential password, String domain )
	{
		// userName goes to caption, password to format and domain to category; setWrap(false)
		// means startCore skips its isWrap check.
		WindowSettings processStartInfo = new WindowSettings( fileName, arguments );
		processStartInfo.setCaption( userName );
		processStartInfo.setFormat( password );
		processStartInfo.setCategory( domain );
		processStartInfo.setWrap( false );
		return startWithInfo( processStartInfo );
	}

	public void waitForExit()
	{
		waitForExitMs( -1 );
	}

	/**
	 * Only negative timeouts pass, with Integer.MAX_VALUE mapped to -1 first; 0 and above raise
	 * ArgumentException. The wait is an unbounded Process.waitFor, and an interrupt prints the
	 * trace and returns false.
	 */
	public boolean waitForExitMs( int milliseconds )
	{
		ensureStarted();
		if ( milliseconds == Integer.MAX_VALUE )
			milliseconds = -1;
		if ( milliseconds >= 0 )
			throw new ArgumentException( "JDK constraint: milliseconds might be -1" );
		try
		{
			process.waitFor();
			return true;
		}
		catch ( InterruptedException e )
		{
			e.printStackTrace();
		}
		return false;
	}

	private boolean checkExitNative( Identifier hndl, int mills )
	{
		throw new NotOverriddenException( "Use native API." );
	}

	public boolean waitForInputIdle()
	{
		return waitForInputIdleMs( -1 );
	}

	public boolean waitForInputIdleMs( int milliseconds )
	{
		throw new ApplicationException( "The internal call is only " + "implemented properly on Windows." );
	}

	/**
	 * "." and the empty string mean local; any other name must equal the host name ignoring case.
	 * A null name would throw at equals, so both callers check for null first.
	 */
	private static boolean isLocalMachine( String machineName )
	{
		if ( machineName.equals( "." ) || machineName.length() == 0 )
			return true;
		return machineName.compareToIgnoreCase( Environment.getHostName() ) == 0;
	}

	/**
	 * Calls getProcessName, so it throws for an unstarted instance whose name is not cached yet.
	 */
	@Override
	public String toString()
	{
		return super.toString() + " (" + getProcessName() + ")";
	}

	/**
	 * Wraps the line in a LineHandler for outputDataReceived; with no handler set the line is
	 * dropped.
	 */
	private void applyVerb( String str )
	{
		if ( outputDataReceived != null )
			outputDataReceived.invoke( this, new LineHandler( this, str ) );
	}

	private void applyErrorData( String str )
	{
		if ( errorDataReceived != null )
			errorDataReceived.invoke( this, new LineHandler( this, str ) );
	}
}
