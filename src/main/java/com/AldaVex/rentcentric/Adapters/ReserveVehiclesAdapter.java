/*
 * Builds a scrolling list of reservable vehicles from an availability result and opens the
 * reservation options screen for the one tapped. The constructor walks each vehicle-type group of
 * the result and, when a category is given, keeps only the groups in that category. It copies each
 * group's type id, rates and quote list onto its vehicles and flattens them into vehicleList. A
 * parallel vehicleTypeImageList holds, at the same index, the image of each vehicle's group.
 * Binding reads both lists by position, and a tap stores the chosen vehicle and the result's
 * location in preferences, then starts the next activity and finishes the current one.
 */
package com.AldaVex.rentcentric.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.AldaVex.rentcentric.Activities.ReserveOptionActivity;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.AvailableVehiclesWithRateDto;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.QuoteCalculate;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.Result;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.Vehicle;
import com.AldaVex.rentcentric.Preferences.GetVehicleDetailsPreference;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ReserveVehiclesAdapter extends RecyclerView.Adapter<ReserveVehiclesAdapter.ReserveVehiclesViewHolder> {

    /**
     * Flattened vehicles from every kept group, in group order and then vehicle order within a
     * group; its size is the item count.
     */
    private ArrayList<Vehicle> vehicleList = new ArrayList<>();
    private ArrayList<QuoteCalculate> quoteCalculateList = new ArrayList<>();
    private ArrayList<QuoteCalculate> quoteCalculateListCompany = new ArrayList<>();
    /**
     * Parallel to vehicleList: entry i is the type image of vehicle i's group, so both lists are
     * always appended together to keep their indices aligned.
     */
    private ArrayList<String> vehicleTypeImageList = new ArrayList<>();
    /**
     * The whole result is kept so that a tap can read its location as well as the vehicle.
     */
    private Result availableVehiclesWithRateDto;
    private Context context;
    /**
     * On a tap, each date is joined to its time with one space to form the StartDate and EndDate
     * extras.
     */
    private String startDate, endDate, startTime, endTime;
    /**
     * A value of zero or less keeps every group; a positive id keeps only groups whose vehicle
     * type has that category id.
     */
    private Integer categoryId = 0;
    private LoginPreference loginPreference;
    private GetVehicleDetailsPreference detailsPreference;
    /**
     * The constructor reuses these rate fields for every group and clears them before each
     * group's quotes, so a group without a quote of one kind has null rates of that kind.
     */
    private Double dailyRate;
    private Double hourlyRateCompany;
    private Double weekRate;
    private Double monthRate;


    public ReserveVehiclesAdapter(Result availableVehiclesWithRateDto, Context context,
                                  String startDate,String startTime, String endDate,
                                  String endTime, Integer categoryId
                                  ) {
        this.availableVehiclesWithRateDto = availableVehiclesWithRateDto;
        this.context = context;
        this.startDate = startDate;
        this.startTime = startTime;
        this.endDate = endDate;
        this.endTime = endTime;
        this.categoryId = categoryId;
        loginPreference = new LoginPreference(context);
        detailsPreference = new GetVehicleDetailsPreference(context);

        // Example: with categoryId 3 and groups in categories 3, 5 and 3, only the vehicles of the
        // first and third groups are listed, in that order.
        if (categoryId > 0) {
            for (int i = 0; i < availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().size(); i++) {
                // Integer.equals compares values, so boxed ids outside the small cached range
                // still match.
                if (categoryId.equals(availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicleType().getCategoryId())) {

                    // A non-company quote supplies the daily, week and month rates, and a
                    // company quote the daily rate kept in hourlyRateCompany. When there are several
                    // quotes of one kind, the last one wins.
                    dailyRate = hourlyRateCompany = weekRate = monthRate = null;
                    for (int k = 0; k < availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getQuoteCalculates().size(); k++) {
                    if(!availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getQuoteCalculates().get(k).getCompanyRate()){
                        dailyRate = availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getQuoteCalculates().get(k).getDailyRate();
                        weekRate = availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getQuoteCalculates().get(k).getWeeklyRate();
                        monthRate = availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getQuoteCalculates().get(k).getMonthlyRate();
                    }else {
                        hourlyRateCompany = availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getQuoteCalculates().get(k).getDailyRate();
                    }
                    }

                    // As below, the daily rate goes to setDailyRate, which is the value the card shows.
                    for (int j = 0; j < availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().size(); j++) {
                        // Each vehicle takes the type id of its group, which the tap handler
                        // passes on with the stored vehicle.
                        availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().get(j).setVehicleTypeID(availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicleType().getVehicleTypeId());
                        availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().get(j).setDailyRate(dailyRate);
                        // Weekly and monthly rates are stored as text via String.valueOf, so a
                        // rate of 250.0 becomes "250.0".
                        availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().get(j).setWeeklyRate(String.valueOf(weekRate));
                        availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().get(j).setMonthlyRate(String.valueOf(monthRate));
                        availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().get(j).setHourlyRateCompany(hourlyRateCompany);
                        // Each vehicle receives its whole group's quote list, company and
                        // non-company quotes alike.
                        availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().get(j).setQuoteCalculates(availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getQuoteCalculates());
                        // The vehicle and its group image below are added in the same step, which
                        // keeps index i of both lists pointing at the same vehicle.
                        vehicleList.add(availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().get(j));
                        vehicleTypeImageList.add(availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicleType().getVehicleTypeImage());
                    }
                }
            }
        } else {
            // With no category filter every group is listed, and the rate and copy steps mirror
            // the filtered branch.
            for (int i = 0; i < availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().size(); i++) {

                dailyRate = hourlyRateCompany = weekRate = monthRate = null;
                for (int k = 0; k < availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getQuoteCalculates().size(); k++) {
                                       if(!availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getQuoteCalculates().get(k).getCompanyRate()){
                        dailyRate = availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getQuoteCalculates().get(k).getDailyRate();
                        weekRate = availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getQuoteCalculates().get(k).getWeeklyRate();
                        monthRate = availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getQuoteCalculates().get(k).getMonthlyRate();
                    }else {
                        hourlyRateCompany = availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getQuoteCalculates().get(k).getDailyRate();
                    }
                    }

                for (int j = 0; j < availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().size(); j++) {
                    availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().get(j).setVehicleTypeID(availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicleType().getVehicleTypeId());
                        availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().get(j).setDailyRate(dailyRate);
                        availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().get(j).setWeeklyRate(String.valueOf(weekRate));
                        availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().get(j).setMonthlyRate(String.valueOf(monthRate));
                        availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().get(j).setHourlyRateCompany(hourlyRateCompany);
                        availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().get(j).setQuoteCalculates(availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getQuoteCalculates());
                        vehicleList.add(availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicles().get(j));
                        vehicleTypeImageList.add(availableVehiclesWithRateDto.getAvailableVehiclesWithRateDto().get(i).getVehicleType().getVehicleTypeImage());
                }
            }
        }

    }

    @Override
    public ReserveVehiclesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_reserve_vehicles, parent, false);
        return new ReserveVehiclesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReserveVehiclesViewHolder holder, final int position) {

        // Vehicle Main Image
        if (!vehicleList.get(position).getVehicleImage().equals("")) {
            Picasso.get().load(vehicleList.get(position).getVehicleImage()).into(holder.vehicleImage);
        } else if (vehicleTypeImageList.get(position) != null && !vehicleTypeImageList.get(position).equals(""))
            Picasso.get().load(vehicleTypeImageList.get(position)).into(holder.vehicleImage);


        // Vehicle Make Model
        holder.makeModel.setText(vehicleList.get(position).getMakeName() + " " +
                vehicleList.get(position).getModelName() + " " +
                vehicleList.get(position).getYearMade());

        // Vehicle Fees per Day, Week and Month
        if(!(new LoginPreference(context).getIsCompany())){
            // Example with symbol "$" and rates 40.0, 250.0 and 900.0: "$ 40.0/day $ 250.0/week $
            // 900.0/month".
            holder.feePerHour.setText(loginPreference.getCurrencySymbol() + " " + vehicleList.get(position).getDailyRate() + "/day " +
                    loginPreference.getCurrencySymbol() + " " + vehicleList.get(position).getWeeklyRate() + "/week " +
                    loginPreference.getCurrencySymbol() + " " + vehicleList.get(position).getMonthlyRate() + "/month");
        }else {
            // A company account sees the company quote's daily rate, the one company rate kept.
            holder.feePerHour.setText(loginPreference.getCurrencySymbol() + " " + vehicleList.get(position).getHourlyRateCompany() + "/day " +
                    loginPreference.getCurrencySymbol() + " " + vehicleList.get(position).getWeeklyRate() + "/week " +
                    loginPreference.getCurrencySymbol() + " " + vehicleList.get(position).getMonthlyRate() + "/month");
        }

        // Vehicle Gear
        holder.gear.setText(vehicleList.get(position).getTransmission());

        // Vehicle Calendar
        holder.vehicleCalendar.loadDataWithBaseURL("",
                vehicleList.get(position).getVehicleCalendar(),
                "text/html", "UTF-8", "");

        // Vehicle Options
        if (vehicleList.get(position).getOptions() != null && vehicleList.get(position).getOptions().size() > 0 && !vehicleList.get(position).getOptions().isEmpty()) {
            StringBuilder options = new StringBuilder(vehicleList.get(position).getOptions().get(0));
            for (int i = 1; i < vehicleList.get(position).getOptions().size(); i++) {
                options.append("-");
                options.append(vehicleList.get(position).getOptions().get(i));
            }
            holder.tvVehicleOptions.setText(options.toString());
            holder.tvVehicleOptions.setVisibility(View.VISIBLE);
        } else
            holder.tvVehicleOptions.setVisibility(View.GONE);

        // The click listener is created once per holder, so it reads this field to act on the item
        // the holder currently shows.
        holder.position = position;

    }

    @Override
    public int getItemCount() {
        return vehicleList.size();
    }

    /**
     * This is a non-static inner class, so its listener can read the adapter's lists, context,
     * dates and preferences directly.
     */
    class ReserveVehiclesViewHolder extends RecyclerView.ViewHolder {
        ImageView vehicleImage;
        TextView makeModel, tvVehicleOptions, feePerHour, gear;
        WebView vehicleCalendar;
        int position;

        ReserveVehiclesViewHolder(View itemView) {
            super(itemView);

            vehicleImage = (ImageView) itemView.findViewById(R.id.ReserveVehicleImage);
            makeModel = (TextView) itemView.findViewById(R.id.ReserveVehicleMakeModel);
            tvVehicleOptions = (TextView) itemView.findViewById(R.id.ReserveVehicleOptions);
            feePerHour = (TextView) itemView.findViewById(R.id.ReserveVehicleFeePerHour);
            gear = (TextView) itemView.findViewById(R.id.ReserveVehicleGear);
            vehicleCalendar = (WebView) itemView.findViewById(R.id.VehicleCalendar);

            // The listener is set once at creation and looks up the vehicle by the holder's
            // position at click time.
            itemView.setOnClickListener(view -> {
                // The chosen vehicle, carrying the rates and quotes copied onto it in the
                // constructor, and the result's location are written to preferences before the
                // activity starts.
                detailsPreference.setVehicle(vehicleList.get(position));
                detailsPreference.setLocationDto(availableVehiclesWithRateDto.getLocationDto());
                Intent intent = new Intent(context, ReserveOptionActivity.class);
                intent.putExtra("StartDate", startDate + " " + startTime);
                intent.putExtra("EndDate", endDate + " " + endTime);
                intent.putExtra("isReserveByVehicle", true);
                intent.putExtra("fromMap", true);
                // The type image extra is added only when the group's image is non-null and
                // non-empty.
                if (vehicleTypeImageList.get(position) != null && !vehicleTypeImageList.get(position).equals(""))
                    intent.putExtra("vehicleTypeImage", vehicleTypeImageList.get(position));

                // context must be an Activity, because it is cast in order to finish the list
                // screen right after the next screen is started.
                context.startActivity(intent);
                ((Activity) context).finish();

            });
        }
    }
}
