/*
 * Checks the card form's input rules by placing each text in a real TextInputLayout and asking the
 * rule to validate that layout, the same object the rules receive on the form.
 */
package com.alreto.ado.core.rules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.QuickRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.appcompat.app.AppCompatActivity;

/** The card form's rules on what the user types. */
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {

    private static boolean valid(QuickRule<TextInputLayout> rule, String text) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // TextInputLayout checks for a Material Components theme when it is built, so the theme is
        // applied before the layout is made.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        TextInputLayout layout = new TextInputLayout(activity);
        TextInputEditText field = new TextInputEditText(layout.getContext());
        layout.addView(field);
        field.setText(text);
        return rule.isValid(layout);
    }

    @Test
    public void aNumberMustBeOfItsBrandWithAGoodCheckDigit() {
        assertTrue(valid(new CardDefaultRule(1, 0), "4152310000000019"));
        // The two numbers differ only in the last digit; under the Luhn doubling the first sums to
        // 30 and the second to 29.
        assertFalse(valid(new CardDefaultRule(1, 0), "4152310000000018"));
        // The 15-digit number starting with 37 fails the default rule but passes CardAmexRule.
        assertFalse(valid(new CardDefaultRule(1, 0), "376600000000011"));
        assertTrue(valid(new CardAmexRule(1, 0), "376600000000011"));
        assertFalse(valid(new CvvRule(1, 0), "12"));
        assertTrue(valid(new CvvAmexRule(1, 0), "1234"));
        // A null layout counts as invalid rather than throwing.
        assertFalse(new DateExpirationCardRule(1, 0, "").isValid(null));
    }
}
