package com.AldaVex.rentcentric.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.AldaVex.rentcentric.Models.Responses.CustomerCreditCard;
import com.AldaVex.rentcentric.R;

import java.util.List;

/**
 * One row per card in the list, but only the active primary card gets its logo and number filled
 * in.
 */
public class AccountPaymentInformationAdapter extends
                  RecyclerView.Adapter<AccountPaymentInformationAdapter.AccountPaymentInformationViewHolder> {

    private List<CustomerCreditCard> customerCreditCards;

    public AccountPaymentInformationAdapter(List<CustomerCreditCard> customerCreditCards)
    {
        this.customerCreditCards = customerCreditCards;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AccountPaymentInformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // create a new view
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.card_account_credit_card, parent, false);

        return new AccountPaymentInformationViewHolder(v);
    }

    // replaces the content of views
    @Override
    public void onBindViewHolder(AccountPaymentInformationViewHolder holder, int position){
        // Rows for cards that are not both active and primary show no logo and no number.
        if(customerCreditCards.get(position).getIsActive() && customerCreditCards.get(position).getIsPrimary())
        {
            // Matching is a substring test on the type text. Any type containing neither "Visa"
            // nor "Master" shows no logo, though the number is still shown.
            if(customerCreditCards.get(position).getCCType().contains("Visa"))
                holder.ccImage.setImageResource(R.drawable.visa_logo);
            else if(customerCreditCards.get(position).getCCType().contains("Master"))
                holder.ccImage.setImageResource(R.drawable.master_card_logo);
            else
                holder.ccImage.setImageDrawable(null);
            holder.ccNumber.setText(customerCreditCards.get(position).getCreditCardnumber());
        }
        else
        {
            holder.ccImage.setImageDrawable(null);
            holder.ccNumber.setText("");
        }
    }

    // return size of your dataSet
    @Override
    public int getItemCount() {
            // The count includes every card, even those that bind nothing.
            return customerCreditCards.size();
    }

    // provide a reference to the views of your data items
    class AccountPaymentInformationViewHolder extends RecyclerView.ViewHolder {

        ImageView ccImage;
        TextView ccNumber;

        AccountPaymentInformationViewHolder(View v){
            super(v);

            ccImage = v.findViewById(R.id.AccountCreditCardImage);
            ccNumber = v.findViewById(R.id.AccountCreditCardNumber);
        }
    }
}
