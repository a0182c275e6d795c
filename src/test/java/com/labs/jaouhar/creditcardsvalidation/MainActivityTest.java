/*
 * Drives MainActivity through Robolectric by clicking its keypad buttons, then reading back the
 * card text, the result label and its colour, and the scheme icon. Every test starts from a
 * freshly set-up activity made in start(). The helpers build on one another: valid clears, types
 * the digits and presses VALID before reading the label. Ad behaviour is checked only through Log
 * lines under the "Ads" tag, which AdView.loadAd and InterstitialAd.show write. A few tests call
 * the activity's static formatter and Luhn helpers directly.
 */
package com.labs.jaouhar.creditcardsvalidation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The card view shows this text when no digit is held; tests expect it after launch, after CLS
     * and after deleting the last digit.
     */
    private static final String PLACEHOLDER = "....   ....   ....   ....";
    /**
     * Ordered by digit value, so DIGITS[7] is the id of key 7; enter depends on this order.
     */
    private static final int[] DIGITS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
            R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};
    /**
     * Color.parseColor gives an opaque ARGB int, which is the form getCurrentTextColor returns, so
     * the two compare directly.
     */
    private static final int GREEN = Color.parseColor("#00FF7F");

    /**
     * Kept so a test can recreate the activity as a rotation would.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup() carries the activity through create, start and resume, so its views are bound
        // and clickable before any test runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    // The main looper must run after each tap, or the debounce swallows the next one
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void enter(String digits) {
        // digit - '0' maps '0'..'9' to 0..9; any other character indexes outside DIGITS and
        // throws.
        for (char digit : digits.toCharArray()) tap(DIGITS[digit - '0']);
    }

    private String valid(String digits) {
        // Clearing first keeps digits from an earlier call out of the number being checked.
        tap(R.id.cls);
        enter(digits);
        tap(R.id.valid);
        return activity.isValid.getText().toString();
    }

    private int icon() {
        Drawable drawable = activity.typeIcone.getDrawable();
        // A missing drawable gives 0, which the tests read as no icon shown.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            // A prefix match, because the interstitial line goes on with the ad unit id.
            if (item.msg.startsWith(message)) return true;
        }
        return false;
    }

    @Test
    public void launchShowsCardKeypadAndBanner() {
        assertEquals(PLACEHOLDER, activity.ccn.getText().toString());
        assertEquals(0, icon());
        assertEquals("", activity.isValid.getText().toString());
        int[] keys = {R.id.del, R.id.cls, R.id.valid};
        String[] words = {"DEL", "CLS", "VALID"};
        // One index walks the ten digit keys and then the three command keys: i from 0 to 9
        // expects the label i, and i from 10 to 12 uses keys[i - 10] and words[i - 10].
        for (int i = 0; i < DIGITS.length + keys.length; i++) {
            boolean digit = i < DIGITS.length;
            Button key = activity.findViewById(digit ? DIGITS[i] : keys[i - DIGITS.length]);
            assertEquals(digit ? String.valueOf(i) : words[i - DIGITS.length], key.getText().toString());
        }
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        // Nothing has been tapped, so the banner request must come from setup.
        assertTrue(logged("banner ad requested"));
    }

    @Test
    public void digitsAreGroupedByFourUpToNineteen() {
        // Twenty digits go in, but only nineteen are kept, shown as groups of 4+4+4+4+3 joined by
        // two spaces.
        enter("12345678901234567890");
        assertEquals("1234  5678  9012  3456  789", activity.ccn.getText().toString());
        // rotation recreates the activity, which starts again from the placeholder
        activity = controller.recreate().get();
        // The new activity replaces the placeholder with "3" instead of appending to it.
        enter("3");
        assertEquals("3", activity.ccn.getText().toString());
    }

    @Test
    public void formatterGroupsWithNoTrailingSeparator() {
        assertEquals("", MainActivity.formatter(""));
        assertEquals("1234  5678", MainActivity.formatter("12345678"));
    }

    @Test
    public void delDropsLastDigitAndIcon() {
        assertEquals("Valid Visa", valid("4111111111111111"));
        // Deleting one digit also removes the icon, without pressing VALID again.
        tap(R.id.del);
        assertEquals("4111  1111  1111  111", activity.ccn.getText().toString());
        assertEquals(0, icon());
    }

    @Test
    public void delAtOneDigitShowsPlaceholder() {
        enter("42");
        tap(R.id.del);
        assertEquals("4", activity.ccn.getText().toString());
        tap(R.id.del);
        assertEquals(PLACEHOLDER, activity.ccn.getText().toString());
        // Once the placeholder is back, the next digit replaces it.
        enter("5");
        assertEquals("5", activity.ccn.getText().toString());
    }

    @Test
    public void clsEmptiesNumberAndIcon() {
        assertEquals("Valid Visa", valid("4111111111111111"));
        tap(R.id.cls);
        assertEquals(PLACEHOLDER, activity.ccn.getText().toString());
        assertEquals(0, icon());
        enter("7");
        assertEquals("7", activity.ccn.getText().toString());
    }

    @Test
    public void validShowsSchemeOrLuhnFailure() {
        assertEquals("Valid Visa", valid("4111111111111111"));
        assertEquals(GREEN, activity.isValid.getCurrentTextColor());
        assertEquals(R.drawable.visa, icon());

        // A seventeenth digit breaks Luhn, which gives the red failure text, not the scheme
        // message.
        enter("2");
        tap(R.id.valid);
        assertEquals("Invalid or unknown card", activity.isValid.getText().toString());
        assertEquals(Color.RED, activity.isValid.getCurrentTextColor());
        assertEquals(0, icon());
    }

    @Test
    public void schemeRules() {
        assertEquals("Valid American Express", valid("378282246310005"));
        assertEquals(R.drawable.express, icon());
        // a Luhn-valid Amex prefix at 16 digits is no scheme, and the old icon goes
        enter("2");
        tap(R.id.valid);
        assertEquals("Invalid Credit Card Type", activity.isValid.getText().toString());
        assertEquals(Color.RED, activity.isValid.getCurrentTextColor());
        assertEquals(0, icon());

        assertEquals("Valid Discover", valid("6011111111111117"));
        assertEquals(R.drawable.discover, icon());
        assertEquals("Valid MasterCard", valid("5555555555554444"));
        assertEquals(R.drawable.master, icon());
    }

    @Test
    public void shortAndEmptyNumbers() {
        // "0" passes Luhn, then falls under the six-digit minimum
        assertEquals("Invalid Credit Card Type", valid("0"));
        // An empty number fails with the Luhn message, not the scheme one.
        assertEquals("Invalid or unknown card", valid(""));
    }

    @Test
    public void interstitialShowsAfterThirtySeconds() {
        // InterstitialAd.loadAd posts onAdLoaded to the main looper, and idleFor runs it; at 29
        // seconds no show is logged yet, and one more second brings it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(logged("interstitial shown"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logged("interstitial shown"));
    }

    @Test
    public void publicLuhnCalls() {
        // The check digit for 7992739871 is 3, so the full 79927398713 passes and 79927398714
        // fails.
        assertEquals("3", MainActivity.calculateCheckDigit("7992739871"));
        assertTrue(MainActivity.luhnCheck("79927398713"));
        assertFalse(MainActivity.luhnCheck("79927398714"));
        assertNull(MainActivity.calculateCheckDigit(null));
    }

    @Test
    public void unbindClearsFieldsAndListenersOnce() {
        // A second bind on the already bound activity; unbinding it nulls the fields and removes
        // the click listeners, and ButterKnife throws on a repeated unbind.
        Unbinder unbinder = ButterKnife.bind(activity);
        unbinder.unbind();
        assertNull(activity.ccn);
        assertNull(activity.typeIcone);
        assertFalse(activity.findViewById(R.id.valid).hasOnClickListeners());
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }
}
