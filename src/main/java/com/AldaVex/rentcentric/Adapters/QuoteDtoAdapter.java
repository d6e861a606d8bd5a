/*
 * Binds a list of quote charge rows to RecyclerView items, one item_charge_summary card per row.
 * The constructor first drops every row whose charge is "Miles Allowed". Each bind then fills the
 * charge name and rate, and shows the tax and total blocks only when those values hold real text.
 * The list is kept by reference, so the removals also change the caller's list.
 */
package com.AldaVex.rentcentric.Adapters;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AldaVex.rentcentric.Models.Responses.GetQuoteCalculateResponse.ChargeSummaryDTO;
import com.AldaVex.rentcentric.R;

import java.util.List;

public class QuoteDtoAdapter extends RecyclerView.Adapter<QuoteDtoAdapter.QuoteViewHolder> {

    List<ChargeSummaryDTO> response;
    AppCompatActivity context;

    public QuoteDtoAdapter(List<ChargeSummaryDTO> response, AppCompatActivity context) {
        this.response = response;
        this.context = context;
        // Removal is by index: after removing row i, i-- makes the loop revisit the same index,
        // which now holds the next row. For [Rent, Miles Allowed, Fuel], i=1 removes the middle
        // row, i drops to 0, the loop raises it to 1, and Fuel is checked. The match trims and
        // ignores case, so " miles allowed " is removed too, while null charges are kept.
        for (int i = 0; i < response.size(); i++) {
            if (response.get(i).getCharge() != null && response.get(i).getCharge().trim().equalsIgnoreCase("Miles Allowed")) {
                response.remove(i--);
                notifyDataSetChanged();
            }
        }
    }

    @NonNull
    @Override
    public QuoteDtoAdapter.QuoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new QuoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charge_summary, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuoteDtoAdapter.QuoteViewHolder holder, int i) {
        // A null, empty or single-space charge leaves the name view empty.
        if (response.get(i).getCharge() != null && !response.get(i).getCharge().isEmpty() && !response.get(i).getCharge().equals(" "))
            holder.rentalOption_tv_chargeName.setText(response.get(i).getCharge());
        else
            holder.rentalOption_tv_chargeName.setText("");

        // The rate is always written as given, with no blank check, unlike the other three fields.
        holder.rentalOption_tv_chargePrice.setText(response.get(i).getRate());

        // A null, empty or single-space tax hides the whole tax container. Its text is updated
        // only when the container is shown, so a recycled holder can keep old tax text inside a
        // hidden container.
        if (response.get(i).getTax() != null && !response.get(i).getTax().isEmpty() && !response.get(i).getTax().equals(" ")) {
            holder.rl_iva_container.setVisibility(View.VISIBLE);
            holder.rentalOption_tv_IVAPrice.setText(response.get(i).getTax());
        } else holder.rl_iva_container.setVisibility(View.GONE);

        if (response.get(i).getTotal() != null && !response.get(i).getTotal().isEmpty() && !response.get(i).getTotal().equals(" ")) {
            holder.rl_total_container.setVisibility(View.VISIBLE);
            holder.rentalOption_tv_TotalPrice.setText(response.get(i).getTotal());
        } else holder.rl_total_container.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return response.size();
    }

    public class QuoteViewHolder extends RecyclerView.ViewHolder {
        TextView rentalOption_tv_chargeName, rentalOption_tv_chargePrice, rentalOption_tv_IVAPrice, rentalOption_tv_TotalPrice;
        RelativeLayout rl_total_container, rl_iva_container;

        public QuoteViewHolder(View view) {
            super(view);
            rentalOption_tv_chargeName = view.findViewById(R.id.rentalOption_tv_chargeName);
            rentalOption_tv_chargePrice = view.findViewById(R.id.rentalOption_tv_chargePrice);
            rentalOption_tv_IVAPrice = view.findViewById(R.id.rentalOption_tv_IVAPrice);
            rentalOption_tv_TotalPrice = view.findViewById(R.id.rentalOption_tv_TotalPrice);
            rl_total_container = view.findViewById(R.id.rl_total_container);
            rl_iva_container = view.findViewById(R.id.rl_iva_container);
        }
    }
}
