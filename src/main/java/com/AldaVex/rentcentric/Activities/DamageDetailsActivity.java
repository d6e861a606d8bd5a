/*
 * Lets the user describe a problem with the rented vehicle, attach one camera photo and submit
 * both as a damage report. Tapping the image starts the camera with a file to write into. When the
 * camera returns, that file is shown and re-encoded as a Base64 JPEG held in image. Submit checks
 * the text and the image, then builds a SaveReportedDamagesRequest from the passed-in reservation
 * for SaveReportedDamagesCallBack. showDamagePopup's dismiss button also sends a reservation
 * cancellation.
 */
package com.AldaVex.rentcentric.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.AldaVex.rentcentric.CallBacks.CancelReservationCallBack;
import com.AldaVex.rentcentric.CallBacks.SaveReportedDamagesCallBack;
import com.AldaVex.rentcentric.Models.Requests.CancelReservationRequest;
import com.AldaVex.rentcentric.Models.Requests.SaveReportedDamagesRequest;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.ReservationList;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DamageDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView back;
    TextView header;
    ImageView damageImage;
    EditText details;
    Button submit;
    /**
     * Starts empty and holds the photo file path once a capture starts. When the camera returns,
     * it holds the Base64 photo, or "" if the photo could not be read.
     */
    String image = "";
    // The file the camera writes to, kept across a rebuild of this screen while the camera runs
    String photoPath;
    ReservationList response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_details);
        back = findViewById(R.id.Back);
        back.setOnClickListener(this);
        header = findViewById(R.id.Header);
        details = findViewById(R.id.DamagesDetails);
        damageImage = findViewById(R.id.DamagesDetailsImage);
        damageImage.setOnClickListener(this);
        submit = findViewById(R.id.DamagesSubmit);
        submit.setOnClickListener(this);
        header.setText(getIntent().getStringExtra("Header"));
        response = getIntent().getParcelableExtra("GetActiveReservationsResponse");
        // Restores the camera's target file if the screen was recreated while the camera app was
        // in front; onSaveInstanceState writes this value.
        if (savedInstanceState != null)
            photoPath = savedInstanceState.getString("photoPath");
        // Runtime permission prompts exist only from Marshmallow on; older versions grant CAMERA
        // at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this,
                    android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},
                        0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Back:
                // Back reopens the option screen with the reservation instead of just finishing,
                // because DamageActivity finished itself when it opened this one.
                Intent intent = new Intent(this, DamageActivity.class);
                intent.putExtra("Header", getString(R.string.damage_label));
                intent.putExtra("GetActiveReservationsResponse", response);
                startActivity(intent);
                finish();
                break;
            case R.id.DamagesDetailsImage:
                // Without camera permission the tap does nothing, and no new prompt is shown here.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    image = photoPath = CaptureImage(1);
                break;
            case R.id.DamagesSubmit:
                // The text is checked before the photo, so an empty description is reported first
                // even when the photo is also missing.
                if (TextUtils.isEmpty(details.getText())) {
                    details.setError(getString(R.string.set_details));
                    details.requestFocus();
                } else if (image == "" || image == null) {
                    Toast.makeText(this, R.string.set_attach_img, Toast.LENGTH_SHORT).show();
                } else {
                    List<String> imagesUlrList = new ArrayList<>();
                    List<String> imagesByteStringList = new ArrayList<>();
                    // The request takes a list, but this screen sends exactly one photo.
                    imagesByteStringList.add(image);
                    // The rental id becomes text by string concatenation and the customer id comes
                    // from saved login preferences. The reservation and vehicle ids are converted
                    // with toString.
                    SaveReportedDamagesRequest request = new SaveReportedDamagesRequest(response.getRentalId() + "", new LoginPreference(this).getCustomerID(), details.getText().toString(), imagesByteStringList, response.getReservationId().toString(), response.getVehicle().getVehicleId().toString());
                    SaveReportedDamagesCallBack reportDamages = new SaveReportedDamagesCallBack(this, request, response.getRentalId());

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches CaptureImage(1). resultCode is not checked, so a cancelled capture also
            // reaches onCaptureImageBack, where an empty file decodes to a null bitmap and ends in
            // the placeholder branch.
            case 1:
                image = onCaptureImageBack(damageImage, photoPath);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    /**
     * Asks the camera to write the full-size photo into a new file shared through FileProvider.
     * The authority "com.AldaVex.rentcentric" must equal the provider authority declared for the
     * app. Returns the file path, because with EXTRA_OUTPUT set the result intent carries no
     * image.
     */
    private String CaptureImage(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = Extensions.CreateImageFile(this);
        Uri uri = FileProvider.getUriForFile(this, "com.AldaVex.rentcentric", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }

    // Returns the captured photo as a Base64 JPEG, or "" if it cannot be read.
    private String onCaptureImageBack(ImageView imageView, String path) {
        try {
            File file = new File(path);
            // Picasso loads the file for display asynchronously, while the bitmap below is decoded
            // separately for upload.
            Picasso.get()
                    .load(file)
                    .into(imageView);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // Quality 100 keeps full JPEG quality, and Base64.DEFAULT wraps the output in lines of
            // 76 characters.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            // A photo gets small padding; the placeholder branch uses 55 so its icon sits smaller
            // in the same view.
            imageView.setPadding(5, 5, 5, 5);
            return (Base64.encodeToString(outStream.toByteArray(), Base64.DEFAULT));

        } catch (Exception ex) {
            // Any failure, such as a null bitmap from an unreadable file, restores the add-photo
            // icon, deletes the file and returns "", so submit asks for an image again.
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
            imageView.setPadding(55, 55, 55, 55);
            File file = new File(path);
            file.delete();
            return "";
        }
    }

    public void showDamagePopup() {
        AlertDialog dialog = new AlertDialog.Builder(DamageDetailsActivity.this).create();
        View damageDialogView = getLayoutInflater().inflate(R.layout.popup_damage_msg, null);
        Button btnMakeRes = damageDialogView.findViewById(R.id.btnMakeRes);
        Button btnDismissDialog = damageDialogView.findViewById(R.id.btnDismissDialog);
        // Both buttons close the dialog and finish this screen.
        btnMakeRes.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        btnDismissDialog.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
            // Runs after finish(), which only schedules the close, so the cancellation request is
            // still built with this reservation's id and a fixed reason.
            new CancelReservationCallBack(this, new CancelReservationRequest(response.getReservationId(), "Car has Damage and he not  feel safe driving this car"));
        });
        dialog.setView(damageDialogView);
        dialog.show();
    }
}
