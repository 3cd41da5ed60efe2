/*
 * Uploads a local file to a Tencent COS bucket with temporary session credentials and reports the
 * outcome through UploadCallBack. uploadFile builds the credentials and an HTTPS service config
 * for the region, wraps bucket, object path and source file in a put-object request, and hands it
 * to a TransferManager. The returned task gets listeners, and its result listener turns the SDK's
 * outcome into one success or fail call. Each call builds its own service and manager, so no state
 * is shared between uploads.
 */
package com.ixrara.runfast.shop.util;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.InitMultipleUploadListener;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

public class CosUploadHelper {

	/**
	 * region selects the COS endpoint, bucket and cosPath name the destination object, and srcPath
	 * is the local file to send; context is needed to construct the CosXmlService.
	 */
	public static void uploadFile(String keyId, String keySecret,String token, long expiredTime, long beginTime,String region, String bucket, String cosPath, String srcPath, Context context, final UploadCallBack uploadCallBack) {

	    	  // beginTime and expiredTime bound the period in which the key, secret and token are
	    	  // accepted.
	    	  SessionQCloudCredentials credentialProvider = new SessionQCloudCredentials(keyId, keySecret,token, beginTime, expiredTime);

        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求, 默认为 HTTP 请求
                .builder();

	    CosXmlService cosXmlService = new CosXmlService(context, serviceConfig);
	    try {
	        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, srcPath);
        // The credentials go on the request itself rather than the service config, so each upload
        // carries exactly the keys passed to this call.
        putObjectRequest.setCredential(credentialProvider);
        // The default transfer config leaves the choice between a single put and a multipart
        // upload to the SDK's built-in thresholds.
        TransferConfig transferConfig = new TransferConfig.Builder().build();
		        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        COSXMLUploadTask cosxmlTask = transferManager.upload(putObjectRequest, null);
        cosxmlTask.setInitMultipleUploadListener(new InitMultipleUploadListener() {
            @Override
            public void onSuccess(InitiateMultipartUpload initiateMultipartUpload) {
                String result = initiateMultipartUpload.uploadId;
            }
        });
		        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
			          @Override
			          public void onSuccess(CosXmlRequest request, CosXmlResult result) {
				            COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
				            uploadCallBack.success();
			          }

			          @Override
			          public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    // A client-side error is printed when present, otherwise the server error;
                    // either way the caller only learns that the upload failed, not why.
                    if (exception != null) {
                        exception.printStackTrace();
                    } else {
                        serviceException.printStackTrace();
                    }
                    uploadCallBack.fail();
			          }
		        });
		        cosxmlTask.setTransferStateListener(new TransferStateListener() {
			          @Override
			          public void onStateChanged(final TransferState state) {
			          }
		        });
	    } catch (Exception e) {
	        // Errors thrown while building the request or the task go through the same fail
	        // callback, so callers handle a single failure path.
	        uploadCallBack.fail();
	    }
}

	/**
	 * Exactly one of these is called for each upload that reaches the result listener; fail is
	 * also called if setting up the task throws.
	 */
	public interface UploadCallBack{
		void success();
		void fail();
	}
	
}
