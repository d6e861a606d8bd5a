/*
 * Uploads one scanned customer image as a multipart file and reports the outcome to a
 * FullRegistrationStep2Fragment. As with the other callbacks, construction sends the request. On
 * success the fragment's onUploadCustomerCallBack takes over, given the role that was kept for
 * that purpose. On the other paths this class dismisses the fragment's progressDialog itself and
 * shows a dialog or a toast.
 */
package com.AldaVex.rentcentric.CallBacks

import android.support.v4.app.Fragment
import android.widget.Toast

import com.AldaVex.rentcentric.Fragments.FullRegistrationStep2Fragment
import com.AldaVex.rentcentric.Models.Responses.UploadCustomerScannedFileResponse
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

class UploadCustomerScannedFileCallBack(context: Fragment, imagesPath:String, customerId:Int, role:Int) : Callback<UploadCustomerScannedFileResponse> {

    private val context: Fragment
    /**
     * Not used in the request; it is only passed back to the fragment on success.
     */
    private var role:Int

    init {
        this.context = context
        this.role = role
        // The file is sent as image/jpg whatever its extension, under the form field "file" with
        // its own file name.
        val requestFile: RequestBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), File(imagesPath))
        val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", File(imagesPath).getName(), requestFile)
        // customerId travels as a separate argument beside the multipart part.
        RetrofitFactory.build().create(APIs::class.java).uploadCustomerScannedFile(body,customerId).enqueue(this)
    }

    override fun onResponse(call: Call<UploadCustomerScannedFileResponse>, response: Response<UploadCustomerScannedFileResponse>){
        // A null body or a failed cast is printed, and the progress dialog is closed with the
        // invalid-response message.
        try {
            if (response.isSuccessful){
                if (response.body()!!.state){
                    (context as FullRegistrationStep2Fragment).onUploadCustomerCallBack(role)
                }else{
                    (context as FullRegistrationStep2Fragment).progressDialog.dismiss()
                    Extensions.Dialog(context.activity!!,response.body()!!.descriptoin)
                }
            }else{
                (context as FullRegistrationStep2Fragment).progressDialog.dismiss()
                // If the fragment has left its activity, activity!! throws here; the catch then
                // dismisses the dialog again but shows nothing, because isAdded is false.
                Extensions.Dialog(context.activity!!,"${context.getString(R.string.invalid_response)} (UploadCustomerScannedFile API)")
            }
        }catch (ex:Exception){
            (context as FullRegistrationStep2Fragment).progressDialog.dismiss()
            if (context.isAdded) Extensions.Dialog(context.activity!!,"${context.getString(R.string.invalid_response)} (UploadCustomerScannedFile API)")
            ex.printStackTrace()
        }
    }

    // A fragment that has left its screen gets no toast
    override fun onFailure(call: Call<UploadCustomerScannedFileResponse>, t: Throwable) {
        (context as FullRegistrationStep2Fragment).progressDialog.dismiss()
        if (context.isAdded) Toast.makeText(context.activity,context.getString(R.string.server_connection_error),Toast.LENGTH_LONG).show()
    }
}
