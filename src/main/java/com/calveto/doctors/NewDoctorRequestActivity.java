/*
 * Collects a new doctor request: name, degree, office and chamber addresses, a submarket from a
 * list the server sends, and two photos (a pad and a visiting card) taken with the camera or
 * picked from the gallery. onCreate builds an empty request, starts the submarket fetch and wires
 * the buttons. Each photo button sets whichImage before launching, so onActivityResult knows which
 * slot to fill. onActivityResult shrinks the photo, stores it in the request as Base64 JPEG text
 * and shows a preview. processSubmit validates every input and sends the request, and
 * serverResponse handles both the submarket reply and the submission reply.
 */
package com.calveto.doctors;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.request.ManageDoctorCreationRequestRequest;
import com.calveto.requesttask.GetSubMarketListTask;
import com.calveto.requesttask.ManageDoctorCreationRequestTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetSubMarketListResponse;
import com.calveto.response.ManageDoctorCreationRequestResponse;
import com.calveto.response.beans.SubMarketBean;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Passes itself as the ServerResponseListener to both tasks it starts, so each reply arrives in
 * serverResponse and is told apart by its request ID.
 */
public class NewDoctorRequestActivity extends BizMotionActionBarActivity implements ServerResponseListener {


    /**
     * Position 0 holds a placeholder entry; position n maps to subMarketBeanList entry n-1.
     */
    Spinner spinner_DoctorCreate_subm_id;
    EditText et_DoctorCreate_name, et_DoctorCreate_degree, et_DoctorCreate_office, et_DoctorCreate_chamber;
    boolean isDataChanged;
    /**
     * Filled by serverResponse in server order. processSubmit indexes it by spinner position minus
     * one, so it must stay in the same order as the adapter's names.
     */
    List<SubMarketBean> subMarketBeanList;
    private List<SubMarketBean> subMarketList = new ArrayList<>();
    /**
     * Scrolled by processSubmit to bring the first invalid field into view.
     */
    ScrollView sv_DoctorRequest_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("New Doctor Request");
        // getSupportActionBar can return null when the theme has no action bar; the catch logs
        // that and lets onCreate go on.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        setContentView(R.layout.activity_new_doctor_request);


        sv_DoctorRequest_main = (ScrollView) findViewById(R.id.sv_DoctorRequest_main);

        // The request starts with both images set to "", because processSubmit treats "" as a
        // missing photo.
        doctorCreationRequest = new ManageDoctorCreationRequestRequest(getApplicationContext());
        doctorCreationRequest.setCardImage("");
        doctorCreationRequest.setPadImage("");
        whichImage = 0;
        // Restores the capture path and target slot, so a camera result that arrives after the
        // activity is recreated still decodes the right file into the right slot.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath", "");
            whichImage = savedInstanceState.getInt("whichImage", 0);
        }


        // This back control finishes at once, without the confirmation that onBackPressed shows.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        spinner_DoctorCreate_subm_id = (Spinner) findViewById(R.id.spinner_DoctorCreate_subm_id);
        et_DoctorCreate_name = (EditText) findViewById(R.id.et_DoctorCreate_name);
        et_DoctorCreate_degree = (EditText) findViewById(R.id.et_DoctorCreate_degree);
        et_DoctorCreate_office = (EditText) findViewById(R.id.et_DoctorCreate_office);
        et_DoctorCreate_chamber = (EditText) findViewById(R.id.et_DoctorCreate_chamber);


        // Fetches the submarkets right away. The spinner gets its adapter only when the reply
        // reaches serverResponse.
        GetSubMarketListTask dcrTask = new GetSubMarketListTask(this, this);
        dcrTask.setDialogShow(true);
        dcrTask.execute();


        // Gallery pick for the pad. whichImage must be set before startActivityForResult because
        // onActivityResult routes the result by it.
        findViewById(R.id.iv_DoctorRequest_browse_pad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                whichImage = PAD_IMAGE;
                startActivityForResult(i, REQUEST_BROWSE_PHOTO);
            }
        });

        findViewById(R.id.iv_DoctorRequest_browse_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                whichImage = CARD_IMAGE;
                startActivityForResult(i, REQUEST_BROWSE_PHOTO);
            }
        });

        // Camera capture for the card; dispatchTakePictureIntent launches it with the same
        // whichImage rule.
        findViewById(R.id.iv_DoctorRequest_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichImage = CARD_IMAGE;
                dispatchTakePictureIntent();
            }
        });

        findViewById(R.id.iv_DoctorRequest_add_pad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichImage = PAD_IMAGE;
                dispatchTakePictureIntent();
            }
        });

        findViewById(R.id.btn_DoctorRequest_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processSubmit();
            }
        });


    }

    /**
     * Sends the up arrow through onBackPressed, so it asks the same confirmation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Only "Yes" finishes. "No" or cancelling just closes the dialog and keeps the entered text
     * and photos.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this)
                .setTitle("Confirmation")
                .setCancelable(true)
                .setMessage("Are you sure you want to leave?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .create()
                .show();

    }

    /**
     * Built up across photo results and submit. Its image fields hold Base64 JPEG text, or ""
     * until a photo is supplied.
     */
    ManageDoctorCreationRequestRequest doctorCreationRequest;
    /**
     * Slot codes stored in whichImage. They are separate from the request codes further down, even
     * though the values are the same.
     */
    static final int PAD_IMAGE = 1;
    static final int CARD_IMAGE = 2;

    /**
     * Static, so it is shared by every instance and kept across recreation in the same process. It
     * is also written to the saved state bundle.
     */
    static int whichImage;

    /**
     * Both result paths run the same pipeline: decode at reduced size, scale to 800 px wide,
     * compress to JPEG at quality 90, Base64-encode, then store and preview. Only the camera path
     * applies EXIF rotation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TAKE_PHOTO) {

            if (resultCode == RESULT_OK) {
                try {
                    Logger.print("Picture taken.... " + mCurrentPhotoPath);

                    // inSampleSize 4 decodes at a quarter of the width and height, which is 1/16
                    // of the pixels. For example, a 4000x3000 photo decodes to 1000x750 before the
                    // exact resize.
                    BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                    bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bmpFactoryOptions.inSampleSize = 4;

                    imageBitmap = BitmapFactory.decodeFile(mCurrentPhotoPath,
                            bmpFactoryOptions);

                    // Sets the width to 800 and keeps the aspect ratio: 1000x750 gives ratio 0.8
                    // and height 600. A narrower image is scaled up, so 600 px wide gives ratio
                    // about 1.33.
                    double ratio = (double) 800
                            / (double) imageBitmap.getWidth();
                    int resizeHeight = (int) ((double) imageBitmap.getHeight() * ratio);
                    imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 800,
                            resizeHeight, true);
                    // Orientation is read from the file because the decoded bitmap carries no
                    // metadata. A missing tag counts as 1, which means no rotation.
                    ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
                    int orientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, 1);

                    // Tag 3 turns the image 180 degrees and tag 6 turns it 90 degrees clockwise.
                    // Any other value, including 8, leaves the bitmap as it is.
                    switch (orientation) {
                        case 3:
                            imageBitmap = NewDoctorRequestActivity.rotateBitmap(imageBitmap, 180);
                            break;
                        case 6:
                            imageBitmap = NewDoctorRequestActivity.rotateBitmap(imageBitmap, 90);
                            break;
                        default:
                            break;
                    }

                    isDataChanged = true;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // These compressed bytes feed whichever slot branch runs below.
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);


                    if (whichImage == CARD_IMAGE) {

                        byte[] bitmapdata = baos.toByteArray();
                        // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded
                        // text.
                        String sEncodedImage = Base64
                                .encodeToString(bitmapdata, 0);
                        doctorCreationRequest.setCardImage(sEncodedImage);
                        // The extension label matches the JPEG format used in the compress call
                        // above.
                        doctorCreationRequest.setCardImageExt("JPEG");

                        ((ImageView) findViewById(R.id.iv_DoctorRequest_show_card)).setImageBitmap(imageBitmap);

                        findViewById(R.id.iv_DoctorRequest_show_card).setVisibility(View.VISIBLE);

                    } else if (whichImage == PAD_IMAGE) {

                        byte[] bitmapdata = baos.toByteArray();
                        String sEncodedImage = Base64
                                .encodeToString(bitmapdata, 0);
                        doctorCreationRequest.setPadImage(sEncodedImage);
                        doctorCreationRequest.setPadImageExt("JPEG");

                        ((ImageView) findViewById(R.id.iv_DoctorRequest_show_pad)).setImageBitmap(imageBitmap);

                        findViewById(R.id.iv_DoctorRequest_show_pad).setVisibility(View.VISIBLE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On cancel, deletes the empty file that createImageFile made for this capture.
                // Any error from the delete is ignored.
                try {
                    File f = new File(mCurrentPhotoPath);
                    f.delete();
                } catch (Exception e) {
                }
            }
        }

        if (requestCode == REQUEST_BROWSE_PHOTO) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        Uri selectedImage = data.getData();
                        // The DATA column gives the file-system path of the picked image; the
                        // bitmap is then decoded from that path.
                        String[] filePathColumn = { MediaStore.Images.Media.DATA };

                        Cursor cursor = getContentResolver()
                                .query(selectedImage,
                                        filePathColumn, null, null, null);
                        String picturePath;
                        try {
                            // Only the first row of the query is read.
                            cursor.moveToFirst();

                            int columnIndex = cursor
                                    .getColumnIndex(filePathColumn[0]);
                            picturePath = cursor.getString(columnIndex);
                        } finally {
                            cursor.close();
                        }
                        Logger.print("Picture taken.... " + picturePath);

                        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                        bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        bmpFactoryOptions.inSampleSize = 4;

                        // Same decode, scale and encode steps as the camera path, but no EXIF
                        // rotation is applied.
                        imageBitmap = BitmapFactory.decodeFile(picturePath,
                                bmpFactoryOptions);

                        double ratio = (double) 800
                                / (double) imageBitmap.getWidth();
                        int resizeHeight = (int) ((double) imageBitmap.getHeight() * ratio);
                        imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 800,
                                resizeHeight, true);

                        isDataChanged = true;

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

                        if (whichImage == CARD_IMAGE) {

                            byte[] bitmapdata = baos.toByteArray();
                            String sEncodedImage = Base64
                                    .encodeToString(bitmapdata, 0);
                            doctorCreationRequest.setCardImage(sEncodedImage);
                            doctorCreationRequest.setCardImageExt("JPEG");

                            ((ImageView) findViewById(R.id.iv_DoctorRequest_show_card)).setImageBitmap(imageBitmap);

                            findViewById(R.id.iv_DoctorRequest_show_card).setVisibility(View.VISIBLE);

                        } else if (whichImage == PAD_IMAGE) {

                            byte[] bitmapdata = baos.toByteArray();
                            String sEncodedImage = Base64
                                    .encodeToString(bitmapdata, 0);
                            doctorCreationRequest.setPadImage(sEncodedImage);
                            doctorCreationRequest.setPadImageExt("JPEG");

                            ((ImageView) findViewById(R.id.iv_DoctorRequest_show_pad)).setImageBitmap(imageBitmap);

                            findViewById(R.id.iv_DoctorRequest_show_pad).setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }


    }

    /**
     * Runs the shared validator first and returns early when isErrorOccurred reports an error.
     * Otherwise it dispatches on the request ID.
     */
    @Override
    public void serverResponse(ResponseObject resObj) {
        ResponseValidator resValidator = new ResponseValidator();
        ValidateState vs = resValidator.validateResponse(resObj);
        if (isErrorOccurred(vs)) {
            return;
        }

        if(resObj.getRequestID() == GetSubMarketListTask.GET_SUB_MARKET_LIST_REQUEST)
        {
            if (resObj.getStatus()) {
                GetSubMarketListResponse res = (GetSubMarketListResponse) resObj
                        .getData();

                // Status code 0 is the only success case. Any other code shows the server's
                // message as a warning.
                if (res.getStatusCode() == 0) {

                    subMarketBeanList = res.getSubMarketList();

                    List<String> submarketNames = new ArrayList<>();
                    // The placeholder at index 0 shifts every bean name one position down.
                    // processSubmit relies on that shift and rejects position 0.
                    submarketNames.add("-- Please Select --");

                    for (SubMarketBean subMarketBean : subMarketBeanList) {
                        submarketNames.add(subMarketBean.getSubMarketName());
                    }

                    ArrayAdapter<String> ddAdapter = new ArrayAdapter<String>(this,
                            android.R.layout.simple_spinner_item, submarketNames);
                    ddAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    spinner_DoctorCreate_subm_id.setAdapter(ddAdapter);

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING,
                            res.getStatusMsg(), false);
                }
            }
        }
        else if(resObj.getRequestID() == ManageDoctorCreationRequestTask.TASK_ID)
        {

            // When getStatus is false, nothing is shown.
            if (resObj.getStatus()) {
                ManageDoctorCreationRequestResponse res = (ManageDoctorCreationRequestResponse) resObj
                        .getData();

                if (res.getStatusCode() == 0) {

                    // The dialog cannot be cancelled, so the user must press Ok, which closes the
                    // screen.
                    new AlertDialog.Builder(this)
                            .setTitle("Info")
                            .setCancelable(false)
                            .setMessage("Request has been submited successfully.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    finish();
                                }
                            })
                            .create()
                            .show();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING,
                            res.getStatusMsg(), false);
                }
            }
        }




    }




    /**
     * Holds the most recent decoded bitmap; both result paths reuse it.
     */
    private Bitmap imageBitmap;
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    static final int REQUEST_BROWSE_PHOTO = 2;

    /**
     * Set by createImageFile and kept across recreation. It still names the last capture file when
     * a later launch fails.
     */
    String mCurrentPhotoPath = "";

    /**
     * Saves the keys that onCreate reads back. The key strings must match on both sides.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
        outState.putInt("whichImage", whichImage);
    }

    /**
     * Does nothing when no camera app can handle the intent or when the file cannot be created.
     * EXTRA_OUTPUT makes the camera write the photo into that file, and onActivityResult decodes
     * it from mCurrentPhotoPath instead of reading the result Intent.
     */
    private void dispatchTakePictureIntent() {

        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));

                startActivityForResult(takePictureIntent,
                        REQUEST_TAKE_PHOTO);

            }
        }

    }

    /**
     * Returns true only for MEDIA_MOUNTED, because a read-only mount cannot hold a new file.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /* Checks if external storage is available to at least read */
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)
                || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Uses the app's external files directory when storage is writable, and the internal files
     * directory otherwise. As a side effect it sets mCurrentPhotoPath, which the camera result
     * path reads.
     */
    private File createImageFile() throws IOException {

        // createTempFile adds a unique part between the prefix and ".jpg", so two captures in the
        // same second get different names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir;
        if (isExternalStorageWritable()) {
            storageDir = this.getExternalFilesDir(null);

        } else {
            storageDir = this.getFilesDir();
        }

        File image;
        image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * The matrix rotates about the origin, and createBitmap works out the new bounds, so 90
     * degrees turns 800x600 into 600x800. Passing true turns on filtering while the pixels are
     * resampled.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true);
    }


    /**
     * Checks the inputs in order. At the first failure it shows a toast, focuses the field,
     * scrolls to 32 px above it and stops. Text is compared exactly with "", so input made only of
     * spaces passes.
     */
    void processSubmit()
    {

        if (et_DoctorCreate_name.getText().toString().equals("")) {
            Toast.makeText(this, "Please Enter Doctor Name", Toast.LENGTH_LONG).show();
            et_DoctorCreate_name.requestFocus();

            sv_DoctorRequest_main.smoothScrollTo(0, et_DoctorCreate_name.getTop() - 32);
            return;
        }
        if (et_DoctorCreate_degree.getText().toString().equals("")) {
            Toast.makeText(this, "Please Enter Doctor's Degree", Toast.LENGTH_LONG).show();
            et_DoctorCreate_degree.requestFocus();

            sv_DoctorRequest_main.smoothScrollTo(0, et_DoctorCreate_degree.getTop() - 32);
            return;
        }
        if (et_DoctorCreate_office.getText().toString().equals("")) {
            Toast.makeText(this, "Please Enter Office Address", Toast.LENGTH_LONG).show();
            et_DoctorCreate_office.requestFocus();

            sv_DoctorRequest_main.smoothScrollTo(0, et_DoctorCreate_office.getTop() - 32);
            return;
        }
        if (et_DoctorCreate_chamber.getText().toString().equals("")) {
            Toast.makeText(this, "Please Enter Chamber Address", Toast.LENGTH_LONG).show();
            et_DoctorCreate_chamber.requestFocus();

            sv_DoctorRequest_main.smoothScrollTo(0, et_DoctorCreate_chamber.getTop() - 32);
            return;
        }
        if (spinner_DoctorCreate_subm_id.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please Select Submarket.", Toast.LENGTH_LONG).show();
            spinner_DoctorCreate_subm_id.requestFocus();

            sv_DoctorRequest_main.smoothScrollTo(0, spinner_DoctorCreate_subm_id.getTop() - 32);
            return;
        }



        // These fields hold "" from onCreate until onActivityResult stores an encoded photo. The
        // pad is checked before the card.
        if (doctorCreationRequest.getPadImage().equals("")) {
            Toast.makeText(this, "Please take Doctor's pad picture.", Toast.LENGTH_LONG).show();
            return;
        }
        if (doctorCreationRequest.getCardImage().equals("")) {
            Toast.makeText(this, "Please take Doctor's visiting card picture.", Toast.LENGTH_LONG).show();
            return;
        }


        try {

            doctorCreationRequest.setDoctorName(et_DoctorCreate_name.getText().toString());
            doctorCreationRequest.setDegree(et_DoctorCreate_degree.getText().toString());
            doctorCreationRequest.setOfficeAddress(et_DoctorCreate_office.getText().toString());
            doctorCreationRequest.setChamberAddress(et_DoctorCreate_chamber.getText().toString());
            // Removes the placeholder offset: spinner position 3 maps to bean index 2. Position 0
            // was already rejected above.
            doctorCreationRequest.setSubMarketId(subMarketBeanList.get(spinner_DoctorCreate_subm_id.getSelectedItemPosition()-1).getSubMarketId());

            // The reply comes back to serverResponse under
            // ManageDoctorCreationRequestTask.TASK_ID.
            ManageDoctorCreationRequestTask dcrTask = new ManageDoctorCreationRequestTask(this, this, doctorCreationRequest);
            dcrTask.execute();

        } catch (Exception e) {

            // Any exception while filling the request or starting the task is shown as a short
            // toast with its text.
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

}
