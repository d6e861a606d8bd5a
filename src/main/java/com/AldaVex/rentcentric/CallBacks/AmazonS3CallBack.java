/*
 * Uploads seven damage photos to Amazon S3 on a background thread, then hands the updated map to
 * DamagesActivity. damageImages maps a side name to a local file path, and each successful upload
 * replaces that entry with the file's S3 URL; the object is named after the current time in
 * milliseconds. Uploads run one after another in a fixed order, each waiting for completion.
 * onPostExecute runs on the main thread after all seven attempts.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.AldaVex.rentcentric.Activities.DamagesActivity;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.mobileconnectors.s3.transfermanager.Upload;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.model.PutObjectRequest;

import java.io.File;
import java.util.HashMap;

public class AmazonS3CallBack extends AsyncTask<Void, Void, Void> {

    private Context context;
    /**
     * Shared by the background uploads and onPostExecute. Side names map to local paths on entry
     * and to S3 URLs after a successful upload; a side whose upload fails keeps its local path.
     */
    private HashMap<String, String> damageImages;

    public AmazonS3CallBack(Context context, HashMap<String, String> damageImages) {
        System.out.println("constructor");
        this.context = context;
        this.damageImages = damageImages;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.e("AsyncTask", "onPreExecute");
    }

    @Override
    protected Void doInBackground(Void... voids) {

        System.out.println("doInBackground");

        //Front
        uploadImages("Front");

        //Driver Front
        uploadImages("DriverFront");

        //Driver Rear
        uploadImages("DriverRear");

        //Rear
        uploadImages("Rear");

        //Passenger Rear
        uploadImages("PassengerRear");

        //Passenger Front
        uploadImages("PassengerFront");

        //Interior
        uploadImages("Interior");

        Log.e("AsyncTask", "doInBackground");
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Runs on the main thread, so the activity receives the map only after every upload in
        // doInBackground has finished or failed. The context must be a DamagesActivity.
        System.out.println("onPostExecute");
        ((DamagesActivity) context).onAmazonS3CallBack(damageImages);

        Log.e("AsyncTask", "onPostExecute");
    }

    private void uploadImages(String key) {
        TransferManager transferManager = null;
        try {
            // The object name is the current millisecond count followed by ".jpg".
            String imageName = String.valueOf(System.currentTimeMillis());
            // Initialize the Amazon Cognito credentials provider
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(context,
                    "YOUR_COGNITO_IDENTITY_POOL_ID",
                    Regions.US_WEST_2);
            transferManager = new TransferManager(credentialsProvider);
            // If the key is missing, damageImages.get returns null and new File(null) throws, so
            // the catch skips that side and no entry is added for it.
            Upload upload = transferManager.upload(new PutObjectRequest("RCDamagesDetailImages/6801", imageName + ".jpg", new File(damageImages.get(key))));
            // Blocks this background thread until the upload ends, so the map is updated only
            // after the object has been stored.
            upload.waitForCompletion();
            // The stored URL repeats the bucket path and object name used in the PutObjectRequest
            // above.
            damageImages.put(key, "https://s3.amazonaws.com/RCDamagesDetailImages/6801/" + imageName + ".jpg");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each image has its own manager, so its thread pool is released once the upload ends.
            if (transferManager != null) transferManager.shutdownNow();
        }
    }
}
