package zendesk.android;

import android.content.Context;

import zendesk.messaging.android.DefaultMessagingFactory;

/**
 * Stand-in for the Zendesk SDK (no registry serves it; a chat service cannot be had here):
 * initialize hands a ready instance to the success callback, whose messaging opens the chat
 * screen stand-in. The channel key is kept, not checked.
 */
public class Zendesk {

    public interface SuccessCallback<T> {
        void onSuccess(T value);
    }

    public interface FailureCallback<E> {
        void onFailure(E error);
    }

    public static Zendesk instance;

    private final String channelKey;
    private final Messaging messaging = new Messaging();

    private Zendesk(String channelKey) {
        this.channelKey = channelKey;
    }

    public static void initialize(Context context, String channelKey, SuccessCallback<Zendesk> success,
                                  FailureCallback<Throwable> failure, DefaultMessagingFactory messagingFactory) {
        instance = new Zendesk(channelKey);
        success.onSuccess(instance);
    }

    public Messaging getMessaging() {
        return messaging;
    }

    @Override
    public String toString() {
        return "Zendesk(" + channelKey + ")";
    }
}
