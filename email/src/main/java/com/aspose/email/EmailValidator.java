package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.regex.Regex;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.delegates.AsyncInvoker;
import com.aspose.email.internal.async.AsyncTask;
import com.aspose.email.internal.net.Dns;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.internal.s.NetSocket;
import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Event;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Component to check the existence and the validity of an email address with the server.
 * 
 * <p>Here is an example to check an email address.<p>
 * 
 * <b class="headline">Example</b>
 * <pre class="prettyprint">
 * com.aspose.email.EmailValidator validator=new com.aspose.email.EmailValidator();
 * 
 * com.aspose.email.ValidationResult result[]=new com.aspose.email.ValidationResult[1];
 * validator.validate("someone@@domain.com",result)
 * System.out.println(result[0].toString()); // Will print invalid syntax of address.
 * createDomainValidating(); 
 *               validator.validate("someone@@domain1.com",com.aspose.email.ValidationPolicy.Domain,result); 
 *               System.out.println(result[0].toString()); // will print: ValidationError.InvalidDomain, there is no such domain, existing MX records are necessary for further validation.
 * createMailServerValidating();
 *                validator.validate("someone@@domain1.com",com.aspose.email.ValidationPolicy.Domain,result); 
 *                System.out.println(result[0].toString()); // will print: Succeeded, apparently, domain name exists, mail server is not queried, your policy is to query only domain. Barely, this provides minimal guaranties that recipient with such an email address exists, even if even yet.
 * createMailServerValidating();  
 *               validator.validate("someone@@domain.com",com.aspose.email.ValidationPolicy.MailServer,result); 
 *               System.out.println(result[0].toString()); //May print: Succeeded, correct syntax, there is such a domain, and SMTP server says one knows such a guy. 
 * createMailServerValidating();
 *               validator.validate("someone@@domain.com",com.aspose.email.ValidationPolicy.MailServer,result);
 *               System.out.println(result[0].toString()); //May print: ValidationError.InvalidMailServer, even not all servers support queidding.
 * 
 * // now we can define an event handler to create an event on certain stage
 * 
 * // wait for key pressing, look at console and waiting for an event
 * </pre>
 */
public final class EmailValidator {
    private int timeout;
    private final ResolverCache dnsResolver;
    private String localHostName;
    private String[] dnsServers;
    SyntaxValidatingEventHandler syntaxValidatingHandler;

    abstract static class ValidateDelegate extends MulticastDelegate {
        public abstract void invoke(String mailAddress, int policy, ValidationResult[] result);

        public final IAsyncResult beginInvoke( final String mailAddress, final int policy, final ValidationResult[] result, AsyncCallback callback, final Object object ) {
            return AsyncInvoker.beginInvoke( new AsyncTask( this, callback, object ) {
                @Override
                public void execute() {
                    ValidateDelegate.this.invoke( mailAddress, policy, result );
                    ValidateDelegate.this.pushOutRefParams( new Object[] { result } );
                }
            } );
        }

        public final void endInvoke( ValidationResult[] validationResult, IAsyncResult asyncResult ) {
            AsyncInvoker.endInvoke( this, asyncResult );
            ValidationResult[] p = ( ValidationResult[] ) peekOutRefParam( 0 );
            validationResult[0] = p[0];
        }
    }

	/**
	 * Specifies a set of DNS servers, which used for MX record query.
	 * 
	 * @return
	 */
	public final String[] getDnsServers() {
	    return this.dnsServers;
	}
	
	/**
	 * Specifies a set of DNS servers, which used for MX record query.
	 */
	public final void setDnsServers(String[] value) {
	    this.dnsServers = value;
	}
	
	/**
	 * Reception timeout, connect timeout set to a value enough big.
	 * 
	 * @return
	 */
	public final int getTimeout() {
	    return this.timeout;
	}
	
	/**
	 * Reception timeout, connect timeout set to a value enough big.
	 */
	public final void setTimeout(int value) {
	    this.timeout = value;
	}
	
    /**
     * Generated when validation of email syntax occurs.
     * The event handler receives an argument of type {@link SyntaxValidatingEventArgs} containing data related to this event.
     * It's possible to skip further validations at the end of the handler by setting {@link SyntaxValidatingEventArgs#getSkip()} to true
     * or set result value for this validation.
     * 
     */
    public final Event<SyntaxValidatingEventHandler> SyntaxValidating = new EmailValidatorSyntaxValidatingEvent(this);
	DomainValidatingEventHandler domainValidatingHandler;
    /**
     * Generated when validation of email domain occurs.
     * The event handler receives an argument of type {@link DomainValidatingEventArgs} containing data related to this event.
     * It's possible to skip further validations at the end of the handler by setting {@link DomainValidatingEventArgs#getSkip()} to true
     * or set result value for this validation.
     * 
     */    
    public final Event<DomainValidatingEventHandler> DomainValidating = new EmailValidatorDomainValidatingEvent(this);
	MailServerValidatingEventHandler mailServerValidatingHandler;
    /**
     * Generated when validation of email by reaching an address using the mail server occurs.
     * This method performs comprehensive email address validation, 
     * parsing it for correct address and domain name unless specified otherwise, 
     * as well as contacting the SMTP server at the domain 
     * obtained via DNS MX record. The level of thoroughness (address,
     * address and domain or full validation ) depends on the second parameter - policy, 
     * see {@link ValidationPolicy} for details.
     * Note that the fact of returning a successful result 
     * does not guarantee that the destination address really exists
     * on that particular SMTP server.
     * The event handler receives an argument of type {@link MailServerValidatingEventArgs} containing data related to this event.
     * It's possible to skip further validations at the end of the handler by setting {@link MailServerValidatingEventArgs#getSkip()} to true
     * or set result value for this validation.
     * 
     */   
    public final Event<MailServerValidatingEventHandler> MailServerValidating = new EmailValidatorMailServerValidatingEvent(this);

    /**
     * Create new instance of EmailValidator.
     */
    public EmailValidator() {
        this.dnsResolver = new ResolverCache();

    }

    private void raiseSyntaxValidating(SyntaxValidatingEventArgs[] e) {
        if (syntaxValidatingHandler != null) {
            syntaxValidatingHandler.invoke(this, e[0]);
        }
    }

    private void raiseDomainValidating(DomainValidatingEventArgs[] e) {
        if (domainValidatingHandler != null) {
            domainValidatingHandler.invoke(this, e[0]);
        }
    }

    private void raiseMailServerValidating(MailServerValidatingEventArgs[] e) {
        if (mailServerValidatingHandler != null) {
            mailServerValidatingHandler.invoke(this, e[0]);
        }
    }

    private String[] queryMxHostsFromServers(String[] serverList, String domainName, int timeout) {
        return dnsResolver.getValuesWithFallback(serverList, domainName, timeout);
    }

    private String[] queryMxHosts(String domainName, int timeout) {
        return dnsResolver.resolveAddress(domainName, timeout);
    }

    private static boolean isPositiveReply(String reply) {
        return Regex.isMatch(reply, StringDecoder.decode(new byte[]{}));
    }

    private IPAddress[] parseMailAddresses(String host) {
        IPAddress[] addrList;
        try {
            addrList = new IPAddress[] { IPAddress.parse(host) };
        } catch (FormatException ex) {
            addrList = Dns.getHostEntry(host).getAddressList();
        }
        return addrList;
    }

    // Talks to each mail exchange host on ports 25 and 587 until one accepts the recipient.
    private boolean probeMailServers(String mailAddress, String[] hosts, RuntimeException[] exeptn) {
        exeptn[0] = null;
        byte[] responce = new byte[1024];
        int dllRetVal;

        for (String host:hosts)
        {
            int[] ports = { 25, 587 };
            for (int port : ports)
            {
                NetSocket socket = new NetSocket(2, 1, 6);
                try {
                    if (0 != timeout) {
                        if (timeout > 0) {
                            socket.setSocketOption(0xffff, 0x1006, timeout);
                        }
                    }

                    IPEndPoint endPoint = new IPEndPoint(parseMailAddresses(host)[0], port);
                    socket.connect(endPoint);

                    if (localHostName == null) {
                        localHostName = Dns.getHostName();
                    }

                    dllRetVal = socket.receive(responce);
                    String greeting = EncodingProvider.getInstance().decode(responce, 0, dllRetVal);
                    if (!isPositiveReply(greeting)) {
                        return false;
                    }

                    if (!StringHelper.startsWith(greeting, StringDecoder.decode(new byte[] {}))) {
                        return false;
                    }

                    socket.send(EncodingProvider.getInstance().encode(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {localHostName})));
                    dllRetVal = socket.receive(responce);
                    if (!isPositiveReply(EncodingProvider.getInstance().decode(responce, 0, dllRetVal))) {
                        return false;
                    }

                    socket.send(EncodingProvider.getInstance().encode(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {})));
                    dllRetVal = socket.receive(responce);
                    if (!isPositiveReply(EncodingProvider.getInstance().decode(responce, 0, dllRetVal))) {
                        return false;
                    }

                    socket.send(EncodingProvider.getInstance().encode(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {mailAddress})));
                    dllRetVal = socket.receive(responce);
                    if (!isPositiveReply(EncodingProvider.getInstance().decode(responce, 0, dllRetVal))) {
                        return false;
                    }

                    socket.send(EncodingProvider.getInstance().encode(StringDecoder.decode(new byte[] {})));
                    exeptn[0] = null;//null exeption
                    return true;

                } catch (RuntimeException catchReturnValue) {
                    exeptn[0] = catchReturnValue;
                } finally {
                    socket.close();
                    socket = null;
                }

            }

        }

        return false; /*fail*/
    }

    private ValidationResult validateSyntax(String email, MailAddress[] returnAddress) {
        MailAddress address = null;
        returnAddress[0] = null;
        try {
            SyntaxValidatingEventArgs args = new SyntaxValidatingEventArgs(email);
            address = new MailAddress(email);
            SyntaxValidatingEventArgs[] argsWrapper = { args };
            raiseSyntaxValidating(argsWrapper);
            args = argsWrapper[0];

            if (args.getSkip()) {
                return args.getResult();
            } else {
                return new ValidationResult(0);
            }
        } catch (FormatException catchReturnValue) {
            return new ValidationResult(-1);
        } finally {
            returnAddress[0] = address;
            address = null;
        }
    }

    private ValidationResult validateDomain(String email, MailAddress address, String[][] returnServers) {
        returnServers[0] = null;

        String[] mxHosts = null;
        try {
            DomainValidatingEventArgs args = new DomainValidatingEventArgs(email, address);
            DomainValidatingEventArgs[] argsWrapper = { args };
            raiseDomainValidating(argsWrapper);
            args = argsWrapper[0];
            if (args.getSkip()) {
                mxHosts = args.getMailExchangeServers();
                return args.getResult();
            } else if (dnsServers != null && dnsServers.length > 0) {
                mxHosts = queryMxHostsFromServers(dnsServers, address.getHost(), timeout);
            } else {
                mxHosts = queryMxHosts(address.getHost(), timeout);
            }

            if (mxHosts == null || mxHosts.length <= 0) {
                return new ValidationResult(-2, new AsposeException(StringDecoder.decode(new byte[] {})));
            }

            return new ValidationResult(0);
        } catch (RuntimeException ex) {
            return new ValidationResult(-2, ex);
        } finally {
            returnServers[0] = mxHosts;
            mxHosts = null;
        }
    }

    private ValidationResult validateMailServer(String email, MailAddress address, String[] mxHosts) {
        try {
            MailServerValidatingEventArgs args = new MailServerValidatingEventArgs(email, address, mxHosts);
            MailServerValidatingEventArgs[] argsWrapper = { args };
            raiseMailServerValidating(argsWrapper);
            args = argsWrapper[0];

            if (args.getSkip()) {
                return args.getResult();
            } else if (mxHosts != null && mxHosts.length > 0) {
                RuntimeException[] exeption = { null };
                boolean probeFailed = !probeMailServers(email, mxHosts, exeption);
                RuntimeException invokeException = exeption[0];

                if (probeFailed) {
                    return new ValidationResult(-3, invokeException);
                } else {
                    return new ValidationResult(0);
                }
            } else {
                return new ValidationResult(-3, new AsposeException(StringDecoder.decode(new byte[] {})));
            }
        } catch (RuntimeException ex) {
            return new ValidationResult(-3, ex);
        }
    }

    /**
     * Performs comprehensive email address validation, parsing it for correct address and domain name unless specified otherwise, as well as contacting the SMTP server at the domain obtained via DNS MX record. 
     * The level of thoroughness (address, address and domain or full validation ) depends on the second parameter - policy, see {@link ValidationPolicy} for details.
     * Note that the fact of returning a successful result does not guarantee that the destination address really exists on that particular SMTP server.
     * 
     * @param email
     * @param result
     */
    public final  void validate(String email, int policy, ValidationResult[] result){
        MailAddress[] addressHolder = { null };
        result[0] = validateSyntax(email, addressHolder);
        MailAddress address = addressHolder[0];
        if (0 == policy) {
            return;
        }

        if (result[0].getReturnCode() != 0) {
            return;
        }

        String[][] mxHostsHolder = { null };
        result[0] = validateDomain(email, address, mxHostsHolder);
        String[] mxHosts = mxHostsHolder[0];

        if (result[0].getReturnCode() != 0) {
            return;
        }

        if (1 == policy) {
            return;
        }

        result[0] = validateMailServer(email, address, mxHosts);
    }

    /**
     * Performs comprehensive email address validation, parsing it for correct address and domain name unless specified otherwise, as well as contacting the SMTP server at the domain obtained via DNS MX record. 
     * The level of thoroughness (address, address and domain or full validation ) depends on the second parameter - policy, see {@link ValidationPolicy} for details.
     * Note that the fact of returning a successful result does not guarantee that the destination address really exists on that particular SMTP server.
     * 
     * @param email
     * @param result
     */
    public final  void validate(String email, ValidationResult[] result){
	    validate(email, 1, result);
	}

    /**
     * Begins an asynchronous operation that checks the existence and the validity of an email address with the server.
     * 
     * @param mailAddress
     * @param policy
     * @param result
     * @param asyncCallback
     * @param stateObject
     * @return
     */
    public final IAsyncResult beginValidate(String mailAddress, int policy, ValidationResult[] result, AsyncCallback asyncCallback, Object stateObject) {
        return (new ValidateDelegate() {
            @Override
		    public void invoke(String address, int validationPolicy, ValidationResult[] validationResult) {
                EmailValidator.this.validate(address, validationPolicy, validationResult);
            }
		}).beginInvoke(mailAddress, policy, result, asyncCallback, stateObject);
    }

    /**
     * Ends an asynchronous operation that checks the existence and the validity of an email address with the server.
     * 
     * @param validationResult
     * @param asyncResult
     */
    public final void endValidate(ValidationResult[] validationResult, IAsyncResult asyncResult) {
        ((ValidateDelegate) ((DelegateInvocation) asyncResult).getDelegate()).endInvoke(validationResult, asyncResult);
    }
}
