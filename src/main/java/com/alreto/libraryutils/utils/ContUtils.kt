/*
 * Top-level constants shared across the library: HTTP header names and media types, key and
 * credential names, extra-argument keys, result field names, timing values, card-number prefix
 * patterns and fixed numeric ids. Each one is a const val, so Kotlin inlines its value where it is
 * used, and code compiled against an old value keeps it until that code is rebuilt.
 */
package com.alreto.libraryutils.utils

/**
 * The trailing space separates the scheme from a token appended right after it, giving "Bearer
 * <token>".
 */
const val HEADER_BEARER = "Bearer "

const val HEADER_CONTENT_TYPE = "Content-Type"
const val HEADER_ACCEPT = "Accept"
const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
const val HEADER_AUTHORIZATION = "Authorization"
const val HEADER_APPLICATION_JSON = "application/json"
const val HEADER_APPLICATION_JSON_UTF8 = "application/json; charset=UTF-8"
const val HEADER_APPLICATION_URL_ENCODED = "application/x-www-form-urlencoded"

const val KEY_AES_ENCRYPTION = "AES_ENCRYPTION_KEY_PLACEHOLDER"
const val KEY_AES_DECRYPT = "AES_DECRYPTION_KEY"

const val KEY_ENCRYPTION = "ENCRYPTION_KEY_PLACEHOLDER"
const val KEY_DECRYPT = "DECRYPTION_KEY"
const val EMPTY_PHONE_NUMBER = "0"

const val CHANNEL_MOBILE = 2
const val COMPANY_ID = 1

const val REMOVE_CREDIT_DEBIT_PAYMENT_OPTION = "REMOVE_CREDIT_DEBIT_PAYMENT_OPTION"
const val CREDIT_DEBIT_PAYMENT_OPTION_TRIES_COUNTER = 3

const val DEFAULT_NUMBER_PHONE = "5555555555"

// debito/credito
const val EXTRA_ARG_RESULT_CONSULTATION = "RESULT_CONSULTATION"
const val EXTRA_ARG_TYPE_RESULT = "EXTRA_ARG_TYPE_RESULT"

const val EXTRA_ARG_CALENDAR_TRAVEL = "CALENDAR_TRAVEL"
const val EXTRA_ARG_PURCHASE_DETAIL = "EXTRA_ARG_PURCHASE_DETAIL"
const val EXTRA_ARG_TRAVEL_ITINERARY = "EXTRA_ARG_TRAVEL_ITINERARY"
const val EXTRA_ARG_NUMBER_OPERATION = "NUMBER_OPERATION"
const val EXTRA_ARG_TIMER_COUNT = "EXTRA_ARG_TIMER_COUNT"
const val EXTRA_ARG_URL_3DS = "URL_3DS"
const val EXTRA_ARG_XML_PARAMETERS = "XML_PARAMETERS"
const val EXTRA_ARG_THREE_DS_VERSION = "3DS_VERSION"
const val EXTRA_ARG_CON_DESAFIO = "conDesafio"
const val EXTRA_ARG_HTML = "HTML"
const val EXTRA_ARG_ID_MERCHANT = "ID_MERCHANT"
const val EXTRA_ARG_ID_COMPANY = "ID_COMPANY"
const val EXTRA_ARG_USER_EMAIL = "USER_EMAIL"
const val EXTRA_ARG_USER_NAME = "USER_NAME"
const val EXTRA_ARG_CARDHOLDER_CARD_NUMBER = "CARDHOLDER_CARD_NUMBER"
const val EXTRA_ARG_CARDHOLDER_NAME = "CARDHOLDER_NAME"
const val EXTRA_ARG_CARDHOLDER_EMAIL = "CARDHOLDER_EMAIL"
const val EXTRA_ARG_CARDHOLDER_PHONE_NUMBER = "CARDHOLDER_PHONE_NUMBER"
const val EXTRA_ARG_TOTAL_AMOUNT = "TOTAL_AMOUNT"
const val EXTRA_ARG_RESULT_CONSULTATION_FINISH = "1"
const val EXTRA_ARG_CARD_ISSUER_IMAGE = "CARD_ISSUER_IMAGE"

const val TRAVEL_GO = 0
const val TRAVEL_RETURN = 1

const val RESULT_CONSULTATION_CD_ERROR = "CD_ERROR"
const val RESULT_CONSULTATION_MESSAGE = "MESSAGE"
const val RESULT_CONSULTATION_NB_ERROR = "NB_ERROR"

/**
 * 10 × 60 × 1000 = 600,000 milliseconds, ten minutes; the L suffix makes the product a Long.
 */
const val START_TIME_IN_MILLIS = (10 * 60 * 1000L)
const val MINUTES_TIME_OUT = 20L
/**
 * 60 × 1000 × 6 = 360,000 milliseconds, six minutes, as a Long.
 */
const val MINUTE_ADD_PURCHASE = 60 * 1000L * 6L

const val OK_HTTP_TIMEOUT = 60L

// reg ex tarjetas

const val ER_VISA = "^(4|^4[0-9]{0,15})\$"
/**
 * The pattern accepts "5" alone, or "5" then a digit from 1 to 5 then up to 14 more digits, so
 * "54" and a 16-digit number match but "50" fails; \$ is a literal end anchor, not a Kotlin
 * template.
 */
const val ER_MASTERCARD = "^(5|^5[1-5][0-9]{0,14})\$"
/**
 * The pattern accepts "3" alone, or "34" or "37" followed by up to 13 digits, at most 15 digits in
 * all; "30" fails.
 */
const val ER_AMERICAN_EXPRESS = "^(3|^3[47][0-9]{0,13})\$"

/**
 * 1000 milliseconds, one second.
 */
const val COUNT_DOWN_INTERVAL = 1000L

const val CLIENT_CREDENTIAL_INVITED_OCC_TOKEN = "CLIENT_CREDENTIAL_PLACEHOLDER"

const val HEADER_CLIENT_CREDENTIALS = "client_credentials"

const val ID_TIPO_VENTA = 12

const val ID_EMPRESA = 1

const val ID_PUNTO_VENTA = 5698

const val KEY_SALES_POINT = 482
