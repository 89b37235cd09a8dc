/*
 * Checks an email address in up to three stages, syntax, domain and mail server, chosen by an
 * integer policy: 0 stops after syntax, 1 after the domain lookup, and any other value also probes
 * the mail servers. Each stage raises its own event before doing its work, and a handler that sets
 * Skip supplies that stage's result instead, and for the domain stage the server list too. The
 * domain stage looks up mail exchangers through NameResolver and passes the names to the server
 * stage, which talks to each host over a raw socket. Results come back in a one-element
 * ValidationResult array, and beginValidate/endValidate run the same path on a delegate task.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.delegates.AsyncDelegateTask;
import com.aspose.email.internal.delegates.AsyncDelegates;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.net.Dns;
import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.internal.net.ProxyAuthInfo;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.remoting.RemotingAsyncResult;
import com.aspose.email.internal.sockets.Socket;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Event;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Validates mail address.
 */
public final class EmailValidator {
     private final NameResolver dnsResolver;
     /**
      * Filled with the local host name the first time a probe connects, and then reused for every
      * later probe on this instance.
      */
     private String senderAddress;

     /**
      * Applied as a socket option only when positive, and also passed unchanged to both DNS lookup
      * paths.
      */
     private int timeout;

     /**
      * name servers to resolve mail servers.
      *
      * @return DNS servers.
      */
     public final String[] getDnsServers() {
          return dnsServers;
     }

     /**
      * When null or empty, validateDomain uses the resolver's createRecord path instead of the
      * listed servers.
      */
     private String[] dnsServers;

     public final void setDnsServers(String[] value) {
          dnsServers = value;
     }

     /**
      * if using a custom DnsServer give the timeout.
      *
      * @return timeout.
      */
     public final int getTimeout() {
          return timeout;
     }

     public final void setTimeout(int value) {
          timeout = value;
     }

     /**
      * The anonymous subclass's initializer assigns syntaxValidatingHandler a relay bound to this
      * event. The handler field below has no initializer of its own, so this assignment is not
      * overwritten. The two events below work the same way.
      */
     public final Event<SyntaxValidatingEventHandler> SyntaxValidating
         = new Event<SyntaxValidatingEventHandler>() {
          {
               syntaxValidatingHandler = new SyntaxValidatingEventRelay(this);
          }
     };
     SyntaxValidatingEventHandler syntaxValidatingHandler;
     public final Event<DomainValidatingEventHandler> DomainValidating
         = new Event<DomainValidatingEventHandler>() {
          {
               domainValidatingHandler = new DomainValidatingEventRelay(this);
          }
     };
     DomainValidatingEventHandler domainValidatingHandler;
     public final Event<MailServerValidatingEventHandler> MailServerValidating
         = new Event<MailServerValidatingEventHandler>() {
          {
               mailServerValidatingHandler = new MailServerValidatingEventRelay(this);
          }
     };
     MailServerValidatingEventHandler mailServerValidatingHandler;

     public EmailValidator() {
          dnsResolver = new NameResolver();
     }

     /**
      * Only the first element of args is passed to the handler. Callers then read the same object
      * back to see Skip and Result.
      */
     private void raiseSyntaxValidating(SyntaxValidatingEventArgs[] args) {
          if (syntaxValidatingHandler != null) {
               syntaxValidatingHandler.invoke(this, args[0]);
          }
     }

     private void raiseDomainValidating(DomainValidatingEventArgs[] args) {
          if (domainValidatingHandler != null) {
               domainValidatingHandler.invoke(this, args[0]);
          }
     }

     private void raiseMailServerValidating(MailServerValidatingEventArgs[] args) {
          if (mailServerValidatingHandler != null) {
               mailServerValidatingHandler.invoke(this, args[0]);
          }
     }

     private String[] lookupMailExchangers(String[] dnsServers, String domain, int timeout) {
          String[] serverList = dnsResolver.resolve(dnsServers, domain, timeout);

          return serverList;
     }

     private String[] lookupMailExchangers(String domain, int timeout) {
          String[] serverList = dnsResolver.createRecord(domain, timeout);

          return serverList;
     }

     /**
      * Every server reply in probeMailServers is checked against this pattern, and the first
      * mismatch ends the whole probe.
      */
     private static boolean isValidHost(String response) {
          return ImageTagPattern
              .isMatch(response, ResourceStringDecoder.decode(new byte[]{}));
     }

     /**
      * A literal address is used as parsed. Any other text makes parse throw FormatException and
      * falls back to the DNS host entry; probeMailServers uses only the first address either way.
      */
     private ProxyAuthInfo[] parseAddresses(String serverNames) {
          try {
               ProxyAuthInfo ipAddress = ProxyAuthInfo.parse(serverNames);

               return new ProxyAuthInfo[]{ipAddress};
          } catch (FormatException fe) {
               ProxyAuthInfo[] ipAddresses = Dns.getHostEntry(serverNames).getAddressList();

               return ipAddresses;
          }
     }


     /**
      * Connects to each mail exchange server on ports 25 and 587 and checks
      * that the server accepts the address.
      *
      * @param emailAddress the email address.
      * @param serverNames  mail exchange servers.
      * @param exception    receives the last error, if any.
      * @return Returns true if the mail can be delivered.
      */
     private boolean probeMailServers(String emailAddress, String[] serverNames, RuntimeException[] exception) {
          // exception holds the most recent failure across all hosts and ports, and is cleared
          // again on success.
          exception[0] = null;

          byte[] buf = new byte[1024];

          for (String smtpAddressStr : serverNames) {
               // Each host is tried on port 25 and then on 587. A thrown exception moves on to the
               // next port or host, but a rejected reply returns false at once without trying the
               // rest.
               int[] ports = new int[]{25, 587};

               for (int port : ports) {
                    // A new socket is made for each attempt, and the finally block closes it on
                    // every exit path, including the early returns.
                    Socket socket = new Socket(2, 1, 6);

                    try {
                         if ((this.timeout != 0) && (this.timeout > 0)) {
                              socket.setSocketOption(65535, 4102, this.timeout);
                         }

                         ProxyAuthInfo[] addresses = parseAddresses(smtpAddressStr);

                         IPEndPoint ipaddr = new IPEndPoint(addresses[0], port);

                         socket.connect(ipaddr);

                         if (senderAddress == null) {
                              senderAddress = Dns.getHostName();
                         }

                         // Only what a single receive returns, up to 1024 bytes, is checked as the
                         // reply.
                         int bytesRead = socket.receive(buf);

                         String response = AsciiEncoder.getInstance().getString(buf, 0, bytesRead);


                         if (!isValidHost(response)) {
                              return false;
                         }

                         // The greeting must also start with a fixed prefix; the later replies are
                         // checked only by isValidHost.
                         if (!StringHelper.startsWith(response, ResourceStringDecoder.decode(new byte[]{}))) {
                              return false;
                         }

                         // Three commands follow, each with its reply checked: the first is
                         // formatted with senderAddress, the second with no arguments, and the
                         // third with the address under test.
                         String sendString = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                             new Object[]{senderAddress});

                         byte[] sendStringBuf = AsciiEncoder.getInstance().getBytes(sendString);

                         socket.send(sendStringBuf);

                         bytesRead = socket.receive(buf);
                         response = AsciiEncoder.getInstance().getString(buf, 0, bytesRead);

                         if (!isValidHost(response)) {
                              return false;
                         }

                         sendString = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                             new Object[0]);

                         sendStringBuf = AsciiEncoder.getInstance().getBytes(sendString);

                         socket.send(sendStringBuf);

                         bytesRead = socket.receive(buf);
                         response = AsciiEncoder.getInstance().getString(buf, 0, bytesRead);

                         if (!isValidHost(response)) {
                              return false;
                         }

                         sendString = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                             new Object[]{emailAddress});

                         sendStringBuf = AsciiEncoder.getInstance().getBytes(sendString);

                         socket.send(sendStringBuf);

                         bytesRead = socket.receive(buf);
                         response = AsciiEncoder.getInstance().getString(buf, 0, bytesRead);

                         if (!isValidHost(response)) {
                              return false;
                         }

                         // The reply to the closing command is not read before returning true.
                         String quit = ResourceStringDecoder.decode(new byte[]{});
                         byte[] quitBuf = AsciiEncoder.getInstance().getBytes(quit);

                         socket.send(quitBuf);

                         exception[0] = null;

                         return true;
                    } catch (RuntimeException oex) {
                         // The failure is recorded and the loop goes on to the next port or host.
                         exception[0] = oex;
                    } finally {
                         socket.close();
                         socket = null;
                    }
               }
          }

          // Reached when no attempt returned, which means every attempt threw, or when serverNames
          // is empty; exception then holds the last error or null.
          return false;
     }

     private ValidationResult validateSyntax(String emailAddress, MailAddress[] address) {
          // Stays null when MailAddress rejects the text, and the result is then -1.
          address[0] = null;

          try {
               SyntaxValidatingEventArgs args
                   = new SyntaxValidatingEventArgs(emailAddress);

               // Parsing happens before the event is raised, so handlers never see a syntactically
               // invalid address.
               address[0] = new MailAddress(emailAddress);

               SyntaxValidatingEventArgs[] argsArray = {args};
               this.raiseSyntaxValidating(argsArray);

               args = argsArray[0];

               if (args.getSkip()) {
                    return args.getResult();
               }

               return new ValidationResult(0);
          } catch (FormatException ex) {
               return new ValidationResult(-1);
          }
     }

     private ValidationResult validateDomain(String emailAddress, MailAddress address, String[][] serverNames) {
          // Reset first so the caller never gets a stale list when an exception is caught below.
          serverNames[0] = null;

          try {
               DomainValidatingEventArgs args = new DomainValidatingEventArgs(emailAddress, address);

               DomainValidatingEventArgs[] argsArray = {args};
               this.raiseDomainValidating(argsArray);

               args = argsArray[0];

               // A handler that skips this stage also provides the server list that
               // validateMailServer will use, and no DNS lookup is made.
               if (args.getSkip()) {
                    serverNames[0] = args.getMailExchangeServers();

                    return args.getResult();
               }

               // The configured DNS servers are used only when at least one is set.
               if ((this.dnsServers != null) && (this.dnsServers.length > 0)) {
                    serverNames[0] = lookupMailExchangers(this.dnsServers, address.getHost(), this.timeout);
               } else {
                    serverNames[0] = lookupMailExchangers(address.getHost(), this.timeout);
               }

               // A null or empty lookup result is a domain failure with code -2.
               if ((serverNames[0] != null) && (serverNames[0].length > 0)) {
                    return new ValidationResult(0);
               } else {
                    return new ValidationResult(-2, new AsposeException(ResourceStringDecoder.decode(new byte[]{})));
               }
          } catch (RuntimeException oex) {
               return new ValidationResult(-2, oex);
          }
     }

     private ValidationResult validateMailServer(String emailAddress, MailAddress address, String[] serverNames) {
          try {
               MailServerValidatingEventArgs args
                   = new MailServerValidatingEventArgs(emailAddress, address, serverNames);

               MailServerValidatingEventArgs[] argsArray = {args};
               this.raiseMailServerValidating(argsArray);

               args = argsArray[0];

               if (args.getSkip()) {
                    return args.getResult();
               }

               // A null or empty list, for example one supplied by a domain handler that skipped,
               // gives -3 without opening any socket.
               if ((serverNames == null) || (serverNames.length <= 0)) {
                    return new ValidationResult(-3, new AsposeException(ResourceStringDecoder.decode(new byte[]{})));
               } else {
                    RuntimeException[] re = {null};

                    boolean reachable = this.probeMailServers(emailAddress, serverNames, re);

                    RuntimeException ex2 = re[0];

                    if (!reachable) {
                         // ex2 may be null when the probe returned false because a reply was
                         // rejected rather than because something threw.
                         return new ValidationResult(-3, ex2);
                    } else {
                         return new ValidationResult(0);
                    }
               }
          } catch (RuntimeException oex) {
               return new ValidationResult(-3, oex);
          }
     }

     /**
      * Validates the specified email address.
      *
      * @param emailAddress     the email address.
      * @param policy           validation policy.
      * @param validationResult result of the validation.
      */
     public final void validate(String emailAddress, int policy, ValidationResult[] validationResult) {
          // Each stage overwrites validationResult[0]. For example, with policy 1 a valid address
          // with mail exchangers ends with code 0 from the domain stage, and with policy 2 the
          // server probe decides.
          MailAddress address;

          MailAddress[] addressArray = new MailAddress[1];
          validationResult[0] = this.validateSyntax(emailAddress, addressArray);
          address = addressArray[0];

          // With policy 0 the syntax result is returned as is, even when it is a failure.
          if (0 == policy) {
               return;
          }

          if (validationResult[0].getReturnCode() != 0) {
               return;
          }

          String[] serverNames;

          String[][] serverNamesArray = new String[1][];
          validationResult[0] = this.validateDomain(emailAddress, address, serverNamesArray);
          serverNames = serverNamesArray[0];

          if (validationResult[0].getReturnCode() != 0) {
               return;
          }

          if (1 == policy) {
               return;
          }

          validationResult[0] = this.validateMailServer(emailAddress, address, serverNames);
     }

     /**
      * Validates the specified email address. There is a cascade of validation
      * events that are fired depending on the results.
      *
      * @param emailAddress     the email address.
      * @param validationResult result of the validation.
      */
     public final void validate(String emailAddress, ValidationResult[] validationResult) {
          // The default policy 1 checks syntax and domain but never opens a socket to a mail
          // server.
          this.validate(emailAddress, 1, validationResult);
     }

     /**
      * Begins a validate operation.
      *
      * @param emailAddress   the email address.
      * @param policy         validation policy.
      * @param validationResult result of the validation.
      * @param asyncCallback  a delegate for a user method.
      * @param state          information about the status of the asynchronous task.
      * @return the pending asynchronous operation.
      */
     public final IAsyncResult beginValidate(String emailAddress, int policy, ValidationResult[] validationResult, AsyncCallback asyncCallback, Object state) {
          // Wraps the synchronous validate so it can run as an async delegate. The caller's
          // validationResult array is shared with the task.
          ValidationDelegate validationDelegate = new ValidationDelegate() {
               @Override
               public void invoke(String emailAddress, int policy, ValidationResult[] validationResult) {
                    EmailValidator.this.validate(emailAddress, policy, validationResult);
               }
          };

          return validationDelegate.beginInvoke(emailAddress, policy, validationResult, asyncCallback, state);
     }

     private abstract static class ValidationDelegate extends MulticastDelegate {

          public abstract void invoke(String emailAddress, int policy, ValidationResult[] validationResult);

          public final IAsyncResult beginInvoke(final String emailAddress, final int policy, final ValidationResult[] validationResult, AsyncCallback asyncCallback, Object state) {
               return AsyncDelegates.beginInvoke(new AsyncDelegateTask(this, asyncCallback, state) {
                    @Override
                    public void run() {
                         ValidationDelegate.this.invoke(emailAddress, policy, validationResult);
                         // The array is stored as an out parameter so endInvoke can copy the
                         // result back once the task completes.
                         ValidationDelegate.this.pushOutRefParams(new Object[]{validationResult});
                    }
               });
          }

          public final void endInvoke(ValidationResult[] validationResult, IAsyncResult asyncResult) {
               AsyncDelegates.endInvoke(this, asyncResult);
               // Waits for the task, then copies the first element of the stored array into the
               // caller's array.
               validationResult[0] = ((ValidationResult[]) peekOutRefParam(0))[0];
          }
     }

     /**
      * Completes a validate operation.
      *
      * @param validationResult an array where the result will be the first element.
      * @param asyncResult      a reference to the pending asynchronous request to
      *                         finish.
      */
     public final void endValidate(ValidationResult[] validationResult, IAsyncResult asyncResult) {
          // asyncResult must come from beginValidate; any other type fails one of the casts with
          // ClassCastException.
          ValidationDelegate validator = ((ValidationDelegate) ((RemotingAsyncResult) asyncResult).getAsyncDelegate());
          validator.endInvoke(validationResult, asyncResult);
     }
}
