/*
 * Answers a CRAM-MD5 challenge by keying the challenge bytes with the credential's password in the
 * HMAC layout, hashing the inner block and then the outer block. The user name plus the digest
 * text becomes the first string of the returned ContentMetadata. The digest object is created once
 * per call and disposed in the finally block, even when hashing throws.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.o;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.c.a.e.system.d;
import com.belvovio.parser.internal.c.a.e.system.u;

class CramMd5Authenticator extends SaslMechanism
{
	
	@Override
	public AuthMechanism getMechanism()
	{
		return AuthMechanism.CRAM_MD5;
	}
	
	@Override
	public ContentMetadata authenticate(String challenge, u cred, Object providedValues)
	{
		// A null challenge is treated as an empty string, both here and again after the prefix
		// handling.
		challenge = challenge == null ? "" : challenge;
		if (r.b(challenge, "+ "))
		{
			challenge = r.a(challenge, 0, 2);
		}
		
		challenge = challenge == null ? "" : challenge;
		// An empty challenge returns ContentMetadata("", false) before any hashing is done.
		if (r.b(challenge).length() == 0)
		{
			return new ContentMetadata("", false);
		}
		
		o md5 = o.boB();
		try
		{
			byte[] challengeBytes = K.dz(challenge);
			String user = cred.getUserName();
			
			final int block_size = 64;
			final int ipad = 0x36, opad = 0x5C;
			
			// prepare ipad,opad byte-array for xor
			byte[] pass = l.r().c(cred.getPassword());
			
			// A password longer than the 64-byte block is first reduced with md5.b, so the key
			// placed in the block buffers is the hashed form.
			if (pass.length > block_size)
				pass = md5.b(pass);
			
			// Java zero-fills new arrays. A 5-byte password therefore leaves bytes 5 to 63 at 0,
			// and the xor below turns those into 0x36 in the inner pad and 0x5C in the outer pad.
			byte[] buf_ipad = new byte[block_size];
			byte[] buf_opad = new byte[block_size];
			
			// Copy the password
			b.b(b.bG(pass), 0, b.bG(buf_ipad), 0, pass.length);
			b.b(b.bG(pass), 0, b.bG(buf_opad), 0, pass.length);
			
			// Xor ipad and opad values
			for (int i = 0; i < block_size; i++)
			{
				buf_ipad[i] = (byte) ((((int) buf_ipad[i]) & 0xff) ^ ipad);
				buf_opad[i] = (byte) ((((int) buf_opad[i]) & 0xff) ^ opad);
			}
			
			// perform inner MD5
			byte[] buf_inner = new byte[buf_ipad.length + challengeBytes.length];
			
			b.b(b.bG(buf_ipad), 0, b.bG(buf_inner), 0, buf_ipad.length);
			b.b(b.bG(challengeBytes), 0, b.bG(buf_inner), buf_ipad.length, challengeBytes.length);
			buf_inner = md5.b(buf_inner);
			
			// perform outer MD5
			byte[] buf_outer = new byte[buf_opad.length + buf_inner.length];
			b.b(b.bG(buf_opad), 0, b.bG(buf_outer), 0, buf_opad.length);
			b.b(b.bG(buf_inner), 0, b.bG(buf_outer), buf_opad.length, buf_inner.length);
			
			buf_outer = md5.b(buf_outer);
			// perform final conversion to string
			String result = d.toString(buf_outer);
			String resp = r.e(r.a(result, "-", r.a));
			// r1 joins the user name, a space and resp. r2 is built the same way but with
			// Formatter.defaultText in place of the digest, and both go into the returned
			// ContentMetadata with true.
			String r1 = K.a(l.r().c(r.a(new String[] { user, " ", resp.toString() })));
			String r2 = K.a(l.r().c(r.a(new String[] { user, " ", Formatter.defaultText })));
			return new ContentMetadata(r1, true, r2);
		}
		finally
		{
			// This runs on success and on any exception, so the digest object is disposed either
			// way.
			if (md5 != null)
			{
				md5.dispose();
			}
		}
	}
	
}
