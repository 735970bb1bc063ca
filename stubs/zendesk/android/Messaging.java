package zendesk.android;

import android.content.Context;

import zendesk.messaging.MessagingActivity;

/**
 * Stand-in for the Zendesk SDK's messaging (a chat service cannot be had here): shows the chat
 * screen stand-in.
 */
public class Messaging {

    public void showMessaging(Context context) {
        MessagingActivity.builder().withToolbarTitle("Chat").show(context);
    }
}
