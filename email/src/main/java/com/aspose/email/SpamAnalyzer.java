package com.aspose.email;

import com.aspose.email.internal.streams.SaveAction;
import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/** 
 
 <p>Provides methods to create, save, load, reset and train spam filters to analyze the email message.</p>
 
 <p><strong>Examples</strong></p>
 <p>The following example creates and saves a spam filter and then uses it on an email message.</p>
 <pre><code class="prettyprint border:1px;">
 
  SpamAnalyzer spamAnalyzer = new SpamAnalyzer();
     MailMessage ham1 = new MailMessage("from@domain.example", "to@domain.example", "ham1", "ham1 message body");
     MailMessage ham2 = new MailMessage("from@domain.example", "to@domain.example", "ham2", "ham2 message body");
     MailMessage spam1 = new MailMessage("from@domain.example", "to@domain.example", "spam1", "spam1 message body");
     MailMessage spam2 = new MailMessage("from@domain.example", "to@domain.example", "spam2", "spam2 message body");
     MailMessage[] hamMessages = new MailMessage[] { ham1, ham2 };
     MailMessage[] spamMessages = new MailMessage[] { spam1, spam2 };
 
  spamAnalyzer.trainFilter(hamMessages, spamMessages);
  String file = "d:\\spam.bin";
  
  spamAnalyzer.saveDatabase(file);
  SpamAnalyzer spamAnalyzer2 = new SpamAnalyzer(file);
   MailMessage test = new MailMessage("from@domain.example", "to@domain.example", "ham1 ham2", "ham1 message body");
  double result = spamAnalyzer2.test(test);
  System.out.println(result);
 
 </code></pre>
*/
public class SpamAnalyzer
{
	private final BayesianFilter engine = new BayesianFilter();
	
	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.SpamAnalyzer"/> class.
	*/
	public SpamAnalyzer()
	{
	}
	
	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.SpamAnalyzer"/> class from an input stream.
	 
	 @param stream Stream, which define contains spam filter binary data.
	*/
	public SpamAnalyzer(final InputStream stream)
	{
		this(Stream.fromJava(stream));
	}
	
	SpamAnalyzer(Stream s)
	{
		this();
		loadFromStream(s);
	}
	
	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.SpamAnalyzer"/> class. Load spam filter database from disk.
	 
	 @param filePath File, which define contains spam filter binary data.
	*/
	public SpamAnalyzer(final String filePath)
	{
		this();
		loadDatabase(filePath);
	}
	
	/** 
	 Trains the filter to learn /unlearn just one email message that must be tested.
	 
	 @param message <see cref="T:Aspose.Email.MailMessage"/>.
	 @param isSpam Determines, whether the parameter is spam or ham.
	*/
	public final void trainFilter(MailMessage message, boolean isSpam)
	{
		if (message == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		if (isSpam)
		{
			engine.getSpamCounts().countWords(message.getBody());
		}
		else
		{
			engine.getHamCounts().countWords(message.getBody());
		}
		
		engine.recompute();
	}
	/** 
	 Trains the filter to learn /unlearn an email message given in the body text that must be tested.
	 
	 @param text The body text of message.
	 @param isSpam Determines, whether the parameter is spam or ham.
	*/
	public final void trainFilter(String text, boolean isSpam)
	{
		if (text == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		if (isSpam)
		{
			engine.getSpamCounts().countWords(text);
		}
		else
		{
			engine.getHamCounts().countWords(text);
		}
		
		engine.recompute();
	}
	
	/** 
	 Trains the filter to learn /unlearn a batch of mail messages (or batches) that must be tested.
	 
	 @param ham Array of emails.
	 @param spam Array of emails.
	*/
	public final void trainFilter(MailMessage[] ham, MailMessage[] spam)
	{
		// in evaluation mode only the first 11 messages of each set are used
		boolean isEvaluation = LicenseLoader.getLicenseStatus() == 0;
		
		if (ham == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (spam == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		for (int i = 0; i < ham.length && (!isEvaluation || i <= 10); i++)
		{
			engine.getHamCounts().countWords(ham[i].getBody());
		}
		
		for (int i = 0; i < spam.length && (!isEvaluation || i <= 10); i++)
		{
			engine.getSpamCounts().countWords(spam[i].getBody());
		}
		
		engine.recompute();
	}
	
	/** 
	 Classifies an email message.
	 
	 @param message <see cref="T:Aspose.Email.MailMessage"/>.
	 
	 @return Returns probability, whether the message is spam or ham.
	*/
	public final double test(MailMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		return engine.classify(message.getBody());
	}
	
	/** 
	 Loads the spam filter database from the specified file.
	 
	 @param filePath Filter database file location.
	*/
	public final void loadDatabase(final String filePath)
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		// mode 3: open an existing file
		FileStream stream = new FileStream(filePath, 3);
		try
		{
			if (LicenseManager.isLicensed())
			{
				Metered.reportStreamUsage(stream);
			}
			
			engine.load(stream);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}
	
	/** 
	 Loads the spam filter database from the specified stream.
	 
	 @param stream Filter database stream.
	*/
	public final void loadDatabase(final InputStream stream)
	{
		loadFromStream(Stream.fromJava(stream));
	}
	
	void loadFromStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		engine.load(stream);
	}
	
	/** 
	 Saves the spam filter database at the specified file.
	 
	 @param filePath Filter database file location.
	*/
	public final void saveDatabase(String filePath)
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		// mode 2: create or overwrite the file
		FileStream stream = new FileStream(filePath, 2);
		try
		{
			engine.save(stream);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}
	
	/** 
	 Saves the spam filter database at the specified stream.
	 
	 @param stream Filter database stream.
	*/
	public final void saveDatabase(final OutputStream stream)
	{
		SaveDispatcher.dispatch(new SaveAction(stream)
		{
			@Override
			public void save(Stream stream)
			{
				SpamAnalyzer.this.saveToStream(stream);
			}
		});
	}
	
	void saveToStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		engine.save(stream);
	}
	
	/** 
	 Cleans old data from database.
	*/
	public final void reset()
	{
		engine.clear();
	}
}
