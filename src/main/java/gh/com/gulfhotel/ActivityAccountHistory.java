/*
 * Shows the logged-in customer's account history. onCreate reads the user id from Session, binds
 * the views in init, sets up the shared header in setMenu, then calls getData. getData asks the
 * API for payments, then either fills the RecyclerView through AdepterAccountHistory or reveals
 * the no-data panel. cus_id has to be read before getData runs, and the call order in onCreate
 * ensures this. The request is made only when ServerUtility.isOnline reports a connection;
 * offline, nothing loads and the no-data panel stays hidden.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.adepters.AdepterAccountHistory;
import gh.com.gulfhotel.model.model.accountHistory.AccountHistoryResponse;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityAccountHistory extends AppCompatActivity {
    RelativeLayout relativeLayoutNoData;
    RecyclerView recyclerAccountHistory;
    DelayedProgressDialog progressDialog;
    RelativeLayout relativeLayoutGoToHome;
    Session session;
    Context context;
    String cus_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_history);
        context = this;
        session = new Session(context);
        // The stored "userId" preference becomes the only argument of the account-history request
        // in getData.
        cus_id = session.getPrefValue("userId");
        init();
        setMenu();
        getData();
    }

    public void init() {
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.relativeLayoutNoData);
        relativeLayoutGoToHome = (RelativeLayout) findViewById(R.id.relativeLayoutGoToHome);
        recyclerAccountHistory = (RecyclerView) findViewById(R.id.recyclerAccountHistory);
        // The layout manager is attached here because the adapter arrives later from an
        // asynchronous callback, and RecyclerView cannot lay out items without one.
        recyclerAccountHistory.setLayoutManager(new LinearLayoutManager(context));

        relativeLayoutGoToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ServerUtility.flag is a static field, so "HOME" remains set after this activity
                // finishes; the header back button in setMenu finishes without touching it.
                ServerUtility.flag = "HOME";
                finish();
            }
        });
    }

    public void setMenu() {
        ImageView imageViewMenu = (ImageView) findViewById(R.id.imageViewMenu);
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        ImageView imageViewBottom = (ImageView) findViewById(R.id.imageViewBottom);
        TextView labelMenuTitle = (TextView) findViewById(R.id.labelMenuTitle);

        // Configures the shared header for this screen: the menu icon is hidden, and the back
        // arrow, bottom image and title are shown.
        imageViewMenu.setVisibility(View.GONE);
        imageViewBack.setVisibility(View.VISIBLE);
        imageViewBottom.setVisibility(View.VISIBLE);
        labelMenuTitle.setVisibility(View.VISIBLE);
        labelMenuTitle.setText(getResources().getString(R.string.ahAccountHistory));

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    // Get AccountHistory
    public void getData() {
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            // Every response and every failure must hide the dialog, so both callbacks below call
            // hideProgressbar first.
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            ApiClient.getClient_3().getAccountHistory(cus_id + "").enqueue(new Callback<AccountHistoryResponse>() {
                @Override
                public void onResponse(Call<AccountHistoryResponse> call, Response<AccountHistoryResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    // An empty payments list, or no body (an error status), shows the no-data
                    // panel instead of attaching an adapter.
                    if (response.body() != null && response.body().getPayments().size() > 0) {
                        Log.e("id", cus_id + "");
                        Log.e("Count", response.body().getRes());
                        Log.e("Payments", response.body().getPayments().toString());
                        recyclerAccountHistory.setAdapter(new AdepterAccountHistory(context, response.body().getPayments()));
                    } else {
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<AccountHistoryResponse> call, Throwable t) {
                    // A failed call only logs and dismisses the progress dialog, so the user sees
                    // an empty list with no no-data panel.
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }

}
