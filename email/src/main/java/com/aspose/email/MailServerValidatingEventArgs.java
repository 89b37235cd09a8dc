/*
 * Event data for mail server validation that adds the mail exchange servers to the domain and
 * client kept by the base class; both getters return the array reference passed to the
 * constructor.
 */
package com.aspose.email;

public class MailServerValidatingEventArgs extends DomainValidatingEventArgs {
	private final String[] mailExchangeServers;

	public MailServerValidatingEventArgs(String domain, MailAddress client, String[] mailExchangeServers) {
		super(domain, client);
		this.mailExchangeServers = mailExchangeServers;
	}

	public String[] getMailExchangeServers_MailServerValidatingEventArgs_New() {
		return this.mailExchangeServers;
	}

	@Override
	public String[] getMailExchangeServers() {
		return mailExchangeServers;
	}
}
