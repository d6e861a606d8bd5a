/*
 * Shows seven vehicle-photo slots for a damage inspection and keeps their file paths in the host
 * DamagesActivity's hmDamageImages map, keyed by position names such as "DriverFront" or
 * "Interior". Tapping an empty slot asks a camera app to write a photo into a new file through a
 * FileProvider URI, using request codes 1 to 7 to name the slot. onActivityResult maps the code
 * back to its key and ImageView, rotates and recompresses the file, stores its path and shows it
 * with Picasso. Tapping a filled slot opens DamageReportActivity for that photo instead. The
 * pending file path lives in tempImagePath from captureImage until the result arrives, and the
 * saved state carries it across a rebuild.
 */
package com.AldaVex.rentcentric.Fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.FileProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.AldaVex.rentcentric.Activities.DamageReportActivity
import com.AldaVex.rentcentric.Activities.DamagesActivity
import com.AldaVex.rentcentric.R
import com.AldaVex.rentcentric.Utilities.Extensions
import com.squareup.picasso.Picasso

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Must be hosted by DamagesActivity: context and activity are cast to it throughout, and any other
 * host throws ClassCastException.
 */
class DamagesFragment : Fragment(), View.OnClickListener {

    /**
     * IMG1 to IMG7 map to DriverFront, DriverRear, Front, Rear, PassengerFront, PassengerRear and
     * Interior, matching request codes 1 to 7.
     */
    private lateinit var ivIMG1: ImageView
    private lateinit var ivIMG2: ImageView
    private lateinit var ivIMG3: ImageView
    private lateinit var ivIMG4: ImageView
    private lateinit var ivIMG5: ImageView
    private lateinit var ivIMG6: ImageView
    private lateinit var ivIMG7: ImageView
    /**
     * Absolute path of the file handed to the camera by the latest captureImage call, read back in
     * onCaptureImageBack; stays uninitialized until the first capture or a restored state.
     */
    private lateinit var tempImagePath: String
    private lateinit var tvWizard: TextView

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val inflateView = inflater.inflate(R.layout.fragment_damages, container, false)
        // The camera's file path comes back after a rebuild while the camera was open.
        savedInstanceState?.getString("tempImagePath")?.let { tempImagePath = it }

        tvWizard = inflateView.findViewById(R.id.Damages_TV_Wizard)
        tvWizard.setOnClickListener(this)
        ivIMG1 = inflateView.findViewById(R.id.Damages_IV_IMG1)
        ivIMG1.setOnClickListener(this)
        ivIMG2 = inflateView.findViewById(R.id.Damages_IV_IMG2)
        ivIMG2.setOnClickListener(this)
        ivIMG3 = inflateView.findViewById(R.id.Damages_IV_IMG3)
        ivIMG3.setOnClickListener(this)
        ivIMG4 = inflateView.findViewById(R.id.Damages_IV_IMG4)
        ivIMG4.setOnClickListener(this)
        ivIMG5 = inflateView.findViewById(R.id.Damages_IV_IMG5)
        ivIMG5.setOnClickListener(this)
        ivIMG6 = inflateView.findViewById(R.id.Damages_IV_IMG6)
        ivIMG6.setOnClickListener(this)
        ivIMG7 = inflateView.findViewById(R.id.Damages_IV_IMG7)
        ivIMG7.setOnClickListener(this)

        (activity as DamagesActivity).cbCarIsClean = inflateView.findViewById(R.id.Damages_CB_CarIsClean)
        (activity as DamagesActivity).btnSubmit.visibility = View.VISIBLE

        // On API 23 and later the camera permission is requested as soon as the view is built;
        // captureImage checks it again before each capture and asks again if it is still missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        activity!!,
                        arrayOf(Manifest.permission.CAMERA),
                        0
                )
            }
        }

        // The clean-car checkbox is hidden for StartRental and shown for EndRental; with any other
        // or missing Role its visibility stays as the layout sets it.
        if (activity!!.intent.getStringExtra("Role") == "StartRental") {
            (activity as DamagesActivity).cbCarIsClean.visibility = View.GONE
        } else {
            if (activity!!.intent.getStringExtra("Role") == "EndRental") {
                (activity as DamagesActivity).cbCarIsClean.visibility = View.VISIBLE
            }
        }

        // Reloads thumbnails for slots already in the activity's map, so photos taken before this
        // view was rebuilt still show.
        checkDamageImages()

        return inflateView
    }

    /**
     * Every photo slot follows one rule: if the map already has a path for its key, open the
     * damage report for that photo, otherwise start a capture with the slot's request code. For
     * example, tapping ivIMG4 with no "Rear" entry calls captureImage(4); the result comes back as
     * requestCode 4 and is stored under "Rear".
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.Damages_IV_IMG1 -> {
                if((context as DamagesActivity).hmDamageImages.containsKey("DriverFront")){
                    val headerString = getString(R.string.driver_front_label)
                    val imagePathString = (context as DamagesActivity).hmDamageImages["DriverFront"]!!
                    intentToDamageReport(headerString, imagePathString)
                } else {
                    captureImage(1)
                }
            }
            R.id.Damages_IV_IMG2 -> {
                if((context as DamagesActivity).hmDamageImages.containsKey("DriverRear")){
                    val headerString = getString(R.string.driver_rear_label)
                    val imagePathString = (context as DamagesActivity).hmDamageImages["DriverRear"]!!
                    intentToDamageReport(headerString, imagePathString)
                } else {
                    captureImage(2)
                }
            }
            R.id.Damages_IV_IMG3 -> {
                if((context as DamagesActivity).hmDamageImages.containsKey("Front")){
                    val headerString = getString(R.string.front_label)
                    val imagePathString = (context as DamagesActivity).hmDamageImages["Front"]!!
                    intentToDamageReport(headerString, imagePathString)
                } else {
                    captureImage(3)
                }
            }
            R.id.Damages_IV_IMG4 -> {
                if((context as DamagesActivity).hmDamageImages.containsKey("Rear")){
                    val headerString = getString(R.string.rear_label)
                    val imagePathString = (context as DamagesActivity).hmDamageImages["Rear"]!!
                    intentToDamageReport(headerString, imagePathString)
                } else {
                    captureImage(4)
                }
            }
            R.id.Damages_IV_IMG5 -> {
                if((context as DamagesActivity).hmDamageImages.containsKey("PassengerFront")){
                    val headerString = getString(R.string.passenger_front_label)
                    val imagePathString = (context as DamagesActivity).hmDamageImages["PassengerFront"]!!
                    intentToDamageReport(headerString, imagePathString)
                } else {
                    captureImage(5)
                }
            }
            R.id.Damages_IV_IMG6 -> {
                if((context as DamagesActivity).hmDamageImages.containsKey("PassengerRear")){
                    val headerString = getString(R.string.passenger_rear_label)
                    val imagePathString = (context as DamagesActivity).hmDamageImages["PassengerRear"]!!
                    intentToDamageReport(headerString, imagePathString)
                } else {
                    captureImage(6)
                }
            }
            R.id.Damages_IV_IMG7 -> {
                if((context as DamagesActivity).hmDamageImages.containsKey("Interior")){
                    val headerString = getString(R.string.interior_label)
                    val imagePathString = (context as DamagesActivity).hmDamageImages["Interior"]!!
                    intentToDamageReport(headerString, imagePathString)
                } else {
                    captureImage(7)
                }
            }
            // Replaces this fragment with the wizard inside the activity's container; the
            // back-stack entry lets Back return here, and onCreateView then runs again and reloads
            // the thumbnails.
            R.id.Damages_TV_Wizard -> {
                fragmentManager!!.beginTransaction()
                        .replace(R.id.Damages_FL_Container, DamagesWizardFragment())
                        .addToBackStack("")
                        .commit()

            }
        }

    }

    /**
     * resultCode is not read; onCaptureImageBack decides from the file's length whether a photo
     * arrived. Codes outside 1 to 7 are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> onCaptureImageBack("DriverFront", ivIMG1)
            2 -> onCaptureImageBack("DriverRear", ivIMG2)
            3 -> onCaptureImageBack("Front", ivIMG3)
            4 -> onCaptureImageBack("Rear", ivIMG4)
            5 -> onCaptureImageBack("PassengerFront", ivIMG5)
            6 -> onCaptureImageBack("PassengerRear", ivIMG6)
            7 -> onCaptureImageBack("Interior", ivIMG7)
        }
    }

    /**
     * Loads each stored path from disk into its ImageView, showing the add icon until Picasso
     * finishes; slots without a key keep their layout image.
     */
    private fun checkDamageImages() {

        if ((context as DamagesActivity).hmDamageImages.containsKey("Front")) {
            Picasso.get().load(File((activity as DamagesActivity).hmDamageImages["Front"]))
                    .placeholder(R.drawable.ic_add_circle_outline_black_24dp)
                    .into(ivIMG3)
        }
        if ((context as DamagesActivity).hmDamageImages.containsKey("DriverFront")) {
            Picasso.get().load(File((activity as DamagesActivity).hmDamageImages["DriverFront"]))
                    .placeholder(R.drawable.ic_add_circle_outline_black_24dp)
                    .into(ivIMG1)
        }
        if ((context as DamagesActivity).hmDamageImages.containsKey("DriverRear")) {
            Picasso.get().load(File((activity as DamagesActivity).hmDamageImages["DriverRear"]))
                    .placeholder(R.drawable.ic_add_circle_outline_black_24dp)
                    .into(ivIMG2)
        }
        if ((context as DamagesActivity).hmDamageImages.containsKey("Rear")) {
            Picasso.get().load(File((activity as DamagesActivity).hmDamageImages["Rear"]))
                    .placeholder(R.drawable.ic_add_circle_outline_black_24dp)
                    .into(ivIMG4)
        }
        if ((context as DamagesActivity).hmDamageImages.containsKey("PassengerRear")) {
            Picasso.get().load(File((activity as DamagesActivity).hmDamageImages["PassengerRear"]))
                    .placeholder(R.drawable.ic_add_circle_outline_black_24dp)
                    .into(ivIMG6)
        }
        if ((context as DamagesActivity).hmDamageImages.containsKey("PassengerFront")) {
            Picasso.get().load(File((activity as DamagesActivity).hmDamageImages["PassengerFront"]))
                    .placeholder(R.drawable.ic_add_circle_outline_black_24dp)
                    .into(ivIMG5)
        }
        if ((context as DamagesActivity).hmDamageImages.containsKey("Interior")) {
            Picasso.get().load(File((activity as DamagesActivity).hmDamageImages["Interior"]))
                    .placeholder(R.drawable.ic_add_circle_outline_black_24dp)
                    .into(ivIMG7)
        }
    }

    /**
     * Sends the slot's label, the photo path and the activity's reservation response to
     * DamageReportActivity. The activity starts it with code 10, so the result goes to
     * DamagesActivity's onActivityResult, not to this fragment's.
     */
    private fun intentToDamageReport(header: String, imagePath: String) {
        val intent = Intent(getContext(), DamageReportActivity::class.java)
        intent.putExtra("Header", header)
        intent.putExtra("ImagePath", imagePath)
        intent.putExtra("GetActiveReservationResponse", (activity as DamagesActivity).getActiveReservationResponse)
        (activity as DamagesActivity).startActivityForResult(intent, 10)
    }

    /**
     * The camera writes into the file through a content URI from FileProvider under the authority
     * "com.AldaVex.rentcentric", which has to match the provider the app declares. The path is
     * saved before launch so the result handler can find the file. Without the permission no
     * capture starts; the user is asked again and must tap the slot once more.
     */
    private fun captureImage(requestCode: Int) {
        if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA)) {
            val file = Extensions.CreateImageFile(context!!)
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(context!!, "com.AldaVex.rentcentric", file!!)
            )
            tempImagePath = file.absolutePath
            startActivityForResult(takePictureIntent, requestCode)
        } else {
            ActivityCompat.requestPermissions(
                    activity!!,
                    arrayOf(Manifest.permission.CAMERA),
                    0
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized guard skips saving when no capture has happened yet, because reading
        // an unset lateinit property throws.
        if (::tempImagePath.isInitialized) outState.putString("tempImagePath", tempImagePath)
    }

    /**
     * A missing or zero-length file means the camera wrote nothing, so the file is deleted and the
     * slot stays as it was. Otherwise the file is rewritten first and only then recorded under the
     * position key, so a failed rewrite adds no entry. Any exception, including reading
     * tempImagePath before it is set, is printed and leaves the map and view unchanged.
     */
    private fun onCaptureImageBack(position: String, iv: ImageView) {
        try {
            if (File(tempImagePath).length() > 0) {
                compressImage()
                (context as DamagesActivity).hmDamageImages[position] = tempImagePath
                Picasso.get().load(File(tempImagePath)).placeholder(R.drawable.ic_add_circle_outline_black_24dp).into(iv)
            } else {
                File(tempImagePath).delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Rotates the captured photo by 90 degrees and rewrites it as a JPEG at quality 50
    private fun compressImage() {
        val file = File(tempImagePath)
        // The file is loaded whole into one buffer sized from its length, converted to Int.
        val size = file.length().toInt()
        val bytes = ByteArray(size)
        val buf = FileInputStream(file)
        buf.read(bytes)
        buf.close()
        val matrix = Matrix()
        // Every photo gets the same 90-degree turn, whatever the camera's own orientation; a
        // 4000x3000 capture becomes a 3000x4000 bitmap.
        matrix.postRotate(90f)
        var bmp: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, size)
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
        val stream = ByteArrayOutputStream()
        // An intermediate full-quality JPEG is encoded and decoded in memory before the final
        // write.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byteArray = stream.toByteArray()
        bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        // Overwrites the original file in place at quality 50; use closes the stream even if
        // compress throws.
        FileOutputStream(file.absolutePath).use { bmp.compress(Bitmap.CompressFormat.JPEG, 50, it) }
    }
}
