/*
 * Takes payment for a club membership, either for one new order passed in the intent or, for a
 * renewal, for an order list read from the passed Profile. Choosing pay later sets
 * ServerUtility.isPaymentDone and shows the result panel without a network call. Choosing credit
 * card opens a card form whose fields are checked for emptiness before sendData posts them.
 * setTotal builds orderId and total, and the date picker builds selectedMonth and selectedYear;
 * sendData reads all four. Any server response, success or failure, swaps the card form for the
 * result panel and sets the shared payment flag.
 */
package gh.com.gulfhotel;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import gh.com.gulfhotel.model.model.login.Profile;
import gh.com.gulfhotel.model.model.prestigeClub.CreditCardResponse;
import gh.com.gulfhotel.model.model.prestigeClub.PaymentOrder;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPrestigePayment extends AppCompatActivity
{
    TextView labelCardName,textViewPrice,textViewPhoneNumber,textViewTitle,textViewSubTitle;
    RelativeLayout relativeLayoutCreditCard,relativeLayoutPayLater,relativeLayoutSuccess;
    EditText editTextCardNumber,editTextExpireDay,editTextCVV;
    ImageView imageViewCreditCard,imageViewPayLater,imageViewRenewSupplementry,imageViewResult;
    RelativeLayout relativeCreditCard,relativeLayoutViewPay;
    LinearLayout linearLayoutSupplementry;
    Button buttonCancel,buttonPayNow,buttonMonth;
    /**
     * Set only on the non-renewal path, from the "paymentOrder" extra; sendData reads its id and
     * amount only when isRenew is false.
     */
    PaymentOrder paymentOrder;
    /**
     * total and orderId are rebuilt by setTotal and sent by sendData only when isRenew is true.
     */
    double total;
    String orderId="";
    Profile obj;
    Context context;
    Session session;
    Boolean isRenew=false;
    DelayedProgressDialog progressDialog;
    DatePickerDialog datePickerDialog;
    /**
     * Set only by the date picker callback. sendData sends these values rather than the expiry
     * field's text, and both are null until a date has been picked.
     */
    String selectedYear,selectedMonth;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prestige_payment);
        context=this;
        session=new Session(context);
        init();
        setMenu();
    }

    public void init()
    {
        labelCardName=findViewById(R.id.labelCardName);
        textViewPrice=findViewById(R.id.textViewPrice);
        textViewPhoneNumber=findViewById(R.id.textViewPhoneNumber);
        textViewTitle=findViewById(R.id.textViewTitle);
        textViewSubTitle=findViewById(R.id.textViewSubTitle);
        editTextCardNumber=findViewById(R.id.editTextCardNumber);
        editTextExpireDay=findViewById(R.id.editTextExpireDay);
        editTextCVV=findViewById(R.id.editTextCVV);
        buttonCancel=findViewById(R.id.buttonCancel);
        buttonPayNow=findViewById(R.id.buttonPayNow);
        buttonMonth=findViewById(R.id.buttonMonth);
        relativeLayoutCreditCard=findViewById(R.id.relativeLayoutCreditCard);
        relativeLayoutPayLater=findViewById(R.id.relativeLayoutPayLater);
        relativeLayoutSuccess=findViewById(R.id.relativeLayoutSuccess);
        relativeLayoutViewPay=findViewById(R.id.relativeLayoutViewPay);
        relativeCreditCard=findViewById(R.id.relativeCreditCard);
        linearLayoutSupplementry=findViewById(R.id.linearLayoutSupplementry);

        imageViewCreditCard=findViewById(R.id.imageViewCreditCard);
        imageViewPayLater=findViewById(R.id.imageViewPayLater);
        imageViewRenewSupplementry=findViewById(R.id.imageViewRenewSupplementry);
        imageViewResult=findViewById(R.id.imageViewResult);

        // The card and pay-later options behave as a radio pair: selecting one deselects the
        // other. Card starts selected in init.
        relativeLayoutCreditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                imageViewCreditCard.setSelected(true);
                imageViewPayLater.setSelected(false);
            }
        });

        relativeLayoutPayLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                imageViewCreditCard.setSelected(false);
                imageViewPayLater.setSelected(true);

            }
        });

        // Toggles whether supplementary orders are included, then rebuilds orderId and total. The
        // displayed price changes only when isRenew is true.
        imageViewRenewSupplementry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(imageViewRenewSupplementry.isSelected())
                    imageViewRenewSupplementry.setSelected(false);
                else  imageViewRenewSupplementry.setSelected(true);

                setTotal();
            }
        });

        textViewPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                 ServerUtility.makeCall(context,"+10000000000");
            }
        });

        // Pay later needs no network call and goes straight to the result panel with the flag set.
        // Otherwise the card form is revealed.
        relativeLayoutViewPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(imageViewPayLater.isSelected())
                {
                    ServerUtility.isPaymentDone=true;
                    relativeLayoutSuccess.setVisibility(View.VISIBLE);
                }
                else relativeCreditCard.setVisibility(View.VISIBLE);
            }
        });

        // Requires the "data" extra to be a Profile, whose club details supply the card name, the
        // order list and the subscription price.
        obj=(Profile)getIntent().getSerializableExtra("data");
        isRenew=getIntent().getBooleanExtra("isForRenew",false);
        labelCardName.setText(obj.getCustomerClubDetails().getSubDetails().getName());
        imageViewCreditCard.setSelected(true);
        // The supplementary toggle row appears only when there is more than one payment order;
        // with one order or none it is hidden.
        if(obj.getCustomerClubDetails().getPaymentOrder().size()>1)
            linearLayoutSupplementry.setVisibility(View.VISIBLE);
        else linearLayoutSupplementry.setVisibility(View.GONE);
        // A renewal computes its price from the order list. A new purchase shows the subscription
        // price and takes its single order from the intent.
        if(isRenew)
        {
            setTotal();
        }
        else {
            textViewPrice.setText("BHD "+obj.getCustomerClubDetails().getSubDetails().getPrice());
            paymentOrder=(PaymentOrder)getIntent().getSerializableExtra("paymentOrder");
        }

        buttonPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Fields are checked in order and only the first empty one is flagged. Only
                // emptiness is checked, not format or length.
                if(editTextCardNumber.getText().toString().isEmpty())
                {
                    editTextCardNumber.setError("Please enter credit card number");
                }
                else if(editTextExpireDay.getText().toString().isEmpty())
                {
                    editTextExpireDay.setError("Please enter expiry date");
                }
                else if(editTextCVV.getText().toString().isEmpty())
                {
                    editTextCVV.setError("Please enter CVV");
                }
                else {
                    // Hides the soft keyboard before the request so the progress dialog and result
                    // panel are not covered.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    sendData();
                }
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Hides the card form without clearing the entered values, so reopening it keeps
                // them.
                relativeCreditCard.setVisibility(View.GONE);
            }
        });


        // The current year, month and day become the picker's initial selection.
        final Calendar cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH);
        int curDay=cal.get(Calendar.DAY_OF_MONTH);

        datePickerDialog=new DatePickerDialog(context, AlertDialog.THEME_HOLO_DARK, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
            {
                // DatePicker months are zero-based, so 1 is added and single digits are
                // zero-padded: month index 2 becomes "03".
                int m=month+1;

                if(m<10)
                    selectedMonth="0"+m;
                else selectedMonth=""+m;
                selectedYear=""+year;

                // Keeps the last two characters of the year, for example 2031 becomes "31".
                // Math.max avoids a negative index for strings shorter than two characters.
                selectedYear=selectedYear.substring(Math.max(selectedYear.length() - 2, 0));

                editTextExpireDay.setText(selectedMonth+"/"+selectedYear);

            }
        }, curYear,curMonth,curDay);
        // Card expiry only needs month and year, so the day column is hidden
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        DatePicker datePicker = datePickerDialog.getDatePicker();
        View dayPicker = (View) datePicker.findViewById(dayId);
        dayPicker.setVisibility(View.GONE);

        // The minimum is set one day before now, so past dates are blocked while today remains
        // selectable.
        datePickerDialog.getDatePicker().setMinDate(ServerUtility.addDate(new Date(),Calendar.DATE,-1).getTime());
        buttonMonth=findViewById(R.id.buttonMonth);

        buttonMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                datePickerDialog.show();
            }
        });
    }

    /**
     * Builds a comma-separated order id list and the sum of the amounts. With the supplementary
     * toggle on, every order counts; with it off, only orders whose getIsSupplementary is exactly
     * "NO" count. Example: id 5 with amount "20" and "NO", and id 7 with amount "10" and "YES".
     * Toggle off gives "5" and 20.0; toggle on gives "5,7" and 30.0.
     */
    public void setTotal()
    {
        // Both values are reset because this runs on every toggle; without the reset, ids and
        // amounts would pile up.
        orderId="";
        total=0.0;
        for(gh.com.gulfhotel.model.model.login.PaymentOrder p:obj.getCustomerClubDetails().getPaymentOrder())
        {
            if(imageViewRenewSupplementry.isSelected())
            {
                if(orderId.equals(""))
                    orderId=""+p.getId();
                else orderId+=","+p.getId();
                // Double.valueOf throws NumberFormatException if an amount string is not numeric.
                total=total+Double.valueOf(p.getAmount());
            }
            else {
                if(p.getIsSupplementary().equals("NO")) {
                    if (orderId.equals(""))
                        orderId = "" + p.getId();
                    else orderId += "," + p.getId();
                    total = total + Double.valueOf(p.getAmount());
                }
            }
        }
        // A total prints via Double.toString, e.g. "BHD 30.0".
        textViewPrice.setText("BHD "+(isRenew?total:obj.getCustomerClubDetails().getSubDetails().getPrice()));
    }

    public void setMenu()
    {
        ImageView imageViewBack = findViewById(R.id.imageViewBack);
        ImageView imageViewMenu = findViewById(R.id.imageViewMenu);
        imageViewBack.setVisibility(View.VISIBLE);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

    }

    /**
     * Does nothing when offline: no request and no message, and the card form stays open.
     */
    public void sendData()
    {
        if(ServerUtility.isOnline(context))
        {
            progressDialog=new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog,getSupportFragmentManager());

            // The first argument is fixed to "en". A renewal sends the comma-separated orderId and
            // the total as a Double string, such as "30.0". A new purchase sends the single
            // order's id and amount.
            ApiClient.getClient_3().sendCreditCard("en",(isRenew?orderId:""+paymentOrder.getId()),editTextCardNumber.getText().toString(),
                    editTextCVV.getText().toString(),selectedMonth,selectedYear,(isRenew?""+total:paymentOrder.getAmount())).enqueue(new Callback<CreditCardResponse>() {
                @Override
                public void onResponse(Call<CreditCardResponse> call, Response<CreditCardResponse> response)
                {
                    ServerUtility.hideProgressbar(progressDialog);
                    // Only a body whose result equals exactly "success" counts as paid. A null
                    // body or any other result shows the failure texts.
                    if(response.body()!=null && response.body().getResult().equals("success"))
                    {
                        imageViewResult.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.success, null));
                        textViewTitle.setText("THANK YOU");
                        textViewSubTitle.setText("We are delighted to inform you that we have received your payment. Enjoy the VIP experience on your next visit at Sample Lodge.");
                        relativeLayoutViewPay.setVisibility(View.GONE);

                    }
                    else
                    {
                        imageViewResult.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.failure, null));
                        textViewTitle.setText("SORRY");
                        relativeLayoutViewPay.setVisibility(View.GONE);
                        textViewSubTitle.setText("Sorry, your payment failed, Please check your credit card or debit card details and try again.");
                    }
                    // Both outcomes close the card form, show the result panel and set the shared
                    // flag, so the flag is true after a failed card response too.
                    relativeCreditCard.setVisibility(View.GONE);
                    relativeLayoutSuccess.setVisibility(View.VISIBLE);
                    ServerUtility.isPaymentDone=true;
                }

                @Override
                public void onFailure(Call<CreditCardResponse> call, Throwable t) {
                    Log.e("Error",t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }
}
