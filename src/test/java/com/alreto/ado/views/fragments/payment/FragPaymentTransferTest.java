package com.alreto.ado.views.fragments.payment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.Utils.broadcastreceiver.UtilBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The transfer tabs of ActPaymentTransfer: on the screen's continue each shows its bank's reference. */
@RunWith(RobolectricTestRunner.class)
public class FragPaymentTransferTest extends StandInTest {

    /** Shows the tab, sends the screen's continue event and returns the reference it then shows. */
    private static String referenceShown(Fragment tab, int continueEvent) {
        SingletonHelper.setTransactionID("80011");
        SingletonHelper.setTransactionTotalAmount(348f);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Intent event = new Intent(UtilBroadcastReceiver.FILTER_NAME).putExtra("EVENT_TYPE", continueEvent);
        screen.sendBroadcast(event.setPackage(screen.getPackageName()));
        TextView reference = screen.findViewById(R.id.tv_transfer_reference);
        await(() -> reference.getText().length() > 0);
        return reference.getText().toString();
    }

    @Test
    public void banamexShowsItsAccountAndReference() {
        String shown = referenceShown(FragPaymentBanamex.newInstance(), 17);
        assertTrue(shown, shown.contains("Cuenta: 7001 1234567") && shown.matches("(?s).*Referencia: \\d{10}\\n.*"));
    }

    @Test
    public void otherBanksShowTheClabeAndAmount() {
        String shown = referenceShown(FragPaymentTransferOthers.newInstance(), 15);
        assertTrue(shown, shown.contains("Cuenta: 002180700112345678") && shown.endsWith("Importe: $348.00"));
    }
}
