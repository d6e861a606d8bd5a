/*
 * Uploads one damage photo for a reported damage and then closes out the screen that asked for it.
 * Construction builds the multipart part and enqueues the call. On a success whose body has state
 * set, an activity host gets RESULT_OK with the position and id and is finished, and a fragment
 * host's MainActivity navigates to the drive fragment. Other outcomes close the shared
 * progressDialog and show a dialog or a toast.
 */
package com.AldaVex.rentcentric.CallBacks

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.widget.Toast

import com.AldaVex.rentcentric.Activities.MainActivity
import com.AldaVex.rentcentric.Models.Responses.UploadVehicleReportedDamageFileResponse
import com.AldaVex.rentcentric.Network.APIs
import com.AldaVex.rentcentric.Network.RetrofitFactory
import com.AldaVex.rentcentric.R
import com.AldaVex.rentcentric.Utilities.Extensions

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UploadVehicleReportedDamageFileCallBack(activity: AppCompatActivity?,fragment: Fragment?,progressDialog: ProgressDialog,reportDamageID:Int,position:String ,imagePath:String) : Callback<UploadVehicleReportedDamageFileResponse> {

    private var activity: AppCompatActivity? = null
    private var fragment: Fragment? = null
    private var progressDialog:ProgressDialog
    private var reportDamageID = 0
    /**
     * position and reportDamageID are kept only when an activity is given; with only a fragment
     * they stay "" and 0, which the fragment path never reads.
     */
    private var position:String?  = ""

    init {
        this.position = ""
        if (activity != null){
            this.activity = activity
            this.position = position
            this.reportDamageID = reportDamageID
        }
        if (fragment != null){this.fragment = fragment}
        // This assignment is what initializes the non-null progressDialog, which has no
        // initializer of its own.
        this.progressDialog = progressDialog
        val body = MultipartBody.Part.createFormData("file", File(imagePath).name, RequestBody.create("image/jpg".toMediaTypeOrNull(), File(imagePath)))
        // The request uses the constructor argument, so a fragment-only upload for id 42 still
        // goes to 42 while the field stays 0.
        RetrofitFactory.build().create(APIs::class.java).uploadVehicleReportedDamageFile(reportDamageID,body).enqueue(this)
    }

    override fun onResponse(call: Call<UploadVehicleReportedDamageFileResponse>, response: Response<UploadVehicleReportedDamageFileResponse>) {
        try {
            if (activity != null){
                // Dismissing before reading the body means a later throw from body()!! still
                // leaves the dialog closed.
                progressDialog.dismiss()
                if (response.isSuccessful){
                    if (response.body()!!.state){
                        Toast.makeText(activity!!,"Damage report uploaded successfully",Toast.LENGTH_LONG).show()
                        val returnIntent = Intent()
                        // The extras give whichever screen receives this RESULT_OK the position
                        // and id of the upload.
                        returnIntent.putExtra("Position",position)
                        returnIntent.putExtra("ReportDamageID",reportDamageID)
                        activity!!.setResult(Activity.RESULT_OK,returnIntent)
                        activity!!.finish()
                    }else{
                        Extensions.Dialog(activity!!,response.body()!!.description)
                    }
                }else{
                    Extensions.Dialog(activity!!,"${activity!!.getString(R.string.invalid_response)} (UploadVehicleReportedDamageFile API)")
                }
            }
            // This is not an else-if, so with both hosts given, both blocks run: the dialog is
            // dismissed twice and both outcomes are shown.
            if (fragment != null){
                progressDialog.dismiss()
                if (response.isSuccessful){
                    if (response.body()!!.state){
                        // context!! throws if the fragment has detached, and the catch then finds
                        // no context to show a dialog in.
                        Toast.makeText(fragment!!.context!!,"Damage report uploaded successfully",Toast.LENGTH_LONG).show()
                        (fragment!!.activity as MainActivity).navigateToDriveFragment()
                    }else{
                        Extensions.Dialog(fragment!!.context!!,response.body()!!.description)
                    }
                }else{
                    Extensions.Dialog(fragment!!.context!!,"${fragment!!.getString(R.string.invalid_response)} (UploadVehicleReportedDamageFile API)")
                }
            }
        }catch (ex:Exception){
            // A missing body or state is reported as an invalid response to a host still on screen.
            (activity ?: fragment?.context)?.let { Extensions.Dialog(it,"${it.getString(R.string.invalid_response)} (UploadVehicleReportedDamageFile API)") }
            ex.printStackTrace()
        }
    }

    /**
     * The dismiss only happens for a host that was supplied. With neither host, a failure changes
     * nothing on screen, and a fragment that has left its screen gets no toast.
     */
    override fun onFailure(call: Call<UploadVehicleReportedDamageFileResponse>, t: Throwable) {
        if (activity != null){
            progressDialog.dismiss()
            Toast.makeText(activity!!,activity!!.getString(R.string.server_connection_error),Toast.LENGTH_LONG).show()
        }
        if (fragment != null){
            progressDialog.dismiss()
            if (fragment!!.isAdded) Toast.makeText(fragment!!.context!!,fragment!!.getString(R.string.server_connection_error),Toast.LENGTH_LONG).show()
        }
    }
}
