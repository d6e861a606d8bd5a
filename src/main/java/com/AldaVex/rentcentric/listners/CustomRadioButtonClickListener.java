/*
 * Callback that reports the insurance type id and the row position of a chosen radio item.
 */
package com.AldaVex.rentcentric.listners;

public interface CustomRadioButtonClickListener {

    void onItemClick(Integer insuranceTypeId, int position);
}
