package com.AldaVex.rentcentric.Fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.AldaVex.rentcentric.Activities.DamagesActivity;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes the seven inspection photos one side after another into the host's hmDamageImages, then
 * goes back to the photo grid.
 */
public class DamagesWizardFragment extends Fragment implements View.OnClickListener {
    // The sides in the order they are taken, with the same keys and labels as the grid
    private static final String[] KEYS = {"DriverFront", "DriverRear", "Front", "Rear", "PassengerFront", "PassengerRear", "Interior"};
    private static final int[] LABELS = {R.string.driver_front_label, R.string.driver_rear_label, R.string.front_label, R.string.rear_label,
            R.string.passenger_front_label, R.string.passenger_rear_label, R.string.interior_label};
    int step = 0;
    String imagePath;
    TextView side;
    ImageView image;

    public DamagesWizardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_damages_wizard, container, false);
        side = view.findViewById(R.id.DamagesWizard_TV_Side);
        side.setText(LABELS[step]);
        image = view.findViewById(R.id.DamagesWizard_IV_Image);
        image.setOnClickListener(this);
        // Submit belongs to the grid, which shows it again on return
        ((DamagesActivity) getActivity()).btnSubmit.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
            return;
        }
        File file = Extensions.CreateImageFile(getContext());
        imagePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), "com.AldaVex.rentcentric", file));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = new File(imagePath);
        // A cancelled capture leaves the file empty, and the same side is asked for again
        if (file.length() == 0) {
            file.delete();
            return;
        }
        try {
            // Rotated by 90 degrees and saved at quality 50, like the photos taken from the grid
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ((DamagesActivity) getActivity()).hmDamageImages.put(KEYS[step], imagePath);
        step++;
        if (step < KEYS.length) {
            side.setText(LABELS[step]);
        } else {
            getFragmentManager().popBackStack();
        }
    }
}
