/*
 * Shows a facility's booking time slots in a swipeable list, with each row styled by availability,
 * and runs the booking flow against a remote API. LoadTimeEndListTask calls loadTimeEndList off
 * the main thread to fetch end times for the chosen start, then fills the end-time spinner by
 * walking the slot list. SubmitBookingTask calls submitBooking and then returns to the
 * FacilitiesBooking screen. The static methods and both tasks share state through the adapter's
 * public fields: connection settings from the constructor, dialog views and selections that must
 * be set before a task runs, and response fields written in the background and read in
 * onPostExecute.
 */
package app.meldevio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import util.ApiUrlBuilder;
import network.RequestBodyFactory;
import app.plot.AppSession;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.FacilitiesBooking;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FacilityBookingScheduleAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Used to build loading dialogs, the spinner's ArrayAdapter and toasts, and to start the
     * FacilitiesBooking activity.
     */
    public Context context;
    /**
     * Slots in display order; the end-time loop walks the same order, starting at the slot
     * matching the selected begin time.
     */
    public ArrayList<BookingTimeSlot> scheduleItems;
    public String userId;
    public String userName;
    /**
     * partyId, contactId and facilityUnitItemId are written into the JSON bodies without quotes,
     * so each must hold numeric text.
     */
    public String partyId;
    public String remarks;
    public String notes;
    public String unitName;
    public String contactId;
    public String facilityUnitItemId;
    public String submemberContactId;

    // Dialog components
    public LoadingDialog loadingDialog;
    public SubmitBookingTask bookingTask;
    public View loadingView;
    public View dialogView;
    public AlertDialog dialog;
    public AlertDialog dialogError;
    public TextView tvTitle;
    public TextView tvBookingDate;
    public TextView tvFacilityName;
    public TextView tvTimeStart;
    public TextView txtBeginTime;
    public TextView txtEndTime;
    public Spinner spinner;
    public Button btnYes;
    public Button btnNo;
    public Button btnClose;
    /**
     * End-time strings for the spinner. The loop only appends to it, and once it holds any entry
     * an unavailable slot ends the loop.
     */
    public ArrayList<String> spinnerTime;
    /**
     * Sent as "timestart" in the end-time request, while txtSelectedBeginTime is the value matched
     * against each slot's time to begin filling the spinner.
     */
    public String timeStart;
    public String facilityName;

    // Server configuration
    public String serverName;
    public String dbName;
    public String deptCode;

    // API response handling
    public String responseBody;
    public String responseText;
    public JSONObject responseJson;

    // Booking details
    public String dateBookBegin;
    public String dateBookEnd;
    /**
     * Null until a fetch parses; a null or empty array makes onPostExecute dismiss the dialog and
     * show "No time end.".
     */
    public JSONArray timeEndList;
    public String txtSelectedBeginTime;
    /**
     * Refreshed from AppSession.quotaBalance at the start of each load and sent as a quoted
     * string.
     */
    public String balanceHour;
    /**
     * Requested hours, where zero means no limit beyond the fetched list. onPostExecute overwrites
     * it with a count of half-hour slots, so after one run it no longer holds hours.
     */
    public double hourValue;
    /**
     * Base address passed to ApiUrlBuilder.setUrl together with each endpoint path.
     */
    public String apiUrl;

    // This class is responsible for displaying booking schedule items.

    public final class LoadTimeEndListTask extends AsyncTask<Void, Void, Void> {
        public String txtTitle;
        public String txtBeginTime2;
        public String txtEndTime2;
        public String txtYes;
        public String txtNo;

        @Override
        public final void onPreExecute() {
            System.gc();

            // A new LoadingDialog is created per run and cancelled at the start of onPostExecute.
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }

        @Override
        public final Void doInBackground(Void... params) {
            // Label texts are assigned before the fetch. Exceptions are caught so onPostExecute
            // still runs with whatever timeEndList holds.
            try {
                // Set language.
                txtTitle = "Confirm Booking";
                txtBeginTime2 = "Begin Time";
                txtEndTime2 = "End Time";
                txtYes = "Yes";
                txtNo = "No";

                // Fetches the available end times for the booking from the API based
                // on the selected start time and duration.
                loadTimeEndList(FacilityBookingScheduleAdapter.this);

            } catch (Exception e) {
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // Populates the spinner with the available end time slots.
            loadingDialog.cancel();

            // onPostExecute dereferences spinner, spinnerTime, dialog and the label views, so
            // those fields must hold views before the task is executed.
            if (timeEndList != null && timeEndList.length() > 0) {
                // Half the list length, rounded up to a half: 5 entries give 5 % 2 = 1 and 5 / 2 =
                // 2 (integer division), so size becomes 2.5; 4 entries give size 2.0.
                double spinnerSize = timeEndList.length() % 2;
                double size = timeEndList.length() / 2;

                if (spinnerSize > 0) {
                    size += 0.5;
                }

                // Caps the request at what the list offers; with 5 entries a request of 4 hours
                // becomes 2.5.
                if (hourValue > size) {
                    hourValue = size;
                }

                if (hourValue == 0) {
                    hourValue = size;
                }

                // Converts hours to half-hour slots: 2.5 hours gives 150 / 30 = 5, and 1.5 hours
                // gives 3.
                hourValue = (hourValue * 60) / 30;
                int maxSize = (int) hourValue;

                int tempSize = 0;
                BookingTimeSlot scheduleObj;
                Boolean isAdd = false;

                // Example with begin time 09:00, maxSize 3 and slots 08:30, 09:00, 09:30, 10:00
                // all available: adding starts at 09:00 and adds the time2 of 09:00, 09:30 and
                // 10:00, then stops at the cap.
                for (int i = 0; i < scheduleItems.size(); i++) {
                    scheduleObj = scheduleItems.get(i);

                    // The comparison is case-sensitive, so only the exact text "False" counts as
                    // unavailable in this loop.
                    if (scheduleObj.isAvailable.equals("False")) {

                        // Unavailable slots before the begin slot are skipped. After the first end
                        // time has been added, an unavailable slot stops the run, so the listed
                        // end times never cross a taken slot.
                        if (spinnerTime.size() > 0) {
                            break;
                        }
                    } else {
                        if (tempSize >= maxSize) {
                            break;
                        }

                        // Every available slot from the matching one onward is added until the cap
                        // or an unavailable slot.
                        if (txtSelectedBeginTime.equals(scheduleObj.time)) {
                            isAdd = true;
                        }

                        if (isAdd) {
                            spinnerTime.add(scheduleObj.time2);
                            tempSize += 1;
                        }
                    }
                }

                // Fill spinner end time.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, spinnerTime);
                spinner.setAdapter(adapter);

            } else {
                // Closes the booking dialog because there is nothing to choose from.
                dialog.dismiss();

                Toast.makeText(context, "No time end.", Toast.LENGTH_LONG).show();
            }

            // Labels are applied on both branches, after the spinner is filled or the dialog is
            // dismissed.
            tvTitle.setText(txtTitle);
            txtBeginTime.setText(txtBeginTime2);
            txtEndTime.setText(txtEndTime2);
            btnYes.setText(txtYes);
            btnNo.setText(txtNo);
        }
    }

    public final class SubmitBookingTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            // Shows a loading dialog.
            System.gc();

            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }

        @Override
        public final Void doInBackground(Void... params) {
            try {
                // Submits the final booking details to the API.
                submitBooking(FacilityBookingScheduleAdapter.this);

            } catch (Exception e) {
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // Shows the server's Text when one was parsed, otherwise a generic failure message.
            loadingDialog.cancel();

            if (responseText != null) {
                Toast.makeText(context, responseText, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "We encountered an unexpected problem. Please try again later.", Toast.LENGTH_LONG).show();
            }

            // Navigation happens whether or not the booking succeeded. NEW_TASK allows starting
            // from a non-Activity context, and CLEAR_TOP removes activities above an existing
            // FacilitiesBooking instance.
            Intent go = new Intent(context, FacilitiesBooking.class);
            go.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(go);
        }
    }

    /**
     * Runs on the AsyncTask's worker thread and reports back only through the adapter's response
     * fields.
     */
    public static void submitBooking(FacilityBookingScheduleAdapter adapter) {
        android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
        android.os.StrictMode.setThreadPolicy(policy);

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient client = builder.build();
        MediaType mediaType = MediaType.parse("application/json");
        // The body is assembled as text: string values are quoted, while ids are inserted raw. The
        // submember contact id and the closing brace are handed to RequestBodyFactory.create with
        // the builder.
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\r\n" +
                "  \"myconnection\": {\r\n" +
                "    \"servername\": \"" + adapter.serverName + "\",\r\n" +
                "    \"dbname\": \"" + adapter.dbName + "\",\r\n" +
                "    \"dbusername\": \"\",\r\n" +
                "    \"dbpassword\": \"\",\r\n" +
                "    \"serverurl\": \"\"\r\n" +
                "  },\r\n" +
                "  \"Deptcode\": \"" + adapter.deptCode + "\",\r\n" +
                "  \"Partyid\": " + adapter.partyId + ",\r\n" +
                "  \"Contactid\": " + adapter.contactId + ",\r\n" +
                "  \"Datebookbegin\": \"" + adapter.dateBookBegin + "\",\r\n" +
                "  \"Datebookend\": \"" + adapter.dateBookEnd + "\",\r\n" +
                "  \"Facilityunititemid\": " + adapter.facilityUnitItemId + ",\r\n" +
                "  \"Submembercontactid\": "), adapter.submemberContactId, "\r\n}", mediaType);

        Request.Builder requestBuilder = new Request.Builder();
        // Appends the booking endpoint path to apiUrl and sets the result on requestBuilder.
        ApiUrlBuilder.setUrl(new StringBuilder(), adapter.apiUrl, "/CSSMAINAPI-CORE/api/FacilityBooking/BookFacilities", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();

        try {
            // Parses the body as a JSON object. getString throws when "Code" is absent, so Text is
            // read only when Code exists; otherwise responseText keeps its previous value.
            adapter.responseBody = client.newCall(request).execute().body().string();
            adapter.responseJson = new JSONObject(adapter.responseBody);
            adapter.responseJson.getString("Code");
            adapter.responseText = adapter.responseJson.getString("Text");

        } catch (Exception e) {
            // Any network or parse failure is logged and swallowed, so the caller sees only the
            // unchanged fields.
            ExceptionLogger.logException(e, "notificationdr");
        }
    }

    public static void loadTimeEndList(FacilityBookingScheduleAdapter adapter) {
        adapter.balanceHour = AppSession.quotaBalance;
        android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
        android.os.StrictMode.setThreadPolicy(policy);

        Request request;
        MediaType mediaType = MediaType.parse("application/json");
        // Same connection block as the booking body, but with lowercase keys and without
        // serverurl.
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\r\n" +
                "  \"myconnection\": {\r\n" +
                "    \"servername\": \"" + adapter.serverName + "\",\r\n" +
                "    \"dbname\": \"" + adapter.dbName + "\",\r\n" +
                "    \"dbusername\": \"\",\r\n" +
                "    \"dbpassword\": \"\"\r\n" +
                "  },\r\n" +
                "  \"deptcode\": \"" + adapter.deptCode + "\",\r\n" +
                "  \"facilityid\": " + adapter.facilityUnitItemId + ",\r\n" +
                "  \"timestart\": \"" + adapter.timeStart + "\",\r\n" +
                "  \"balancehour\": \""), adapter.balanceHour, "\"\r\n}", mediaType);

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient client = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(), adapter.apiUrl, "/CSSMAINAPI-CORE/api/FacilityBooking/BookingTimeEndListV2", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        request = requestBuilder.build();

        try {
            adapter.responseBody = client.newCall(request).execute().body().string();
            // The response must be a JSON array; anything else throws, is logged, and leaves
            // timeEndList unchanged.
            adapter.timeEndList = new JSONArray(adapter.responseBody);

        } catch (Exception e) {
            ExceptionLogger.logException(e, "notificationdr");
        }
    }

    /**
     * Arguments map in order to partyId, userId, userName, facilityUnitItemId, unitName,
     * contactId, submemberContactId, serverName, dbName, deptCode, apiUrl, notes and remarks.
     * notes must not be null, since equals is called on it.
     */
    public FacilityBookingScheduleAdapter(Context c, ArrayList<BookingTimeSlot> arrays, String p, String u, String un, String ui, String ni, String ci, String smci, String sn, String dn, String dc, String api, String n, String r) {
        super();

        this.context = c;
        this.scheduleItems = arrays;
        this.partyId = p;
        this.userId = u;
        this.userName = un;
        this.facilityUnitItemId = ui;
        this.unitName = ni;
        this.contactId = ci;
        this.submemberContactId = smci;
        this.serverName = sn;
        this.dbName = dn;
        this.deptCode = dc;
        this.apiUrl = api;
        this.notes = n;
        this.remarks = r;

        if (n.equals("null")) {
        }
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        // All rows share one swipe layout id.
        return R.id.swipeFacilitiesBookingSchedule;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every bind attaches a click listener for the current slot.
        ScheduleHolder holder = (ScheduleHolder) viewHolder;

        BookingTimeSlot scheduleObj = scheduleItems.get(position);

        holder.tvTime.setText(scheduleObj.time + " - " + scheduleObj.time2);

        // Available slots (any case of "true") show only the first row.
        if (scheduleObj.isAvailable.toLowerCase().equals("true")) {
            holder.rlTime.setVisibility(View.VISIBLE);
            holder.rlTime2.setVisibility(View.GONE);
            holder.rlTime3.setVisibility(View.GONE);
            holder.tvTime.setText(scheduleObj.time + " - " + scheduleObj.time2);
        } else if (scheduleObj.isAvailable.toLowerCase().equals("false")) {
            // Unavailable and not booked, with isBook empty or "false", shows the second row;
            // unavailable and booked shows the third. Other isAvailable values leave the rows as
            // the recycled holder had them.
            if (scheduleObj.isBook.equals("") || scheduleObj.isBook.toLowerCase().equals("false")) {
                holder.rlTime.setVisibility(View.GONE);
                holder.rlTime2.setVisibility(View.VISIBLE);
                holder.rlTime3.setVisibility(View.GONE);
                holder.tvTime2.setText(scheduleObj.time + " - " + scheduleObj.time2);
            } else if (scheduleObj.isBook.toLowerCase().equals("true")) {
                holder.rlTime.setVisibility(View.GONE);
                holder.rlTime2.setVisibility(View.GONE);
                holder.rlTime3.setVisibility(View.VISIBLE);
                holder.tvTime3.setText(scheduleObj.time + " - " + scheduleObj.time2);
            }
        }

        holder.llBackground.setOnClickListener(new FacilityBookingClickListener(this, scheduleObj));
        // Lets the swipe item manager track this row's open state by position across recycling.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout for an individual time slot item and creates its ViewHolder.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_facilities_booking_schedule_adapter, parent, false);

        return new ScheduleHolder(rowView);
    }

    @Override
    public final int getItemCount() {
        return scheduleItems.size();
    }
    /**
     * Holds the three alternative time rows and their texts; onBindViewHolder makes exactly one
     * row visible for known availability values.
     */
    public final static class ScheduleHolder extends RecyclerView.ViewHolder {

        public LinearLayout llBackground;
        public TextView tvTime;
        public TextView tvTime2;
        public TextView tvTime3;
        public RelativeLayout rlTime;
        public RelativeLayout rlTime2;
        public RelativeLayout rlTime3;

        public ScheduleHolder(View itemView) {
            super(itemView);

            llBackground = (LinearLayout) itemView.findViewById(R.id.llBackground);

            rlTime = (RelativeLayout) itemView.findViewById(R.id.rlTime);
            rlTime2 = (RelativeLayout) itemView.findViewById(R.id.rlTime2);

            rlTime3 = (RelativeLayout) itemView.findViewById(R.id.rlTime3);

            SwipeLayout swipeFacilitiesBookingSchedule = (SwipeLayout) itemView.findViewById(R.id.swipeFacilitiesBookingSchedule);

            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvTime2 = (TextView) itemView.findViewById(R.id.tvTime2);
            tvTime3 = (TextView) itemView.findViewById(R.id.tvTime3);
        }
    }
}
