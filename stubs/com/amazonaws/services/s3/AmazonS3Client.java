// Stand-in for the AWS S3 SDK: the S3 client handed to TransferUtility. The stand-in keeps uploads
// in a local folder (see TransferUtility), so the client holds nothing.
package com.amazonaws.services.s3;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;

public class AmazonS3Client {

    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider, Region region) {
    }
}
