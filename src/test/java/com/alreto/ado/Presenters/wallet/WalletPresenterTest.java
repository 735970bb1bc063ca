package com.alreto.ado.Presenters.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alreto.ado.Interfaces.wallet.WalletInterface;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.mvvm.data.models.wallet.CheckBalance;
import com.alreto.ado.views.activities.ActMyWallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletPresenterTest extends StandInTest {

    /**
     * Only responseCheckBalance ends the wait, so every case here must come back through it; the
     * error callbacks record nothing.
     */
    private Double checkBalance(String walletId) {
        Double[] balance = new Double[1];
        new WalletPresenter(new WalletInterface.ViewI() {
            @Override
            public void responseCheckBalance(double value) {
                balance[0] = value;
            }

            @Override
            public void onNetworKFailure(int requestCodeAPI) {
            }

            @Override
            public void onError(String title, String message) {
            }
        }).requestCheckBalance(new CheckBalance.Request(walletId, false));
        await(() -> balance[0] != null);
        return balance[0];
    }

    @Test
    public void reportsTheStoredWalletBalanceAndZeroWhenTheServerFails() throws Exception {
        assertEquals(850.0, checkBalance("2001"), 0.001);
        // An unknown wallet reports 0 rather than an error.
        assertEquals(0.0, checkBalance("9999"), 0.001);
        // With the server down the call still answers 0; the server is restarted afterwards for
        // the tests that follow.
        stopServer();
        assertEquals(0.0, checkBalance("2001"), 0.001);
        startServer();
    }

    @Test
    public void myWalletScreenOpensWithItsContainer() {
        // setup takes the activity through create, start and resume.
        ActMyWallet wallet = Robolectric.buildActivity(ActMyWallet.class).setup().get();
        assertNotNull(wallet.findViewById(R.id.fragment_container));
    }
}
