/*
 * Applies a license, given as a file name or an input stream, to several licensing components, and
 * reports a static licensed flag shared by all instances. Each overload hands the license first to
 * LicenseManager, whose failures reach the caller. It then hands it to Woff2Helper, whose failures
 * are logged at INFO and ignored. The stream overload reads the whole license into memory once so
 * that each component can read it from the start.
 */
package com.belvovio.parser.internal.pdf.annotations;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.belvovio.parser.internal.pdf.engine.pd.internal.fonts.Woff2Helper;
import com.belvovio.parser.internal.html.LicenseLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LicenseChecker;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.SystemException;
import com.belvovio.parser.internal.c.a.pd.internal.strategy.ThreadStrategyState;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfUtils;

public class License2
{
	private static final Logger logger = LoggerFactory.getLogger(License2.class.getName());
	static
	{
		// Records from this logger are not forwarded to parent handlers, so they reach only
		// handlers attached here.
		logger.setUseParentHandlers(false);
	}
	/**
	Indicates whether the license has been set.
	*/
	private static boolean licensed = false;

	public static boolean isLicensed() {
		return licensed;
	}

	/**
	Licenses the current product.
	@param licenseName File name.
	*/
	public void setLicense(String licenseName) throws Exception
	{
		boolean enableExtra = false;
		String edition;
		switch (Edition.Professional)
		{
			case Professional:
			{
				edition = "Professional";
				break;
			}
			case Enterprise:
			{
				edition = "Enterprise";
				break;
			}
			default:
				throw new IllegalStateException("Invalid edition type.");
		}

		Edition edition2 = Edition.Professional;
		switch (edition2)
		{
			case Professional:
			{
				edition = "Professional";
				break;
			}
			case Enterprise:
			{
				edition = "Enterprise";
				break;
			}
			default:
				throw new IllegalStateException("Invalid edition type.");
		}
		// A null name fails here, before any component is touched.
		if (licenseName == null)
		{
			throw new NullPointerException("licenseName");
		}
		try
		{
			// If validation throws SystemException or ArgumentNullException, the exception is
			// logged and the name as passed in is used.
			licenseName = PdfUtils.validateFileName(licenseName);
		}
		catch (SystemException ex)
		{
			logger.log(Level.INFO, "Exception occur", ex);
		}
		catch (ArgumentNullException ex)
		{
			logger.log(Level.INFO, "Exception occur", ex);
		}
		// Exceptions here are not caught, so a failure leaves the method before the remaining
		// components are licensed.
		new LicenseManager().setLicense(licenseName);
		if (enableExtra)
		{
			try
			{
				new LicenseChecker().setLicense(licenseName);
			}
			catch (Exception e)
			{
				logger.log(Level.INFO, "Exception occur", e);
			}
			try
			{
				new LicenseLoader().setLicense(licenseName);
			}
			catch (Exception e)
			{
				logger.log(Level.INFO, "Exception occur", e);
			}
		}
		try
		{
			new Woff2Helper().setLicense(licenseName);
		}
		catch (Exception e)
		{
			logger.log(Level.INFO, "Exception occur", e);
		}
		// Only the file-name overload clears the thread strategy state, and it does so after every
		// component step has run or been logged.
		ThreadStrategyState.clearStrategy();
	}

	/**
	Licenses the current product.
	@param stream Stream which contains  a license file.
	*/
	public void setLicense(InputStream stream) throws Exception
	{
		boolean enableExtra = false;
		String edition;
		switch (Edition.Professional)
		{
			case Professional:
			{
				edition = "Professional";
				break;
			}
			case Enterprise:
			{
				edition = "Enterprise";
				break;
			}
			default:
				throw new IllegalStateException("Invalid edition type.");
		}

		Edition edition2 = Edition.Professional;
		switch (edition2)
		{
			case Professional:
			{
				edition = "Professional";
				break;
			}
			case Enterprise:
			{
				edition = "Enterprise";
				break;
			}
			default:
				throw new IllegalStateException("Invalid edition type.");
		}

		if (stream == null)
		{
			throw new NullPointerException("stream");
		}
		// The buffer is sized from available(), the number of bytes readable without blocking, and
		// is filled by a single read. Reading fewer bytes than that throws, and a stream reporting
		// 0 gives an empty buffer.
		byte[] array = new byte[(int)stream.available()];
		int num = (int)stream.read(array);
		if (num < array.length)
		{
			throw new NullPointerException("Licence stream can\'t be read properly.");
		}
		ByteArrayInputStream buffer = new ByteArrayInputStream(array);
		new LicenseManager().setLicense(buffer);
		if (enableExtra)
		{
			try
			{
				buffer.reset();
				new LicenseChecker().setLicense(buffer);
			}
			catch (Exception e)
			{
				logger.log(Level.INFO, "Exception occur", e);
			}
			try
			{
				buffer.reset();
				new LicenseLoader().setLicense(buffer);
			}
			catch (Exception e)
			{
				logger.log(Level.INFO, "Exception occur", e);
			}
		}
		try
		{
			// reset() rewinds the ByteArrayInputStream to its start, so this component reads the
			// full license bytes after LicenseManager has consumed them.
			buffer.reset();
			new Woff2Helper().setLicense(buffer);
		}
		catch (Exception e)
		{
			logger.log(Level.INFO, "Exception occur", e);
		}
	}


}
