/*
 * Implements the decrypt#XML transform: setInput takes either a stream, which is parsed into a new
 * document, or a ready document, and in both cases collects every enc:EncryptedData element in it.
 * getOutput then decrypts those elements in queue order, skipping any whose Id matches the except
 * list, and replaces each with its plaintext. After each replacement it collects EncryptedData
 * elements from the document again, so encrypted content that appears only after decrypting is
 * also handled. The decryptor is resolved once and cached, from the context's owner, the default
 * owner, or a new one built over the current document. setInput must run before getOutput, because
 * the document and node list start out null.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.port.shared.ms.System.ClrType;
import com.belvovio.parser.internal.core.port.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlNamespaceManager;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlNode;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlNodeList;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlParserContext;
import com.belvovio.parser.internal.core.port.shared.Collections.ObjectList;
import com.belvovio.parser.internal.core.port.shared.Collections.ObjectQueue;
import com.belvovio.parser.internal.core.port.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.core.port.shared.internal.crypto.SymmetricAlgorithm;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.port.shared.exceptions.XmlEncryptionException;
import com.belvovio.parser.internal.io.streams.BaseStream;

import java.util.Iterator;

public class DecryptionTransform extends BaseTransform
{
	/**
	 * These two entries match the two branches handled in setInput.
	 */
	private ClrType[] inputTypes = {TypeHelper.typeOf(BaseStream.class), TypeHelper.typeOf(XmlDocument.class)};
	private ClrType[] outputTypes= {TypeHelper.typeOf(XmlDocument.class)};
	/**
	 * Stays null until setInput succeeds; getOutput skips decryption while it is null.
	 */
	private XmlNodeList encryptedDataNodes = null;

	/**
	 * Initializes a new instance of the DecryptionTransform class.
	 */
	public DecryptionTransform()
	{
		
		setAlgorithm("http://www.w3.org/2002/07/decrypt#XML");
	}


	/**
	 * Created lazily, so an empty except list costs nothing until it is read or loaded.
	 */
	private ObjectList exceptUris = null;
	private ObjectList getExceptUris()
	{
		if (this.exceptUris == null)
		{
			this.exceptUris = new ObjectList();
		}

		return this.exceptUris;
	}

	/**
	 * The match is tried against the Id, id and ID attributes in that order, and the first exact
	 * match wins. A null element never matches.
	 */
	protected boolean hasIdAttribute(XmlElement2 element, String hashedId)
	{
		if (element == null)
		{
			return false;
		}

		String idVal = element.getAttribute("Id");
		if (!StringHelper.equals(idVal, hashedId))
		{
			idVal = element.getAttribute("id");
			if (!StringHelper.equals(idVal, hashedId))
			{
				idVal = element.getAttribute("ID");
				if (!StringHelper.equals(idVal, hashedId))
				{
					return false;
				}
			}
		}

		return true;
	}

	private EncryptedXmlDecryptor decryptor = null;
	/**
	 * The first call fixes the decryptor for the life of this transform. A newly built one is
	 * bound to the document current at that moment, so this should run only after setInput has set
	 * the document.
	 */
	public final EncryptedXmlDecryptor getDecryptor()
	{
		if (this.decryptor != null)
		{
			return this.decryptor;
		}

		TransformContext ctx = getContext();
		SignatureOwner owner;

		if (ctx == null)
		{
			owner = getDefaultOwner();
		}
		else
		{
			owner = ctx.getOwner();
		}

		// An owner's own decryptor is preferred, so its key resolution and settings apply. A new
		// decryptor is built only when there is no owner or the owner has none.
		if (owner != null && owner.getDecryptor() != null)
		{
			this.decryptor = owner.getDecryptor();
		}
		else
		{
			this.decryptor = new EncryptedXmlDecryptor(this.document);
		}

		return this.decryptor;
	}

	/** 
	 Returns an array of type Type that represents the valid input types for the decryption transform.
	 
	 @return An array of type Type that contains two objects: object one is Stream, and object two is XmlDocument.
	*/
	@Override
	public ClrType[] getInputTypes()
	{
		return inputTypes;
	}



	/** 
	 Loads the "except list" of the decryption transform from the given nodes.
	 
	 @param value The nodes of the Transform XML structure that hold the Except elements.
	*/
	@Override
	public void loadExceptUris(XmlNodeList value)
	{
		if (value == null)
		{
			throw new XmlEncryptionException("Unknown transform has been encountered.");
		}

		// Loading replaces the previous except list rather than adding to it.
		getExceptUris().clear();

		Iterator iterator = value.getIterator();
		try
		{
			while (iterator.hasNext())
			{
				// Text, comment and other non-element nodes are skipped silently.
				XmlElement2 xn = TypeHelper.cast((XmlNode) iterator.next(), XmlElement2.class);
				if (xn == null)
				{
					continue;
				}

				// Every element in the list must be an Except element in the decrypt namespace, or
				// the whole load fails.
				if (!"Except".equals(xn.getLocalName()) || !"http://www.w3.org/2002/07/decrypt#".equals(xn.getNamespaceURI()))
				{
					throw new XmlEncryptionException("Unknown transform has been encountered.");
				}
				String str = XmlHelper.getAttribute(xn, "URI", "http://www.w3.org/2002/07/decrypt#");
				// Only same-document references are accepted. For example "#enc1" passes this
				// test, while "enc1" and an empty value throw.
				if (str == null || str.length() == 0 || str.charAt(0) != '#')
				{
					throw new XmlEncryptionException("A Uri attribute is required for a CipherReference element.");
				}
				if (!XmlHelper.hasValidAttribute(xn, "URI"))
				{
					throw new XmlEncryptionException("Unknown transform has been encountered.");
				}

				// The trimmed form is what later gets compared against Id attributes in
				// hasIdAttribute.
				str = XmlHelper.trimValue(str);
				getExceptUris().addItem(str);
			}
		}
		finally
		{
			if (TypeHelper.canCastTo(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	/** 
	 Returns the XML representation of the &lt;dsig:Transform&gt; used as an "except list" in an XML digital signature.
	 
	 @return The child nodes of the Transform element, or null if the except list is empty.
	*/
	@Override
	protected XmlNodeList createTransformNode()
	{
		// With no except URIs there is nothing to serialize, and callers get null instead of an
		// empty list.
		if (getExceptUris().size() == 0)
		{
			return null;
		}

		XmlDocument document2 = new XmlDocument();
		// A scratch document is used only to build nodes. The Algorithm attribute goes on this
		// wrapper, which is not part of what is returned.
		XmlElement2 element = document2.createElement("Transform", "http://www.w3.org/2000/09/xmldsig#");

		if (!StringHelper.isNullOrEmpty(getAlgorithm()))
		{
			element.setAttribute("Algorithm", getAlgorithm());
		}

		Iterator iterator = getExceptUris().getIterator();
		try
		{
			while (iterator.hasNext())
			{
				String uu = (String) iterator.next();
				XmlElement2 nodeElement = document2.createElement("Except", "http://www.w3.org/2002/07/decrypt#");
				nodeElement.setAttribute("URI", uu);
				element.appendChild(nodeElement);
			}
		}
		finally
		{
			if (TypeHelper.canCastTo(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		// Only the Except children are returned, one per stored URI, in list order.
		return element.getChildNodes();
	}

	/** 
	 Sets the XML document used to perform the decryption transform.
	 
	 @param input The input stream or XML document used to perform the decryption transform.
	*/
	@Override
	public void setInput(Object input)
	{
		// Inputs of any other type leave the current document and node list unchanged.
		if (TypeHelper.isInstanceOf(input, BaseStream.class))
		{
			loadEncryptedData((BaseStream)((input instanceof BaseStream) ? input : null));
		}
		else if (TypeHelper.isInstanceOf(input, XmlDocument.class))
		{
			setDocument((XmlDocument)((input instanceof XmlDocument) ? input : null));
		}
	}

	private void loadEncryptedData(BaseStream stream)
	{
		XmlDocument doc = new XmlDocument();
		// Whitespace is preserved so that the text around encrypted elements is kept exactly as it
		// was in the stream.
		doc.setPreserveWhitespace(true);

		// A configured parser context is reused; otherwise a default one is created for this
		// parse.
		XmlParserContext ctx = (hasParserContext() ? parserContext : new XmlParserContext());
		doc.load(XmlHelper.createReader(stream, ctx, getResolver()));

		this.document = doc;
		this.nsManager = new XmlNamespaceManager(this.document.getNameTable());
		this.nsManager.addNamespace("enc", "http://www.w3.org/2001/04/xmlenc#");

		// The XPath "//" form collects EncryptedData elements anywhere in the new document, not
		// only at the top level.
		this.encryptedDataNodes = this.document.selectNodes("//enc:EncryptedData", this.nsManager);
	}

	private void setDocument(XmlDocument document)
	{
		if (document == null)
		{
			throw new ArgumentNullException("document");
		}
		this.document = document;
		nsManager = new XmlNamespaceManager(this.document.getNameTable());
		nsManager.addNamespace("enc", "http://www.w3.org/2001/04/xmlenc#");

		this.encryptedDataNodes = document.selectNodes("//enc:EncryptedData", this.nsManager);
	}

	private void replaceContent(XmlElement2 element, byte[] decryptedData)
	{
		XmlNode parent = element.getParentNode();
		// 9: the parent is the document node
		if (parent.getNodeType() == 9)
		{
			parent.setInnerText(getDecryptor().getEncoding().getString(decryptedData));
		}
		else
		{
			getDecryptor().replaceWithDecrypted(element, decryptedData);
		}
	}

	private XmlDocument document = null;
	private XmlNamespaceManager nsManager = null;

	private boolean decryptElement(XmlElement2 element)
	{
		// Elements named in the except list are left encrypted. The false result tells decryptAll
		// not to rescan the document.
		if (getExceptUris().size() > 0)
		{
			for (int i = 0; i < getExceptUris().size(); i++)
			{
				if (hasIdAttribute(element, (String)getExceptUris().get_Item(i)))
				{
					return false;
				}
			}
		}

		EncryptedDataInfo data;
		SymmetricAlgorithm decAlg;
		byte[] decrypted;

		data = new EncryptedDataInfo();
		data.loadXml(element);

		// A missing algorithm aborts the whole getOutput call with an exception, and the elements
		// decrypted before it stay replaced.
		decAlg = getDecryptor().resolveSymmetricAlgorithm(data, null);
		if (decAlg == null)
		{
			throw new XmlEncryptionException("Unable to retrieve the decryption key.");
		}

		decrypted = getDecryptor().decryptData(data, decAlg);
		replaceContent(element, decrypted);
		return true;
	}

	private void decryptAll(XmlNodeList xnl)
	{
		XmlNode current;
		XmlNode after;
		XmlElement2 ele;

		if (xnl == null || xnl.getCount() == 0)
		{
			return;
		}
		// A FIFO queue lets EncryptedData elements found after a decryption be handled in the same
		// pass as the original ones.
		ObjectQueue q = new ObjectQueue();

		Iterator iterator = xnl.getIterator();
		try
		{
			while (iterator.hasNext())
			{
				q.enqueue((XmlNode) iterator.next());
			}
		}
		finally
		{
			if (TypeHelper.canCastTo(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		// The loop ends when dequeue yields no node or when the queue is empty at the bottom of an
		// iteration.
		for (current = TypeHelper.cast(q.dequeue(), XmlNode.class); current != null;
			current = TypeHelper.cast(q.dequeue(), XmlNode.class))
		{
			ele = TypeHelper.cast(current, XmlElement2.class);

			// Nodes without a parent are skipped, along with anything that is not an xmlenc
			// EncryptedData element.
			if (ele != null && ele.getParentNode() != null && "EncryptedData".equals(ele.getLocalName()) && "http://www.w3.org/2001/04/xmlenc#".equals(ele.getNamespaceURI()))
			{
				// The old next sibling is captured before replacement so that the last inserted
				// node can be found afterwards.
				XmlNode oldNext = ele.getNextSibling();
				XmlNode parent = ele.getParentNode();

				if (decryptElement(ele))
				{
					after = parent.getFirstChild();

					// This walks forward from the parent's first child until it reaches the node
					// just before the old next sibling. For example, if the siblings end up as A,
					// B, C and the old next sibling was C, the walk stops at B.
					while (after != null && after.getNextSibling() != oldNext)
					{
						after = after.getNextSibling();
					}

					if (after != null)
					{
						// An XPath path starting with "//" is anchored at the document root, so
						// this collects every EncryptedData element in the document, including any
						// produced by the decryption just done.
						XmlNodeList left = after.selectNodes("//enc:EncryptedData", nsManager);
						if (left.getCount() > 0)
						{
							Iterator leftIterator = left.getIterator();
							try
							{
								while (leftIterator.hasNext())
								{
									q.enqueue((XmlNode) leftIterator.next());
								}
							}
							finally
							{
								if (TypeHelper.canCastTo(leftIterator, Disposable.class))
								{
									((Disposable) leftIterator).dispose();
								}
							}
						}
					}
				}
			}

			// Stopping here keeps dequeue from being called on an empty queue.
			if (q.size() == 0)
			{
				break;
			}
		}
	}

	/** 
	 Decrypts the encrypted data and returns the resulting document.
	 
	 @return The XmlDocument at the root of the transform.
	*/
	@Override
	public Object getOutput()
	{
		if (this.encryptedDataNodes != null)
		{
			decryptAll(this.encryptedDataNodes);
		}

		// This runs on the whole document after the queue pass, with the transform's decryption
		// settings; the document must already have been set through setInput.
		XmlHelper.processEncryptedNodes(this.document.getDocumentElement(), getDecryptionSettings());
		return this.document;
	}

	@Override
	public Object getOutputAs(ClrType type)
	{
		// XmlDocument is the only output type offered; any other type throws instead of
		// converting.
		if (type == TypeHelper.typeOf(XmlDocument.class))
		{
			return (XmlDocument)getOutput();
		}

		throw new ArgumentException3("The input type was invalid for this transform.", "type");
	}

}
