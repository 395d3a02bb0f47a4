/*
 * Developer screen for testing image picking. A button opens a content picker for any image type;
 * the chosen image is copied into the app temp directory, described in a text view, and shown
 * downscaled and rotated. photoPath is the state shared between these steps: createImageFile sets
 * it, handlePickedImage replaces it with the copy's path, and showPhoto reads it. The clear button
 * only empties the two views.
 */
package com.norritec.about;

import utils.BitmapUtils;
import util.MessageBox;
import utils.FileInfo;
import utils.ImageFileUtils;
import utils.ImageInfo;
import utils.MailUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.stardelta.Myapp;
import com.norritec.stardelta.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Activity_developer extends AppCompatActivity implements View.OnClickListener {
    final String tag = "deltaapp";
    Context context = this;
    Button selectPhotoButton, clearButton;
    TextView infoView;
    String photoPath = "";
    ImageView photoView;
    /**
     * Request code that ties the picker launch in pickImage to the check in onActivityResult.
     */
    final int pickRequestCode = 1000;

    private File createImageFile() throws IOException {
        // The name prefix is the local time as yyyyMMdd_HHmmss plus an underscore. createTempFile
        // adds its own unique part and the .jpg suffix, so two calls in the same second still get
        // different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + "_";
        File albumF = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageF = File.createTempFile(imageFileName, ".jpg", albumF);
        // Side effect: photoPath points at this empty file until handlePickedImage overwrites it.
        photoPath = imageF.getAbsolutePath();
        Log.v("PHOTO", "image file location = " + imageF.getAbsolutePath());
        return imageF;
    }

    public void bindViews() {
        selectPhotoButton = findViewById(R.id.btn_sel_photo);
        clearButton= findViewById(R.id.btn_clear);
        selectPhotoButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        infoView = findViewById(R.id.tv_info);
        photoView = findViewById(R.id.iv);
    }

    public void showPhoto() {
        // An empty path clears the image instead of decoding a file.
        if (photoPath.length()==0)
        {
            photoView.setImageBitmap(null);
            return;
        }

        Log.v(tag, "ImageView size (downsize) : " + photoView.getWidth() + "x" + photoView.getHeight());
        // The image is decoded sampled to the view's current size, then turned by the rotation
        // that BitmapUtils.getRotation reads for the same file.
        Bitmap bmp = ImageFileUtils.decodeSampled(photoPath, photoView.getWidth(), photoView.getHeight());

        int rotation = BitmapUtils.getRotation(photoPath);
        Bitmap bmpRotated = BitmapUtils.rotate(bmp, rotation);
        photoView.setImageBitmap(bmpRotated);
    }

    public void clearPhoto()
    {
        // photoPath is kept; only the image and info views are reset.
        photoView.setImageBitmap(null);
        infoView.setText("---");
    }

    public void handlePickedImage(Intent intent) {
        Uri uri = intent.getData();

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        // Move to first row
        String filePath = "";
        // filePath stays empty when the query returns no row or no path column and becomes null
        // when the row has no value; the toasts tell these cases apart.
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (columnIndex >= 0) filePath = cursor.getString(columnIndex);
        }
        if (cursor != null) cursor.close();
        if (filePath == null) {
            Toast.makeText(context, "filePath is NULL", Toast.LENGTH_SHORT).show();
        } else if (filePath.length() == 0) {
            Toast.makeText(context, "filePath length = 0", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, MailUtils.safeName(filePath), Toast.LENGTH_SHORT).show();
        }

        //### Copy the picked image into a local file
        String des = "";
        try {
            // Only the name of the new file is used, and the empty file is deleted again. The copy
            // goes into the app temp directory under the name MailUtils.safeName derives from that
            // path. des stays empty if creating the file throws.
            File photoFile = createImageFile();
            des = Myapp.getTempDirectory()+"/"+ MailUtils.safeName(photoFile.getAbsolutePath());
            photoFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // copyUriToFile reports back through a Message. An arg1 of 0 with a non-null obj string
        // counts as failure: the text is shown in a message box and the method stops. Any other
        // outcome goes on to use des.
        Message msg = MailUtils.copyUriToFile(context, uri, des);
        if (msg.arg1 == 0) {
            if (msg.obj != null) {
                String str = (String) msg.obj;
                MessageBox.show(context, "Error in copy uri image", str);
                return;
            }
        }

        // From here on, readImageInfo and showPhoto work on the local copy, not the original uri.
        photoPath = des;

        StringBuilder sb = new StringBuilder();
        // Each info line ends with CRLF, and filePath is listed only when the query gave a
        // non-null value.
        sb.append("uri : " + uri.toString() + "\r\n");
        if (filePath != null) {
            sb.append("filePath : " + filePath + "\r\n");
        }
        // Name and size come from the uri through FileInfo, not from the local copy.
        FileInfo finfo = FileInfo.fromUri(context, uri);
        sb.append("File detail filename = " + finfo.name + "\r\n")
                .append("File detail filesize = " + finfo.size + "\r\n");

        ImageInfo imginfo = ImageFileUtils.readImageInfo(photoPath);
        sb.append(imginfo.toString() + " " + imginfo.describe() + "\r\n");


        infoView.setText(sb.toString());
        showPhoto();
    }

    public void pickImage() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        // The result comes back in onActivityResult with pickRequestCode.
        startActivityForResult(pickIntent, pickRequestCode);
    }

    /**
     * Empty hook that runs at the end of onCreate, after the views are bound.
     */
    public void afterCreate() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancelled picks and results without data are ignored.
        if ((requestCode == pickRequestCode) && (resultCode == RESULT_OK) && (data != null)) {
            handlePickedImage(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.DEVELOPER));
        bindViews();
        afterCreate();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the fields set in bindViews; clicks on any other
        // view do nothing.
        if (v == selectPhotoButton) {
            pickImage();
        } else if (v == clearButton) {
            clearPhoto();
        }
    }
}
