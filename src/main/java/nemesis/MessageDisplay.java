package nemesis;

/** Shows in-app messages: the message shown now and the callbacks told of its impressions. */
public final class MessageDisplay {
    public InAppMessage currentMessage;
    public Object callbacks;
}
