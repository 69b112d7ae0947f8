package com.alnevex.rentwallet.http.model;

/**
 * Base of the payment response objects (parsed with Gson).
 */
public class BaseResponseModel {
}
