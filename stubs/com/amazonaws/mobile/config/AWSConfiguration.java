// Stand-in for the AWS Mobile Client: the AWS configuration handed to TransferUtility. The
// stand-in reads no awsconfiguration.json, so it has no members.
package com.amazonaws.mobile.config;

public class AWSConfiguration {
}
