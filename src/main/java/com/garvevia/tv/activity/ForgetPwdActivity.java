/*
 * Entry of the forgotten-password flow that the login screen opens. It is the first step itself:
 * ForgetPwdStep1Activity's screen and binding (ButterKnife finds the superclass's binding).
 */
package com.garvevia.tv.activity;

public class ForgetPwdActivity extends ForgetPwdStep1Activity {
}
