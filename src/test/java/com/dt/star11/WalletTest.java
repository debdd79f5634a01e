/*
 * Exercises the wallet, deposit, withdrawal, transaction-history and KYC screens under Robolectric
 * against stubbed replies. It asserts on what the screens and toasts show, on the form or
 * multipart bodies the app sends and on balances and verification flags left in the session.
 * screen flattens an activity window's text, sorted makes url-encoded bodies comparable regardless
 * of field order, field builds the text a multipart part has for a plain value, and picture
 * supplies an image file that the picker and cropper flows receive as their result.
 */
package com.dt.star11;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageActivity;
import com.dt.star11.Activity.KYCActivity;
import com.dt.star11.Activity.RequestAmoutActivity;
import com.dt.star11.Activity.TransactionHistoryActivity;
import com.dt.star11.Activity.WalletActivity;
import com.dt.star11.Activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    static String screen(Activity a) {
        // Reads the whole decor view, not just the content view, so texts anywhere in the
        // activity's window count.
        return text(a.getWindow().getDecorView());
    }

    static String sorted(String form) {
        // Sorting the '&'-separated pairs makes the comparison independent of the order the client
        // wrote fields in, e.g. "b=2&a=1" becomes "a=1&b=2".
        String[] parts = form.split("&");
        Arrays.sort(parts);
        return String.join("&", parts);
    }

    static String field(String name, String value) {
        // In a multipart body, a blank line (CRLF CRLF) separates a part's headers from its value,
        // and CRLF ends the value. A contains() check with this string therefore matches the field
        // name and the exact value together.
        return "name=\"" + name + "\"\r\n\r\n" + value + "\r\n";
    }

    Uri picture() throws Exception {
        File file = tmp.newFile();
        // A new 320×240 RGB image has all pixels zero, i.e. black; it is written as PNG into a
        // file from the temporary folder and returned as a file URI.
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    @Test
    public void walletShowsBalanceAndChipsAddUp() {
        json("getbalance", "{\"data\":{\"totalamount\":\"150\",\"bonus\":\"20\",\"winning\":\"80\",\"balance\":\"50\"}}");
        WalletActivity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> screen(a).contains("₹ 150"));
        assertTrue(screen(a).contains("₹ 80"));
        // The reply's balance field is stored in the session as the deposit balance.
        assertEquals("50", session().getDepositBalance());
        EditText amount = a.findViewById(R.id.amount);
        // 99999999999 exceeds the int range. The chips must not add to it: they start over from
        // zero, giving 0 + 50 + 100 = 150.
        amount.setText("99999999999");
        a.findViewById(R.id.add50).performClick();
        a.findViewById(R.id.add100).performClick();
        assertEquals("150", amount.getText().toString());
    }

    @Test
    public void walletBalanceFailureClosesSpinner() {
        // With no getbalance reply stubbed, the load fails; the progress alert must still be
        // dismissed and none may remain showing.
        Robolectric.buildActivity(WalletActivity.class).setup();
        waitFor(() -> alertShowing(false));
        assertFalse(alertShowing(true));
    }

    @Test
    public void addCashSendsDepositRequestWithScreenshot() throws Exception {
        json("getbalance", "{\"data\":{\"totalamount\":\"0\",\"bonus\":\"0\",\"winning\":\"0\",\"balance\":\"0\"}}");
        json("getDeposit", "{\"status\":true,\"data\":{\"upiid\":\"star11@upi\",\"upiname\":\"Star11\",\"qrimage\":\"" + backend.baseUrl() + "qr.png\"}}");
        json("depositRequest", "{\"status\":true,\"message\":\"Deposit request sent\"}");
        WalletActivity w = Robolectric.buildActivity(WalletActivity.class).setup().get();
        w.findViewById(R.id.btnAddCash).performClick();
        // An empty amount shows a message and starts no activity.
        assertTrue(screen(w).contains("Please enter amount first"));
        assertNull(nextStarted(w));
        ((EditText) w.findViewById(R.id.amount)).setText("200");
        w.findViewById(R.id.btnAddCash).performClick();

        // The amount entered on the wallet travels in the intent and is shown as "₹ 200". The
        // payment details arrive from getDeposit.
        RequestAmoutActivity a = Robolectric.buildActivity(RequestAmoutActivity.class, nextStarted(w)).setup().get();
        waitFor(() -> screen(a).contains("star11@upi"));
        assertTrue(screen(a).contains("₹ 200"));
        a.findViewById(R.id.btnAddCash).performClick();
        // Checks run in order, transaction id first and then screenshot, and nothing is sent until
        // both are present.
        assertTrue(screen(a).contains("Please enter transaction id"));
        ((EditText) a.findViewById(R.id.txt)).setText("UTR123");
        a.findViewById(R.id.btnAddCash).performClick();
        assertTrue(screen(a).contains("Please attach payment screenshot"));
        assertTrue(requests("depositRequest").isEmpty());

        a.findViewById(R.id.txtImageLL).performClick();
        // Tapping the attach row starts an activity for a result; the test answers it with the
        // generated PNG as if the user had picked it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture()));
        a.findViewById(R.id.btnAddCash).performClick();
        String body = waitForRequest("depositRequest").getString("body");
        assertTrue(body.contains(field("amount", "200")) && body.contains(field("txnid", "UTR123")));
        // The image part is named screenshot.jpg and typed image/jpeg, yet it carries the picked
        // PNG data as is.
        assertTrue(body.contains("name=\"image\"; filename=\"screenshot.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n\uFFFDPNG"));
        waitFor(a::isFinishing);
        // Exactly one request was sent, so the activity does not resend while finishing.
        assertEquals(1, requests("depositRequest").size());
    }

    @Test
    public void withdrawRefusedOverWinningAndSentWithin() throws Exception {
        // The winning balance of 500 is the limit for withdrawals; the account is marked verified
        // in the session beforehand.
        session().setWinningBalance("500");
        session().setAccountVerified(true);
        json("getbankdetails", "{\"status\":false}");
        json("requestwithdraw", "{\"status\":true,\"message\":\"Withdraw request sent\"}");
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        EditText amount = a.findViewById(R.id.amount);
        amount.setText("99999999999");
        a.findViewById(R.id.paytmLL).performClick();
        // An amount outside the int range is rejected as invalid, and 600 is rejected because it
        // exceeds 500; neither sends a request.
        assertEquals("Please enter valid amount to withdraw\n", text(ShadowToast.getLatestToast().getView()));
        amount.setText("600");
        a.findViewById(R.id.paytmLL).performClick();
        assertEquals("Insufficient balance to withdraw\n", text(ShadowToast.getLatestToast().getView()));
        amount.setText("120");
        a.findViewById(R.id.gPayLL).performClick();
        assertEquals("amount=120&type=gPay&withdrawfrom=winning", sorted(waitForRequest("requestwithdraw").getString("body")));
        waitFor(a::isFinishing);
        assertEquals(1, requests("requestwithdraw").size());
        // After success the winning balance is lowered locally to 500 − 120 = 380, stored as a
        // double string.
        assertEquals("380.0", session().getWinningBalance());
    }

    @Test
    public void transactionHistoryLoadsEachType() throws Exception {
        json("mytransactions", "{\"data\":[{\"date\":\"01 May 2024\",\"data\":[{\"type\":\"Deposit\",\"dateTime\":\"10:00 AM\",\"amount\":\"50\",\"paymentStatus\":0},"
                + "{\"type\":\"Withdraw\",\"dateTime\":\"11:00 AM\",\"amount\":\"20\",\"paymentStatus\":1}]}]}");
        TransactionHistoryActivity a = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        waitFor(() -> screen(a).contains("₹ 50"));
        // A transaction with paymentStatus 0 is shown as Pending, under its date heading.
        assertTrue(screen(a).contains("01 May 2024\nDeposit\n10:00 AM\n₹ 50\nPending"));
        // A row that showed Pending, rebound to a settled transaction, hides the label.
        RecyclerView rows = ((RecyclerView) a.findViewById(R.id.transactionRV)).getChildAt(0).findViewById(R.id.transactionRV);
        // One holder is bound first to position 0 (pending) and then to position 1 (status 1). The
        // label must end up GONE, so binding has to reset the visibility a recycled row kept.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.statusTr).getVisibility());
        // The first load asks for type=all; the winning tab reloads the list with type=winning.
        a.findViewById(R.id.winningTV).performClick();
        waitFor(() -> requests("mytransactions").size() == 2);
        assertEquals("type=all", requests("mytransactions").get(0).getString("query"));
        assertEquals("type=winning", requests("mytransactions").get(1).getString("query"));
    }

    /**
     * Runs one side's image flow. The host starts the cropper for a result; the cropper starts a
     * picker, which is answered with picture(). The cropper's Next button, the second child of its
     * root layout, finishes it with a result, which is handed back to the host under the host's
     * own request intent. The one-element array lets the waiting lambda store the intent it found.
     */
    void cropInto(KYCActivity host, int side) throws Exception {
        host.findViewById(side).performClick();
        ShadowActivity.IntentForResult[] started = {null};
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started[0].intent).setup().get();
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture()));
        View next = ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals("Next", ((TextView) next).getText().toString());
        next.performClick();
        shadowOf(host).receiveResult(started[0].intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void idProofUploadsCroppedSides() throws Exception {
        json("getIdProofDetails", "{\"status\":false}");
        json("uploadIdProof", "{\"status\":true,\"message\":\"Your idProof details has been updated.\"}");
        // The permissions are granted up front so the picker and camera flows are not stopped by
        // permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_NETWORK_STATE);
        KYCActivity a = Robolectric.buildActivity(KYCActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.frontImageLL) != null);
        a.findViewById(R.id.aadharCard).performClick();
        a.findViewById(R.id.btnSubmit).performClick();
        // Submitting with no images shows a toast and sends nothing.
        assertEquals("Please select front and back image first\n", text(ShadowToast.getLatestToast().getView()));
        cropInto(a, R.id.frontImageLL);
        cropInto(a, R.id.backImageLL);
        a.findViewById(R.id.btnSubmit).performClick();
        String body = waitForRequest("uploadIdProof").getString("body");
        // The form carries typename IdProof, the chosen card type and the comment "this".
        assertTrue(body.contains(field("typename", "IdProof")) && body.contains(field("type", "AADHAAR")) && body.contains(field("comment", "this")));
        // Both sides are sent as .png files typed image/jpg.
        assertTrue(body.contains("name=\"front\"; filename=\"front_image.png\"\r\nContent-Type: image/jpg"));
        assertTrue(body.contains("name=\"back\"; filename=\"back_image.png\"\r\nContent-Type: image/jpg"));
        // A successful upload fetches the id-proof details again, and the PAN flag stays 0.
        waitFor(() -> requests("getIdProofDetails").size() == 2);
        assertEquals(0, session().getPANVerified());
    }

    @Test
    public void bankDetailsNeedValidIfsc() throws Exception {
        json("getIdProofDetails", "{\"status\":false}");
        json("getbankdetails", "{\"status\":false}");
        json("bankrequest", "{\"success\":true,\"message\":\"Your bank account request has been submitted successfully.\"}");
        KYCActivity a = Robolectric.buildActivity(KYCActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor(() -> a.findViewById(R.id.ifsc) != null);
        waitForRequest("getbankdetails");
        ((EditText) a.findViewById(R.id.name)).setText("Ravi Kumar");
        ((EditText) a.findViewById(R.id.accountNumber)).setText("12345678");
        ((EditText) a.findViewById(R.id.confirmAccountNumber)).setText("12345678");
        EditText ifsc = a.findViewById(R.id.ifsc);
        // The ten-character code is refused with an error on the field; the eleven-character one
        // below is accepted.
        ifsc.setText("SBIN123456");
        // The id-proof page has its own btnSubmit, so the button is looked up inside the bank
        // form's layout rather than across the whole activity.
        View submit = ((View) ifsc.getParent()).findViewById(R.id.btnSubmit);
        submit.performClick();
        assertEquals("Please enter valid IFSC Code", ifsc.getError().toString());
        ifsc.setText("SBIN0001234");
        submit.performClick();
        // The account type is sent as Saving, and the space in the holder's name is form-encoded
        // as '+'.
        assertEquals("accno=12345678&accountholder=Ravi+Kumar&confirm_accno=12345678&ifsc=SBIN0001234&type=Saving",
                sorted(waitForRequest("bankrequest").getString("body")));
        // After submitting, the bank details are fetched again; one request was sent and the bank
        // flag stays 0.
        waitFor(() -> requests("getbankdetails").size() == 2);
        assertEquals(1, requests("bankrequest").size());
        assertEquals(0, session().getBankVerified());
    }
}
