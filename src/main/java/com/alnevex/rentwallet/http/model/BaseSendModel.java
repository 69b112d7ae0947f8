package com.alnevex.rentwallet.http.model;

/**
 * Base of the payment request objects (serialised with Gson).
 */
public class BaseSendModel {
}
