// Stand-in for the AWS S3 transfer utility: a small working replacement that keeps each upload in
// a local folder per bucket instead of S3. upload(bucket, key, file) copies the file on a background
// thread to <base>/<bucket>/<key>, where <base> is the system property "s3.standin.dir" if set,
// else <context.filesDir>/s3-standin. The listener gets IN_PROGRESS, the progress and COMPLETED,
// or the error and FAILED, on the main looper.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final ExecutorService uploads = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "s3-standin-upload");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;

    private TransferUtility(Context context) {
        this.context = context;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String bucket, String key, File file) {
        TransferObserver observer = new TransferObserver(nextId.getAndIncrement());
        uploads.execute(() -> {
            observer.stateChanged(TransferState.IN_PROGRESS);
            try {
                File target = new File(new File(baseDir(), bucket), key);
                copy(file, target);
                observer.progressChanged(target.length(), target.length());
                observer.stateChanged(TransferState.COMPLETED);
            } catch (Exception e) {
                observer.failed(e);
            }
        });
        return observer;
    }

    private File baseDir() {
        String dir = System.getProperty("s3.standin.dir");
        if (dir != null && !dir.isEmpty()) {
            return new File(dir);
        }
        if (context == null) {
            throw new IllegalStateException("TransferUtility needs a context or the system property s3.standin.dir");
        }
        return new File(context.getFilesDir(), "s3-standin");
    }

    private static void copy(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create folder " + parent);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    public static final class Builder {
        private Context context;

        private Builder() {
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * The bucket is ignored in this stub, unlike the AWS SDK, whose builder keeps it as the
         * default bucket for transfers.
         */
        public Builder defaultBucket(String bucket) {
            return this;
        }

        /**
         * The configuration is ignored here, unlike the AWS SDK, which reads the transfer
         * utility's bucket and region from it.
         */
        public Builder awsConfiguration(AWSConfiguration configuration) {
            return this;
        }

        /**
         * The client is ignored in this stub, unlike the AWS SDK, which sends every transfer
         * through the given S3 client.
         */
        public Builder s3Client(AmazonS3Client client) {
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(context);
        }
    }
}
