/*
 * Fetches the damage-severity list and hands it back to a DamageReportActivity. Building the
 * object sends the request: init stores the hosts and enqueues itself, so Retrofit later calls
 * onResponse or onFailure. Both callbacks hide the activity's pbDamageSeverity bar first, then
 * either pass the body on or show an error.
 */
package com.AldaVex.rentcentric.CallBacks

import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast

import com.AldaVex.rentcentric.Activities.DamageReportActivity
import com.AldaVex.rentcentric.Models.Requests.GetSeveritysListRequest
import com.AldaVex.rentcentric.Models.Responses.GetSeveritysListResponse
import com.AldaVex.rentcentric.Network.APIs
import com.AldaVex.rentcentric.Network.RetrofitFactory
import com.AldaVex.rentcentric.R
import com.AldaVex.rentcentric.Utilities.Extensions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetSeveritysListCallBack(activity: AppCompatActivity?,fragment: Fragment?,request: GetSeveritysListRequest) : Callback<GetSeveritysListResponse> {

    /**
     * These declarations sit above init, so their null initializers run first; placed below it,
     * they would clear what init assigns.
     */
    private var activity:AppCompatActivity? = null
    private var fragment:Fragment? = null

    init {
        if (activity != null){this.activity = activity}
        if (fragment != null){this.fragment = fragment}
        // This call returns at once; the reply arrives later through this object's callbacks.
        RetrofitFactory.build().create(APIs::class.java).getSeveritysList(request).enqueue(this)
    }

    override fun onResponse(call: Call<GetSeveritysListResponse>, response: Response<GetSeveritysListResponse>) {
        try {
            // Only the activity is used here, and it must be a DamageReportActivity, or the cast
            // throws and the catch only prints it.
            if (activity != null){
                (activity as DamageReportActivity).pbDamageSeverity.visibility = View.INVISIBLE
                if (response.isSuccessful){
                    // A successful status with an empty body makes !! throw, which the catch
                    // prints without showing any message.
                    if (response.body()!!.state){
                        (activity as DamageReportActivity).onGetSeveritysListCallBack(response.body()!!)
                    }else{
                        Extensions.Dialog(activity!!,response.body()!!.description)
                    }
                }else{
                    Extensions.Dialog(activity!!,"${activity!!.getString(R.string.invalid_response)} (GetSeveritysList API)")
                }
            }
        }catch (ex:Exception){ex.printStackTrace()}
    }

    override fun onFailure(call: Call<GetSeveritysListResponse>, t: Throwable) {
        if (activity != null){
            (activity as DamageReportActivity).pbDamageSeverity.visibility = View.INVISIBLE
            Toast.makeText(activity!!,activity!!.getString(R.string.server_connection_error),Toast.LENGTH_LONG).show()
        }
    }
}
