/*
 * Loads the damage-locations list for DamageReportActivity. The constructor keeps a non-null
 * activity and enqueues the request immediately with itself as the callback. Every response first
 * hides pbDamageLocation, then hands a body whose state is true to
 * onGetDamageLocationsListCallBack, or otherwise shows the body's description or a generic
 * invalid-response dialog. A failure hides the bar and shows a connection-error toast. The stored
 * activity is cast to DamageReportActivity in both paths.
 */
package com.AldaVex.rentcentric.CallBacks

import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast

import com.AldaVex.rentcentric.Activities.DamageReportActivity
import com.AldaVex.rentcentric.Models.Requests.GetDamageLocationsListRequest
import com.AldaVex.rentcentric.Models.Responses.GetDamageLocationsListResponse
import com.AldaVex.rentcentric.Network.APIs
import com.AldaVex.rentcentric.Network.RetrofitFactory
import com.AldaVex.rentcentric.R
import com.AldaVex.rentcentric.Utilities.Extensions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetDamageLocationsListCallBack(
        activity:AppCompatActivity?,
        fragment:Fragment?,
        request:GetDamageLocationsListRequest
):Callback<GetDamageLocationsListResponse> {

    private var activity:AppCompatActivity?=null
    init {
        // When no activity is given the request still goes out, but both callbacks skip all UI
        // work.
        if (activity!=null){this.activity=activity}
        RetrofitFactory.build().create(APIs::class.java).getDamageLocationsList(request).enqueue(this)
    }

    override fun onResponse(call: Call<GetDamageLocationsListResponse>?, response: Response<GetDamageLocationsListResponse>?) {
        try{
            if (this.activity!=null){
                (this.activity as DamageReportActivity).pbDamageLocation.visibility=View.INVISIBLE
                // Here response is a nullable parameter, so a null response throws on !! and is
                // swallowed by the catch below.
                if (response!!.isSuccessful){
                    if (response.body()!!.state){
                        (this.activity as DamageReportActivity).onGetDamageLocationsListCallBack(response.body()!!)
                    }else{
                        Extensions.Dialog(this.activity!!,response.body()!!.description)
                    }
                }else{
                    Extensions.Dialog(this.activity!!,this.activity!!.getString(R.string.invalid_response)+" (GetDamageLocationsList API)")
                }
            }
        }catch (e:Exception){
            // Exceptions such as a missing body are only logged, after the progress bar is already
            // hidden.
            e.printStackTrace()
        }
    }

    /**
     * Without this the location bar would stay visible after a connection error.
     */
    override fun onFailure(call: Call<GetDamageLocationsListResponse>?, t: Throwable?) {
        if (this.activity!=null){
            (this.activity as DamageReportActivity).pbDamageLocation.visibility=View.INVISIBLE
            Toast.makeText(this.activity!!,this.activity!!.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show()
        }
    }
}
