/*
 * Lets the user fill in a CWB code, by typing it or by scanning it with BarcodeReader, then take a
 * camera photo and send both. The photo button creates an empty MediaStore entry and asks a camera
 * app to write into it. onActivityResult then decodes that file at a reduced size into the
 * ImageView and sets basari, or copies the scanned code into the text field. gonder needs a
 * non-blank code and basari before it hands the shown bitmap to ResimDonusturucu2cekgonder, and it
 * starts CagriResimYukleyici only once Resimim is non-empty. The public islemleribitir clears all
 * of this so the next shipment starts over.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.util.CagriResimYukleyici;
import com.dalmeren.cagdascankal.asemobile.util.ResimDonusturucu2cekgonder;
import com.dalmeren.cagdascankal.asemobile.util.Tools;

//Kargo kabul edilirken Kargo cwb barcode sunun ve fotoğrafını çekin.
public class cwbcekgonder extends AppCompatActivity {
    Intent photo;
    /**
     * Content entry the camera writes the photo into; onActivityResult turns it into a file path,
     * so it must outlive a rebuild of the screen, which onSaveInstanceState ensures.
     */
    Uri uri;
    /**
     * Request codes that onActivityResult compares against to tell which started activity has
     * returned.
     */
    private static final int CAMERAS = 777;
    private static final int BARCODE_REQUEST = 666;
    Button btnbarcoderead, btncwbGonder, Fotocek;
    ImageView imgview;
    public EditText txtcwb;
    Tools tools;
    /**
     * Text sent after the code and a "|" in the upload; the upload is skipped while it is empty,
     * and islemleribitir resets it.
     */
    public String Resimim;
    /**
     * Set true only when a camera result has been decoded into imgview; gonder refuses to send
     * without it, and islemleribitir sets it back to false.
     */
    Boolean basari = false;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before objeleriyukle, because its findViewById calls look up
        // views in that layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cwbcekgonder);
        titlekismi();
        objeleriyukle();
        // Android may rebuild the screen while the camera is open; the photo's entry comes back.
        if (savedInstanceState != null)
            uri = savedInstanceState.getParcelable("uri");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", uri);
    }

    private void objeleriyukle() {
        tools = new Tools(this);
        btnbarcoderead = (Button) findViewById(R.id.btnbarcodecekgonder);
        btnbarcoderead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                barcodeoku();
            }
        });
        txtcwb = (EditText) findViewById(R.id.txtcwbcekgonder);
        Fotocek = (Button) findViewById(R.id.btnfotocek);
        imgview = (ImageView) findViewById(R.id.imgbarcoderesim);
        btncwbGonder = (Button) findViewById(R.id.btncwbgonderok);
        btncwbGonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gonder();
            }
        });
        Fotocek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resimcek();
            }
        });
    }

    void gonder() {
        // Only spaces are stripped before the emptiness check, so "  " counts as empty while "A 1"
        // passes.
        if (TextUtils.isEmpty(txtcwb.getText().toString().replace(" ", ""))) {
            tools.croutongetir("Cwb code can’t be empty.", "Warning");
        } else {
            if (basari) {
                // With no connection, this method does nothing more.
                if (tools.InternetKontrol()) {
                    ResimDonusturucu2cekgonder rsdon = new ResimDonusturucu2cekgonder(this);
                    // After either setImageBitmap call the view holds a BitmapDrawable, and this
                    // cast relies on that.
                    BitmapDrawable drawable = (BitmapDrawable) imgview.getDrawable();
                    rsdon.execute(drawable.getBitmap());
                    if (!TextUtils.isEmpty(Resimim)) {
                        CagriResimYukleyici yukleyici = new CagriResimYukleyici(this);
                        // For example, code "ABC123" and Resimim "xyz" give "ABC123|xyz"; the code
                        // is sent as typed, spaces included.
                        yukleyici.execute(txtcwb.getText() + "|" + Resimim);
                    }
                }
            } else {
                tools.croutongetir("take a picture of the CWB", "Warning");
            }
        }
    }

    /**
     * Shows Message with an "Ok" tag, then restores the placeholder image and clears basari, so
     * the next shipment needs a new photo.
     */
    public void islemleribitir(String Message) {
        tools.croutongetir(Message,"Ok");
        txtcwb.setText("");
        Resimim = "";
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.resimbosphoto);
        imgview.setImageBitmap(bitmap);
        basari = false;
    }

    void resimcek() {
        try {
            photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera starts only if some app handles the capture intent; otherwise nothing
            // happens and no message is shown.
            if (photo.resolveActivity(getPackageManager()) != null) {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                Uri fileUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // The camera app writes the full-size image into the new entry, and the two flags
                // let it read and write that entry.
                photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                photo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Stored before the launch because the result carries no reference to the file.
                uri = fileUri;
                this.startActivityForResult(photo, CAMERAS);
            }
        } catch (Exception e) {
            tools.croutongetir("Camera Exception: " + e.getMessage(), "Warning");
        }
    }
    /**
     * Reads the DATA column of the first row to get a file path; the finally block closes the
     * cursor even if the lookup throws.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    void barcodeoku() {
        // Any exception from starting the reader is caught and not reported.
        try {
            Intent intent = new Intent(this, BarcodeReader.class);
            startActivityForResult(intent, BARCODE_REQUEST);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from either request returns here, so an earlier photo, basari and the code text
        // all stay as they were.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == CAMERAS && resultCode == RESULT_OK) {
            String ortam = getRealPathFromUri(this, uri);
            // A photo of 2048 px or more is decoded at a fraction of its size that keeps 1024 px or
            // more on its longer side, so a full-size camera photo fits in memory.
            BitmapFactory.Options secenek = new BitmapFactory.Options();
            // This first pass reads only the width and height and allocates no pixels.
            secenek.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(ortam, secenek);
            // Example: a 4000x3000 photo gives 4000/1024 = 3 in integer division, so inSampleSize
            // is 3; a 1500 px photo gives 1, so it is decoded at full size.
            secenek.inSampleSize = Math.max(1, Math.max(secenek.outWidth, secenek.outHeight) / 1024);
            secenek.inJustDecodeBounds = false;
            Bitmap myBitmap = BitmapFactory.decodeFile(ortam, secenek);
            imgview.setImageBitmap(myBitmap);
            basari = true;
        }
        if (requestCode == BARCODE_REQUEST && resultCode == RESULT_OK) {
            // "barcodeno" is the extra this screen expects BarcodeReader to return with the
            // scanned code.
            String barcodedeger = data.getStringExtra("barcodeno");
            txtcwb.setText(barcodedeger);
        }
    }
    private void titlekismi() {
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F01407")));
        actionBar.setTitle("Take Photo");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.logotitle);
    }
}
