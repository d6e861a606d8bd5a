/*
 * Loads the damage-section list for DamageReportActivity, keyed by location, agreement and vehicle
 * IDs that are passed straight to getDamageSectionList rather than wrapped in a request object.
 * The constructor keeps the non-null hosts and enqueues the call immediately. A response hides
 * pbDamageSection, then forwards a body whose state is true to onGetDamageSectionListCallBack, or
 * shows a dialog with the server's description or a generic invalid-response text. A failure hides
 * the bar and shows a toast.
 */
package com.AldaVex.rentcentric.CallBacks

import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast

import com.AldaVex.rentcentric.Activities.DamageReportActivity
import com.AldaVex.rentcentric.Models.Responses.GetDamageSectionListResponse
import com.AldaVex.rentcentric.Network.APIs
import com.AldaVex.rentcentric.Network.RetrofitFactory
import com.AldaVex.rentcentric.R
import com.AldaVex.rentcentric.Utilities.Extensions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetDamageSectionListCallBack(
        activity: AppCompatActivity?,
        fragment:Fragment?,
        locationID:Int,
        agreementID:Int,
        vehicleID:Int
):Callback<GetDamageSectionListResponse> {

    private var activity:AppCompatActivity?=null
    private var fragment:Fragment?=null
    init {
        if (activity!=null){this.activity=activity}
        if (fragment!=null){this.fragment=fragment}
        // The three IDs go to the API in this order (location, agreement, vehicle), so callers
        // must pass them in the same order.
        RetrofitFactory.build().create(APIs::class.java).getDamageSectionList(locationID,agreementID,vehicleID).enqueue(this)
    }

    /**
     * Call and Response are declared non-null here, so only the body needs !!. A missing body
     * throws and is caught below.
     */
    override fun onResponse(call: Call<GetDamageSectionListResponse>, response: Response<GetDamageSectionListResponse>) {
        try{
            if (this.activity!=null){
                (this.activity as DamageReportActivity).pbDamageSection.visibility=View.INVISIBLE
                if (response.isSuccessful){
                    if (response.body()!!.state){
                        (this.activity as DamageReportActivity).onGetDamageSectionListCallBack(response.body()!!)
                    }else{
                        Extensions.Dialog(this.activity!!,response.body()!!.description)
                    }
                }else{
                    Extensions.Dialog(this.activity!!,this.activity!!.getString(R.string.invalid_response)+" (GetDamageSectionList API)")
                }
            }
        }catch (e:Exception){
            // A caught error is only printed, so no dialog is shown for it.
            e.printStackTrace()
        }
    }

    /**
     * Only an activity host is updated, and the toast does not check whether the activity is still
     * showing.
     */
    override fun onFailure(call: Call<GetDamageSectionListResponse>, t: Throwable) {
        if (this.activity!=null){
            (this.activity as DamageReportActivity).pbDamageSection.visibility=View.INVISIBLE
            Toast.makeText(this.activity!!,this.activity!!.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show()
        }
    }
}
