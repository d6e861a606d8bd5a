/*
 * Holds the customer profile update that each registration step sends as JSON. Four constructors
 * each fill one group of fields: address and personal details, license and insurance, credit card
 * with the final flags, and nationality with scanned IDs or a passport. The constructors have
 * different argument counts (14, 8, 7 and 6), so the call always resolves to one overload even
 * when literal nulls are passed. customerId is the only field that every constructor sets. For
 * example, new UpdateCustomerRequest(42, "US", expiry, number, company, policy, insExpiry, 3)
 * produces JSON with CustomerId, the three License keys, the three Insurance keys and
 * InsuranceTypeId, and no address, card or passport keys.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One body for every registration step. Each constructor fills only its step's fields; the
 * rest stay null and are left out of the JSON.
 */
public class UpdateCustomerRequest {

    /**
     * Filled only by the address constructor, together with the following fields through
     * companyAddress.
     */
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("DateOfBirth")
    @Expose
    private String dateOfBirth;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    /**
     * Set by every constructor, so each step's JSON names the customer it updates.
     */
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Phone")
    @Expose
    private String phone;
    /**
     * The Java name sSN maps to the SSN key; Gson relies on the annotation, not on the field name.
     */
    @SerializedName("SSN")
    @Expose
    private String sSN;
    @SerializedName("PostalCode")
    @Expose
    private String postalCode;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("HSTNumber")
    @Expose
    private String hSTNumber;
    @SerializedName("CompanyPhone")
    @Expose
    private String companyPhone;
    @SerializedName("CompanyAddress")
    @Expose
    private String companyAddress;
    /**
     * This field and the ones after it through insuranceTypeId belong to the license and insurance
     * step.
     */
    @SerializedName("LicenseCountryCode")
    @Expose
    private String licenseCountryCode;
    @SerializedName("LicenseExpiryDate")
    @Expose
    private String licenseExpiryDate;
    @SerializedName("LicenseNumber")
    @Expose
    private String licenseNumber;
    @SerializedName("InsuranceCompanyName")
    @Expose
    private String insuranceCompanyName;
    @SerializedName("InsurancePolicyNumber")
    @Expose
    private String insurancePolicyNumber;
    @SerializedName("InsuranceExpiryDate")
    @Expose
    private String insuranceExpiryDate;
    @SerializedName("InsuranceTypeId")
    @Expose
    private Integer insuranceTypeId;
    /**
     * This field and the ones after it through promoCode belong to the credit card step.
     */
    @SerializedName("CVV")
    @Expose
    private String cVV;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("MembershipTypeId")
    @Expose
    private Integer membershipTypeId;
    /**
     * Only the credit card constructor can set this flag, so the earlier steps never send it.
     */
    @SerializedName("IsRegistrationCompleted")
    @Expose
    private Boolean isRegistrationCompleted;
    @SerializedName("IsPolicyAccepted")
    @Expose
    private Boolean isPolicyAccepted;
    @SerializedName("PromoCode")
    @Expose
    private String promoCode;
    /**
     * The scanned-ID list is stored as the reference passed in and written as a JSON array of
     * CustomerScannedID objects.
     */
    @SerializedName("CustomerScannedIDs")
    @Expose
    private List<CustomerScannedID> customerScannedIDs;
    @SerializedName("NationalityCountryCode")
    @Expose
    private String nationalityCountryCode;
    @SerializedName("PassportExpiryDate")
    @Expose
    private String passportExpiryDate;
    @SerializedName("PassportNumber")
    @Expose
    private String passportNumber;
    @SerializedName("PassportIssueDate")
    @Expose
    private String passportIssueDate;

    /**
     * Address step.
     */
    public UpdateCustomerRequest(String address, String dateOfBirth, String city, String countryCode, Integer customerId, String firstName, String lastName, String phone, String sSN, String postalCode, String companyName, String hSTNumber, String companyPhone, String companyAddress) {
        // Stores the 14 arguments in declaration order; thirteen are String, so a swapped pair
        // such as city and postalCode still compiles.
        this.address = address;
        this.dateOfBirth = dateOfBirth;
        this.city = city;
        this.countryCode = countryCode;
        this.customerId = customerId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.sSN = sSN;
        this.postalCode = postalCode;
        this.companyName = companyName;
        this.hSTNumber = hSTNumber;
        this.companyPhone = companyPhone;
        this.companyAddress = companyAddress;
    }

    /**
     * License and insurance step.
     */
    public UpdateCustomerRequest(Integer customerId, String licenseCountryCode, String licenseExpiryDate, String licenseNumber, String insuranceCompanyName, String insurancePolicyNumber, String insuranceExpiryDate, Integer insuranceTypeId) {
        // Starts with an Integer and then takes String values, which sets it apart from the
        // address constructor, whose first argument is a String.
        this.customerId = customerId;
        this.licenseCountryCode = licenseCountryCode;
        this.licenseExpiryDate = licenseExpiryDate;
        this.licenseNumber = licenseNumber;
        this.insuranceCompanyName = insuranceCompanyName;
        this.insurancePolicyNumber = insurancePolicyNumber;
        this.insuranceExpiryDate = insuranceExpiryDate;
        this.insuranceTypeId = insuranceTypeId;
    }

    /**
     * Credit card step, the last one.
     */
    public UpdateCustomerRequest(String cVV, Integer customerId, Integer locationId, Integer membershipTypeId, Boolean isRegistrationCompleted, Boolean isPolicyAccepted, String promoCode) {
        // Its first argument is the CVV String, then three Integer ids, then the two Boolean flags
        // and the promo code.
        this.cVV = cVV;
        this.customerId = customerId;
        this.locationId = locationId;
        this.membershipTypeId = membershipTypeId;
        this.isRegistrationCompleted = isRegistrationCompleted;
        this.isPolicyAccepted = isPolicyAccepted;
        this.promoCode = promoCode;
    }

    /**
     * Nationality and ID or passport step.
     */
    public UpdateCustomerRequest(Integer customerId, List<CustomerScannedID> customerScannedIDs, String nationalityCountryCode, String passportExpiryDate, String passportNumber, String passportIssueDate) {
        // Takes the scanned-ID list second; the remaining four String values are the nationality
        // code and the passport fields.
        this.customerId = customerId;
        this.customerScannedIDs = customerScannedIDs;
        this.nationalityCountryCode = nationalityCountryCode;
        this.passportExpiryDate = passportExpiryDate;
        this.passportNumber = passportNumber;
        this.passportIssueDate = passportIssueDate;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Reads the one field that every constructor fills; the other getters return null for fields
     * that the chosen constructor does not set.
     */
    public Integer getCustomerId() {
        return customerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public Integer getInsuranceTypeId() {
        return insuranceTypeId;
    }

    public String getCVV() {
        return cVV;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public Boolean getIsRegistrationCompleted() {
        return isRegistrationCompleted;
    }

    public String getPromoCode() {
        return promoCode;
    }

}
