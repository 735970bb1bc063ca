package com.alreto.ado.mvvm.data.models.salesforce

/** The Salesforce marketing push of an abandoned cart: the event, the contact and the trip. */
class Salesforce {
    data class Request(
        val EventDefinitionKey: String,
        val ContactKey: String,
        val Data: NotificationData
    )

    /** The customer and the trip they left: search, passengers and trip type. */
    data class NotificationData(
        val uuid: String,
        val name: String,
        val origin: String,
        val destination: String,
        val mail: String,
        val phone: String,
        val dateOneWay: String,
        val passengers: String,
        val passengerTypes: String,
        val originTag: String,
        val destinationTag: String,
        val dateRoundTrip: String,
        val travelType: String,
        val typeOrigin: String,
        val typeDestination: String
    )

    data class Response(
        val eventInstanceId: String = ""
    )
}
