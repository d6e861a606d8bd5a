package com.AldaVex.rentcentric.Utilities;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.AldaVex.rentcentric.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows a photo the camera has written, or puts back the add placeholder when the file holds no
 * readable image (for example after a cancelled capture).
 */
public class ImageCaptureExtensions {

    public void onCaptureImageBack(ImageView imageView, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        if (new File(filePath).length() > 0 && options.outWidth > 0) {
            Picasso.get().load(new File(filePath)).into(imageView);
            imageView.setPadding(5, 5, 5, 5);
        } else {
            imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
            imageView.setPadding(55, 55, 55, 55);
            new File(filePath).delete();
        }
    }
}
