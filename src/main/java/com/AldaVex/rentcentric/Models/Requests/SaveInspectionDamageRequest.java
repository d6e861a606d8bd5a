package com.AldaVex.rentcentric.Models.Requests;

/**
 * Body of APIs.saveInspectionDamage. No screen builds or sends it, so it carries no fields.
 */
public class SaveInspectionDamageRequest {

}
