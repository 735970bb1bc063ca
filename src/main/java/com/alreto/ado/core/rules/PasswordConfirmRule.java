package com.alreto.ado.core.rules;

/**
 * The field repeats the password it is given.
 */
public class PasswordConfirmRule extends ConfirmDataRule {

    public PasswordConfirmRule(int sequence, int message, String password) {
        super(sequence, message, password);
    }
}
