/*
 * Downloads an image and saves it to the gallery. donwloadImg stores the context and URL in static
 * fields, then on a new thread, holding the class lock, fetches and decodes the image, hands it to
 * saveFile and reports a status message to SaveImgCallBack. The callback runs on that worker
 * thread, not the UI thread. saveFile writes a quality-80 JPEG with a random name and broadcasts a
 * media scan using the stored context, so the context must be set before saveFile is called.
 */
package com.ixrara.runfast.shop.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

/**
 * Downloads an image from a URL and saves it as a JPEG in DCIM so it appears in the gallery. State
 * is held in static fields, so downloads run one at a time, each with its own URL.
 */
public class DonwloadSaveImg {

    /**
     * saveFile reads this for its broadcast, and each donwloadImg call replaces it.
     */
    private static Context context;
    private static String filePath;
    private SaveImgCallBack callBack;

    /**
     * fPath is opened as a URL; it is also stored in filePath for saveFileRunnable.
     */
    public void donwloadImg(Context c, SaveImgCallBack callBack,String fPath) {
        context = c;
        filePath = fPath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The class lock makes downloads run one after another, so the shared static
                // mBitmap and mSaveMessage are not written by two download threads at once.
                synchronized (DonwloadSaveImg.class) {
                    try {
                        // With an empty URL nothing is fetched, and saveFile gets whatever mBitmap
                        // already holds. That is null before the first download, which ends in the
                        // not-an-image failure.
                        if(!TextUtils.isEmpty(fPath)){
                            URL fileUrl = new URL(fPath);
                            InputStream in = fileUrl.openStream();
                            // decodeStream returns null when the data is not an image, and
                            // saveFile turns that into a failure.
                            mBitmap = BitmapFactory.decodeStream(in);
                            in.close();
                        }
                        saveFile(mBitmap);
                        // The success message is set only after saveFile returns without throwing.
                        mSaveMessage = "保存成功。";
                    } catch (IOException e) {
                        mSaveMessage = "保存失败，请重新保存";
                        e.printStackTrace();
                    }
                    catch (Exception e) {
                        mSaveMessage = "保存失败，请重新保存";
                        e.printStackTrace();
                    }
                    // Runs after either outcome.
                    callBack.callBack(mSaveMessage);
                }
            }
        }).start();
    }

    private static Bitmap mBitmap;
    private static ProgressDialog mSaveDialog;
    private static String mSaveMessage = "失败";
    /**
     * Fetches and decodes filePath into mBitmap without saving it, and sets download messages of
     * its own. Exceptions other than IOException leave mSaveMessage unchanged.
     */
    private static Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(!TextUtils.isEmpty(filePath)){
                    URL fileUrl = new URL(filePath);
                    InputStream in = fileUrl.openStream();
                    mBitmap = BitmapFactory.decodeStream(in);
                    in.close();
                }
                mSaveMessage = "您的申请书下载成功，请前往相册查看！";
            } catch (IOException e) {
                mSaveMessage = "您的申请书下载失败，请重新下载！";
                e.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Logs the current shared mSaveMessage and ignores the content of the Message.
     */
    private static Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, mSaveMessage);
        }
    };
    private static final String TAG = "PictureActivity";

    public static void saveFile(Bitmap bm) throws IOException {
        // A download that decoded to no image leaves no empty file behind.
        if (bm == null) {
            throw new IOException("not an image");
        }
        // The external storage root is created if it does not exist; the DCIM subfolders below are
        // not.
        File dirFile = new File(Environment.getExternalStorageDirectory().getPath());
        if(!dirFile.exists()){
            dirFile.mkdir();
        }
        // A random UUID name means saving the same image twice never overwrites an earlier file.
        String fileName = UUID.randomUUID()+".jpg";
        File myCaptureFile ;
        // The brand is compared exactly and case-sensitively; only this value saves under
        // DCIM/Camera.
        if(Build.BRAND.equals("Xiaomi")){
            myCaptureFile = new File(Environment.getExternalStorageDirectory().getPath()+ "/DCIM/Camera/"+fileName);
        }else {
            myCaptureFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName);
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        // Let the media scanner pick up the new image so it shows in the gallery
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(myCaptureFile);
        intent.setData(uri);
        context.sendBroadcast(intent);

    }

    public interface SaveImgCallBack{
        void callBack(String msg);
    }
}
