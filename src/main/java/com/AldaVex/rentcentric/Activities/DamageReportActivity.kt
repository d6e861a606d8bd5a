/*
 * Builds a damage report form for the first reservation of an active rental: a photo preview
 * loaded from a file path passed in the intent, a notes field and four dependent dropdowns.
 * onCreate reads the parcelled reservation response and requests the section list. Each list
 * response arrives through one of the public on...CallBack methods, which stores it in a field and
 * fills the matching spinner. The spinner's new selection then drives the next request through
 * onItemSelected. The next request and the final save both read each stored response by the
 * matching spinner's selected position, so a list field must be assigned before its spinner
 * selection is used.
 */
package com.AldaVex.rentcentric.Activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import com.AldaVex.rentcentric.CallBacks.AddReportedDamageCallBack
import com.AldaVex.rentcentric.CallBacks.GetDamageConditionsListCallBack
import com.AldaVex.rentcentric.CallBacks.GetDamageLocationsListCallBack
import com.AldaVex.rentcentric.CallBacks.GetDamageSectionListCallBack
import com.AldaVex.rentcentric.CallBacks.GetSeveritysListCallBack
import com.AldaVex.rentcentric.Models.Requests.AddReportedDamageRequest
import com.AldaVex.rentcentric.Models.Requests.GetDamageConditionsListRequest
import com.AldaVex.rentcentric.Models.Requests.GetDamageLocationsListRequest
import com.AldaVex.rentcentric.Models.Requests.GetSeveritysListRequest
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.GetActiveReservationsResponse
import com.AldaVex.rentcentric.Models.Responses.GetDamageConditionsListResponse
import com.AldaVex.rentcentric.Models.Responses.GetDamageLocationsListResponse
import com.AldaVex.rentcentric.Models.Responses.GetDamageSectionListResponse
import com.AldaVex.rentcentric.Models.Responses.GetSeveritysListResponse
import com.AldaVex.rentcentric.R
import com.squareup.picasso.Picasso

import java.io.File

/**
 * The activity is its own click and selection listener, so one instance handles the back and Save
 * clicks and the selections of all four spinners.
 */
class DamageReportActivity : AppCompatActivity(), View.OnClickListener,AdapterView.OnItemSelectedListener {

    private var adCVV: AlertDialog? = null
    private var etCVVNumber: EditText? = null
    private var btnCVVSubmit: Button? = null

    private lateinit var tvHeader: TextView                                     //    TextView displays header text
    private lateinit var ivBack: ImageView                                      //    ImageView displays back button
    private lateinit var ivPositionImage: ImageView                             //    ImageView for Add Damage Position Image
    private lateinit var etDamageNotes: EditText                                //    EditText damage notes
    private lateinit var btnSave: Button                                        //    Button to save damage report

    private lateinit var sDamageLocation: Spinner
    private lateinit var sDamageSection: Spinner
    /**
     * Assigned only in onGetDamageSectionListCallBack, and reading it earlier throws
     * UninitializedPropertyAccessException. Its result order matches the spinner entries, so
     * selectedItemPosition indexes it directly; the other three list fields follow the same rule.
     */
    private lateinit var getDamageSectionListResponse: GetDamageSectionListResponse

    private lateinit var sDamageSeverity: Spinner
    private lateinit var getSeveritysListResponse: GetSeveritysListResponse

    private lateinit var sDamageCondition: Spinner
    private lateinit var getDamageConditionsListResponse: GetDamageConditionsListResponse

    private lateinit var getDamageLocationsListResponse:GetDamageLocationsListResponse

    /**
     * Every request built here takes the rentalId and the location and vehicle ids of
     * reservationList[0], so only the first reservation is ever reported on.
     */
    private lateinit var getActiveReservationResponse: GetActiveReservationsResponse

    /**
     * These four are public, unlike the other views, so code outside this class can reach them.
     */
    lateinit var pbDamageSection:ProgressBar
    lateinit var pbDamageSeverity:ProgressBar
    lateinit var pbDamageCondition:ProgressBar
    lateinit var pbDamageLocation:ProgressBar

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_damage_report)
        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener(this)

        tvHeader = findViewById(R.id.Header)
        // The extra is appended in parentheses after the string resource; if the extra is absent,
        // Kotlin string concatenation inserts the text "null".
        tvHeader.text = getString(R.string.damage_report) + "(" + intent.getStringExtra("Header") + ")"

        ivPositionImage = findViewById(R.id.DamageReport_IV_PositionImage)
        etDamageNotes = findViewById(R.id.DamageReport_ET_DamageNotes)
        pbDamageSection = findViewById(R.id.DamageReport_PB_DamageSection)
        sDamageSection = findViewById(R.id.DamageReport_S_DamageSection)
        // Setting an adapter that has items makes a spinner select position 0 and report it to
        // this listener. That report is what moves the chain forward each time a list arrives.
        sDamageSection.onItemSelectedListener=this

        pbDamageLocation = findViewById(R.id.DamageReport_PB_DamageLocation)
        sDamageLocation = findViewById(R.id.DamageReport_S_DamageLocation)
        sDamageLocation.onItemSelectedListener=this

        pbDamageCondition = findViewById(R.id.DamageReport_PB_DamageCondition)
        sDamageCondition = findViewById(R.id.DamageReport_S_DamageCondition)
        sDamageCondition.onItemSelectedListener=this

        pbDamageSeverity = findViewById(R.id.DamageReport_PB_DamageSeverity)
        sDamageSeverity = findViewById(R.id.DamageReport_S_DamageSeverity)
        sDamageSeverity.onItemSelectedListener=this

        btnSave = findViewById(R.id.DamageReport_BTN_Save)
        btnSave.setOnClickListener(this)

        // The placeholder icon is shown until Picasso has decoded the file at the passed path.
        Picasso.get().load(File(intent.getStringExtra("ImagePath"))).placeholder(R.drawable.ic_add_circle_outline_black_24dp).into(ivPositionImage)

        // The double-bang throws if the caller did not attach the parcelled response, so the
        // activity cannot start without it.
        getActiveReservationResponse = intent.getParcelableExtra("GetActiveReservationResponse")!!

        // Starts the chain by asking for the sections of the first reservation's location, rental
        // and vehicle.
        GetDamageSectionListCallBack(this,null,getActiveReservationResponse.result!!.reservationList!![0]!!.location!!.locationId!!,getActiveReservationResponse.result!!.rentalId!!,getActiveReservationResponse.result!!.reservationList!![0]!!.vehicle!!.vehicleId!!)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // One listener serves all four spinners. Each branch fetches the next list in the chain
        // section, location, condition, severity, so a change upstream reloads every list below
        // it, and Save waits until the severities arrive again. Severity has no branch because
        // nothing depends on it.
        when(parent!!.id)
        {
            // A new section selection sends a locations request keyed by the section id at the
            // selected position.
            R.id.DamageReport_S_DamageSection->
            {
                btnSave.isEnabled=false
                GetDamageLocationsListCallBack(this,null,GetDamageLocationsListRequest(getActiveReservationResponse.result!!.rentalId!!,getDamageSectionListResponse.result[sDamageSection.selectedItemPosition].damageSectionId,getActiveReservationResponse.result!!.reservationList!![0]!!.location!!.locationId!!,getActiveReservationResponse.result!!.reservationList!![0]!!.vehicle!!.vehicleId!!))
            }

            R.id.DamageReport_S_DamageLocation->
            {
                btnSave.isEnabled=false
                // The conditions request carries both the location and the section ids, so the
                // section field must still hold the list the section spinner was built from.
                GetDamageConditionsListCallBack(this,GetDamageConditionsListRequest(getActiveReservationResponse.result!!.rentalId!!,getDamageLocationsListResponse.result[sDamageLocation.selectedItemPosition].damageLocationId,getDamageSectionListResponse.result[sDamageSection.selectedItemPosition].damageSectionId,getActiveReservationResponse.result!!.reservationList!![0]!!.location!!.locationId!!,getActiveReservationResponse.result!!.reservationList!![0]!!.vehicle!!.vehicleId!!))
            }

            R.id.DamageReport_S_DamageCondition->
            {
                btnSave.isEnabled=false
                // The severities request carries condition, location and section ids, each looked
                // up through its own spinner's current position.
                GetSeveritysListCallBack(this,null,GetSeveritysListRequest(getActiveReservationResponse.result!!.rentalId!!,getDamageConditionsListResponse.result[sDamageCondition.selectedItemPosition].damageConditionId,getDamageLocationsListResponse.result[sDamageLocation.selectedItemPosition].damageLocationId,getDamageSectionListResponse.result[sDamageSection.selectedItemPosition].damageSectionId,getActiveReservationResponse.result!!.reservationList!![0]!!.location!!.locationId!!,getActiveReservationResponse.result!!.reservationList!![0]!!.vehicle!!.vehicleId!!))
            }
        }

    }

    override fun onClick(view: View?) {
        // Only the back button and Save register this listener, so these are the only ids that can
        // arrive.
        when (view!!.id) {

            R.id.DamageReport_BTN_Save->
            {
                // The request takes the notes exactly as typed, possibly empty, together with the
                // ids at the four selected positions. The Header and ImagePath extras are handed
                // to the callback unchanged; the double-bang on either throws if it is missing.
                AddReportedDamageCallBack(this,null,AddReportedDamageRequest(getActiveReservationResponse.result!!.rentalId!!,getActiveReservationResponse.result!!.reservationList!![0]!!.reservationId!!,"",getDamageConditionsListResponse.result[sDamageCondition.selectedItemPosition].damageConditionId,getDamageLocationsListResponse.result[sDamageLocation.selectedItemPosition].damageLocationId,getDamageSectionListResponse.result[sDamageSection.selectedItemPosition].damageSectionId,etDamageNotes.text.toString(),getSeveritysListResponse.result[sDamageSeverity.selectedItemPosition].severityId,getActiveReservationResponse.result!!.reservationList!![0]!!.vehicle!!.vehicleId!!),intent.getStringExtra("Header")!!,intent.getStringExtra("ImagePath")!!)
            }

            R.id.iv_back-> {
                finish()
            }
        }
    }

    /**
     * An empty section list stops the chain at its start: the spinner keeps no adapter, nothing is
     * selected and no later request is sent.
     */
    fun onGetDamageSectionListCallBack(response: GetDamageSectionListResponse) {

        getDamageSectionListResponse=response

        if (response.result.isEmpty()) {
            val builder = AlertDialog.Builder(this)
            // The dialog cannot be dismissed by back or outside touch, so OK, which closes the
            // activity, is the only way out.
            builder.setMessage(getString(R.string.no_damage_setup_label)).setCancelable(false).setPositiveButton(getString(R.string.ok_label)
            ) { dialog, id ->
                finish()
            }
            val alert = builder.create()
            alert.show()
        }
        else
        {
            // Names are added in result order, so spinner position i always maps to
            // response.result[i].
            val stringAdapter= ArrayList<String>()
            for(i in 0 until response.result.size) {
                stringAdapter.add(response.result[i].damageSectionName)
            }
            val catAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, stringAdapter)

            // Drop down layout style - single line list items
            catAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)

            sDamageSection.adapter = catAdapter
        }
    }

    /**
     * Replacing the adapter reselects position 0 and triggers the conditions request. An empty
     * list leaves nothing selected, so the chain stops and Save stays disabled from the section
     * branch.
     */
    fun onGetDamageLocationsListCallBack(response: GetDamageLocationsListResponse) {

        getDamageLocationsListResponse=response

        val stringAdapter= ArrayList<String>()
        for(i in 0 until response.result.size) {
            stringAdapter.add(response.result[i].damageLocation)
        }
        val catAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, stringAdapter)

        // Drop down layout style - single line list items
        catAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)

        sDamageLocation.adapter = catAdapter
    }

    /**
     * Same pattern one level down: a non-empty list reselects position 0 and triggers the
     * severities request.
     */
    fun onGetDamageConditionsListCallBack(response: GetDamageConditionsListResponse) {

        getDamageConditionsListResponse=response

        val stringAdapter= ArrayList<String>()
        for(i in 0 until response.result.size) {
            stringAdapter.add(response.result[i].damageCondition)
        }
        val catAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, stringAdapter)

        // Drop down layout style - single line list items
        catAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)

        sDamageCondition.adapter = catAdapter
    }

    /**
     * End of the chain; no request follows a severity selection.
     */
    fun onGetSeveritysListCallBack(response: GetSeveritysListResponse) {

        getSeveritysListResponse=response

        val stringAdapter= ArrayList<String>()
        for(i in 0 until response.result.size) {
            stringAdapter.add(response.result[i].severityName)
        }
        val catAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, stringAdapter)

        // Drop down layout style - single line list items
        catAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)

        sDamageSeverity.adapter = catAdapter
        // Save is enabled only here, once all four lists have arrived and the last one has an
        // entry, because the save request reads the selected entry of every stored response.
        btnSave.isEnabled=response.result.isNotEmpty()
    }

    /**
     * Nothing to do when a selection clears: the stored responses stay as they were and Save keeps
     * its current state.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
