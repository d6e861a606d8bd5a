/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation, and each method returns a Call that the caller runs synchronously with execute
 * or asynchronously with enqueue. Each path is relative and resolves against the base URL of the
 * Retrofit instance that creates the implementation. @Body objects are serialized by the
 * configured converter into the request body, and @Query values are appended to the URL. The
 * endpoints cover customer accounts, locations and settings, quotes and reservations, rentals,
 * remote vehicle control, and damage inspection with file uploads.
 */
package com.AldaVex.rentcentric.Network;

import com.AldaVex.rentcentric.Models.Requests.AddCustomerCreditCardRequest;
import com.AldaVex.rentcentric.Models.Requests.AddReportedDamageRequest;
import com.AldaVex.rentcentric.Models.Requests.CancelReservationRequest;
import com.AldaVex.rentcentric.Models.Requests.ChangeCustomerPasswordRequest;
import com.AldaVex.rentcentric.Models.Requests.CreateReservationRequest;
import com.AldaVex.rentcentric.Models.Requests.EndRentalRequest;
import com.AldaVex.rentcentric.Models.Requests.GetAvailableVehicleTypesCategoriesRequest;
import com.AldaVex.rentcentric.Models.Requests.GetDamageConditionsListRequest;
import com.AldaVex.rentcentric.Models.Requests.GetDamageLocationsListRequest;
import com.AldaVex.rentcentric.Models.Requests.GetLocationsByAvailableVehiclesRequest;
import com.AldaVex.rentcentric.Models.Requests.GetQuoteCalculateRequest;
import com.AldaVex.rentcentric.Models.Requests.GetRentalsRequest;
import com.AldaVex.rentcentric.Models.Requests.GetReservationsRequest;
import com.AldaVex.rentcentric.Models.Requests.GetSeveritysListRequest;
import com.AldaVex.rentcentric.Models.Requests.GetVehicleCalendarRequest;
import com.AldaVex.rentcentric.Models.Requests.LoginRequest;
import com.AldaVex.rentcentric.Models.Requests.QuickCustomerRegistrationRequest;
import com.AldaVex.rentcentric.Models.Requests.SaveDamageSignatureRequest;
import com.AldaVex.rentcentric.Models.Requests.SaveInspectionDamageRequest;
import com.AldaVex.rentcentric.Models.Requests.SaveReportedDamagesRequest;
import com.AldaVex.rentcentric.Models.Requests.StartRentalRequest;
import com.AldaVex.rentcentric.Models.Requests.UpdateAgreementRequest;
import com.AldaVex.rentcentric.Models.Requests.UpdateCustomerRequest;
import com.AldaVex.rentcentric.Models.Requests.UpdateReservationRequest;
import com.AldaVex.rentcentric.Models.Responses.AddReportedDamageResponse;
import com.AldaVex.rentcentric.Models.Responses.CancelReservationResponse;
import com.AldaVex.rentcentric.Models.Responses.ChangeCustomerPasswordResponse;
import com.AldaVex.rentcentric.Models.Responses.CheckIfRentalCanStartResponse;
import com.AldaVex.rentcentric.Models.Responses.CreateReservation.CreateReservationResponse;
import com.AldaVex.rentcentric.Models.Responses.CustomerForgetPasswordResponse;
import com.AldaVex.rentcentric.Models.Responses.EndRentalResponse;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.GetActiveReservationsResponse;
import com.AldaVex.rentcentric.Models.Responses.GetCountriesResponse;
import com.AldaVex.rentcentric.Models.Responses.GetCurrencySymbolResponse;
import com.AldaVex.rentcentric.Models.Responses.GetCustomerCreditCardResponse;
import com.AldaVex.rentcentric.Models.Responses.GetCustomerResponse;
import com.AldaVex.rentcentric.Models.Responses.GetDamageConditionsListResponse;
import com.AldaVex.rentcentric.Models.Responses.GetDamageLocationsListResponse;
import com.AldaVex.rentcentric.Models.Responses.GetDamageSectionListResponse;
import com.AldaVex.rentcentric.Models.Responses.GetInsuranceTypesResponse;
import com.AldaVex.rentcentric.Models.Responses.GetLocationCurrentDateTimeResponse;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.GetLocationsByAvailableVehicles;
import com.AldaVex.rentcentric.Models.Responses.GetMembershipTypesResponse;
import com.AldaVex.rentcentric.Models.Responses.GetPayMethodsResponse;
import com.AldaVex.rentcentric.Models.Responses.GetQuoteCalculateResponse.GetQuoteCalculateResponse;
import com.AldaVex.rentcentric.Models.Responses.GetRentalsResponse;
import com.AldaVex.rentcentric.Models.Responses.GetReservationsResponse;
import com.AldaVex.rentcentric.Models.Responses.GetSeveritysListResponse;
import com.AldaVex.rentcentric.Models.Responses.GetVehicleCalendarResponse;
import com.AldaVex.rentcentric.Models.Responses.LockVehicleResponse;
import com.AldaVex.rentcentric.Models.Responses.LoginResponse;
import com.AldaVex.rentcentric.Models.Responses.MainLocationsResponse;
import com.AldaVex.rentcentric.Models.Responses.QuickCustomerRegistrationResponse;
import com.AldaVex.rentcentric.Models.Responses.RemoteStartVehicleResponse;
import com.AldaVex.rentcentric.Models.Responses.SaveDamageSignatureResponse;
import com.AldaVex.rentcentric.Models.Responses.SaveInspectionDamageResponse;
import com.AldaVex.rentcentric.Models.Responses.SaveReportedDamagesResponse;
import com.AldaVex.rentcentric.Models.Responses.SelfServiceGetRegistrationPolicesResponse;
import com.AldaVex.rentcentric.Models.Responses.StartRentalResponse;
import com.AldaVex.rentcentric.Models.Responses.UnLockVehicleResponse;
import com.AldaVex.rentcentric.Models.Responses.UpdateAgreementResponse;
import com.AldaVex.rentcentric.Models.Responses.UpdateCustomerResponse;
import com.AldaVex.rentcentric.Models.Responses.UpdateReservationResponse;
import com.AldaVex.rentcentric.Models.Responses.UploadCustomerScannedFileResponse;
import com.AldaVex.rentcentric.Models.Responses.UploadVehicleReportedDamageFileResponse;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.GetAvailableVehicleTypesCategoriesResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APIs {

    /**
     * Sends the LoginRequest as the POST body and parses the reply into LoginResponse; nothing is
     * added to the URL.
     */
    @POST("Customer/CustomerLogin")
    Call<LoginResponse> Login(@Body LoginRequest request);

    @POST("Customer/UpdateCustomer")
    Call<UpdateCustomerResponse> UpdateCustomer(@Body UpdateCustomerRequest request);

    /**
     * Takes no arguments, so the request is a bare GET on the path.
     */
    @GET("SelfService/GetRegistrationPolices")
    Call<SelfServiceGetRegistrationPolicesResponse> GetRegistrationPolices();

    @GET("SelfService/GetMemberShipPackage")
    Call<GetMembershipTypesResponse> GetMembershipTypes(@Query("locationId") Integer locationId);

    @POST("Customer/QuickCustomerRegistration")
    Call<QuickCustomerRegistrationResponse> QuickCustomerRegistration(@Body QuickCustomerRegistrationRequest request);

    /**
     * Used to fetch the vehicle types a customer can choose from; the VehicleType objects in the
     * reply are the Parcelable models that can then be handed between screens.
     */
    @POST("VehicleType/GetAvailableVehicleTypesCategories")
    Call<GetAvailableVehicleTypesCategoriesResponse> getAvailableVehicleTypesCategories(@Body GetAvailableVehicleTypesCategoriesRequest request);

    @POST("Quote/GetQuoteCalculate")
    Call<GetQuoteCalculateResponse> GetQuoteCalculate(@Body GetQuoteCalculateRequest request);

    @POST("Reservation/GetReservations ")
    Call<GetReservationsResponse> GetReservations(@Body GetReservationsRequest getReservationsRequest);

    /**
     * Passes the location as a query parameter so the server can return that location's currency
     * symbol.
     */
    @GET("Setting/GetCurrencySymbol")
    Call<GetCurrencySymbolResponse> GetCurrencySymbol(@Query("locationId") Integer locationId);

    @POST("Reservation/CreateReservation")
    Call<CreateReservationResponse> CreateReservation(@Body CreateReservationRequest request);

    @GET("Setting/GetCountries")
    Call<GetCountriesResponse> GetCountries();

    @GET("Setting/GetPayMethods ")
    Call<GetPayMethodsResponse> GetPayMethods();

    @GET("Location/GetParentLocations")
    Call<MainLocationsResponse> getMainLocations();

    @POST("Vehicle/GetLocationsByAvailableVehicles")
    Call <GetLocationsByAvailableVehicles> GetLocationsByAvailableVehicles(@Body GetLocationsByAvailableVehiclesRequest locationsByAvailableVehiclesRequest);

    @GET("Rate/GetInsuranceTypes")
    Call<GetInsuranceTypesResponse> GetInsuranceTypes();

    /**
     * The email goes into the query string of a GET, and Retrofit URL-encodes it, so characters
     * such as "+" or "@" survive the trip.
     */
    @GET("Customer/CustomerForgetPassword")
    Call<CustomerForgetPasswordResponse> CustomerForgetPassword(@Query("email") String email);

    @POST("Customer/CustomerChangePassword")
    Call<ChangeCustomerPasswordResponse> ChangeCustomerPassword(@Body ChangeCustomerPasswordRequest request);

    @GET("Setting/GetLocationCurrentDateTime")
    Call<GetLocationCurrentDateTimeResponse> GetLocationCurrentDateTime(@Query("locationId") Integer locationId);

    /**
     * Posts a new card and parses the reply as GetCustomerCreditCardResponse; that type, not the
     * method name, decides which JSON fields are read.
     */
    @POST("Customer/AddCustomerCreditCard")
    Call<GetCustomerCreditCardResponse> addCustomerCreditCardResponse(@Body AddCustomerCreditCardRequest request);
    /**
     * Fetches one customer by id; a null customerId drops the parameter from the URL entirely.
     */
    @GET("Customer/GetCustomer")
    Call<GetCustomerResponse> GetCustomer(@Query("customerId") Integer customerId);


    @POST("Reservation/CancelReservation")
    Call<CancelReservationResponse> CancelReservation(@Body CancelReservationRequest cancelReservationRequest);

    @GET("Reservation/GetActiveReservation ")
    Call<GetActiveReservationsResponse> GetActiveReservations(@Query("customerId") Integer customerId);

    /**
     * Maps the agreement update onto the Rental/UpdateRental path, so the client's "agreement" and
     * the server's "rental" name the same operation.
     */
    @POST("Rental/UpdateRental")
    Call<UpdateAgreementResponse> UpdateAgreement(@Body UpdateAgreementRequest updateAgreementRequest);

    @POST("Reservation/UpdateReservation")
    Call<UpdateReservationResponse> UpdateReservation(@Body UpdateReservationRequest updateReservationRequest);

    @POST("GpsControl/RemoteStartVehicle ")
    Call<RemoteStartVehicleResponse> RemoteStartVehicle(@Query("vehicleId") Integer vehicleId);

    /**
     * Unlocking is done by turning the vehicle's immobilizer off on the server, and LockVehicle
     * below turns it on; both identify the vehicle only by the query parameter.
     */
    @POST("GpsControl/SetImmobilizerOff")
    Call<UnLockVehicleResponse> UnLockVehicle(@Query("vehicleId") Integer vehicleId);

    @POST("GpsControl/SetImmobilizerOn")
    Call<LockVehicleResponse> LockVehicle(@Query("vehicleId") Integer vehicleId);

    /**
     * Asks the server, by reservation id in the query string, whether a rental may start; the
     * answer is parsed into CheckIfRentalCanStartResponse.
     */
    @GET("Rental/CheckIfRentalCanStart")
    Call<CheckIfRentalCanStartResponse> CheckIfRentalCanStart(@Query("reservationId") Integer reservationId);

    /**
     * Posts the StartRentalRequest body to Rental/StartRental and parses the reply into
     * StartRentalResponse.
     */
    @POST("Rental/StartRental")
    Call<StartRentalResponse> StartRental(@Body StartRentalRequest startRentalRequest);

    @POST("Rental/GetRentals")
    Call<GetRentalsResponse> GetRentals(@Body GetRentalsRequest getRentalsRequest);

    @POST("Vehicle/GetVehicleCalendar")
    Call<GetVehicleCalendarResponse> GetVehicleCalendar(@Body GetVehicleCalendarRequest getVehicleCalendarRequest);

    /**
     * Sends the EndRentalRequest as the POST body to close a rental; the result is parsed into
     * EndRentalResponse.
     */
    @POST("Rental/EndRental")
    Call<EndRentalResponse> EndRental(@Body EndRentalRequest endRentalRequest);

    @Multipart
    @POST("Uploader/UploadCustomerScannedFile")
    Call<UploadCustomerScannedFileResponse> uploadCustomerScannedFile(@Part MultipartBody.Part file, @Query("CustomerId") Integer customerId);

    /**
     * The damage lookup lists (severities, conditions, locations) are each fetched with a POST
     * body rather than query parameters, so their filters live in the request objects.
     */
    @POST("Damage/GetSeveritysList")
    Call<GetSeveritysListResponse> getSeveritysList(@Body GetSeveritysListRequest getSeveritysListRequest);

    @POST("Damage/GetDamageConditionsList")
    Call<GetDamageConditionsListResponse> getDamageConditionsList(@Body GetDamageConditionsListRequest getDamageConditionsListRequest);

    /**
     * Saves an inspection's damage data from the request body; the reply type is
     * SaveInspectionDamageResponse.
     */
    @POST("Damage/SaveInspectionDamage")
    Call<SaveInspectionDamageResponse> saveInspectionDamage(@Body SaveInspectionDamageRequest saveInspectionDamageRequest);


    /**
     * Sends three query parameters using the exact names written here, including their mixed
     * capitalization, since Retrofit does not change them; any that is null is left out of the
     * URL.
     */
    @GET("Damage/GetDamageSectionList")
    Call<GetDamageSectionListResponse> getDamageSectionList(@Query("locationId") Integer locationId, @Query("AgreementId") Integer agreementId, @Query("VehicleId") Integer vehicleId);

    @POST("Damage/GetDamageLocationsList")
    Call<GetDamageLocationsListResponse> getDamageLocationsList(@Body GetDamageLocationsListRequest getDamageLocationsListRequest);

    /**
     * Creates one reported damage from the request body; the id this yields is what
     * uploadVehicleReportedDamageFile takes as reportedDamageId.
     */
    @POST("Damage/AddReportedDamage")
    Call<AddReportedDamageResponse> addReportedDamage(@Body AddReportedDamageRequest addReportedDamageRequest);

    /**
     * This path has no controller segment, so it resolves directly under the base URL, unlike the
     * "Damage/..." endpoints above.
     */
    @POST("SaveReportedDamages")
    Call<SaveReportedDamagesResponse> SaveReportedDamages(@Body SaveReportedDamagesRequest saveReportedDamagesRequest);

    /**
     * Parameter order does not affect the request: reportedDamageId still goes into the query
     * string and the file part into the multipart body.
     */
    @Multipart
    @POST("Uploader/UploadVehicleReportedDamageFile")
    Call<UploadVehicleReportedDamageFileResponse> uploadVehicleReportedDamageFile(@Query("reportedDamageId") Integer reportedDamageId, @Part MultipartBody.Part file);

    /**
     * Like SaveReportedDamages, this path resolves directly under the base URL with no controller
     * segment, and the signature data travels in the request body.
     */
    @POST("SaveDamageSignature")
    Call<SaveDamageSignatureResponse> saveDamageSignature(@Body SaveDamageSignatureRequest saveDamageSignatureRequest);

}
