package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ht.SaveDispatcher;
import com.aspose.email.internal.ht.StreamSaveCallback;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>Detects SPAM messages.</p>
 * <p>The analyzer computes a number of features for a message - such as word frequency and other statistical measures.
 * This technique is known as <i><b>Bayesian filtering</b></i>.</p><p>Before using this class, the filter needs to be
 * trained based on emails that are marked explicitly as SPAM or ham, or a previously saved database must be loaded.</p>
 */
public class SpamAnalyzer {
    /**
     * Spam filter.
     */
    private final SpamFilter filter;

    /**
     * Creates a new instance of the <b>SpamAnalyzer</b> class.
     */
    public SpamAnalyzer() {
        filter = new SpamFilter();
    }

    /**
     * Initializes a new instance of the <b>SpamAnalyzer</b> class.
     * 
     * @param stream Database stream.
     */
    public SpamAnalyzer(InputStream stream) {
        this(Stream.fromJava(stream));
    }

    SpamAnalyzer(Stream databaseStream) {
        this();
        loadFromStream(databaseStream);
    }

    /**
     * Initializes a new instance of the <b>SpamAnalyzer</b> class.
     * 
     * @param filePath Database storage file.
     */
    public SpamAnalyzer(String filePath) {
        this();
        loadDatabase(filePath);
    }

    /**
     * <p>Trains the filter with ham and SPAM messages.</p>
     * 
     * @param ham ham messages.
     * @param spam SPAM messages.
     */
    public final void trainFilter(MailMessage[] ham, MailMessage[] spam) {
        boolean evaluationVersion = License.getLicenseStatus() == 0;
        if (ham == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        if (spam == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        // in evaluation mode only the first messages of each set are used
        for (int hamCounter = 0; hamCounter < ham.length && (!evaluationVersion || hamCounter <= 10); hamCounter++) {
            filter.ham().train(ham[hamCounter].getBody());
        }
        for (int spamCounter = 0; spamCounter < spam.length && (!evaluationVersion || spamCounter <= 10); spamCounter++) {
            filter.spam().train(spam[spamCounter].getBody());
        }
        filter.finishTraining();
    }

    /**
     * Trains filter with a single message.
     * 
     * @param message Message for training.
     * @param isSpam true if the message is SPAM.
     */
    public final void trainFilter(MailMessage message, boolean isSpam) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        if (isSpam) {
            filter.spam().train(message.getBody());
        } else {
            filter.ham().train(message.getBody());
        }
        filter.finishTraining();
    }

    /**
     * Trains filter with a single text.
     * 
     * @param text Text for training.
     * @param isSpam true if the text is SPAM.
     */
    public final void trainFilter(String text, boolean isSpam) {
        if (text == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        if (isSpam) {
            filter.spam().train(text);
        } else {
            filter.ham().train(text);
        }
        filter.finishTraining();
    }

    /**
     * Detects if the message is SPAM.
     * 
     * @param message message.
     */
    public final double test(MailMessage message) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        return filter.score(message.getBody());
    }

    /**
     * Loads database of messages from a stored database.
     * 
     * @param filePath Database storage file.
     */
    public final void loadDatabase(String filePath) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }
        // open the existing file
        FileStream file = new FileStream(filePath, 3);
        try {
            Metered.begin(file);
            filter.load(file);
        } finally {
            if (file != null) {
                file.dispose();
            }
        }
    }

    /**
     * Save database of messages to a file.
     * 
     * @param filePath Database storage file.
     */
    public final void saveDatabase(String filePath) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }
        // create or overwrite the file
        FileStream file = new FileStream(filePath, 2);
        try {
            filter.save(file);
        } finally {
            if (file != null) {
                file.dispose();
            }
        }
    }

    /**
     * Loads database of messages from a stored database.
     * 
     * @param stream Database stream.
     */
    public final void loadDatabase(InputStream stream) {
        loadFromStream(Stream.fromJava(stream));
    }

    void loadFromStream(Stream hamMessagesStream) {
        if (hamMessagesStream == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        filter.load(hamMessagesStream);
    }

    /**
     * Save database of messages to a stream.
     * 
     * @param stream Database stream.
     */
    public final void saveDatabase(final OutputStream stream) {
        SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
            @Override
            public void save(Stream stream) {
                saveToStream(stream);
            }
        });
    }

    void saveToStream(Stream hamMessagesStream) {
        if (hamMessagesStream == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        filter.save(hamMessagesStream);
    }

    /**
     * Resets database.
     */
    public final void reset() {
        filter.clear();
    }
}
