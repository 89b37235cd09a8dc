/*
 * Opens PDF data from a stream in four forms: a facade object, a facade handle, a group processor
 * or the bare document. It also provides helpers for PDF date strings, rectangle conversion and
 * format detection. Each opener rewinds the stream first, so the same stream can be opened several
 * times in a row. An opener uses the password-taking constructor only when the options carry a
 * password. isPdfFormat relies on the rewinding when it falls back to openFacadeHandle after its
 * own reads, and the group-processor opener reopens through openFacadeHandle when it fails.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.exceptions.CorruptedDocumentException;
import com.belvovio.parser.exceptions.BelvoVioParserException;
import com.belvovio.parser.exceptions.InvalidPasswordException;
import com.belvovio.parser.exceptions.System.FormatException;
import com.belvovio.parser.exceptions.UnsupportedDocumentFormatException;
import com.belvovio.parser.options.LoadOptions;

/**
 * Every open method rewinds the stream and maps the library's password, format and generic
 * exceptions to InvalidPasswordException, UnsupportedDocumentFormatException and
 * BelvoVioParserException, so callers see the same exception types whichever object they open.
 */
class PdfLoader
{
	public static com.belvovio.parser.internal.c.a.pd.facades.g openFacade(com.belvovio.parser.internal.c.a.ms.System.IO.l stream, LoadOptions options) {
		try {

			// s != 0 when no password is given
			int s = (options != null && !com.belvovio.parser.internal.c.a.ms.System.U.sB(options.getPassword())) ? 0 : 1;

			// Rewinding makes the result independent of any earlier reads on the same stream. The
			// document object is built next and handed to extractor.h after the extractor is
			// constructed.
			stream.setPosition(0L);
			com.belvovio.parser.internal.c.a.pd.facades.g extractor = new com.belvovio.parser.internal.c.a.pd.facades.g();
			extractor.h((s != 0) ? new com.belvovio.parser.internal.c.a.pd.aC(stream.toInputStream()) :
							      new com.belvovio.parser.internal.c.a.pd.aC(stream.toInputStream(), options.getPassword()));
			return extractor;
		} catch (com.belvovio.parser.internal.c.a.pd.exceptions.l ex) {
			throw new InvalidPasswordException();
		} catch (com.belvovio.parser.internal.c.a.pd.exceptions.m ex) {
			throw new UnsupportedDocumentFormatException();
		} catch (com.belvovio.parser.internal.c.a.pd.exceptions.p ex) {
			throw new BelvoVioParserException(ex.getMessage());

		}
	}

	public static com.belvovio.parser.internal.c.a.pd.groupprocessor.interfaces.a_2 openGroupProcessor(com.belvovio.parser.internal.c.a.ms.System.IO.l stream, LoadOptions options) {
		try {

			int s = (options != null && !com.belvovio.parser.internal.c.a.ms.System.U.sB(options.getPassword())) ? 0 : 1;

			stream.setPosition(0L);
			// Both branches pass the same size argument and false flag; only the password argument
			// differs.
			return (s != 0) ? com.belvovio.parser.internal.c.a.pd.groupprocessor.a_2.iDW.a(stream.toInputStream(), 10 * 1024 * 1024, false) :
					com.belvovio.parser.internal.c.a.pd.groupprocessor.a_2.iDW.a(stream.toInputStream(), options.getPassword(), 10 * 1024 * 1024, false);
		} catch (com.belvovio.parser.internal.c.a.pd.exceptions.l ex) {
			throw new InvalidPasswordException();
		} catch (com.belvovio.parser.internal.c.a.pd.exceptions.m ex) {
			throw new UnsupportedDocumentFormatException();
		} catch (com.belvovio.parser.internal.c.a.pd.exceptions.p ex) {
			throw new BelvoVioParserException(ex.getMessage());
		} catch (RuntimeException ex) {
			// Any other runtime failure triggers a second open through openFacadeHandle, whose
			// handle is closed at once. If that reopen fails with a password, format or library
			// error, the mapped exception from openFacadeHandle propagates instead of
			// CorruptedDocumentException.
			openFacadeHandle(stream, options).close();
			throw new CorruptedDocumentException();
		}
	}

	public static com.belvovio.parser.internal.c.a.pd.facades.h openFacadeHandle(com.belvovio.parser.internal.c.a.ms.System.IO.l stream, LoadOptions options) {
		try {

			int s = (options != null && !com.belvovio.parser.internal.c.a.ms.System.U.sB(options.getPassword())) ? 0 : 1;

			stream.setPosition(0L);
			return (s != 0) ? new com.belvovio.parser.internal.c.a.pd.facades.h(new com.belvovio.parser.internal.c.a.pd.aC(stream.toInputStream())) :
					new com.belvovio.parser.internal.c.a.pd.facades.h(new com.belvovio.parser.internal.c.a.pd.aC(stream.toInputStream(), options.getPassword()));
		} catch (com.belvovio.parser.internal.c.a.pd.exceptions.l ex) {
			throw new InvalidPasswordException();
		} catch (com.belvovio.parser.internal.c.a.pd.exceptions.m ex) {
			throw new UnsupportedDocumentFormatException();
		} catch (com.belvovio.parser.internal.c.a.pd.exceptions.p ex) {
			throw new BelvoVioParserException(ex.getMessage());
		}
	}

	public static com.belvovio.parser.internal.c.a.pd.aC openDocument(com.belvovio.parser.internal.c.a.ms.System.IO.l stream, LoadOptions options) {
		try {

			int s = (options != null && !com.belvovio.parser.internal.c.a.ms.System.U.sB(options.getPassword())) ? 0 : 1;

			stream.setPosition(0L);
			return (s != 0) ? new com.belvovio.parser.internal.c.a.pd.aC(stream.toInputStream()) :
					new com.belvovio.parser.internal.c.a.pd.aC(stream.toInputStream(), options.getPassword());
		} catch (com.belvovio.parser.internal.c.a.pd.exceptions.l ex) {
			throw new InvalidPasswordException();
		} catch (com.belvovio.parser.internal.c.a.pd.exceptions.m ex) {
			throw new UnsupportedDocumentFormatException();
		} catch (com.belvovio.parser.internal.c.a.pd.exceptions.p ex) {
			throw new BelvoVioParserException(ex.getMessage());
		}
	}

	public static com.belvovio.parser.internal.c.a.ms.System.k parsePdfDate(String pdfDate) {
		// Only strings exactly as long as the template, 23 characters, are parsed. A string
		// rejected by U.sB or of any other length yields k.gSS without throwing.
		if (com.belvovio.parser.internal.c.a.ms.System.U.sB(pdfDate) || pdfDate.length() != "D:YYYYMMDDHHmmSSOHH'mm'".length()) {
			return com.belvovio.parser.internal.c.a.ms.System.k.gSS;
		}

		com.belvovio.parser.internal.c.a.ms.System.k dt;

		try {
			// Offsets index into the template: the 14 date-time digits start at index 2, the sign
			// sits at 16, the hours at 17 and the minutes at 20, which skips the apostrophe at 19.
			dt = com.belvovio.parser.internal.c.a.ms.System.k.a(com.belvovio.parser.internal.c.a.ms.System.U.v(pdfDate, 2, 14), "yyyyMMddHHmmss", com.belvovio.parser.internal.c.a.ms.System.Globalization.b.cWb());

			String sign = com.belvovio.parser.internal.c.a.ms.System.U.v(pdfDate, 16, 1);
			int hours = com.belvovio.parser.internal.c.a.ms.System.H.o(com.belvovio.parser.internal.c.a.ms.System.U.v(pdfDate, 17, 2), com.belvovio.parser.internal.c.a.ms.System.Globalization.b.cWb());
			int minutes = com.belvovio.parser.internal.c.a.ms.System.H.o(com.belvovio.parser.internal.c.a.ms.System.U.v(pdfDate, 20, 2), com.belvovio.parser.internal.c.a.ms.System.Globalization.b.cWb());
			com.belvovio.parser.internal.c.a.ms.System.V td = new com.belvovio.parser.internal.c.a.ms.System.V(hours, minutes, 0);

			// The method returns dt whichever branch runs; a sign other than + or - takes the
			// k.gSS branch.
			if ("+".equals(sign)) {
				com.belvovio.parser.internal.c.a.ms.System.k.a(dt, td).p(dt);
			}
			else if ("-".equals(sign)) {
				com.belvovio.parser.internal.c.a.ms.System.k.b(dt, td).p(dt);
			}
			else {
				com.belvovio.parser.internal.c.a.ms.System.k.gSS.p(dt);
			}
		} catch (FormatException e) {
			return com.belvovio.parser.internal.c.a.ms.System.k.gSS;
		}

		return dt;
	}

	public static Rectangle toRectangle(com.belvovio.parser.internal.c.a.pd.dt rect, double pageHeight, double translate) {
		// The y coordinate is measured from the opposite edge. With pageHeight 800, dBD 100 and
		// translate 20 it becomes 680, while x, width and height are copied unchanged.
		return new Rectangle(new Point(rect.dBC(),pageHeight - rect.dBD() - translate),
				new Size(rect.getWidth(),rect.getHeight()));
	}

	public static boolean isPdfFormat(com.belvovio.parser.internal.c.a.ms.System.IO.l stream, LoadOptions options)
	{
		// The stream is rewound before reading. The fallback openFacadeHandle call rewinds it
		// again, so the reads below do not affect that open.
		stream.setPosition(0L);
		try {
			byte[] headerBytes = new byte[5];
			byte[] bytes = new byte[7];

			// At least 13 bytes are needed to read the five header bytes plus the seven tail
			// bytes; a stream of 12 bytes or fewer returns false.
			if (headerBytes.length + bytes.length >= stream.getLength())
				return false;

			stream.read(headerBytes, 0, headerBytes.length);
			// Seeks with offset -7 and origin 2 before filling the tail buffer that
			// hasPdfEofMarker checks.
			stream.seek(-bytes.length, 2);
			stream.read(bytes, 0, bytes.length);

			if (!hasPdfHeader(headerBytes))
				return false;

			// A valid header without a recognised end marker is not rejected; the document is
			// opened instead, and dGz decides the result.
			if (hasPdfEofMarker(bytes))
				return true;

			com.belvovio.parser.internal.c.a.pd.facades.h reader1 = openFacadeHandle(stream, options);

			try {
				return reader1.dGz();
			} finally {
				if (reader1 != null) reader1.close();
			}
		} catch (InvalidPasswordException ex) {
			return true;
		} catch (RuntimeException ex) {
			// Any other runtime failure yields false, including the mapped format and library
			// exceptions thrown by openFacadeHandle.
			return false;
		}
	}

	public static boolean isPdfReadable(com.belvovio.parser.internal.c.a.ms.System.IO.l stream) {
		// No options are passed, so the document is opened without a password and an
		// InvalidPasswordException reaches the caller.
		com.belvovio.parser.internal.c.a.pd.facades.h reader1 = openFacadeHandle(stream, null);

		try {
			return reader1.dGz();
		} finally {
			if (reader1 != null) reader1.close();
		}
	}

	private static boolean hasPdfHeader(byte[] headerBytes)
	{
		// "%PDF-"
		byte[] pattern = {(byte)0x25, (byte)0x50, (byte)0x44, (byte)0x46, (byte)0x2d};
		// A buffer that is not exactly five bytes long fails. Both sides of each comparison go
		// through the same c.J conversion.
		if (headerBytes.length != pattern.length)
			return false;
		for (int i = 0; i < headerBytes.length; i++) {
			if (com.belvovio.parser.internal.c.a.ms.lang.c.J(headerBytes[i], 6) != com.belvovio.parser.internal.c.a.ms.lang.c.J(pattern[i], 6))
				return false;
		}
		return true;


	}

	private static boolean hasPdfEofMarker(byte[] fileTail)
	{
		// skip trailing line breaks and spaces
		int byteIndex = fileTail.length - 1;
		// Example: a tail of "%%EOF\r\n" stops here at index 4, the 'F'. A tail made only of
		// spaces and line breaks, or with too few bytes left for the marker, returns false.
		while (byteIndex >= 0 && (com.belvovio.parser.internal.c.a.ms.lang.c.J(fileTail[byteIndex], 6) == '\n' || com.belvovio.parser.internal.c.a.ms.lang.c.J(fileTail[byteIndex], 6) == ' ' || com.belvovio.parser.internal.c.a.ms.lang.c.J(fileTail[byteIndex], 6) == '\r')) {
			byteIndex--;
		}

		byte[] bytes = {(byte)'%', (byte)'%', (byte)'E', (byte)'O', (byte)'F'};
		// byteIndex must be at least 3, because the loop below reads four bytes at byteIndex down
		// to byteIndex - 3.
		if (byteIndex < bytes.length - 2)
			return false;

		// The update clause steps byteIndex and the body steps j, so the loop compares marker
		// bytes 4 down to 1: 'F', 'O', 'E' and the second '%'. With byteIndex 4, as in the example
		// above, it reads tail indexes 4 down to 1.
		for (int j = bytes.length - 1; j > 0; byteIndex--)
		{
			if (com.belvovio.parser.internal.c.a.ms.lang.c.J(fileTail[byteIndex], 6) != com.belvovio.parser.internal.c.a.ms.lang.c.J(bytes[j], 6))
				return false;
			j--;
		}

		return true;
	}
}
