/*
 * Lets the user pick a picture, shows it, and uploads it to a server as a Base64 JPEG inside a
 * JSON body on a background AsyncTask, with a progress dialog covering the request.
 * onActivityResult stores the decoded picture in FixBitmap, and the upload button reads it, so
 * nothing is sent until a pick has succeeded. UploadImageToServer scales and compresses the
 * picture into the shared byteArrayOutputStream, encodes it, and hands the string to
 * invokeSendPicService. That method opens the dialog and starts HttpSendPicAsyncTask, whose
 * onPostExecute closes it, so startProgress must run before dismiss. ImageProcessClass is a
 * separate form-encoded POST helper that keeps its connection and streams in the activity's
 * fields.
 */
package com.lorsalix.shoppinglist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UploadpicActivity extends AppCompatActivity {



    Button GetImageFromGalleryButton, UploadImageOnServerButton;
    /**
     * Holds the last picture decoded from the chooser result. It is null until a pick succeeds,
     * and a failed later pick keeps the previous picture.
     */
    Bitmap FixBitmap;
    ImageView ShowSelectedImage;
    EditText GetImageName;
    String GetImageNameFromEditText;
    long selectedStudentId, selectedSchoolId;
    ProgressDialog progressDialog;
    /**
     * Created once in onCreate and reused for every upload, so it must be reset before each
     * compress.
     */
    ByteArrayOutputStream byteArrayOutputStream;
    byte[] byteArray;
    String ConvertImage;

    HttpURLConnection httpURLConnection;

    URL url;
    OutputStream outputStream;
    BufferedWriter bufferedWriter;
    int RC;

    BufferedReader bufferedReader;

    StringBuilder stringBuilder;

    /**
     * True until bufferedWriterDataFN writes its first pair. After that it is false, and every
     * later pair gets a leading '&'.
     */
    boolean check = true;

    Context ctx;
    private static String LOG_TAG = "UploadPicActivity";
    Spinner schoolgradesupload;
    List<String> gradeTypes;
    /**
     * Set only by startProgress. Calling dismiss before any startProgress would throw a
     * NullPointerException.
     */
    private ProgressDialog progressBar;
    String ImageTag = "image_tag";

    String ImageName = "image_data";

    String ServerUploadPath = "http://imagehost.example/upload-image-server.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadpic);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ctx=this;

        GetImageFromGalleryButton = (Button) findViewById(R.id.btn_selectimag);
        UploadImageOnServerButton = (Button) findViewById(R.id.btn_upload);
        ShowSelectedImage = (ImageView) findViewById(R.id.imageView_leader);
        GetImageName = (EditText) findViewById(R.id.editTextImageName);
        byteArrayOutputStream = new ByteArrayOutputStream();
        GetImageFromGalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 must match the check in onActivityResult, or the chosen picture
                // is ignored.
                startActivityForResult(Intent.createChooser(intent, "Select Image From Gallery"), 1);
            }
        });
        UploadImageOnServerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetImageNameFromEditText = GetImageName.getText().toString();
                // Uploading needs a loaded picture; without one the user only gets a toast.
                if(FixBitmap!=null) {
                    UploadImageToServer();
                }else{
                    Toast.makeText(UploadpicActivity.this,"Please select Pic",Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a result without a URI, or a picture that cannot be read leaves the
        // earlier bitmap in place.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri FilePathUri = data.getData();
            try {
                // Decodes the full-size picture through the content resolver, and it can throw
                // IOException for an unreadable URI.
                FixBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), FilePathUri);
                ShowSelectedImage.setImageBitmap(FixBitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to read the picture", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void UploadImageToServer() {
        byteArray = byteArrayOutputStream.toByteArray();
        long beforeByteCount=FixBitmap.getByteCount();
        Log.d(LOG_TAG,"Size of Image before 1 FixBitmap ---- "+FixBitmap.getByteCount());
        Log.d(LOG_TAG,"Size of Image before conversion "+beforeByteCount/1024);
        // The bitmap returned by ImageCompressor, not FixBitmap itself, is what gets compressed
        // and sent.
        Bitmap bitmap=ImageCompressor.scaleDown(FixBitmap, 3, true);
        // drop the bytes of any earlier upload before compressing the current image
        byteArrayOutputStream.reset();
        // JPEG quality 60 on a 0–100 scale; the encoded bytes land in the freshly reset stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        byteArray = byteArrayOutputStream.toByteArray();
        // getByteCount measures decoded pixels in memory, not the JPEG. A 1000×800 ARGB_8888
        // bitmap gives 3,200,000, while the bytes actually sent are byteArray.length.
        long scaledOriginal=bitmap.getByteCount();
        Log.d(LOG_TAG,"Size of Image after scaledOriginal---"+scaledOriginal);
        Log.d(LOG_TAG,"Size of Image after conversion 3 times down size "+scaledOriginal/1024);
        // Base64 expands the data by 4/3, so 30,000 JPEG bytes become 40,000 characters. DEFAULT
        // also inserts line breaks into the string.
        ConvertImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        Log.d(LOG_TAG,"Image in Base 64 ConvertImage length:  "+ConvertImage.length());
        invokeSendPicService(ConvertImage);
    }


    public void invokeSendPicService(String encodedImage){
        // The dialog opens on the UI thread before the task starts;
        // HttpSendPicAsyncTask.onPostExecute closes it.
        startProgress(ctx);
        try {

            // The body has two keys, "images" with the Base64 text and "createdDate" with a fixed
            // value.
            JSONObject childobj = new JSONObject();
            childobj.put("images", encodedImage);
            childobj.put("createdDate","2016-07-01");
            String messageText=childobj.toString();
            HttpSendPicAsyncTask task = new HttpSendPicAsyncTask();
            // The array order is a contract with doInBackground: params[0] is the URL and
            // params[1] is the JSON body.
            task.execute(new String[]{Constants.serverHost+Constants.SEND_PIC_DATA, messageText});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the AsyncTask worker thread. It returns the response body as a string, or null when
     * any exception is caught, including a bad URL, a timeout or an I/O error.
     */
    public String PostSendPicWebService(String url,String messageText){
        HttpURLConnection conn = null;
        ServiceUtil.disableConnectionReuseIfNecessary();
        Log.d("PosttWebService", "PosttWebService  is called ");
        try {
            String result=null;

            Log.d("inside try block", "PosttWebService  is called ");
            Log.d("PosttWebService", messageText + " message ");
            URL jsonServerUrl = new URL(url);

            conn = (HttpURLConnection) jsonServerUrl.openConnection();
            // 240,000 ms is four minutes each for connecting and for reading.
            conn.setConnectTimeout(240000);
            conn.setReadTimeout(240000); // milliseconds
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Fixed-length streaming sends Content-Length and streams the body without buffering
            // it whole. The length must equal the bytes written, so both use
            // messageText.getBytes() with the same default charset.
            conn.setFixedLengthStreamingMode(messageText.getBytes().length);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");

            //setup send
            OutputStream os = new BufferedOutputStream(conn.getOutputStream());
            os.write(messageText.getBytes());
            os.flush();

            // Waits for the server's reply. The status is only logged, and an error status makes
            // getInputStream throw, which ends in the null return.
            Log.d("PosttWebService",  conn.getResponseCode() + " Status code ");
            InputStream responseStream = new BufferedInputStream(conn.getInputStream());
            result=  ServiceUtil.convertInputStreamToString(responseStream);
            Log.d("PosttWebService",  result +" result");
            return result;
        } catch (MalformedURLException e) {

        } catch (SocketTimeoutException ste) {
          ste.printStackTrace();

        } catch (IOException io) {
            io.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached only after one of the catch blocks.
        return null;
    }


    /**
     * doInBackground runs off the main thread; onPostExecute runs on it, so it can show toasts and
     * close the dialog.
     */
    private class HttpSendPicAsyncTask extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {

            return PostSendPicWebService(params[0],params[1]);
        }

        @Override
        protected void onPostExecute(String result) {
            dismiss();
            try{
                // Any non-null body counts as success, and its content is only logged.
                if(result!=null) {
                    Log.d(LOG_TAG, "result is "+result);
                    Toast.makeText(getBaseContext(), "Uploaded  Message",
                            Toast.LENGTH_LONG).show();
                }else {
                    Log.d(LOG_TAG, "Unable to connect to the server at the Moment");
                    Toast.makeText(getBaseContext(), "Unable to connect to the server at the Moment",
                            Toast.LENGTH_LONG).show();
                    dismiss();

                }
            }catch (Exception e){
                e.printStackTrace();
                dismiss();

            }

        }



    }

    /**
     * Sends a HashMap as an application/x-www-form-urlencoded POST body and returns the response
     * text. It writes the activity's url, httpURLConnection, outputStream, bufferedWriter, RC and
     * bufferedReader fields instead of locals.
     */
    public class ImageProcessClass {

        public String ImageHttpRequest(String requestURL,HashMap<String, String> PData) {

            // This local shadows the activity's stringBuilder field, so the reassignment inside
            // the loop block also targets this local. An exception or a non-200 status returns "".
            StringBuilder stringBuilder = new StringBuilder();

            try {

                url = new URL(requestURL);

                httpURLConnection = (HttpURLConnection) url.openConnection();

                httpURLConnection.setReadTimeout(20000);

                httpURLConnection.setConnectTimeout(20000);

                httpURLConnection.setRequestMethod("POST");

                httpURLConnection.setDoInput(true);

                httpURLConnection.setDoOutput(true);

                outputStream = httpURLConnection.getOutputStream();

                bufferedWriter = new BufferedWriter(

                        new OutputStreamWriter(outputStream, "UTF-8"));

                // With check still true, a map {a=1, b=x y} becomes "a=1&b=x+y" in some order,
                // since URLEncoder turns a space into '+'.
                bufferedWriter.write(bufferedWriterDataFN(PData));

                bufferedWriter.flush();

                bufferedWriter.close();

                outputStream.close();

                // Blocks until the server answers; only 200 leads to reading the body.
                RC = httpURLConnection.getResponseCode();

                if (RC == HttpURLConnection.HTTP_OK) {

                    bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));

                    stringBuilder = new StringBuilder();

                    String line;

                    // readLine drops line terminators, so a reply "ok\ndone" is returned as
                    // "okdone".
                    while ((line = bufferedReader.readLine()) != null){

                        stringBuilder.append(line);
                    }
                }

            } catch (Exception e) {

                e.printStackTrace();
            } finally {
                // Also closes the response stream.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }

            return stringBuilder.toString();
        }

        /**
         * Writes into the activity's stringBuilder field. HashMap iteration order is unspecified,
         * so the pairs need not come out in insertion order.
         */
        private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {

            stringBuilder = new StringBuilder();

            for (Map.Entry<String, String> entry : HashMapParams.entrySet()) {

                // Prevents a leading '&' before the first pair written while check is still true.
                if (check)

                    check = false;
                else
                    stringBuilder.append("&");

                stringBuilder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));

                stringBuilder.append("=");

                stringBuilder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }

            return stringBuilder.toString();
        }
    }

    /**
     * A new dialog replaces the field on each call. Being cancelable, it can be closed with Back,
     * but nothing here stops the running task.
     */
    public void startProgress(Context ctx){
        progressBar =  new ProgressDialog(ctx);
        progressBar.setCancelable(true);
        progressBar.setMessage("Please wait  ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();
    }
    /**
     * Needs a prior startProgress; a second call on an already closed dialog has no further
     * visible effect.
     */
    public void dismiss(){
        progressBar.setProgress(100);
        progressBar.dismiss();
    }



}
