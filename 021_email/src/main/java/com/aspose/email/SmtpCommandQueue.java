/*
 * Pipelines SMTP commands over one client connection using two background threads. enqueue adds a
 * command to the pending list and starts the send thread. The send thread sends commands in order
 * and passes each successfully sent one to the sent list, which starts the receive thread. The
 * receive thread completes sent commands in that same order. Each thread exits when its list is
 * empty and clears its own reference, so the next enqueue starts a fresh one; dispose aborts both
 * threads and cancels every queued command.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ThreadStart;
import com.aspose.email.internal.threading.WorkerThread;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;
import com.aspose.email.system.threading.Monitor;

class SmtpCommandQueue
  implements IDisposable
{
  private Pop3ClientBase client;
  private SmtpResponseReader reader;
  private boolean disposed = false;
  private List<SmtpCommand> pendingCommands = new List();
  private List<SmtpCommand> sentCommands = new List();
  private Object sendLock = new Object();
  private WorkerThread sendThread;
  private Object receiveLock = new Object();
  private WorkerThread receiveThread;
  private Object syncRoot = new Object();
  
  public SmtpCommandQueue(Pop3ClientBase client)
  {
    this.client = client;
    // Responses are read through a buffered wrapper around the client's base stream.
    reader = new SmtpResponseReader(new BufferedStream(client.getStream().getBaseStream()));
  }
  
  /**
   * Each acquire must be matched by a release on syncRoot; none of the queue's own methods take
   * this lock.
   */
  public void acquire()
  {
    Monitor.enter(syncRoot);
  }
  
  public void release()
  {
    Monitor.exit(syncRoot);
  }
  
  public SmtpResponseReader getReader()
  {
    return reader;
  }
  
  private void enqueueSent(SmtpCommand command)
  {
    if (command == null) {
      return;
    }
    synchronized (sentCommands)
    {
      sentCommands.addItem(command);
    }
    startReceiveThread();
  }
  
  /**
   * Does no locking itself; callers must hold the sentCommands monitor.
   */
  private SmtpCommand dequeueSent()
  {
    if (sentCommands.size() > 0)
    {
      SmtpCommand command = sentCommands.get_Item(0);
      sentCommands.removeAt(0);
      return command;
    }
    return null;
  }
  
  /**
   * Does no locking itself; callers must hold the pendingCommands monitor.
   */
  private SmtpCommand dequeuePending()
  {
    if (pendingCommands.size() > 0)
    {
      SmtpCommand command = pendingCommands.get_Item(0);
      pendingCommands.removeAt(0);
      return command;
    }
    return null;
  }
  
  public void enqueue(SmtpCommand command)
  {
    if (disposed) {
      // Once dispose has run, new commands are refused, and a null command is refused with an
      // SmtpException as well.
      throw new SmtpException("Object has been disposed.");
    }
    if (command == null) {
      throw new SmtpException("Parameter can not be null");
    }
    synchronized (pendingCommands)
    {
      pendingCommands.addItem(command);
    }
    startSendThread();
  }
  
  /**
   * Only commands still pending can be withdrawn; a command already sent is not found, so this
   * returns false. A withdrawn command is released.
   */
  public boolean remove(SmtpCommand command)
  {
    if (command == null) {
      return false;
    }
    synchronized (pendingCommands)
    {
      int index = pendingCommands.indexOf(command);
      if (index == -1) {
        return false;
      }
      pendingCommands.removeAt(index);
    }
    command.release();
    return true;
  }
  
  public void cancelPending()
  {
    SmtpCommand[] commands;
    synchronized (pendingCommands)
    {
      // Takes a snapshot and clears the list under the lock, then cancels the commands outside it
      // so that release runs without the list locked.
      commands = pendingCommands.toArray(new SmtpCommand[0]);
      pendingCommands.clear();
    }
    if (commands != null)
    {
      for (SmtpCommand command : commands)
      {
        command.setCanceled(true);
        command.release();
      }
    }
  }
  
  private void cancelSent()
  {
    SmtpCommand[] commands;
    synchronized (sentCommands)
    {
      commands = sentCommands.toArray(new SmtpCommand[0]);
      sentCommands.clear();
    }
    if (commands != null)
    {
      for (SmtpCommand command : commands)
      {
        command.setCanceled(true);
        command.release();
      }
    }
  }
  
  @Override
  public void dispose()
  {
    if (disposed) {
      return;
    }
    disposed = true;
    stopSendThread();
    stopReceiveThread();
    cancelPending();
    cancelSent();
  }
  
  private void startSendThread()
  {
    synchronized (sendLock)
    {
      // A live thread drains the list itself, so a second thread is not started.
      if ((sendThread != null) && (sendThread.isAlive())) {
        return;
      }
      sendThread = new WorkerThread(new ThreadStart()
      {
        @Override
        public void run()
        {
          SmtpCommandQueue.this.process();
        }
      });
      sendThread.setBackground(true);
      sendThread.start();
    }
  }
  
  private void stopSendThread()
  {
    synchronized (sendLock)
    {
      if (sendThread != null)
      {
        sendThread.abort();
        sendThread = null;
      }
    }
  }
  
  // Sends pending commands one by one and hands them to the receive thread.
  private void process()
  {
    SmtpCommand command = null;
    boolean cleared = false;
    try
    {
      while (true)
      {
        try
        {
          while (true)
          {
            synchronized (pendingCommands)
            {
              // The empty check and the clearing of sendThread both happen under the
              // pendingCommands lock, which enqueue also holds while adding. A command added after
              // the check therefore finds sendThread null and starts a new thread. Lock order here
              // is pendingCommands, then sendLock.
              command = dequeuePending();
              if (command == null)
              {
                synchronized (sendLock)
                {
                  sendThread = null;
                  cleared = true;
                }
                return;
              }
            }
            do
            {
              // A command may take several send rounds. Each round that leaves it uncanceled and
              // error-free queues it again for the receive thread.
              command.onBeforeSend();
              if (!command.isFinished())
              {
                command.sendCommand();
                if ((!command.getCanceled()) && (command.getError() == null)) {
                  enqueueSent(command);
                }
              }
            } while (!command.isFinished());
            // When the pool is not async, the sender waits on the command's wait handle before
            // taking the next command.
            if (!client.getPool().isAsync()) {
              command.getAsyncWaitHandle().waitOne();
            }
            command = null;
          }
        }
        catch (ThreadAbortException abortException)
        {
          // An abort cancels and releases the command in hand and ends the thread. Any other
          // runtime error is stored on the command, and the loop carries on with the next one.
          if (command != null)
          {
            command.setCanceled(true);
            command.release();
          }
          return;
        }
        catch (RuntimeException exception)
        {
          if (command != null)
          {
            command.setError(exception);
            command.release();
            command = null;
          }
        }
      }
    }
    finally
    {
      // Cleared on every exit path that has not cleared it yet, so startSendThread can start a
      // fresh thread.
      synchronized (sendLock)
      {
        if (!cleared) {
          sendThread = null;
        }
      }
    }
  }
  
  private void startReceiveThread()
  {
    synchronized (receiveLock)
    {
      if ((receiveThread != null) && (receiveThread.isAlive())) {
        return;
      }
      receiveThread = new WorkerThread(new ThreadStart()
      {
        @Override
        public void run()
        {
          SmtpCommandQueue.this.receive();
        }
      });
      receiveThread.setBackground(true);
      receiveThread.start();
    }
  }
  
  private void stopReceiveThread()
  {
    synchronized (receiveLock)
    {
      if (receiveThread != null)
      {
        receiveThread.abort();
        receiveThread = null;
      }
    }
  }
  
  // Completes sent commands in the order they were sent.
  private void receive()
  {
    SmtpCommand command = null;
    boolean cleared = false;
    try
    {
      while (true)
      {
        try
        {
          while (true)
          {
            synchronized (sentCommands)
            {
              // Uses the same pattern as the sender: emptiness is checked and receiveThread
              // cleared under the sentCommands lock that enqueueSent adds under.
              command = dequeueSent();
              if (command == null)
              {
                synchronized (receiveLock)
                {
                  receiveThread = null;
                  cleared = true;
                }
                return;
              }
            }
            // executeWithTimeout handles this command's response before it is released and the
            // next sent command is taken.
            command.executeWithTimeout();
            command.release();
            command = null;
          }
        }
        catch (ThreadAbortException abortException)
        {
          if (command != null)
          {
            command.setCanceled(true);
            command.release();
          }
          return;
        }
        catch (RuntimeException exception)
        {
          if (command != null)
          {
            command.setError(exception);
            command.release();
            command = null;
          }
        }
      }
    }
    finally
    {
      synchronized (receiveLock)
      {
        if (!cleared) {
          receiveThread = null;
        }
      }
    }
  }
}
