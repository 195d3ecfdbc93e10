/*
 * Callbacks for the outcome of a login or registration attempt.
 */
package com.hl.nianliao.view.manager.login;

public interface IloginListener {
    void onSuccess();

    void onRegisterSuccess();

    void onErro(String msg);
}
