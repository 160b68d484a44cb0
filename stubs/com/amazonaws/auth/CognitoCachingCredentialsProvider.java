// Stand-in for the AWS SDK core: Cognito credentials for an identity pool. The stand-in S3 client
// keeps files locally, so no credentials are fetched.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
    }
}
