/*
 * Lets the user key in a card number on an on-screen digit pad, shows it grouped by four, and on
 * the validate button reports whether the number passes the Luhn check and which card scheme its
 * prefix and length match. The digits live in cardNumber: addNumber appends to it, del trims or
 * clears it, and submit reads it, with each change redrawn through formatter. submit calls
 * luhnCheck, which relies on calculateCheckDigit, and only on a match calls getCreditCardType,
 * which also sets the scheme icon. onCreate also loads a banner ad and starts a 30-second timer
 * that loads and shows an interstitial, and onDestroy cancels that timer.
 */
package com.labs.jaouhar.creditcardsvalidation;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    /**
     * Two spaces that formatter puts before every group of four after the first; the placeholder
     * separates its groups with three.
     */
    private static final String space = "  ";
    /**
     * Not private because the binding class assigns it directly; it stays null until
     * ButterKnife.bind runs at the end of onCreate.
     */
    @BindView(R.id.ccn)
    public TextView ccn;
    @BindView(R.id.card)
    public CardView card;
    /**
     * Belongs to this activity instance, so a recreated activity starts from the placeholder it
     * shows.
     */
    String cardNumber = "";
    /**
     * Shown in ccn whenever del or cls empties the number.
     */
    final String placeholder = "....   ....   ....   ....";
    /**
     * Shows the verdict from submit, red for any failure and green for a recognised valid card.
     */
    @BindView(R.id.isValid)
    TextView isValid;
    /**
     * Shows the scheme logo set by getCreditCardType; deletions and failed checks clear it.
     */
    @BindView(R.id.type)
    ImageView typeIcone;

    private AdView mAdView;
    /**
     * Kept in a field so onDestroy can cancel it before it fires.
     */
    private CountDownTimer interstitialTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Shows an interstitial ad after 30 seconds
        interstitialTimer = new CountDownTimer(30000, 30000)
        {
            // The interval equals the total time, so onTick has no work and only onFinish acts.
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish(){
                // A new ad is built when the timer ends and shown from onAdLoaded, so nothing
                // appears until its load completes, and nothing appears if the load never
                // succeeds.
                final InterstitialAd interstitialAd = new InterstitialAd(getBaseContext());
                interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                interstitialAd.loadAd(new AdRequest.Builder().build());
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        interstitialAd.show();
                    }
                });
            }
        }.start();

        // Must follow setContentView, because the binding looks views up in the window's decor
        // view; before this line the bound fields are null and no button responds.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // A left or recreated activity shows no interstitial
        interstitialTimer.cancel();
        super.onDestroy();
    }


    /**
     * Appends the pressed digit and redraws ccn, capped at 19 digits, the longest length
     * getCreditCardType accepts. Example: with 19 digits entered, a further press changes nothing.
     */
    @OnClick({R.id.two, R.id.eight, R.id.one, R.id.four, R.id.five,
            R.id.six, R.id.nine, R.id.seven, R.id.three, R.id.zero, R.id.del, R.id.cls})
   public void addNumber(View view){
        switch (view.getId()){
            // The binding sends del and cls here before calling del, so these cases do nothing and
            // del does the work.
            case R.id.del:
                break;

            case R.id.cls:
                break;

            case R.id.zero:
                // Each digit case repeats this same cap, append and redraw step.
                if (cardNumber.length() < 19) {
                    cardNumber += "0";
                    ccn.setText(formatter(cardNumber));
                }
                break;

            case R.id.one:
                if (cardNumber.length()< 19) {
                    cardNumber += "1";
                    ccn.setText(formatter(cardNumber));
                }
                break;

            case R.id.two:
                if (cardNumber.length()<19) {
                cardNumber += "2";
                ccn.setText(formatter(cardNumber));
                }
                break;

            case R.id.three:
                if (cardNumber.length()<19) {
                    cardNumber += "3";
                    ccn.setText(formatter(cardNumber));
                }
                break;
            case R.id.four:
                if (cardNumber.length()<19) {
                    cardNumber += "4";
                    ccn.setText(formatter(cardNumber));
                }
                break;

            case R.id.five:
                if (cardNumber.length()<19) {
                cardNumber += "5";
                ccn.setText(formatter(cardNumber));
                }
                break;

            case R.id.six:
                if (cardNumber.length()<19) {
                    cardNumber += "6";
                    ccn.setText(formatter(cardNumber));
                }
                break;

            case R.id.seven:
                if (cardNumber.length()<19) {
                    cardNumber += "7";
                    ccn.setText(formatter(cardNumber));
                }
                break;

            case R.id.eight:
                if (cardNumber.length()<19) {
                    cardNumber += "8";
                    ccn.setText(formatter(cardNumber));
                }
                break;

            case R.id.nine:
                if (cardNumber.length()<19) {
                    cardNumber += "9";
                    ccn.setText(formatter(cardNumber));
                }
                break;

        }

    }

    /**
     * Removes the last digit, or with one or no digits left empties the number and shows the
     * placeholder; cls empties it at once. Example: "12345" becomes "1234".
     */
    @OnClick({R.id.del, R.id.cls})
    public void del(View view){
        switch (view.getId()){
            case R.id.del:
                if (cardNumber.length()>1) {
                    cardNumber = cardNumber.substring(0, cardNumber.length() - 1);
                    // A shorter number may no longer match the scheme whose icon was shown.
                    typeIcone.setImageDrawable(null);
                    ccn.setText(formatter(cardNumber));
                }
                else {
                    cardNumber = "";
                    ccn.setText(placeholder);
                }
                break;
            case R.id.cls:
                cardNumber = "";
                typeIcone.setImageDrawable(null);
                ccn.setText(placeholder);
                break;
        }
    }

    @OnClick(R.id.valid)
    public void submit(View view){
        // The Luhn check runs first, so the scheme is looked up only for numbers whose last digit
        // matches. An empty number fails here; a lone "0" passes, because the check digit of no
        // digits is 0, and then fails the type lookup.
        if (luhnCheck(cardNumber)) {

            String type = getCreditCardType(cardNumber);

            // Compared with the exact text getCreditCardType returns on no match, so the two
            // strings must change together.
            if (type.equals("Invalid Credit Card Type")){
                typeIcone.setImageDrawable(null);
                isValid.setText(type);
                isValid.setTextColor(Color.RED);
            }
            else {
                String valid = "Valid " + type;
                isValid.setText(valid);
                isValid.setTextColor(Color.parseColor("#00FF7F"));
            }
        }
        else {
            typeIcone.setImageDrawable(null);
            isValid.setText("Invalid or unknown card");
            isValid.setTextColor(Color.RED);
        }
    }

    /**
     * Returns the scheme name and, as a side effect, sets the icon image when a scheme is
     * recognised. Input holds only keypad digits, so parseInt cannot fail and six digits fit an
     * int. Example: a 16-digit number starting 622126 gives d6 = 622126 and is Discover, while the
     * same prefix with 15 digits falls through every branch.
     */
    private String getCreditCardType(String cardNumber) {
        // Prefixes below need at least six digits
        if (cardNumber.length() < 6) {
            return "Invalid Credit Card Type";
        }
        // The first one, two, three, four and six digits are parsed as numbers for the range tests
        // below.
        int d1 = Integer.parseInt(cardNumber.substring(0, 1));
        int d2 = Integer.parseInt(cardNumber.substring(0, 2));
        int d3 = Integer.parseInt(cardNumber.substring(0, 3));
        int d4 = Integer.parseInt(cardNumber.substring(0, 4));
        int d6 = Integer.parseInt(cardNumber.substring(0, 6));

        // The prefixes tested start with different first digits (3, 6, 5, 4), so at most one
        // branch's prefix matches and branch order does not change the result. Length then
        // decides: American Express needs exactly 15 digits, Discover exactly 16, MasterCard 16 to
        // 19, Visa 13 to 16. Example: "4111111111111111" (16 digits) is Visa, but the same prefix
        // with 17 digits reaches the final else.
        if ((d2 == 34 || d2 == 37) && cardNumber.length() == 15) {
            typeIcone.setImageResource(R.drawable.express);
            return "American Express";

        } else if ((d4 == 6011 || (d6 >= 622126 && d6 <= 622925)
                || (d3 >= 644 && d3 <= 649) || d2 == 65)
                && cardNumber.length() == 16) {
            typeIcone.setImageResource(R.drawable.discover);
            return "Discover";

        } else if ((d2 >= 51 && d2 <= 55)
                && cardNumber.length() >= 16 && cardNumber.length() <= 19) {
            typeIcone.setImageResource(R.drawable.master);
            return "MasterCard";

        } else if (d1 == 4
                && cardNumber.length() >= 13 && cardNumber.length() <= 16) {
            typeIcone.setImageResource(R.drawable.visa);
            return "Visa";
        } else {
            return "Invalid Credit Card Type";
        }
    }

    // Groups the digits by four
    static String formatter(String string){
        // Example: "12345678" gives "1234  5678"; an empty string gives an empty string.
        StringBuilder str = new StringBuilder();

        for (int i = 0; i < string.length(); i++){
            if (i%4 == 0 && i != 0 ){
                str.append(space).append(string.charAt(i));
            }
            else {
                str.append(string.charAt(i));

            }
        }
        return str.toString();
    }

    /**
     * Treats the last digit as the check digit and compares it with the one computed from the
     * rest. Example: "79927398713" has the rest "7992739871", whose check digit is 3, matching the
     * final '3'.
     */
    public static boolean luhnCheck(String cardNumber) {
        if (cardNumber == null || cardNumber.isEmpty()) return false;
        return cardNumber.charAt(cardNumber.length() - 1) ==
                calculateCheckDigit(cardNumber.substring(0, cardNumber.length() - 1)).charAt(0);
    }

    // Luhn check digit for the given digits
    public static String calculateCheckDigit(String partialCardNumber) {
        // Returns null for null input; luhnCheck always passes a substring, never null.
        if (partialCardNumber == null) return null;
        int[] ints = new int[partialCardNumber.length()];
        for (int i = 0; i < partialCardNumber.length(); i++) {
            // getNumericValue maps '0' to '9' onto 0 to 9, and the keypad supplies nothing else.
            ints[i] = Character.getNumericValue(partialCardNumber.charAt(i));
        }
        // Doubles every second digit counting from the rightmost digit of the partial number, the
        // one next to the check position. A doubled value of 10 or more loses 9, which equals the
        // sum of its two digits: 8 doubles to 16, then becomes 7.
        for (int i = ints.length - 1; i >= 0; i-=2) {
            int j = ints[i];
            j = j + j;
            if (j >= 10) j = j - 9;
            ints[i] = j;
        }
        int sum = 0;
        for (int i = 0; i < ints.length; i++) {
            sum += ints[i];
        }
        // Multiplying by 9 and keeping the last digit gives (10 - sum mod 10) mod 10. Example:
        // "7992739871" sums to 67, times 9 is 603, so the check digit is 3; a sum of 0 gives 0.
        sum *= 9;
        String checkDigit = sum+"";
        return checkDigit.substring(checkDigit.length() - 1);
    }

}
