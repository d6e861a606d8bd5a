/*
 * Lists insurance types as rows, each with a radio button, with at most one row checked. The
 * selection lives in lastPosition: a click stores the row's position and rebinds every row so that
 * only the matching button is checked. It then reports the chosen type's id and position to the
 * CustomRadioButtonClickListener given at construction.
 */
package com.AldaVex.rentcentric.Adapters;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.AldaVex.rentcentric.Models.Responses.GetInsuranceTypesResponse;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.listners.CustomRadioButtonClickListener;

public class InsuranceTypeAdapter extends RecyclerView.Adapter<InsuranceTypeAdapter.ViewHolder> {

    private Fragment context;
    private GetInsuranceTypesResponse response;
    /**
     * -1 matches no row, so nothing is checked until the user taps one.
     */
    private int lastPosition = -1;
    private CustomRadioButtonClickListener listener;
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvInsuranceName;
        private RadioButton rbInsuranceItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rbInsuranceItem = itemView.findViewById(R.id.rbItem);
            tvInsuranceName = itemView.findViewById(R.id.tvInsuranceName);
        }
    }

    public InsuranceTypeAdapter(Fragment context, GetInsuranceTypesResponse response, CustomRadioButtonClickListener listener) {
        this.context = context;
        this.response = response;
        this.listener = listener;
    }

    @NonNull
    @Override
    public InsuranceTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.insurance_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InsuranceTypeAdapter.ViewHolder holder, int position) {
        holder.tvInsuranceName.setText(response.getResult().get(position).getInsuranceTypeName());
        holder.rbInsuranceItem.setChecked(lastPosition == position);
        // The listener is set again on every bind. notifyDataSetChanged makes each row compare its
        // own position with the new lastPosition, e.g. tapping row 2 and then row 0 unchecks row 2
        // on the rebind. The id sent comes from the position captured at bind time, while the
        // position sent is the holder's current adapter position.
        holder.rbInsuranceItem.setOnClickListener(view -> {
            lastPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            listener.onItemClick(response.getResult().get(position).getInsuranceTypeId(), lastPosition);

        });
    }

    @Override
    public int getItemCount() {
        return response.getResult().size();
    }

}
