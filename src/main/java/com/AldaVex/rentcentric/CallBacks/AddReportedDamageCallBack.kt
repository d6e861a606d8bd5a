/*
 * Sends an add-reported-damage request as soon as the callback is constructed, and sends the
 * Retrofit result back to whichever host was passed in, an activity or a fragment. The constructor
 * shows a loading dialog on that host, stores the position and image path, and then enqueues the
 * call with itself as the callback. When the response succeeds and its body state is true, the
 * same dialog is passed to UploadVehicleReportedDamageFileCallBack along with the returned
 * reportedDamageId. The dialog therefore stays open across both network steps. Every other outcome
 * dismisses the dialog and reports an error.
 */
package com.AldaVex.rentcentric.CallBacks

import android.app.ProgressDialog
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.widget.Toast

import com.AldaVex.rentcentric.Models.Requests.AddReportedDamageRequest
import com.AldaVex.rentcentric.Models.Responses.AddReportedDamageResponse
import com.AldaVex.rentcentric.Network.APIs
import com.AldaVex.rentcentric.Network.RetrofitFactory
import com.AldaVex.rentcentric.R
import com.AldaVex.rentcentric.Utilities.Extensions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddReportedDamageCallBack(
        activity: AppCompatActivity?,
        fragment: Fragment?,
        request: AddReportedDamageRequest,
        position:String,
        imagePath:String
):Callback<AddReportedDamageResponse> {

    private var activity:AppCompatActivity?=null
    private var fragment:Fragment?=null
    private var progressDialog:ProgressDialog?=null
    private var position:String
    private var imagePath:String

    /**
     * If both an activity and a fragment are given, both branches run, two dialogs are shown and
     * progressDialog keeps the fragment's one.
     */
    init {
        if (activity!=null){
            this.activity=activity
            progressDialog=ProgressDialog.show(activity,"",activity.getString(R.string.loading))
        }
        if (fragment!=null){
            this.fragment=fragment
            progressDialog=ProgressDialog.show(fragment.context,"",fragment.getString(R.string.loading))
        }
        this.position=position
        this.imagePath=imagePath
        // The call is enqueued last, so the dialog, position and imagePath are already set when
        // onResponse or onFailure runs.
        RetrofitFactory.build().create(APIs::class.java).addReportedDamage(request).enqueue(this)
    }

    /**
     * The activity and fragment branches are separate ifs, so both run when both hosts were
     * stored. An HTTP error status gets the generic invalid-response text tagged with the API
     * name, and a body whose state is false shows the server's own description.
     */
    override fun onResponse(call: Call<AddReportedDamageResponse>?, response: Response<AddReportedDamageResponse>?) {
        try{
            if (this.activity!=null){
                if (response!!.isSuccessful){
                    if (response.body()!!.state){
                        // The progress dialog is handed over and dismissed by the upload step
                        UploadVehicleReportedDamageFileCallBack(
                                this.activity!!,null,this.progressDialog!!,
                                response.body()!!.result.reportedDamageId,this.position,this.imagePath
                        )
                    }else{
                        this.progressDialog!!.dismiss()
                        Extensions.Dialog(this.activity!!,response.body()!!.description)
                    }
                }else{
                    this.progressDialog!!.dismiss()
                    Extensions.Dialog(this.activity!!,this.activity!!.getString(R.string.invalid_response)+" (AddReportedDamage API)")
                }
            }
            // This branch reads fragment.context with !!, so a fragment that is no longer attached
            // throws here and ends up in the catch block below.
            if (this.fragment!=null){
                if (response!!.isSuccessful){
                    if (response.body()!!.state){
                        UploadVehicleReportedDamageFileCallBack(
                                null,this.fragment!!,this.progressDialog!!,
                                response.body()!!.result.reportedDamageId,this.position,this.imagePath
                        )
                    }else{
                        this.progressDialog!!.dismiss()
                        Extensions.Dialog(this.fragment!!.context!!,response.body()!!.description)
                    }
                }else{
                    this.progressDialog!!.dismiss()
                    Extensions.Dialog(this.fragment!!.context!!,this.fragment!!.getString(R.string.invalid_response)+" (AddReportedDamage API)")
                }
            }
        }catch (e:Exception){
            // Any exception inside onResponse, such as a missing body or result, closes the dialog
            // and is reported as an invalid response to a host still on screen.
            this.progressDialog!!.dismiss()
            (this.activity ?: this.fragment?.context)?.let { Extensions.Dialog(it,it.getString(R.string.invalid_response)+" (AddReportedDamage API)") }
            e.printStackTrace()
        }
    }

    /**
     * Retrofit calls this when no usable response arrives, for example on a connection error. The
     * dialog is always dismissed, but the fragment only gets a toast while it is still added.
     */
    override fun onFailure(call: Call<AddReportedDamageResponse>?, t: Throwable?) {
        if (this.activity!=null){
            this.progressDialog!!.dismiss()
            Toast.makeText(this.activity!!,this.activity!!.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show()
        }
        if (this.fragment!=null){
            this.progressDialog!!.dismiss()
            if (this.fragment!!.isAdded) Toast.makeText(this.fragment!!.context,this.fragment!!.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show()
        }
    }
}
