/*
 * Loads the damage-conditions list for DamageReportActivity. The constructor stores the activity
 * and enqueues the call at once. Every response hides the activity's pbDamageCondition bar, then
 * passes the body to onGetDamageConditionsListCallBack when state is true, or shows a dialog
 * otherwise. A failure hides the bar and shows a toast. Both callbacks cast the activity to
 * DamageReportActivity, so it must be one.
 */
package com.AldaVex.rentcentric.CallBacks

import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast

import com.AldaVex.rentcentric.Activities.DamageReportActivity
import com.AldaVex.rentcentric.Models.Requests.GetDamageConditionsListRequest
import com.AldaVex.rentcentric.Models.Responses.GetDamageConditionsListResponse
import com.AldaVex.rentcentric.Network.APIs
import com.AldaVex.rentcentric.Network.RetrofitFactory
import com.AldaVex.rentcentric.R
import com.AldaVex.rentcentric.Utilities.Extensions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetDamageConditionsListCallBack(
        activity: AppCompatActivity?,
        request: GetDamageConditionsListRequest
):Callback<GetDamageConditionsListResponse> {

    private var activity:AppCompatActivity?=null

    init {
        this.activity=activity
        RetrofitFactory.build().create(APIs::class.java).getDamageConditionsList(request).enqueue(this)
    }

    override fun onResponse(call: Call<GetDamageConditionsListResponse>?, response: Response<GetDamageConditionsListResponse>?) {
        try{
            // A null activity means the request is still sent but its result is silently dropped.
            if (this.activity!=null){
                (this.activity as DamageReportActivity).pbDamageCondition.visibility=View.INVISIBLE
                // The bar is hidden before the response is checked, so it disappears even when the
                // body turns out to be missing.
                if (response!!.isSuccessful){
                    if (response.body()!!.state){
                        (this.activity as DamageReportActivity).onGetDamageConditionsListCallBack(response.body()!!)
                    }else{
                        Extensions.Dialog(this.activity!!,response.body()!!.description)
                    }
                }else{
                    Extensions.Dialog(this.activity!!,this.activity!!.getString(R.string.invalid_response)+" (GetDamageConditionsList API)")
                }
            }
        }catch (e:Exception){
            // A null body or a failed cast is only printed, so the user sees no message, just the
            // hidden bar.
            e.printStackTrace()
        }
    }

    /**
     * Network failures need the bar hidden here too, since onResponse will not run.
     */
    override fun onFailure(call: Call<GetDamageConditionsListResponse>?, t: Throwable?) {
        if (this.activity!=null){
            (this.activity as DamageReportActivity).pbDamageCondition.visibility=View.INVISIBLE
            Toast.makeText(this.activity!!,this.activity!!.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show()
        }
    }
}
