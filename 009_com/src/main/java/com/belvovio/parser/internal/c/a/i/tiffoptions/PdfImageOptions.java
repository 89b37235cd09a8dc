/*
 * Options for PDF output that hold document settings, export options, a signature object and a
 * size buffer. The default constructor creates the document settings and the buffer, leaving
 * export options and signature null. Copies made by the copy constructor or memberwiseClone share
 * the settings, export options and signature with the source but get their own buffer.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.core.graphics.imaging.formats.pdf.DocumentInfo2;
import com.belvovio.parser.internal.core.graphics.imaging.formats.pdf.PdfExportOptions;
import com.belvovio.parser.internal.c.a.i.t.pdf.PdfOptions;

public class PdfImageOptions extends ImageOptionsBase
{
	private DocumentInfo2 pdfSettings;
	private PdfExportOptions pdfInfo;
	private PdfOptions signature;
	private SizeF buffer;

	public PdfImageOptions()
	{
		this.pdfSettings = new DocumentInfo2();
		this.buffer = new SizeF();
	}

	protected PdfImageOptions(PdfImageOptions opt)
	{
		super(opt);
		this.signature = opt.signature;
		this.pdfInfo = opt.pdfInfo;
		this.pdfSettings = opt.pdfSettings;
		// The buffer is the only field duplicated with copy(), so resizing it through getBuffer on
		// the copy leaves the source's size unchanged.
		this.buffer = opt.buffer.copy();
	}

	public DocumentInfo2 getPdfSettings()
	{
		return this.pdfSettings;
	}

	public PdfExportOptions getPdfInfo()
	{
		return this.pdfInfo;
	}

	/**
	 * Returns the live instance, so edits through it change these options directly.
	 */
	public final SizeF getBuffer()
	{
		return this.buffer;
	}

	public PdfOptions getSignature()
	{
		return this.signature;
	}

	@Override
	protected Object memberwiseClone()
	{
		return new PdfImageOptions(this);
	}
}
