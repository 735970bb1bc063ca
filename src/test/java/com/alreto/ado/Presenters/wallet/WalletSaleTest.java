package com.alreto.ado.Presenters.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alreto.ado.Interfaces.wallet.ConfirmSaleWalletInterface;
import com.alreto.ado.Interfaces.wallet.RecoverNipInterface;
import com.alreto.ado.Interfaces.wallet.ValidateNipInterface;
import com.alreto.ado.Interfaces.wallet.WalletInterface;
import com.alreto.ado.StandInTest;
import com.alreto.ado.mvvm.data.models.wallet.CheckBalance;
import com.alreto.ado.mvvm.data.models.wallet.PurchaseDetail;
import com.alreto.ado.mvvm.data.models.wallet.ValidateNip;
import com.alreto.ado.views.App;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WalletSaleTest extends StandInTest {

    /** What the screens are told: the NIP check's answer, the sale, or the error code. */
    private String nipAnswer;
    private PurchaseDetail.Result sale;
    private String errorCode;

    /**
     * Holds the error callbacks the two presenters share; network failures record nothing.
     */
    private abstract class Screen implements ValidateNipInterface.ViewI, ConfirmSaleWalletInterface.ViewI {
        @Override
        public void onNetworKFailure(int requestCodeAPI) {
        }

        @Override
        public void onError(String title, String message) {
            errorCode = title;
        }
    }

    private final Screen screen = new Screen() {
        @Override
        public void responseValidateNip(String response) {
            nipAnswer = response;
        }

        @Override
        public void responseConfirmSaleWallet(PurchaseDetail.Result result) {
            sale = result;
        }
    };

    /**
     * nipAnswer is cleared first, so the await sees this call's answer; a wrong NIP comes back as
     * a message rather than an error.
     */
    private String validate(String nip) {
        nipAnswer = null;
        new ValidateNipPresenter(screen).requestValidateNip(new ValidateNip.Request(nip, "2001", "U-1001"));
        await(() -> nipAnswer != null);
        return nipAnswer;
    }

    private void buy(String total) {
        ArrayList<PurchaseDetail.Tickets> tickets = new ArrayList<>();
        // The ticket's subtotal and tax, 301.72 and 48.28, are fixed; only the total string
        // changes between calls.
        tickets.add(new PurchaseDetail.Tickets("7", "B-1", "Carla Núñez", "1", "1", "301.72", "48.28", "16",
                total, new ArrayList<>()));
        // The request names wallet 2001 and NIP 1234, the same pair that validate accepts.
        PurchaseDetail.Request request = new PurchaseDetail.Request(1, "carla.nunez@correo.test", "C-1001", 12,
                5698, "T-9", "1.00", 16, 3, total, "48.28", "00.00", total, 16, 16, "2001", "1234",
                new PurchaseDetail.PurchaseOrder(new PurchaseDetail.Run(1, "101", "20/06/2026", "07:00", 1, 1, 1, 2,
                        "20/06/2026 07:00", false, tickets), null));
        // Gson turns the request into the JsonObject the presenter takes.
        new ConfirmSaleWalletPresenter(screen).requestConfirmSaleWallet(new Gson().toJsonTree(request).getAsJsonObject());
        // Neither sale nor errorCode is cleared before the call.
        await(() -> sale != null || errorCode != null);
    }

    /** The wallet's balance, as the balance check stores it for the payment screens. */
    private double balance() {
        boolean[] answered = new boolean[1];
        new WalletPresenter(new WalletInterface.ViewI() {
            @Override
            public void responseCheckBalance(double balance) {
                answered[0] = true;
            }

            @Override
            public void onNetworKFailure(int requestCodeAPI) {
            }

            @Override
            public void onError(String title, String message) {
            }
        }).requestCheckBalance(new CheckBalance.Request("2001", false));
        await(() -> answered[0]);
        // The balance is read from App.INSTANCE, where the check stores it, not from the
        // callback's argument.
        return App.INSTANCE.getBaseWalletBalance();
    }

    @Test
    public void aWrongNipIsRefusedWithTheAttemptsLeft() {
        // Wallet 2001's NIP is 1234; a wrong NIP reports the attempts left, and the right one is
        // echoed back.
        assertEquals("El NIP es incorrecto. Te quedan 2 intentos.", validate("9999"));
        assertEquals("1234", validate("1234"));
    }

    @Test
    public void aTotalAboveTheBalanceIsRefused() {
        buy("900.00");
        // 900.00 exceeds the 850 balance, so the sale is refused and the balance stays at 850.
        assertEquals("01MONE005", errorCode);
        assertNull(sale);
        assertEquals(850.0, balance(), 0.001);
    }

    @Test
    public void aForgottenNipIsMailedToTheWalletsOwner() {
        String[] notice = new String[1];
        new RecoverNipPresenter(new RecoverNipInterface.ViewI() {
            @Override
            public void responseRecoverNip(String message) {
                notice[0] = message;
            }

            @Override
            public void onNetworKFailure(int requestCodeAPI) {
            }

            @Override
            public void onError(String title, String message) {
            }
        }).requestRecoverNip("2001");
        await(() -> notice[0] != null);
        assertEquals("Enviamos tu NIP a carla.nunez@correo.test", notice[0]);
        assertTrue(server.lastMailTo("carla.nunez@correo.test").endsWith("es 1234"));
    }
}
