/*
 * Opens and prepares an SMTP session to the transport's host and port. run tries one or more
 * security options in an order chosen from a transport setting and the port. Each attempt
 * reconnects, reads the server welcome, sends EHLO, and parses the reply into pipelining support,
 * extended mode, a STARTTLS flag and a bit set of authentication mechanisms. When the transport's
 * isKeepAlive is true, it then walks the connection's authenticators, skips mechanisms the server
 * did not advertise, and runs a challenge-response exchange. The first option that succeeds is
 * written back to the transport.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.net.CredentialStore;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class SmtpClientSession extends SmtpSessionBase {
   // Bit flags of the authentication mechanisms advertised by the server.
   private int extensionFlags = 0;
   /**
    * Set by parseExtensions when a line matches the eight-character keyword prefix. Option 1 in
    * connectTo refuses to continue without it.
    */
   private boolean startTlsRequested;
   /**
    * Maps a normalized extension line to an index, and index 0 turns pipelining on.
    */
   private static final ValueMapper extensionKeyword =
           new ValueMapper(StringDecoder.decode(new byte[]{}));

   public SmtpClientSession(ConnectionBase connection) {
      super(StringDecoder.decode(new byte[]{}), connection);
   }

   public SmtpClientSession(CompletableCommand command) {
      super(StringDecoder.decode(new byte[]{}), command);
   }

   @Override
   void run() {
      // Host and port come from the transport. The security option comes from its getBufferSize
      // value inside connectWithFallback.
      this.connectWithFallback(this.getTransport().getHostName(), this.getTransport().getPort());
   }

   /**
    * A null array leaves the previous state untouched. Otherwise the flags and pipelining are
    * reset first, so only this reply counts. Each line is compared case-insensitively: a
    * five-character prefix makes it a mechanism list whose space-separated tokens set bits, a
    * three-character prefix enables extended mode, and an eight-character prefix sets the STARTTLS
    * flag. For example, a list with the LOGIN_MECHANISM and PLAIN_MECHANISM tokens gives 2 | 128 =
    * 130.
    */
   protected final void parseExtensions(String[] extensions) {
      if (extensions == null) {
      } else {
         this.extensionFlags = 0;
         this.getTransport().setPipeliningSupport(false);
         String[] lines = extensions;
         int lineCount = extensions.length;

         for(int index = 0; index < lineCount; ++index) {
            String line = lines[index];
            // Null lines are treated as empty so the comparisons below have a string to work on.
            line = line == null ? "" : line;
            String keyword = line;
            switch(extensionKeyword.indexOf(StringUtils.normalize(keyword))) {
            case 0:
               this.getTransport().setPipeliningSupport(true);
               break;
            default:
               break;
            }

            if (StringUtils.compare((String)keyword, 0, StringDecoder.decode(new byte[]{}), 0, 5, true) == 0) {
               String[] tokens;
               int tokenCount = (tokens = StringUtils.split(keyword, ' ')).length;

               for(int i = 0; i < tokenCount; ++i) {
                  String token = tokens[i];
                  if (StringUtils.compare(token, StringDecoder.decode(new byte[]{}), true) == 0) {
                     this.extensionFlags |= 1;
                  } else if (StringUtils.compare(token, ContentTypeConstants2.LOGIN_MECHANISM, true) == 0) {
                     this.extensionFlags |= 2;
                  } else if (StringUtils.compare(token, StringDecoder.decode(new byte[]{}), true) == 0) {
                     this.extensionFlags |= 4;
                  } else if (StringUtils.compare(token, StringDecoder.decode(new byte[]{}), true) == 0) {
                     this.extensionFlags |= 8;
                  } else if (StringUtils.compare(token, ContentTypeConstants2.PLAIN_MECHANISM, true) == 0) {
                     this.extensionFlags |= 128;
                  }
               }
            } else if (StringUtils.compare((String)keyword, 0, StringDecoder.decode(new byte[]{}), 0, 3, true) == 0) {
               this.getSmtpSession().setExtendedMode(true);
            } else if (StringUtils.compare((String)keyword, 0, StringDecoder.decode(new byte[]{}), 0, 8, true) == 0) {
               this.startTlsRequested = true;
            }
         }

      }
   }

   /**
    * Answers from the latest parse. The credential authenticator needs bit 1, the plain one needs
    * bit 128 and the login one needs bit 2. Any other authenticator type is reported as
    * unsupported.
    */
   final boolean supportsMechanism(ImapAuthenticator authenticator) {
      if (TypeCast.isInstance(authenticator, SmtpCredentialAuthenticator.class)) {
         if ((this.extensionFlags & 1) > 0) {
            return true;
         }
      } else if (TypeCast.isInstance(authenticator, SmtpPlainAuthenticator.class)) {
         if ((this.extensionFlags & 128) > 0) {
            return true;
         }
      } else if (TypeCast.isInstance(authenticator, SmtpLoginAuthenticator.class) && (this.extensionFlags & 2) > 0) {
         return true;
      }

      return false;
   }

   /**
    * Settings 0, 1 and 2 are tried alone. Setting 4 tries 2 then 1 on port 465, and 1 then 2
    * elsewhere. Setting 256 also adds 0: it tries 0, 1, 2 on port 25, then 2, 1, 0 on port 465,
    * and 1, 2, 0 elsewhere. Any other value leaves the list empty and nothing is attempted. The
    * preferred option is first in every list and only its error is kept, so a later success
    * returns normally, total failure reports the preferred error, and an SSPIException there stops
    * further attempts.
    */
   private void connectWithFallback(String host, int port) {
      this.getTransport().setConnected(true);
      RuntimeException lastError = null;
      int[] options = new int[0];
      int preferred = this.getTransport().getBufferSize();
      switch(this.getTransport().getBufferSize()) {
      case 0:
         options = new int[]{0};
         break;
      case 1:
         preferred = 1;
         options = new int[]{1};
         break;
      case 2:
         preferred = 2;
         options = new int[]{2};
         break;
      case 4:
         switch(port) {
         case 465:
            preferred = 2;
            options = new int[]{2, 1};
            break;
         default:
            preferred = 1;
            options = new int[]{1, 2};
         }
         break;
      case 256:
         switch(port) {
         case 25:
            preferred = 0;
            options = new int[]{0, 1, 2};
            break;
         case 465:
            preferred = 2;
            options = new int[]{2, 1, 0};
            break;
         default:
            preferred = 1;
            options = new int[]{1, 2, 0};
         }
      }

      int[] attempts;
      int attemptCount = (attempts = options).length;

      for(int i = 0; i < attemptCount; ++i) {
         int option = attempts[i];

         try {
            // Each attempt starts from a closed stream, so the state of a failed attempt does not
            // carry into the next one.
            this.getSmtpSession().closeStream();
            this.connectTo(host, port, option);
            // Authentication is part of the attempt, so an authentication failure also moves on to
            // the next option.
            if (this.getTransport().isKeepAlive()) {
                this.authenticate(host, port);
            }

            // Stores the option that worked, so a later run tries that option alone.
            this.getTransport().setBufferSize(option);
            return;
         } catch (RuntimeException ex) {
            this.getSmtpSession().closeStream();
            if (option == preferred) {
               lastError = ex;
            }

            if (TypeCast.isInstance(lastError, SSPIException.class)) {
               break;
            }
         }
      }

      if (lastError != null) {
    	  throw new AsposeException(lastError.getMessage(), (Throwable) lastError);
      }
   }

   /**
    * Replaces any existing stream, logs a banner with host, port and option, and connects either
    * directly or to the proxy, which then sets up the path to host and port. setDisposed(false)
    * re-arms the session, because a failed read or write in an earlier attempt marks it disposed.
    */
   private void connectTo(String host, int port, int securityOption) {
      if (this.getSmtpSession().getStream() != null) {
         try {
            this.getSmtpSession().getStream().dispose();
         } catch (RuntimeException ex) {
         }
      }

      this.getSmtpSession().logLine(StringUtils.format("\r\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\r\n\r\n", (Object[])(new Object[]{host, port, EnumExtensions.toString(SecurityOptions.class, securityOption)})));
      SocketConnector connector;
      if (this.getTransport().getProxy() != null) {
         connector = new SocketConnector(this.getTransport().getProxy().getAddress(), this.getTransport().getProxy().getPort());
      } else {
         connector = new SocketConnector(host, port);
      }

      this.getSmtpSession().setStream(this.getSmtpSession().openStream(connector));
      if (this.getTransport().getProxy() != null) {
         this.getTransport().getProxy().setUpStream(this.getSmtpSession().getStream(), host, port);
      }

      this.getSmtpSession().setDisposed(false);
      // Option 1 greets over the plain stream. If STARTTLS was advertised, it runs an
      // SmtpGreetingResponse, wraps the inner stream and repeats EHLO without reading a new
      // welcome; otherwise it throws. Option 2 wraps the stream before any traffic and falls
      // through to the plain greeting of option 0.
      switch(securityOption) {
      case 1:
         this.sendGreeting(true);
         if (this.startTlsRequested) {
            (new SmtpGreetingResponse(this)).execute();
            this.getSmtpSession().getStream().setInnerStream(new LazyLoadingStream(connector.getHost(), this.getSmtpSession().getStream().getInnerStream(), connector, this.getTransport()));
            this.sendGreeting(false);
            return;
         }
         throw new SmtpException("The server does not support STARTTLS.");
      case 2:
         this.getSmtpSession().getStream().setInnerStream(new LazyLoadingStream(connector.getHost(), this.getSmtpSession().getStream().getInnerStream(), connector, this.getTransport()));
      case 0:
         this.sendGreeting(true);
      }

   }

   /**
    * readWelcome is false only right after the stream is wrapped in connectTo. If EHLO is rejected
    * with 500 or 502, the EhloCommand fallback runs and the flags are forced to 1, so only the
    * credential authenticator qualifies afterwards. Other status codes propagate.
    */
   private void sendGreeting(boolean readWelcome) {
      if (readWelcome) {
         SmtpWelcomeCommand welcome = new SmtpWelcomeCommand(this);
         welcome.execute();
      }

      String clientHost = this.getTransport().getClientHostName();

      try {
         EhloRequest ehlo = new EhloRequest(this, clientHost);
         ehlo.execute();
         this.getSmtpSession().setSupportedExtensions(ehlo.getResponseLines());
         this.parseExtensions(this.getSmtpSession().getSupportedExtensions());
      } catch (SmtpException ex) {
         SmtpException error;
         if ((error = ex).getStatusCode() != 500 && error.getStatusCode() != 502) {
            throw error;
         }

         EhloCommand fallback = new EhloCommand(this, this.getTransport().getClientHostName());
         fallback.execute();
         this.getSmtpSession().setSupportedExtensions(fallback.getResponseLines());
         this.parseExtensions(this.getSmtpSession().getSupportedExtensions());
         this.extensionFlags = 1;
      }

   }

   /**
    * Runs only when the transport has a config or is secure, and tries authenticators in
    * dictionary order. Without a configured credential, only the mechanism named by EnumRegistry
    * value 2 on a secure transport goes on, using the default store's credential for "host:port".
    * Replies follow SMTP: 504 rejects the mechanism, 334 is a challenge answered from the last
    * reply line, and 235 is success, which stores the session on the authenticator. Any other
    * reply moves on to the next authenticator.
    */
   private void authenticate(String host, int port) {
      if (this.getTransport().getConfig() != null || this.getTransport().isSecure()) {
         for (ImapAuthenticator authenticator : (Iterable<ImapAuthenticator>) this.getSmtpSession().getAuthenticators().getValues()) {
            if (this.supportsMechanism(authenticator)) {
               NetworkCredential credential;
               if ((credential = this.getTransport().getConfig() == null ? null : this.getTransport().getConfig().getCredential(host, port, authenticator.getMechanism())) == null) {
                  if (!StringUtils.areEqual(authenticator.getMechanism(), EnumExtensions.toString(EnumRegistry.class, 2L))
                        || !this.getTransport().isSecure()) {
                     continue;
                  }

                  // Fall back to the default credentials for this mechanism.
                  EncodingInfo address = new EncodingInfo(StringUtils.concat(new String[]{host, ":", IntFormatter.format(port)}), 0);
                  credential = CredentialStore.getDefault().getCredential(address, authenticator.getMechanism());
               }

               if (authenticator instanceof SmtpLoginAuthenticator) {
                  ((SmtpLoginAuthenticator)authenticator).setHostName(host);
               }

               if (authenticator.authenticate(credential)) {
                  StringPair response;
                  if ((response = this.buildAuthResponse(authenticator, credential)) != null && response.getName() != null) {
                     ImapCommand2 command = new ImapCommand2(this, authenticator.getMechanism(), response.getName());
                     command.execute();
                     if (command.getStatusCode() != 504) {
                        while (command.getStatusCode() == 334) {
                           if (authenticator instanceof SmtpLoginAuthenticator) {
                              ((SmtpLoginAuthenticator)authenticator).setHostName(host);
                           }

                           StringPair challengeResponse;
                           // A null answer to a challenge fails the whole authentication instead
                           // of moving on to the next mechanism.
                           if ((challengeResponse = authenticator.createRequest(command.getResponses()[command.getResponses().length - 1].getText(), (NetworkCredential)null, this)) == null) {
                              throw new SmtpException("Authentication failed due to lack of credentials.");
                           }

                           command = new ImapCommand2(this, challengeResponse.getName());
                           command.execute();
                           if (command.getStatusCode() == 235) {
                              authenticator.setState(this);
                              return;
                           }
                        }
                     }
                  }
               }
            }
         }

      }
   }

   /**
    * The initial response has no challenge text yet, only the credential.
    */
   final StringPair buildAuthResponse(ImapAuthenticator authenticator, NetworkCredential credential) {
      return authenticator.createRequest((String)null, credential, this);
   }
}
