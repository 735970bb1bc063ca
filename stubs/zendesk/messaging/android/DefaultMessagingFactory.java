package zendesk.messaging.android;

/**
 * Stand-in for the Zendesk SDK's messaging factory (a chat service cannot be had here): names the
 * default chat screen, which the stand-in always uses.
 */
public class DefaultMessagingFactory {
}
