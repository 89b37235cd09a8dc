/*
 * Turns a MapiMessage into a MailMessage. Stored transport headers are parsed as MIME first. Then
 * the subject, message id, date and addresses taken from MAPI properties override what the parse
 * produced.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class MapiToMailConverter extends MailConverterBase {
	@Override
	MailConverterBase createConverter() {
		return new MapiToMailConverter();
	}

	@Override
	protected void applyMessageProperties(MailMessage message, MapiMessage apcConverter) {
		// Null when neither header property exists, and in that case the MIME parse is skipped
		// entirely.
		byte[] bytes = readBodyBytes(apcConverter);
		if (bytes != null) {
			MemoryStream ms = new MemoryStream(bytes);
			try {
				message.readMime(ms);
			} finally {
				if (ms != null)
					ms.dispose();
			}
		}

		if (apcConverter.getSubject() != null) {
			message.setSubject(apcConverter.getSubject());
		}

		if (apcConverter.getInternetMessageId() != null) {
			message.setMessageId(apcConverter.getInternetMessageId());
		}

		DateTime dt = DateTime.MinValue.Clone();
		// The one-element array serves as an out parameter. Its slot is copied back into dt, which
		// is used only when the read succeeds.
		DateTime[] dt_Ref = new DateTime[] {dt};
		// client submit time
		boolean dtB = apcConverter.tryReadDateTime(3735616L, dt_Ref);
		dt_Ref[0].CloneTo(dt);
		if (dtB) {
			message.setDateTime(dt.Clone());
		}

		// Sender and recipients are rebuilt from MAPI unless the message is TNEF-encoded and MIME
		// already supplied a From.
		if (!getTnefEncoded() || (message.getFrom() == null)) {
			applySenderAddresses(message, apcConverter, getEncoding(apcConverter), true);

			// received-representing name and e-mail address
			String str = apcConverter.tryGetPropertyString(4456478L);
			String str_2 = apcConverter.tryGetPropertyString(7864350L);

			if (str != null) {
				message.getTo().clear();
				// The To list is replaced by a single address. Its first argument falls back to
				// the name when the address property is missing.
				message.getTo().addMailAddress(
						MailAddress.create((str_2 == null) ? (str) : (str_2), str, true));
			}
		}
		
	}

	private byte[] readBodyBytes(MapiMessage apcConverter) {
		// transport message headers, 8-bit variant
		if ((apcConverter.getProperties() != null) && apcConverter.getProperties().containsKey(8192030L)) {
			return apcConverter.tryGetPropertyData(8192030L);
		} else if ((apcConverter.getProperties() != null) && apcConverter.getProperties()
				.containsKey(8192031L)) {
			// transport message headers, Unicode variant
			byte[] arr = apcConverter.tryGetPropertyData(8192031L);
			if (arr != null) {
				// The Unicode header bytes are transcoded to ASCII so that readMime gets
				// single-byte text, as with the 8-bit variant.
				return Encoding.transcode(Encoding.getUnicode(), Encoding.getASCII(), arr);
			}
		}
		return null;
	}
}
